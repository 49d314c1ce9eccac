package unnamed;

// One map load centred on chunk (chunkX, chunkY); base = (chunk - 6) * 8. The client keeps the
// pending one in pendingMapLoad.
public class MapLoad {
	final Object context;
	final Object source;
	final MapLoadDefaults defaults;
	final LoadFlags flags;
	int baseX, baseY, chunkX, chunkY, startCycle;
	boolean started;
	boolean cancelled;

	MapLoad(Object context, Object source, MapLoadDefaults defaults, LoadFlags flags) {
		this.context = context;
		this.source = source;
		this.defaults = defaults;
		this.flags = flags;
	}

	// The requested centre becomes the current one, so a repeated request for it is skipped.
	void start() {
		this.started = true;
		SceneRegion.centerChunkX = this.chunkX * -1973314341;
		SceneBase.centerChunkY = this.chunkY * -560406705;
	}

	void cancel() {
		this.cancelled = true;
	}
}
