/*
 * Wraps a REST reply that is either already known as text or still pending as a Future, and
 * answers polls for it. While the text is null and a Future is held, the reply is pending:
 * completion checks defer to Future.isDone, and the reply getters return null until it finishes,
 * then unwrap the Future's ChatHandler. Setting text cancels and drops the Future, so from then on
 * the text answers every poll; a failed Future is turned into an error message the same way. The
 * class also carries static helpers for scene bounds tests, font lookup and copying a header block
 * to disk.
 */
package unnamed;

import java.util.concurrent.Future;

public class RestRequest {

	static final int DEFAULT_SIZE = 14;
	/**
	 * Reply text once known; null while the reply is carried only by the future.
	 */
	String request;
	/**
	 * Pending reply whose result is cast to ChatHandler; null once text has been set.
	 */
	Future future;
	static int counter;
	static SharedState sharedState;
	// One of the archives cleared at shutdown (SceneUtil.shutdownCaches); nothing here loads it.
	static Archive archive;

	/**
	 * isValid is false only while a future is held, so isDone here never meets a null future;
	 * isResolved and hasCompleted compute the same answer.
	 */
	public final boolean isComplete() {
		if (this.isValid(11559824)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	/**
	 * The future is still null here, so init only stores the text, mapping null to an empty
	 * string.
	 */
	RestRequest(String text) {
		init(this, text, -1075811087);
	}

	public final String getRequest(int guard) {
		try {
			return this.request;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.ao(" + ')');
		}
	}

	public final String getRequestText() {
		return this.request;
	}

	/**
	 * Same test as isComplete, but when the reply is known the guard must be exactly -1251515107
	 * or IllegalStateException is thrown; the reply getters pass that value.
	 */
	public final boolean isFinished(int guard) {
		try {
			if (this.isValid(1788018283)) {
				if (guard != -1251515107) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.future.isDone();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.af(" + ')');
		}
	}

	/**
	 * Null text becomes an empty string so the request can never read as pending again, and any
	 * held future is cancelled with interruption and dropped. A guard of -1866581851 throws
	 * IllegalStateException on either branch.
	 */
	public static void init(RestRequest target, String text, int guard) {
		if (target == null) {
			target.applyRequest(text, guard);
		}

		try {
			if (text == null) {
				if (guard == -1866581851) {
					throw new IllegalStateException();
				}

				text = "";
			}

			target.request = text;
			if (target.future != null) {
				if (guard == -1866581851) {
					throw new IllegalStateException();
				}

				target.future.cancel(true);
				target.future = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.an(" + ')');
		}
	}

	/**
	 * Same replace-and-cancel step as init, without the guard check.
	 */
	public static void setRequestText(RestRequest target, String text) {
		if (target == null) {
			target.canSend();
		}

		if (text == null) {
			text = "";
		}

		target.request = text;
		if (target.future != null) {
			target.future.cancel(true);
			target.future = null;
		}

	}

	/**
	 * Three outcomes: a ChatHandler built from the known text, null while the future is
	 * unfinished, or the future's own result. Example: a future that failed with an
	 * ExecutionException is logged, replaced by the error text through init, and every later call
	 * takes the first branch and returns that text. The guard must be below -1257689380 on the
	 * first two paths.
	 */
	public final ChatHandler getReply(int guard) {
		try {
			if (this.isValid(-642463421)) {
				if (guard >= -1257689380) {
					throw new IllegalStateException();
				} else {
					return new ChatHandler(this.request);
				}
			} else if (!this.isFinished(-1251515107)) {
				if (guard >= -1257689380) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				try {
					return (ChatHandler) this.future.get();
				} catch (Exception e) {
					String message = "Error retrieving REST request reply";
					System.err.println(message + "\r\n" + e);
					// Storing the message clears the future, so the failed result is not fetched
					// again and later polls get the message directly.
					init(this, message, 47078814);
					return new ChatHandler(message);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.as(" + ')');
		}
	}

	/**
	 * Builds a fresh array on each call, so one caller changing it does not affect another.
	 */
	static RequestStatus[] getStatusValues(int guard) {
		try {
			return new RequestStatus[]{RequestStatus.initial, RequestStatus.pending, RequestStatus.active, RequestStatus.complete, RequestStatus.failed, RequestStatus.cancelled};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.af(" + ')');
		}
	}

	public final boolean isResolved() {
		if (this.isValid(-8833120)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	/**
	 * Instance form of the replace-and-cancel step in init, without a guard.
	 */
	void setRequest(String text) {
		if (text == null) {
			text = "";
		}

		this.request = text;
		if (this.future != null) {
			this.future.cancel(true);
			this.future = null;
		}

	}

	/**
	 * Returns false only when the text is null and a future is held, that is while the reply is
	 * pending; with both null it returns true. A guard at or below -1445092353 throws when the
	 * text is null.
	 */
	public boolean isValid(int guard) {
		try {
			if (null == this.request) {
				if (guard <= -1445092353) {
					throw new IllegalStateException();
				}

				if (this.future != null) {
					return false;
				}

				if (guard <= -1445092353) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.ae(" + ')');
		}
	}

	public boolean canSend() {
		// Same condition as isValid without the guard; canSendFor and canSendNow repeat it.
		return null != this.request || this.future == null;
	}

	/**
	 * The text stays null, so the request reads as pending while the future is held; a null future
	 * makes it read as resolved with null text.
	 */
	RestRequest(Future future) {
		this.future = future;
	}

	void setRequestValue(String text) {
		if (text == null) {
			text = "";
		}

		this.request = text;
		if (this.future != null) {
			this.future.cancel(true);
			this.future = null;
		}

	}

	public final boolean hasCompleted() {
		if (this.isValid(940776108)) {
			return true;
		} else {
			return this.future.isDone();
		}
	}

	/**
	 * Same flow as getReply without guard checks, and waitReply is identical; neither blocks,
	 * since get is reached only after isFinished reports the future done.
	 */
	public final ChatHandler fetchReply() {
		if (this.isValid(1423584035)) {
			return new ChatHandler(this.request);
		} else if (!this.isFinished(-1251515107)) {
			return null;
		} else {
			try {
				return (ChatHandler) this.future.get();
			} catch (Exception e) {
				String message = "Error retrieving REST request reply";
				System.err.println(message + "\r\n" + e);
				init(this, message, -468563736);
				return new ChatHandler(message);
			}
		}
	}

	public final ChatHandler waitReply() {
		if (this.isValid(117614189)) {
			return new ChatHandler(this.request);
		} else if (!this.isFinished(-1251515107)) {
			return null;
		} else {
			try {
				return (ChatHandler) this.future.get();
			} catch (Exception e) {
				String message = "Error retrieving REST request reply";
				System.err.println(message + "\r\n" + e);
				init(this, message, -719792985);
				return new ChatHandler(message);
			}
		}
	}

	public static boolean canSendFor(RestRequest target) {
		return null != target.request || target.future == null;
	}

	// Returns true if the component's bounds touch a player, an entity with a filled slot, or another component in the active world.
	static boolean tryPairWithNearby(PlayerMovement component, Scene scene, int guard) {
		try {
			// Bounds come from a pool, so every return below releases them first.
			IntRect bounds = EntityDefinition.buildBounds(component.getY(237608836), component.getX((byte) -36), PlayerMovement.getSize(component, (byte) 7), component.appearance, 1301037532);

			PlayerEntity actor;
			for (int playerIndex = 0; playerIndex < 470906577 * client.playerList.activeCount; ++playerIndex) {
				if (guard != 2036583831) {
					throw new IllegalStateException();
				}

				actor = (PlayerEntity) scene.playerList.get(client.playerList.activeIndices[playerIndex]);
				if (actor != null) {
					if (guard != 2036583831) {
						throw new IllegalStateException();
					}

					if (IntRect.containsPointChecked(bounds, actor.localX * 1935452939, actor.localY * 1785639253, (short) 18991)) {
						if (guard != 2036583831) {
							throw new IllegalStateException();
						}

						IntRect.poolRelease(bounds, (byte) 3);
						return true;
					}
				}
			}

			for (int npcIndex = 0; npcIndex < ArrayUtil.size(scene.primaryQueue, -219139390); ++npcIndex) {
				if (guard != 2036583831) {
					throw new IllegalStateException();
				}

				NpcEntity entity = (NpcEntity) scene.npcList.get(scene.primaryQueue.getAt(npcIndex, (byte) 31));
				if (entity != null) {
					if (guard != 2036583831) {
						throw new IllegalStateException();
					}

					if (IntRect.containsPointChecked(bounds, entity.x * 1935452939, entity.y * 1785639253, (short) 29787)) {
						// An NPC inside the bounds counts only if its definition has at least one
						// non-null slot; otherwise the scan moves to the next NPC.
						for (int slot = 0; slot < entity.definition.slots.length; ++slot) {
							if (guard != 2036583831) {
								throw new IllegalStateException();
							}

							if (entity.definition.slots[slot] != null) {
								if (guard != 2036583831) {
									throw new IllegalStateException();
								}

								IntRect.poolRelease(bounds, (byte) 98);
								return true;
							}
						}
					}
				}
			}

			for (int worldIndex = 0; worldIndex < ArrayUtil.size(scene.secondaryQueue, -219139390); ++worldIndex) {
				if (guard != 2036583831) {
					throw new IllegalStateException();
				}

				PlayerMovement other = (PlayerMovement) scene.worldEntityList.get(scene.secondaryQueue.getAt(worldIndex, (byte) 27));
				// The component itself is skipped so it never pairs with its own bounds.
				if (other != null && component != other) {
					if (guard != 2036583831) {
						throw new IllegalStateException();
					}

					// Only components whose world view matches the client's active world are
					// tested.
					if (other.worldView.getId() == client.activeWorldId * -1542355843) {
						if (guard != 2036583831) {
							throw new IllegalStateException();
						}

						IntRect otherBounds = EntityDefinition.buildBounds(other.getY(481437478), other.getX((byte) 22), PlayerMovement.getSize(other, (byte) 7), other.appearance, -318937328);
						if (bounds.overlaps(otherBounds, -1860854466)) {
							if (guard != 2036583831) {
								throw new IllegalStateException();
							}

							IntRect.poolRelease(bounds, (byte) 127);
							IntRect.poolRelease(otherBounds, (byte) 119);
							return true;
						}

						// The other bounds are released on both outcomes, so the pool does not
						// lose one per checked component.
						IntRect.poolRelease(otherBounds, (byte) 43);
					}
				}
			}

			IntRect.poolRelease(bounds, (byte) 29);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.il(" + ')');
		}
	}

	public static int lookupIndex(TextFont context, String text, int value) {
		if (context == null) {
			context.render(text, value, value, value, value, value);
		}

		// The single value is passed as a one-element array, together with the font's default
		// options.
		return context.lookup(text, new int[]{value}, TextFont.defaultOptions);
	}

	public boolean canSendNow() {
		return null != this.request || this.future == null;
	}

	// Keeps a 24-byte copy of the buffer at the offset and writes it to the start of the header file, if one is open.
	static void copyRequestBuffer(Buffer buffer, int offset, int guard) {
		try {
			byte[] data = buffer.data;
			// The 24-byte copy is allocated on first use and reused on later calls.
			if (null == client.headerCopy) {
				client.headerCopy = new byte[24];
			}

			ByteArrays.copy(data, offset, client.headerCopy, 0, 24);
			if (FileHandles.headerFile != null) {
				// With a header file open, the guard must be below -134351999 or
				// IllegalStateException is thrown before anything is written.
				if (guard >= -134351999) {
					throw new IllegalStateException();
				}

				try {
					// Seeking to 0 makes each call overwrite the same leading 24 bytes of the
					// file; write errors are swallowed, so the in-memory copy is kept either way.
					FileHandles.headerFile.seek(0L);
					ByteBufferStream.writeInternal(FileHandles.headerFile, buffer.data, offset, 24, -1455374444);
				} catch (Exception e) {
					;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.oq(" + ')');
		}
	}

	/**
	 * Static form of setRequestValue.
	 */
	public static void assignRequest(RestRequest target, String text) {
		if (target == null) {
			target.setRequestValue(text);
		}

		if (text == null) {
			text = "";
		}

		target.request = text;
		if (target.future != null) {
			target.future.cancel(true);
			target.future = null;
		}

	}

	/**
	 * Same as init on this instance, rejecting the same guard value.
	 */
	void applyRequest(String text, int guard) {
		try {
			if (text == null) {
				if (guard == -1866581851) {
					throw new IllegalStateException();
				}

				text = "";
			}

			this.request = text;
			if (this.future != null) {
				if (guard == -1866581851) {
					throw new IllegalStateException();
				}

				this.future.cancel(true);
				this.future = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ak.an(" + ')');
		}
	}
}
