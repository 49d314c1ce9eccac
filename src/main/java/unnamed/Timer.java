/*
 * Keeps a step count stored multiplied and returns it through matching multipliers; resetTimers
 * restarts the shared TimerState.
 */
package unnamed;

public class Timer {

	// Stored in scrambled form; read back through the multiplying getters
	int counter;

	public static final int MAX_STEPS = 4;

	Timer(int steps, boolean forward) {
		counter = steps * 887569867;
	}

	public static int getCounterOf(Timer timer, int scale) {
		// A null timer is dereferenced on purpose so the call fails
		if (timer == null) {
			timer.getCounterValue(scale);
		}
		try {
			return timer.counter * 878051299;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rt.ao(" + ')');
		}
	}

	public int getScaledCounter() {
		// This multiplier differs from the others, so it does not return the stored step count.
		return counter * -794166038;
	}

	public int getCounter() {
		return counter * 878051299;
	}

	static void resetTimers(int arg) {
		try {
			// The reset needs StatusCheck to be active and an argument below -1068916316;
			// otherwise nothing changes.
			if (StatusCheck.isActive((byte) -70)) {
				if (arg >= -1068916316)
					return;
				TimerState.started = true;
				TimerState.ticks = 0;
				TimerState.cycles = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rt.ah(" + ')');
		}
	}

	public int getCounterValue(int scale) {
		try {
			return counter * 878051299;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rt.ao(" + ')');
		}
	}

}
