// Stands in for the host API: the host's view of the running client.
package net.runelite.api;

import java.awt.Dimension;
import net.runelite.api.dbtable.DBRowConfig;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.worldmap.WorldMap;

public interface Client {
	Callbacks getCallbacks();

	Widget getDraggedWidget();

	Widget getWidget(int id);

	ItemComposition loadItemComposition(int itemId);

	StructComposition getStructComposition(int structID);

	DBRowConfig getDBRowConfig(int rowID);

	Player getLocalPlayer();

	Player getHintArrowPlayer();

	boolean isMenuOpen();

	int getCameraYawTarget();

	boolean isStretchedEnabled();

	boolean isResized();

	Dimension getRealDimensions();

	Dimension getStretchedDimensions();

	void invalidateStretching(boolean resize);

	boolean isGpu();

	WorldMap getWorldMap();

	// the library's own world point conversion reads the base of this view
	WorldView getTopLevelWorldView();

	Preferences getPreferences();
}
