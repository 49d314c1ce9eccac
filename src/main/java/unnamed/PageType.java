/*
 * Seven page kinds with ids 0 to 6. Each one answers all three Keyed lookups with its id, so key,
 * alternate key and hash always agree.
 */
package unnamed;

/**
 * Page kinds of a chunked file.
 */
public class PageType implements Keyed {

	static final PageType FIRST = new PageType(0);
	static final PageType SECOND = new PageType(1);
	static final PageType THIRD = new PageType(2);
	static final PageType FOURTH = new PageType(3);
	static final PageType FIFTH = new PageType(4);
	static final PageType SIXTH = new PageType(5);
	static final PageType SEVENTH = new PageType(6);

	// unrelated static: the clan channel used when no channel index is given
	static ClanChannelImpl activeChannel;

	/**
	 * Unlike the scaled fields elsewhere, this id is stored exactly as given.
	 */
	final int id;

	PageType(int id) {
		this.id = id;
	}

	@Override
	public int key() {
		return id;
	}

	@Override
	public int keyAlt() {
		return id;
	}

	@Override
	public int hashOf(int seed) {
		// The seed is never mixed in, so equal ids always hash alike.
		return id;
	}
}
