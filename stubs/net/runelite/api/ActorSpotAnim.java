// Stands in for the host API: a spot animation on an actor.
package net.runelite.api;

public interface ActorSpotAnim {
	int getId();

	void setId(int value);

	int getFrame();

	void setFrame(int value);

	int getCycle();

	void setCycle(int value);

	int getHeight();

	void setHeight(int value);
}
