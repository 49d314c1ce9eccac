package unnamed;

// Stand-in for a rasterizer texture; draws nothing.
public class TextureEntry {
}
