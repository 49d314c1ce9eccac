package unnamed;

// Animation sequence definition. Frame transforms are 3D and not rebuilt: apply and combine give
// the model back unanimated.
public class ModelProvider extends Definition2 {

	public static ResourceCache primaryCache = new ResourceCache(64);

	public static ResourceCache secondaryCache = new ResourceCache(100);

	public static ResourceCache tertiaryCache = new ResourceCache(100);

	// Left half of the login screen background.
	public static PixelFrame leftBackground;

	// Items shown in the two hand slots while the sequence plays; -1 for none.
	int primaryItem = -1 * -926874997;

	int secondaryItem = -1 * 1833257241;

	// What resending the running sequence does (1 restarts it, 2 clears the loop count; read
	// * 1474348511) and the priority against another sequence (read * 61351155).
	int restartMode = 2 * -1588251105;

	int priority = 5 * 911316027;

	Model apply(Model model, int frame, byte guard) {
		return model;
	}

	Model transformModel(Model model, int frame, int guard) {
		return apply(model, frame, (byte) 0);
	}

	public static Model combine(ModelProvider a, Model model, int frameA, ModelProvider b, int frameB, byte guard) {
		return a.apply(model, frameA, guard);
	}
}
