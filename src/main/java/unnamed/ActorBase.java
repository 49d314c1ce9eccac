package unnamed;

import net.runelite.api.Actor;

// Base of every actor in a world view (players and NPCs): the world view it lives in, its speed,
// spot effects and the interaction rectangle.
public abstract class ActorBase extends LinkedNode implements Actor {
	// While set, events are not posted but remembered in deferredEventFlags (bit 2: animation).
	static boolean deferEvents;
	int deferredEventFlags;
	int speed;
	// Encoded world view id (see sceneOf).
	int sceneId;
	int effectId, effectHeight, effectDelay, effectCycle, effectEndCycle, effectSlot;
	int rectMinX, rectMinY, rectMaxX, rectMaxY;
	int updateValue;

	static Scene sceneOf(ActorBase actor, byte guard) {
		return Scene.getByIndex(actor.sceneId * 666159709);
	}

	// Called after the speed was set (ActorEntity.setState); nothing derived from the speed is
	// kept here, the movement code reads it directly.
	void refresh(int guard) {
	}

	void update(int value, int guard) {
		this.updateValue = value;
	}

	void startEffect(int id, int height, int delay, int slot, int cycle, int duration, byte guard) {
		this.effectId = id;
		this.effectHeight = height;
		this.effectDelay = delay;
		this.effectSlot = slot;
		this.effectCycle = cycle + delay;
		this.effectEndCycle = cycle + delay + duration;
	}

	void startTimedEffect(int id, int cycle, int height, int delay, int slot, int duration, int guard) {
		this.startEffect(id, height, delay, slot, cycle, duration, (byte) 0);
	}

	void setRect(int minX, int minY, int maxX, int maxY, byte guard) {
		this.rectMinX = minX;
		this.rectMinY = minY;
		this.rectMaxX = maxX;
		this.rectMaxY = maxY;
	}
}
