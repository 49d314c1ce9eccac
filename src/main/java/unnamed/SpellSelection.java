/*
 * Records a spell selection as static state: a flag and three multiplied fields in client and
 * GameState, plus targetMask kept here.
 */
package unnamed;

public class SpellSelection {

	// what the selected spell can be used on (bits of the widget's target flags)
	static int targetMask;

	SpellSelection() throws Throwable {
		throw new Error();
	}

	// selects the spell of child childId of widget widgetId, used with item itemId (-1: none)
	static void selectSpell(int widgetId, int childId, int targetMask, int itemId, int guard) {
		// The parameter targetMask hides the static field, which is why the last assignment names
		// the class.
		client.widgetSelected = true;
		client.selectedSpellChild = childId * -103904781;
		GameState.selectedSpellWidget = widgetId * 1814784787;
		client.selectedSpellItemId = itemId * -207591847;
		SpellSelection.targetMask = targetMask;
	}
}
