/*
 * Exchanges the first two entries of ClientQueue.activeRequests when both are non-null and
 * MusicPlayer.isReady accepts each entry's track. All four entry points run this test and swap.
 * execute also rejects setting values at or below a threshold and wraps failures through
 * ErrorWrapper.wrap. The swap happens in place, and entries from index 2 onward keep their
 * positions.
 */
package unnamed;

public class SwapSongTask extends MidiTask
{
	
	
	static int swapCount = 0;
	
	public SwapSongTask(MidiTask parent)
	{
		super(parent);
		taskName = "SwapSongTask";
	}
	
	@Override
	public boolean run()
	{
		// Each null check comes before the cast and .track read, so a null entry ends the test
		// instead of throwing. Example: [A, B, C] with both tracks ready becomes [B, A, C].
		if
		(
			ClientQueue.activeRequests.size() > 1
			           &&
			ClientQueue.activeRequests.get(0) != null
			&& MusicPlayer.isReady(((PendingLoad)ClientQueue.activeRequests.get(0)).track, -2057562869)
			&& ClientQueue.activeRequests.get(1) != null
			&& MusicPlayer.isReady(((PendingLoad)ClientQueue.activeRequests.get(1)).track, -2057562869)
		)
		{
			// The first entry is held in a local so that the set at index 0 does not lose it.
			PendingLoad nextQueuedLoad1_ = (PendingLoad)ClientQueue.activeRequests.get(0);
			ClientQueue.activeRequests.set(0, ClientQueue.activeRequests.get(1));
			ClientQueue.activeRequests.set(1, nextQueuedLoad1_);
			
		}
		return true;
	}
	
	/**
	 * Identical test and swap to run.
	 */
	@Override
	public boolean process()
	{
		if
		(
			ClientQueue.activeRequests.size() > 1
			           &&
			ClientQueue.activeRequests.get(0) != null
			&& MusicPlayer.isReady(((PendingLoad)ClientQueue.activeRequests.get(0)).track, -2057562869)
			&& ClientQueue.activeRequests.get(1) != null
			&& MusicPlayer.isReady(((PendingLoad)ClientQueue.activeRequests.get(1)).track, -2057562869)
		)
		{
			PendingLoad nextQueuedLoad1_ = (PendingLoad)ClientQueue.activeRequests.get(0);
			ClientQueue.activeRequests.set(0, ClientQueue.activeRequests.get(1));
			ClientQueue.activeRequests.set(1, nextQueuedLoad1_);
			
		}
		return true;
	}
	
	/**
	 * Identical to run; the extra parentheses do not change the result.
	 */
	@Override
	public boolean perform()
	{
		if
		(
			ClientQueue.activeRequests.size() > 1
			           &&
			ClientQueue.activeRequests.get(0) != null
				&& MusicPlayer.isReady(((PendingLoad)ClientQueue.activeRequests.get(0)).track, -2057562869)
				&& (ClientQueue.activeRequests.get(1) != null
				&& MusicPlayer.isReady(((PendingLoad)ClientQueue.activeRequests.get(1)).track, -2057562869))
		)
		{
			PendingLoad nextQueuedLoad1_ = (PendingLoad)ClientQueue.activeRequests.get(0);
			ClientQueue.activeRequests.set(0, ClientQueue.activeRequests.get(1));
			ClientQueue.activeRequests.set(1, nextQueuedLoad1_);
			
		}
		return true;
	}

	@Override
	public boolean execute(int setting) {
        // setting must be above -1968478896, but the check fires only on paths that reach it. With
        // one or no active requests, any setting returns true.
        try {
            if (ClientQueue.activeRequests.size() > 1) {
                if (setting <= -1968478896) {
                    throw new IllegalStateException();
                }
                if (ClientQueue.activeRequests.get(0) != null) {
                    if (setting <= -1968478896) {
                        throw new IllegalStateException();
                    }
                    // A first track that is not ready ends the test here, with no further setting
                    // check or swap.
                    if (MusicPlayer.isReady(((PendingLoad) ClientQueue.activeRequests.get(0)).track, -2057562869) && ClientQueue.activeRequests.get(1) != null) {
                        if (setting <= -1968478896) {
                            throw new IllegalStateException();
                        }
                        if (MusicPlayer.isReady(((PendingLoad) ClientQueue.activeRequests.get(1)).track, -2057562869)) {
                            PendingLoad nextQueuedLoad1_ = (PendingLoad) ClientQueue.activeRequests.get(0);
                            ClientQueue.activeRequests.set(0, ClientQueue.activeRequests.get(1));
                            ClientQueue.activeRequests.set(1, nextQueuedLoad1_);
                        }
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rj.ao(" + ')');
        }
    }

	
}
