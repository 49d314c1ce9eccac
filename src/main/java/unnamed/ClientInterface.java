/*
 * Declares tile and region queries over x, y and plane, and buffer read and write hooks, and
 * carries two static helpers. refreshClient pushes a src/dst change into the client's selected
 * state, clears the flag on every scene, marks the client's state as changed and then refreshes
 * the selected state, in that order. takeNext walks a list closed by a sentinel, and records in
 * the owner's current field where the next step resumes.
 */
package unnamed;

import net.runelite.api.Client;

public interface ClientInterface
{
	public boolean isVisible(int x, int y);

	public static void refreshClient(client client, int src, int dst)
	{
		if (client == null)
		{
			((Client) client).getDraggedWidget();
		}

		StateUpdater.update(client.selectedState, src, dst, -1618527891);

		for (Scene s : (Iterable<Scene>) client.scenes)
		{
			s.scene.setFlag(false);
		}

		client.stateChanged = true;

		client.selectedState.refresh((byte) 58);
	}

	public boolean matchesRegion(int x, int y, int level, byte d);

	public boolean isValid(int x, int y, int guard);

	public int[] getIds(int x, int y, int level);
	
	public PositionState getEntry(int plane, int x, int y);
	
	public void readState(Buffer data, int dummy);
	
	public void applyState(WorldMapArea2 w2);
	
	public boolean checkBounds(int x, int y, int level);
	
	public boolean hasFlag(int x, int y);
	
	public void setState(WorldMapArea2 w2, byte dummy);
	
	public void readHeader(Buffer data);
	
	public boolean inRange(int x, int y);

	public boolean isBlocked(int x, int y);

	public int[] getValues(int size, int y, int dummy);

	public void readBody(Buffer data);

	public static LinkedNode takeNext(ScriptObject obj, LinkedNode node)
	{
		if (obj == null)
		{
			obj.isEmpty();
		}

		LinkedNode raw;

		// A null node starts the walk at the first entry after the sentinel.
		if (node == null)
		{
			raw = obj.sentinel.next;
		}
		else
		{
			raw = node;
		}

		// Reaching the sentinel means the list is used up, so current is cleared and null
		// returned; otherwise current moves past the returned node.
		if (raw == obj.sentinel)
		{
			obj.current = null;
			return null;
		}
		else
		{
			obj.current = raw.next;
			return raw;
		}
	}

	public PositionState getNode(int plane, int x);
	
	public PositionState findNode(int id, int plane);
	
	public int[] getRegionValues(int chunkX, int chunkY, int regionSize, int plane);
	
	public void writeState(Buffer buf);
	
	public void writeHeader(Buffer buf);
	
	public boolean isAvailable(int x, int y);
	
}
