/*
 * Queues script events that fire an item widget's send action, and sets an actor's current
 * animation sequence. reset and setLevel each build a ScriptEvent holding this item and its
 * sendAction, then hand it to the current ScriptEventRunner. setAnimation uses the sequence
 * definitions' restart mode and priority to decide whether a request restarts, is ignored, or
 * replaces the playing animation, and posts an AnimationChanged event on replacement.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

final class ItemSendAction implements ListLookup {
	final Widget2 item;

	@Override
	public void reset() {
		// Nothing is queued when the item has no send action, so such items ignore this call.
		if (Widget2.getActions(this.item, -901159640).sendAction != null) {
			final ScriptEvent builder = new ScriptEvent();
			builder.setItem(this.item, -911678271);
			builder.setAction(Widget2.getActions(this.item, -901159640).sendAction, 20697632);
			ScriptEventRunner.current((byte) -31).enqueue(builder);
		}
	}

	@Override
	public void setLevel(final int level) {
		try {
			if (Widget2.getActions(this.item, -901159640).sendAction != null) {
				// For this one level value the method returns before any event is built.
				if (level == 636783117)
					return;
				final ScriptEvent builder = new ScriptEvent();
				builder.setItem(this.item, -911678271);
				builder.setAction(
						Widget2.getActions(this.item, -901159640).sendAction,
						414430673);
				ScriptEventRunner.current((byte) -49).enqueue(builder);
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("em.ao(").append(')').toString());
		}
	}

	static final int ITEM_FLAG = 24624;
	public static final int TIMEOUT_MS = 5000;
	public static final int ACTION_ID = 74;
	public static final int PRIORITY = 10;

	ItemSendAction(final Widget2 item) {
		super();
		this.item = item;
	}

	static void setAnimation(final Location actor, final int animationId, final int delay,
			final int guard) {
		try {
			// The same animation was requested again, so the sequence's restart mode decides what
			// is reset, and the method returns without posting an event; a repeat request for -1
			// falls through to the replacement path below.
			if (-2046318331 * actor.animation == animationId) {
				if (guard == 1230592598)
					return;
				if (-1 != animationId) {
					if (guard == 1230592598)
						throw new IllegalStateException();
					final int restartMode = DefinitionLoader
							.getSequence(animationId, 2128662420).restartMode * 1474348511;
					// Mode 1 restarts playback from frame zero with the new delay; mode 2 only
					// resets the loop count and leaves the current frame running.
					if (1 == restartMode) {
						if (guard == 1230592598)
							throw new IllegalStateException();
						actor.animationFrame = 0;
						actor.animationFrameCycle = 0;
						actor.animationDelay = -582287651 * delay;
						actor.animationLoopCount = 0;
					}
					if (2 == restartMode) {
						actor.animationLoopCount = 0;
					}
					return;
				}
			}
			if (animationId != -1) {
				if (guard == 1230592598)
					throw new IllegalStateException();
				if (-1 != actor.animation * -2046318331) {
					if (guard == 1230592598)
						throw new IllegalStateException();
					// A new animation whose sequence priority is lower than the playing one's is
					// dropped and the playing animation keeps running; equal or higher priority
					// replaces it.
					if (DefinitionLoader.getSequence(animationId,
							704055504).priority * 61351155 < DefinitionLoader
									.getSequence(-2046318331 * actor.animation,
											497400919).priority * 61351155)
						return;
					if (guard == 1230592598)
						return;
				}
			}
			actor.animation = animationId * -964969523;
			int unusedIndex = -1;
			final ActorBase base = actor;
			notify: {
				// These NPC ids post no animation event.
				if (base instanceof NpcEntity) {
					switch (((NpcEntity) base).getId()) {
					case 8615:
					case 8616:
					case 8617:
					case 8618:
					case 8619:
					case 8620:
					case 8621:
					case 8622:
						break notify;
					default:
						break;
					}
				}
				// While events are deferred, bit 2 of the flags records the change instead of
				// posting it now.
				if (ActorBase.deferEvents)
					base.deferredEventFlags |= 2;
				else {
					final AnimationChanged changed = new AnimationChanged();
					changed.setActor(base);
					ClientHolder.instance.getCallbacks().post(changed);
				}
			}
			// Each replacement starts at frame zero and stores the actor's current path length
			// with it.
			actor.animationFrame = 0;
			actor.animationFrameCycle = 0;
			actor.animationDelay = -582287651 * delay;
			actor.animationLoopCount = 0;
			actor.animationPathLength = 1049168633 * actor.pathLength;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("em.ip(").append(')').toString());
		}
	}

	static void update(Location actor, int animationId, int delay, int guard) {
		setAnimation(actor, animationId, delay, guard);
	}
}
