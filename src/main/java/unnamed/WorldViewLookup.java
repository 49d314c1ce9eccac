package unnamed;

public class WorldViewLookup {
}
