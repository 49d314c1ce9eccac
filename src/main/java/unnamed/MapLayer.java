/*
 * Marker interface that adds no members to NodeLookup.
 */
package unnamed;

public interface MapLayer extends NodeLookup {
}
