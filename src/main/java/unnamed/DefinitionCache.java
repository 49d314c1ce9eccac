package unnamed;

public class DefinitionCache {
	// Whether interface group groupId is in the store; false while its data is not there yet.
	static boolean loadGroupStatic(InterfaceStore store, int groupId, byte guard) {
		return groupId >= 0 && groupId < store.groups.length && store.groups[groupId] != null;
	}
}
