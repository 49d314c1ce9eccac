package unnamed;

// A menu handler made by MapConfig.createHandler.
public interface MenuHandler {
}
