/*
 * Callbacks that take one value of a given kind and report whether the probe accepts it; several
 * also take a guard argument.
 */
package unnamed;

public interface Probe {

   boolean acceptsInt(int value);

   boolean acceptsIndex(int value, int guard);

   boolean acceptsLetter(char value);

   boolean acceptsFlag(boolean value, byte guard);

   boolean acceptsCount(int value);

   boolean acceptsLevel(int value);

   boolean acceptsChar(char value, byte guard);

   boolean acceptsSymbol(char value);

   boolean acceptsKey(char value);

   boolean acceptsNumber(int value, int guard);

   boolean acceptsToggle(boolean value);
}
