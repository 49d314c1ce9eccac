/*
 * One shared instance holds the marked cycle in encoded form.
 */
package unnamed;

// The cycle marked when a map load starts (read * -1445092353).
public class CycleCounter {
	static final CycleCounter instance = new CycleCounter();

	int markedCycle;
}
