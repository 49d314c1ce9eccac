/*
 * Keeps the chat history in three structures at once: an ordered list, a hash table and a ring.
 * dispatch builds one ChatMessage and adds it to all three, so a message can be reached by arrival
 * order, by id and in ring order. The list alone decides when the cap is passed, and the message
 * it evicts is also unlinked. All state is static, so every caller shares one history.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The chat history: every message in arrival order (messages), by id
 * (table) and in the message ring (queue). Older messages are dropped past MAX_MESSAGES.
 */
public class ActiveSet {

	static final int MAX_MESSAGES = 500;

	static Collection messages = new ArrayList();
	static HashTable table = new HashTable(1024);
	static NodeRing queue = new NodeRing();
	static ResourceCache activeSet = new ResourceCache(64);
	static Archive archive;

	/**
	 * Never instantiated: the constructor always throws, and all members are static.
	 */
	ActiveSet() throws Throwable {
		throw new Error();
	}

	// adds a chat line of the given type from name (prefix: the channel it came through, or null)
	static void dispatch(int type, String name, String text, String prefix, int guard) {
		ChatMessage message = new ChatMessage(type, name, prefix, text);
		table.put(message, message.id * 83124477);
		queue.pushTail(message);
		messages.add(message);
		// The list size drives eviction. For example, the 501st dispatch removes index 0, the
		// oldest, and calls both unlink methods on that same message.
		if (messages.size() > MAX_MESSAGES) {
			ChatMessage oldest = (ChatMessage) ((ArrayList) messages).remove(0);
			oldest.unlink();
			oldest.unlinkFromList();
		}
	}
}
