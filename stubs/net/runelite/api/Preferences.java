// Stands in for the host API: the client's saved preferences.
package net.runelite.api;

public interface Preferences {
	boolean getHideUsername();

	int getSoundEffectVolume();

	void setSoundEffectVolume(int volume);

	int getAreaSoundEffectVolume();

	void setAreaSoundEffectVolume(int volume);

	String getRememberedUsername();

	void setRememberedUsername(String username);
}
