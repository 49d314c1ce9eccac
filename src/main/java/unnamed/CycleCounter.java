package unnamed;

// The client cycle (plain, set each tick by client) and the cycle marked when a map load starts (read * -1445092353).
public class CycleCounter {
	static final CycleCounter instance = new CycleCounter();

	int cycle;
	int markedCycle;
}
