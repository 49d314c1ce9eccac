/*
 * Static references to the two archives named in the field comments.
 */
package unnamed;

public class CacheArchives {
	// The client-script archive.
	static Archive scripts;
	// The interfaces archive: group = interface, file = component.
	static Archive interfaces;
}
