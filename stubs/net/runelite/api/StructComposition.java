// Stands in for the host API: a struct definition.
package net.runelite.api;

public interface StructComposition {
}
