package unnamed;

public class StateUpdater {
}
