/*
 * Abstract drawing surface holding an int pixel array, its width and height, and an optional float
 * depth array, exposed through RuneLite's BufferProvider. Several methods hand these arrays and
 * sizes to Raster so that later drawing lands in this buffer. The depth methods either allocate a
 * fresh array sized to the pixel count plus one or drop it. Subclasses supply the drawing
 * primitives, and the static loadSprite builds an outgoing TEXT_MESSAGE packet from text that may
 * begin with kind and mode prefixes.
 */
package unnamed;

import net.runelite.api.BufferProvider;

 public abstract class RasterBuffer implements BufferProvider {

	/**
	 * Stored in scaled form; getWidth() and getHeight() give the usable sizes, and every size
	 * computation here applies the same multipliers.
	 */
	public int width;

	/**
	 * Null when depth is off; otherwise holds getWidth() * getHeight() + 1 floats, so 765 by 503
	 * gives 384796.
	 */
	protected float[] depthBuffer;

	public int height;

	public int[] pixels;

	@Override
	public int getWidth() {
		return width * 1129739107;
	}

	/**
	 * Static form of setDepthBuffer: enabling replaces any old depth array with a fresh
	 * zero-filled one, and disabling drops it.
	 */
	public static void enableDepthBuffer(RasterBuffer buffer, boolean enable) {
		if (buffer == null) {
			buffer.getPixels();
		}
		buffer.depthBuffer = enable
				? new float[1129739107 * buffer.width * (743543999 * buffer.height) + 1]
				: null;
	}

	public abstract void fillRectangle(int x, int y, int w, int h);

	/**
	 * Goes through allocateDepthBuffer with guard -82, so the guard check never throws here.
	 */
	public void configureDepth(boolean enable) {
		allocateDepthBuffer(enable, (byte) -82);
	}

	public abstract void plotPixel(int x, int y, int color);

	public abstract void blitImage(int x, int y, int w, int h, int stride);

	/**
	 * Builds the new array first and then assigns it, so depthBuffer changes only if allocation
	 * succeeds; a guard of 1 throws only when enabling.
	 */
	public final void allocateDepthBuffer(boolean enable, byte guard) {
		try {
			float[] depth;
			if (enable) {
				if (guard == 1) {
					throw new IllegalStateException();
				}
				depth = new float[1129739107 * width * (743543999 * height) + 1];
			} else {
				depth = null;
			}
			depthBuffer = depth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wn.au(").append(')').toString());
		}
	}

	protected RasterBuffer() {
	}

	public abstract void setClip(int x, int y);

	/**
	 * value plays no part when buffer is non-null.
	 */
	public static void blitToScreen(RasterBuffer buffer, int value) {
		if (buffer == null) {
			buffer.clearBuffer(value);
			return;
		}
		try {
			// Points Raster at this buffer's pixels, size and depth. depthBuffer is passed as is,
			// even when it is null.
			Raster.setTarget(buffer.pixels, buffer.width * 1129739107, buffer.height * 743543999,
					buffer.depthBuffer);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wn.ar(").append(')').toString());
		}
	}

	/**
	 * Same target switch as blitToScreen but without error wrapping; blitSelf, redraw and
	 * flushBuffer do the same for this instance.
	 */
	public static void blitFull(RasterBuffer buffer) {
		Raster.setTarget(buffer.pixels, buffer.width * 1129739107, buffer.height * 743543999,
				buffer.depthBuffer);
	}

	public final void blitSelf() {
		Raster.setTarget(pixels, width * 1129739107, height * 743543999, depthBuffer);
	}

	public final void redraw() {
		Raster.setTarget(pixels, width * 1129739107, height * 743543999, depthBuffer);
	}

	@Override
	public int[] getPixels() {
		return pixels;
	}

	public final void flushBuffer() {
		Raster.setTarget(pixels, width * 1129739107, height * 743543999, depthBuffer);
	}

	public abstract void drawSpan(int x, int y);

	public abstract void draw(int x, int y, int guard);

	public abstract void setEnabled(boolean enabled, byte guard);

	public abstract void applyEnabled(boolean enabled);

	public abstract void refresh();

	/**
	 * guard is ignored, and the call goes straight to the subclass's refresh.
	 */
	public static void refreshBuffer(RasterBuffer buffer, int guard) {
		buffer.refresh();
	}

	public abstract void drawBox(int x, int y, int w, int h);

	@Override
	public int getHeight() {
		return height * 743543999;
	}

	public void blitNow() {
		blitToScreen(this, -215206636);
	}

	/**
	 * Each call with true allocates a new array, so earlier depth values are lost; setDepthBuffer
	 * behaves the same way.
	 */
	public final void resetDepthBuffer(boolean enable) {
		depthBuffer = enable ? new float[1129739107 * width * (743543999 * height) + 1] : null;
	}

	public final void setDepthBuffer(boolean enable) {
		depthBuffer = enable ? new float[1129739107 * width * (743543999 * height) + 1] : null;
	}

	/**
	 * Builds a TEXT_MESSAGE packet holding a zero byte, then id, kind, mode, any hex bytes, the
	 * text and an optional fallback byte, and ends with the length measured from start. A level at
	 * or below -299134623 throws on most prefix matches.
	 */
	public static OutgoingPacket loadSprite(int id, String text, Collation collationRules,
			int fallback, int level) {
		try {
			OutgoingPacket widget = GroundObjectImpl.acquireRequest(PacketType.TEXT_MESSAGE,
					client.connection.cipher, (byte) 55);
			Buffer.writeByteStatic2(widget.buffer, 0, -1495003353);
			// Taken right after the leading zero byte, so the final length counts from id onward.
			int start = -2066221813 * widget.buffer.position;
			Buffer.writeByteStatic2(widget.buffer, id, -2015995013);
			// Matching uses the lowercased copy, but substrings are cut from the original text, so
			// the sent text keeps its case.
			String lower = text.toLowerCase();
			// Prefixes are tried in a fixed order and the first match wins; when none matches,
			// kind stays 0 and text is unchanged.
			int kind = 0;
			byte[] hexBytes = null;
			// Strip a leading kind prefix, if any
			if (lower.startsWith(Alphabet.kindPrefix0)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 0;
				text = text.substring(Alphabet.kindPrefix0.length());
			} else if (lower.startsWith(Alphabet.kindPrefix1)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 1;
				text = text.substring(Alphabet.kindPrefix1.length());
			} else if (lower.startsWith(Alphabet.kindPrefix2)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 2;
				text = text.substring(Alphabet.kindPrefix2.length());
			} else if (lower.startsWith(Alphabet.kindPrefix3)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 3;
				text = text.substring(Alphabet.kindPrefix3.length());
			} else if (lower.startsWith(Alphabet.kindPrefix4)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 4;
				text = text.substring(Alphabet.kindPrefix4.length());
			} else if (lower.startsWith(Alphabet.kindPrefix5)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 5;
				text = text.substring(Alphabet.kindPrefix5.length());
			} else if (lower.startsWith(Alphabet.kindPrefix6)) {
				kind = 6;
				text = text.substring(Alphabet.kindPrefix6.length());
			} else if (lower.startsWith(Alphabet.kindPrefix7)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 7;
				text = text.substring(Alphabet.kindPrefix7.length());
			} else if (lower.startsWith(Alphabet.kindPrefix8)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 8;
				text = text.substring(Alphabet.kindPrefix8.length());
			} else if (lower.startsWith(Alphabet.kindPrefix9)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 9;
				text = text.substring(Alphabet.kindPrefix9.length());
			} else if (lower.startsWith(Alphabet.kindPrefix10)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 10;
				text = text.substring(Alphabet.kindPrefix10.length());
			} else if (lower.startsWith(Alphabet.kindPrefix11)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				kind = 11;
				text = text.substring(Alphabet.kindPrefix11.length());
			} else if (lower.startsWith(Alphabet.kindPrefix12)) {
				kind = 12;
				text = text.substring(Alphabet.kindPrefix12.length());
			} else if (lower.startsWith(Alphabet.hexKindPrefix)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				// parseHexBytes receives the whole lowercased text; a null result leaves kind at 0
				// and text as it is.
				hexBytes = TextureManager.parseHexBytes(lower, (byte) 2);
				if (null != hexBytes) {
					// Kind counts on past 12 by the number of bytes: 3 parsed bytes give kind 15
					// and cut the prefix plus 4 more characters.
					kind = hexBytes.length + 12;
					text = text.substring(Alphabet.hexKindPrefix.length() + hexBytes.length + 1);
				}
			}
			// Mode prefixes are matched only after any kind prefix is removed, and mode defaults
			// to 0.
			String remainder = text.toLowerCase();
			int mode = 0;
			// Strip a leading mode prefix, if any
			if (remainder.startsWith(Alphabet.modePrefix1)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				mode = 1;
				text = text.substring(Alphabet.modePrefix1.length());
			} else if (remainder.startsWith(Alphabet.modePrefix2)) {
				mode = 2;
				text = text.substring(Alphabet.modePrefix2.length());
			} else if (remainder.startsWith(Alphabet.modePrefix3)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				mode = 3;
				text = text.substring(Alphabet.modePrefix3.length());
			} else if (remainder.startsWith(Alphabet.modePrefix4)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				mode = 4;
				text = text.substring(Alphabet.modePrefix4.length());
			} else if (remainder.startsWith(Alphabet.modePrefix5)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				mode = 5;
				text = text.substring(Alphabet.modePrefix5.length());
			}
			Buffer.writeByteStatic2(widget.buffer, kind, -1249598950);
			Buffer.writeByteStatic2(widget.buffer, mode, 1573210434);
			if (hexBytes != null) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				// Hex bytes follow kind and mode in their parsed order, one byte each.
				for (int k = 0; k < hexBytes.length; k++) {
					if (level <= -299134623) {
						throw new IllegalStateException();
					}
					Buffer.writeByteStatic2(widget.buffer, hexBytes[k],
							-1875475067);
				}
			}
			ScriptEventRunner.sendString(widget.buffer, text, (byte) -9);
			// The fallback byte is written only when id equals the current world id.
			if (id == GameSession.instance.getWorldId(698972391)) {
				if (level <= -299134623) {
					throw new IllegalStateException();
				}
				Buffer.writeByteStatic2(widget.buffer, fallback, -1168162691);
			}
			// Length of everything written after the start marker
			Buffer.writeByteStatic(widget.buffer,
					-2066221813 * widget.buffer.position - start, (byte) -116);
			return widget;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wn.ao(").append(')').toString());
		}
	}

	/**
	 * Points Raster at this buffer through useTarget rather than setTarget; value is not used.
	 */
	public final void clearBuffer(int value) {
		try {
			Raster.useTarget(pixels, width * 1129739107, height * 743543999, depthBuffer);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wn.ar(").append(')').toString());
		}
	}

}
