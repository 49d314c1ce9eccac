/*
 * An empty class, declaring no fields or methods at all.
 */
package unnamed;

public class ResourceGroup {
}
