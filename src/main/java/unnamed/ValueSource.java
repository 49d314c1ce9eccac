/*
 * Three index-based lookups returning Object; the last one takes an extra byte argument.
 */
package unnamed;

public interface ValueSource {

    Object getItem(int index);

    Object getEntry(int index);

    Object getValue(int index, byte check);

}
