package unnamed;

// What GameApplet.getOverlay hands out.
public interface Overlay {
}
