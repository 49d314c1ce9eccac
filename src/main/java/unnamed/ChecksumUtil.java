/*
 * Non-instantiable; computeChecksum returns reader.timeOf(tick) unchanged.
 */
package unnamed;

public class ChecksumUtil {

	ChecksumUtil() throws Throwable {
		throw new Error();
	}

	// the time in microseconds at which the song reaches the given tick
	static long computeChecksum(MidiReader reader, int tick) {
		return reader.timeOf(tick);
	}
}
