/*
 * Fetches a JSON document through a ViewFactory fetch handle, turns it into an AdData held in
 * config, then checks that the ad's image downloads have finished and delivered bytes. A caller
 * first starts a fetch with beginFetch, loadFromUrl, setSource or setSourceWithKey, which stores
 * the handle in download and zeroes state. It then calls poll, update, loadIfIdle or loadPending
 * repeatedly; these switch on state * 1158180329, sending 0 to processDownload and 1 to
 * checkEntriesReady. A version below 2 is parsed into the existing config, while version 2 builds
 * a new one from ConfigBuilder.INSTANCE and key. The remaining methods set up a ConfigStore or
 * read fields of config, so config must be non-null before they run.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * state and formatVersion are only ever read multiplied by a constant, so compare the products the
 * methods compute, never the raw field values.
 */
public class ConfigLoader {

	/**
	 * Returns config.labels itself, not a copy; any RuntimeException, including one from a null
	 * config, is rethrown through ErrorWrapper.wrap with a fixed tag.
	 */
	public static ArrayList getLabels(ConfigLoader loader, byte mode) {
		if (loader == null) {
			return loader.getBehaviours(mode);
		}
		try {
			return loader.config.labels;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ap(" + ')');
		}
	}

	public void update(ViewFactory factory) {
		// Only products 0 and 1 do any work; every other state makes this a no-op, so a finished
		// or failed load is not retried here.
		switch((state * 1158180329)) {
		case 0:
			// This mode value is the one that lets processDownload pass its guards instead of
			// returning early or throwing.
			processDownload(factory,-727754131);

			break;
		case 1:
			ConfigLoader.checkEntriesReady(this,-769769224);
		}
	}

	/**
	 * Every field except download is copied, so the copy never shares an in-flight fetch handle;
	 * with a null argument only formatVersion is set and state keeps its initial value.
	 */
	public ConfigLoader(ConfigLoader other) {
		this.formatVersion = 0;
		if (other == null)
			return;
		this.store = other.store;
		this.config = other.config;
		this.state = other.state;
		this.url = other.url;
		this.name = other.name;
		this.key = other.key;
		this.download = null;
		this.formatVersion = other.formatVersion;
	}

	public ConfigStore getStore(int mode) {
		try {
			return this.store;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ao(" + ')');
		}
	}

	/**
	 * The store is created before name is assigned, and init then receives the store together with
	 * the new name, so these three steps must stay in this order.
	 */
	public static void openStore(ConfigLoader self, String cacheName, String hint,
	                             String fallback) {
		if (self == null) {
			self.getStateCode();
		}
		self.store = StoreFactory.create(1695722059);
		self.name = cacheName;
		ConfigStore.init(self.store, self.name, hint, fallback, 427511073);
	}

	public String getTitle() {
		return this.config.getTitle((byte) -8);
	}

	/**
	 * text.getBytes() uses the platform default charset, and the bytes are wrapped in a
	 * JsonContent before the JSON object is read.
	 */
	public boolean parseJson(String text, ViewFactory factory) {
		try {
			JsonContent content = new JsonContent(text.getBytes());
			JSONObject json = content.getJson(2031667241);
			try {
				// A missing or non-integer "version" lands in this catch, and so does a null json,
				// whose getInt throws a NullPointerException; either way the download is dropped
				// and false is returned.
				this.formatVersion = json.getInt("version") * 1335833793;
			} catch (Exception e) {
				this.resetDownload(-164186504);
				this.state = -944546282;
				return false;
			}
			if (!this.config.parseAd(json, this.formatVersion * 1720933185, factory, -316456260))
				this.state = -944546282;

			// The state written here replaces the one set when parseAd fails; an empty images list
			// gives 2, a non-empty one gives 1, and the product is stored.
			int imageState = this.config.images.isEmpty()?2:1;

			this.state = imageState * -873252263;
		} catch (UnsupportedEncodingException e) {
			this.state = -944546282;
		}

		// Returns true when the state product is below 3, so the value set above decides the
		// result.
		return this.state * 1158180329 < 3;
	}

	public ConfigStore getActiveStore() {
		return this.store;
	}

	/**
	 * A mode of 7 or less throws IllegalStateException as soon as url is non-null, so only callers
	 * passing a larger mode can reach the fetch. A null or empty url returns false and changes
	 * nothing.
	 */
	public static boolean beginFetch(ConfigLoader loader, String url, String key, ViewFactory factory, byte mode) {
		if (loader == null) {
			return loader.loadFromUrl(url, url, factory, mode);
		}
		try {
			if (null != url) {
				if (mode <= 7) {
					throw new IllegalStateException();
				}
				if (!url.isEmpty()) {
					if (null == factory) {
						if (mode <= 7) {
							throw new IllegalStateException();
						}
						return false;
					}
					loader.resetDownload(-1453364073);
					try {
						loader.url = url;
						// url is stored before the URL is built, so a malformed string is kept in
						// url while download is cleared and false is returned.
						loader.download = factory.openFetch(new URL(loader.url), 1109735877);
						loader.state = 0;
					} catch (MalformedURLException e) {
						loader.resetDownload(-844936481);
						loader.state = 801958244;
						return false;
					}
					// key must be non-null here; an empty key keeps the previously stored key.
					if (!key.isEmpty()) {
						if (mode <= 7) {
							throw new IllegalStateException();
						}
						loader.key = key;
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.an(" + ')');
		}
	}

	public void initStore(String cacheName, String hint, String fallback) {
		this.store = StoreFactory.create(1305564006);
		this.name = cacheName;
		ConfigStore.init(this.store, this.name, hint, fallback, -1011676081);
	}

	/**
	 * Hands out the live images list that checkEntriesReady iterates, so callers that change it
	 * change what gets checked.
	 */
	public ArrayList getImages(byte mode) {
		try {
			return this.config.images;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.aa(" + ')');
		}
	}

	/**
	 * Returns -1, the value of NOT_FOUND, when the key is absent; a present key is unboxed from
	 * its Integer.
	 */
	public int getInt(String dim) {
		return this.config.metaInts.containsKey(dim)?((Integer)this.config.metaInts.get(dim)).intValue():-1;
	}

	public ArrayList getAltList(int mode) {
		try {
			return this.config.behaviours;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ax(" + ')');
		}
	}

	public static void loadPending(ConfigLoader loader, ViewFactory factory) {
		// Static form of the same dispatch update uses, taking the loader as an argument.
		switch((loader.state * 1158180329)) {
		case 0:
			loader.processDownload(factory,-727754131);

			break;
		case 1:
			ConfigLoader.checkEntriesReady(loader,1856989277);
		}
	}

	public String getEndpoint(int mode) {
		try {
			return this.config.endpoint;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.aw(" + ')');
		}
	}

	/**
	 * Returns the array object held by config, so writes through the result change the config.
	 */
	public float[] getFloats() {
		return this.config.clickBounds;
	}

	public String getName(int mode) {
		try {
			return this.config.getTitle((byte) -25);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.au(" + ')');
		}
	}

	public ArrayList getEntries() {
		return this.config.labels;
	}

	/**
	 * Does nothing when no fetch is pending or the handle is not ready yet, so it is safe to call
	 * every poll; once bytes arrive the handle is cleared on success and on most failures.
	 */
	void processDownload(ViewFactory factory, int mode) {
		try {
			if(null != this.download) {
				if(this.download.isReady(1069362501)) {
					byte[] bytes = this.download.readBytes(-1310019913);
					// Null bytes mean the fetch failed: the handle is dropped and a failure state
					// is stored, so polling stops.
					if(null == bytes) {
						this.resetDownload(-1934278939);
						this.state = 801958244;
					} else {
						try {
							JsonContent content = new JsonContent(bytes);
							JSONObject json = content.getJson(892177722);
							// A null JSON object returns without clearing download or changing
							// state, so the next poll reaches the same handle again.
							if(null == json) {
								if(mode!=-727754131) {
									throw new IllegalStateException();
								}

								return;
							}

							try {
								this.formatVersion = json.getInt("version") * 1335833793;
							} catch (Exception e) {
								this.resetDownload(-101084107);
								this.state = -944546282;
								return;
							}

							// A version below 2 reuses the existing config through parseAd,
							// exactly 2 builds a fresh config, and any higher version takes
							// neither branch.
							if(this.formatVersion * 1720933185 < 2) {
								if(mode!=-727754131) {
									return;
								}

								if(!this.config.parseAd(json, this.formatVersion * 1720933185, factory, -316456260)) {
									if(mode!=-727754131) {
										throw new IllegalStateException();
									}

									this.state = -944546282;
								}
							} else if(this.formatVersion * 1720933185 == 2) {
								if(mode!=-727754131) {
									throw new IllegalStateException();
								}

								ConfigBuilder builder = ConfigBuilder.INSTANCE;
								builder.apply(json, this.formatVersion * 1720933185, factory, (byte)-12);
								// build receives key, so the key set when the fetch began affects
								// the result; a null build stores a distinct state and leaves
								// config null.
								this.config = builder.build(this.key, 1068184557);
								if(null != this.config) {
									if(mode!=-727754131) {
										throw new IllegalStateException();
									}

									ConfigLoader.checkEntriesReady(this,-1774239747);
									this.state = -873252263;
								} else {
									this.state = -1817798545;
								}
							}
						} catch (UnsupportedEncodingException e) {
							this.resetDownload(486393874);
							this.state = -944546282;
							return;
						}

						// This runs after either branch, so whenever config is non-null it sets
						// the final state from whether images is empty, replacing the state set
						// above.
						if(null != this.config) {
							this.state = (this.config.images.isEmpty()?2:1) * -873252263;
						}

						this.download = null;
					}
				} else if(mode!=-727754131) {
					return;
				}

				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.al(" + ')');
		}
	}

	/**
	 * Reports whether config is set; mode 485707944 throws IllegalStateException when it is.
	 */
	public static boolean checkConfigSet(ConfigLoader loader, int mode) {
		if (loader == null) {
			return loader.isConfigSet(mode);
		}
		try {
			boolean set;
			if (loader.config != null) {
				if (mode == 485707944) {
					throw new IllegalStateException();
				}
				set = true;
			} else {
				set = false;
			}
			return set;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.aq(" + ')');
		}
	}

	/**
	 * Same steps as parseJson, but a mode of -962242448 or more throws IllegalStateException when
	 * parseAd fails or images is non-empty.
	 */
	public boolean parseAndApply(String text, ViewFactory factory, int mode) {
		try {
			try {
				JsonContent content = new JsonContent(text.getBytes());
				JSONObject json = content.getJson(-624536596);
				try {
					this.formatVersion = json.getInt("version") * 1335833793;
				} catch (Exception e) {
					this.resetDownload(-1029503847);
					this.state = -944546282;
					return false;
				}
				if (!this.config.parseAd(json, this.formatVersion * 1720933185, factory, -316456260)) {
					if (mode >= -962242448) {
						throw new IllegalStateException();
					}
					this.state = -944546282;
				}
				int imageState;
				if (!this.config.images.isEmpty()) {
					if (mode >= -962242448) {
						throw new IllegalStateException();
					}
					imageState = 1;
				} else {
					imageState = 2;
				}
				this.state = imageState * -873252263;
			} catch (UnsupportedEncodingException e) {
				this.state = -944546282;
			}

			return this.state * 1158180329 < 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ay(" + ')');
		}
	}

	/**
	 * Returns the same state product the poll methods switch on.
	 */
	public static int getState(ConfigLoader loader, byte mode) {
		if (loader == null) {
			loader.getStateIndex(mode);
		}
		try {
			return loader.state * 1158180329;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.as(" + ')');
		}
	}

	public ConfigStore getMainStore() {
		return this.store;
	}

	public ConfigStore getDefaultStore() {
		return this.store;
	}

	/**
	 * Same flow as processDownload with no mode checks, but it stores different state values when
	 * the version cannot be read or the encoding fails.
	 */
	public static void applyFetched(ConfigLoader loader, ViewFactory factory) {
		if(null != loader.download && loader.download.isReady(1069362501)) {
			byte[] bytes = loader.download.readBytes(1149669636);
			if(null == bytes) {
				loader.resetDownload(348958337);
				loader.state = 801958244;
				return;
			}

			try {
				JsonContent content = new JsonContent(bytes);
				JSONObject json = content.getJson(-2063434802);
				// A null JSON object leaves download in place, so a later call rereads the same
				// handle.
				if(null == json) return;

				try {
					loader.formatVersion = json.getInt("version") * 1335833793;
				} catch (Exception e) {
					loader.resetDownload(336313548);
					loader.state = -2068449415;
					return;
				}

				if(loader.formatVersion * 1720933185 < 2) {
					if(!loader.config.parseAd(json, loader.formatVersion * 1720933185, factory, -316456260)) {
						loader.state = -944546282;
					}
				} else if (loader.formatVersion * 1720933185 == 2) {
					ConfigBuilder builder = ConfigBuilder.INSTANCE;
					builder.apply(json, loader.formatVersion * 1720933185, factory, (byte)-116);
					loader.config = builder.build(loader.key, 1106144969);
					if (null != loader.config) {
						checkEntriesReady(loader, 1157280258);
						loader.state = 684489979;
					} else {
						loader.state = -1817798545;
					}
				}
			} catch (UnsupportedEncodingException e) {
				loader.resetDownload(-801803917);
				loader.state = 30070095;
				return;
			}

			if(null != loader.config) {
				loader.state = (loader.config.images.isEmpty()?2:1) * -873252263;
			}

			loader.download = null;
		}
	}

	/**
	 * A null or empty url, or a null factory, returns false before any field changes; fallback
	 * must be non-null, and an empty one keeps the previous key.
	 */
	public boolean setSource(String url, String fallback, ViewFactory factory) {
		boolean flag = false;
		if (null == url || url.isEmpty()) return false;
		if (null == factory) return false;
		this.resetDownload(-969289847);
		try {
			this.url = url;
			this.download = factory.openFetch(new URL(this.url), 1545854769);
			this.state = 0;
		} catch (MalformedURLException e) {
			this.resetDownload(-397756152);
			this.state = 801958244;
			return flag;
		}
		if (!fallback.isEmpty()) this.key = fallback;

		return true;
	}

	/**
	 * Same steps as setSource, with src as the address.
	 */
	public boolean setSourceWithKey(String src, String fallback, ViewFactory factory) {
		boolean flag = false;
		if (null == src || src.isEmpty()) return false;
		if (null == factory) return false;
		this.resetDownload(-518971519);

		try {
			this.url = src;
			this.download = factory.openFetch(new URL(this.url), 2132207486);
			this.state = 0;
		} catch (MalformedURLException e) {
			this.resetDownload(77199019);
			this.state = 801958244;
			return flag;
		}

		if (!fallback.isEmpty()) this.key = fallback;

		return true;
	}

	public String getDescription() {
		return this.config.getTitle((byte) -126);
	}

	public String getString(String key) {
		return (String)(this.config.metaStrings.containsKey(key)?this.config.metaStrings.get(key):null);
	}

	public void loadIfIdle(ViewFactory factory) {
		switch((state * 1158180329)) {
		case 0:
			processDownload(factory,-727754131);

			break;
		case 1:
			checkEntriesReady(this,-1742071071);
		}

	}

	/**
	 * Finishes a load once every image fetch is done: it returns early while any image handle is
	 * not ready, then looks for one image whose bytes are non-empty. Example: images holding one
	 * ready handle with zero bytes and one null handle passes the first loop, finds no data in the
	 * second, and ends with the download cleared.
	 */
	public static void checkEntriesReady(
		ConfigLoader instance,
		int state) {
		if (instance == null) {
			instance.discardDownload(state);
			return;
		}
		try {
			// first pass: every pending image download must be finished
			Iterator images = instance.config.images.iterator();
			while (images.hasNext()) {
				// The value -2088540685 throws or returns at each step, so callers pass any other
				// value to run the check.
				if (state == -2088540685) {
					throw new IllegalStateException();
				}
				AdImage image = (AdImage)images.next();
				// Images without a handle are skipped in both passes and never block completion.
				if (image.image != null) {
					if (state == -2088540685) {
						return;
					}
					if (!image.image.isReady(1069362501)) {
						if (state == -2088540685) {
							throw new IllegalStateException();
						}
						return;
					}
				}
			}

			// second pass: at least one image must have delivered data
			images = instance.config.images.iterator();
			while (images.hasNext()) {
				if (state == -2088540685) {
					throw new IllegalStateException();
				}
				AdImage image = (AdImage)images.next();
				if (null != image.image) {
					if (state == -2088540685) {
						throw new IllegalStateException();
					}
					byte[] imgContents = image.image.readBytes(-2145930172);
					if (null != imgContents) {
						if (state == -2088540685) {
							throw new IllegalStateException();
						}
						if (imgContents.length > 0) {
							if (state == -2088540685) {
								return;
							}
							// The first image with at least one byte stores this success state and
							// stops, so later images are not read.
							instance.state = -1746504526;
							return;
						}
					}
				}
			}

			// Reached when every handle returned null or empty bytes, or when images is empty, so
			// a config without images also ends here.
			instance.resetDownload(-1531415672);
			instance.state = -71294019;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ac(" + ')');
		}

	}

	void clearDownload() {
		this.download = null;
	}

	/**
	 * Same dispatch as update, but RuntimeExceptions from either step are rethrown through
	 * ErrorWrapper.wrap.
	 */
	public void poll(ViewFactory factory, int mode) {
		try {
			switch(state * 1158180329) {
			case 0:
				processDownload(factory,-727754131);
				break;
			case 1:
				ConfigLoader.checkEntriesReady(this,1467222920);
				break;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.af(" + ')');
		}
	}

	public float[] getFloatValues() {
		return this.config.clickBounds;
	}

	/**
	 * Returns the product the poll methods switch on, where 0 routes to processDownload and 1 to
	 * checkEntriesReady.
	 */
	public int getStateValue() {
		return 1158180329 * this.state;
	}

	public int getStatus() {
		return 1158180329 * this.state;
	}

	/**
	 * The result is false until a copy or a version 2 build assigns config.
	 */
	public boolean isLoaded() {
		return this.config != null;
	}

	/**
	 * Sets status 2 for name on the given store and returns true whenever setStatus returns
	 * normally.
	 */
	public static boolean markStore(
		ConfigStore instance,
		String name) {
		if (instance == null) {
			instance.markMissing(name);
		}
		instance.setStatus(2, name, -1772493087);
		return true;
	}

	void cancelDownload() {
		this.download = null;
	}

	public int getIntIndex(String key) {
		return this.config.metaInts.containsKey(key)?((Integer)this.config.metaInts.get(key)).intValue():-1;
	}

	/**
	 * Returns -1 for an absent key; a mode of -1644187115 or more throws IllegalStateException
	 * when the key is present.
	 */
	public int getIntValue(String key, int mode) {
		try {
			int value;
			if (this.config.metaInts.containsKey(key)) {
				if (mode >= -1644187115) {
					throw new IllegalStateException();
				}
				value = (Integer)this.config.metaInts.get(key);
			} else {
				value = -1;
			}
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.av(" + ')');
		}
	}

	/**
	 * Returns null both when the key is absent and when it maps to null.
	 */
	public String getStringValue(String key) {
		if(this.config.metaStrings.containsKey(key)) {
			return (String)this.config.metaStrings.get(key);
		} else {
			return null;
		}
	}

	public String getStringField(String id) {
		return (String)(this.config.metaStrings.containsKey(id) ? this.config.metaStrings.get(id) : null);
	}

	public int getStateCode() {
		return 1158180329 * this.state;
	}

	public ArrayList getItems() {
		return this.config.labels;
	}

	public ArrayList listEntries() {
		return this.config.labels;
	}

	public ArrayList getAltItems() {
		return this.config.behaviours;
	}

	/**
	 * Same steps as initStore, with RuntimeExceptions rethrown through ErrorWrapper.wrap.
	 */
	public void initStoreWith(
		String cacheName, String hint, String fallback,
		int mode) {
		try {
			this.store = StoreFactory.create(918439892);
			this.name = cacheName;
			ConfigStore.init(this.store, this.name, hint, fallback, -374893917);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ae(" + ')');
		}
	}

	public String getLabelText() {
		return this.config.endpoint;
	}

	/**
	 * clear any ongoing data fetch
	 */
	void resetDownload(int stateChangeValue) {
		// Only the handle is dropped; callers assign state themselves afterwards.
		try {
			this.download = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.aj(" + ')');
		}
	}

	public float[] getFloatData(int mode) {
		try {
			return this.config.clickBounds;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ar(" + ')');
		}
	}

	public String getSubtitle() {
		return this.config.getTitle((byte) -10);
	}

	public ConfigLoader() {
		this.formatVersion = 0;
	}

	void dropFetch() {
		this.download = null;
	}

	void abortDownload() {
		this.download = null;
	}

	public void openStoreNamed(String cacheName, String hint, String fallback) {
		this.store = StoreFactory.create(1986463870);
		this.name = cacheName;
		ConfigStore.init(this.store, this.name, hint, fallback, -2005202393);
	}

	/**
	 * Returns null for an absent key; a mode of 1272847521 or less throws IllegalStateException
	 * when the key is present.
	 */
	public String findString(String key, int mode) {
		try {
			Object value;
			if (this.config.metaStrings.containsKey(key)) {
				if (mode <= 1272847521) {
					throw new IllegalStateException();
				}
				value = this.config.metaStrings.get(key);
			} else {
				value = null;
			}
			return (String)value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.am(" + ')');
		}
	}

	/**
	 * Resets ResourceCache with the shared ActiveSet.activeSet, so it touches static state rather
	 * than this loader.
	 */
	public static void initRuntime(int mode) {
		try {
			ResourceCache.reset(ActiveSet.activeSet);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ao(" + ')');
		}
	}

	static int decrementCounter(int mode) {
		try {
			// The static Counters.counter is changed first, then the new value times -1230698183,
			// minus one, is returned; int arithmetic wraps on overflow without an error.
			return (Counters.counter -= 1560734455) * -1230698183 - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ao(" + ')');
		}
	}

	/**
	 * Mirrors beginFetch, with fallback as the key, except that a malformed URL writes
	 * formatVersion instead of state.
	 */
	public boolean loadFromUrl(String url, String fallback, ViewFactory factory, byte mode) {
		try {
			if (null != url) {
				if (mode <= 7) {
					throw new IllegalStateException();
				}
				if (!url.isEmpty()) {
					if (null == factory) {
						if (mode <= 7) {
							throw new IllegalStateException();
						}
						return false;
					}
					this.resetDownload(-1453364073);
					try {
						this.url = url;
						this.download = factory.openFetch(new URL(this.url), 1109735877);
						this.state = 0;
					} catch (MalformedURLException e) {
						this.resetDownload(-844936481);
						this.formatVersion = 801958244;
						return false;
					}
					if (!fallback.isEmpty()) {
						if (mode <= 7) {
							throw new IllegalStateException();
						}
						this.key = fallback;
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.an(" + ')');
		}
	}

	public int getStateIndex(byte mode) {
		try {
			return this.state * 1158180329;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.as(" + ')');
		}
	}

	/**
	 * Instance form of checkConfigSet, with the same mode rule.
	 */
	public boolean isConfigSet(int mode) {
		try {
			boolean set;
			if (this.config != null) {
				if (mode == 485707944) {
					throw new IllegalStateException();
				}
				set = true;
			} else {
				set = false;
			}
			return set;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.aq(" + ')');
		}
	}

	void discardDownload(int mode) {
		try {
			this.download = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.aj(" + ')');
		}
	}

	public ArrayList getBehaviours(byte mode) {
		try {
			return this.config.behaviours;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ij.ap(" + ')');
		}
	}

	public String getSummary() {
		return this.config.getTitle((byte) -121);
	}

	/**
	 * Null until the copy constructor or a version 2 build assigns it; every accessor and the
	 * version-below-2 parse path dereference it.
	 */
	AdData config;

	static final int STATE_FETCHING = 1;

	static final int STATE_DONE = 4;

	/**
	 * Non-null while a fetch is pending; the fetch starters set it and the poll methods clear it
	 * once bytes arrive or the fetch fails.
	 */
	FetchHandle download;

	int formatVersion;

	/**
	 * The initial value gives neither 0 nor 1 as a product, so polling does nothing until a fetch
	 * start zeroes it.
	 */
	int state = 873252263;

	public static final int BYTE_LIMIT = 65;

	public static final int NOT_FOUND = -1;

	/**
	 * Passed to ConfigBuilder.build; only the fetch starters assign it, and only from a non-empty
	 * argument.
	 */
	String key;

	/**
	 * The cache name handed to ConfigStore.init by the store setup methods.
	 */
	String name;

	public static final int VERSION_TWO = 2;

	ConfigStore store;

	String url;

	/**
	 * Builds a new array on each call, so a caller can change its copy without affecting others.
	 */
	static IconType[] defaultModes(short guard) {
		return new IconType[] {IconType.LEFT, IconType.DEFAULT, IconType.RIGHT};
	}

	// ids handed to chat messages, one after another
	static int messageCounter;

	/**
	 * synchronized on the class, so concurrent callers get distinct values; the post-increment
	 * returns the value before it, starting from 0, and wraps after Integer.MAX_VALUE.
	 */
	static synchronized int nextCounter(int guard) {
		return messageCounter++;
	}
}
