/*
 * One shared instance with no fields, held in a static final.
 */
package unnamed;

// Default options shared by every MapLoad.
public class MapLoadDefaults {
	static final MapLoadDefaults instance = new MapLoadDefaults();
}
