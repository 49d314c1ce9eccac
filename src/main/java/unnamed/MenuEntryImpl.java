/*
 * Exposes one row of an EntryList's parallel arrays as a MenuEntry. Every getter and setter reads
 * or writes the slot at index, so the click handler is the only value held on the entry itself. A
 * type value of 2000 or more marks a deprioritized entry: getType strips that offset, setType
 * keeps it, and setDeprioritized adds or removes it. getNpc, getPlayer and getWidget check the
 * action type first and then resolve the identifier or params against the world view or the
 * client.
 */
package unnamed;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;

public class MenuEntryImpl implements MenuEntry {
	/**
	 * Writes through this reference change the list's own arrays, not a copy.
	 */
	public final EntryList menu;

	/**
	 * Held only on this object; the list's arrays carry no handler.
	 */
	public Consumer clickHandler;

	/**
	 * Mutable, so pointing it at another row makes this object read and write that row instead.
	 */
	public int index;

	@Override
	public String getOption() {
		return menu.options[index];
	}

	@Override
	public MenuEntryImpl setOption(String option) {
		menu.options[index] = option;
		return this;
	}

	@Override
	public String getTarget() {
		return menu.targets[index];
	}

	@Override
	public MenuEntryImpl setTarget(String target) {
		menu.targets[index] = target;
		return this;
	}

	@Override
	public int getIdentifier() {
		return menu.identifiers[index];
	}

	@Override
	public MenuEntryImpl setIdentifier(int identifier) {
		menu.identifiers[index] = identifier;
		return this;
	}

	@Override
	public MenuAction getType() {
		// Example: a stored 2003 and a stored 3 both give MenuAction.of(3).
		int typeId = menu.types[index];
		if (typeId >= 2000)
			typeId -= 2000;
		return MenuAction.of(typeId);
	}

	/**
	 * Keeps any deprioritized offset: an old value of 2010 with a new type id of 5 stores 2005.
	 */
	public MenuEntryImpl setType(MenuAction type) {int i = menu.types[index];
		int offset = 0;
		if (i >= 2000)
			offset = 2000;
		menu.types[index] = type.getId() + offset;
		return this;
	}

	@Override
	public int getParam0() {
		return menu.params0[index];
	}

	@Override
	public MenuEntryImpl setParam0(int param0) {
		menu.params0[index] = param0;
		return this;
	}

	@Override
	public int getParam1() {
		return menu.params1[index];
	}

	public MenuEntryImpl setParam1(int param1) {
		menu.params1[index] = param1;
		return this;
	}

	@Override
	public boolean isForceLeftClick() {
		return menu.forceLeftClicks[index];
	}

	@Override
	public MenuEntryImpl setForceLeftClick(boolean forceLeftClick) {
		menu.forceLeftClicks[index] = forceLeftClick;
		return this;
	}

	@Override
	public Menu createSubMenu() {
		// Replaces any existing sub menu in this slot with a new empty one.
		menu.subMenus[index] = new EntryList(false);
		return menu.subMenus[index];
	}

	@Override
	public int getWorldViewId() {
		return menu.worldViewIds[index];
	}

	@Override
	public MenuEntryImpl setWorldViewId(int worldViewId) {
		menu.worldViewIds[index] = worldViewId;
		return this;
	}

	public Scene getWorldView() { return Scene.getByIndex(getWorldViewId()); }

	@Override
	public int getItemId() {
		return menu.itemIds[index];
	}

	@Override
	public MenuEntryImpl setItemId(int itemId) {
		menu.itemIds[index] = itemId;
		return this;
	}

	@Override
	public void deleteSubMenu() {
		// Clears only this row's slot; other rows' sub menus are untouched.
		menu.subMenus[index] = null;
	}

	@Override
	public Consumer onClick() {
		return clickHandler;
	}

	@Override
	public MenuEntryImpl onClick(Consumer clickHandler) {
		this.clickHandler = clickHandler;
		return this;
	}

	@Override
	@Nullable
	public NPC getNpc() {
		// Only NPC-targeting types resolve, using the identifier as the id in the world view's NPC
		// list; every other type returns null.
		switch (this.getType()) {
			case ITEM_USE_ON_NPC:
			case WIDGET_TARGET_ON_NPC:
			case NPC_FIRST_OPTION:
			case NPC_SECOND_OPTION:
			case NPC_THIRD_OPTION:
			case NPC_FOURTH_OPTION:
			case NPC_FIFTH_OPTION:
			case EXAMINE_NPC:
				Scene scene = this.getWorldView();
				int identifier = getIdentifier();
				return (NPC) scene.npcList.getById(identifier);
		}

		return null;
	}

	@Override
	@Nullable
	public Player getPlayer() {
		int identifier = getIdentifier();
		switch (getType())
		{
			case WALK:
				// walk entries store the player index offset by one
				identifier--;
			// WALK falls through to here with its identifier already reduced, so all listed types
			// share the same player lookup.
			case ITEM_USE_ON_PLAYER:
			case WIDGET_TARGET_ON_PLAYER:
			case PLAYER_FIRST_OPTION:
			case PLAYER_SECOND_OPTION:
			case PLAYER_THIRD_OPTION:
			case PLAYER_FOURTH_OPTION:
			case PLAYER_FIFTH_OPTION:
			case PLAYER_SIXTH_OPTION:
			case PLAYER_SEVENTH_OPTION:
			case PLAYER_EIGHTH_OPTION:
			case RUNELITE_PLAYER:
				Scene scene = this.getWorldView();
				return (Player) scene.playerList.getById(identifier);
		}

		return null;
	}

	@Override
	public Widget getWidget() {
		switch (this.getType()) {
			case WIDGET_TARGET:
			case WIDGET_TARGET_ON_WIDGET:
			case WIDGET_CONTINUE:
			case CC_OP:
			case CC_OP_LOW_PRIORITY:
			case RUNELITE_WIDGET:
				int param1 = getParam1();
				int param0 = getParam0();
				// param1 selects the widget and param0 a child; a param0 of -1 or lower returns
				// the parent widget itself.
				Widget widget = ClientHolder.instance.getWidget(param1);
				if (widget != null && param0 > -1) {
					widget = widget.getChild(param0);
				}
				return widget;
		}
		return null;
	}

	@Override
	public int getItemOp() {
		// Returns -1 unless the type is a widget op whose param1 is 9764864. Identifiers 2, 3, 4,
		// 6 and 7 map to ops 1 to 5. Identifier 1 gives the child item's shift-click action index
		// plus one, so index 0 gives 1.
		MenuAction type = getType();
		if (type != MenuAction.CC_OP && type != MenuAction.CC_OP_LOW_PRIORITY && type != MenuAction.RUNELITE_WIDGET)
			return -1;
		int identifier = menu.identifiers[index];
		int param1 = menu.params1[index];
		int param0 = menu.params0[index];
		if (param1 == 9764864) {
			switch (identifier) {
				case 1:
					Widget widget = ClientHolder.instance.getWidget(param1);
					if (widget != null && param0 != -1) {
						Widget child = widget.getChild(param0);
						if (child != null && child.getItemId() > -1) {
							int shiftClickActionIndex = ClientHolder.instance.loadItemComposition(child.getItemId()).getShiftClickActionIndex();
							if (shiftClickActionIndex >= 0) {
								return shiftClickActionIndex + 1;
							}
						}
					}
					// Reached when the child, its item or a non-negative shift-click index is
					// absent, which leads to the -1 below.
					break;
				case 2:
					return 1;
				case 3:
					return 2;
				case 4:
					return 3;
				case 6:
					return 4;
				case 7:
					return 5;
			}
		}
		return -1;
	}

	@Override
	public boolean isItemOp() {
		// Accepts the same types, widget id and identifiers as getItemOp but never checks the
		// item, so identifier 1 can give true here while getItemOp returns -1.
		MenuAction type = getType();
		if (type != MenuAction.CC_OP && type != MenuAction.CC_OP_LOW_PRIORITY && type != MenuAction.RUNELITE_WIDGET) {
			return false;
		}
		int identifier = menu.identifiers[index];
		int param1 = menu.params1[index];
		if (param1 != 9764864) {
			return false;
		}
		switch (identifier) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
			case 7:
				return true;
		}
		return false;
	}

	@Override
	public boolean isDeprioritized() {
		return menu.types[index] >= 2000;
	}

	@Override
	public MenuEntry setDeprioritized(boolean deprioritized)
	{
		// The range checks stop the offset being added twice or removed when absent: 5 becomes
		// 2005, and setting it again still gives 2005.
		if (deprioritized)
		{
			if (this.menu.types[this.index] < 2000)
			{
				this.menu.types[this.index] += 2000;
			}
		}
		else if (this.menu.types[this.index] >= 2000)
		{
			this.menu.types[this.index] -= 2000;
		}

		return this;
	}

	@Override
	@Nullable
	public Actor getActor() {
		// The NPC and player type sets do not overlap, so at most one of the two lookups can
		// return an entry.
		NPC npc = this.getNpc();
		if (npc != null) {
			return npc;
		}
		return this.getPlayer();
	}

	@Override
	public String toString() {
		return "MenuEntryImpl(getOption=" + getOption() + ", getTarget=" + getTarget() + ", getIdentifier=" + getIdentifier() + ", getType=" + getType() + ", getParam0=" + getParam0() + ", getParam1=" + getParam1() + ", getItemId=" + getItemId() + ", isForceLeftClick=" + isForceLeftClick() + ", getWorldViewId=" + getWorldViewId() + ", isDeprioritized=" + isDeprioritized() + ")";
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * 59 + getIdentifier();
		result = result * 59 + getParam0();
		result = result * 59 + getParam1();
		result = result * 59 + getItemId();
		result = result * 59 + (isForceLeftClick() ? 79 : 97);
		result = result * 59 + getWorldViewId();
		result = result * 59 + (isDeprioritized() ? 79 : 97);
		Object $option = getOption();
		result = result * 59 + ($option == null ? 43 : $option.hashCode());
		Object $target = getTarget();
		result = result * 59 + ($target == null ? 43 : $target.hashCode());
		Object $type = getType();
		result = result * 59 + ($type == null ? 43 : $type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof MenuEntryImpl)) return false;
		MenuEntryImpl other = (MenuEntryImpl) o;
		if (!other.canEqual(this)) return false;
		if (getIdentifier() != other.getIdentifier()) return false;
		if (getParam0() != other.getParam0()) return false;
		if (getParam1() != other.getParam1()) return false;
		if (getItemId() != other.getItemId()) return false;
		if (isForceLeftClick() != other.isForceLeftClick()) return false;
		if (getWorldViewId() != other.getWorldViewId()) return false;
		if (isDeprioritized() != other.isDeprioritized()) return false;
		Object this$option = getOption(), other$option = other.getOption();
		if (this$option == null ? other$option != null : !this$option.equals(other$option)) return false;
		Object this$target = getTarget(), other$target = other.getTarget();
		if (this$target == null ? other$target != null : !this$target.equals(other$target)) return false;
		Object this$type = getType(), other$type = other.getType();
		return this$type == null ? other$type == null : this$type.equals(other$type);
	}

	/**
	 * equals calls this on the other object, letting a subclass refuse equality with a plain
	 * entry.
	 */
	public boolean canEqual(Object other) {
		return other instanceof MenuEntryImpl;
	}

	public MenuEntryImpl(EntryList menu, int index) {
		this.menu = menu;
		this.index = index;
	}
}
