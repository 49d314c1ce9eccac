/*
 * Moves queued load requests from ClientQueue.pendingRequests into ClientQueue.activeRequests,
 * giving each one a MusicPlayer picked from ClientQueue.tracks. The four task entry points
 * (execute, run, perform and process) run the same drain loop through pickTrack, and differ only
 * in the mode byte they pass and in whether errors are wrapped. Every picker scans a track list
 * and keeps a best candidate by comparing scaled weights, letting any track whose status is 0 and
 * which is ready replace the current best. It then shifts the winner's weight and, if the winner
 * is still status 0 and ready, calls prepare, load or reload, and setStatus(0) on it. The queues
 * are static on ClientQueue and the weights persist on the players, so each pick depends on the
 * picks made before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class AddRequestTask extends MidiTask
{
	static int sharedCount;
	static int sharedValue;
	static final int PRIORITY_NONE = 0;
	
	
	public AddRequestTask(MidiTask parent)
	{
		super(parent);
		taskName = "AddRequestTask";
	}
	
	/**
	 * Drains every pending request in the order peek returns them. A null entry is popped and
	 * skipped, and each pass pops exactly one element, so the loop ends when pendingRequests is
	 * empty. Any RuntimeException is rethrown through ErrorWrapper.wrap with a tag.
	 */
	@Override
	public boolean execute(int setting)
	{

        try {
            while(ClientQueue.pendingRequests.isEmpty() == false)
            {
                PendingLoad nextQueuedLoad_ = (PendingLoad)ClientQueue.pendingRequests.peek();
                if(null == nextQueuedLoad_)
                {
                    ClientQueue.pendingRequests.pop();
                    continue;
                }
                else
                {
                    // Give it a new track
                    nextQueuedLoad_.track = pickTrack(this, (byte) 50);
                    // pickTrack may return null when no track exists. The request is popped only
                    // after it is in activeRequests, so if pickTrack throws, the request is still
                    // pending and has not been added.
                    ClientQueue.activeRequests.add(nextQueuedLoad_);
                    ClientQueue.pendingRequests.pop();
                }
            }

            return true;

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rh.ao(" + ')');
        }
    }
	
	// Selects a track from the queue, adjusts its weight and prepares it if it is idle and ready.
	MusicPlayer pickNextTrack()
	{
		// A later track replaces the best when the best is null, when the weight comparison holds,
		// or when the later track is status 0 and ready. That last test ignores the current best's
		// weight, and a later track can still displace it.
		MusicPlayer bestTrack = null;
		for(MusicPlayer nextTrack_ : (ArrayList<MusicPlayer>) ClientQueue.tracks)
		{
			if(null != nextTrack_)
			{
				if( null == bestTrack
					||
					bestTrack.weight * 1976049138 >
					nextTrack_.weight * -717095901
					||
					( 0 == nextTrack_.getStatus((byte)-74) && MusicPlayer.isReady(nextTrack_, -2057562869))
				  )
				{
					bestTrack = nextTrack_;
				}
			}
		}
		
		// Returns null, and changes no weights, when the list holds no non-null track.
		if(null != bestTrack)
		{
			// The weight shifts before the status check, so it changes even when the winner is not
			// loaded.
			bestTrack.weight += 1719396336;
			
			if( 0 == bestTrack.getStatus((byte)31)  && MusicPlayer.isReady(bestTrack,-2057562869) )
			{
				bestTrack.prepare((byte) -26);
				bestTrack.load(-1333495876);
				bestTrack.setStatus(0, (byte) 79);
			}
		}
		
		return bestTrack;
	}

	/**
	 * Same drain as execute, passing mode 41, with exceptions propagating unwrapped.
	 */
	@Override
	public boolean run() {
        while(ClientQueue.pendingRequests.isEmpty() == false)
        {
            PendingLoad nextQueuedLoad_ = (PendingLoad)ClientQueue.pendingRequests.peek();
            if(null == nextQueuedLoad_)
            {
                ClientQueue.pendingRequests.pop();
                continue;
            }
            else
            {
                // Give it a new track
                nextQueuedLoad_.track = pickTrack(this, (byte) 41);
                ClientQueue.activeRequests.add(nextQueuedLoad_);
                ClientQueue.pendingRequests.pop();
            }
        }

        return true;
    }

	public static MusicPlayer selectNextTrack(AddRequestTask task) {
        if (task == null) {
            return task.pickRandomTrack();
        } else {
            // For a non-null task this repeats pickRandomTrack's scan and weight increase, but
            // calls load where pickRandomTrack calls reload.
            MusicPlayer bestTrack = null;
            for (MusicPlayer track : (ArrayList<MusicPlayer>) ClientQueue.tracks) {
                if (null != track) {
                    if (null == bestTrack || bestTrack.weight * -717095901 > -717095901 * track.weight || (0 == track.getStatus((byte) -6) && MusicPlayer.isReady(track, -2057562869))) {
                        bestTrack = track;
                    }
                }
            }

            if (null != bestTrack) {
                bestTrack.weight += 936322807;

                if (0 == bestTrack.getStatus((byte) -20) && MusicPlayer.isReady(bestTrack, -2057562869)) {
                    bestTrack.prepare((byte) -57);
                    bestTrack.load(392296826);
                    bestTrack.setStatus(0, (byte) 117);
                }
            }

            return bestTrack;
        }
    }

	public static MusicPlayer pickTrack(AddRequestTask task, byte mode) {
        if (task == null) {
            return task.pickFromSecondary(mode);
        } else {
            // mode must be below 70: from 70 upward, IllegalStateException is thrown at the first
            // element or at the end-of-list step. Only an empty list returns null without reaching
            // a check. The callers pass 50, 41, 58 and -98.
            try {
                MusicPlayer bestTrack = null;
                Iterator iterator = ClientQueue.tracks.iterator();

                while(true) {
                    MusicPlayer track;
                    do {
                        do {
                            // The list is exhausted at this point, so bestTrack is the final
                            // winner.
                            if (!iterator.hasNext()) {
                                if (null != bestTrack) {
                                    if (mode >= 70) {
                                        throw new IllegalStateException();
                                    }

                                    // This lowers the weight by the same step that pickPreferred
                                    // and pickFromSecondary use.
                                    bestTrack.weight -= 1655925877;
                                    if (0 == bestTrack.getStatus((byte) 16)) {
                                        if (mode >= 70) {
                                            throw new IllegalStateException();
                                        }

                                        if (MusicPlayer.isReady(bestTrack, -2057562869)) {
                                            if (mode >= 70) {
                                                throw new IllegalStateException();
                                            }

                                            bestTrack.prepare((byte) -123);
                                            bestTrack.load(-154832681);
                                            bestTrack.setStatus(0, (byte) 87);
                                        }
                                    }
                                }

                                return bestTrack;
                            }

                            if (mode >= 70) {
                                throw new IllegalStateException();
                            }

                            // The inner loops skip null entries and any track that neither has a
                            // smaller scaled weight than the best nor is status 0 and ready.
                            track = (MusicPlayer) iterator.next();
                        } while (null == track);

                        if (mode >= 70) {
                            throw new IllegalStateException();
                        }
                    } while (null != bestTrack && bestTrack.weight * -717095901 <= -717095901 * track.weight && (0 != track.getStatus((byte) 71) || !MusicPlayer.isReady(track, -2057562869)) && mode < 70);

                    // Reached only when the track beats the current best, so the last track to
                    // pass the test is the one returned.
                    bestTrack = track;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "rh.an(" + ')');
            }
        }
    }
	 
		
	/**
	 * Same drain as execute, passing mode 58, without wrapping.
	 */
	@Override
	public boolean perform() {

        while(ClientQueue.pendingRequests.isEmpty() == false)
        {
            PendingLoad nextQueuedLoad_ = (PendingLoad)ClientQueue.pendingRequests.peek();
            if(null == nextQueuedLoad_)
            {
                ClientQueue.pendingRequests.pop();
                continue;
            }
            else
            {
                // Give it a new track
                nextQueuedLoad_.track = pickTrack(this, (byte) 58);
                ClientQueue.activeRequests.add(nextQueuedLoad_);
                ClientQueue.pendingRequests.pop();
            }
        }

        return true;
    }

	MusicPlayer pickLeastPlayed()
	{
		// Same scan as pickNextTrack, with a different left-hand multiplier and status argument;
		// the winner's weight is decreased rather than increased.
		MusicPlayer bestTrack = null;
		for(MusicPlayer nextTrack_ : (ArrayList<MusicPlayer>) ClientQueue.tracks)
		{
			if(null != nextTrack_)
			{
				if( null == bestTrack
					||
					bestTrack.weight * 956090421 >
					nextTrack_.weight * -717095901
					||
					( 0 == nextTrack_.getStatus((byte)69) && MusicPlayer.isReady(nextTrack_, -2057562869))
				  )
				{
					bestTrack = nextTrack_;
				}
			}
		}
		
		if(null != bestTrack)
		{
			bestTrack.weight -= 2049622889;
			if( 0 == bestTrack.getStatus((byte)-82)  && MusicPlayer.isReady(bestTrack,-2057562869) )
			{
				bestTrack.prepare((byte) -91);
				bestTrack.load(400599492);
				bestTrack.setStatus(0, (byte) 62);
			}
		}
		
		return bestTrack;
	}

	/**
	 * Same drain as execute, passing mode -98, without wrapping.
	 */
	@Override
	public boolean process() {
		while(ClientQueue.pendingRequests.isEmpty() == false)
		{
			PendingLoad nextQueuedLoad_ = (PendingLoad)ClientQueue.pendingRequests.peek();
			if(null == nextQueuedLoad_)
			{
				ClientQueue.pendingRequests.pop();
				continue;
			}
			else
			{
				// Give it a new track
				nextQueuedLoad_.track = pickTrack(this, (byte) -98);
				ClientQueue.activeRequests.add(nextQueuedLoad_);
				ClientQueue.pendingRequests.pop();
			}
		}
		
		return true;
	}

	/**
	 * True when the registry's nodes map contains the key. A null registry throws
	 * NullPointerException.
	 */
	public static boolean hasEntry(Registry registry, Object key) {
		return registry.nodes.containsKey(key);
	}

	MusicPlayer pickPreferred()
	{
		// Scales both weights by one constant before comparing, as pickTrack does, and applies
		// pickTrack's weight decrease, but has no mode checks or error wrapping.
		MusicPlayer bestTrack = null;
		for(MusicPlayer nextTrack_ : (ArrayList<MusicPlayer>) ClientQueue.tracks)
		{
			if(null != nextTrack_)
			{
				if( null == bestTrack
					||
					bestTrack.weight * -717095901 >
					nextTrack_.weight * -717095901
					||
					( 0 == nextTrack_.getStatus((byte)-20) && MusicPlayer.isReady(nextTrack_, -2057562869))
				  )
				{
					bestTrack = nextTrack_;
				}
			}
		}
		
		if(null != bestTrack)
		{
			bestTrack.weight -= 1655925877;
			if( 0 == bestTrack.getStatus((byte)-10)  && MusicPlayer.isReady(bestTrack,-2057562869) )
			{
				bestTrack.prepare((byte) -36);
				bestTrack.load(-1328609009);
				bestTrack.setStatus(0, (byte) 60);
			}
		}
		
		return bestTrack;
	}

	MusicPlayer pickFromSecondary(byte mode) {
        try {
            // Same iterator walk and mode rule as pickTrack, but over ClientQueue.secondaryTracks,
            // and the winner is reloaded rather than loaded.
            MusicPlayer bestTrack = null;
            Iterator iterator = ClientQueue.secondaryTracks.iterator();

            while (true) {
                MusicPlayer track;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            if (null != bestTrack) {
                                if (mode >= 70) {
                                    throw new IllegalStateException();
                                }

                                bestTrack.weight -= 1655925877;
                                if (0 == bestTrack.getStatus((byte) 16)) {
                                    if (mode >= 70) {
                                        throw new IllegalStateException();
                                    }

                                    if (MusicPlayer.isReady(bestTrack, -2057562869)) {
                                        if (mode >= 70) {
                                            throw new IllegalStateException();
                                        }

                                        bestTrack.prepare((byte) -123);
                                        bestTrack.reload(-154832681);
                                        bestTrack.setStatus(0, (byte) 87);
                                    }
                                }
                            }

                            return bestTrack;
                        }

                        if (mode >= 70) {
                            throw new IllegalStateException();
                        }

                        track = (MusicPlayer) iterator.next();
                    } while (null == track);

                    if (mode >= 70) {
                        throw new IllegalStateException();
                    }
                } while (null != bestTrack && bestTrack.weight * -717095901 <= -717095901 * track.weight && (0 != track.getStatus((byte) 71) || !MusicPlayer.isReady(track, -2057562869)) && mode < 70);

                bestTrack = track;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rh.an(" + ')');
        }
    }

	MusicPlayer pickRandomTrack()
	{
		// The choice is deterministic for a given list order and weights: a fixed step is added to
		// the winner's weight, and the winner is reloaded when it is status 0 and ready.
		MusicPlayer bestTrack = null;
		for(MusicPlayer nextTrack_ : (ArrayList<MusicPlayer>) ClientQueue.tracks)
		{
			if(null != nextTrack_)
			{
				if( null == bestTrack
					||
					bestTrack.weight * -717095901 >
					nextTrack_.weight * -717095901
					||
					( 0 == nextTrack_.getStatus((byte)-6) && MusicPlayer.isReady(nextTrack_, -2057562869))
				  )
				{
					bestTrack = nextTrack_;
				}
			}
		}
		
		if(null != bestTrack)
		{
			bestTrack.weight += 936322807;
			
			if( 0 == bestTrack.getStatus((byte)-20)  && MusicPlayer.isReady(bestTrack,-2057562869) )
			{
				bestTrack.prepare((byte) -57);
				bestTrack.reload(392296826);
				bestTrack.setStatus(0, (byte) 117);
			}
		}
		
		return bestTrack;
	}
}
