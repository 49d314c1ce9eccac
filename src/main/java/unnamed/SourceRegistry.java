/*
 * A single public static Archive slot, null until assigned.
 */
package unnamed;

// The model archive, set by RangeTable.setSources next to the body-kit config archive.
public class SourceRegistry {

	public static Archive secondary;
}
