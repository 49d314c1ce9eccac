// Stands in for the host API: an entity that carries its own world view.
package net.runelite.api;

public interface WorldEntity {
	WorldView getWorldView();

	int getWorldViewSize();

	int getX();

	int getXAlt();

	int getEntityX();

	int getCurrentX();

	int getWorldX();

	int getYAlt();

	int getEntityY();

	int getCurrentY();

	int getWorldY();

	int getPlane();

	int getLevel();

	int getCurrentPlane();

	float getFloatX();

	float getFloatY();
}
