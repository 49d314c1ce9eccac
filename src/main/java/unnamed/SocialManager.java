/*
 * Keeps one session's friend list and ignore list and turns add and remove requests into outgoing
 * packets and chat notices. Each request path wraps the raw name in a NameKey tied to the session
 * and returns quietly on a null or invalid name. Add paths then check list capacity, the local
 * player's own name and existing membership before writing the name into a request from
 * GroundObjectImpl and sending it on client.connection. Remove paths change the local list first
 * and send a packet only when an entry was actually removed. The state field is cleared by the
 * reset methods, set by the list readers and tested by the state checks, while pendingUpdates on
 * the friend list holds status notices that the prune methods expire after five seconds.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class SocialManager {

	static final int STATE_IDLE = 0;
	static final int STATE_ACTIVE = 1;
	/**
	 * Shared by both lists and by every NameKey built here, so a key made from a typed name
	 * compares the same way as the list entries it is checked against.
	 */
	final Kind2 session;
	static DrawTarget chatBox;
	/**
	 * The ignore list: isIgnored, isIgnoreListFull and every REMOVE_IGNORE path read or change
	 * this object.
	 */
	public final FriendsListUpdater ignores;
	/**
	 * Stored in encoded form: the reset methods write 0, the readers write one shared constant,
	 * and the state checks compare 1011519865 * state against 2.
	 */
	int state = 0;

	public static final int STATE_READY = 1;
	/**
	 * The friend list; its pendingUpdates queue also holds the timed online and offline notices
	 * that the prune methods walk.
	 */
	public final FriendList friends;

	/**
	 * Builds a NAME_AND_VALUE request with three fields: the name's encoded length plus one, the
	 * name, then value. A name with encoded length 5 gives a first field of 6, whereas the add and
	 * remove packets below write the length with no extra one.
	 */
	static final void sendNameIntPacket(String name, int value) {
		OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.NAME_AND_VALUE,
				client.connection.cipher, (byte) 110);

		Buffer.writeByteStatic2(packet.buffer, StringUtil.encodedLength(name, -788197676) + 1, 281718675);
		Buffer.writeStringStatic3(packet.buffer, name, (byte) 13);
		Buffer.writeByteStatic2(packet.buffer, value, -253489739);
		// Nothing is sent until this call, so the request built above stays local if any write
		// throws.
		PacketSender.send(client.connection, packet, 1070682564);
	}

	/**
	 * True only when the decoded state equals 2; in that case mode 1 throws instead of returning,
	 * and the catch rewraps it.
	 */
	boolean checkState(byte mode) {
		try {
			boolean z;
			if (2 == 1011519865 * state) {
				if (mode == 1) {
					throw new IllegalStateException();
				}
				z = true;
			} else {
				z = false;
			}

			return z;
		} catch (RuntimeException e) {
			// Every RuntimeException here, including the deliberate IllegalStateException, is
			// rethrown through ErrorWrapper.an with a short fixed label.
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.am(").append(')')
							.toString());
		}
	}

	/**
	 * Sends ADD_IGNORE for the name once four checks pass in order: ignore list not full, not the
	 * local player, not already ignored, not already a friend. The first check that fails posts
	 * its own notice and nothing is sent, so a full list reports full even for one's own name.
	 */
	final void addFriend(String name) {
		if (null == name) {
			return;
		}

		// The key is bound to session so equality and list lookups match how entries were stored.
		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) 21)) {
			return;
		}

		// The short argument stays below 1536, so isIgnoreListFull returns its answer here rather
		// than throwing.
		if (isIgnoreListFull((short) -12114)) {
			DrawTarget.addMessage(Alphabet.ignoreListFull, 2108178259);
		} else if (ClientScript.localPlayer.name.equals(user))
			DrawTarget.addMessage(Alphabet.cannotIgnoreSelf, 2108178259);
		else if (isIgnored(user, (byte) 7))
			GameObjectTile.notifyAlreadyIgnored(name, (byte) -79);
		else if (isFriendOrSelf(user, false, (byte) 0))
			PrivateChat.notifyAlreadyFriend(name, (byte) 86);
		else {
			// Payload is the encoded length of the name followed by the name itself.
			OutgoingPacket packet2 = GroundObjectImpl.acquireRequest(
					PacketType.ADD_IGNORE, client.connection.cipher, (byte) 113);
			Buffer.writeByteStatic2(packet2.buffer, StringUtil.encodedLength(name, -1363665783), -888991561);
			Buffer.writeStringStatic3(packet2.buffer, name, (byte) 4);

			PacketSender.send(client.connection, packet2, 721309779);
		}
	}

	/**
	 * Static form of the same ADD_IGNORE flow with the same check order. Any value at or below
	 * 456239702 makes each silent or notice branch throw IllegalStateException, which the catch
	 * rewraps, so callers pass a larger value to get the normal messages.
	 */
	public static void addFriendStatic(SocialManager social, String name,
			int value) {
		if (social == null) {
			social.addFriendFull(name, value);
			return;
		}

		try {
			if (null == name) {
				if (value <= 456239702) {
					throw new IllegalStateException();
				}

			} else {
				NameKey user = new NameKey(name, social.session);
				if (!user.isValid((byte) -17)) {
					if (value <= 456239702) {
						throw new IllegalStateException();
					}
				} else {
					// Capacity comes first, so a full ignore list wins over every other notice.
					boolean ignoreListFull = social.isIgnoreListFull((short) -9687);
					if (ignoreListFull) {
						DrawTarget.addMessage(Alphabet.ignoreListFull, 2108178259);
					} else if (ClientScript.localPlayer.name
							.equals(user)) {
						if (value <= 456239702) {
							throw new IllegalStateException();
						}

						DrawTarget.addMessage(Alphabet.cannotIgnoreSelf, 2108178259);
					} else if (social.isIgnored(user, (byte) -72)) {
						if (value <= 456239702) {
							throw new IllegalStateException();
						}

						GameObjectTile.notifyAlreadyIgnored(name, (byte) 37);
					} else if (social.isFriendOrSelf(user, false, (byte) 0)) {
						if (value <= 456239702) {
							throw new IllegalStateException();
						}

						PrivateChat.notifyAlreadyFriend(name, (byte) 83);
					} else {
						// Reached only when all four checks pass; the request carries the length
						// then the name.
						OutgoingPacket packet = GroundObjectImpl
								.acquireRequest(PacketType.ADD_IGNORE, client.connection.cipher, (byte) 63);
						Buffer.writeByteStatic2(packet.buffer, StringUtil.encodedLength(name, -1271789714), -2104051042);
						Buffer.writeStringStatic3(packet.buffer, name, (byte) 90);
						PacketSender.send(client.connection, packet, -729300346);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ac(").append(')')
							.toString());
		}
	}

	/**
	 * Parses count entries from buffer into friends, then stores the loaded state and fires
	 * friendsChanged. The event comes last so listeners see the new list and the new state
	 * together.
	 */
	final void readFriendsPacket(Buffer buffer, int count, int extra) {
		try {
			friends.read(buffer, count, (byte) -1);
			state = -732950126;
			FriendEvents.friendsChanged(1927373214);
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ap(").append(')')
							.toString());
		}
	}

	/**
	 * Passes mode 0, the only mode for which isFriendOrSelf returns a match instead of throwing.
	 */
	public boolean isListed(NameKey user, boolean flag) {
		return isFriendOrSelf(user, flag, (byte) 0);
	}

	// Drops status notices older than five seconds, posting a message for each.
	final void pruneExpiredFriends(byte mode) {
		try {
			// Walks pendingUpdates from first to last; any mode of 1 or more returns at the first
			// node, so only a mode of 0 or below actually prunes.
			for (ExpiringNode expiring = (ExpiringNode) friends.pendingUpdates
					.first(); null != expiring; expiring = (ExpiringNode) friends.pendingUpdates.next()) {
				if (mode >= 1) {
					return;
				}

				// Compares in whole seconds: with a clock of 100000 ms the limit is 100 - 5 = 95,
				// so a decoded time of 94 is pruned and 95 is kept.
				if (1346167821 * expiring.time < Clock
						.currentTime(987002462) / 1000L - 5L) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}

					// A world above 0 posts the name with the online suffix, and world 0 posts the
					// offline suffix. A negative world posts nothing but is still unlinked below.
					if (expiring.world > 0) {
						SceneUtil.callWithContext(
								5,
								"",
								(new StringBuilder())
										.append(expiring.name)
										.append(Alphabet.onlineSuffix)
										.toString(), (byte) 17);
					}

					if (0 == expiring.world) {
						SceneUtil.callWithContext(
								5,
								"",
								(new StringBuilder())
										.append(expiring.name)
										.append(Alphabet.offlineSuffix)
										.toString(), (byte) 100);
					}

					// Removing the node means each expired notice is reported only once.
					LinkedNode.unlink(expiring);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ax(").append(')')
							.toString());
		}
	}

	/**
	 * Sets state back to 0 and empties both lists, so the next list read starts from nothing.
	 */
	final void reset(int value) {
		try {
			state = 0;
			friends.clear(768788121);
			ignores.clear(768788121);

		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.aw(").append(')')
							.toString());
		}
	}

	/**
	 * Returns client.timestamp multiplied by a fixed long constant.
	 */
	static long getClientTimestamp(int value) {
		try {
			return client.timestamp * -9134009394026038845L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.hn(").append(')')
							.toString());
		}
	}

	/**
	 * Null returns false. A name found in ignores returns true for any mode below 14, while 14 or
	 * more throws, which the catch rewraps.
	 */
	final boolean isIgnored(NameKey user, byte mode) {
		try {
			if (user == null) {
				return false;
			}

			// Membership is tested through NameableEntryTable.containsKeyOf against ignores, not
			// through a method on the list itself.
			if (NameableEntryTable.containsKeyOf(ignores, user, (byte) -5)) {
				if (mode >= 14) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.au(").append(')')
							.toString());
		}
	}

	/**
	 * Removes the name from the local ignore list and, only when something was removed and flag is
	 * set, tells the server with REMOVE_IGNORE.
	 */
	public static void removeIgnoreStatic(SocialManager social, String name,
			boolean flag) {
		if (social == null) {
			social.addIgnoreWithMessage(name, flag);
		}

		// The null and invalid-name checks return before flushSounds, so that call runs only for a
		// usable name.
		if (name == null) {
			return;
		}
		NameKey user = new NameKey(name, social.session);
		if (!user.isValid((byte) -81)) {
			return;
		}
		// remove reports whether an entry existed; entryRemoved and the packet depend on that
		// result, so a name that was not ignored sends nothing.
		if (social.ignores.remove(user, (byte) -8)) {
			SocialEvents.entryRemoved((byte) -51);
			if (flag) {
				OutgoingPacket packet1 = GroundObjectImpl.acquireRequest(
						PacketType.REMOVE_IGNORE, client.connection.cipher, (byte) 76);
				Buffer.writeByteStatic2(packet1.buffer, StringUtil.encodedLength(name, -1816895590), -1738305179);
				Buffer.writeStringStatic3(packet1.buffer, name, (byte) 53);
				PacketSender.send(client.connection, packet1, 262979985);
			}
		}

		// Runs whether or not an entry was removed.
		ModelCache.flushSounds((byte) 28);
	}

	/**
	 * True only when the name is on the friend list and hasPositiveWorld reports the node's world
	 * as positive; on those paths value must equal 1180976380 or it throws.
	 */
	public static boolean hasFriendOf(SocialManager social, NameKey user,
			int value) {
		if (social == null)
			social.hasFriend(user, value);
		try {
			FriendNode node = ((FriendNode) (social.friends.find(user,
					-1835969353)));
			if (null != node) {
				if (value != 1180976380) {
					throw new IllegalStateException();
				}

				boolean online = ChatPlayerInfo.hasPositiveWorld(node, (short) 16706);
				if (online) {
					if (value != 1180976380) {
						throw new IllegalStateException();
					}

					return true;
				}

			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ai(").append(')')
							.toString());
		}
	}

	/**
	 * Posts the name followed by nameNoticeSuffix.
	 */
	static final void sendGameMessage(String name) {
		DrawTarget.addMessage((new StringBuilder()).append(name)
				.append(Alphabet.nameNoticeSuffix).toString(), 2108178259);
	}

	/**
	 * Sends ADD_FRIEND after these checks in order: friend list not full, not the local player,
	 * not already a friend, not ignored. Each failure posts its notice instead. A value of
	 * 912254040 or more changes several branches: a full list returns without calling
	 * flushPending, an ignored name returns with no notice, and an invalid name or existing friend
	 * throws.
	 */
	final void addFriendOrIgnore(String name, int value) {
		try {
			if (name == null) {
				if (value >= 912254040)
					return;
				return;
			}
			NameKey user = new NameKey(name, session);
			if (!user.isValid((byte) -91)) {
				if (value >= 912254040) {
					throw new IllegalStateException();
				}
				return;
			}
			if (isFriendListFull(436938957)) {
				if (value >= 912254040)
					return;
				CompositeModel.flushPending(1998627032);
				return;
			}

			// Compared with equals here, while addFriendFull uses isSameName for the same test.
			if (ClientScript.localPlayer.name
					.equals(user)) {
				SocialMessages.notifyCannotAddSelf((byte) 100);
				return;
			}
			if (isFriendOrSelf(user, false, (byte) 0)) {
				if (value >= 912254040) {
					throw new IllegalStateException();
				}

				// The friend check runs before the ignore check, so a name on both lists gets the
				// already-friend message.
				DrawTarget.addMessage((new StringBuilder()).append(name)
						.append(Alphabet.alreadyFriendSuffix).toString(), 2108178259);
				return;
			}
			if (isIgnored(user, (byte) -58)) {
				if (value >= 912254040)
					return;
				Dialogs.notifyIgnoredPlayer(name, 1684687790);
				return;
			}

			// Reached only when every check passes; the payload is the name length then the name.
			OutgoingPacket packet4 = GroundObjectImpl.acquireRequest(PacketType.ADD_FRIEND, client.connection.cipher, (byte) 63);
			Buffer.writeByteStatic2(packet4.buffer, StringUtil.encodedLength(name, -1117607007), -1736937751);
			Buffer.writeStringStatic3(packet4.buffer, name, (byte) 113);
			PacketSender.send(client.connection, packet4, 546516793);
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.aj(").append(')')
							.toString());
		}
	}

	/**
	 * Posts the name between wrapPrefix and wrapSuffix.
	 */
	static final void sendPrefixedMessage(String name) {
		DrawTarget.addMessage((new StringBuilder()).append(Alphabet.wrapPrefix)
				.append(name).append(Alphabet.wrapSuffix).toString(),
				2108178259);
	}

	/**
	 * Looks the name up in the ignore list and, if found, posts a RemovedFriend event carrying the
	 * Ignore through the client callbacks. The list itself is not changed here, and flag is not
	 * read.
	 */
	public void removeIgnoreNamed(String name, boolean flag) {
		Ignore ignore = (Ignore) getIgnores().findByName(name);
		if (ignore != null) {
			ClientHolder.instance.getCallbacks().post(new RemovedFriend(ignore));
		}
	}

	/**
	 * Stores a fixed encoded constant into state.
	 */
	final void clearState() {
		state = -605795167;
	}

	/**
	 * Full when friends.isFull reports so, or when it holds 200 or more and the decoded account
	 * type is not 1. With 200 entries, account type 0 gives true and account type 1 gives false,
	 * so the 200 cap applies only to other account types.
	 */
	final boolean isFriendListFull(int value) {
		try {
			if (!friends.isFull(630844658)) {
				if (value <= -1406554764) {
					throw new IllegalStateException();
				}

				// Any value at or below -1406554764 throws on this path before the size check.
				if (friends.size(1272487991) >= 200) {
					if (value <= -1406554764) {
						throw new IllegalStateException();
					}

					if (client.accountType * 2088210951 != 1) {
						return true;
					}
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.al(").append(')')
							.toString());
		}
	}

	/**
	 * Posts Alphabet.pendingMessage; sendPendingWarning posts the same text.
	 */
	static final void sendPendingError() {
		DrawTarget.addMessage(Alphabet.pendingMessage, 2108178259);
	}

	static final void sendPendingWarning() {
		DrawTarget.addMessage(Alphabet.pendingMessage, 2108178259);
	}

	static final void sendFormattedMessage(String name) {
		DrawTarget.addMessage((new StringBuilder()).append(Alphabet.messagePrefix)
				.append(name).append(Alphabet.messageSuffix).toString(),
				2108178259);
	}

	/**
	 * Both lists get the same session as this manager, so keys built in any method here compare
	 * equal to their entries.
	 */
	SocialManager(Kind2 session) {
		this.session = session;
		friends = new FriendList(session);
		ignores = new FriendsListUpdater(session);
	}

	/**
	 * Stores the same constant as setStateA.
	 */
	final void resetState(int value) {
		try {
			state = -366475063;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.aa(").append(')')
							.toString());
		}
	}

	/**
	 * Posts Alphabet.errorMessage; sendErrorE, sendErrorF and sendErrorG post the same text.
	 */
	static final void sendErrorD() {
		DrawTarget.addMessage(Alphabet.errorMessage, 2108178259);
	}

	/**
	 * Calls removeIgnoreNamed first, so the RemovedFriend event is posted before the name is
	 * validated, even when the name turns out invalid. The rest removes the name from ignores and
	 * sends REMOVE_IGNORE only if an entry was removed and flag is set.
	 */
	public final void removeFriend(String name, boolean flag, int value) {
		removeIgnoreNamed(name, flag);
		try {
			if (name == null) {
				if (value <= -938948416)
					return;
				return;
			}
			NameKey user = new NameKey(name, session);
			if (!user.isValid((byte) -84)) {
				if (value <= -938948416)
					return;
				return;
			}
			// The removal works on ignores, not friends, so the packet type here is REMOVE_IGNORE.
			if (ignores.remove(user, (byte) 60)) {
				SocialEvents.entryRemoved((byte) -56);
				if (flag) {

					OutgoingPacket packet5 = GroundObjectImpl.acquireRequest(PacketType.REMOVE_IGNORE, client.connection.cipher, (byte) 119);
					Buffer.writeByteStatic2(packet5.buffer, StringUtil.encodedLength(name, -399908015), 1337783496);
					Buffer.writeStringStatic3(packet5.buffer, name, (byte) 29);
					PacketSender.send(client.connection, packet5, -261427038);
				}
			}

			// Runs after any valid name, whether or not an entry was removed.
			ModelCache.flushSounds((byte) -114);
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ag(").append(')')
							.toString());
		}
	}

	// Returns 1 when the opcode was handled here, 2 otherwise.
	static int runWidgetOp(int op, ClientScript script, boolean useDotWidget,
			byte mode) {
		// Ops from 2000 up act on a widget whose id comes from the int stack, and lower ops act on
		// a widget held in a static field. Any mode of 32 or below throws on every path that
		// handles an op.
		try {
			// Stays -1 when the widget came from a static field, which the group render step below
			// uses as its test.
			int entryIndex = -1;
			Widget2 widget;

			// Subtracts 1000 so the same handlers serve both ranges: op 2001 reads a widget id
			// from the int stack and then runs as 1001 on that widget.
			if (op >= 2000) {
				if (mode <= 32) {
					throw new IllegalStateException();
				}

				op -= 1000;
				// The stack size is moved down before indexing, so the widget id is read from the
				// new top.
				entryIndex = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555)
						* 673925099];
				widget = NpcDefinitionLoader.widgets
						.getWidget(entryIndex, 831998466);
			} else {
				Widget2 target;

				// Below 2000, useDotWidget picks IntSlot.dotWidget or ModelCache.scriptWidget, and
				// entryIndex stays -1.
				if (useDotWidget) {
					if (mode <= 32) {
						throw new IllegalStateException();
					}

					target = IntSlot.dotWidget;
				} else {
					target = ModelCache.scriptWidget;
				}
				widget = target;
			}

			// Reads four consecutive ints starting at the new stack top, in order x, y, xMode and
			// yMode, and stores each in encoded form. The widget is then invalidated and
			// revalidated.
			if (1000 == op) {
				if (mode <= 32) {
					throw new IllegalStateException();
				}
				ScriptFrame.intStackSize -= 1074438924;
				widget.rawX = -1623520107 * ScriptStack.intStack[ScriptFrame.intStackSize * 673925099];
				widget.rawY = -1170291219 * ScriptStack.intStack[ScriptFrame.intStackSize
						* 673925099 + 1];
				widget.xMode = ScriptStack.intStack[ScriptFrame.intStackSize * 673925099 + 2] * 493376943;
				widget.yMode = ScriptStack.intStack[ScriptFrame.intStackSize * 673925099 + 3] * -1359554155;
				InteractionHelper.invalidate(widget, (byte) 63);
				ClientHolder.instance.revalidate(widget, 732076948);
				// Only for a widget read from the stack whose decoded type is 0 does it call
				// renderObjectInstance with group entryIndex >> 16; an id of 0x00050003 selects
				// group 5.
				if (entryIndex != -1) {
					if (mode <= 32) {
						throw new IllegalStateException();
					}

					if (0 == 72144301 * widget.type) {
						if (mode <= 32) {
							throw new IllegalStateException();
						}

						TimedLabelEntry.renderObjectInstance(
								NpcDefinitionLoader.widgets.groups[entryIndex >> 16],
								widget, false, -2014773134);
					}
				}
				return 1;
			}
			// Same steps as op 1000, but the four ints set width, height, widthMode and
			// heightMode.
			if (1001 == op) {
				if (mode <= 32) {
					throw new IllegalStateException();
				}
				ScriptFrame.intStackSize -= 1074438924;
				widget.rawWidth = 1071145533 * ScriptStack.intStack[ScriptFrame.intStackSize * 673925099];
				widget.rawHeight = ScriptStack.intStack[ScriptFrame.intStackSize * 673925099 + 1] * 576163689;
				widget.widthMode = 978427747 * ScriptStack.intStack[2 + ScriptFrame.intStackSize
						* 673925099];
				widget.heightMode = 405505641 * ScriptStack.intStack[ScriptFrame.intStackSize
						* 673925099 + 3];
				InteractionHelper.invalidate(widget, (byte) 38);
				ClientHolder.instance.revalidate(widget, -53409138);
				if (entryIndex != -1 && 72144301 * widget.type == 0) {
					if (mode <= 32) {
						throw new IllegalStateException();
					}

					TimedLabelEntry.renderObjectInstance(
							NpcDefinitionLoader.widgets.groups[entryIndex >> 16],
							widget, false, -2014773134);
				}
				return 1;
			}
			// The popped int must equal exactly 1 to hide the widget; any other value shows it.
			if (op == 1003) {
				if (mode <= 32) {
					throw new IllegalStateException();
				}
				boolean flag;
				if (ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099] == 1) {
					if (mode <= 32) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}
				boolean value = flag;
				// Invalidation happens only when the hidden flag actually changes, so repeating
				// the same value causes no redraw.
				if (widget.hidden != value) {
					if (mode <= 32) {
						throw new IllegalStateException();
					}
					widget.hidden = value;
					InteractionHelper.invalidate(widget, (byte) 13);
				}
				return 1;
			}
			// Sets clickThroughDisabled from a popped int equal to 1, with no invalidation; op
			// 1006 does the same for scrollThroughDisabled.
			if (op == 1005) {
				if (mode <= 32) {
					throw new IllegalStateException();
				}
				widget.clickThroughDisabled = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555)
						* 673925099] == 1;

				return 1;

			}
			if (1006 == op) {

				if (mode <= 32) {
					throw new IllegalStateException();
				}

				widget.scrollThroughDisabled = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555)
						* 673925099] == 1;

				return 1;

			}

			// Unhandled ops, such as 1002 and 1004, return 2. For ops below 2000 the int stack is
			// left as it was, but for ops from 2000 up the widget id has already been popped.
			return 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.am(").append(')')
							.toString());
		}
	}

	/**
	 * Posts the same text as sendGameMessage.
	 */
	static final void sendChatLine(String name) {
		DrawTarget.addMessage((new StringBuilder()).append(name).append(Alphabet.nameNoticeSuffix).toString(), 2108178259);
	}

	/**
	 * Removes the name from friends and sends REMOVE_FRIEND only if an entry was removed, with no
	 * flag to suppress it. friendsChanged fires for any valid name, even when nothing was removed.
	 */
	public static void removeFriendStatic(SocialManager social, String friend) {
		if (social == null) {
			social.addIgnoreFull(friend);
			return;
		}

		if (null == friend) {
			return;
		}

		NameKey user = new NameKey(friend, social.session);
		if (!user.isValid((byte) 3)) {
			return;
		}
		if (social.friends.remove(user, (byte) -12)) {
			SocialEvents.entryRemoved((byte) 2);
			OutgoingPacket friendPacket = GroundObjectImpl.acquireRequest(
					PacketType.REMOVE_FRIEND, client.connection.cipher, (byte) 105);
			Buffer.writeByteStatic2(friendPacket.buffer, StringUtil.encodedLength(friend, -233869745), -1522729849);
			Buffer.writeStringStatic3(friendPacket.buffer, friend, (byte) 85);
			PacketSender.send(client.connection, friendPacket, 1679431635);

		}
		FriendEvents.friendsChanged(1967152914);
	}

	static final void sendErrorE() {
		DrawTarget.addMessage(Alphabet.errorMessage, 2108178259);
	}

	/**
	 * Static form of isStateConnected.
	 */
	public static boolean isStateTwo(SocialManager social) {
		return 2 == 1011519865 * social.state;
	}

	/**
	 * Mode -114 is below 14, so isIgnored returns its answer rather than throwing.
	 */
	public boolean isIgnoredPlayer(NameKey user) {
		return isIgnored(user, (byte) -114);
	}

	/**
	 * Posts the same text as sendPrefixedMessage.
	 */
	static final void sendStatusMessage(String name) {
		DrawTarget.addMessage((new StringBuilder()).append(Alphabet.wrapPrefix)
				.append(name).append(Alphabet.wrapSuffix).toString(),
				2108178259);
	}

	/**
	 * Calls removeFriendByName first, so the RemovedFriend event is posted before the name is
	 * validated. It then removes the name from friends and sends REMOVE_FRIEND if an entry was
	 * removed; value must be 1269198375 on the invalid and removed paths or it throws.
	 */
	final void addFriendByName(String name, int value) {
		removeFriendByName(name);
		try {
			if (null == name) {
				return;
			}
			NameKey user = new NameKey(name, session);
			if (!user.isValid((byte) 76)) {
				if (value != 1269198375) {
					throw new IllegalStateException();
				}
				return;
			}
			if (friends.remove(user, (byte) 9)) {
				if (value != 1269198375) {
					throw new IllegalStateException();
				}

				SocialEvents.entryRemoved((byte) 20);
				OutgoingPacket packet6 = GroundObjectImpl.acquireRequest(
						PacketType.REMOVE_FRIEND, client.connection.cipher, (byte) 17);
				Buffer.writeByteStatic2(packet6.buffer, StringUtil.encodedLength(name, -1195056466), 1848434099);
				Buffer.writeStringStatic3(packet6.buffer, name, (byte) 53);
				PacketSender.send(client.connection, packet6, 159072478);
			}
			// Fires for any valid name, whether or not an entry was removed.
			FriendEvents.friendsChanged(1626168353);
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ak(").append(')')
							.toString());
		}
	}

	/**
	 * Builds the same three-field NAME_AND_VALUE request as sendNameIntPacket.
	 */
	static final void sendNameIntPacketAlt(String name, int value) {
		OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.NAME_AND_VALUE,
				client.connection.cipher, (byte) 94);

		Buffer.writeByteStatic2(packet.buffer, StringUtil.encodedLength(name, -183765365) + 1, -1459167130);
		Buffer.writeStringStatic3(packet.buffer, name, (byte) 15);
		Buffer.writeByteStatic2(packet.buffer, value, 205780401);
		PacketSender.send(client.connection, packet, 305794926);

	}

	/**
	 * Same layout again; packetId is written as the third field like value above.
	 */
	static final void sendNameIntPacketB(String name, int packetId) {
		OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.NAME_AND_VALUE,
				client.connection.cipher, (byte) 52);

		Buffer.writeByteStatic2(packet.buffer, StringUtil.encodedLength(name, -1675222784) + 1, -791940406);
		Buffer.writeStringStatic3(packet.buffer, name, (byte) 63);
		Buffer.writeByteStatic2(packet.buffer, packetId, 179072048);
		PacketSender.send(client.connection, packet, 1705934810);
	}

	static final void sendErrorF() {
		DrawTarget.addMessage(Alphabet.errorMessage, 2108178259);
	}

	/**
	 * True only when the decoded state equals 2.
	 */
	boolean isStateConnected() {
		return 2 == 1011519865 * state;
	}

	/**
	 * Null is false, and the local player's name is true before the list is searched. flag is
	 * passed through to friends.contains.
	 */
	final boolean isSelfOrFriend(NameKey user, boolean flag) {
		if (user == null) {
			return false;
		}
		if (user.equals(ClientScript.localPlayer.name)) {
			return true;
		}
		if (friends.contains(user, flag, -1817919781)) {
			return true;
		}
		return false;
	}

	/**
	 * setStateA and setStateB store different constants, so they leave the state checks with
	 * different results.
	 */
	final void setStateA() {
		state = -366475063;
	}

	final void setStateB() {
		state = 468347249;
	}

	/**
	 * Same ADD_IGNORE flow and check order as addFriend.
	 */
	final void addIgnoreByName(String name) {
		if (null == name) {
			return;
		}

		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) -83)) {
			return;
		}

		if (isIgnoreListFull((short) -8014))
			DrawTarget.addMessage(Alphabet.ignoreListFull, 2108178259);
		else if (ClientScript.localPlayer.name.equals(user))
			DrawTarget.addMessage(Alphabet.cannotIgnoreSelf, 2108178259);
		else if (isIgnored(user, (byte) -82))
			GameObjectTile.notifyAlreadyIgnored(name, (byte) 51);
		else if (isFriendOrSelf(user, false, (byte) 0))
			PrivateChat.notifyAlreadyFriend(name, (byte) 115);
		else {
			OutgoingPacket packet5 = GroundObjectImpl.acquireRequest(
					PacketType.ADD_IGNORE, client.connection.cipher, (byte) 119);
			Buffer.writeByteStatic2(packet5.buffer, StringUtil.encodedLength(name, -705394233), 1829129186);
			Buffer.writeStringStatic3(packet5.buffer, name, (byte) 90);
			PacketSender.send(client.connection, packet5, -174325172);
		}
	}

	/**
	 * Looks the name up in the friend list and, if found, posts a RemovedFriend event carrying the
	 * Friend; the list itself is not changed here.
	 */
	public void removeFriendByName(String name) {
		Friend friend = (Friend) getFriends().findByName(name);
		if (friend != null) {
			ClientHolder.instance.getCallbacks().post(new RemovedFriend(friend));
		}
	}

	/**
	 * True when friends.isFull reports so; otherwise false when the size test passes or the
	 * decoded account type is 1.
	 */
	final boolean canAddFriend() {
		if (!friends.isFull(-2065138083) && (friends.size(292412509) < -841067809 || client.accountType * 2088210951 == 1)) {
			return false;
		}

		return true;
	}

	public FriendList getFriends() {
		return friends;
	}

	/**
	 * Same removal flow as removeFriendStatic: local remove, REMOVE_FRIEND only on success, then
	 * friendsChanged for any valid name.
	 */
	public static void removeFriendFromStatic(SocialManager social, String name) {
		if (social == null) {
			social.pruneExpiredIgnores();
			return;
		}

		if (null == name) {
			return;
		}

		NameKey user = new NameKey(name, social.session);
		if (!user.isValid((byte) 0)) {
			return;
		}

		if (social.friends.remove(user, (byte) -21)) {
			SocialEvents.entryRemoved((byte) -65);
			OutgoingPacket packet5 = GroundObjectImpl.acquireRequest(
					PacketType.REMOVE_FRIEND, client.connection.cipher, (byte) 114);
			Buffer.writeByteStatic2(packet5.buffer, StringUtil.encodedLength(name, -1825812126), -759836121);
			Buffer.writeStringStatic3(packet5.buffer, name, (byte) 35);
			PacketSender.send(client.connection, packet5, -734697545);

		}
		FriendEvents.friendsChanged(1979071661);
	}

	/**
	 * Same steps as readFriendsPacket, without the error wrapping.
	 */
	final void readFriends(Buffer buffer, int count) {
		friends.read(buffer, count, (byte) -1);
		state = -732950126;
		FriendEvents.friendsChanged(1445325973);
	}

	/**
	 * Parses into friends, then sets the same state and fires the same event as readFriends.
	 */
	final void readIgnores(Buffer buffer, int count) {
		friends.read(buffer, count, (byte) -1);
		state = -732950126;
		FriendEvents.friendsChanged(1959451526);
	}

	static final void sendMessageB(String name) {
		DrawTarget.addMessage((new StringBuilder()).append(Alphabet.messagePrefix)
				.append(name).append(Alphabet.messageSuffix).toString(), 2108178259);
	}

	/**
	 * Static form of readFriends, taking the manager as an argument.
	 */
	public static void readFriendsStatic(SocialManager social,
			Buffer buffer, int count) {
		social.friends.read(buffer, count, (byte) -1);
		social.state = -732950126;
		FriendEvents.friendsChanged(1471582826);
	}

	/**
	 * Same five-second expiry as pruneExpiredFriends, but with no mode guard, so it always walks
	 * the whole queue.
	 */
	final void pruneExpiredIgnores() {
		for (ExpiringNode expiring = (ExpiringNode) friends.pendingUpdates
				.first(); null != expiring; expiring = (ExpiringNode) friends.pendingUpdates.next()) {
			if (1346167821 * expiring.time < Clock
					.currentTime(609107104) / 1000L - 5L) {
				if (expiring.world > 0) {
					SceneUtil.callWithContext(
							5,
							"",
							(new StringBuilder())
									.append(expiring.name)
									.append(Alphabet.onlineSuffix)
									.toString(), (byte) -49);
				}

				if (0 == expiring.world) {
					SceneUtil.callWithContext(
							5,
							"",
							(new StringBuilder())
									.append(expiring.name)
									.append(Alphabet.offlineSuffix)
									.toString(), (byte) 47);
				}

				LinkedNode.unlink(expiring);
			}
		}

	}

	/**
	 * Same as reset: state goes to 0 and both lists are emptied.
	 */
	final void clearAll() {
		state = 0;
		friends.clear(768788121);
		ignores.clear(768788121);

	}

	final void clearAllLists() {
		state = 0;
		friends.clear(768788121);
		ignores.clear(768788121);

	}

	static final void sendErrorG() {
		DrawTarget.addMessage(Alphabet.errorMessage, 2108178259);
	}

	/**
	 * Same logic as isSelfOrFriend.
	 */
	final boolean isSelfOrFriendCheck(NameKey user, boolean flag) {
		if (user == null) {
			return false;
		}

		if (user.equals(ClientScript.localPlayer.name)) {
			return true;
		}
		if (friends.contains(user, flag, -1817919781)) {
			return true;
		}

		return false;
	}

	/**
	 * Null is false; otherwise it reports whether ignores holds the key, with no mode that throws.
	 */
	final boolean isIgnoredName(NameKey user) {
		if (user == null) {
			return false;
		}
		if (NameableEntryTable.containsKeyOf(ignores, user, (byte) -57)) {
			return true;
		}
		return false;
	}

	/**
	 * Same test as isIgnoredName.
	 */
	final boolean hasIgnore(NameKey user) {
		if (user == null) {
			return false;
		}
		if (NameableEntryTable.containsKeyOf(ignores, user, (byte) -11)) {
			return true;
		}
		return false;
	}

	/**
	 * Same ADD_FRIEND flow and check order as addFriendOrIgnore, but with no value argument: every
	 * failed check posts its notice.
	 */
	final void addIgnoreChecked(String name) {
		if (name == null) {
			return;
		}

		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) -84)) {
			return;
		}

		if (isFriendListFull(2074205582)) {
			CompositeModel.flushPending(790395375);
		} else if (ClientScript.localPlayer.name.equals(user))
			SocialMessages.notifyCannotAddSelf((byte) 100);
		else if (isFriendOrSelf(user, false, (byte) 0))
			DrawTarget.addMessage((new StringBuilder()).append(name)
					.append(Alphabet.alreadyFriendSuffix).toString(), 2108178259);
		else if (isIgnored(user, (byte) -57))
			Dialogs.notifyIgnoredPlayer(name, 1896989126);
		else {
			OutgoingPacket packet4 = GroundObjectImpl.acquireRequest(
					PacketType.ADD_FRIEND, client.connection.cipher, (byte) 64);
			Buffer.writeByteStatic2(packet4.buffer, StringUtil.encodedLength(name, -1165027623), 1673526061);
			Buffer.writeStringStatic3(packet4.buffer, name, (byte) 84);
			PacketSender.send(client.connection, packet4, 208285540);
		}
	}

	/**
	 * Passes the message to SceneUtil.callWithContext with type 30 and an empty second argument.
	 */
	static final void sendRawMessage(String message) {
		SceneUtil.callWithContext(30, "", message, (byte) 17);
	}

	/**
	 * Tests friends, not ignores: true when it is full, or holds 200 or more and the decoded
	 * account type is not 1.
	 */
	final boolean canAddIgnore() {
		if (!friends.isFull(152500035) && (friends.size(648234078) < 200 || client.accountType * 2088210951 == 1)) {
			return false;
		}

		return true;
	}

	/**
	 * Same test as canAddIgnore.
	 */
	final boolean canAddFriendList() {
		if (!friends.isFull(650743443) && (friends.size(525410512) < 200 || client.accountType * 2088210951 == 1)) {
			return false;
		}

		return true;
	}

	/**
	 * Same expiry walk as pruneExpiredIgnores.
	 */
	final void pruneExpiredEntries() {
		for (ExpiringNode expiring = (ExpiringNode) friends.pendingUpdates
				.first(); null != expiring; expiring = (ExpiringNode) friends.pendingUpdates.next()) {
			if (1346167821 * expiring.time < Clock
					.currentTime(234894550) / 1000L - 5L) {
				if (expiring.world > 0) {
					SceneUtil.callWithContext(
							5,
							"",
							(new StringBuilder())
									.append(expiring.name)
									.append(Alphabet.onlineSuffix)
									.toString(), (byte) 55);
				}

				if (0 == expiring.world) {
					SceneUtil.callWithContext(
							5,
							"",
							(new StringBuilder())
									.append(expiring.name)
									.append(Alphabet.offlineSuffix)
									.toString(), (byte) -7);
				}

				LinkedNode.unlink(expiring);
			}
		}
	}

	/**
	 * Full when ignores.isFull reports so, or when it holds 100 or more and the decoded account
	 * type is not 1. A value of 1536 or more throws on these paths. For example, 100 entries with
	 * account type 1 returns false.
	 */
	final boolean isIgnoreListFull(short value) {
		try {
			if (!ignores.isFull(318275516)) {
				if (value >= 1536) {
					throw new IllegalStateException();
				}

				if (ignores.size(625935877) >= 100) {
					if (value >= 1536) {
						throw new IllegalStateException();
					}

					if (2088210951 * client.accountType != 1) {
						if (value >= 1536) {
							throw new IllegalStateException();
						}

						return true;
					}
				}
				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ay(").append(')')
							.toString());
		}
	}

	/**
	 * The order matters: null returns false, the local player's own name returns true before any
	 * lookup, then friends.contains decides. Any mode other than 0 throws on every early return;
	 * the final false is never affected by mode.
	 */
	final boolean isFriendOrSelf(NameKey user, boolean flag, byte mode) {
		try {
			if (user == null) {
				if (mode != 0) {
					throw new IllegalStateException();
				}

				return false;
			}
			if (user.equals(ClientScript.localPlayer.name)) {
				if (mode != 0) {
					throw new IllegalStateException();
				}

				return true;
			}
			if (friends.contains(user, flag, -1817919781)) {
				if (mode != 0) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ar(").append(')')
							.toString());
		}
	}

	/**
	 * Same shape as canIgnoreAdd on ignores, but compares the size against a different constant
	 * and decodes the account type with a different multiplier.
	 */
	final boolean canAddIgnoreList() {
		if (!ignores.isFull(1617182613) && (ignores.size(-1283101693) < 1038101468 || 834947339 * client.accountType == 1)) {
			return false;
		}

		return true;
	}

	/**
	 * Same shape as canAddIgnoreList, with its own size constant and the usual account-type
	 * multiplier.
	 */
	final boolean canAddFriendListB() {
		if (!ignores.isFull(1097060508) && (ignores.size(1327988816) < 1766678471 || 2088210951 * client.accountType == 1)) {
			return false;
		}

		return true;
	}

	/**
	 * Same ADD_FRIEND flow and check order as addIgnoreChecked.
	 */
	final void addIgnoreFull(String name) {
		if (name == null) {
			return;
		}

		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) 31)) {
			return;
		}

		if (isFriendListFull(2082793000))
			CompositeModel.flushPending(1149317820);
		else if (ClientScript.localPlayer.name.equals(user))
			SocialMessages.notifyCannotAddSelf((byte) 91);
		else if (isFriendOrSelf(user, false, (byte) 0))
			DrawTarget.addMessage((new StringBuilder()).append(name)
					.append(Alphabet.alreadyFriendSuffix).toString(), 2108178259);
		else if (isIgnored(user, (byte) -100))
			Dialogs.notifyIgnoredPlayer(name, 1631195426);
		else {
			OutgoingPacket packet4 = GroundObjectImpl.acquireRequest(
					PacketType.ADD_FRIEND, client.connection.cipher, (byte) 75);
			Buffer.writeByteStatic2(packet4.buffer, StringUtil.encodedLength(name, -2105884797), 1089349984);
			Buffer.writeStringStatic3(packet4.buffer, name, (byte) 66);
			PacketSender.send(client.connection, packet4, 2068549960);
		}
	}

	/**
	 * True when ignores is full, or holds 100 or more and the decoded account type is not 1, which
	 * mirrors isIgnoreListFull without its guard.
	 */
	final boolean canIgnoreAdd() {
		if (!ignores.isFull(1723616516) && (ignores.size(668836591) < 100 || 2088210951 * client.accountType == 1)) {
			return false;
		}

		return true;
	}

	/**
	 * Same removal flow as removeIgnoreStatic: local ignore remove, REMOVE_IGNORE only when
	 * removed and flag is set, then flushSounds.
	 */
	public final void addIgnoreForced(String name, boolean flag) {
		if (name == null) {
			return;
		}

		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) 50)) {
			return;
		}

		if (ignores.remove(user, (byte) 48)) {
			SocialEvents.entryRemoved((byte) 114);
			if (flag) {
				OutgoingPacket packet1 = GroundObjectImpl.acquireRequest(
						PacketType.REMOVE_IGNORE, client.connection.cipher, (byte) 42);
				Buffer.writeByteStatic2(packet1.buffer, StringUtil.encodedLength(name, -963560785), -1565805947);
				Buffer.writeStringStatic3(packet1.buffer, name, (byte) 105);
				PacketSender.send(client.connection, packet1, 593618094);

			}
		}

		ModelCache.flushSounds((byte) 93);
	}

	public FriendsListUpdater getIgnores() {
		return ignores;
	}

	/**
	 * Same steps as addIgnoreForced.
	 */
	public final void addIgnoreOrRemove(String name, boolean flag) {
		if (name == null) {
			return;
		}

		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) -68)) {
			return;
		}
		if (ignores.remove(user, (byte) 6)) {
			SocialEvents.entryRemoved((byte) 53);
			if (flag) {
				OutgoingPacket packet0 = GroundObjectImpl.acquireRequest(
						PacketType.REMOVE_IGNORE, client.connection.cipher, (byte) 108);
				Buffer.writeByteStatic2(packet0.buffer, StringUtil.encodedLength(name, -1260520499), 1250345086);
				Buffer.writeStringStatic3(packet0.buffer, name, (byte) 108);
				PacketSender.send(client.connection, packet0, 1047319658);

			}
		}

		ModelCache.flushSounds((byte) -41);
	}

	/**
	 * Same test as hasFriend without the value guard: the friend must exist and have a positive
	 * world.
	 */
	final boolean isFriendOnline(NameKey user) {
		FriendNode node = ((FriendNode) (friends.find(user, -1835969353)));
		return null != node && ChatPlayerInfo.hasPositiveWorld(node, (short) 21646);
	}

	/**
	 * Same ignore removal as addIgnoreForced, called with the manager as an argument.
	 */
	public static void addIgnoreStatic(SocialManager social, String ignore,
			boolean flag) {
		if (social == null) {
			social.canAddFriendListB();
		}

		if (ignore == null) {
			return;
		}

		NameKey user = new NameKey(ignore, social.session);
		if (!user.isValid((byte) 49)) {
			return;
		}

		if (social.ignores.remove(user, (byte) -1)) {
			SocialEvents.entryRemoved((byte) 12);
			if (flag) {
				OutgoingPacket packet5 = GroundObjectImpl.acquireRequest(
						PacketType.REMOVE_IGNORE, client.connection.cipher, (byte) 102);

				Buffer.writeByteStatic2(packet5.buffer, StringUtil.encodedLength(ignore, -800404106), 335426623);
				Buffer.writeStringStatic3(packet5.buffer, ignore, (byte) 100);
				PacketSender.send(client.connection, packet5, 1239105768);

			}
		}

		ModelCache.flushSounds((byte) 3);
	}

	/**
	 * Same call as sendRawMessage.
	 */
	static final void sendErrorH(String message) {
		SceneUtil.callWithContext(30, "", message, (byte) 6);
	}

	/**
	 * Same test as isStateTwo.
	 */
	public static boolean isStateTwoStatic(SocialManager social) {
		return 2 == 1011519865 * social.state;
	}

	/**
	 * Ignore-add flow like addFriend, with three differences: it posts the Notice variants of the
	 * messages, compares the local player with isSameName, and sends ADD_IGNORE_ALT. A value at or
	 * below 456239702 throws on the self, already-ignored, already-friend and invalid-name paths.
	 */
	final void addFriendFull(String name, int value) {
		try {
			if (null == name) {
				if (value <= 456239702) {
					throw new IllegalStateException();
				}
				return;
			}
			NameKey user = new NameKey(name, session);
			if (!user.isValid((byte) -17)) {
				if (value <= 456239702) {
					throw new IllegalStateException();
				}
				return;
			}
			// The capacity check runs first, so a full list reports full regardless of the name.
			if (isIgnoreListFull((short) -9687)) {
				DrawTarget.addMessage(Alphabet.ignoreListFullNotice, 2108178259);
			} else if (ClientScript.localPlayer.name
					.isSameName(user)) {
				if (value <= 456239702) {
					throw new IllegalStateException();
				}

				DrawTarget.addMessage(Alphabet.cannotIgnoreSelfNotice, 2108178259);
			} else if (isIgnored(user, (byte) -72)) {
				if (value <= 456239702) {
					throw new IllegalStateException();
				}

				GameObjectTile.notifyAlreadyIgnored(name, (byte) 37);
			} else if (isFriendOrSelf(user, false, (byte) 0)) {
				if (value <= 456239702) {
					throw new IllegalStateException();
				}

				PrivateChat.notifyAlreadyFriend(name, (byte) 83);
			} else {
				OutgoingPacket packet2 = GroundObjectImpl.acquireRequest(
						PacketType.ADD_IGNORE_ALT, client.connection.cipher, (byte) 63);

				Buffer.writeByteStatic2(packet2.buffer, StringUtil.encodedLength(name, -1271789714), -2104051042);
				Buffer.writeStringStatic3(packet2.buffer, name, (byte) 90);
				PacketSender.send(client.connection, packet2, -729300346);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ac(").append(')')
							.toString());
		}
	}

	/**
	 * Finds the node in friends and returns true only when hasPositiveWorld holds for it; a value
	 * other than 1180976380 throws once a node is found.
	 */
	final boolean hasFriend(NameKey user, int value) {
		try {
			FriendNode node = ((FriendNode) (friends.find(user, -1835969353)));
			if (null != node) {
				if (value != 1180976380) {
					throw new IllegalStateException();
				}
				boolean online = ChatPlayerInfo.hasPositiveWorld(node, (short) 16706);
				if (online) {
					if (value != 1180976380) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.an(e,
					(new StringBuilder()).append("cb.ai(").append(')')
							.toString());
		}
	}

	/**
	 * Removes the name from ignores and, if removed and flag is set, sends REMOVE_IGNORE_ALT
	 * rather than REMOVE_IGNORE; flushSounds runs for any valid name.
	 */
	public final void addIgnoreWithMessage(String name, boolean flag) {
		if (name == null) {
			return;
		}
		NameKey user = new NameKey(name, session);
		if (!user.isValid((byte) -68)) {
			return;
		}
		if (ignores.remove(user, (byte) 6)) {
			SocialEvents.entryRemoved((byte) 53);
			if (flag) {

				OutgoingPacket packet2 = GroundObjectImpl.acquireRequest(
						PacketType.REMOVE_IGNORE_ALT, client.connection.cipher, (byte) 108);

				Buffer.writeByteStatic2(packet2.buffer, StringUtil.encodedLength(name, -1260520499), 1250345086);
				Buffer.writeStringStatic3(packet2.buffer, name, (byte) 108);
				PacketSender.send(client.connection, packet2, 1047319658);

			}
		}

		ModelCache.flushSounds((byte) -41);
	}
}
