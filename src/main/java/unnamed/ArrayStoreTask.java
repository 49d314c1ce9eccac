/*
 * Rebuilds a curve track and places it in one of the loader's two track tables, with a few
 * unrelated static helpers alongside. A task carries the track, a kind that selects the primary or
 * the secondary table, a row taken from slot and a column taken from the Slot's getIndex. call,
 * runTask, runTaskDeferred and runTaskStatic all do the same thing: rebuild first, then store. The
 * static helpers join chat messages into text and measure garbage-collection load between calls,
 * keeping that state in GcMonitor and GameApplet fields.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.concurrent.Callable;

public class ArrayStoreTask implements Callable {

	static String lastOutput;

	final EncodedNode kind;

	final CurveTrack request;

	final int slot;

	final Slot index;

	static final int MAX_RETRIES = 10;

	public static final String DATE_FORMAT_HINT = "DD/MM/YYYY and is after 01/01/1900";

	final Loader loader;

	ArrayStoreTask(Loader loader, CurveTrack request, EncodedNode kind, Slot index, int slot) {
		this.loader = loader;
		this.request = request;
		this.kind = kind;
		this.index = index;
		// slot is kept multiplied by one constant, and each store multiplies it by a second
		// constant to get the row, so any new code that sets or reads slot has to use the same
		// pair.
		this.slot = slot * -169061311;
	}

	@Override
	public Object call() {
		try {
			// rebuildAll runs before the store, so the table only receives a rebuilt track; if it
			// throws, the table is left unchanged.
			this.request.rebuildAll(-2067269351);

			CurveTrack[][] arrays;
			if (this.kind == EncodedNode.PRIMARY) {
				arrays = this.loader.primaryTracks;
			} else {
				arrays = this.loader.secondaryTracks;
			}

			// An out-of-range row or column throws ArrayIndexOutOfBoundsException, which call
			// wraps with its tag below.
			arrays[this.slot * -1056326719][this.index.getIndex(446336137)] = this.request;
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fj.call(" + ')');
		}
	}

	/**
	 * Gives each message in ActiveSet.messages its own line, name:value followed by a newline, and
	 * leaves out the name and colon when the name is null or empty. For messages (sys, hi) and
	 * ("", ok) the result is "sys:hi\nok\n", and an empty set gives "". A guard of -173891422
	 * throws IllegalStateException on the first message.
	 */
	static String buildSummary(int guard) {
		try {
			StringBuilder sb = new StringBuilder();

			Iterator iter = ActiveSet.messages.iterator();

			while (iter.hasNext()) {
				if (guard == -173891422) {
					throw new IllegalStateException();
				}

				ChatMessage chatMessage = (ChatMessage) iter.next();
				if (null != chatMessage.name) {
					if (guard == -173891422) {
						throw new IllegalStateException();
					}

					if (!chatMessage.name.isEmpty()) {
						if (guard == -173891422) {
							throw new IllegalStateException();
						}

						sb.append(chatMessage.name).append(':');
					}
				}

				sb.append(chatMessage.value).append('\n');
			}

			return sb.toString();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fj.ax(" + ')');
		}
	}

	/**
	 * Same rebuild-and-store as call, but runtime errors propagate without wrapping.
	 */
	public Object runTask() {
		this.request.rebuildAll(-1998215752);

		CurveTrack[][] arrays;
		if (this.kind == EncodedNode.PRIMARY) {
			arrays = this.loader.primaryTracks;
		} else {
			arrays = this.loader.secondaryTracks;
		}

		arrays[this.slot * -1056326719][this.index.getIndex(1351395793)] = this.request;
		return null;
	}

	public Object runTaskDeferred() {
		this.request.rebuildAll(-1346198636);

		CurveTrack[][] arrays;
		if (this.kind == EncodedNode.PRIMARY) {
			arrays = this.loader.primaryTracks;
		} else {
			arrays = this.loader.secondaryTracks;
		}

		arrays[this.slot * -1056326719][this.index.getIndex(682020549)] = this.request;
		return null;
	}

	/**
	 * Static form of the same step; a null task throws NullPointerException at the first line.
	 */
	public static Object runTaskStatic(ArrayStoreTask task) {
		task.request.rebuildAll(933281051);

		CurveTrack[][] arrays;
		if (task.kind == EncodedNode.PRIMARY) {
			arrays = task.loader.primaryTracks;
		} else {
			arrays = task.loader.secondaryTracks;
		}

		arrays[task.slot * -1056326719][task.index.getIndex(-820100926)] = task.request;
		return null;
	}

	/**
	 * Returns the whole-percent share of clock time spent in garbage collection since the previous
	 * call. Any guard other than 14 throws IllegalStateException as soon as a collector is cached
	 * or a bean is examined.
	 */
	protected static int sampleGcPercent(byte guard) {
		try {
			int pct = 0;

			gcLookup: {
				// The cached collector is reused while isValid holds. Otherwise every bean is
				// scanned and the last valid one is kept.
				if (GcMonitor.collector != null) {
					if (guard != 14) {
						throw new IllegalStateException();
					}

					if (GcMonitor.collector.isValid()) {
						break gcLookup;
					}

					if (guard != 14) {
						throw new IllegalStateException();
					}
				}

				// Any Throwable from the management API is swallowed, leaving the cached collector
				// as it was; with no collector the method returns 0.
				try {
					Iterator iter = ManagementFactory.getGarbageCollectorMXBeans().iterator();

					while (iter.hasNext()) {
						if (guard != 14) {
							throw new IllegalStateException();
						}

						GarbageCollectorMXBean gc = (GarbageCollectorMXBean) iter.next();
						if (gc.isValid()) {
							if (guard != 14) {
								throw new IllegalStateException();
							}

							GcMonitor.collector = gc;
							// Both stored readings are reset whenever a collector is picked, so
							// readings taken from a previous bean are not mixed with this one.
							GameApplet.lastGcSampleTime = 5278439910111169429L;
							GameApplet.lastGcCollectionTime = -2043163903533581497L;
						}
					}
				} catch (Throwable ignored) {
				}
			}

			if (null != GcMonitor.collector) {
				if (guard != 14) {
					throw new IllegalStateException();
				}

				long now = Clock.now(-2088467162);
				long gcTime = GcMonitor.collector.getCollectionTime();
				// While the stored collection time reads as -1, no percentage is produced and pct
				// stays 0.
				if (-7747572156765453943L * GameApplet.lastGcCollectionTime != -1L) {
					if (guard != 14) {
						throw new IllegalStateException();
					}

					// Example: if collection time grew by 50 while 1000 passed on the clock, pct
					// is 100*50/1000 = 5. Multiplying by 100 before dividing keeps small ratios
					// from truncating to 0.
					long delta = gcTime - GameApplet.lastGcCollectionTime * -7747572156765453943L;
					long elapsed = now - GameApplet.lastGcSampleTime * 4315152768818272323L;
					// Two calls that read the same clock value would divide by zero, so pct stays
					// 0.
					if (elapsed != 0L) {
						pct = (int) (100L * delta / elapsed);
					}
				}

				// Both readings are stored after every sample, so each call measures only the
				// interval since the call before it.
				GameApplet.lastGcCollectionTime = 2043163903533581497L * gcTime;
				GameApplet.lastGcSampleTime = -5278439910111169429L * now;
			}

			return pct;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fj.av(" + ')');
		}
	}

	/**
	 * Only minX, minY and maxX change here.
	 */
	public static void setRect(Renderer renderer, int minX, int minY, int maxX) {
		if (renderer == null) {
			renderer.setBounds(minX, minX, minX, minX);
		}

		renderer.minX = minX;
		renderer.minY = minY;
		renderer.maxX = maxX;
	}
}
