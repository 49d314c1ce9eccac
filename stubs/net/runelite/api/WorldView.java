// Stands in for the host API: a world view (the main scene or one carried by an entity).
package net.runelite.api;

public interface WorldView {
	int getId();

	int getPlane();

	boolean isInstance();

	boolean isTopLevel();

	int getBaseX();

	int getBaseY();

	int getSizeX();

	int getSizeY();

	int[] getMapRegions();

	int[][][] getInstanceTemplateChunks();

	int[][][] getTileHeights();

	byte[][][] getTileSettings();

	Tile getSelectedSceneTile();

	CollisionData[] getCollisionMaps();

	Scene getScene();

	Deque getGraphicsObjects();

	Deque getProjectiles();

	IndexedObjectSet npcs();

	IndexedObjectSet players();

	IndexedObjectSet worldEntities();

	Projectile createProjectile(int id, int plane, int startX, int startY, int startZ, int startCycle, int endCycle, int slope, int startHeight, int endHeight, Actor target, int targetX, int targetY);
}
