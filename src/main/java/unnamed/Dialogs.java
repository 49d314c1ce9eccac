package unnamed;

public class Dialogs {
}
