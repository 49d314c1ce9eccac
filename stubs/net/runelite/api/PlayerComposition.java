// Stands in for the host API: a player's appearance.
package net.runelite.api;

import net.runelite.api.kit.KitType;

public interface PlayerComposition {
	int getEquipmentId(KitType type);

	int getKitId(KitType type);

	int[] getEquipmentIds();

	int[] getColors();

	ColorTextureOverride[] getColorTextureOverrides();

	int getGender();

	boolean isFemale();

	int getTransformedNpcId();

	void setTransformedNpcId(int npcId);

	void setHash();
}
