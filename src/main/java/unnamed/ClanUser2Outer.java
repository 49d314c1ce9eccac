package unnamed;

/**
 * Owner of the clan channel update operations (the FrameOperation kinds).
 */
public class ClanUser2Outer {
}
