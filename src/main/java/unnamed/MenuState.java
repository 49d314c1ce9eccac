package unnamed;

public class MenuState {
	// The menu row saved when a drag selection starts.
	static MenuEntry2 savedInfo;
	int typeId;
}
