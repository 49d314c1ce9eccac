/*
 * Holds one shared ResourceCache for model definitions, constructed with 64.
 */
package unnamed;

public class ModelDefinition {

	public static ResourceCache CACHE = new ResourceCache(64);
}
