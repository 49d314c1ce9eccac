/*
 * Carries what a queued group fetch needs beyond its key: the owning file, the expected CRC and
 * the trailer room.
 */
package unnamed;

// One archive group fetch, keyed archive << 16 | group; it sits in a lookup table and a send
// queue at once.
public class Request extends Definition2 {
	ChunkedFile owner;
	// stored * -146006641, read * -697015953
	int expectedCrc;
	// spare bytes kept after the data (room for the version trailer)
	byte headerLength;

	Request() {
	}
}
