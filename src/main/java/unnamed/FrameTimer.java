/*
 * tick is called once per loop pass. It sleeps until nextTick, for at least minSleep, and then
 * moves nextTick forward by interval for each cycle that came due, up to 10. shouldDraw is set
 * when at least one cycle came due.
 */
package unnamed;

// Main-loop clock: sleeps until the next logic cycle is due and counts the due cycles.
public class FrameTimer {
	static boolean shouldDraw;
	long nextTick;

	public FrameTimer() {
	}

	public int tick(int interval, int minSleep) {
		long now = Clock.now(0);
		// The first call, or the first after reset, starts the schedule at the current time.
		if (this.nextTick == 0L) {
			this.nextTick = now;
		}
		long wait = this.nextTick - now;
		ThreadUtil.sleep(wait < minSleep ? minSleep : wait);
		now = Clock.now(0);
		int count = 0;
		// Example: interval 20, nextTick 100, now 165: nextTick steps through 120, 140, 160 and
		// 180, and tick returns 4.
		while (this.nextTick <= now && count < 10) {
			this.nextTick += interval;
			count++;
		}
		// If the schedule is still behind after 10 cycles, it is pulled up to now, so the missed
		// cycles are dropped rather than replayed.
		if (this.nextTick < now) {
			this.nextTick = now;
		}
		shouldDraw = count > 0;
		return count;
	}

	public int waitCycles(int interval, int minSleep, int guard) {
		return this.tick(interval, minSleep);
	}

	public void reset(int guard) {
		this.nextTick = 0L;
	}
}
