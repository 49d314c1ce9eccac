/*
 * The applet the host runs, and the Client interface it exposes. init reads the applet parameters;
 * onInit wires input, the top-level view and the downloaders; onTick then drives everything once
 * per tick. Each tick runs queued tasks first, then input and subsystems, then the cache load
 * steps (loadCache while the game state is 0, pumpCacheLoader afterwards), then the game link's
 * packets from state 25 on, and finally flushes outgoing packets. Most state is static and shared
 * with the rest of the program.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.runelite.api.Client;
import net.runelite.api.ItemComposition;
import net.runelite.api.Player;
import net.runelite.api.StructComposition;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.dbtable.DBRowConfig;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.worldmap.WorldMap;

// The program's main class: the applet the host starts. Int fields are stored multiplied, as elsewhere.
public final class client extends GameApplet implements Client {
	// Version sent in the cache-download handshake.
	static final int REVISION = 1;
	/**
	 * Number of archive slots: loadCache makes one store for each id from 0 to 20 and waits until
	 * all are ready.
	 */
	static final int ARCHIVE_COUNT = 21;
	// Archives holding the title-screen sprites and the font metrics.
	static final int SPRITE_ARCHIVE = 1;
	static final int FONT_ARCHIVE = 2;
	// The other archives: config, models, textures, skeletons, keyframes, songs and client scripts.
	static final int CONFIG_ARCHIVE = 0;
	static final int MODEL_ARCHIVE = 3;
	static final int TEXTURE_ARCHIVE = 4;
	static final int SKELETON_ARCHIVE = 5;
	static final int KEYFRAME_ARCHIVE = 6;
	static final int SONG_ARCHIVE = 9;
	static final int SCRIPT_ARCHIVE = 12;
	static final int INTERFACE_ARCHIVE = 13;

	static final boolean $assertionsOff = !client.class.desiredAssertionStatus();
	static final Logger logger = new Logger();

	static int cycle;
	static int activeWorldId;
	static int serverCycle;
	static boolean lowMemory;
	static int timingBase;
	static long timestamp;

	/**
	 * Indexed by archive id; loadCache and WorldMapScreen.poll treat a null slot as not ready.
	 */
	static ChunkedFile[] archiveSlots = new ChunkedFile[ARCHIVE_COUNT];
	static ResourceCache entityCache = new ResourceCache(64);
	static ResourceCache primaryCache = new ResourceCache(64);
	static ResourceCache secondaryCache = new ResourceCache(64);
	static ExpiringLruCache expiringCache = new ExpiringLruCache(64, EvictionPolicy.DEFAULT);
	// Unbounded (size -1): Utility.resetClient clears them without the bounded cache's guard.
	static ExpiringLruCache objectCache = new ExpiringLruCache(-1, null);
	static ExpiringLruCache spriteCache = new ExpiringLruCache(-1, null);
	static ExpiringLruCache textureCache = new ExpiringLruCache(-1, null);
	static ExpiringLruCache modelCache = new ExpiringLruCache(-1, null);
	static List<LoadEntry> loadEntries;
	static int loadStage;
	static int loadTotal;
	static boolean sceneReady;

	static Connection connection;
	static byte[] headerCopy;
	static int destinationX;
	static int destinationY;
	static int mouseCrossX;
	static int mouseCrossY;
	static int mouseCrossColor;
	static int mouseCrossState;
	static int targetEntityIndex;
	static int targetEntityState;

	static int gameState;
	static int loginStage;
	static boolean clientReady;
	static boolean rememberChecked;
	static boolean dateInputSkipped;
	static int sessionLimit;
	static int accountType;
	static int worldId;
	// whether the current world is a members world (EntityDefinition.applyServerState)
	static boolean isMembersWorld;
	static int worldFlags;
	static int selectedWorldId;
	static int serverMode;

	static WorldViews scenes = new WorldViews();
	static Scene currentWorld;
	static int currentRegionId;
	static MapLoad pendingMapLoad;
	static Object pendingMapData;
	static boolean reloadingMap;
	static Object mapLoadContext;
	static Object mapLoadSource;
	static boolean restrictToPlane;
	static int tileMarker;
	static int displayFlags;
	static int detailLevel;
	// A 3-bit direction read from the packet picks the rotation (0..2047, 256 per step).
	static int[] directionRotations = {0, 256, 512, 768, 1024, 1280, 1536, 1792};
	static int[][][] cachedPlanes;
	static int[][][] livePlanes;
	static boolean liveFlag;
	static NodeDeque interactions = new NodeDeque();

	static int localPlayerIndex;
	static PlayerSync playerList = new PlayerSync();
	static int removedNpcCount;
	/**
	 * Sized 65536 so that any 16-bit NPC index fits.
	 */
	static int[] removedNpcIndices = new int[65536];
	static int updatedNpcCount;
	static int[] updatedNpcIndices = new int[65536];
	static int focusedGroup;
	static int chatMode;
	static String highlightText = "";
	static PlayerAppearance settings;
	static int savedX;
	static int savedY;

	static ClanChannelImpl[] clanChannels = new ClanChannelImpl[2];

	static EntryList menu = new EntryList(false);
	static EntryList focusedList;
	static int focusedListOffset;
	static boolean menuOpen;
	static boolean actionsLocked;
	static WidgetTable openWidgets = new WidgetTable();
	static Widget2 activeInteraction;
	static Widget2 pausedWidget;
	static int selectedSpellChild;
	static int selectedSpellItemId;
	static String selectedSpellName;
	static String selectedSpellVerb;
	static boolean widgetSelected;
	static int itemSelectionState;
	static Widget2 selectedWidget;
	static Widget2 selectedWidgetParent;
	static int selectionX;
	static int selectionY;
	static boolean selectionMoved;
	static boolean selectionBlocked;
	static boolean selectionAvailable;
	static boolean[] groupDirty = new boolean[100];
	static InputController inputFocus = new InputController();
	static Keyboard keyHandler = new Keyboard();
	static int scrollbarBackgroundColor;
	static int scrollbarThumbColor;
	static int scrollbarLightColor;
	static int scrollbarDarkColor;
	static SelectedState selectedState = new SelectedState();
	static boolean stateChanged;
	static boolean clientFlag;
	static boolean settingFlag;

	static int minimapState;
	static Object minimapCache;
	static boolean minimapZoomEnabled;
	static int minimapMode;
	static int defaultMinimapMode;
	static double minimapZoom = 128.0;
	static PixelFrame minimapBuffer;
	static int localX;
	static int localY;

	static int scriptAmount;
	static int scriptState;
	static int targetX;
	static int targetY;
	static boolean targetLocked;
	static IdSet selectedSet = new IdSet();

	static boolean toggleSetting;
	static int scaledSetting;
	static int shortSetting;
	static OptionMode primaryOption;
	static OptionMode secondaryOption;
	static int rangeSetting;

	static DrawCallbacks drawCallbacks;
	// HTTP downloads: the world list and the ad config (applet parameter "promo").
	static final ViewFactory views = new ViewFactory();
	static ConfigLoader promo;
	static int overlayColor;

	// Work handed to the client thread; it runs at the start of the next tick.
	final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	/**
	 * execute only enqueues; nothing runs until the next onTick drains the queue on the client
	 * thread.
	 */
	final Executor executor = tasks::add;
	/**
	 * The default callbacks drop every event, so posts such as ItemSpawned go nowhere until
	 * setCallbacks replaces them.
	 */
	Callbacks callbacks = new Callbacks() {
		@Override
		public void post(Object event) {
		}

		@Override
		public void postDeferred(Object event) {
		}

		@Override
		public void drawAboveOverheads() {
		}
	};

	// Cache-download service: host and port from the applet parameters, retried until it answers.
	private String host;
	private int port;
	private ResourceLoader resourceLoader;
	/**
	 * Failed connects since the last success; this and nextConnectTime are both 0 only after a
	 * successful handshake, which checkPrimaryState relies on.
	 */
	private int connectAttempts;
	/**
	 * Set once loadArchives has wired everything; from then on it returns true at once.
	 */
	private boolean archivesLoaded;
	/**
	 * Earliest time, in Clock.now units, for the next connect attempt; 0 after a success.
	 */
	private long nextConnectTime;

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void init() {
		// A host that is not allowed stops init before any parameter is read or
		// ClientHolder.instance is set.
		if (!isHostAllowed(0)) {
			return;
		}

		host = getParameter("host");
		// A missing or empty host parameter falls back to the host the applet's code was loaded
		// from.
		if (host == null || host.isEmpty()) {
			host = getCodeBase().getHost();
		}

		port = parseParameter("port", 43594);
		worldId = parseParameter("world", 1) * -712682807;
		lowMemory = "1".equals(getParameter("lowmem"));
		// Set before onInit runs, so code reaching ClientHolder.instance during startup finds this
		// client.
		ClientHolder.instance = this;
		setRequestedSize(765, 503);
		initLauncher(765, 503, REVISION, 0, 417134891);
	}

	/**
	 * Any failure gives the default, including a missing parameter: Integer.parseInt throws
	 * NumberFormatException on null. For example, a port of "abc" becomes 43594.
	 */
	private int parseParameter(String name, int defaultValue) {
		try {
			return Integer.parseInt(getParameter(name));
		} catch (Exception e) {
			return defaultValue;
		}
	}

	@Override
	protected void onInit(int guard) {
		initClipboard((byte) 0);
		presentFrame(0);
		registerCanvasListeners(0);
		renderWidget(inputFocus, 0, 0);
		ClientConfig.instance = new SocialManager(SceneTileBuilder.tileLoader);
		// The top-level world view (id -1, 104 by 104 tiles).
		SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		// keyHandler is registered with the global focus manager, so it sees every key event. It
		// returns false, so the events still reach their components; onShutdownStep removes it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyHandler);
		TitleInput.register(this);
		LoginLink.init(host, port, getParameter("rsa"));
		Slot.setGameState(0, (byte) 1);
		GameState.loadText = "Loading";
		WorldList.url = getParameter("worldlist");
		WorldList.fetch(views);
		// promo must be set before the first onTick, which calls promo.update without a null
		// check.
		promo = startPromo(getParameter("promo"));
		Audio.start();
	}

	// One ad config loader for the applet parameter's URL; its version-1 ads are parsed into the preset config.
	static ConfigLoader startPromo(String url) {
		ConfigLoader loader = new ConfigLoader();
		loader.config = new AdData();
		loader.setSource(url, "", views);
		return loader;
	}

	@Override
	protected void onTick(short guard) {
		cycle += 1456411861;
		timestamp = Clock.now(-1620510870) * 2040387155403505387L;

		// Tasks run first on this thread, before this tick's input and packets. A task that queues
		// more tasks has them run in the same drain, because the loop polls until the queue is
		// empty.
		for (Runnable task; (task = tasks.poll()) != null;) {
			task.run();
		}

		flushInput(0);
		Interfaces.tick();
		Audio.tick();
		TitleInput.process();
		LoginLink.process(resourceLoader);
		ModelProvider.advance(SceneRegistry.mainScene);
		WorldList.poll();
		promo.update(views);
		WorldMapScreen.poll();

		int state = gameState * -1362284775;
		// State 0 is cache loading; in later states the loader is still pumped for on-demand
		// downloads.
		if (state == 0) {
			loadCache();
		} else if (resourceLoader != null) {
			pumpCacheLoader();
		}

		// Packets are read only from state 25, map loading, upwards.
		if (connection != null && state >= 25) {
			// The server's clock runs with the client's while the game link is up.
			serverCycle += -2101581199;
			readPackets();
		}
		// The state is read again, so a change made while reading packets takes effect this same
		// tick.
		if (gameState * -1362284775 == 30) {
			MouseMenu.tick();
		} else {
			// a click while logging in or loading is not kept for the game
			MouseInput.takePress();
		}

		MapLoad.stepPending();

		// Queued packets are written at the end of every tick; a write failure is handled like a
		// dropped link.
		if (connection != null) {
			try {
				connection.flush();
			} catch (IOException e) {
				LoginLink.dropped();
			}
		}
	}

	// Loading steps: 0 opens the disk cache and the archives, 1 downloads until every archive is ready,
	// 2 wires the archives once their groups are here, then reads the title-screen fonts and sprites.
	private void loadCache() {
		// The decoded stage runs 0, 1, 2 and then 3 once the title screen is ready. Any step other
		// than 0 and 2 falls through to the download check at the bottom.
		int step = loadStage * 530471961;
		if (step == 2) {
			pumpCacheLoader();
			if (!loadArchives()) {
				return;
			}
			// Title assets are tried only on every 50th cycle, so a missing asset is retried about
			// every 50 ticks. Success moves the game to state 10, the title screen.
			if (cycle * -1542355843 % 50 == 0 && loadTitle()) {
				loadStage = 3 * 1898266665;
				Slot.setGameState(10, (byte) 1);
			}

			return;
		}

		if (step == 0) {
			try {
				// If the cache cannot be opened, loadStage stays 0, so the whole step is tried
				// again on the next tick.
				CacheConfig.initCache("game", null, "cache", 0, ARCHIVE_COUNT, 0);
			} catch (IOException e) {
				reportError("cache");
				return;
			}

			// The settings file lives in the cache folder, where each change is saved.
			Clip.preferences = ClientPreferences.loadFromStorage();
			TitleInput.remember();
			Audio.applyMute();

			resourceLoader = new ResourceLoader();
			// One shared store for the index tables (id 255) and one store per archive, all over
			// the same data file.
			CacheStore indexStore = new CacheStore(255, CacheFiles.dataFile, CacheFiles.masterIndex, 500000);
			for (int id = 0; id < ARCHIVE_COUNT; id++) {
				CacheStore store = new CacheStore(id, CacheFiles.dataFile, CacheFiles.indexFiles[id], 1000000);
				new ChunkedFile(store, indexStore, resourceLoader, id, false, false, false, false, false);
			}

			loadStage = 1898266665;
			GameState.loadText = "Connecting to update server";
			return;
		}

		pumpCacheLoader();
		int ready = 0;
		for (ChunkedFile archive : archiveSlots) {
			if (archive != null && archive.isReady()) {
				ready++;
			}
		}

		// For example, 14 of 21 archives ready gives 1400 / 21 = 66 percent. The progress is
		// stored as percent * 3 (with the multiplier), and onDisplayStateChanged divides by 3
		// again.
		int percent = ready * 100 / ARCHIVE_COUNT;
		GameState.loadProgress = percent * 3 * -1099933705;
		// The step stays here while any request is pending or any slot is missing or not ready.
		if (resourceLoader.countPending(true, true) > 0 || ready < ARCHIVE_COUNT) {
			// While a retry is scheduled, the retry text set by pumpCacheLoader stays on screen
			// instead of the percentage.
			if (connectAttempts == 0 || nextConnectTime == 0L) {
				GameState.loadText = "Loading - " + percent + "%";
			}

			return;
		}

		loadStage = 2 * 1898266665;
		GameState.loadText = "Loading title screen";
	}

	// Once the config, texture and sprite groups are all here (the sprites loaded by name, such as the world kinds'
	// logos, are read at once), points every archive field at its slot and makes the texture store; true from then on.
	private boolean loadArchives() {
		ChunkedFile config = archiveSlots[CONFIG_ARCHIVE];
		ChunkedFile sprites = archiveSlots[SPRITE_ARCHIVE];
		ChunkedFile models = archiveSlots[MODEL_ARCHIVE];
		// The non-short-circuit | makes all three fetchGroups calls run every time, so texture and
		// sprite groups are fetched even while config is incomplete. Once archivesLoaded is set,
		// the method returns true without fetching.
		if (archivesLoaded || !fetchGroups(config) | !fetchGroups(archiveSlots[TEXTURE_ARCHIVE]) | !fetchGroups(sprites)) {
			return archivesLoaded;
		}

		// The config archive backs all these definition loaders; the chained assignment gives
		// every field the same archive.
		ResourceStore.defaults = ItemDefinition.archive = NpcDefinition.archive = ObjectDefinition.archive = config;
		AppConfig.ARCHIVE = AdData.loader = ArchiveContainer.archive = ArchiveStore.store = FloorOverlay.archive = config;
		RangeTable.setSources(config, models, 0);
		StreamUtil.setDefinitionLoaders(config, models, lowMemory, 0);
		SceneryDefinition.setArchive(config, models);
		ContextRegistry.setArchive(config);
		DbRowDefinition.setStore(config);
		FriendsListUpdater.setPlayerHandler(config, (byte) 0);
		if (ResourceIndex.worldState == null) {
			ResourceIndex.worldState = new WorldState();
		}
		ObjectDefinition2.initArchives(config, sprites, archiveSlots[FONT_ARCHIVE]);
		// Map elements read their icons from the sprites through the field the params read theirs from.
		ChatMessage.loadDefinitions(config, sprites, (byte) 0);
		MapIconDefinition.fileStore = sprites;
		Definition.archive = config;
		CacheArchives.scripts = archiveSlots[SCRIPT_ARCHIVE];
		CacheArchives.interfaces = archiveSlots[INTERFACE_ARCHIVE];
		MidiTask.archive = archiveSlots[SONG_ARCHIVE];
		ModelProvider.archive = config;
		ModelProvider.bases = archiveSlots[SKELETON_ARCHIVE];
		ModelProvider.keyframes = archiveSlots[KEYFRAME_ARCHIVE];
		DrawTarget.setActive(isMembersWorld, 0);
		TextureManager textures = new TextureManager(archiveSlots[TEXTURE_ARCHIVE], sprites, 20, Renderer.gamma, 128);
		Renderer.current.textures = textures;
		CommandTable.display = textures;
		// Set last, so a failure above leaves the wiring to be done again on a later call.
		archivesLoaded = true;
		return true;
	}

	// Asks for every group of the archive not in memory yet; true once all are here.
	private static boolean fetchGroups(ChunkedFile archive) {
		// Starts from ScriptEngine's answer for the archive. Any group that exists but is not in
		// memory turns the result false; the loop never stops early, so every group is checked on
		// each call.
		boolean present = new ScriptEngine(archive, "").passesNegativeThreshold();
		for (int group = 0; group < archive.entryCount(0); group++) {
			if (archive.entryExists(group, 0) && !Archive.containsFile(archive, group, 0)) {
				present = false;
			}
		}
		return present;
	}

	// True once every font and sprite the title screen draws is read.
	private static boolean loadTitle() {
		ChunkedFile sprites = archiveSlots[SPRITE_ARCHIVE];
		// Every asset is loaded again on each call; loadCache calls this only every 50 cycles
		// until it succeeds.
		ColorUtil.cache = sprites;
		TitleFonts.small = loadFont(sprites, "font_small");
		TitleFonts.main = loadFont(sprites, "font_main");
		TitleFonts.bold = loadFont(sprites, "font_bold");
		DecorTypes.logo = CacheConfig.loadFileStore(sprites, "logo", "", (byte) 1);
		SavedMenuEntry.loginBox = CacheConfig.loadFileStore(sprites, "login_box", "", (byte) 1);
		WidgetRegion.buttonSprite = CacheConfig.loadFileStore(sprites, "login_button", "", (byte) 1);
		ClanChannelMemberImpl.toggleSprites = SpriteArchive.loadSpriteArray(sprites, "sound_toggle", "", 0);
		ModelProvider.leftBackground = loadImage(sprites, "title_left");
		FloorOverlay.rightBackground = loadImage(sprites, "title_right");
		// A failed checkbox load returns false before the other assets are checked.
		if (!SpriteHolder.loadCheckboxes(sprites)) {
			return false;
		}
		// True only when every asset came back and at least two sound toggle sprites exist.
		return TitleFonts.small != null && TitleFonts.main != null && TitleFonts.bold != null && DecorTypes.logo != null
				&& SavedMenuEntry.loginBox != null && WidgetRegion.buttonSprite != null && ClanChannelMemberImpl.toggleSprites != null
				&& ClanChannelMemberImpl.toggleSprites.length >= 2 && ModelProvider.leftBackground != null && FloorOverlay.rightBackground != null;
	}

	private static ClippedRaster loadFont(ChunkedFile sprites, String name) {
		// A name missing from the sprite archive gives null, which makes loadTitle return false.
		// Glyphs come from the sprite group and metrics from the font archive.
		if (!Archive.hasFile(sprites, name, "", (byte) 82)) {
			return null;
		}

		return Loader2.load(sprites, archiveSlots[FONT_ARCHIVE], Archive.groupId(sprites, name, (short) -10005), 0, 0);
	}

	private static PixelFrame loadImage(ChunkedFile sprites, String name) {
		if (!Archive.hasFile(sprites, name, "", (byte) 82)) {
			return null;
		}

		int group = Archive.groupId(sprites, name, (short) -10005);
		PixelFrame[] frames = CharNormalizer.loadSprites(sprites, group, Archive.fileId(sprites, group, "", (byte) -85), 0);
		// Only the first frame of the named group is kept; a missing or empty group gives null.
		return frames == null || frames.length == 0 ? null : frames[0];
	}

	// Runs the download loader for one tick; a dropped or missing link is reopened after a delay.
	private void pumpCacheLoader() {
		// While the loader's link is working, nothing else happens here; otherwise a connect is
		// tried at most once per backoff interval.
		if (resourceLoader.process((byte) 0)) {
			return;
		}

		long now = Clock.now(-1620510870);
		if (now < nextConnectTime) {
			return;
		}

		Socket socket = new Socket();
		try {
			// This runs on the tick thread, so an unreachable host can hold up a tick for up to
			// the 5-second connect timeout, plus up to 5 seconds waiting for the status byte.
			socket.connect(new InetSocketAddress(host, port), 5000);
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			// Handshake: opcode 15 and the revision; the service answers one status byte, 0 = accepted.
			out.write(new byte[] {15, (byte) (REVISION >> 24), (byte) (REVISION >> 16), (byte) (REVISION >> 8), (byte) REVISION});
			out.flush();
			InputStream in = socket.getInputStream();
			// A read of -1 at end of stream also counts as refused, since it is not 0.
			int status = in.read();
			if (status != 0) {
				throw new IOException("update server refused: " + status);
			}

			// The second argument is true once the game state has reached 25.
			resourceLoader.setConnection(SocketStream.wrapSocket(socket, 40000, 5000), gameState * -1362284775 >= 25);
			connectAttempts = 0;
			nextConnectTime = 0L;
		} catch (IOException e) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}

			connectAttempts++;
			// Waits one more second per failed attempt, up to 10 seconds.
			nextConnectTime = now + Math.min(connectAttempts, 10) * 1000L;
			GameState.loadText = "Connecting to update server - retry " + connectAttempts;
			logger.warn("update server {}:{} unreachable: {}", host, port, e.getMessage());
		}
	}

	@Override
	protected void onDisplayStateChanged(boolean redraw, int guard) {
		int state = gameState * -1362284775;
		if (state == 0 || state == 5) {
			// Undoes the * 3 applied by loadCache, so 66 percent, stored as 198, is drawn as 66.
			drawProgressBar(GameState.loadProgress * 1114610119 / 3, GameState.loadText, redraw, false);
		} else if (state == 25 || state == 30) {
			LoginLink.drawFrame(renderer);
		} else if (state >= 10 && renderer != null) {
			renderer.blitSelf();
			renderScreen(TitleFonts.main, TitleFonts.small, TitleFonts.bold, 0);
			renderer.draw(0, 0, 0);
		}
	}

	@Override
	protected void onLayoutChanged(int guard) {
		clearCachedImages(0);
	}

	@Override
	protected void onShutdownStep(int guard) {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyHandler);
	}

	@Override
	protected void onDispose(int guard) {
		// Either link may be null if the client stops before it was opened.
		if (resourceLoader != null) {
			resourceLoader.closeSocket();
		}

		if (connection != null) {
			connection.close();
		}
	}

	@Override
	protected void onActiveChanged(boolean active) {
	}

	@Override
	protected void onGameEnd() {
	}

	@Override
	protected void onPostLoad() {
	}

	@Override
	protected void onBoolChanged(boolean value) {
	}

	@Override
	protected void onGameFrame() {
	}

	@Override
	public void onGameStart() {
	}

	@Override
	protected void onGameTick() {
	}

	@Override
	protected void onGamePause() {
	}

	@Override
	protected void onGameResume() {
	}

	@Override
	protected void onGameLoad() {
	}

	@Override
	protected void onGameReady() {
	}

	@Override
	protected void onGameInit() {
	}

	@Override
	protected void onGameDraw() {
	}

	@Override
	protected void onGameRender() {
	}

	@Override
	protected void onGameCleanup() {
	}

	static String getEnvironmentVariable(String name) {
		return System.getenv(name);
	}

	// Login check value: the identity of the running client object.
	static int getToken() {
		return System.identityHashCode(ClientHolder.instance);
	}

	static void reportError(String message, Throwable error) {
		logger.error("{}", message, error);
	}

	// Field-changed notifications, each called right after the write it names.
	static void widthChanged(int index) {
	}

	static void heightChanged(int index) {
	}

	static void onLoaderStart(int index) {
	}

	static void onSelectionLoaded(int index) {
	}

	static void prepareSavedInfo(int index) {
	}

	static void refreshSelection(int index) {
	}

	static void setLayout(int index) {
	}

	static void updateTarget(int index) {
	}

	static void clearSelection(int index) {
	}

	static void resetInput(int index) {
	}

	static void updateVarp(int varpIndex) {
	}

	// After a widget group's load handlers are queued (-1: none).
	static void releaseGroup(int groupId) {
	}

	// Logout goes back to the title screen once every archive is loaded.
	static boolean checkState(client c, int guard) {
		// True at stage 2 or 3, that is, after every archive has finished downloading.
		return loadStage * 530471961 >= 2;
	}

	// The update server link is up.
	boolean checkPrimaryState(int guard) {
		// The backoff values are cleared only by a successful handshake in pumpCacheLoader.
		return resourceLoader != null && connectAttempts == 0 && nextConnectTime == 0L;
	}

	boolean checkSecondaryState(int guard) {
		return false;
	}

	void revalidate(Widget2 widget, int guard) {
		InteractionHelper.invalidate(widget, (byte) 0);
	}

	ServerState[] getWorldList() {
		return ServerState.worlds;
	}

	static void resetState() {
		// Clears the menu, the widget selection and any pending map load; world and cache state
		// are left untouched.
		menu.count = 0;
		menuOpen = false;
		widgetSelected = false;
		itemSelectionState = 0;
		selectedWidget = null;
		pendingMapLoad = null;
		pendingMapData = null;
		reloadingMap = false;
	}

	// A server change repaints the whole frame.
	static void refreshView() {
		// Does nothing before init has set the instance.
		if (ClientHolder.instance != null) {
			ClientHolder.instance.redrawRequested = true;
		}
	}

	// Reads every server packet that has arrived; an unknown opcode, a rejected packet or a broken link drops the connection.
	static void readPackets() {
		try {
			// The loop stops when a packet is incomplete, when the stream is gone, or when a
			// reader has replaced or cleared connection; a handler that drops the link therefore
			// ends reading at once.
			for (Connection link = connection; connection == link && link.stream != null && link.readPacket();) {
			}
		} catch (IOException | RuntimeException e) {
			// a packet its reader rejects ends the session as a broken link does
			logger.warn("game link dropped: {}", e);
			LoginLink.dropped();
		}
	}

	// A map load from the title or login states enters the map-loading state, 25.
	static void beginMapLoad(MapLoad load) {
		Slot.setGameState(25, (byte) 1);
		pendingMapData = null;
	}

	static ClanRank lookupRank(int rankId) {
		return new ClanRank(rankId);
	}

	// Saves the preference buffer to the settings file (every preference change comes here through
	// ActorEntity.onPreferences) and applies the title screen's sound toggle.
	static void applyPreferences(Buffer buf) {
		Audio.applyMute();
		ByteStore file = null;
		try {
			file = ViewFactory.open("", LocalFile.SETTINGS_FILE.archive, true, (byte) -38);
			// position bytes are written from the start of data, so the buffer must hold only the
			// preference data. Failures are logged at debug level, so a failed save shows nothing.
			file.write(buf.data, 0, buf.position * -2066221813, (short) 0);
		} catch (Exception e) {
			logger.debug("preferences", e);
		} finally {
			// The file is closed even after a failed write; errors on close are ignored.
			if (file != null) {
				try {
					file.close();
				} catch (Exception e) {
				}
			}
		}
	}

	static MenuEntryImpl findMenuEntry(EntryList menu, int param0, int param1, int action, int id, int itemId, int worldId, String option, String target) {
		// Linear search over the live entries, matching all eight fields. The wrapper object is
		// made on the first lookup and kept in menu.entries, so later lookups return the same
		// object.
		for (int i = 0; i < menu.count * -676541019; i++) {
			if (menu.types[i] == action && menu.identifiers[i] == id && menu.params0[i] == param0 && menu.params1[i] == param1
					&& menu.itemIds[i] == itemId && menu.worldViewIds[i] == worldId && option.equals(menu.options[i]) && target.equals(menu.targets[i])) {
				if (menu.entries[i] == null) {
					menu.entries[i] = new MenuEntryImpl(menu, i);
				}

				return menu.entries[i];
			}
		}

		return null;
	}

	static void beforeNpcUpdate(Scene scene, boolean firstTime, BitPacketBuffer packet) {
	}

	static void afterNpcUpdate(Scene scene, boolean firstTime, BitPacketBuffer packet) {
	}

	// Tag of a placed object, laid out as EntityTag lays it (the id from bit 20, where Maths.unpackId reads it).
	static long computeTag(int plane, int x, int y, int kind, boolean noClick, int id, int worldViewId) {
		return EntityTag.calculate(x, y, 0, kind, noClick, id, worldViewId, (byte) 0);
	}

	// Object models belong to the 3D renderer, which is a stand-in: a plain renderable.
	static Drawable createRenderable(Object context, Renderer scene, LocDefinition definition, int[][] heights, int type, int orientation, int type2, int orientation2, int plane, int x, int y, int worldX, int height, int worldY) {
		return new Drawable() {
		};
	}

	// A placed loc with an ambient sound registers it (RemovalHooks drops it with the loc).
	static void addAmbientSound(Scene world, int plane, int x, int y, LocDefinition definition, int orientation) {
		AmbientSound.add(plane, x, y, definition, orientation);
	}

	static Object createMinimapCache() {
		return Minimap.prerender();
	}

	static void renderMinimap(Scene view, PixelFrame buffer, double zoom, int plane, int tileX, int tileY, int offsetX, int offsetY) {
		Minimap.render(view, buffer, zoom, plane, tileX, tileY, offsetX, offsetY);
	}

	static void drawMinimapOverlay(Widget2 widget, int x, int y, float scale) {
		Minimap.overlay(widget, x, y, scale);
	}

	@Override
	public Callbacks getCallbacks() {
		return callbacks;
	}

	@Override
	public Widget getDraggedWidget() {
		return selectedWidget;
	}

	@Override
	public Widget getWidget(int id) {
		return NpcDefinitionLoader.widgets.getWidget(id, 0);
	}

	@Override
	public ItemComposition loadItemComposition(int itemId) {
		KitDefinition item = DefinitionLoader.get(itemId, 0);
		// The definition is fetched once when the composition is made, and the lambda keeps it.
		return () -> item.version * 321853697;
	}

	@Override
	public StructComposition getStructComposition(int structID) {
		return TerrainData.loadStructComposition(structID, (byte) 0);
	}

	@Override
	public DBRowConfig getDBRowConfig(int rowID) {
		return DbRowDefinition.getById(rowID);
	}

	@Override
	public Player getLocalPlayer() {
		return LocalPlayerHolder.localPlayer;
	}

	@Override
	public Player getHintArrowPlayer() {
		return null;
	}

	@Override
	public boolean isMenuOpen() {
		return menuOpen;
	}

	@Override
	public int getCameraYawTarget() {
		return 0;
	}

	@Override
	public boolean isStretchedEnabled() {
		return false;
	}

	@Override
	public boolean isResized() {
		return false;
	}

	@Override
	public Dimension getRealDimensions() {
		return new Dimension(frameWidth * 1583854869, FontLoader.frameHeight * -45268145);
	}

	@Override
	public Dimension getStretchedDimensions() {
		return getRealDimensions();
	}

	@Override
	public void invalidateStretching(boolean resize) {
	}

	@Override
	public boolean isGpu() {
		return false;
	}

	@Override
	public WorldMap getWorldMap() {
		// The lambda reads zoom on every call, so the returned map follows later map loads.
		return () -> WorldMapScreen.zoom;
	}

	@Override
	public Scene getTopLevelWorldView() {
		return SceneRegistry.mainScene;
	}

	@Override
	public ClientPreferences getPreferences() {
		return Clip.preferences;
	}

	// The game connection: its cipher, the length of the server packet being read, and the packets waiting to go out.
	static final class Connection {
		/**
		 * Cipher built from the login seeds; the incoming cipher is held by the in buffer.
		 */
		IsaacRandom cipher;
		int packetLength;
		SocketStream stream;
		final NodeDeque outgoing = new NodeDeque();
		// Server packets: the one being read, its opcode deciphered with the incoming cipher.
		final BitPacketBuffer in = new BitPacketBuffer(40000);
		/**
		 * Packet whose header has been read but whose body has not fully arrived; null between
		 * packets. incomingSize holds its fixed size, or, once a length prefix is read, the real
		 * body size.
		 */
		ServerPacket incoming;
		int incomingSize;

		// Takes over the logged-in link: outgoing opcodes ciphered from the login seeds, incoming ones from the seeds + 50.
		void open(SocketStream stream, int[] seeds) {
			this.stream = stream;
			// The seeds are cloned, so this cipher's state stays separate from the caller's array.
			cipher = new IsaacRandom(seeds.clone());
			int[] inSeeds = new int[seeds.length];
			for (int i = 0; i < seeds.length; i++) {
				// For example, seeds 1, 2, 3, 4 give incoming seeds 51, 52, 53, 54.
				inSeeds[i] = seeds[i] + 50;
			}

			in.setCipher(new IsaacRandom(inSeeds));
		}

		void add(OutgoingPacket packet) {
			outgoing.linkLast(packet);
		}

		// Reads one whole server packet without blocking and hands it to its reader; false until it has all arrived.
		boolean readPacket() throws IOException {
			if (incoming == null) {
				if (!stream.isAvailable(1)) {
					return false;
				}

				stream.readBlock(in.data, 0, 1, 0);
				in.setPosition(0);
				int opcode = in.readUnsignedByte6(0);
				incoming = ServerPacket.table[opcode];
				if (incoming == null) {
					throw new IOException("unknown server packet " + opcode);
				}

				incomingSize = incoming.size;
			}

			// A negative size means a length prefix: -1 is one byte and -2 is two bytes
			// big-endian. For example, prefix bytes 0x01 0x2C give 300.
			if (incomingSize < 0) {
				int bytes = -incomingSize;
				if (!stream.isAvailable(bytes)) {
					return false;
				}

				stream.readBlock(in.data, 0, bytes, 0);
				// From here incomingSize is non-negative, so a later call after a partial body
				// skips the prefix step.
				incomingSize = bytes == 1 ? in.data[0] & 255 : (in.data[0] & 255) << 8 | in.data[1] & 255;
			}

			// Each step returns false keeping only what it already stored, so the next call
			// resumes where this one stopped.
			if (!stream.isAvailable(incomingSize)) {
				return false;
			}

			stream.readBlock(in.data, 0, incomingSize, 0);
			in.setPosition(0);
			packetLength = incomingSize * -985964195;
			ServerPacket type = incoming;
			// Cleared before the reader runs, so the next call starts with a new header.
			incoming = null;
			type.reader.read(in, incomingSize);
			return true;
		}

		void flush() throws IOException {
			// Each packet is written whole and then released; if a write throws, the packets after
			// it stay queued.
			for (OutgoingPacket packet; (packet = (OutgoingPacket) outgoing.poll()) != null;) {
				stream.writeBlock(packet.buffer.data, 0, packet.buffer.position * -2066221813, 0);
				packet.release((byte) 10);
			}
		}

		void close() {
			if (stream != null) {
				stream.skip(0);
				stream = null;
			}
		}
	}

	// Messages with {} placeholders; debug and trace are not shown.
	static final class Logger {
		void debug(String message, Object... args) {
		}

		void trace(String message, Object... args) {
		}

		void warn(String message, Object... args) {
			System.err.println("WARN " + format(message, args));
		}

		void error(String message, Object... args) {
			System.err.println("ERROR " + format(message, args));
		}

		static String format(String message, Object[] args) {
			StringBuilder out = new StringBuilder();
			int from = 0;
			int arg = 0;
			// Each {} takes the next argument in order, and placeholders left without arguments
			// stay as text. For example, "a {} b {}" with the single argument 1 gives "a 1 b {}".
			for (int at; (at = message.indexOf("{}", from)) >= 0 && arg < args.length; from = at + 2) {
				out.append(message, from, at).append(args[arg++]);
			}

			out.append(message.substring(from));
			// A leftover Throwable is added after a colon. reportError passes the message for its
			// one {} and then the error, which ends up here.
			if (arg < args.length && args[arg] instanceof Throwable) {
				out.append(": ").append(args[arg]);
			}

			return out.toString();
		}
	}

	// Which keys are held, by client key code (KeyCodes.table maps AWT codes to them).
	static final class Keyboard implements KeyEventDispatcher {
		final boolean[] down = new boolean[256];

		boolean isKeyDown(int key, short guard) {
			return key >= 0 && key < down.length && down[key];
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			int code = event.getKeyCode();
			// Codes outside the table, or mapped to a value outside 0 to 255, are ignored, and so
			// are key-typed events.
			if (KeyCodes.table != null && code >= 0 && code < KeyCodes.table.length) {
				int key = KeyCodes.table[code];
				if (key >= 0 && key < down.length) {
					if (event.getID() == KeyEvent.KEY_PRESSED) {
						down[key] = true;
					} else if (event.getID() == KeyEvent.KEY_RELEASED) {
						down[key] = false;
					}
				}
			}

			return false;
		}
	}

	// Every world view by id: the top-level one (-1) and those of world entities.
	static final class WorldViews implements Iterable<Scene> {
		/**
		 * Insertion-ordered, so iteration follows the order in which views were added.
		 */
		final Map<Integer, Scene> views = new LinkedHashMap<>();

		@Override
		public Iterator<Scene> iterator() {
			// Iterates over a snapshot, so views can be added while iterating without a
			// ConcurrentModificationException.
			return new ArrayList<>(views.values()).iterator();
		}

		Iterator<Scene> nodeIterator() {
			return iterator();
		}

		Scene getWorldView(int id) {
			return views.get(id);
		}

		// Creates the view of a new world entity and registers it.
		Scene loadModel(int id, int sizeX, int sizeY, Object context, Object animations, int guard) {
			Scene view = new Scene(id, sizeX, sizeY, 0, (SceneContext) context);
			// Registering an id that already exists replaces the earlier view.
			views.put(id, view);
			return view;
		}
	}

	// Open sub-interfaces by widget id.
	static final class WidgetTable {
		final Map<Integer, WidgetData> entries = new LinkedHashMap<>();
		Iterator<WidgetData> cursor;

		WidgetData find(int id) {
			return entries.get(id);
		}

		WidgetData first() {
			// first takes a snapshot of the entries; next walks that snapshot and gives null at
			// the end, or if first was never called.
			cursor = new ArrayList<>(entries.values()).iterator();
			return next();
		}

		WidgetData next() {
			return cursor != null && cursor.hasNext() ? cursor.next() : null;
		}
	}

	// The interface state redone by ClientInterface.refreshClient.
	static final class SelectedState {
		void refresh(byte guard) {
		}
	}

	// Ids selected by scripts: exact, by group (id >> 16), or under a mask.
	static final class IdSet {
		final Set<Integer> ids = new HashSet<>();

		boolean contains(int id, short guard) {
			return ids.contains(id);
		}

		boolean containsAt(int id, int guard) {
			for (int value : ids) {
				// For example, id 5 matches 0x5000A, because 0x5000A >> 16 is 5.
				if (value >> 16 == id) {
					return true;
				}
			}

			return false;
		}

		boolean containsMasked(int id, int mask) {
			for (int value : ids) {
				// Both sides are masked, so with mask 0xFF00 the id 0x1234 matches the value
				// 0x12FF.
				if ((value & mask) == (id & mask)) {
					return true;
				}
			}

			return false;
		}
	}

	interface DrawCallbacks {
		void draw(int overlayColor);
	}

	// Fonts of the title and login screens, read from the cache once it is loaded.
	static final class TitleFonts {
		static ClippedRaster main;
		static ClippedRaster small;
		static ClippedRaster bold;
	}
}
