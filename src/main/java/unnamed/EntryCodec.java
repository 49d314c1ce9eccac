/*
 * A holder for one static helper; the constructor always throws, so no instance can be made.
 */
package unnamed;

public class EntryCodec {

	EntryCodec() throws Throwable {
		throw new Error();
	}

	// puts track index of the song back at its start
	static void prepareEntry(MidiReader reader, int index) {
		reader.rewind(index);
	}
}
