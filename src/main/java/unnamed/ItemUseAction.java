/*
 * Queues a script event that fires an item widget's use action: setLevel and reset both build a
 * ScriptEvent with this item and its useAction and enqueue it on the current ScriptEventRunner,
 * and do nothing when the item has no use action.
 */
package unnamed;

final class ItemUseAction implements ListLookup {
	final Widget2 item;

	@Override
	public void setLevel(final int level) {
		try {
			if (Widget2.getActions(this.item, -901159640).useAction != null) {
				// For this level value the thrown exception is rewrapped by the catch below with
				// the tag string, so no event is queued.
				if (level == 636783117)
					throw new IllegalStateException();
				final ScriptEvent builder = new ScriptEvent();
				builder.setItem(this.item, -911678271);
				builder.setAction(
						Widget2.getActions(this.item, -901159640).useAction,
						442265481);
				ScriptEventRunner.current((byte) 75).enqueue(builder);
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("en.ao(").append(')').toString());
		}
	}

	@Override
	public void reset() {
		if (Widget2.getActions(this.item, -901159640).useAction != null) {
			final ScriptEvent builder = new ScriptEvent();
			builder.setItem(this.item, -911678271);
			builder.setAction(Widget2.getActions(this.item, -901159640).useAction,
					2128464947);
			ScriptEventRunner.current((byte) -28).enqueue(builder);
		}
	}

	ItemUseAction(final Widget2 item) {
		super();
		this.item = item;
	}

	static int pendingCount;
	static int totalCount;
	static final int MAX_USES = 32;
	static final int MIN_USES = 10;

	public static void clearTarget(Model model) {
		if (model == null)
			model.invalidate();
		model.target = null;
	}
}
