package unnamed;

public interface TextureLoader {
}
