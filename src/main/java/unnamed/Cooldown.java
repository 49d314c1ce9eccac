/*
 * Tracks timing for one cooldown: two clock readings, three elapsed durations derived from them,
 * an active flag and four counters. setStartTick records startTick; the finish and resetCooldown
 * paths turn it into remaining, restore the constructor's stored value, adjust phase and set
 * active. The resetTick variants and startCooldown record lastTick, which resetPending turns into
 * pendingTick in the same way. The write methods serialize the three durations and four counters
 * as seven shorts into a Buffer. inflateBlock is a static mixing loop over a Sprite channel and
 * touches no Cooldown field.
 */
package unnamed;

public class Cooldown {
	/**
	 * Set from setStartTick's tick argument and written as the fourth short.
	 */
	int level;
	int phase;
	int stage;
	/**
	 * Set true by every finish and resetCooldown path that completes, and false by clearActive.
	 */
	public boolean active = false;
	/**
	 * Cleared by clearActive and written as the fifth short.
	 */
	int count;
	public static final String DATE_ERROR = "Date not valid.";
	static int instances;
	/**
	 * Current clock reading times a write constant; reads multiply by a different constant and
	 * compare the result with -1.
	 */
	long lastTick;
	/**
	 * Clock reading from setStartTick, stored and read the same way as lastTick; the finish paths
	 * consume it once and then restore the constructor's value.
	 */
	long startTick;
	/**
	 * Elapsed clock time from setStartTick to the finish call that consumed startTick, stored
	 * scaled.
	 */
	long remaining;
	/**
	 * Elapsed clock time since lastTick, filled in by resetPending.
	 */
	long pendingTick;
	long pendingRemaining;

	public static void resetTick(Cooldown cooldown) {
        if (cooldown == null)
            cooldown.resetCooldown();
        // Stamps the given cooldown's lastTick with the current clock reading.
        cooldown.lastTick = Clock.now(1256458877) * -1560283790572489191L;
    }

	public void resetTick() {
		lastTick = Clock.now(153251493) * -1560283790572489191L;
	}

	public void setStartTick(int tick, byte tier) {
		try {
			// Any RuntimeException here is rethrown wrapped with a method tag, as in the other
			// wrapped methods.
			startTick = Clock.now(1075106903) * -9221756381338101877L;
			level = -966141227 * tick;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.ae(" + ')');
		}
	}

	// Processes the channel into the output until it stops, picking the routine by step size and channel layout.
	public static int inflateBlock(Sprite channel, int[] output, int offset, int flags, int end, int rate) {
		// Ramp phase: each pass mixes from offset toward limit, then checks how much of the ramp
		// is left.
		while (channel.remaining > 0) {
			// The pass stops at whichever comes first, the ramp end or the buffer end; offset 100,
			// remaining 30, end 120 gives limit 120.
			int limit = offset + channel.remaining;
			if (limit > end) {
				limit = end;
			}
			// Adding the old offset here and subtracting the new one below lowers remaining by the
			// samples mixed: 30 + 100 - 120 leaves 10.
			channel.remaining += offset;
			// The direct routines are used only when position falls on a whole step (low 8 bits
			// zero) and step matches; otherwise the resampling routines are used.
			if (channel.step == -347279831 && (channel.position & 0xFF) == 0) {
				if (AlignParser.stereo) {
					offset = Sprite.mixStereoRamp(0, ((Animation)channel.source).samples, output, channel.position, offset, channel.leftVolume, channel.rightVolume, channel.leftVolumeDelta, channel.rightVolumeDelta, 0, limit, flags, channel);
				}else {
					offset = Sprite.mixMonoRamp(((Animation)channel.source).samples, output, channel.position, offset, channel.volume, channel.volumeDelta, 0, limit, flags, channel);
				}
			}else if (AlignParser.stereo) {
				offset = Sprite.mixStereoRampResampled(0, 0, ((Animation)channel.source).samples, output, channel.position, offset, channel.leftVolume, channel.rightVolume, channel.leftVolumeDelta, channel.rightVolumeDelta, 0, limit, flags, channel, channel.step, rate);
			}else {
				offset = Sprite.mixMonoRampResampled(0, 0, ((Animation)channel.source).samples, output, channel.position, offset, channel.volume, channel.volumeDelta, 0, limit, flags, channel, channel.step, rate);
			}
			channel.remaining -= offset;
			// A nonzero remainder means the buffer filled before the ramp ended, so the call stops
			// at offset.
			if (channel.remaining != 0) {
				return offset;
			}
			// When the ramp is used up, advanceRamp decides: true ends the call reporting end;
			// false repeats the loop.
			if (Sprite.advanceRamp(channel)) {
				return end;
			}
		}
		// After the ramp, the same choice between direct and resampled mixing is made for the
		// steady volume up to end.
		if (channel.step == 256 && (channel.position & 0xFF) == 0) {
			if (AlignParser.stereo) {
				return Sprite.mixStereo(0, ((Animation)channel.source).samples, output, channel.position, offset, channel.leftVolume, channel.rightVolume, 0, end, flags, channel, ((Animation)channel.source).mode());
			}
			return Sprite.mixMono(((Animation)channel.source).samples, output, channel.position, offset, channel.volume, 0, end, flags, channel);
		}
		if (AlignParser.stereo) {
			return Sprite.mixStereoResampled(0, 0, ((Animation)channel.source).samples, output, channel.position, offset, channel.leftVolume, channel.rightVolume, 0, end, flags, channel, channel.step, rate);
		}
		return Sprite.mixMonoResampled(0, 0, ((Animation)channel.source).samples, output, channel.position, offset, channel.volume, 0, end, flags, channel, channel.step, rate);
	}

	public void startCooldown(int j) {
		try {
			// Stamps lastTick with the current clock reading, like the resetTick variants.
			lastTick = Clock.now(-558425263) * -1560283790572489191L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.ao(" + ')');
		}
	}

	public void finishPhase2() {
	 // Only a pending start tick is converted into remaining; phase and active are updated either
	 // way.
	 if (-1L != startTick * -5928836985852209117L) {
            remaining = (Clock.now(996838817) - -5928836985852209117L * startTick) * 475335140654798853L;
            startTick = 9221756381338101877L;
        }
        phase -= 1632971777;
        active = true;
    }

	public void resetState(byte i) {
		try {
			// -114174279 is below 1805427556, so the guard in resetCooldown does not throw.
			resetCooldown(this, -114174279);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.aq(" + ')');
		}
	}

	// Writes the three durations in tenths, clamped to 0..65535, followed by the counters.
	public void writeStateStrict(Buffer buffer, int flags) {
		try {
			// Each duration is divided by 10, then clamped to 0..65535: 12345 becomes 1234 and
			// 700000 becomes 65535.
			long l = pendingTick * 8289283320194896247L / 10L;
			if (l < 0L) {
				l = 0L;
			} else if (l > 65535L) {
				// With this flags value, a duration above the range throws instead of being
				// clamped.
				if (flags == 1323587860)
					throw new IllegalStateException();
				l = 65535L;
			}
			buffer.writeShort((int) l, -756823701);
			long l1 = -8089670649597283123L * remaining / 10L;
			if (l1 < 0L) {
				l1 = 0L;
			} else if (l1 > 65535L) {
				if (flags == 1323587860)
					throw new IllegalStateException();
				l1 = 65535L;
			}
			buffer.writeShort((int) l1, -756823701);
			long l2 = pendingRemaining * -5694339163060503825L / 10L;
			if (l2 < 0L) {
				l2 = 0L;
			} else if (l2 > 65535L) {
				if (flags == 1323587860)
					throw new IllegalStateException();
				l2 = 65535L;
			}
			buffer.writeShort((int) l2, -756823701);
			// The four counters follow the durations, each scaled and written as a short.
			buffer.writeShort(level * 1177980541, -756823701);
			buffer.writeShort(count * 526590561, -756823701);
			buffer.writeShort(phase * -507171841, -756823701);
			buffer.writeShort(1370311787 * stage, -756823701);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.av(" + ')');
		}
	}

	public void reset() {
		// -256990391 is below the 1805427556 guard, so it does not throw.
		resetCooldown(this, -256990391);
	}

	public void writeState(Buffer buffer) {
		// Same layout as writeStateStrict, but durations above the range are always clamped.
		long l = pendingTick * 8289283320194896247L / 10L;
		if (l < 0L) {
			l = 0L;
		} else if (l > 65535L) {
			l = 65535L;
		}
		buffer.writeShort((int) l, -756823701);
		long l1 = -8089670649597283123L * remaining / 10L;
		if (l1 < 0L) {
			l1 = 0L;
		} else if (l1 > 65535L) {
			l1 = 65535L;
		}
		buffer.writeShort((int) l1, -756823701);
		long l2 = pendingRemaining * -5694339163060503825L / 10L;
		if (l2 < 0L) {
			l2 = 0L;
		} else if (l2 > 65535L) {
			l2 = 65535L;
		}
		buffer.writeShort((int) l2, -756823701);
		buffer.writeShort(level * 1177980541, -756823701);
		buffer.writeShort(count * 526590561, -756823701);
		buffer.writeShort(phase * -507171841, -756823701);
		buffer.writeShort(1370311787 * stage, -756823701);
	}

	public void resetTick3() {
		lastTick = Clock.now(125629137) * -1560283790572489191L;
	}

	public void finishPhase3() {
		if (-1L != startTick * -5928836985852209117L) {
			remaining = (Clock.now(-2045678796) - -5928836985852209117L * startTick) * 475335140654798853L;
			startTick = 9221756381338101877L;
		}
		phase -= 1632971777;
		active = true;
	}

	public void finishPhase() {
		if (-1L != startTick * -5928836985852209117L) {
			remaining = (Clock.now(72521359) - -5928836985852209117L * startTick) * 475335140654798853L;
			startTick = 9221756381338101877L;
		}
		phase -= 1632971777;
		active = true;
	}

	public Cooldown() {
		// Both ticks get the same stored values the consuming methods restore, so a fresh cooldown
		// has nothing pending to convert.
		lastTick = 1560283790572489191L;
		startTick = 9221756381338101877L;
		remaining = 0L;
		pendingTick = 0L;
		pendingRemaining = 0L;
		level = 0;
		count = 0;
		phase = 0;
		stage = 0;
	}

	public void clearActive() {
		// Leaves the tick fields alone, so a pending start or last tick survives.
		active = false;
		count = 0;
	}

	public void resetTick2() {
		lastTick = Clock.now(1969067324) * -1560283790572489191L;
	}

	public static void resetCooldown(Cooldown cooldown, int j) {
        if (cooldown == null)
            cooldown.resetRemaining(j);
        try {
            if (-1L != cooldown.startTick * -5928836985852209117L) {
                // Throws only when a start tick is pending and j reaches 1805427556; the instance
                // wrappers pass smaller values.
                if (j >= 1805427556)
                    throw new IllegalStateException();
                // remaining becomes the current clock minus the read start tick, scaled for
                // storage.
                cooldown.remaining = (Clock.now(810603588) - -5928836985852209117L * cooldown.startTick) * 475335140654798853L;
                cooldown.startTick = 9221756381338101877L;
            }
            cooldown.phase -= 1632971777;
            cooldown.active = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "pm.af(" + ')');
        }
    }

	public void resetCooldown() {
		// 1425421713 is below 1805427556, so the guard passes.
		resetCooldown(this, 1425421713);
	}

	public void clearActive(int i) {
		try {
			active = false;
			count = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.as(" + ')');
		}
	}

	public void writeState2(Buffer buffer) {
		long l = pendingTick * 8289283320194896247L / 10L;
		if (l < 0L) {
			l = 0L;
		} else if (l > 65535L) {
			l = 65535L;
		}
		buffer.writeShort((int) l, -756823701);
		long l1 = -8089670649597283123L * remaining / 10L;
		if (l1 < 0L) {
			l1 = 0L;
		} else if (l1 > 65535L) {
			l1 = 65535L;
		}
		buffer.writeShort((int) l1, -756823701);
		long l2 = pendingRemaining * -5694339163060503825L / 10L;
		if (l2 < 0L) {
			l2 = 0L;
		} else if (l2 > 65535L) {
			l2 = 65535L;
		}
		buffer.writeShort((int) l2, -756823701);
		buffer.writeShort(level * 1177980541, -756823701);
		buffer.writeShort(count * 526590561, -756823701);
		buffer.writeShort(phase * -507171841, -756823701);
		buffer.writeShort(1370311787 * stage, -756823701);
	}

	public void resetCooldown2() {
		// 710629117 is below the 1805427556 guard.
		resetCooldown(this, 710629117);
	}

	public static void resetPending(Cooldown cooldown, int i) {
		if (cooldown == null) {
			cooldown.resetPending(i);
			return;
		}
		try {
			if (-1L != -8123434036764047831L * cooldown.lastTick) {
				// When a last tick is pending, i must exceed 1025744443 or an
				// IllegalStateException is thrown and wrapped.
				if (i <= 1025744443)
					throw new IllegalStateException();
				// Restoring lastTick afterward means a second call finds nothing pending and
				// leaves pendingTick unchanged.
				cooldown.pendingTick = (Clock.now(252772139) - -8123434036764047831L * cooldown.lastTick) * -3741690931433793465L;
				cooldown.lastTick = 1560283790572489191L;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.an(" + ')');
		}
	}

	public void resetPending(int j) {
		try {
			// Same as the static resetPending applied to this instance, with the same 1025744443
			// guard.
			if (-1L != -8123434036764047831L * lastTick) {
				if (j <= 1025744443)
					throw new IllegalStateException();
				pendingTick = (Clock.now(252772139) - -8123434036764047831L * lastTick) * -3741690931433793465L;
				lastTick = 1560283790572489191L;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.an(" + ')');
		}
	}

	public void resetRemaining(int j) {
		try {
			// Same as the static resetCooldown applied to this instance, with the same 1805427556
			// guard.
			if (-1L != startTick * -5928836985852209117L) {
				if (j >= 1805427556)
					throw new IllegalStateException();
				remaining = (Clock.now(810603588) - -5928836985852209117L * startTick) * 475335140654798853L;
				startTick = 9221756381338101877L;
			}
			phase -= 1632971777;
			active = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pm.af(" + ')');
		}
	}
}
