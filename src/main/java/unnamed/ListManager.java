package unnamed;

public class ListManager {

	// the ignore list (the social manager's ignores)
	static FriendsListUpdater ignoreList;

	ListManager() throws Throwable {
		throw new Error();
	}
}
