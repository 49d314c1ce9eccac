/*
 * Keeps the state shared by a group of PlayerEntity actors and copies each change onto every actor
 * in the actors list. createActor, createActor2 and createActorNoPrivate build a new actor from
 * the stored buffer, angle, speed, move mode, position and names. addActor and removeActor post
 * spawn and despawn events through the client callbacks around the list change. Movement methods
 * turn the shared world position into scene-local coordinates using each actor's own Scene base,
 * then either place or walk the actor. markRemoved or a refreshState method captures position
 * state into packedPosition, and moveTo or sendStateFinal later hands it back. Chat methods write
 * overhead text on the actors and add one line to the chat log.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * One entity shared by a group of PlayerEntity instances. Position, names, speed, level, move mode and
 * the appearance buffer live here and are pushed to every actor in the list. Setters loop over the
 * whole list, so with an empty list only the entity itself changes. List elements are cast to
 * PlayerEntity or ActorBase, so only PlayerEntity instances belong in it. Methods with a try block rethrow
 * runtime exceptions through ErrorWrapper, tagged with the method.
 */
public class ActorEntity {
	/**
	 * Filled from position.obtainState by markRemoved and the refreshState methods, and passed
	 * back, scaled, to position.applyState by moveTo and sendStateFinal. Those two then overwrite
	 * it with a fixed constant. isActive and isUnassignedCheck compare its scaled value with -1.
	 */
	int packedPosition;
	/**
	 * Stored scaled by the level setters, setInteracting and updatePoses, then read back with
	 * another multiplier to set each actor's basePose and, for idle actors, pose.
	 */
	int level;
	/**
	 * Shared position: x and y, each scaled, become scene-local coordinates per actor, and state
	 * is copied into every actor's positionState.
	 */
	PositionState position;
	/**
	 * Within this class the reset methods are the only ones that touch this, and they set it to 0.
	 */
	byte updateFlags;
	/**
	 * Raw list whose elements are cast to PlayerEntity or ActorBase. The constructor creates it
	 * with capacity 1. clear, release and the other bulk removals post no PlayerDespawned, while
	 * removeActor does.
	 */
	final ArrayList actors;
	/**
	 * Last appearance buffer handed in; new actors read it when it is not null and skip the read
	 * when it is null.
	 */
	Buffer buffer;
	static final int SLOT_LIMIT = 12;
	public static final int MASK = 31;
	/**
	 * Copied, scaled, into a new actor's pose; the reset methods and the constructor set it to 0.
	 */
	int angle;
	/**
	 * Stored scaled; the scaled value is compared with client.focusedGroup and
	 * client.localPlayerIndex and returned by getIndex.
	 */
	int groupId;
	/**
	 * Copied, scaled, into each actor's interactingIndex, both at creation and by setSpeed and
	 * setSpotAnim.
	 */
	int speed;
	static int counter;
	/**
	 * The constructor fills all three slots with empty strings. The name setters keep a copy and
	 * give each actor its own copy. The creation methods instead hand this same array to the new
	 * actor, so that actor shares it until the next name setter runs.
	 */
	String[] names;
	static ResourceCache cache;
	static final int KIND = 2;
	/**
	 * Goes into a new actor's moveModes[0]; the reset methods set it to MoveMode.DEFAULT.
	 */
	MoveSpeed appearance;

	/**
	 * Writes the same field as setPositionState2 and setLevel; getLevel and getState2 read it back
	 * with their own multiplier.
	 */
	void setPositionState(int x) {
		this.position.state = x * 563750721;
	}

	/**
	 * Empties the list and drops the buffer without posting a PlayerDespawned for the actors
	 * removed.
	 */
	void resetBuffer(int playerId) {
		try {
			this.buffer = null;
			this.actors.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ao(" + ')');
		}
	}

	/**
	 * The returned actor is not put into actors, so later setters and events reach it only after
	 * it is passed to addActor.
	 */
	public static PlayerEntity createActor(ActorEntity entity, int playerId, Scene scene, int guard) {
		if(entity == null) {
			entity.createActor2(playerId, scene, playerId);
		}

		try {
			var deadName = new PlayerEntity(playerId);
			if(null != entity.buffer) {
				// When a buffer is present, the read runs only for a guard below -1808389522. Any
				// other guard throws IllegalStateException, which ErrorWrapper then wraps.
				if (guard >= -1808389522) {
					throw new IllegalStateException();
				}

				deadName.read(entity.buffer, 1602470721);
			}

			deadName.pose = entity.angle * 1880152137;
			deadName.interactingIndex = -1477766069 * entity.speed;
			// Called right after interactingIndex is set; createActorNoPrivate skips this call.
			deadName.onInteractingChanged(-1);
			deadName.moveModes[0] = entity.appearance;
			deadName.positionState = -1602441367 * entity.position.state;
			deadName.sceneId = scene.worldId * -1637260285;
			deadName.names = entity.names;
			// Scene-local position is the scaled world coordinate minus the scaled scene base.
			// Example: a world x of 3200 with a base of 3136 places the actor at local x 64.
			deadName.setPosition(entity.position.x * -1391372025 - 1702914355 * scene.baseX, 885260401 * entity.position.y - scene.baseY * -1095873273, 1324379072);
			return deadName;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.aq(" + ')');
		}
	}

	/**
	 * Every actor gets the same current client.cycle as its start time, so the effect starts
	 * together on all of them.
	 */
	void notifyActors(int first, int second, int third, int fourth, int fifth) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).startEffect(first, second, third, fourth, client.cycle * -1542355843, fifth, (byte)108);
			}

	}

	/**
	 * Stores the speed, then sets each actor's interactingIndex and calls onInteractingChanged,
	 * which setSpeed and setSpeed2 do not call.
	 */
	public static void setSpotAnim(ActorEntity deadNames, int newState, byte guard) {
		if( deadNames == null) {
			deadNames.updatePoses(newState, guard);
			return;
		}

		try {
			deadNames.speed = 138364293 * newState;

			for(int i = 0; i < deadNames.actors.size(); ++i) {
				// For a non-empty list, guard must be above 76. With no actors this check is never
				// reached, so any guard only updates speed.
				if (guard <= 76) {
					throw new IllegalStateException();
				}

				((ActorBase)deadNames.actors.get(i)).interactingIndex = -267468297 * newState;
				((ActorBase)deadNames.actors.get(i)).onInteractingChanged(-1);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.aj(" + ')');
		}
	}

	/**
	 * Passes value to every actor's update, with the same loop as notifyTypes and notifyType.
	 */
	void updateActors(int value) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).update(value, 246157192);
			}

	}

	void setPositionState2(int x) {
		this.position.state = x * 563750721;
	}

	/**
	 * Gives the same answer as isUnassignedCheck, except that guard 1342351555 turns a true result
	 * into an exception.
	 */
	boolean isActive(int guard) {
		try {
            boolean bln;
            if (this.packedPosition * 929385457 == -1) {
                if (guard == 1342351555) {
                    throw new IllegalStateException();
                }

                bln = true;
            } else {
                bln = false;
            }

            return bln;
        } catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.av(" + ')');
		}
	}

	/**
	 * Captures the current position state so that a later moveTo or sendStateFinal can apply it.
	 */
	void markRemoved(short guard) {
		try {
			this.packedPosition = this.position.obtainState(-1598639908) * -676444911;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.am(" + ')');
		}
	}

	/**
	 * Applies the captured state with first and second, then overwrites packedPosition with a
	 * constant. A second call without a fresh capture therefore passes that constant instead.
	 */
	void moveTo(int first, int second, int guard) {
		try {
			this.position.applyState(this.packedPosition * 929385457, first, second, (byte)-86);
			this.packedPosition = 676444911;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.aa(" + ')');
		}
	}

	/**
	 * Every current actor reads the same Buffer object. Actors added later get it only through the
	 * creation methods.
	 */
	public static void setBuffer(ActorEntity entity, Buffer buf) {
		if( entity == null) {
			entity.refreshState3();
		}

			entity.buffer = buf;

			for(int i = 0; i < entity.actors.size(); ++i) {
				((PlayerEntity)entity.actors.get(i)).read(entity.buffer, 1602470721);
			}

	}

	/**
	 * Moves every actor toward the shared position without any guard check; updateMoveMode does
	 * the same work only when guard is 75.
	 */
	public static void updateMovement(ActorEntity entity, MoveMode newMoveMode) {
		if( entity == null) {
			entity.isUnassignedCheck();
		}

			for(int i = 0; i < entity.actors.size(); ++i) {
				PlayerEntity actor = (PlayerEntity)entity.actors.get(i);
				Scene scene = ActorBase.sceneOf(actor, (byte)1);

				// Each actor may sit in a different Scene, so the local target is computed per
				// actor from that actor's base.
				int targetX = entity.position.x * -1391372025 - 1702914355 * scene.baseX;
				int targetY = entity.position.y * 885260401 - -1095873273 * scene.baseY;

				MoveMode moveMode = newMoveMode;
				int lowerBound = -939951997;
				int upperBound = 6743016;
				// Actors near the scene edge are placed directly instead of moving
				if(scene.worldId * 2085597975 == -1 && 1401016197 * client.focusedGroup == entity.groupId * 381846483 &&
						(ViewState.mode == ViewMode.NORMAL && (1935452939 * actor.localX < 1536 ||
								actor.localY * 1785639253 < 1536 ||
								actor.localX * 1935452939 >= 11776 ||
								1785639253 * actor.localY >= 11776))) {
					// This happens only when the scaled worldId is -1, the focused group is this
					// group and the view is NORMAL. Example: a scaled local position of (1000,
					// 5000) is placed directly, while (5000, 5000) keeps the requested mode.
					moveMode = MoveMode.INSTANT;
				}

				// Set before the position changes, for both the INSTANT and the moving branch.
				actor.positionState = entity.position.state * -1602441367;
				if(MoveMode.INSTANT == moveMode) {
					// INSTANT jumps with setPosition; any other mode walks the actor through its
					// scene with moveTo.
					actor.setPosition(targetX, targetY, 1324379072);
				} else {
					actor.moveTo(scene, targetX, targetY, moveMode, 698352797);
				}
			}

	}

	/**
	 * The spawn event is queued with postDeferred before the add, outside the try block, so only a
	 * failure of the add is wrapped.
	 */
	void addActor(PlayerEntity playerId, int guard) {
		this.onSpawn(playerId);

		try {
			this.actors.add(playerId);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ae(" + ')');
		}
	}

	/**
	 * Starts a timed effect on every actor with first to fifth and the current client cycle; sixth
	 * is not passed on.
	 */
	public static void updateBar(ActorEntity entity, int first, int second, int third, int fourth, int fifth, int sixth) {
		if( entity == null) {
			entity.notifyEffects(first, first, first, first, first, first);
		}

		try {
			for(int i = 0; i < entity.actors.size(); ++i) {
				((ActorBase)entity.actors.get(i)).startTimedEffect(first, client.cycle * -1542355843, second, third, fourth, fifth, -841363881);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ay(" + ')');
		}
	}

	/**
	 * Writes position.state, the same store as setPositionState, and leaves the level field alone.
	 */
	void setLevel(int value, int guard) {
		try {
			this.position.state = 563750721 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ax(" + ')');
		}
	}

	public static void setForcedMovement(ActorEntity entity, int playerId, int value, byte first, byte second, byte third, byte fourth, int guard) {
		if(entity == null) {
			entity.setTint(playerId, playerId, first, first, first, first, playerId);
			return;
		}

		try {
			for(int i = 0; i < entity.actors.size(); ++i) {
				// guard -1618527891 returns before the first actor changes. setTint writes
				// overlayStart and overlayEnd and blends the tint, whereas this writes tintStart
				// and tintEnd and sets the tint.
				if (guard == -1618527891) {
					return;
				}

				PlayerEntity actor = (PlayerEntity)entity.actors.get(i);
				actor.tintStart = -1230209701 * playerId;
				actor.tintEnd = -555971031 * value;
				actor.tint.set(first, second, third, fourth);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.az(" + ')');
		}
	}

	/**
	 * Same placement rule as updateMovement. For a non-empty list any guard other than 75 ends the
	 * call at the first actor: it throws in most places and returns in the NORMAL branch.
	 */
	void updateMoveMode(MoveMode newMoveMode, byte guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard != 75) {
					throw new IllegalStateException();
				}

				PlayerEntity actor = (PlayerEntity)this.actors.get(i);
				Scene scene = ActorBase.sceneOf(actor, (byte)1);

				int targetX = this.position.x * -1391372025 - 1702914355 * scene.baseX;
				int targetY = this.position.y * 885260401 - -1095873273 * scene.baseY;

				MoveMode moveMode = newMoveMode;
				int lowerBound = 1536;
				int upperBound = 11776;
				// Actors near the scene edge are placed directly instead of moving
				if(scene.worldId * 2085597975 == -1 && 1401016197 * client.focusedGroup == this.groupId * 381846483) {

					if (guard != 75) {
						throw new IllegalStateException();
					}

					if(ViewState.mode == ViewMode.NORMAL) {

						if (guard != 75) {
							return;
						}

						// Each nested test is one clause of the edge rule, checked on scaled local
						// values. A local x below 1536, a local y below 1536, a local x of 11776
						// or more, or a local y of 11776 or more gives INSTANT.
						if(1935452939 * actor.localX >= 1536) {
							if (guard != 75) {
								throw new IllegalStateException();
							}

							if(1785639253 * actor.localY >= 1536) {
								if (guard != 75) {
									throw new IllegalStateException();
								}

								if(1935452939 * actor.localX < 11776) {
									if (guard != 75) {
										throw new IllegalStateException();
									}

									if(1785639253 * actor.localY >= 11776) {
										if (guard != 75) {
											throw new IllegalStateException();
										}

										moveMode = MoveMode.INSTANT;
									}
								} else {
									moveMode = MoveMode.INSTANT;
								}
							} else {
								moveMode = MoveMode.INSTANT;
							}
						} else {
							moveMode = MoveMode.INSTANT;
						}
					}
				}

				actor.positionState = this.position.state * -1602441367;
				if(MoveMode.INSTANT == moveMode) {
					if (guard != 75) {
						throw new IllegalStateException();
					}

					actor.setPosition(targetX, targetY, 1324379072);
				} else {
					// A non-INSTANT mode is passed on so that the actor walks to the target.
					actor.moveTo(scene, targetX, targetY, moveMode, -1383801875);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.aw(" + ')');
		}
	}

	/**
	 * Posts PlayerDespawned at once with post, unlike the deferred spawn event, and before
	 * removing. ArrayList.remove uses equals, so an actor missing from the list still triggers the
	 * event.
	 */
	void removeActor(PlayerEntity actor, int guard) {
		this.offSpawnNotify(actor);

		try {
			this.actors.remove(actor);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.af(" + ')');
		}
	}

	/**
	 * A leading '~' marks hidden text. The tilde is stripped and the chat line goes out for any
	 * group; without it, only this group's matching the local player index gives a line. Example:
	 * "~hi" shows "hi" as hidden. An empty string fails at charAt(0).
	 */
	void setOverheadText(String playerId, int guard) {
		try {
            boolean bln;
            if (playerId.charAt(0) == '~') {
                if (guard <= -897098907) {
                    throw new IllegalStateException();
                }

                bln = true;
            } else {
                bln = false;
            }

            boolean hidden = bln;
			if(hidden) {
				if (guard <= -897098907) {
					throw new IllegalStateException();
				}

				playerId = playerId.substring(1);
			}

			NameKey deadNameKey = null;

			// For a non-empty list, a guard at or below -897098907 returns before any actor
			// changes.
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard <= -897098907) {
					return;
				}

				PlayerEntity deadActor = (PlayerEntity)this.actors.get(i);
				deadActor.overheadAuto = false;
				deadActor.overheadColor = 0;
				deadActor.overheadEffect = 0;
				deadActor.overheadCycle = -2029076710;
				deadActor.overheadText = playerId;
				deadActor.resetOverhead(-1);
				// Keeps the name of the last actor only. It is null when the list is empty or the
				// last actor has no name, and then no chat line is added.
				deadNameKey = deadActor.name;
			}

			if(null == deadNameKey) {
				if (guard <= -897098907) {
					return;
				}

				return;
			}

			if(!hidden) {

				if (guard <= -897098907) {
					throw new IllegalStateException();
				}

				// Both sides are compared scaled; for text without the tilde, any other group ends
				// the call with no chat line.
				if(this.groupId * 381846483 != 1020825481 * client.localPlayerIndex) {
					return;
				}

				if (guard <= -897098907) {
					throw new IllegalStateException();
				}
			}

			// Adds a type-2 chat line under the last actor's name, carrying the text without its
			// tilde.
			SceneUtil.addMessage(2, deadNameKey.getName(-913121415), playerId, (byte) -10);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.al(" + ')');
		}
	}

	/**
	 * Sets the level and copies it into each actor's basePose. Only actors whose scaled poseFrame
	 * is 0 also get pose and resetPose, so the others keep their current pose.
	 */
	public static void setLevel(ActorEntity entity, int value) {
		if( entity == null) {
			entity.notifyActors(value, value, value, value, value);
			return;
		}

		entity.level = -1665610245 * value;

		for(int i = 0; i < entity.actors.size(); ++i) {
			PlayerEntity deadActor2 = (PlayerEntity)entity.actors.get(i);
			deadActor2.basePose = 1749760651 * entity.level;
			if(deadActor2.poseFrame * 1727033741 == 0) {
				deadActor2.pose = entity.level * 947254133;
				deadActor2.resetPose(-1976818652);
			}
		}

	}

	/**
	 * For a non-empty list, only guard 1 lets effects start; any other guard returns before the
	 * first actor.
	 */
	void addHit(int first, int second, int third, int fourth, int fifth, byte guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard != 1) {
					return;
				}

				((ActorBase)this.actors.get(i)).startEffect(first, second, third, fourth, -1542355843 * client.cycle, fifth, (byte) 100);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ac(" + ')');
		}
	}

	/**
	 * Reads position.state with the same multiplier as getState2; getState3 uses a different one.
	 */
	int getLevel(int guard) {
		try {
			return this.position.state * 458647745;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ap(" + ')');
		}
	}

	/**
	 * For a non-empty list, guard must be below -1398013780 or the call throws at the first actor.
	 */
	void clearBar(int value, int guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard >= -1398013780) {
					throw new IllegalStateException();
				}

				((ActorBase)this.actors.get(i)).update(value, 1306805391);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ak(" + ')');
		}
	}

	/**
	 * Throws on a null array. Each actor gets its own copy, so changing one actor's names does not
	 * affect the others or this entity.
	 */
	void setNames(String[] name) {
			this.names = Arrays.copyOf(name, name.length);

			for(int i = 0; i < this.actors.size(); ++i) {
				((PlayerEntity)this.actors.get(i)).names = Arrays.copyOf(name, name.length);
			}

	}

	/**
	 * Sets packedPosition from value and returns angle, level and speed to the constructor's
	 * starting values. It keeps the actors list and names.
	 */
	void reset(int value) {
			this.packedPosition = -676444911 * value;
			this.angle = 0;
			this.level = 1665610245;
			this.speed = -138364293;
			this.updateFlags = 0;
			this.appearance = MoveMode.DEFAULT;
			this.buffer = null;
	}

	/**
	 * Adds without posting PlayerSpawned, unlike addActor.
	 */
	void add(PlayerEntity actor) {
			this.actors.add(actor);
	}

	void setActions(String[] names, byte guard) {
		try {
			this.names = Arrays.copyOf(names, names.length);

			for(int i = 0; i < this.actors.size(); ++i) {
				((PlayerEntity)this.actors.get(i)).names = Arrays.copyOf(names, names.length);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ah(" + ')');
		}
	}

	/**
	 * Passes the four values to every actor's setRect.
	 */
	void addEffect(int first, int second, int third, int fourth, byte guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).setRect(first, second, third, fourth, (byte)77);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.at(" + ')');
		}
	}

	/**
	 * Same as clearAllAgain and resetBuffer: no despawn events are posted.
	 */
	void clearAll() {
			this.buffer = null;
			this.actors.clear();
	}

	void clearAllAgain() {
			this.buffer = null;
			this.actors.clear();
	}

	public static void notifyCoords(ActorEntity entity, int first, int second, int third, int fourth, int fifth) {
		if( entity == null) {
			entity.setSequence(first, first, first);
		}

		for(int i = 0; i < entity.actors.size(); ++i) {
			((ActorBase)entity.actors.get(i)).startTimedEffect(first, client.cycle * -1542355843, second, third, fourth, fifth, -1076858003);
		}

	}

	void setNames2(String[] name) {
		this.names = Arrays.copyOf(name, name.length);

		for(int i = 0; i < this.actors.size(); ++i) {
			((PlayerEntity)this.actors.get(i)).names = Arrays.copyOf(name, name.length);
		}

	}

	/**
	 * Builds a fresh array of the 17 constants TYPE_0 through TYPE_16 on each call, so a caller
	 * may change it without affecting others.
	 */
	static ActorType[] getTypes(int guard) {
		try {
			return new ActorType[]{ActorType.TYPE_0, ActorType.TYPE_1, ActorType.TYPE_2, ActorType.TYPE_3, ActorType.TYPE_4, ActorType.TYPE_5, ActorType.TYPE_6, ActorType.TYPE_7, ActorType.TYPE_8, ActorType.TYPE_9, ActorType.TYPE_10, ActorType.TYPE_11, ActorType.TYPE_12, ActorType.TYPE_13, ActorType.TYPE_14, ActorType.TYPE_15, ActorType.TYPE_16};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.af(" + ')');
		}
	}

	// Shows the message over each actor's head and adds it to the chat log
	void sendMessage(int style, ChatSettings settings, boolean auto, String message, byte[] colorIndices) {
		// Both values stay unset until an actor actually receives the text; the chat log step
		// below depends on them.
		boolean hasSent = false;
		String playerName = null;

		PlayerEntity chatColor;
		for(int i = 0; i < this.actors.size(); ++i) {
			chatColor = (PlayerEntity)this.actors.get(i);
			if (chatColor.name != null && null != chatColor.appearance) {
				boolean skip = false;
				String playerId;
				// With checkIgnore set, actors whose name is on the ignore list are skipped. Text
				// is shown only while the scaled chatMode is 0 and the actor is not hidden.
				if(settings.checkIgnore && ClientConfig.instance.ignores.contains(chatColor.name, (byte) -46)) {
					skip = true;
				}

				if(!skip && 0 == client.chatMode * -1212116184 && !chatColor.hidden) {
					hasSent = true;
					playerId = chatColor.name.getName(162748000);
					playerName = playerId;
					chatColor.overheadText = message.trim();
					// Example: style 0x0305 gives colour 3 from bits 8 and up and effect 5 from
					// the low byte, each stored scaled.
					chatColor.overheadColor = -1375177497 * (style >> 8);
					chatColor.overheadEffect = (style & 0xff) * 1987600857;
					chatColor.overheadCycle = -2029076710;
					// The array is allocated only for 1 to 8 indices; more than 8 indices, none,
					// or null give no colours.
					chatColor.overheadColors = colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8?new int[colorIndices.length]:null;

					l1:{
						if (colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8) {
							for (int i3 = 0; i3 < colorIndices.length; i3++) {
								// A single index outside ByteMap.values drops the whole array, not
								// just that entry; for example {1, -2} gives null.
								if (colorIndices[i3] < 0 || colorIndices[i3] >= ByteMap.values.length) {
									chatColor.overheadColors = null;
									break l1;
								}
								chatColor.overheadColors[i3] = ByteMap.values[colorIndices[i3]];
							}
						} else {
							chatColor.overheadColors = null;
						}

					}

					chatColor.overheadAuto = auto;
					// Marks text from other players when ignore checks are on, a highlight string
					// is set, and the lower-cased message does not contain it.
					chatColor.overheadMarked = chatColor != LocalPlayerHolder.localPlayer && settings.checkIgnore && (!client.highlightText.isEmpty() && message.toLowerCase().indexOf(client.highlightText) == -1);
				}
			}
		}

		// The log gets one line for the whole group, under the last actor that received the text.
		if(hasSent && playerName != null) {
			int info;
			// Example: privileged with auto gives type 91; not privileged and not auto gives type
			// 2.
			if(settings.privileged) {
				info = auto ? 91 : 1;
			} else {
				info = auto ? 90 : 2;
			}

			// When the scaled iconIndex is not -1, an image tag for it is put in front of the
			// name.
			if(-1 != settings.iconIndex * 145139249) {
				SceneUtil.addMessage(info, StringFormatter.imageTag(145139249 * settings.iconIndex, -254872033) + playerName, message, (byte)51);
			} else {
				SceneUtil.addMessage(info, playerName, message, (byte)-87);
			}
		}

	}

	/**
	 * Removes without posting PlayerDespawned, unlike removeActor.
	 */
	void detachActor(PlayerEntity actor) {
			this.actors.remove(actor);
	}

	/**
	 * Queues the event with postDeferred instead of posting it during the call.
	 */
	public void onSpawn(PlayerEntity actor) {
		ClientHolder.instance.getCallbacks().postDeferred(new PlayerSpawned(actor));
	}

	void clearActors() {
			this.actors.clear();
	}

	/**
	 * Posts the event at once, unlike onSpawn.
	 */
	public void offSpawnNotify(PlayerEntity actor) {
		ClientHolder.instance.getCallbacks().post(new PlayerDespawned(actor));
	}

	/**
	 * Same steps as sendMessage, with its own scaling of client.chatMode and without
	 * resetOverhead.
	 */
	void sendMessage2(int style, ChatSettings settings, boolean auto, String message, byte[] colorIndices) {
		boolean hasSent = false;
		String playerName = null;

		PlayerEntity chatColor;
		for(int i = 0; i < this.actors.size(); ++i) {
			chatColor = (PlayerEntity)this.actors.get(i);
			if (chatColor.name != null && null != chatColor.appearance) {
				boolean skip = false;
				String playerId;
				if(settings.checkIgnore && ClientConfig.instance.ignores.contains(chatColor.name, (byte) -59)) {
					skip = true;
				}

				if(!skip && 0 == client.chatMode * 549071959 && !chatColor.hidden) {
					hasSent = true;
					playerId = chatColor.name.getName(-1950882255);
					playerName = playerId;
					chatColor.overheadText = message.trim();
					chatColor.overheadColor = -1375177497 * (style >> 8);
					chatColor.overheadEffect = (style & 0xff) * 1987600857;
					chatColor.overheadCycle = -2029076710;
					chatColor.overheadColors = colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8?new int[colorIndices.length]:null;

					l1:{
						if (colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8) {
							for (int i3 = 0; i3 < colorIndices.length; i3++) {
								if (colorIndices[i3] < 0 || colorIndices[i3] >= ByteMap.values.length) {
									chatColor.overheadColors = null;
									break l1;
								}
								chatColor.overheadColors[i3] = ByteMap.values[colorIndices[i3]];
							}
						} else {
							chatColor.overheadColors = null;
						}

					}

					chatColor.overheadAuto = auto;
					chatColor.overheadMarked = chatColor != LocalPlayerHolder.localPlayer && settings.checkIgnore && (!client.highlightText.isEmpty() && message.toLowerCase().indexOf(client.highlightText) == -1);
				}
			}
		}

		if(hasSent && playerName != null) {
			int info;
			if(settings.privileged) {
				info = auto ? 91 : 1;
			} else {
				info = auto ? 90 : 2;
			}

			if(-1 != settings.iconIndex * 145139249) {
				SceneUtil.addMessage(info, StringFormatter.imageTag(145139249 * settings.iconIndex, -812216597) + playerName, message, (byte)27);
			} else {
				SceneUtil.addMessage(info, playerName, message, (byte)-54);
			}
		}

	}

	/**
	 * Like createActor2, but with no guard check and no onInteractingChanged call after
	 * interactingIndex is set.
	 */
	PlayerEntity createActorNoPrivate(int id, Scene scene) {
		PlayerEntity deadPlayer = new PlayerEntity(id);
		if(null != this.buffer) {
			deadPlayer.read(this.buffer, 1602470721);
		}

		deadPlayer.pose = this.angle * 1880152137;
		deadPlayer.interactingIndex = -1477766069 * this.speed;
		deadPlayer.moveModes[0] = this.appearance;
		deadPlayer.positionState = -1602441367 * this.position.state;
		deadPlayer.sceneId = scene.worldId * -1637260285;
		deadPlayer.names = this.names;
		deadPlayer.setPosition(this.position.x * -1391372025 - 1702914355 * scene.baseX, 885260401 * this.position.y - scene.baseY * -1095873273, 1324379072);
		return deadPlayer;
	}

	/**
	 * True when the scaled packedPosition equals -1.
	 */
	boolean isUnassignedCheck() {
		return this.packedPosition * 929385457 == -1;
	}

	boolean isUnassigned2() {
		return this.packedPosition * 697071564 == -1;
	}

	/**
	 * Same capture as markRemoved and refreshState3.
	 */
	void refreshState2() {
		this.packedPosition = this.position.obtainState(414489602) * -676444911;
	}

	/**
	 * Throws on a null array; each actor gets its own copy.
	 */
	public static void setNamesStatic(ActorEntity entity, String[] names) {
		if( entity == null) {
			entity.getState2();
		}

			entity.names = Arrays.copyOf(names, names.length);

			for(int i = 0; i < entity.actors.size(); ++i) {
				((PlayerEntity)entity.actors.get(i)).names = Arrays.copyOf(names, names.length);
			}

	}

	/**
	 * Start and end offsets are relative to each actor's scene-local target. Example: target x 64
	 * with startX 2 and endX 5 gives a start of 66 and an end of 69. The actor is then placed at
	 * the end point and forceMoveStep goes back to 0. For a non-empty list, guard must be above
	 * 1680164193.
	 */
	public static void setExactMove(ActorEntity entity, int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, int guard) {
		if( entity == null) {
			entity.setPathBounds(startX, startX, startX, startX, startX, startX, startX, startX);
			return;
		}

		try {
			for(int i = 0; i < entity.actors.size(); ++i) {
				if (guard <= 1680164193) {
					return;
				}

				PlayerEntity actor = (PlayerEntity)entity.actors.get(i);
				Scene scene = ActorBase.sceneOf(actor, (byte)1);
				int targetX = entity.position.x * -1391372025 - 1702914355 * scene.baseX;
				int targetY = entity.position.y * 885260401 - -1095873273 * scene.baseY;
				actor.forceMoveStartX = 1584576451 * (targetX + startX);
				actor.forceMoveStartY = -1781495375 * (targetY + startY);
				actor.forceMoveEndX = -106721111 * (endX + targetX);
				actor.forceMoveEndY = 784596103 * (endY + targetY);
				actor.forceMoveStartCycle = startCycle * -1269909141;
				actor.forceMoveEndCycle = endCycle * -1929402105;
				actor.forceMoveDirection = direction * -1098690239;
				actor.forceMoveStep = 0;
				actor.placeAt(-189656167 * actor.forceMoveEndX, -1797519049 * actor.forceMoveEndY, 1517175045);
				actor.positionState = -1602441367 * entity.position.state;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ad(" + ')');
		}
	}

	void refreshState3() {
		this.packedPosition = this.position.obtainState(-1418302566) * -676444911;
	}

	/**
	 * Same as moveTo, minus the exception wrapping.
	 */
	void sendStateFinal(int first, int second) {
		this.position.applyState(this.packedPosition * 929385457, first, second, (byte)-20);
		this.packedPosition = 676444911;
	}

	/**
	 * Same reset as reset, reset2 and resetEntity, reached through a static call.
	 */
	public static void setRegion(ActorEntity entity, int value, int guard) {
		if( entity == null) {
			entity.notifyIp2(value, value);
		}

		try {
			entity.packedPosition = -676444911 * value;
			entity.angle = 0;
			entity.level = 1665610245;
			entity.speed = -138364293;
			entity.updateFlags = 0;
			entity.appearance = MoveMode.DEFAULT;
			entity.buffer = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.an(" + ')');
		}
	}

	int getState2() {
		return this.position.state * 458647745;
	}

	int getState3() {
		return this.position.state * -1658968927;
	}

	/**
	 * Same setRect loop as addEffect, notifyRect and notifyRect2.
	 */
	void notifyAll2(int first, int second, int third, int fourth) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).setRect(first, second, third, fourth, (byte)3);
			}

	}

	void release(byte guard) {
		try {
			this.actors.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.as(" + ')');
		}
	}

	/**
	 * Hands each actor, with first and second, to ItemSendAction.update.
	 */
	void updateIp(int first, int second) {
			for(int i = 0; i < this.actors.size(); ++i) {
				ItemSendAction.update((PlayerEntity)this.actors.get(i), first, second, 223561596);
			}

	}

	/**
	 * Same as setBuffer, called on the instance.
	 */
	void setBuffer2(Buffer buf) {
			this.buffer = buf;

			for(int i = 0; i < this.actors.size(); ++i) {
				((PlayerEntity)this.actors.get(i)).read(this.buffer, 1602470721);
			}

	}

	/**
	 * Same result as sendMessage, except that it also calls resetOverhead right after the text is
	 * set. For a non-empty list, guard must be above 8 or the call ends at the first actor.
	 */
	void sendMessageChecked(int style, ChatSettings settings, boolean auto, String message, byte[] colorIndices, byte guard) {
		try {
			boolean hasSent = false;
			String playerName = null;

			PlayerEntity chatColor;
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard <= 8) {
					throw new IllegalStateException();
				}

				chatColor = (PlayerEntity)this.actors.get(i);
				if (chatColor.name != null) {

					if (guard <= 8) {
						throw new IllegalStateException();
					}

					if (null != chatColor.appearance) {
						if (guard <= 8) {
							throw new IllegalStateException();
						}

						boolean skip = false;
						String playerId;
						if(settings.checkIgnore) {
							if (guard <= 8) {
								return;
							}

							if(ClientConfig.instance.ignores.contains(chatColor.name, (byte)-50)) {
								if (guard <= 8) {
									throw new IllegalStateException();
								}

								skip = true;
							}
						}

						if(!skip) {
							if (guard <= 8) {
								throw new IllegalStateException();
							}

							if(0 == client.chatMode * 549071959 && !chatColor.hidden) {
								if (guard <= 8) {
									throw new IllegalStateException();
								}

								hasSent = true;
								playerId = chatColor.name.getName(-148388049);
								playerName = playerId;
								chatColor.overheadText = message.trim();
								// Runs after overheadText is set and before the colour, effect and
								// cycle are written.
								chatColor.resetOverhead(-1);
								chatColor.overheadColor = -1375177497 * (style >> 8);
								chatColor.overheadEffect = (style & 0xff) * 1987600857;
								chatColor.overheadCycle = -2029076710;
								chatColor.overheadColors = colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8?new int[colorIndices.length]:null;

								l1:{
									if (colorIndices != null) {
										if (guard <= 8) {
											throw new IllegalStateException();
										}

										if (colorIndices.length != 0) {
											if (guard <= 8) {
												throw new IllegalStateException();
											}

											if (colorIndices.length <= 8) {
												for (int i3 = 0; i3 < colorIndices.length; i3++) {
													if (guard <= 8) {
														throw new IllegalStateException();
													}

													if (colorIndices[i3] < 0 || colorIndices[i3] >= ByteMap.values.length) {
														chatColor.overheadColors = null;
														break l1;
													}
													chatColor.overheadColors[i3] = ByteMap.values[colorIndices[i3]];
												}
											} else {
												if (guard <= 8) {
													throw new IllegalStateException();
												}
												chatColor.overheadColors = null;
											}
										} else {
											chatColor.overheadColors = null;
										}
									} else {
										chatColor.overheadColors = null;
									}

								}

								chatColor.overheadAuto = auto;
								boolean bln;
								if(chatColor != LocalPlayerHolder.localPlayer) {
									if (guard <= 8) {
										throw new IllegalStateException();
									}

									if(settings.checkIgnore) {
										if(guard <= 8) {
											return;
										}

										if(!client.highlightText.isEmpty()) {
											if(guard <= 8) {
												throw new IllegalStateException();
											}

											if(message.toLowerCase().indexOf(client.highlightText) == -1) {
												if(guard <= 8) {
													throw new IllegalStateException();
												}

												bln = true;
											} else {
												bln = false;
											}
										} else {
											bln = false;
										}
									} else {
										bln = false;
									}
								} else {
									bln = false;
								}

								chatColor.overheadMarked = bln;
							}
						}
					}
				}
			}

			if(hasSent) {
				if (guard <= 8) {
					throw new IllegalStateException();
				}

				if(playerName != null) {
					if (guard <= 8) {
						throw new IllegalStateException();
					}

					int info;
					if(settings.privileged) {
						if (guard <= 8) {
							throw new IllegalStateException();
						}

						if(auto) {
							if (guard <= 8) {
								throw new IllegalStateException();
							}

							info = 91;
						} else {
							info = 1;
						}
					} else {
						if(auto) {
							if (guard <= 8) {
								throw new IllegalStateException();
							}

							info = 90;
						} else {
							info = 2;
						}
					}

					if(-1 != settings.iconIndex * 145139249) {
						if (guard <= 8) {
							throw new IllegalStateException();
						}

						SceneUtil.addMessage(info, StringFormatter.imageTag(145139249 * settings.iconIndex, -351841494) + playerName, message, (byte)61);
					} else {
						SceneUtil.addMessage(info, playerName, message, (byte)-25);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ai(" + ')');
		}
	}

	/**
	 * Identical to setBuffer2.
	 */
	void setBuffer3(Buffer buf) {
			this.buffer = buf;

			for(int i = 0; i < this.actors.size(); ++i) {
				((PlayerEntity)this.actors.get(i)).read(this.buffer, 1602470721);
			}

	}

	/**
	 * Identical to setBuffer2.
	 */
	void setBuffer4(Buffer buf) {
			this.buffer = buf;

			for(int i = 0; i < this.actors.size(); ++i) {
				((PlayerEntity)this.actors.get(i)).read(this.buffer, 1602470721);
			}

	}

	/**
	 * Same body as the static setLevel.
	 */
	public static void setLevelStatic(ActorEntity entity, int value) {
		if( entity == null) {
			entity.setSpeed(value);
			return;
		}

		entity.level = -1665610245 * value;

		for(int i = 0; i < entity.actors.size(); ++i) {
			PlayerEntity actor = (PlayerEntity)entity.actors.get(i);
			actor.basePose = 1749760651 * entity.level;
			if(actor.poseFrame * 1727033741 == 0) {
				actor.pose = entity.level * 947254133;
				actor.resetPose(-1976818652);
			}
		}

	}

	/**
	 * Identical to setNames.
	 */
	void setNames3(String[] name) {
		this.names = Arrays.copyOf(name, name.length);

		for(int i = 0; i < this.actors.size(); ++i) {
			((PlayerEntity)this.actors.get(i)).names = Arrays.copyOf(name, name.length);
		}

	}

	/**
	 * Stores speed and copies it into each actor's interactingIndex without calling
	 * onInteractingChanged.
	 */
	void setSpeed(int value) {
		this.speed = 138364293 * value;

		for(int i = 0; i < this.actors.size(); ++i) {
			((ActorBase)this.actors.get(i)).interactingIndex = -267468297 * value;
		}

	}

	void setSpeed2(int value) {
		this.speed = 138364293 * value;

		for(int i = 0; i < this.actors.size(); ++i) {
			((ActorBase)this.actors.get(i)).interactingIndex = -267468297 * value;
		}

	}

	/**
	 * Same rule as setOverheadText, but without a guard and without calling resetOverhead on each
	 * actor.
	 */
	void setNameAndNotify(String playerId) {
		boolean hidden = playerId.charAt(0) == '~';
		if(hidden) {
			playerId = playerId.substring(1);
		}

		NameKey deadNameKey = null;

		for(int i = 0; i < this.actors.size(); ++i) {
			PlayerEntity deadActor = (PlayerEntity)this.actors.get(i);
			deadActor.overheadAuto = false;
			deadActor.overheadColor = 0;
			deadActor.overheadEffect = 0;
			deadActor.overheadCycle = -2029076710;
			deadActor.overheadText = playerId;
			deadNameKey = deadActor.name;
		}

		if(null == deadNameKey) {
			return;
		}

		// Hidden text always produces a line; other text produces one only for the local player's
		// group.
		if(hidden || this.groupId * 381846483 == 1020825481 * client.localPlayerIndex) {
			SceneUtil.addMessage(2, deadNameKey.getName(145178823), playerId,(byte) -65);
		}

	}

	/**
	 * For a non-empty list, guard must be above 13, or the call throws before any actor reads the
	 * buffer.
	 */
	void decodeAppearance(Buffer buf, byte guard) {
		try {
			this.buffer = buf;

			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard <= 13) {
					throw new IllegalStateException();
				}

				((PlayerEntity)this.actors.get(i)).read(this.buffer, 1602470721);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ar(" + ')');
		}
	}

	/**
	 * Same per-actor ItemSendAction.update as updateIp, with its exception wrapping.
	 */
	void setSequence(int first, int second, int guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				ItemSendAction.update((PlayerEntity)this.actors.get(i), first, second, -956420088);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.au(" + ')');
		}
	}

	/**
	 * Same timed-effect loop as notifyCoords and updateBar, but without a guard.
	 */
	void notifyChildrenUpdate(int first, int second, int third, int fourth, int fifth) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).startTimedEffect(first, client.cycle * -1542355843, second, third, fourth, fifth, -2123013205);
			}

	}

	/**
	 * Identical to setNameAndNotify.
	 */
	void setNameAndNotify2(String playerId) {
		boolean hidden = playerId.charAt(0) == '~';
		if(hidden) {
			playerId = playerId.substring(1);
		}

		NameKey deadNameKey = null;

		for(int i = 0; i < this.actors.size(); ++i) {
			PlayerEntity deadActor = (PlayerEntity)this.actors.get(i);
			deadActor.overheadAuto = false;
			deadActor.overheadColor = 0;
			deadActor.overheadEffect = 0;
			deadActor.overheadCycle = -2029076710;
			deadActor.overheadText = playerId;
			deadNameKey = deadActor.name;
		}

		if(null == deadNameKey) {
			return;
		}

		if(hidden || this.groupId * 381846483 == 1020825481 * client.localPlayerIndex) {
			SceneUtil.addMessage(2, deadNameKey.getName(-1499949158), playerId, (byte)47);
		}

	}

	void notifyTypes(int value) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).update(value, 1508242908);
			}

	}

	/**
	 * Same as the static setLevel, called on the instance.
	 */
	void setLevel2(int value) {
		this.level = -1665610245 * value;

		for(int i = 0; i < this.actors.size(); ++i) {
			PlayerEntity deadActor2 = (PlayerEntity)this.actors.get(i);
			deadActor2.basePose = 1749760651 * this.level;
			if(deadActor2.poseFrame * 1727033741 == 0) {
				deadActor2.pose = this.level * 947254133;
				deadActor2.resetPose(-1976818652);
			}
		}

	}

	/**
	 * Identical to reset.
	 */
	void reset2(int value) {
			this.packedPosition = -676444911 * value;
			this.angle = 0;
			this.level = 1665610245;
			this.speed = -138364293;
			this.updateFlags = 0;
			this.appearance = MoveMode.DEFAULT;
			this.buffer = null;
	}

	/**
	 * Identical to setLevel2.
	 */
	void setLevel3(int value) {
		this.level = -1665610245 * value;

		for(int i = 0; i < this.actors.size(); ++i) {
			PlayerEntity deadActor2 = (PlayerEntity)this.actors.get(i);
			deadActor2.basePose = 1749760651 * this.level;
			if(deadActor2.poseFrame * 1727033741 == 0) {
				deadActor2.pose = this.level * 947254133;
				deadActor2.resetPose(-1976818652);
			}
		}

	}

	ActorEntity(int groupId) {
		this.packedPosition = 0;
		this.actors = new ArrayList(1);
		this.position = new PositionState();
		this.names = new String[3];
		this.groupId = -1519766619;
		this.angle = 0;
		this.level = 1665610245;
		this.speed = -138364293;
		// This store replaces the default written above, so groupId comes from the argument.
		this.groupId = groupId * 1519766619;

		// Fills all three slots with empty strings, so the names are non-null from the start.
		for(int i = 0; i < 3; ++i) {
			this.names[i] = "";
		}

	}

	/**
	 * Same as setExactMove but without a guard, and with a different final argument to placeAt.
	 */
	void setBoundsAll(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
		for(int i = 0; i < this.actors.size(); ++i) {
			PlayerEntity actor = (PlayerEntity)this.actors.get(i);
			Scene scene = ActorBase.sceneOf(actor, (byte)1);
			int targetX = this.position.x * -1391372025 - 1702914355 * scene.baseX;
			int targetY = this.position.y * 885260401 - -1095873273 * scene.baseY;
			actor.forceMoveStartX = 1584576451 * (targetX + startX);
			actor.forceMoveStartY = -1781495375 * (targetY + startY);
			actor.forceMoveEndX = -106721111 * (endX + targetX);
			actor.forceMoveEndY = 784596103 * (endY + targetY);
			actor.forceMoveStartCycle = startCycle * -1269909141;
			actor.forceMoveEndCycle = endCycle * -1929402105;
			actor.forceMoveDirection = direction * -1098690239;
			actor.forceMoveStep = 0;
			actor.placeAt(-189656167 * actor.forceMoveEndX, -1797519049 * actor.forceMoveEndY, 625175808);
			actor.positionState = -1602441367 * this.position.state;
		}

	}

	/**
	 * Empties the list without posting despawn events.
	 */
	void clear() {
			this.actors.clear();
	}

	/**
	 * Removes without posting PlayerDespawned.
	 */
	void dropActor(PlayerEntity actor) {
			this.actors.remove(actor);
	}

	void notifyRect(int first, int second, int third, int fourth) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).setRect(first, second, third, fourth, (byte)61);
			}

	}

	void notifyRect2(int first, int second, int third, int fourth) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).setRect(first, second, third, fourth, (byte)123);
			}

	}

	/**
	 * Same as updatePoses: for a non-empty list, guard must be above 0.
	 */
	void setInteracting(int value, byte guard) {
		try {
			this.level = -1665610245 * value;

			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				PlayerEntity actor = (PlayerEntity)this.actors.get(i);
				actor.basePose = 1749760651 * this.level;
				if(actor.poseFrame * 1727033741 == 0) {
					actor.pose = this.level * 947254133;
					actor.resetPose(-1976818652);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ag(" + ')');
		}
	}

	/**
	 * The buffer is built on the calling thread and captured by the task, so the values applied
	 * are those at the time of the call.
	 */
	static void onPreferences(int guard) {
		Buffer buf = ClientHolder.instance.getPreferences().toBuffer();
		ClientHolder.instance.executor.execute(() -> {
			client.applyPreferences(buf);
		});
	}

	/**
	 * Same update loop as updateActors.
	 */
	void notifyType(int value) {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).update(value, -358118682);
			}

	}

	/**
	 * Identical to updateIp.
	 */
	void notifyIp2(int first, int second) {
			for(int i = 0; i < this.actors.size(); ++i) {
				ItemSendAction.update((PlayerEntity)this.actors.get(i), first, second, 223561596);
			}

	}

	/**
	 * Instance form of createActor, with the same guard rule for the buffer read.
	 */
	PlayerEntity createActor2(int id, Scene scene, int guard) {
		try {
			PlayerEntity actor = new PlayerEntity(id);
			if(null != this.buffer) {
				if (guard >= -1808389522) {
					throw new IllegalStateException();
				}

				actor.read(this.buffer, 1602470721);
			}

			actor.pose = this.angle * 1880152137;
			actor.interactingIndex = -1477766069 * this.speed;
			actor.onInteractingChanged(-1);
			actor.moveModes[0] = this.appearance;
			actor.positionState = -1602441367 * this.position.state;
			actor.sceneId = scene.worldId * -1637260285;
			actor.names = this.names;
			actor.setPosition(this.position.x * -1391372025 - 1702914355 * scene.baseX, 885260401 * this.position.y - scene.baseY * -1095873273, 1324379072);
			return actor;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.aq(" + ')');
		}
	}

	/**
	 * Writes level before the loop, so a guard of 0 or below changes level but throws before any
	 * actor changes.
	 */
	void updatePoses(int level, byte guard) {
		try {
			this.level = -1665610245 * level;

			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				PlayerEntity deadActor2 = (PlayerEntity)this.actors.get(i);
				deadActor2.basePose = 1749760651 * this.level;
				if(deadActor2.poseFrame * 1727033741 == 0) {
					deadActor2.pose = this.level * 947254133;
					deadActor2.resetPose(-1976818652);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ag(" + ')');
		}
	}

	/**
	 * guard -1618527891 returns before any actor changes. This writes the overlay fields and
	 * blends the tint, whereas setForcedMovement sets it.
	 */
	void setTint(int start, int end, byte first, byte second, byte third, byte fourth, int guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard == -1618527891) {
					return;
				}

				PlayerEntity actor = (PlayerEntity)this.actors.get(i);
				actor.overlayStart = -1230209701 * start;
				actor.overlayEnd = -555971031 * end;
				actor.tint.blend(first, second, third, fourth);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.az(" + ')');
		}
	}

	/**
	 * Same timed-effect loop as updateBar; sixth is not passed on.
	 */
	void notifyEffects(int first, int second, int third, int fourth, int fifth, int sixth) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				((ActorBase)this.actors.get(i)).startTimedEffect(first, client.cycle * -1542355843, second, third, fourth, fifth, -841363881);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ay(" + ')');
		}
	}

	/**
	 * Instance form of setExactMove, with the same guard bound.
	 */
	void setPathBounds(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, int guard) {
		try {
			for(int i = 0; i < this.actors.size(); ++i) {
				if (guard <= 1680164193) {
					return;
				}

				PlayerEntity deadActor2 = (PlayerEntity)this.actors.get(i);
				Scene scene = ActorBase.sceneOf(deadActor2, (byte)1);
				int targetX = this.position.x * -1391372025 - 1702914355 * scene.baseX;
				int targetY = this.position.y * 885260401 - -1095873273 * scene.baseY;
				deadActor2.forceMoveStartX = 1584576451 * (targetX + startX);
				deadActor2.forceMoveStartY = -1781495375 * (targetY + startY);
				deadActor2.forceMoveEndX = -106721111 * (endX + targetX);
				deadActor2.forceMoveEndY = 784596103 * (endY + targetY);
				deadActor2.forceMoveStartCycle = startCycle * -1269909141;
				deadActor2.forceMoveEndCycle = endCycle * -1929402105;
				deadActor2.forceMoveDirection = direction * -1098690239;
				deadActor2.forceMoveStep = 0;
				deadActor2.placeAt(-189656167 * deadActor2.forceMoveEndX, -1797519049 * deadActor2.forceMoveEndY, 1517175045);
				deadActor2.positionState = -1602441367 * this.position.state;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cz.ad(" + ')');
		}
	}

	/**
	 * Same field reset as reset; the actors list and names are kept.
	 */
	public static void resetEntity(ActorEntity deadNames, int value) {
		if( deadNames == null) {
			deadNames.clearAllAgain();
			return;
		}

			deadNames.packedPosition = -676444911 * value;
			deadNames.angle = 0;
			deadNames.level = 1665610245;
			deadNames.speed = -138364293;
			deadNames.updateFlags = 0;
			deadNames.appearance = MoveMode.DEFAULT;
			deadNames.buffer = null;
	}

	/**
	 * Writes only position.y, scaled; x and state stay as they are.
	 */
	void setOrigin(int value) {
		this.position.y = 1710551530 * value;
	}

	// A preference changed: save the settings file and apply it (on the client thread).
	static void notifyChanged(int guard) {
		onPreferences(guard);
	}

	// shows chat text over the actors of this group (as sendMessageChecked)
	void showChat(int style, ChatSettings settings, boolean auto, String message, byte[] colorIndices, byte guard) {
		sendMessageChecked(style, settings, auto, message, colorIndices, guard);
	}

	// The actor list operations under the names PlayerSync uses.
	static Location createLocation(ActorEntity entity, int index, Scene scene, int guard) {
		// Returns the new PlayerEntity as a Location; like createActor, it is not added to actors.
		return createActor(entity, index, scene, guard);
	}

	void addLocation(Location location, int guard) {
		// The cast throws ClassCastException when the Location is not a PlayerEntity.
		this.addActor((PlayerEntity) location, guard);
	}

	void removeLocation(Location location, int guard) {
		// Same cast as addLocation, then removeActor, which posts the despawn event.
		this.removeActor((PlayerEntity) location, guard);
	}

	void applyMovement(MoveMode moveMode, byte guard) {
		// Passes guard on unchanged, so any guard other than 75 stops at the first actor.
		this.updateMoveMode(moveMode, guard);
	}

	public int getIndex() {
		// Returns the scaled groupId, the same value the focus and local player checks use.
		return this.groupId * 381846483;
	}

	// Set only through CurveTrack.applyTiming (stored * -1072401849).
	int timing;

	void setTiming(int value) {
		// Stores the value scaled; nothing else in this class reads timing.
		this.timing = -1072401849 * value;
	}

	// Counters that number NPC transforms and appearance overrides (ColorUtils, NPC updates).
	static int transformCounter;
	static int appearanceOverrideCounter;

	static void setTransform(NpcEntity npc, EntityUpdate update, int guard) {
		// Stores the update on the NPC as is, without copying it.
		npc.transform = update;
	}
}
