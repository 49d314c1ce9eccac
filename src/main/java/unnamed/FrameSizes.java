package unnamed;

public class FrameSizes {
}
