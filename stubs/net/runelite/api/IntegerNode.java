// Stands in for the host API: a node holding one int.
package net.runelite.api;

public interface IntegerNode extends Node {
	int getValue();

	void setValue(int value);
}
