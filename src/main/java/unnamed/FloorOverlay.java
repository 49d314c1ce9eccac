/*
 * Holds one floor-overlay style decoded from archive group 4: a base colour, a texture id, an
 * occlusion flag and an optional blend colour, with each colour turned into hue, saturation and
 * lightness. load checks the shared cache first. On a miss it decodes the bytes as an opcode
 * stream that ends at 0, runs applySecondaryColorTo, then caches the result. Conversion reads rgb
 * and blendColour, so it must run after decoding. The conversion routines share hue, saturation
 * and lightness as scratch, so the blend colour is converted and copied out before the base colour
 * overwrites them.
 */
package unnamed;

public class FloorOverlay extends Definition {
    // right half of the login screen background
    static PixelFrame rightBackground;
    public int hue;
    /**
     * Shared by load, clearCache and clearAllCaches; load keys entries by overlay id.
     */
    static ResourceCache cache = new ResourceCache(64);
    public int rgb = 0;
    public int textureId = 769429547;
    /**
     * Starts true; opcode 5 clears it in every decoder here, and nothing sets it back.
     */
    public boolean occludes = true;
    public int blendColour = 2070087267;
    public int secondaryLightness;
    public int saturation;
    public int lightness;
    public int secondaryHue;
    public int secondarySaturation;
    /**
     * Source of raw definition bytes; load asks it for the file at group 4 with the overlay id.
     */
    public static Archive archive;
    static PixelFrame spriteSheets;
    static final int OPCODE_LIMIT = 9;

    /**
     * Resets the shared cache through ResourceCache.reset, so later load calls miss and decode
     * again; clearAllCaches does the same.
     */
    public static void clearCache() {
        ResourceCache.reset(cache);
    }

    /**
     * Like the other getters, returns the stored field multiplied by a fixed factor rather than
     * the field itself.
     */
    public int getTextureId() {
        return textureId * -317697667;
    }

    /**
     * Reads opcodes one unsigned byte at a time and passes each to decodeOpcodeChecked, passing
     * extra through unused, until a 0 opcode ends the stream. The guard matters only at the
     * terminator: at or below -1958715957 it throws instead of returning, and both shown callers
     * pass larger values. Any RuntimeException is rewrapped by ErrorWrapper with a fixed tag.
     */
    void decodeAll(Buffer buffer, int extra, int guard) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(1439481595);
                if (opcode == 0) {
                    if (guard <= -1958715957) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                decodeOpcodeChecked(buffer, opcode, extra, 914832583);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kr.af(").append(')').toString());
        }
    }

    void setHslFromRgb(int packed) {
        double red = (packed >> 16 & 0xbe14871f) / 256.0;
        double green = (packed >> 8 & 0x7b8aab40) / 256.0;
        double blue = (packed & 0xff) / 256.0;
        double min = red;
        if (green < min) {
            min = green;
        }
        if (blue < min) {
            min = blue;
        }
        double max = red;
        if (green > max) {
            max = green;
        }
        if (blue > max) {
            max = blue;
        }
        double h = 0.0;
        double s = 0.0;
        double l = (max + min) / 2.0;
        if (min != max) {
            if (l < 0.5) {
                s = (max - min) / (min + max);
            }
            if (l >= 0.5) {
                s = (max - min) / (2.0 - max - min);
            }
            if (max == red) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = (blue - red) / (max - min) + 2.0;
            } else if (blue == max) {
                h = (red - green) / (max - min) + 4.0;
            }
        }
        hue = 1075673837 * (int) (h / 6.0 * 256.0);
        saturation = 2024277304 * (int) (s * 256.0);
        lightness = -2063767258 * (int) (l * 256.0);
        if (-944635907 * saturation < 0) {
            saturation = 0;
        } else if (saturation * 226546502 > 1449597788) {
            saturation = 900694258;
        }
        if (1587006245 * lightness < 0) {
            lightness = 0;
        } else if (lightness * 1003007055 > 255) {
            lightness = 1042393455;
        }
    }

    /**
     * Instance form of applySecondaryColorTo with the same order: the blend colour is converted
     * and copied to the secondary fields first, and rgb is converted last, so the primary fields
     * end up describing the base colour.
     */
    void applySecondaryColor() {
        if (-1 != 2060211381 * blendColour) {
            setHslFromRgbInto(this, blendColour * 2060211381, 222670253);
            secondaryHue = hue * 1272817743;
            secondarySaturation = 1360925727 * saturation;
            secondaryLightness = -1587092371 * lightness;
        }
        setHslFromRgbInto(this, 345740803 * rgb, 1079385202);
    }

    public int getLightness() {
        return lightness * 1587006245;
    }

    public static void decodeInto(FloorOverlay overlay, Buffer buffer, int extra) {
        // The overlay must be non-null; a null one fails here with NullPointerException before any
        // byte is read.
        if (overlay == null) {
            overlay.getRgb();
        }
        // Same loop as decodeAll, but with no terminator guard and no error wrapping.
        while (true) {
            int opcode = buffer.readUnsignedByte(-143914979);
            if (opcode == 0) {
                return;
            }
            overlay.decodeOpcodeChecked(buffer, opcode, extra, 914832583);
        }
    }

    public int getRgb() {
        return rgb * 345740803;
    }

    public static FloorOverlay load(int id) {
        FloorOverlay cached = (FloorOverlay) cache.get(id);
        // A hit returns the shared cached instance, so changes made by one caller are seen by
        // every later load of that id.
        if (cached != null) {
            return cached;
        }
        byte[] bytes = archive.getFile(4, id, (byte) 117);
        FloorOverlay overlay = new FloorOverlay();
        // Missing bytes leave each field at its declared default, yet the overlay is still
        // converted and cached, so an unknown id yields a default overlay, never null.
        if (null != bytes) {
            overlay.decodeAll(new Buffer(bytes), id, 1953553797);
        }
        // Must follow decoding, because the conversion reads the rgb and blendColour values that
        // decoding just set.
        applySecondaryColorTo(overlay, 1584300470);
        cache.put(overlay, id);
        return overlay;
    }

    public static void clearAllCaches() {
        ResourceCache.reset(cache);
    }

    /**
     * Converts a packed 0xRRGGBB colour into the overlay's hue, saturation and lightness using
     * min/max HSL formulas. Each channel is divided by 256, not 255, so a full channel maps to
     * about 0.996 and pure white gets lightness 0.996 rather than 1.
     */
    public static void setHslFromRgbInto(FloorOverlay overlay, int packed, int guard) {
        if (overlay == null) {
            // A null overlay fails here with NullPointerException.
            overlay.setHslFromRgbChecked(packed, packed);
            return;
        }
        try {
            double red = (packed >> 16 & 0xff) / 256.0;
            double green = (packed >> 8 & 0xff) / 256.0;
            double blue = (packed & 0xff) / 256.0;
            double min = red;
            if (green < min) {
                min = green;
            }
            if (blue < min) {
                // Every guard check in this method throws or returns early only when guard is at
                // or below 13410935. Both calls in applySecondaryColorTo pass larger values, so
                // the full conversion runs.
                if (guard <= 13410935) {
                    throw new IllegalStateException();
                }
                min = blue;
            }
            double max = red;
            if (green > max) {
                max = green;
            }
            if (blue > max) {
                if (guard <= 13410935) {
                    throw new IllegalStateException();
                }
                max = blue;
            }
            double h = 0.0;
            double s = 0.0;
            // Lightness is the midpoint of the extremes; a grey (min equal to max) keeps hue and
            // saturation at 0.
            double l = (max + min) / 2.0;
            if (min != max) {
                // The saturation divisor depends on which half lightness falls in; at exactly 0.5
                // only the second formula applies.
                if (l < 0.5) {
                    if (guard <= 13410935) {
                        throw new IllegalStateException();
                    }
                    s = (max - min) / (min + max);
                }
                if (l >= 0.5) {
                    if (guard <= 13410935) {
                        throw new IllegalStateException();
                    }
                    s = (max - min) / (2.0 - max - min);
                }
                // Hue is measured in sextants: red as max gives -1 to 1, green 1 to 3, blue 3 to
                // 5. A red-max colour with blue above green gives a negative h, for example -0.5,
                // which scales to hue -21 and is never clamped.
                if (max == red) {
                    h = (green - blue) / (max - min);
                } else if (green == max) {
                    h = (blue - red) / (max - min) + 2.0;
                } else if (blue == max) {
                    if (guard <= 13410935) {
                        throw new IllegalStateException();
                    }
                    h = (red - green) / (max - min) + 4.0;
                }
            }
            // Maps h from 0..6 and s and l from 0..1 onto 0..256, with the int cast truncating
            // toward zero. For 0xFF0000: min 0, max 0.996, l 0.498, so s = (max-min)/(max+min) = 1
            // and h = 0. That gives hue 0, saturation 256 and lightness 127.
            overlay.hue = -1869847011 * (int) (h / 6.0 * 256.0);
            overlay.saturation = 582178133 * (int) (s * 256.0);
            overlay.lightness = 252401837 * (int) (l * 256.0);
            // Only saturation and lightness are clamped. Below 0 becomes 0; above 255 is replaced
            // by a fixed stored value. The 0xFF0000 case, with saturation 256, takes the upper
            // branch.
            if (-944635907 * overlay.saturation < 0) {
                if (guard <= 13410935) {
                    return;
                }
                overlay.saturation = 0;
            } else if (overlay.saturation * -944635907 > 255) {
                if (guard <= 13410935) {
                    throw new IllegalStateException();
                }
                overlay.saturation = -1868431445;
            }
            if (1587006245 * overlay.lightness < 0) {
                if (guard <= 13410935) {
                    return;
                }
                overlay.lightness = 0;
            } else if (overlay.lightness * 1587006245 > 255) {
                if (guard <= 13410935) {
                    return;
                }
                overlay.lightness = -62041005;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kr.aq(").append(')').toString());
        }
    }

    public static void applySecondaryColorTo(FloorOverlay overlay, int guard) {
        // A null overlay fails here with NullPointerException.
        if (overlay == null) {
            overlay.setHslFromRgbC(guard);
        }
        try {
            // When the blend colour's read-back value is -1, the secondary fields keep whatever
            // they held before.
            if (-1 != 2060211381 * overlay.blendColour) {
                setHslFromRgbInto(overlay, overlay.blendColour * 2060211381, 1256260544);
                overlay.secondaryHue = overlay.hue * 1272817743;
                overlay.secondarySaturation = 1360925727 * overlay.saturation;
                overlay.secondaryLightness = -1587092371 * overlay.lightness;
            }
            // Must run last: the blend conversion above overwrote hue, saturation and lightness,
            // and this call restores them to the base colour's values.
            setHslFromRgbInto(overlay, 345740803 * overlay.rgb, 176724381);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kr.ae(").append(')').toString());
        }
    }

    public int getSecondaryLightness() {
        return secondaryLightness * -992567655;
    }

    void decodeOpcode(Buffer buffer, int opcode, int guard) {
        if (opcode == 1) {
            rgb = Buffer.readMediumStatic(buffer, (byte) 26) * 1690012409;
        } else if (2 == opcode) {
            textureId = buffer.readUnsignedByte(476332891) * 1718401187;
        } else if (5 == opcode) {
            occludes = false;
        } else if (opcode == 7) {
            blendColour = Buffer.readMediumStatic(buffer, (byte) -62) * -2070087267;
        }
    }

    void setHslFromRgbAlt(int packed) {
        double red = (packed >> 16 & 0xff) / 256.0;
        double green = (packed >> 8 & 0xe51dec56) / 256.0;
        double blue = (packed & 0x45ef8a00) / 256.0;
        double min = red;
        if (green < min) {
            min = green;
        }
        if (blue < min) {
            min = blue;
        }
        double max = red;
        if (green > max) {
            max = green;
        }
        if (blue > max) {
            max = blue;
        }
        double h = 0.0;
        double s = 0.0;
        double l = (max + min) / 2.0;
        if (min != max) {
            if (l < 0.5) {
                s = (max - min) / (min + max);
            }
            if (l >= 0.5) {
                s = (max - min) / (2.0 - max - min);
            }
            if (max == red) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = (blue - red) / (max - min) + 2.0;
            } else if (blue == max) {
                h = (red - green) / (max - min) + 4.0;
            }
        }
        hue = -1472307975 * (int) (h / 6.0 * 256.0);
        saturation = 582178133 * (int) (s * 256.0);
        lightness = 252401837 * (int) (l * 256.0);
        if (-944635907 * saturation < 0) {
            saturation = 0;
        } else if (saturation * -944635907 > 255) {
            saturation = 1667548327;
        }
        if (1953972988 * lightness < 0) {
            lightness = 0;
        } else if (lightness * 1587006245 > 255) {
            lightness = -62041005;
        }
    }

    public int getSaturation() {
        return saturation * -944635907;
    }

    /**
     * Same opcode loop as decodeAll, but without the terminator guard or error wrapping.
     */
    void decodeLoop(Buffer buffer, int extra) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-64465864);
            if (opcode == 0) {
                return;
            }
            decodeOpcodeChecked(buffer, opcode, extra, 914832583);
        }
    }

    public int getBlendColour() {
        return blendColour * 2060211381;
    }

    /**
     * Runs the colour conversion on this overlay; call it only after decoding, in the same order
     * load uses.
     */
    public void finish() {
        applySecondaryColorTo(this, 155761093);
    }

    /**
     * Same loop as decodeLoop; it stops at the first 0 opcode.
     */
    void decodeUntilEnd(Buffer buffer, int extra) {
        while (true) {
            int opcode = buffer.readUnsignedByte(1419342597);
            if (opcode == 0) {
                return;
            }
            decodeOpcodeChecked(buffer, opcode, extra, 914832583);
        }
    }

    /**
     * Passes a guard above decodeAll's throwing threshold, so a 0 opcode ends decoding normally.
     */
    public void decodeWith(Buffer buffer, int extra) {
        decodeAll(buffer, extra, 1916820965);
    }

    void decodeOpcodeUnchecked(Buffer buffer, int opcode, int guard) {
        if (opcode == 1) {
            rgb = Buffer.readMediumStatic(buffer, (byte) 89) * 2061763275;
        } else if (2 == opcode) {
            textureId = buffer.readUnsignedByte(349754844) * 1375683703;
        } else if (5 == opcode) {
            occludes = false;
        } else if (opcode == 7) {
            blendColour = Buffer.readMediumStatic(buffer, (byte) 16) * -2070087267;
        }
    }

    /**
     * Appends to a ring buffer: the tail advances by one and wraps at the array length. The value
     * is stored, its flag zeroed and the tail moved only when the advanced index differs from the
     * head-derived value; otherwise the value is dropped.
     */
    public static void appendChar(CharQueue queue, int value) {
        int next = (1 + 1552857143 * queue.tail) % queue.chars.length;
        if (next != -2124957684 * queue.head) {
            queue.chars[queue.tail * 1552857143] = value;
            queue.flags[queue.tail * 1552857143] = '\0';
            queue.tail = -1937343097 * next;
        }
    }

    /**
     * Applies one opcode. Opcode 1 reads rgb via readMediumStatic, 2 reads textureId as one
     * unsigned byte, 5 clears occludes with no payload, and 7 reads blendColour via
     * readMediumStatic. Any other opcode reads nothing, so its payload bytes would be read back as
     * opcodes. Guard must equal 914832583, which every shown caller passes; otherwise the matched
     * branch throws.
     */
    void decodeOpcodeChecked(Buffer buffer, int opcode, int extra, int guard) {
        try {
            if (opcode == 1) {
                if (guard != 914832583) {
                    throw new IllegalStateException();
                }
                rgb = Buffer.readMediumStatic(buffer, (byte) 33) * -2034350933;
            } else if (2 == opcode) {
                if (guard != 914832583) {
                    throw new IllegalStateException();
                }
                textureId = buffer.readUnsignedByte(1062158474) * -769429547;
            } else if (5 == opcode) {
                if (guard != 914832583) {
                    throw new IllegalStateException();
                }
                occludes = false;
            } else if (opcode == 7) {
                if (guard != 914832583) {
                    throw new IllegalStateException();
                }
                blendColour = Buffer.readMediumStatic(buffer, (byte) -13) * -2070087267;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kr.as(").append(')').toString());
        }
    }

    /**
     * Package-private; instances come from load or from other code in this package.
     */
    FloorOverlay() {
    }

    void setHslFromRgbC(int packed) {
        double red = (packed >> 16 & 0xbe14871f) / 256.0;
        double green = (packed >> 8 & 0x7b8aab40) / 256.0;
        double blue = (packed & 0xff) / 256.0;
        double min = red;
        if (green < min) {
            min = green;
        }
        if (blue < min) {
            min = blue;
        }
        double max = red;
        if (green > max) {
            max = green;
        }
        if (blue > max) {
            max = blue;
        }
        double h = 0.0;
        double s = 0.0;
        double l = (max + min) / 2.0;
        if (min != max) {
            if (l < 0.5) {
                s = (max - min) / (min + max);
            }
            if (l >= 0.5) {
                s = (max - min) / (2.0 - max - min);
            }
            if (max == red) {
                h = (green - blue) / (max - min);
            } else if (green == max) {
                h = (blue - red) / (max - min) + 2.0;
            } else if (blue == max) {
                h = (red - green) / (max - min) + 4.0;
            }
        }
        textureId = 1075673837 * (int) (h / 6.0 * 256.0);
        secondarySaturation = 2024277304 * (int) (s * 256.0);
        saturation = -2063767258 * (int) (l * 256.0);
        if (-944635907 * textureId < 0) {
            secondarySaturation = 0;
        } else if (hue * 226546502 > 1449597788) {
            saturation = 900694258;
        }
        if (1587006245 * textureId < 0) {
            saturation = 0;
        } else if (lightness * 1003007055 > 255) {
            secondaryLightness = 1042393455;
        }
    }

    public int getSecondarySaturation() {
        return secondarySaturation * -1415002013;
    }

    public int getSecondaryHue() {
        return secondaryHue * 1025744443;
    }

    void setHslFromRgbChecked(int packed, int guard) {
        try {
            double red = (packed >> 16 & 0xff) / 256.0;
            double green = (packed >> 8 & 0xff) / 256.0;
            double blue = (packed & 0xff) / 256.0;
            double min = red;
            if (green < min) {
                min = green;
            }
            if (blue < min) {
                if (guard <= 13410935) {
                    throw new IllegalStateException();
                }
                min = blue;
            }
            double max = red;
            if (green > max) {
                max = green;
            }
            if (blue > max) {
                if (guard <= 13410935) {
                    throw new IllegalStateException();
                }
                max = blue;
            }
            double h = 0.0;
            double s = 0.0;
            double l = (max + min) / 2.0;
            if (min != max) {
                if (l < 0.5) {
                    if (guard <= 13410935) {
                        throw new IllegalStateException();
                    }
                    s = (max - min) / (min + max);
                }
                if (l >= 0.5) {
                    if (guard <= 13410935) {
                        throw new IllegalStateException();
                    }
                    s = (max - min) / (2.0 - max - min);
                }
                if (max == red) {
                    h = (green - blue) / (max - min);
                } else if (green == max) {
                    h = (blue - red) / (max - min) + 2.0;
                } else if (blue == max) {
                    if (guard <= 13410935) {
                        throw new IllegalStateException();
                    }
                    h = (red - green) / (max - min) + 4.0;
                }
            }
            lightness = -1869847011 * (int) (h / 6.0 * 256.0);
            textureId = 582178133 * (int) (s * 256.0);
            hue = 252401837 * (int) (l * 256.0);
            if (-944635907 * rgb < 0) {
                if (guard <= 13410935) {
                    return;
                }
                secondarySaturation = 0;
            } else if (rgb * -944635907 > 255) {
                if (guard <= 13410935) {
                    throw new IllegalStateException();
                }
                rgb = -1868431445;
            }
            if (1587006245 * blendColour < 0) {
                if (guard <= 13410935) {
                    return;
                }
                secondaryHue = 0;
            } else if (secondaryLightness * 1587006245 > 255) {
                if (guard <= 13410935) {
                    return;
                }
                secondaryHue = -62041005;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kr.aq(").append(')').toString());
        }
    }
}
