package unnamed;

/**
 * Type of the applet's spare image buffer slot (GameApplet.mainBuffer), which nothing fills.
 */
public class ImageCache {
}
