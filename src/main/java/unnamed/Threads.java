/*
 * Two shared static thread references, both null until assigned.
 */
package unnamed;

// The disk LoadTask worker thread, started by ChunkedFile and CacheConfig.
public class Threads {
	static Thread loadThread;
	static Thread loaderThread;
}
