// Stands in for the host API: a client script.
package net.runelite.api;

public interface Script {
	int[] getIntOperands();

	int[] getInstructions();
}
