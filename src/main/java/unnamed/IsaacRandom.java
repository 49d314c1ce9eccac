/*
 * Produces pseudo-random 32-bit words from a 256-word memory and hands them out from a 256-entry
 * results batch. The constructor puts the seed in results, and mixSeed stirs it into memory;
 * generate then fills the first batch and pos is reset. Read methods take words at pos and call
 * generate again once pos reads as zero. memory, results, accumulator, carry, round and pos are
 * shared mutable state that every pass advances, and no method is synchronized.
 */
package unnamed;

public final class IsaacRandom {
	
	/**
	 * Read cursor into results, kept in scaled form; when it reads as zero the batch is spent and
	 * the next read refills it.
	 */
	int pos;

	static final int BUFFER_SIZE = 256;

	/**
	 * Advanced on each generate call and added into carry, so each batch starts from a different
	 * carry.
	 */
	int round;

	static final int STRIDE = 8;

	/**
	 * Internal state rewritten by every pass and indexed by bits of earlier words, so it must stay
	 * exactly 256 long for the 0xff and 1020 masks to stay in range.
	 */
	int[] memory = new int[BUFFER_SIZE];

	int accumulator;

	int carry;

	/**
	 * Holds the seed before mixing, then the 256 output words of the latest batch.
	 */
	int[] results = new int[BUFFER_SIZE];


	/**
	 * Returns the word just before pos without moving it, refilling first when the batch is spent,
	 * so repeated calls give the same value.
	 */
	public final int peekWord() {
		if (0 == 1765069327 * pos) {
			generate(786021424);
			pos = 635236096;
		}
		return results[pos * 1765069327 - 1];
	}


	/**
	 * Refills when the batch is spent, then updates pos before indexing, so each call consumes one
	 * word; a guard of -1008615155 throws instead of refilling.
	 */
	public final int nextWordFrom(int guard) {
		try {
			if (0 == pos * 1765069327) {
				if (guard == -1008615155) {
					throw new IllegalStateException();
				}
				generate(2091549562);
				pos = 635236096;
			}
			return results[(pos -= -1994007313) * 1765069327];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wl.ao(").append(')').toString());
		}
	}


	public final int nextWordStrict(byte guard) {
		try {
			if (0 == 1765069327 * pos) {
				if (guard == 1) {
					throw new IllegalStateException();
				}
				generate(1352939850);
				pos = 635236096;
			}
			return results[pos * 1765069327 - 1];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wl.an(").append(')').toString());
		}
	}


	/**
	 * One refill pass: round is advanced and added into carry. For each k the accumulator is
	 * shifted according to k mod 4 (left 13, right 6, left 2, right 16), mixed with the word 128
	 * slots ahead, and used to write the new memory[k] and results[k]. Any guard at or below
	 * 337421362 throws on the first slot.
	 */
	final void generate(int guard) {
		try {
			carry += (round += 828461407) * -2059679031;
			for (int k = 0; k < 256; k++) {
				if (guard <= 337421362) {
					throw new IllegalStateException();
				}
				int old = memory[k];
				if (0 == (k & 2)) {
					if (guard <= 337421362) {
						throw new IllegalStateException();
					}
					if (0 == (k & 1)) {
						if (guard <= 337421362) {
							throw new IllegalStateException();
						}
						accumulator = 1482074583
								* (accumulator * -551069209 ^ accumulator * -551069209 << 13);
					} else {
						accumulator = 1482074583
								* (-551069209 * accumulator ^ accumulator * -551069209 >>> 6);
					}
				} else if ((k & 1) == 0) {
					if (guard <= 337421362) {
						throw new IllegalStateException();
					}
					accumulator = 1482074583
							* (-551069209 * accumulator ^ accumulator * -551069209 << 2);
				} else {
					accumulator = (accumulator * -551069209 ^ -551069209 * accumulator >>> 16) * 1482074583;
				}
				// (128 + k) & 0xff wraps around, so k = 200 reads memory[72].
				accumulator += 1482074583 * memory[128 + k & 0xff];
				int next;
				// (old & 1020) >> 2 keeps bits 2 to 9 of the old word as an index from 0 to 255;
				// for old = 308 that is 308 >> 2 = 77.
				memory[k] = next = memory[(old & 1020) >> 2] + -551069209 * accumulator
						+ carry * -1685244377;
				// The second lookup uses bits 10 to 17 of the new word, and the same sum also
				// becomes the next carry.
				results[k] = (carry = (old + memory[(next >> 8 & 1020) >> 2]) * -1417487977) * -1685244377;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wl.ae(").append(')').toString());
		}
	}


	/**
	 * Runs one refill-style pass over the given generator with its own multipliers; unlike
	 * generate it leaves pos unchanged, so the current read position carries over.
	 */
	public static void mixState(IsaacRandom random) {
		if (random == null) {
			random.initialMix();
		}
		random.carry += (random.round -= 1511772026) * 1658035252;
		for (int i = 0; i < 256; i++) {
			int old = random.memory[i];
			if (0 == (i & 2)) {
				if (0 == (i & 1)) {
					random.accumulator = 1482074583
							* (random.accumulator * 1009529228 ^ random.accumulator * -551069209 << 13);
				} else {
					random.accumulator = -1304136662
							* (-551069209 * random.accumulator ^ random.accumulator * -551069209 >>> 6);
				}
			} else if ((i & 1) == 0) {
				random.accumulator = 1241693571
						* (1174072943 * random.accumulator ^ random.accumulator * -551069209 << 2);
			} else {
				random.accumulator = (random.accumulator * -551069209
						^ -937245925 * random.accumulator >>> 16) * 320190153;
			}
			random.accumulator += -1637014563 * random.memory[-974165830 + i & 0xff];
			int next;
			random.memory[i] = next = random.memory[(old & 1020) >> 2]
					+ 2059490135 * random.accumulator + random.carry * 1532695855;
			random.results[i] = (random.carry = (old + random.memory[(next >> 8 & 1020) >> 2]) * -1417487977) * -949095537;
		}
	}


	public final int peekWordFresh() {
		if (0 == 1765069327 * pos) {
			generate(1159782980);
			pos = 635236096;
		}
		return results[pos * 1765069327 - 1];
	}


	public final int nextWordAlt() {
		if (0 == pos * 1765069327) {
			generate(1185362373);
			pos = 635236096;
		}
		return results[(pos -= -1994007313) * 1765069327];
	}


	/**
	 * Same three-stage mixing as mixSeed but without a guard: stirs results into memory, runs
	 * generate and resets pos.
	 */
	final void initialMix() {
		int s0 = -1640531527;
		int s1 = -1640531527;
		int s2 = -1640531527;
		int s3 = -1640531527;
		int s4 = -1640531527;
		int s5 = -1640531527;
		int s6 = -1640531527;
		int s7 = -1640531527;
		// Four warm-up rounds stir the eight state words before any seed word is added.
		for (int r = 0; r < 4; r++) {
			int t1 = s7 ^ s6 << 11;
			int t2 = s4 + t1;
			int t3 = s6 + s5 ^ s5 >>> 2;
			int t4 = s3 + t3;
			int t5 = s5 + t2 ^ t2 << 8;
			int t6 = s2 + t5;
			s4 = t2 + t4 ^ t4 >>> 16;
			int t7 = s1 + s4;
			s3 = t4 + t6 ^ t6 << 10;
			int t8 = s0 + s3;
			s2 = t6 + t7 ^ t7 >>> 4;
			int t9 = t1 + s2;
			s1 = t7 + t8 ^ t8 << 8;
			s6 = t3 + s1;
			s0 = t8 + t9 ^ t9 >>> 9;
			s5 = t5 + s0;
			s7 = t9 + s6;
		}
		// The first pass adds results eight words at a time into the state and stores the state in
		// memory; the state carries over between groups.
		for (int r = 0; r < 256; r += 8) {
			int t1 = s7 + results[r];
			int t2 = s6 + results[1 + r];
			int t3 = s5 + results[2 + r];
			int t4 = s4 + results[r + 3];
			int t5 = s3 + results[r + 4];
			int t6 = s2 + results[5 + r];
			int t7 = s1 + results[r + 6];
			int t8 = s0 + results[r + 7];
			int t9 = t1 ^ t2 << 11;
			int t10 = t4 + t9;
			int t11 = t2 + t3 ^ t3 >>> 2;
			int t12 = t5 + t11;
			int t13 = t3 + t10 ^ t10 << 8;
			int t14 = t6 + t13;
			s4 = t10 + t12 ^ t12 >>> 16;
			int t15 = t7 + s4;
			s3 = t12 + t14 ^ t14 << 10;
			int t16 = t8 + s3;
			s2 = t14 + t15 ^ t15 >>> 4;
			int t17 = t9 + s2;
			s1 = t15 + t16 ^ t16 << 8;
			s6 = t11 + s1;
			s0 = t16 + t17 ^ t17 >>> 9;
			s5 = t13 + s0;
			s7 = t17 + s6;
			memory[r] = s7;
			memory[r + 1] = s6;
			memory[2 + r] = s5;
			memory[r + 3] = s4;
			memory[4 + r] = s3;
			memory[5 + r] = s2;
			memory[r + 6] = s1;
			memory[7 + r] = s0;
		}
		// The second pass repeats the mixing over memory itself, so each early slot also picks up
		// seed words from later groups.
		for (int r = 0; r < 256; r += 8) {
			int t1 = s7 + memory[r];
			int t2 = s6 + memory[1 + r];
			int t3 = s5 + memory[2 + r];
			int t4 = s4 + memory[r + 3];
			int t5 = s3 + memory[r + 4];
			int t6 = s2 + memory[5 + r];
			int t7 = s1 + memory[r + 6];
			int t8 = s0 + memory[7 + r];
			int t9 = t1 ^ t2 << 11;
			int t10 = t4 + t9;
			int t11 = t2 + t3 ^ t3 >>> 2;
			int t12 = t5 + t11;
			int t13 = t3 + t10 ^ t10 << 8;
			int t14 = t6 + t13;
			s4 = t10 + t12 ^ t12 >>> 16;
			int t15 = t7 + s4;
			s3 = t12 + t14 ^ t14 << 10;
			int t16 = t8 + s3;
			s2 = t14 + t15 ^ t15 >>> 4;
			int t17 = t9 + s2;
			s1 = t15 + t16 ^ t16 << 8;
			s6 = t11 + s1;
			s0 = t16 + t17 ^ t17 >>> 9;
			s5 = t13 + s0;
			s7 = t17 + s6;
			memory[r] = s7;
			memory[1 + r] = s6;
			memory[r + 2] = s5;
			memory[r + 3] = s4;
			memory[r + 4] = s3;
			memory[5 + r] = s2;
			memory[6 + r] = s1;
			memory[r + 7] = s0;
		}
		generate(1665850803);
		pos = 635236096;
	}


	/**
	 * Seed words fill results from index 0. A seed longer than 256 throws
	 * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining words zero. The guard
	 * passed here is below mixSeed's threshold, so all passes run.
	 */
	public IsaacRandom(int seed[]) {
		for (int i = 0; i < seed.length; i++) {
			results[i] = seed[i];
		}
		mixSeed(-437580459);
	}


	public final int nextWord() {
		if (0 == pos * 1765069327) {
			generate(1685506948);
			pos = 635236096;
		}
		return results[(pos -= -1994007313) * 1765069327];
	}


	/**
	 * Uses different multipliers from peekWord and refills only when its own scaled test of pos
	 * reads as zero.
	 */
	public final int previousWord() {
		if (0 == -23614758 * pos) {
			generate(1502506662);
			pos = 635236096;
		}
		return results[pos * -162505951 - 1];
	}


	/**
	 * A guard at or above 381248087 throws during the warm-up rounds. Otherwise the seed in
	 * results is mixed into memory, generate fills the first batch and pos is reset.
	 */
	final void mixSeed(int guard) {
		try {
			int s0 = -1640531527;
			int s1 = -1640531527;
			int s2 = -1640531527;
			int s3 = -1640531527;
			int s4 = -1640531527;
			int s5 = -1640531527;
			int s6 = -1640531527;
			int s7 = -1640531527;
			for (int r = 0; r < 4; r++) {
				if (guard >= 381248087) {
					throw new IllegalStateException();
				}
				int t1 = s7 ^ s6 << 11;
				int t2 = s4 + t1;
				int t3 = s6 + s5 ^ s5 >>> 2;
				int t4 = s3 + t3;
				int t5 = s5 + t2 ^ t2 << 8;
				int t6 = s2 + t5;
				s4 = t2 + t4 ^ t4 >>> 16;
				int t7 = s1 + s4;
				s3 = t4 + t6 ^ t6 << 10;
				int t8 = s0 + s3;
				s2 = t6 + t7 ^ t7 >>> 4;
				int t9 = t1 + s2;
				s1 = t7 + t8 ^ t8 << 8;
				s6 = t3 + s1;
				s0 = t8 + t9 ^ t9 >>> 9;
				s5 = t5 + s0;
				s7 = t9 + s6;
			}
			for (int r = 0; r < 256; r += 8) {
				if (guard >= 381248087) {
					return;
				}
				int t1 = s7 + results[r];
				int t2 = s6 + results[1 + r];
				int t3 = s5 + results[2 + r];
				int t4 = s4 + results[r + 3];
				int t5 = s3 + results[4 + r];
				int t6 = s2 + results[r + 5];
				int t7 = s1 + results[r + 6];
				int t8 = s0 + results[r + 7];
				int t9 = t1 ^ t2 << 11;
				int t10 = t4 + t9;
				int t11 = t2 + t3 ^ t3 >>> 2;
				int t12 = t5 + t11;
				int t13 = t3 + t10 ^ t10 << 8;
				int t14 = t6 + t13;
				s4 = t10 + t12 ^ t12 >>> 16;
				int t15 = t7 + s4;
				s3 = t12 + t14 ^ t14 << 10;
				int t16 = t8 + s3;
				s2 = t14 + t15 ^ t15 >>> 4;
				int t17 = t9 + s2;
				s1 = t15 + t16 ^ t16 << 8;
				s6 = t11 + s1;
				s0 = t16 + t17 ^ t17 >>> 9;
				s5 = t13 + s0;
				s7 = t17 + s6;
				memory[r] = s7;
				memory[r + 1] = s6;
				memory[2 + r] = s5;
				memory[r + 3] = s4;
				memory[4 + r] = s3;
				memory[5 + r] = s2;
				memory[r + 6] = s1;
				memory[7 + r] = s0;
			}
			for (int r = 0; r < 256; r += 8) {
				if (guard >= 381248087) {
					return;
				}
				int t1 = s7 + memory[r];
				int t2 = s6 + memory[1 + r];
				int t3 = s5 + memory[2 + r];
				int t4 = s4 + memory[r + 3];
				int t5 = s3 + memory[r + 4];
				int t6 = s2 + memory[5 + r];
				int t7 = s1 + memory[r + 6];
				int t8 = s0 + memory[7 + r];
				int t9 = t1 ^ t2 << 11;
				int t10 = t4 + t9;
				int t11 = t2 + t3 ^ t3 >>> 2;
				int t12 = t5 + t11;
				int t13 = t3 + t10 ^ t10 << 8;
				int t14 = t6 + t13;
				s4 = t10 + t12 ^ t12 >>> 16;
				int t15 = t7 + s4;
				s3 = t12 + t14 ^ t14 << 10;
				int t16 = t8 + s3;
				s2 = t14 + t15 ^ t15 >>> 4;
				int t17 = t9 + s2;
				s1 = t15 + t16 ^ t16 << 8;
				s6 = t11 + s1;
				s0 = t16 + t17 ^ t17 >>> 9;
				s5 = t13 + s0;
				s7 = t17 + s6;
				memory[r] = s7;
				memory[1 + r] = s6;
				memory[r + 2] = s5;
				memory[r + 3] = s4;
				memory[r + 4] = s3;
				memory[5 + r] = s2;
				memory[6 + r] = s1;
				memory[r + 7] = s0;
			}
			generate(1024770414);
			pos = 635236096;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wl.af(").append(')').toString());
		}
	}

}
