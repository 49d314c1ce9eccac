package unnamed;

// The client cycle and the cycle marked when a map load starts (both read * -1445092353).
public class CycleCounter {
	static final CycleCounter instance = new CycleCounter();

	int cycle;
	int markedCycle;
}
