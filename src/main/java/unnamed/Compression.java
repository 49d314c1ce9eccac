/*
 * decompress reads the header and then either copies the raw data or hands the payload to the
 * shared gzip decoder or to the bzip2 decoder below. The bzip2 path pulls bits most significant
 * first through bits, decodes each block's byte map, Huffman tables and selectors, and undoes
 * run-length and move-to-front coding into tt. It then inverts the Burrows-Wheeler transform and
 * expands runs of four. Each call gets a fresh Bzip2State, but tt is static, which is why bunzip
 * holds the class lock.
 */
package unnamed;

// Unwraps a cache container: [type:1][length:4]([unpacked length:4] when type != 0)[data].
// Type 0 is stored as-is, 1 is bzip2 without its "BZh" header, 2 is gzip.
public class Compression {
	static final Decompressor GZIP = new Decompressor();

	static byte[] decompress(byte[] container, int guard) {
		int type = container[0] & 255;
		int length = readInt(container, 1);
		// readInt is big-endian, so a length with its top bit set reads as negative; it is
		// rejected here before anything is allocated.
		if (length < 0) {
			throw new RuntimeException();
		}
		if (type == 0) {
			byte[] out = new byte[length];
			// Stored data starts right after the 5-byte header.
			System.arraycopy(container, 5, out, 0, length);
			return out;
		}
		// Compressed payloads carry a second length, so their data starts at offset 9.
		int unpacked = readInt(container, 5);
		if (unpacked < 0) {
			throw new RuntimeException();
		}
		byte[] out = new byte[unpacked];
		if (type == 1) {
			bunzip(out, unpacked, container, 9);
		} else {
			Buffer buffer = new Buffer(container);
			buffer.position = 9 * 29699747;
			// GZIP is a single shared decoder, so calls are serialized on it.
			synchronized (GZIP) {
				Decompressor.decompressInto(GZIP, buffer, out);
			}
		}
		return out;
	}

	static int readInt(byte[] b, int at) {
		return (b[at] & 255) << 24 | (b[at + 1] & 255) << 16 | (b[at + 2] & 255) << 8 | b[at + 3] & 255;
	}

	// bzip2 blocks of at most 100000 bytes (level 1) from in[offset..] into out[0..outLength).
	static void bunzip(byte[] out, int outLength, byte[] in, int offset) {
		synchronized (Bzip2State.class) {
			Bzip2State s = new Bzip2State();
			s.inputBuf = in;
			s.inputPos = offset;
			s.outputBuf = out;
			s.outputPos = 0;
			s.bsBuff = 0;
			s.bsLive = 0;
			// tt is created once at 100000 entries and reused by every call; grow swaps in larger
			// copies.
			if (Bzip2State.tt == null) {
				Bzip2State.tt = new int[100000];
			}
			// Each pass decodes one block, and the loop ends when the output is full or the
			// end-of-stream marker appears.
			while (s.outputPos < outLength) {
				// The 48-bit block magic is read as 8 + 24 + 16 bits, and only its first byte is
				// tested: 0x17 starts the end-of-stream marker.
				int magic = bits(s, 8);
				bits(s, 24);
				bits(s, 16);
				if (magic == 0x17) {
					break;
				}
				// Skips the 32-bit block CRC and the 1-bit randomised flag.
				bits(s, 16);
				bits(s, 16);
				bits(s, 1);
				s.origPtr = bits(s, 24);
				decodeBlock(s);
			}
		}
	}

	static int bits(Bzip2State s, int n) {
		// Refills one byte at a time until n bits are buffered. With 3 live bits and n = 8, one
		// byte is added, the top 8 of the 11 bits are returned, and 3 remain.
		while (s.bsLive < n) {
			s.bsBuff = s.bsBuff << 8 | s.inputBuf[s.inputPos++] & 255;
			s.bsLive += 8;
		}
		int value = s.bsBuff >> s.bsLive - n & (1 << n) - 1;
		s.bsLive -= n;
		return value;
	}

	static void decodeBlock(Bzip2State s) {
		// Two-level byte map: 16 bits tell which 16-byte ranges occur, then 16 bits for each
		// present range tell which bytes occur.
		for (int i = 0; i < 16; i++) {
			s.inUse16[i] = bits(s, 1) == 1;
		}
		s.nInUse = 0;
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 16; j++) {
				s.inUse[i * 16 + j] = s.inUse16[i] && bits(s, 1) == 1;
				if (s.inUse[i * 16 + j]) {
					// seqToUnseq lists the used byte values in ascending order, so move-to-front
					// indexes map back to real bytes.
					s.seqToUnseq[s.nInUse++] = (byte) (i * 16 + j);
				}
			}
		}
		// The alphabet holds RUNA, RUNB, move-to-front indexes 1 to nInUse-1, and the end-of-block
		// symbol, which makes nInUse + 2.
		int alphaSize = s.nInUse + 2;
		int groups = bits(s, 3);
		int selectorCount = bits(s, 15);
		byte[] order = new byte[groups];
		for (int i = 0; i < groups; i++) {
			order[i] = (byte) i;
		}
		// Selectors are move-to-front coded in unary: j ones then a zero pick order[j] and move it
		// to the front. With order [0,1,2], the bits 10 pick table 1 and leave [1,0,2].
		for (int i = 0; i < selectorCount; i++) {
			int j = 0;
			while (bits(s, 1) == 1) {
				j++;
			}
			byte picked = order[j];
			for (; j > 0; j--) {
				order[j] = order[j - 1];
			}
			order[0] = picked;
			s.selectors[i] = picked;
		}
		for (int t = 0; t < groups; t++) {
			// Code lengths are delta-coded from a 5-bit start. Each 1 bit is followed by 0 (add
			// one) or 1 (subtract one), and a 0 bit ends that symbol's length.
			int length = bits(s, 5);
			for (int i = 0; i < alphaSize; i++) {
				while (bits(s, 1) == 1) {
					length += bits(s, 1) == 0 ? 1 : -1;
				}
				s.tableLens[t][i] = (byte) length;
			}
			makeTable(s, t, alphaSize);
		}

		int endOfBlock = s.nInUse + 1;
		byte[] mtf = new byte[256];
		for (int i = 0; i < 256; i++) {
			mtf[i] = (byte) i;
			s.unzftab[i] = 0;
		}
		int[] tt = Bzip2State.tt;
		int count = 0;
		s.tableIndex = -1;
		s.pos = 0;
		int sym = nextSymbol(s);
		while (sym != endOfBlock) {
			// RUNA (0) and RUNB (1) spell a run length of the front byte in bijective base 2: RUNA
			// then RUNB gives 1*1 + 2*2 = 5 copies.
			if (sym <= 1) {
				int run = 0;
				int weight = 1;
				do {
					run += sym == 0 ? weight : 2 * weight;
					weight <<= 1;
					sym = nextSymbol(s);
				} while (sym <= 1);
				int value = s.seqToUnseq[mtf[0] & 255] & 255;
				s.unzftab[value] += run;
				// tt is grown rather than overrun when a block decodes to more entries than it
				// holds.
				if (count + run > tt.length) {
					tt = grow(tt, count + run);
				}
				while (run-- > 0) {
					tt[count++] = value;
				}
			} else {
				// Any other symbol s moves entry s-1 to the front and emits it once.
				int at = sym - 1;
				byte moved = mtf[at];
				for (; at > 0; at--) {
					mtf[at] = mtf[at - 1];
				}
				mtf[0] = moved;
				int value = s.seqToUnseq[moved & 255] & 255;
				s.unzftab[value]++;
				if (count >= tt.length) {
					tt = grow(tt, count + 1);
				}
				tt[count++] = value;
				sym = nextSymbol(s);
			}
		}

		// cftab[v] becomes the number of block bytes smaller than v, which is where v's first
		// entry sits in sorted order.
		s.cftab[0] = 0;
		for (int i = 1; i <= 256; i++) {
			s.cftab[i] = s.cftab[i - 1] + s.unzftab[i - 1];
		}
		// Each sorted slot gets, in its upper 24 bits, the block position that links to it, while
		// the low 8 bits keep the block byte. Following these links from origPtr yields the
		// original bytes.
		for (int i = 0; i < count; i++) {
			int value = tt[i] & 255;
			tt[s.cftab[value]++] |= i << 8;
		}
		int next = tt[s.origPtr] >>> 8;
		int last = -1;
		int same = 0;
		for (int i = 0; i < count; i++) {
			next = tt[next];
			int value = next & 255;
			next >>>= 8;
			// After four equal bytes the next value is a repeat count rather than a byte, so A A A
			// A followed by 3 gives seven As.
			if (same == 4) {
				for (int r = 0; r < value; r++) {
					s.outputBuf[s.outputPos++] = (byte) last;
				}
				same = 0;
				continue;
			}
			if (value == last) {
				same++;
			} else {
				last = value;
				same = 1;
			}
			s.outputBuf[s.outputPos++] = (byte) value;
		}
	}

	static int[] grow(int[] tt, int needed) {
		int[] bigger = new int[Math.max(needed, tt.length * 2)];
		System.arraycopy(tt, 0, bigger, 0, tt.length);
		// Stored back into the static so later blocks and calls reuse the larger array; the size
		// at least doubles, which keeps growth rare.
		Bzip2State.tt = bigger;
		return bigger;
	}

	// Canonical Huffman decode tables: limits = limit, codeLengths = base, perm, groupStart = min length.
	static void makeTable(Bzip2State s, int t, int alphaSize) {
		byte[] lengths = s.tableLens[t];
		int min = 32;
		int max = 0;
		for (int i = 0; i < alphaSize; i++) {
			min = Math.min(min, lengths[i]);
			max = Math.max(max, lengths[i]);
		}
		int[] limit = s.limits[t];
		int[] base = s.codeLengths[t];
		int[] perm = s.perm[t];
		int pp = 0;
		// perm lists symbols by code length, then by symbol, which is the canonical code order.
		for (int len = min; len <= max; len++) {
			for (int i = 0; i < alphaSize; i++) {
				if (lengths[i] == len) {
					perm[pp++] = i;
				}
			}
		}
		for (int i = 0; i < 25; i++) {
			base[i] = 0;
			limit[i] = 0;
		}
		// base first counts the symbols of each length, shifted up by one index; the prefix sums
		// then give, for each length, how many symbols have shorter codes.
		for (int i = 0; i < alphaSize; i++) {
			base[lengths[i] + 1]++;
		}
		for (int i = 1; i < 25; i++) {
			base[i] += base[i - 1];
		}
		int code = 0;
		// limit[len] is the largest code of that length, and codes of the next length continue
		// from it shifted left. With lengths A=1, B=2, C=2, the codes are 0, 10 and 11.
		for (int len = min; len <= max; len++) {
			code += base[len + 1] - base[len];
			limit[len] = code - 1;
			code <<= 1;
		}
		// base[len] becomes the offset that turns a len-bit code into its perm index. In the A, B,
		// C example base[2] = 2 - 1 = 1, so code 11 (3) maps to perm[2] = C.
		for (int len = min + 1; len <= max; len++) {
			base[len] = (limit[len - 1] + 1 << 1) - base[len];
		}
		s.groupStart[t] = min;
	}

	static int nextSymbol(Bzip2State s) {
		// Every 50 symbols the next selector chooses which Huffman table to use.
		if (s.pos == 0) {
			s.tableIndex++;
			s.tableCount = s.selectors[s.tableIndex];
			s.pos = 50;
		}
		s.pos--;
		int t = s.tableCount;
		int len = s.groupStart[t];
		int code = bits(s, len);
		// Extends the code one bit at a time until it is within the limit for its length.
		while (code > s.limits[t][len]) {
			len++;
			code = code << 1 | bits(s, 1);
		}
		return s.perm[t][code - s.codeLengths[t][len]];
	}
}
