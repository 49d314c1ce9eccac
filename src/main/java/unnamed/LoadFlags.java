/*
 * An immutable holder of one boolean option; create only calls the constructor.
 */
package unnamed;

// Options of one map load.
public class LoadFlags {
	final boolean flag;

	LoadFlags(boolean flag) {
		this.flag = flag;
	}

	static LoadFlags create(boolean flag) {
		return new LoadFlags(flag);
	}
}
