/*
 * Keeps HTTP request headers in one name-to-value map, keeps a weighted list of accepted content
 * types in a second map, and copies the headers onto an HttpsURLConnection. Each change to a
 * weight clamps it into 0..1, stores it, and then rebuilds the Accept entry of the header map from
 * the weights, so Accept follows the weights after every change. Authorization values are built as
 * the scheme's name, a space, and the credentials. Many members rethrow a RuntimeException through
 * ErrorWrapper.wrap with a fixed tag string. A static handler also applies a changed setting value
 * to the client's rendering, audio and option state.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;

public class RequestHeaders {
	static final String ACCEPT_HEADER = "Accept";
	public static final String CONTENT_TYPE_HEADER = "Content-Type";
	/**
	 * Header name to value. The name-based setters skip null or empty names and store a null value
	 * as an empty string. HashMap order is unspecified, so headers reach the connection in no
	 * fixed order.
	 */
	final Map headers = new HashMap();
	/**
	 * ContentType to Float weight, clamped into 0..1 on insert. Adding a type again replaces its
	 * earlier weight.
	 */
	final Map acceptWeights = new HashMap();
	/**
	 * Formats q values. The constructor limits it to two fraction digits. Because it is built with
	 * no arguments, it uses the default locale's symbols, including the decimal separator.
	 */
	final DecimalFormat qualityFormat = new DecimalFormat();

	/**
	 * Copies every stored header onto the connection. setRequestProperty replaces an earlier value
	 * under the same key, and it throws IllegalStateException once the connection is open, so this
	 * must run before connecting.
	 */
	public void applyHeaders(HttpsURLConnection connection, int guard) {
		try {
			Iterator iterator = this.headers.entrySet().iterator();

			while(iterator.hasNext()) {
				Entry entry = (Entry)iterator.next();
				connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.ao(" + ')');
		}
	}

	/**
	 * Returns the live map itself, so changes made through it affect what is later applied to a
	 * connection.
	 */
	public Map getHeaders(byte guard) {
		try {
			return this.headers;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.an(" + ')');
		}
	}

	/**
	 * Stores a header only when the name is non-empty and the guard is negative; a guard of zero
	 * or more returns without storing. Each Authorization helper in this class passes a negative
	 * byte.
	 */
	public void putHeader(String name, String value, byte guard) {
		try {
			if(null == name || name.isEmpty()) {
				return;
			}

			if(guard >= 0) {
				return;
			}

			// A null value becomes an empty string, so every stored value is a String.
			this.headers.put(name, null != value?value:"");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.ae(" + ')');
		}
	}

	/**
	 * When the name is non-null and guard is -1445092353 or more, this throws
	 * IllegalStateException, which the catch rewraps. Otherwise a non-empty name is removed. A
	 * null name does nothing, and so does an empty name with a small enough guard.
	 */
	public void removeHeader(String name, int guard) {
		try {
			if(null != name) {
				if(guard >= -1445092353) {
					throw new IllegalStateException();
				}

				if(!name.isEmpty()) {
					this.headers.remove(name);
					return;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.af(" + ')');
		}
	}

	/**
	 * Builds the Authorization value as the scheme name, a space, then the credentials. For
	 * example, a scheme named Bearer with token abc gives "Bearer abc". A null credential is
	 * formatted as the text null. The negative byte passed on lets putHeader store the value.
	 */
	void setAuthorization(AuthScheme scheme, String credentials, int guard) {
		try {
			this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getName((byte)93), credentials}), (byte)-84);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.as(" + ')');
		}
	}

	/**
	 * Clamps with max(0, min(1, w)), so 1.5 becomes 1.0 and -0.2 becomes 0.0, then rebuilds
	 * Accept. A NaN weight stays NaN, and since NaN < 1 is false it is later written without a q
	 * value.
	 */
	void putAcceptWeight(ContentType type, float weight) {
		this.acceptWeights.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, weight))));
		rebuildAccept(this, -1107801768);
	}

	/**
	 * Sets Authorization with the BEARER scheme and the given token, replacing any earlier
	 * Authorization header.
	 */
	public void setBearerToken(String token, int guard) {
		try {
			this.setAuthorization(AuthScheme.BEARER, token, -875423214);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.av(" + ')');
		}
	}

	// Applies the stored value of a setting variable to the client, according to the variable's type.
	static final void onVarpChanged(int varpId, byte guard) {
		// Runs before the try block, so a RuntimeException thrown here is not rewrapped with this
		// method's tag.
		TileGrid.onVarpUpdate(varpId);

		try {
			// Rehashes first, then refreshes each watcher that has a non-null target, before any
			// type-specific setting is applied.
			IdHasher.rehash((byte)1);
			VarpWatcher firstWatcher = (VarpWatcher)VarpWatcher.watchers.first();

			for(VarpWatcher watcher = firstWatcher; watcher != null; watcher = (VarpWatcher)NodeDeque.next(VarpWatcher.watchers)) {
				// Every guard check in this method ends the call, by exception or return, when
				// guard is zero or more. A negative guard is therefore needed for any effect, and
				// with a non-negative guard the loop throws as soon as one watcher exists.
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				if(watcher.target != null) {
					if(guard >= 0) {
						return;
					}

					watcher.refresh(-285639697);
				}
			}

			// The setting's type is the definition's resourceId multiplied by a fixed constant.
			// Type 0 has no client-side effect, and the method returns.
			int varpType = ObjectDefinition.getById(varpId).resourceId * 1982505667;
			if(0 == varpType) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				return;
			}

			// The current value is read from VarpTable.values at the same id. An id outside the
			// array throws ArrayIndexOutOfBoundsException, which is rewrapped.
			int value = VarpTable.values[varpId];
			// Type 1: values 1 to 4 select gamma 0.9, 0.8, 0.7 and 0.6. Each also pushes that
			// level to the textures and the display, invalidates the sprite cache when one exists,
			// and resets the kit cache. Any other value changes nothing. The branches are separate
			// ifs, but only one can match because value is fixed.
			if(varpType == 1) {
				if(1 == value) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					Renderer.setGamma(0.9D);
					TextureManager.updateBrightness((TextureManager)Renderer.current.textures, 0.9D);
					if(null != MenuConstants.spriteCache) {
						if(guard >= 0) {
							return;
						}

						MenuConstants.spriteCache.invalidate(-1074761347);
					}

					ResourceCache.reset(KitDefinition.cache);
					CommandTable.display.applyBrightness(0.9D);
				}

				if(2 == value) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					Renderer.setGamma(0.8D);
					TextureManager.updateBrightness((TextureManager)Renderer.current.textures, 0.8D);
					if(null != MenuConstants.spriteCache) {
						if(guard >= 0) {
							throw new IllegalStateException();
						}

						MenuConstants.spriteCache.invalidate(102612324);
					}

					ResourceCache.reset(KitDefinition.cache);
					CommandTable.display.applyBrightness(0.8D);
				}

				if(value == 3) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					Renderer.setGamma(0.7D);
					TextureManager.updateBrightness((TextureManager)Renderer.current.textures, 0.7D);
					if(null != MenuConstants.spriteCache) {
						if(guard >= 0) {
							throw new IllegalStateException();
						}

						MenuConstants.spriteCache.invalidate(-986391768);
					}

					ResourceCache.reset(KitDefinition.cache);
					CommandTable.display.applyBrightness(0.7D);
				}

				if(value == 4) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					Renderer.setGamma(0.6D);
					TextureManager.updateBrightness((TextureManager)Renderer.current.textures, 0.6D);
					if(MenuConstants.spriteCache != null) {
						if(guard >= 0) {
							throw new IllegalStateException();
						}

						MenuConstants.spriteCache.invalidate(-1334825566);
					}

					ResourceCache.reset(KitDefinition.cache);
					CommandTable.display.applyBrightness(0.6D);
				}
			}

			// Type 3 maps values 0 to 4 onto music volume 255, 192, 128, 64 and 0; for example,
			// value 2 gives 128.
			if(3 == varpType) {
				if(value == 0) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AdImage.setMusicVolume(255, 30113021);
				}

				if(value == 1) {
					if(guard >= 0) {
						return;
					}

					AdImage.setMusicVolume(192, -678338556);
				}

				if(value == 2) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AdImage.setMusicVolume(128, -1098788093);
				}

				if(value == 3) {
					AdImage.setMusicVolume(64, -484917559);
				}

				if(4 == value) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AdImage.setMusicVolume(0, -404251455);
				}
			}

			// Type 4 maps values 0 to 4 onto effect volume 127, 96, 64, 32 and 0, so this scale
			// tops out at 127 rather than 255.
			if(varpType == 4) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				if(0 == value) {
					if(guard >= 0) {
						return;
					}

					SoundEffects.setEffectVolume(127, (byte)22);
				}

				if(value == 1) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					SoundEffects.setEffectVolume(96, (byte)42);
				}

				if(value == 2) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					SoundEffects.setEffectVolume(64, (byte)64);
				}

				if(3 == value) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					SoundEffects.setEffectVolume(32, (byte)19);
				}

				if(4 == value) {
					SoundEffects.setEffectVolume(0, (byte)108);
				}
			}

			if(5 == varpType) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				// True only for value 1; any other value, including 2, sets it false.
				client.toggleSetting = 1 == value;
			}

			if(6 == varpType) {
				// Stores the value times a fixed constant rather than the raw value; int
				// multiplication wraps on overflow.
				client.scaledSetting = 600847771 * value;
			}

			// Type 9 has no effect here beyond ending the call for a non-negative guard.
			if(9 == varpType && guard >= 0) {
				return;
			}

			// Type 10 maps values 0 to 4 onto area sound volume 127, 96, 64, 32 and 0.
			if(varpType == 10) {
				if(guard >= 0) {
					return;
				}

				if(value == 0) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AreaSounds.setAreaVolume(127, 211151901);
				}

				if(value == 1) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AreaSounds.setAreaVolume(96, -892955768);
				}

				if(value == 2) {
					AreaSounds.setAreaVolume(64, 426421036);
				}

				if(value == 3) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AreaSounds.setAreaVolume(32, 1027077356);
				}

				if(4 == value) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					AreaSounds.setAreaVolume(0, -1364550125);
				}
			}

			if(17 == varpType) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				// Keeps only the low 16 bits of the value before scaling; for example, 0x12345
				// keeps 0x2345.
				client.shortSetting = 534294859 * (value & '\uffff');
			}

			if(varpType == 18) {
				if(guard >= 0) {
					return;
				}

				// Picks the entry at index value from the full option list. When elementAt returns
				// null, DEFAULT is used instead.
				client.primaryOption = (OptionMode)ArrayTools.elementAt(OptionModeList.all(-252095376), value, 80568882);
				if(client.primaryOption == null) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					client.primaryOption = OptionMode.DEFAULT;
				}
			}

			if(varpType == 19) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				// -1 is stored as a fixed constant. Any other value keeps its low 11 bits (0 to
				// 2047) before scaling, so 2048 becomes 0 and 2049 becomes 1.
				if(value == -1) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					client.rangeSetting = 1682783347;
				} else {
					client.rangeSetting = -1682783347 * (value & 2047);
				}
			}

			if(22 == varpType) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				// Same lookup as type 18, with DEFAULT as the fallback for a null result.
				client.secondaryOption = (OptionMode)ArrayTools.elementAt(OptionModeList.all(-176804061), value, 95680742);
				if(null == client.secondaryOption) {
					client.secondaryOption = OptionMode.DEFAULT;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.na(" + ')');
		}
	}

	/**
	 * Puts a header when the name is non-empty, with no guard. replaceHeader, addHeader and
	 * storeHeader behave exactly the same.
	 */
	public void setHeader(String name, String value) {
		if(null != name && !name.isEmpty()) {
			this.headers.put(name, null != value?value:"");
		}
	}

	/**
	 * Adds the type at full weight 1.0, so it appears in Accept without a q parameter.
	 */
	public void addAcceptType(ContentType type, byte guard) {
		try {
			this.storeAcceptWeight(type, 1.0F, (byte)-5);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.ap(" + ')');
		}
	}

	/**
	 * Clamps the weight into 0..1, stores it under the type, then rebuilds Accept with a guard
	 * value that does not trigger the rebuild's exception.
	 */
	void storeAcceptWeight(ContentType type, float weight, byte guard) {
		try {
			this.acceptWeights.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, weight))));
			rebuildAccept(this, -1841540176);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.ax(" + ')');
		}
	}

	/**
	 * Same header copy as applyHeaders, without the error wrapping.
	 */
	public void applyHeadersTo(HttpsURLConnection connection) {
		Iterator iterator = this.headers.entrySet().iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
		}

	}

	/**
	 * Identical copy of every header onto the connection.
	 */
	public void copyHeadersTo(HttpsURLConnection connection) {
		Iterator iterator = this.headers.entrySet().iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
		}

	}

	/**
	 * Static form of setAuthorization for the given instance.
	 */
	public static void setAuthorizationFor(RequestHeaders requestHeaders, AuthScheme scheme, String credentials) {
		if(requestHeaders == null) {
			requestHeaders.getHeaderMap();
		}

		requestHeaders.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getName((byte)-49), credentials}), (byte)-94);
	}

	/**
	 * Identical copy of every header onto the connection.
	 */
	public void writeHeaders(HttpsURLConnection connection) {
		Iterator iterator = this.headers.entrySet().iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
		}

	}

	/**
	 * Identical copy of every header onto the connection.
	 */
	public void setHeaders(HttpsURLConnection connection) {
		Iterator iterator = this.headers.entrySet().iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
		}

	}

	/**
	 * Builds the Accept value from a copy of the weight entries sorted by FloatEntryComparator, so
	 * the weight map itself is never reordered.
	 */
	public static String buildAcceptHeader(RequestHeaders requestHeaders) {
		if(requestHeaders == null) {
			return requestHeaders.buildAcceptList();
		} else {
			ArrayList entries = new ArrayList(requestHeaders.acceptWeights.entrySet());
			Collections.sort(entries, new FloatEntryComparator(requestHeaders));
			StringBuilder builder = new StringBuilder();
			Iterator iterator = entries.iterator();

			while(iterator.hasNext()) {
				Entry entry = (Entry)iterator.next();
				// Commas go only between entries, so a single type yields no separator and an
				// empty weight map yields an empty string.
				if(builder.length() > 0) {
					builder.append(",");
				}

				builder.append(((ContentType)entry.getKey()).getMimeType((byte)3));
				float weight = ((Float)entry.getValue()).floatValue();
				// A weight of 1.0 is written bare; anything lower gets ;q= plus the formatted
				// weight. For example, 0.5 gives ;q=0.5 and 0.456 rounds to ;q=0.46. A weight of 0
				// still appears, as ;q=0.
				if(weight < 1.0F) {
					String quality = requestHeaders.qualityFormat.format((double)weight);
					builder.append(";q=").append(quality);
				}
			}

			return builder.toString();
		}
	}

	/**
	 * Returns the live map, the same as getHeaders.
	 */
	public Map getHeaderMap() {
		return this.headers;
	}

	/**
	 * Removes Accept first so that an empty weight map leaves no Accept header; otherwise it
	 * recomputes the value from the weights.
	 */
	void updateAcceptHeader() {
		this.headers.remove("Accept");
		if(!this.acceptWeights.isEmpty()) {
			this.headers.put("Accept", buildAcceptValue(this, 610982500));
		}

	}

	/**
	 * Static clamp-and-store equivalent of storeAcceptWeight, without the error wrapping.
	 */
	public static void setAcceptWeightOn(RequestHeaders requestHeaders, ContentType type, float weight) {
		requestHeaders.acceptWeights.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, weight))));
		rebuildAccept(requestHeaders, 355367736);
	}

	/**
	 * Same as setHeader.
	 */
	public void replaceHeader(String name, String value) {
		if(null != name && !name.isEmpty()) {
			this.headers.put(name, null != value?value:"");
		}
	}

	/**
	 * Adds the type at weight 1.0 through storeAcceptWeight.
	 */
	public void addAccept(ContentType type) {
		this.storeAcceptWeight(type, 1.0F, (byte)-11);
	}

	/**
	 * Recomputes the Accept header for the instance. A guard of 16776960 with non-empty weights
	 * throws IllegalStateException, which is rewrapped with this method's tag.
	 */
	public static void rebuildAccept(RequestHeaders requestHeaders, int guard) {
		if(requestHeaders == null) {
			requestHeaders.resetAcceptHeader(guard);
		} else {
			try {
				requestHeaders.headers.remove("Accept");
				if(!requestHeaders.acceptWeights.isEmpty()) {
					if(guard == 16776960) {
						throw new IllegalStateException();
					}

					// Replaces any Accept value written earlier through the plain header setters.
					requestHeaders.headers.put("Accept", buildAcceptValue(requestHeaders, -1516183525));
				}

			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "sx.aw(" + ')');
			}
		}
	}

	public void addHeader(String name, String value) {
		if(null != name && !name.isEmpty()) {
			this.headers.put(name, null != value?value:"");
		}
	}

	/**
	 * Static helper that sets bearer authorization on the given instance.
	 */
	public static void setBearerAuthFor(RequestHeaders requestHeaders, String token) {
		if(requestHeaders == null) {
			requestHeaders.setAuthorizationValue(token);
		}

		requestHeaders.setAuthorization(AuthScheme.BEARER, token, 1234691357);
	}

	/**
	 * Sets Content-Type to the type's MIME string, replacing any previous one. A null type throws
	 * NullPointerException, which is rewrapped.
	 */
	public void setContentType(ContentType type, int guard) {
		try {
			this.headers.put("Content-Type", type.getMimeType((byte)-118));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.am(" + ')');
		}
	}

	/**
	 * Removes a header by non-empty name; unlike removeHeader, it takes no guard.
	 */
	public void dropHeader(String name) {
		if(null != name && !name.isEmpty()) {
			this.headers.remove(name);
		}
	}

	public void includeAccept(ContentType type) {
		this.storeAcceptWeight(type, 1.0F, (byte)-15);
	}

	/**
	 * Same Authorization format as setAuthorization, without the error wrapping.
	 */
	void setBasicAuth(AuthScheme scheme, String credentials) {
		this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getName((byte)-107), credentials}), (byte)-67);
	}

	/**
	 * Same Authorization format as setAuthorization, without the error wrapping.
	 */
	void setTokenAuth(AuthScheme scheme, String credentials) {
		this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getName((byte)-39), credentials}), (byte)-104);
	}

	/**
	 * Same Authorization format as setAuthorization, without the error wrapping.
	 */
	void setAuthHeader(AuthScheme scheme, String credentials) {
		this.putHeader("Authorization", String.format("%s %s", new Object[]{scheme.getName((byte)-14), credentials}), (byte)-10);
	}

	public void storeHeader(String name, String value) {
		if(null != name && !name.isEmpty()) {
			this.headers.put(name, null != value?value:"");
		}
	}

	/**
	 * Uses the BASIC scheme and passes the credentials as given; no encoding is done here.
	 */
	public void setAuthorizationValue(String credentials) {
		this.setAuthorization(AuthScheme.BASIC, credentials, -1185964954);
	}

	/**
	 * Removes Content-Type; this does nothing when it is absent.
	 */
	public void clearContentType() {
		this.headers.remove("Content-Type");
	}

	/**
	 * Sets Content-Type from the type's MIME string, with no error wrapping.
	 */
	public void applyContentType(ContentType type) {
		this.headers.put("Content-Type", type.getMimeType((byte)-86));
	}

	public void dropContentType() {
		this.headers.remove("Content-Type");
	}

	/**
	 * Same Accept formatting as buildAcceptHeader, for a non-null instance.
	 */
	public static String formatAcceptHeader(RequestHeaders requestHeaders) {
		ArrayList entries = new ArrayList(requestHeaders.acceptWeights.entrySet());
		Collections.sort(entries, new FloatEntryComparator(requestHeaders));
		StringBuilder builder = new StringBuilder();
		Iterator iterator = entries.iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			if(builder.length() > 0) {
				builder.append(",");
			}

			builder.append(((ContentType)entry.getKey()).getMimeType((byte)92));
			float weight = ((Float)entry.getValue()).floatValue();
			if(weight < 1.0F) {
				String quality = requestHeaders.qualityFormat.format((double)weight);
				builder.append(";q=").append(quality);
			}
		}

		return builder.toString();
	}

	/**
	 * Bearer authorization without the error wrapping.
	 */
	public void setBearer(String token) {
		this.setAuthorization(AuthScheme.BEARER, token, -1394063297);
	}

	public void resetContentType() {
		this.headers.remove("Content-Type");
	}

	public void unsetContentType() {
		this.headers.remove("Content-Type");
	}

	/**
	 * BASIC scheme like setAuthorizationValue, but with the error wrapping.
	 */
	public void setAuthToken(String credentials, int guard) {
		try {
			this.setAuthorization(AuthScheme.BASIC, credentials, 50221519);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.aq(" + ')');
		}
	}

	public static void setAuthTokenFor(RequestHeaders requestHeaders, String credentials) {
		if(requestHeaders == null) {
			requestHeaders.dropContentType();
		}

		requestHeaders.setAuthorization(AuthScheme.BASIC, credentials, 249843597);
	}

	public void offerAccept(ContentType type) {
		this.storeAcceptWeight(type, 1.0F, (byte)-125);
	}

	/**
	 * Removes the named header when the name is non-empty.
	 */
	public static void removeHeaderFrom(RequestHeaders requestHeaders, String name) {
		if(requestHeaders == null) {
			requestHeaders.resetContentType();
		}

		if(null != name && !name.isEmpty()) {
			requestHeaders.headers.remove(name);
		}
	}

	/**
	 * For a non-null provider, returns a new SHA-256 MessageDigest. If the platform lacks SHA-256,
	 * it prints the stack trace and returns null, so callers must check for null. Every Java
	 * platform is required to support SHA-256, so that path is not expected.
	 */
	public static MessageDigest createSha256Digest(DigestProvider provider) {
		if(provider == null) {
			return provider.createDigest();
		} else {
			try {
				return MessageDigest.getInstance("SHA-256");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Removes Content-Type, wrapping any RuntimeException.
	 */
	public void removeContentTypeHeader(int guard) {
		try {
			this.headers.remove("Content-Type");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.aa(" + ')');
		}
	}

	/**
	 * Same Accept rebuild as updateAcceptHeader.
	 */
	void refreshAccept() {
		this.headers.remove("Accept");
		if(!this.acceptWeights.isEmpty()) {
			this.headers.put("Accept", buildAcceptValue(this, 621907641));
		}

	}

	/**
	 * Same Accept rebuild as updateAcceptHeader; despite the removal, Accept is re-added while any
	 * weight exists.
	 */
	void clearAcceptHeader() {
		this.headers.remove("Accept");
		if(!this.acceptWeights.isEmpty()) {
			this.headers.put("Accept", buildAcceptValue(this, 1829040553));
		}

	}

	/**
	 * Caps q values at two fraction digits, so 0.333 formats as 0.33.
	 */
	public RequestHeaders() {
		this.qualityFormat.setMaximumFractionDigits(2);
	}

	/**
	 * Same Accept formatting as buildAcceptHeader, for a non-null instance.
	 */
	public static String encodeAcceptHeader(RequestHeaders requestHeaders) {
		ArrayList entries = new ArrayList(requestHeaders.acceptWeights.entrySet());
		Collections.sort(entries, new FloatEntryComparator(requestHeaders));
		StringBuilder builder = new StringBuilder();
		Iterator iterator = entries.iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			if(builder.length() > 0) {
				builder.append(",");
			}

			builder.append(((ContentType)entry.getKey()).getMimeType((byte)45));
			float weight = ((Float)entry.getValue()).floatValue();
			if(weight < 1.0F) {
				String quality = requestHeaders.qualityFormat.format((double)weight);
				builder.append(";q=").append(quality);
			}
		}

		return builder.toString();
	}

	// Joins the accepted types into one Accept value, adding ";q=" for weights below 1.
	public static String buildAcceptValue(RequestHeaders requestHeaders, int guard) {
		if(requestHeaders == null) {
			requestHeaders.buildAcceptString(guard);
		}

		try {
			ArrayList entries = new ArrayList(requestHeaders.acceptWeights.entrySet());
			Collections.sort(entries, new FloatEntryComparator(requestHeaders));
			StringBuilder builder = new StringBuilder();
			Iterator iterator = entries.iterator();

			while(iterator.hasNext()) {
				if(guard == 272101727) {
					throw new IllegalStateException();
				}

				Entry entry = (Entry)iterator.next();
				if(builder.length() > 0) {
					builder.append(",");
				}

				builder.append(((ContentType)entry.getKey()).getMimeType((byte)31));
				float weight = ((Float)entry.getValue()).floatValue();
				if(weight < 1.0F) {
					if(guard == 272101727) {
						throw new IllegalStateException();
					}

					String quality = requestHeaders.qualityFormat.format((double)weight);
					builder.append(";q=").append(quality);
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.ar(" + ')');
		}
	}

	/**
	 * Returns the live header map.
	 */
	public Map getHeadersView() {
		return this.headers;
	}

	/**
	 * Instance form of buildAcceptValue, with the same 272101727 guard rule.
	 */
	String buildAcceptString(int guard) {
		try {
			ArrayList entries = new ArrayList(this.acceptWeights.entrySet());
			Collections.sort(entries, new FloatEntryComparator(this));
			StringBuilder builder = new StringBuilder();
			Iterator iterator = entries.iterator();

			while(iterator.hasNext()) {
				if(guard == 272101727) {
					throw new IllegalStateException();
				}

				Entry entry = (Entry)iterator.next();
				if(builder.length() > 0) {
					builder.append(",");
				}

				builder.append(((ContentType)entry.getKey()).getMimeType((byte)31));
				float weight = ((Float)entry.getValue()).floatValue();
				if(weight < 1.0F) {
					if(guard == 272101727) {
						throw new IllegalStateException();
					}

					String quality = this.qualityFormat.format((double)weight);
					builder.append(";q=").append(quality);
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.ar(" + ')');
		}
	}

	/**
	 * Static clamp-and-store that rebuilds Accept, the same as setAcceptWeightOn.
	 */
	public static void updateAcceptWeight(RequestHeaders requestHeaders, ContentType type, float weight) {
		requestHeaders.acceptWeights.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, weight))));
		rebuildAccept(requestHeaders, 1534733919);
	}

	/**
	 * Instance form of rebuildAccept, with the same 16776960 guard rule.
	 */
	void resetAcceptHeader(int guard) {
		try {
			this.headers.remove("Accept");
			if(!this.acceptWeights.isEmpty()) {
				if(guard == 16776960) {
					throw new IllegalStateException();
				}

				this.headers.put("Accept", buildAcceptValue(this, -1516183525));
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sx.aw(" + ')');
		}
	}

	/**
	 * Instance form of the Accept builder, with no guard and no wrapping.
	 */
	String buildAcceptList() {
		ArrayList entries = new ArrayList(this.acceptWeights.entrySet());
		Collections.sort(entries, new FloatEntryComparator(this));
		StringBuilder builder = new StringBuilder();
		Iterator iterator = entries.iterator();

		while(iterator.hasNext()) {
			Entry entry = (Entry)iterator.next();
			if(builder.length() > 0) {
				builder.append(",");
			}

			builder.append(((ContentType)entry.getKey()).getMimeType((byte)92));
			float weight = ((Float)entry.getValue()).floatValue();
			if(weight < 1.0F) {
				String quality = this.qualityFormat.format((double)weight);
				builder.append(";q=").append(quality);
			}
		}

		return builder.toString();
	}
}
