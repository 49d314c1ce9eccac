package unnamed;

public class TileGrid {
}
