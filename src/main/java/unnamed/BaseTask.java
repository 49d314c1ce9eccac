/*
 * decode reads opcodes until it meets 0. It sets the descriptor, the default value or the
 * removable flag itself, and hands opcodes 5 to 10 to the abstract hooks, which read their own
 * bytes from the same buffer. Descriptor maps a type code to the Java class of the values;
 * hasValue and resolve report the decoded default.
 */
package unnamed;

// Typed parameter definition read from an archive: its value type, an optional default value and
// handler opcodes passed to the subclass hooks.
public abstract class BaseTask extends Definition2 {

	// The Java type of a parameter's values.
	static final class Descriptor {
		static final Descriptor INT = new Descriptor('i', Integer.class);
		static final Descriptor LONG = new Descriptor('l', Long.class);
		static final Descriptor STRING = new Descriptor('s', String.class);

		final char code;
		final Class<?> valueType;

		Descriptor(char code, Class<?> valueType) {
			this.code = code;
			this.valueType = valueType;
		}

		/**
		 * Any code other than 'l' or 's' falls back to INT instead of failing.
		 */
		static Descriptor forCode(int code) {
			if (code == 'l') {
				return LONG;
			}
			if (code == 's') {
				return STRING;
			}
			return INT;
		}
	}

	final int id;

	/**
	 * The type stays INT until opcode 1 sets another one.
	 */
	Descriptor descriptor = Descriptor.INT;

	Object defaultValue;

	// Dropped from member items on a free world.
	boolean removable;

	public BaseTask(int id) {
		this.id = id;
	}

	abstract void onClick(Buffer buffer, int guard);

	abstract void onScroll(Buffer buffer, int guard);

	abstract void onDrag(Buffer buffer, int guard);

	abstract void onEvent(Buffer buffer, int value, int guard);

	abstract void onHover(Buffer buffer, int guard);

	abstract void onFocus(Buffer buffer, int guard);

	/**
	 * True only after one of opcodes 2 to 4 has been decoded.
	 */
	public static boolean hasValue(BaseTask task, int guard) {
		return task.defaultValue != null;
	}

	/**
	 * Returns the decoded default, or null when none was read.
	 */
	Object resolve(int guard) {
		return this.defaultValue;
	}

	// Opcodes until 0: 1 type code, 2-4 default int/long/string, 5-10 handler opcodes for the hooks, 11 removable.
	public static void decode(BaseTask task, Buffer buffer, byte guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}

			switch (opcode) {
				case 1:
					task.descriptor = Descriptor.forCode(buffer.readUnsignedByte(0));
					break;
				case 2:
					// A later default opcode overwrites an earlier one, so the last one wins.
					task.defaultValue = Buffer.readIntStatic3(buffer, (byte) 0);
					break;
				case 3:
					task.defaultValue = buffer.readLong(0);
					break;
				case 4:
					task.defaultValue = buffer.readString(0);
					break;
				case 5:
					// Each hook must consume exactly its own bytes; otherwise the next opcode is
					// read from the wrong place.
					task.onClick(buffer, 0);
					break;
				case 6:
					task.onScroll(buffer, 0);
					break;
				case 7:
					task.onDrag(buffer, 0);
					break;
				case 8:
					// Opcode 8 reads one extra byte here and passes it to onEvent as value.
					task.onEvent(buffer, buffer.readUnsignedByte(0), 0);
					break;
				case 9:
					task.onHover(buffer, 0);
					break;
				case 10:
					task.onFocus(buffer, 0);
					break;
				case 11:
					task.removable = true;
					break;
				default:
					// An unknown opcode stops decoding with the opcode as the message, and the
					// bytes after it are not read.
					throw new IllegalStateException("" + opcode);
			}
		}
	}
}
