/*
 * Declares the read and write calls a codec offers for one value type against a Buffer; IntCodec
 * implements it for Integer.
 */
package unnamed;

public interface ValueHandler {

	void writeValue(Object obj, Buffer io);

	void writeKey(Object obj, Buffer io);

	Object readKeyed(Buffer io, int x);

	void writeWithFlag(Object obj, Buffer io, byte flag);

	void writeSlot(Object obj, Buffer io);

	Object readValue(Buffer io);

	Object readSlot(Buffer io);

}
