// Stands in for the host API: a world map element definition.
package net.runelite.api.worldmap;

public interface MapElementConfig {
	Object getMapIcon(boolean alt);

	int getCategory();
}
