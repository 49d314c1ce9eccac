/*
 * UI helpers that hit-test rows of an option list, pick a colour tag from the difference of two
 * values, remove a widget and its descendants from a root's child array, run then clear a saved
 * menu action, and empty the shared resource cache.
 */
package unnamed;

public class UiUtil {
	static final int LARGE_LIMIT = 5000000;
	public static final int MEDIUM_LIMIT = 1000000;

	public static int getCount(InputManager input) {
		return input.count * -28531903;
	}

	/**
	 * Rows are 15 apart and counted from the bottom, so i = 0 sits lowest; for the focused list,
	 * focusedListOffset shifts every row. With three rows and no offset, row 0 is at base + 2 * 15
	 * + 14 = base + 44 and row 2 at base + 14.
	 */
	public static int findOptionAt(EntryList list, int mouseY, int contentOffset, int mouseX) {
		if (list == null) {
			return list.getOptionAt(mouseY, mouseY, mouseY);
		}

		int count = list == client.focusedList ? client.focusedListOffset : 0;

		for (int i = 0; i < list.count * -676541019; i++) {
			int y = list.baseY * -2020272363 + (list.count * -676541019 - 1 - i - count) * 15 + 14;

			// When hasExtra is set, every row sits 17 further down.
			if (list.hasExtra) {
				y += 17;
			}

			// A hit needs mouseY strictly inside the list's horizontal span and contentOffset from
			// 13 above to 3 below the row's y; the first matching i wins, otherwise -1.
			if (mouseY > list.x * -1315380751 &&
					mouseY < list.x * -1315380751 + list.width * 498698363 &&
					contentOffset > y - 13 && contentOffset < y + 3) {
				return i;
			}
		}

		return -1;
	}

	UiUtil() throws Throwable {
		throw new Error();
	}

	static void clearWidgetSelection(int x, int y, int flag) {
		try {
			// The saved option runs before savedInfo is cleared, since it is the value handed over
			// to be invoked.
			MenuClickHandler.invokeMenuOption(MenuState.savedInfo, x, y, (byte) 29);
			MenuState.savedInfo = null;
			client.clearSelection(-1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mn.mu(" + ')');
		}
	}

	/**
	 * Buckets other - own into bands of three (below -9, -9 to -7, -6 to -4, -3 to -1, zero, 1 to
	 * 3, 4 to 6, 7 to 9, above 9), each with its own tag; own 10 and other 15 give 5, the 4-to-6
	 * band.
	 */
	static final String getDeltaColorTag(int own, int other, int check) {
		try {
			int delta = other - own;
			if (delta < -9) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(16711680, -1886885488);
				}
			} else if (delta < -6) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(16723968, -1866400685);
				}
			} else if (delta < -3) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(16740352, -2107302742);
				}
			} else if (delta < 0) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(16756736, -1714114742);
				}
			} else if (delta > 9) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(65280, -1088369488);
				}
			} else if (delta > 6) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(4259584, -1735393769);
				}
			} else if (delta > 3) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(8453888, -1310963135);
				}
			} else if (delta > 0) {
				if (check == 838804878) {
					throw new IllegalStateException();
				} else {
					return ColorFormatter.colorTag(12648192, -1718220891);
				}
			} else {
				return ColorFormatter.colorTag(16776960, -1589869754);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mn.lt(" + ')');
		}
	}

	/**
	 * For a component of type 0, first recurses into each child from firstChild to lastChild whose
	 * parentIndex matches this childIndex, so descendants are cleared before the component's own
	 * slot is nulled.
	 */
	static void unlinkComponent(Widget2 component, Widget2 root, int check) {
		try {
			if (72144301 * component.type == 0) {
				if (check == 1260029855) {
					return;
				}

				for (int i = component.firstChild * 1398998085; i <= component.lastChild * 1145268223; ++i) {
					if (check == 1260029855) {
						return;
					}

					Widget2 child = root.children[i];
					if (component.childIndex * -1626125685 == -360011791 * child.parentIndex) {
						unlinkComponent(child, root, 164167042);
					}
				}
			}

			root.children[-1626125685 * component.childIndex] = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mn.cw(" + ')');
		}
	}

	public static void flushPending(byte flag) {
		try {
			// Empties the shared cache and restores its budget; evicted values reach no listener.
			ResourceCache.reset(ContextRegistry.cache);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mn.ae(" + ')');
		}
	}
}
