/*
 * Two static GarbageCollectorMXBean slots, both null until assigned.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

// Last valid garbage-collector bean, sampled for the share of time spent in GC.
public class GcMonitor {
	static GarbageCollectorMXBean collector;
	static GarbageCollectorMXBean bean;
}
