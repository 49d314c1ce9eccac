// Stands in for the host API: one right-click menu entry.
package net.runelite.api;

import java.util.function.Consumer;
import net.runelite.api.widgets.Widget;

public interface MenuEntry {
	String getOption();

	MenuEntry setOption(String option);

	String getTarget();

	MenuEntry setTarget(String target);

	int getIdentifier();

	MenuEntry setIdentifier(int identifier);

	MenuAction getType();

	int getParam0();

	MenuEntry setParam0(int param0);

	/**
	 * This stub declares no setParam1 or setType, both of which the library's MenuEntry offers.
	 */
	int getParam1();

	boolean isForceLeftClick();

	MenuEntry setForceLeftClick(boolean forceLeftClick);

	boolean isDeprioritized();

	MenuEntry setDeprioritized(boolean deprioritized);

	int getWorldViewId();

	MenuEntry setWorldViewId(int worldViewId);

	int getItemId();

	MenuEntry setItemId(int itemId);

	Menu createSubMenu();

	void deleteSubMenu();

	Consumer onClick();

	MenuEntry onClick(Consumer clickHandler);

	NPC getNpc();

	Player getPlayer();

	Actor getActor();

	Widget getWidget();

	int getItemOp();

	boolean isItemOp();
}
