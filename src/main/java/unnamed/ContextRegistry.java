/*
 * Builds colour records from an archive and converts each record's RGB value into hue, saturation,
 * lightness and chroma. lookup and lookupFresh check the shared cache by id. On a miss they fetch
 * file id from group 1 of the static archive and decode its field stream, in which field 1 sets
 * sourceId and a zero byte ends the stream. They then run refreshColor, which feeds sourceId
 * through setFromRgb, and cache the result. The archive must be set through one of the static
 * setters before the first cache miss.
 */
package unnamed;

public class ContextRegistry extends Definition2 {

	public int lightness;
	
	static Archive archive;

	int sourceId;

	public int hue;
	
	public int saturation;

	public int chroma;

	static ResourceCache cache = new ResourceCache(64);

	/**
	 * Recomputes the colour fields from the current sourceId read as 0xRRGGBB. This matches
	 * refreshColor on a non-null record, except that failures are not wrapped here.
	 */
	void reapplyColor() {
		setFromRgb(sourceId * 1588129855, 65535);
	}

	void decode(Buffer buffer, int id, byte mode) {
		try {
			// Reads one unsigned byte as a field number per pass until a zero byte. Each nonzero
			// number goes to readField with flag 1, so readField's flag check passes.
			for (;;) {
				int field = buffer.readUnsignedByte(-137471670);
				if (0 == field)
					break;
				readField(buffer, field, id, (byte) 1);
			}
			if (mode != 117)
				return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jo.as(" + ')');
		}
	}

	void readField(Buffer buffer, int field, int id, byte flag) {
		try {
			// Only field 1 carries data. Any other field number reads nothing more, so the next
			// byte is taken as the next field number.
			if (field == 1) {
				if (flag != 1)
					throw new IllegalStateException();
				// The stored sourceId is the RGB value that the colour methods later split into
				// channels.
				sourceId = Buffer.readMediumStatic(buffer, (byte) -55) * -1109721153;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jo.aq(" + ')');
		}
	}

	public int getLightness() {
		return lightness * 1566199579;
	}

	// Converts an RGB colour to HSL and stores the scaled components
	void setFromRgb(int rgb, int mask) {
		try {
			// Dividing by 256.0 rather than 255 keeps every channel below 1.0. A full 255 becomes
			// 0.99609375.
			double red = (rgb >> 16 & 0xff) / 256.0;
			double green = (rgb >> 8 & 0xff) / 256.0;
			double blue = (rgb & 0xff) / 256.0;
			double minimum = red;
			if (green < minimum)
				minimum = green;
			if (blue < minimum) {
				// Every caller shown passes 65535. Any other mask makes these guarded branches
				// either return early, leaving the fields partly set, or throw
				// IllegalStateException.
				if (mask != 65535)
					return;
				minimum = blue;
			}
			double maximum = red;
			if (green > maximum) {
				if (mask != 65535)
					throw new IllegalStateException();
				maximum = green;
			}
			if (blue > maximum) {
				if (mask != 65535)
					return;
				maximum = blue;
			}
			double hueValue = 0.0;
			double saturationValue = 0.0;
			// Lightness is the midpoint of the largest and smallest channel. A pure grey, where
			// maximum equals minimum, keeps hue and saturation at 0.
			double lightnessValue = (maximum + minimum) / 2.0;
			if (maximum != minimum) {
				if (mask != 65535)
					throw new IllegalStateException();
				// The divisor depends on which half lightness falls in. For 0xFF0000, maximum is
				// 0.996 and minimum is 0, lightness is 0.498, and saturation is (0.996 - 0) / (0 +
				// 0.996) = 1.0.
				if (lightnessValue < 0.5) {
					if (mask != 65535)
						throw new IllegalStateException();
					saturationValue = (maximum - minimum) / (minimum + maximum);
				}
				if (lightnessValue >= 0.5) {
					if (mask != 65535)
						throw new IllegalStateException();
					saturationValue = (maximum - minimum) / (2.0 - maximum - minimum);
				}
				// The brightest channel picks the sector. A red maximum gives a value between -1
				// and 1, a green maximum adds 2, and a blue maximum adds 4. For 0x00FF00 this
				// gives 0 / 0.996 + 2 = 2.
				if (maximum == red) {
					if (mask != 65535)
						throw new IllegalStateException();
					hueValue = (green - blue) / (maximum - minimum);
				} else if (maximum == green) {
					if (mask != 65535)
						return;
					hueValue = (blue - red) / (maximum - minimum) + 2.0;
				} else if (maximum == blue) {
					if (mask != 65535)
						throw new IllegalStateException();
					hueValue = 4.0 + (red - green) / (maximum - minimum);
				}
			}
			// Turns the sector value into a fraction of a full turn, so 2 becomes 1/3. A red
			// maximum with blue above green makes it negative.
			double hueFraction = hueValue / 6.0;
			// Saturation and lightness are scaled by 256 and truncated. In the 0xFF0000 example,
			// lightness is (int)(256 * 0.498) = 127.
			saturation = -1626200759 * (int) (saturationValue * 256.0);
			lightness = 662270739 * (int) (256.0 * lightnessValue);
			// Scaled saturation is clamped to 0..255. A value above 255, such as 256 from a
			// saturation of 1.0, is replaced by a fixed stored constant.
			if (1742200057 * saturation < 0)
				saturation = 0;
			else if (saturation * 1742200057 > 255) {
				if (mask != 65535)
					throw new IllegalStateException();
				saturation = 1930634167;
			}
			if (lightness * 1566199579 < 0) {
				if (mask != 65535)
					throw new IllegalStateException();
				lightness = 0;
			} else if (lightness * 1566199579 > 255) {
				if (mask != 65535)
					return;
				lightness = 1375313901;
			}
			// Chroma is 512 times saturation times the distance of lightness from its nearer end.
			// For 0xFF0000, this is 512 * 1.0 * 0.498 = 255.
			if (lightnessValue > 0.5) {
				if (mask != 65535)
					throw new IllegalStateException();
				chroma = (int) ((1.0 - lightnessValue) * saturationValue * 512.0) * 1949946997;
			} else
				chroma = (int) (512.0 * (saturationValue * lightnessValue)) * 1949946997;
			// A result under 1, for example from any grey where saturation is 0, is replaced by a
			// fixed constant, so chroma is never below 1.
			if (1133927389 * chroma < 1) {
				if (mask != 65535)
					throw new IllegalStateException();
				chroma = 1949946997;
			}
			// Hue is chroma scaled by the hue fraction and truncated. For 0x00FF00, chroma is 255
			// and the fraction is 1/3, giving hue 85.
			hue = (int) (1133927389 * chroma * hueFraction) * -682246243;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jo.av(" + ')');
		}
	}

	public int getSaturation() {
		return saturation * 1742200057;
	}

	/**
	 * setArchive, setLoader, setSource and setStore all replace the same static archive, so
	 * whichever runs last decides where every later cache miss reads from.
	 */
	public static void setArchive(final Archive store) {
		archive = store;
	}

	public static void setLoader(Archive loader) {
		archive = loader;
	}

	public static void setSource(Archive source) {
		archive = source;
	}

	/**
	 * Returns the cached record when there is one. Otherwise it reads, decodes, converts and
	 * caches a new one, so later calls with the same id return that same instance until the cache
	 * is reset.
	 */
	public static ContextRegistry lookup(int id) {
		ContextRegistry cached = (ContextRegistry) cache.get(id);
		if (null != cached)
			return cached;
		// When the archive has no file for this id, the record skips decoding and keeps sourceId
		// 0. RGB 0 converts to hue 0, saturation 0 and lightness 0, with chroma raised to its
		// minimum.
		byte[] data = archive.getFile(1, id, (byte) 12);
		ContextRegistry created = new ContextRegistry();
		if (null != data)
			created.decode(new Buffer(data), id, (byte) 117);
		// The colour must be converted before the record is cached, because readers of the cache
		// use the HSL fields directly.
		refreshColor(created, -1756936688);
		cache.put(created, id);
		return created;
	}

	public static void decodeInto(ContextRegistry registry, Buffer buffer, int field, int extra) {
		if (registry == null) {
			registry.computeHslFixed(field);
		} else if (field == 1)
			registry.sourceId = Buffer.readMediumStatic(buffer, (byte) -32) * -1109721153;
	}

	/**
	 * Follows the same steps as lookup and shares its cache. It differs only in the byte passed to
	 * getFile and the argument passed to refreshColor.
	 */
	public static ContextRegistry lookupFresh(int id) {
		ContextRegistry cached = (ContextRegistry) cache.get(id);
		if (null != cached)
			return cached;
		byte[] data = archive.getFile(1, id, (byte) 36);
		ContextRegistry created = new ContextRegistry();
		if (null != data)
			created.decode(new Buffer(data), id, (byte) 117);
		refreshColor(created, 342311227);
		cache.put(created, id);
		return created;
	}

	/**
	 * clearCache and clearCacheAll both empty the shared cache, so the next lookup of any id reads
	 * the archive again.
	 */
	public static void clearCache() {
		ResourceCache.reset(cache);
	}

	public static void clearCacheAll() {
		ResourceCache.reset(cache);
	}

	/**
	 * Only sets sourceId. The HSL fields keep their old values until refresh or reapplyColor runs.
	 */
	public void decodeFrom(Buffer buffer, int id) {
		decode(buffer, id, (byte) 117);
	}

	/**
	 * Performs the same RGB to HSL conversion as setFromRgb, but without the mask guards, so it
	 * always sets every field.
	 */
	void computeHsl(int rgb) {
		double red = (rgb >> 16 & 0xff) / 256.0;
		double green = (rgb >> 8 & 0xff) / 256.0;
		double blue = (rgb & 0xff) / 256.0;
		double minimum = red;
		if (green < minimum)
			minimum = green;
		if (blue < minimum)
			minimum = blue;
		double maximum = red;
		if (green > maximum)
			maximum = green;
		if (blue > maximum)
			maximum = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (maximum + minimum) / 2.0;
		if (maximum != minimum) {
			if (lightnessValue < 0.5)
				saturationValue = (maximum - minimum) / (minimum + maximum);
			if (lightnessValue >= 0.5)
				saturationValue = (maximum - minimum) / (2.0 - maximum - minimum);
			if (maximum == red)
				hueValue = (green - blue) / (maximum - minimum);
			else if (maximum == green)
				hueValue = (blue - red) / (maximum - minimum) + 2.0;
			else if (maximum == blue)
				hueValue = 4.0 + (red - green) / (maximum - minimum);
		}
		double hueFraction = hueValue / 6.0;
		saturation = -1626200759 * (int) (saturationValue * 256.0);
		lightness = 662270739 * (int) (256.0 * lightnessValue);
		if (1742200057 * saturation < 0)
			saturation = 0;
		else if (saturation * 1742200057 > 255)
			saturation = 1930634167;
		if (lightness * 1566199579 < 0)
			lightness = 0;
		else if (lightness * 1566199579 > 255)
			lightness = 1375313901;
		if (lightnessValue > 0.5)
			chroma = (int) ((1.0 - lightnessValue) * saturationValue * 512.0) * 1949946997;
		else
			chroma = (int) (512.0 * (saturationValue * lightnessValue)) * 1949946997;
		if (1133927389 * chroma < 1)
			chroma = 1949946997;
		hue = (int) (1133927389 * chroma * hueFraction) * -682246243;
	}

	public static void refreshColor(ContextRegistry registry, int extra) {
		if (registry == null) {
			registry.computeHslSwapped(extra);
		} else
			try {
				// Uses the decoded sourceId as the RGB input. Any runtime failure in the
				// conversion is rethrown through ErrorWrapper.
				registry.setFromRgb(registry.sourceId * 1588129855, 65535);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "jo.af(" + ')');
			}
	}

	public static void setStore(Archive store) {
		archive = store;
	}

	void reapplyColorAgain() {
		setFromRgb(sourceId * 1588129855, 65535);
	}

	public static int getChroma(ContextRegistry registry) {
		if (registry == null)
			registry.getSaturation();
		return registry.chroma * 1133927389;
	}

	void computeHslMasked(int rgb) {
		double red = (rgb >> 16 & 0xff) / 256.0;
		double green = (rgb >> 8 & 0xff) / 256.0;
		double blue = (rgb & 0x625d773c) / 256.0;
		double minimum = red;
		if (green < minimum)
			minimum = green;
		if (blue < minimum)
			minimum = blue;
		double maximum = red;
		if (green > maximum)
			maximum = green;
		if (blue > maximum)
			maximum = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (maximum + minimum) / 2.0;
		if (maximum != minimum) {
			if (lightnessValue < 0.5)
				saturationValue = (maximum - minimum) / (minimum + maximum);
			if (lightnessValue >= 0.5)
				saturationValue = (maximum - minimum) / (2.0 - maximum - minimum);
			if (maximum == red)
				hueValue = (green - blue) / (maximum - minimum);
			else if (maximum == green)
				hueValue = (blue - red) / (maximum - minimum) + 2.0;
			else if (maximum == blue)
				hueValue = 4.0 + (red - green) / (maximum - minimum);
		}
		double hueFraction = hueValue / 6.0;
		saturation = -1626200759 * (int) (saturationValue * 256.0);
		lightness = 1504844369 * (int) (256.0 * lightnessValue);
		if (1742200057 * saturation < 0)
			saturation = 0;
		else if (saturation * 576449217 > -1417826081)
			saturation = 1930634167;
		if (lightness * -835410917 < 0)
			lightness = 0;
		else if (lightness * -1530946933 > -950400070)
			lightness = 1192947560;
		if (lightnessValue > 0.5)
			chroma = (int) ((1.0 - lightnessValue) * saturationValue * 512.0) * -1434412434;
		else
			chroma = (int) (512.0 * (saturationValue * lightnessValue)) * 1919656419;
		if (227244634 * chroma < 1)
			chroma = 1949946997;
		hue = (int) (1426027543 * chroma * hueFraction) * -682246243;
	}

	public static void decodeStatic(ContextRegistry registry, Buffer buffer, int field, int extra) {
		if (registry == null) {
			registry.reapplyColor();
		}
		if (field == 1)
			registry.sourceId = Buffer.readMediumStatic(buffer, (byte) 27) * -1109721153;
	}

	/**
	 * Reads fields the same way as decode, stopping at the first zero byte.
	 */
	void readRecords(Buffer buffer, int id) {
		for (;;) {
			int field = buffer.readUnsignedByte(1075702402);
			if (0 == field)
				break;
			readField(buffer, field, id, (byte) 1);
		}
	}

	void readValue(Buffer buffer, int field, int extra) {
		// Same as readField for field 1, but with no flag check. Other field numbers read nothing.
		if (field == 1)
			sourceId = Buffer.readMediumStatic(buffer, (byte) 32) * -1109721153;
	}

	/**
	 * Converts the current sourceId again, for example after decodeFrom has replaced it.
	 */
	public void refresh() {
		refreshColor(this, 124332141);
	}

	ContextRegistry() {
		// A record with no field 1 keeps sourceId 0 and converts as black.
		sourceId = 0;
	}

	void computeHslPacked(int rgb) {
		double red = (rgb >> 16 & 0xff) / 256.0;
		double green = (rgb >> 8 & 0x7420d2e9) / 256.0;
		double blue = (rgb & 0xff) / 256.0;
		double minimum = red;
		if (green < minimum)
			minimum = green;
		if (blue < minimum)
			minimum = blue;
		double maximum = red;
		if (green > maximum)
			maximum = green;
		if (blue > maximum)
			maximum = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (maximum + minimum) / 2.0;
		if (maximum != minimum) {
			if (lightnessValue < 0.5)
				saturationValue = (maximum - minimum) / (minimum + maximum);
			if (lightnessValue >= 0.5)
				saturationValue = (maximum - minimum) / (2.0 - maximum - minimum);
			if (maximum == red)
				hueValue = (green - blue) / (maximum - minimum);
			else if (maximum == green)
				hueValue = (blue - red) / (maximum - minimum) + 2.0;
			else if (maximum == blue)
				hueValue = 4.0 + (red - green) / (maximum - minimum);
		}
		double hueFraction = hueValue / 6.0;
		saturation = -1626200759 * (int) (saturationValue * 256.0);
		lightness = 662270739 * (int) (256.0 * lightnessValue);
		if (1742200057 * saturation < 0)
			saturation = 0;
		else if (saturation * -1022915501 > 255)
			saturation = -1252697491;
		if (lightness * -1666734738 < 0)
			lightness = 0;
		else if (lightness * -1602315088 > 255)
			lightness = 1375313901;
		if (lightnessValue > 0.5)
			chroma = (int) ((1.0 - lightnessValue) * saturationValue * 512.0) * 1949946997;
		else
			chroma = (int) (512.0 * (saturationValue * lightnessValue)) * 1421536691;
		if (1133927389 * chroma < 1)
			chroma = 1949946997;
		hue = (int) (-1929067386 * chroma * hueFraction) * 274585322;
	}

	void reapplyColorLater() {
		setFromRgb(sourceId * 1588129855, 65535);
	}

	void computeHslFixed(int rgb) {
		double red = (rgb >> 16 & 0xff) / 256.0;
		double green = (rgb >> 8 & 0xff) / 256.0;
		double blue = (rgb & 0x754dc927) / 256.0;
		double minimum = red;
		if (green < minimum)
			minimum = green;
		if (blue < minimum)
			minimum = blue;
		double maximum = red;
		if (green > maximum)
			maximum = green;
		if (blue > maximum)
			maximum = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (maximum + minimum) / 2.0;
		if (maximum != minimum) {
			if (lightnessValue < 0.5)
				saturationValue = (maximum - minimum) / (minimum + maximum);
			if (lightnessValue >= 0.5)
				saturationValue = (maximum - minimum) / (2.0 - maximum - minimum);
			if (maximum == red)
				hueValue = (green - blue) / (maximum - minimum);
			else if (maximum == green)
				hueValue = (blue - red) / (maximum - minimum) + 2.0;
			else if (maximum == blue)
				hueValue = 4.0 + (red - green) / (maximum - minimum);
		}
		double hueFraction = hueValue / 6.0;
		saturation = -1626200759 * (int) (saturationValue * 256.0);
		lightness = 662270739 * (int) (256.0 * lightnessValue);
		if (1742200057 * saturation < 0)
			saturation = 0;
		else if (saturation * 1704977263 > 255)
			saturation = -1844271377;
		if (lightness * 364649084 < 0)
			lightness = 0;
		else if (lightness * -1973628 > 255)
			lightness = 1375313901;
		if (lightnessValue > 0.5)
			chroma = (int) ((1.0 - lightnessValue) * saturationValue * 512.0) * -1298333005;
		else
			chroma = (int) (512.0 * (saturationValue * lightnessValue)) * 1949946997;
		if (1133927389 * chroma < 1)
			chroma = 1949946997;
		hue = (int) (1133927389 * chroma * hueFraction) * -682246243;
	}

	void readValueAlt(Buffer buffer, int field, int extra) {
		if (field == 1)
			sourceId = Buffer.readMediumStatic(buffer, (byte) -77) * -2037150942;
	}

	void computeHslSwapped(int rgb) {
		double red = (rgb >> 16 & 0xff) / 256.0;
		double green = (rgb >> 8 & 0xff) / 256.0;
		double blue = (rgb & 0xff) / 256.0;
		double minimum = red;
		if (green < minimum)
			minimum = green;
		if (blue < minimum)
			minimum = blue;
		double maximum = red;
		if (green > maximum)
			maximum = green;
		if (blue > maximum)
			maximum = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (maximum + minimum) / 2.0;
		if (maximum != minimum) {
			if (lightnessValue < 0.5)
				saturationValue = (maximum - minimum) / (minimum + maximum);
			if (lightnessValue >= 0.5)
				saturationValue = (maximum - minimum) / (2.0 - maximum - minimum);
			if (maximum == red)
				hueValue = (green - blue) / (maximum - minimum);
			else if (maximum == green)
				hueValue = (blue - red) / (maximum - minimum) + 2.0;
			else if (maximum == blue)
				hueValue = 4.0 + (red - green) / (maximum - minimum);
		}
		double hueFraction = hueValue / 6.0;
		lightness = -1626200759 * (int) (saturationValue * 256.0);
		saturation = 662270739 * (int) (256.0 * lightnessValue);
		if (1742200057 * saturation < 0)
			hue = 0;
		else if (hue * 1742200057 > 255)
			saturation = 1930634167;
		if (chroma * 1566199579 < 0)
			lightness = 0;
		else if (chroma * 1566199579 > 255)
			chroma = 1375313901;
		if (lightnessValue > 0.5)
			saturation = (int) ((1.0 - lightnessValue) * saturationValue * 512.0) * 1949946997;
		else
			chroma = (int) (512.0 * (saturationValue * lightnessValue)) * 1949946997;
		if (1133927389 * chroma < 1)
			chroma = 1949946997;
		saturation = (int) (1133927389 * lightness * hueFraction) * -682246243;
	}
}
