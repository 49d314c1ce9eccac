/*
 * An empty class with nothing beyond its default constructor.
 */
package unnamed;

public class StreamCache {
}
