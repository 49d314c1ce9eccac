// Stands in for the host API: a struct definition was loaded.
package net.runelite.api.events;

import net.runelite.api.StructComposition;

public class PostStructComposition {
	private StructComposition structComposition;

	public StructComposition getStructComposition() {
		return this.structComposition;
	}

	public void setStructComposition(StructComposition structComposition) {
		this.structComposition = structComposition;
	}
}
