/*
 * Holds a clan's settings as parallel member arrays plus a few scalar and keyed settings. Every
 * setter writes its fields and then calls refresh, so comparing revision with a saved value shows
 * whether anything changed. getIndex matches names through NameKey instead of raw string equality.
 * The statics at the end are separate helpers that post chat lines, switch members mode and reach
 * the easing function.
 */
package unnamed;

import java.util.HashMap;

/**
 * Clan settings: the member table (names, rank ids, join days counted from epoch day 11745,
 * per-member cells) and the settings that the settings-delta blocks (BlockBase) write into it.
 * Every change bumps revision through refresh.
 */
public class DrawTarget {

	/**
	 * Parallel per-member arrays share one index and all start empty, so a new instance has no
	 * members.
	 */
	String[] names = new String[0];
	byte[] rankIds = new byte[0];
	int[] joinDays = new int[0];
	byte[] cells = new byte[0];
	// index of the member whose cell is locked (stored multiplied), -1: none
	int lockedIndex = -1 * 1223434107;
	// index of the member acting now (stored multiplied), -1: none
	int activeIndex = -1 * -391392707;
	int revision;
	int value;
	int counter;
	long timestamp;
	String label;
	final HashMap intSettings = new HashMap();
	final HashMap textSettings = new HashMap();
	final int[] bounds = new int[4];
	final int[] rect = new int[4];
	boolean shadowEnabled;
	byte shadowOffsetX;
	byte shadowOffsetY;
	byte shadowBlur;
	byte shadowSpread;

	// unrelated statics: the world region in use (members flag: KitDefinition.membersOnly)
	static int region;

	String[] getNames() {
		return names;
	}

	byte[] getRankIds() {
		return rankIds;
	}

	/**
	 * revision changes only here, and each setter ends with this call, so one write moves revision
	 * by exactly one.
	 */
	void refresh(int guard) {
		revision++;
	}

	void setBounds(int left, int top, int width, int height, int guard) {
		bounds[0] = left;
		bounds[1] = top;
		bounds[2] = width;
		bounds[3] = height;
		refresh(guard);
	}

	void setArea(int left, int top, int width, int height) {
		setBounds(left, top, width, height, 0);
	}

	void setRect(int x, int y, int width, int height, int guard) {
		rect[0] = x;
		rect[1] = y;
		rect[2] = width;
		rect[3] = height;
		refresh(guard);
	}

	void applyValue(int value, int guard) {
		this.value = value;
		refresh(guard);
	}

	void applyPair(int key, int value, int guard) {
		// The int key is boxed; a repeated key replaces its old value and still bumps revision.
		intSettings.put(key, value);
		refresh(guard);
	}

	void applyText(int key, String text, int guard) {
		textSettings.put(key, text);
		refresh(guard);
	}

	void writeEntry(long timestamp, String label, int guard) {
		this.timestamp = timestamp;
		this.label = label;
		refresh(guard);
	}

	void writeInt(int value, int guard) {
		counter = value;
		refresh(guard);
	}

	// index of the member with this name (compared by name key), or -1
	int getIndex(String name) {
		// Each stored name is wrapped in a NameKey and compared with equals. Null slots are
		// skipped and the first match wins.
		NameKey key = new NameKey(name);
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null && key.equals(new NameKey(names[i]))) {
				return i;
			}
		}
		return -1;
	}

	int findIndex(String name, int guard) {
		return getIndex(name);
	}

	// posts a game message line to the chat
	static void addMessage(String text, int guard) {
		// Posted with type 0 and an empty sender name.
		ActiveSet.dispatch(0, "", text, null, guard);
	}

	// A world of the other kind: item definitions are read again, stripped or not.
	static void setActive(boolean members, int guard) {
		KitDefinition.membersOnly = members;
		// Resetting the cache drops the definitions decoded under the old flag, so later lookups
		// decode them again under the new one.
		ResourceCache.reset(KitDefinition.cache);
	}

	// eased progress (0..1) after elapsed of duration steps for easing type 0..27
	static double ease(int elapsed, int duration, int easingType, int guard) {
		return Tween.computeEasing(elapsed, duration, easingType);
	}
}
