package unnamed;

// The default (type 0) menu handler; it adds nothing.
public class BasicMenuHandler implements MenuHandler {
	BasicMenuHandler() {
	}
}
