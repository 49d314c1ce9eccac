package unnamed;

// Marker for map overlays.
public interface MapOverlay {
}
