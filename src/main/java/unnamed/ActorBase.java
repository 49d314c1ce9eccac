/*
 * Holds the per-actor state that players and NPCs share. Hitsplats live in a fixed four-slot ring
 * written by addHitsplat. Health bars and spot animations live in hash maps keyed by bar type or
 * slot. The encoded sceneId is resolved through sceneOf. startEffect, startTimedEffect and update
 * only forward to the hitsplat and health-bar methods, so both sets of names write the same state.
 * deferEvents is static and therefore shared by every actor.
 */
package unnamed;

import net.runelite.api.Actor;

// Base of every actor in a world view (players and NPCs): the world view it lives in, the actor
// it interacts with, its hitsplats, health bars and spot animations.
public abstract class ActorBase extends LinkedNode implements Actor {
	// While set, events are not posted but remembered in deferredEventFlags (bit 2: animation).
	static boolean deferEvents;
	int deferredEventFlags;
	// Index of the actor this one interacts with (read * -206286905); -1 for none.
	int interactingIndex = -1 * -267468297;
	// Encoded world view id (see sceneOf).
	int sceneId;
	// Up to four hitsplats, the oldest replaced first.
	final int[] hitTypes = new int[4];
	final int[] hitValues = new int[4];
	final int[] hitExtraTypes = new int[4];
	final int[] hitExtraValues = new int[4];
	final int[] hitCycles = new int[4];
	int hitCount;
	// Health bars by bar type: start cycle, duration (speed), start value, end value.
	final java.util.Map<Integer, int[]> healthBars = new java.util.HashMap<>();
	// Spot animations by slot: id, height, delay.
	final java.util.Map<Integer, int[]> spotAnims = new java.util.HashMap<>();

	static Scene sceneOf(ActorBase actor, byte guard) {
		// Takes the actor as an argument rather than using this, and resolves its stored sceneId
		// through Scene.getByIndex.
		return Scene.getByIndex(actor.sceneId * 666159709);
	}

	// Called after interactingIndex was written; the index is read where it is used, so nothing
	// derived from it is kept here.
	void onInteractingChanged(int guard) {
	}

	// A hitsplat shown from cycle + delay.
	void addHitsplat(int type, int value, int extraType, int extraValue, int cycle, int delay, byte guard) {
		// hitCount only grows, and modulo 4 picks the slot. The fifth hitsplat (hitCount 4)
		// therefore lands in slot 0 and overwrites the oldest one.
		int slot = this.hitCount % 4;
		this.hitTypes[slot] = type;
		this.hitValues[slot] = value;
		this.hitExtraTypes[slot] = extraType;
		this.hitExtraValues[slot] = extraValue;
		// Stores the cycle at which the hitsplat becomes visible, not the cycle it was added:
		// cycle 100 with delay 5 stores 105.
		this.hitCycles[slot] = cycle + delay;
		++this.hitCount;
	}

	void addHealthBar(int type, int cycle, int duration, int delay, int start, int end, int guard) {
		// A new bar of the same type replaces the old entry. For example, cycle 200 with delay 10
		// and duration 30 stores {210, 30, start, end}.
		this.healthBars.put(type, new int[] { cycle + delay, duration, start, end });
	}

	void removeHealthBar(int type, int guard) {
		// Removing a type that has no bar leaves the map unchanged.
		this.healthBars.remove(type);
	}

	// Near-copies of the three above under the names ActorEntity uses for its players.
	void startEffect(int type, int value, int extraType, int extraValue, int cycle, int delay, byte guard) {
		this.addHitsplat(type, value, extraType, extraValue, cycle, delay, guard);
	}

	void startTimedEffect(int type, int cycle, int duration, int delay, int start, int end, int guard) {
		this.addHealthBar(type, cycle, duration, delay, start, end, guard);
	}

	void update(int type, int guard) {
		this.removeHealthBar(type, guard);
	}

	// Spot animation in a slot; id -1 clears the slot.
	void setRect(int slot, int id, int height, int delay, byte guard) {
		// Only -1 clears the slot. Any other id, including other negative ones, is stored and
		// replaces the slot's previous entry.
		if (id == -1) {
			this.spotAnims.remove(slot);
		} else {
			this.spotAnims.put(slot, new int[] { id, height, delay });
		}
	}
}
