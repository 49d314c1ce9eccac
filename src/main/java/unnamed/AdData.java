/*
 * Holds one message parsed from JSON: images loaded through a ViewFactory, text labels with
 * alignment, font and placement, a behaviour block giving click bounds, an endpoint and per-key
 * Visibility or VectorMath entries, and meta values split into an int map and a string map.
 * parseAd and parseAdLegacy drive the parse: below version 2 they read a nested "message" object
 * with "images" and "labels" arrays, and from version 2 on they read single "image" and "label"
 * objects from the given object itself. They then read behaviour, optional meta and, for version 2
 * alone, id and priority. Each section fails on its own, so an exception clears only that
 * section's data and parsing goes on. The reset methods put every instance field except id and
 * priority back to empty collections, a null endpoint and click bounds 0, 0, 1, 1, and createStyle
 * separately builds a Widget2 whose position and size are fractions of a parent widget.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is filled by the parse methods and emptied by the reset methods, so it can be
 * reused; nothing is cleared before a parse, so entries append to whatever the lists already hold
 * unless a reset runs first.
 */
public class AdData {
    // world list row backgrounds (login screen)
    static PixelFrame[] backgroundSprites;
    /**
     * Set from the behaviour block's "endpoint" string; null until a behaviour block is read and
     * after any reset.
     */
    String endpoint;
    /**
     * Four floats read from "clickbounds"; the parsers replace the whole array rather than writing
     * into it, and resets restore 0, 0, 1, 1.
     */
    float[] clickBounds;
    /**
     * Raw list of Visibility and VectorMath entries, one per behaviour key other than
     * "clickbounds" and "endpoint".
     */
    ArrayList behaviours;
    /**
     * Raw list of AdImage entries, each holding a loaded image and its placement floats.
     */
    ArrayList images;
    /**
     * Raw list that the label parsers fill with ClientConfig entries.
     */
    ArrayList labels;
    /**
     * Meta keys whose values read as ints, with the strings "true" and "false" stored as 1 and 0.
     */
    Map metaInts;
    /**
     * Meta values that are neither ints nor the strings "true" or "false".
     */
    Map metaStrings;
    /**
     * Only assigned by the parse methods when version equals 2; no reset touches it.
     */
    String id;
    /**
     * Stored as the parsed number times 768441209; the priority getters multiply it by 6880969
     * when reading, all in wrapping int arithmetic.
     */
    int priority;

    static Archive loader;

    static PixelFrame[] cachedEntries;

    static final int MAX_IMAGES = 1006; // 0x3ee
    public static final int DEFAULT_FONT_SIZE = 64; // 0x40
    static final int ALIGN_DEFAULT = 33; // 0x21

    /**
     * Collections start empty and priority at 0, but clickBounds starts as four zeros rather than
     * the 0, 0, 1, 1 that the resets install.
     */
    AdData() {
        this.behaviours = new ArrayList();
        this.images = new ArrayList();
        this.labels = new ArrayList();
        this.endpoint = null;
        this.clickBounds = new float[4];
        this.metaInts = new HashMap();
        this.metaStrings = new HashMap();
        this.priority = 0;
    }

    /**
     * Restores defaults: endpoint null, click bounds 0, 0, 1, 1, and every list and map emptied;
     * id and priority keep their values.
     */
    void clearState() {
        this.endpoint = null;
        this.clickBounds[0] = 0.0f;
        this.clickBounds[1] = 0.0f;
        this.clickBounds[2] = 1.0f;
        this.clickBounds[3] = 1.0f;
        this.behaviours.clear();
        this.images.clear();
        this.labels.clear();
        this.metaInts.clear();
        this.metaStrings.clear();
    }

    /**
     * Performs the same reset as clearState.
     */
    void resetState() {
        this.endpoint = null;
        this.clickBounds[0] = 0.0f;
        this.clickBounds[1] = 0.0f;
        this.clickBounds[2] = 1.0f;
        this.clickBounds[3] = 1.0f;
        this.behaviours.clear();
        this.images.clear();
        this.labels.clear();
        this.metaInts.clear();
        this.metaStrings.clear();
    }

    /**
     * Performs the same reset as clearState.
     */
    void clearAll() {
        this.endpoint = null;
        this.clickBounds[0] = 0.0f;
        this.clickBounds[1] = 0.0f;
        this.clickBounds[2] = 1.0f;
        this.clickBounds[3] = 1.0f;
        this.behaviours.clear();
        this.images.clear();
        this.labels.clear();
        this.metaInts.clear();
        this.metaStrings.clear();
    }

    /**
     * Performs the same reset as clearState.
     */
    void clear() {
        this.endpoint = null;
        this.clickBounds[0] = 0.0f;
        this.clickBounds[1] = 0.0f;
        this.clickBounds[2] = 1.0f;
        this.clickBounds[3] = 1.0f;
        this.behaviours.clear();
        this.images.clear();
        this.labels.clear();
        this.metaInts.clear();
        this.metaStrings.clear();
    }

    /**
     * Same reset as clearState with the collections cleared in another order; guard is not read,
     * and a RuntimeException is rethrown through ErrorWrapper.wrap with a short tag.
     */
    void resetFields(int guard) {
        try {
            this.endpoint = null;
            this.clickBounds[0] = 0.0f;
            this.clickBounds[1] = 0.0f;
            this.clickBounds[2] = 1.0f;
            this.clickBounds[3] = 1.0f;
            this.labels.clear();
            this.images.clear();
            this.behaviours.clear();
            this.metaStrings.clear();
            this.metaInts.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.as(" + ')');
        }
    }

    /**
     * Returns the id field, which stays null unless a version 2 parse read it.
     */
    String getAdKey() {
        return this.id;
    }

    String getId() {
        return this.id;
    }

    /**
     * Returns the same id field as getAdKey and getId.
     */
    String getAdId() {
        return this.id;
    }

    /**
     * Returns id; guard is not read.
     */
    String getTitle(byte guard) {
        try {
            return this.id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.ae(" + ')');
        }
    }

    /**
     * Multiplies the stored field by 6880969; int overflow wraps silently.
     */
    int getPriority() {
        return 6880969 * this.priority;
    }

    /**
     * Maps "centre" to 1, "bottom" or "right" to 2, and any other string to 0, so "top", "left"
     * and "Right" all give 0 because equals is case-sensitive; a null value throws
     * NullPointerException.
     */
    static int parseAlign(String value) {
        return value.equals("centre") ? 1 : (!value.equals("bottom") && !value.equals("right") ? 0 : 2);
    }

    /**
     * Same mapping as parseAlign, written with a positive test for "bottom" or "right".
     */
    static int parseAlignment(String value) {
        return value.equals("centre") ? 1 : (value.equals("bottom") || value.equals("right") ? 2 : 0);
    }

    /**
     * Same mapping as parseAlign.
     */
    static int parseAnchor(String value) {
        return value.equals("centre") ? 1 : (!value.equals("bottom") && !value.equals("right") ? 0 : 2);
    }

    /**
     * Same product as getPriority with the operands swapped.
     */
    int getPriorityValue() {
        return this.priority * 6880969;
    }

    /**
     * Returns data's stored priority times 6880969, and any RuntimeException is rethrown through
     * ErrorWrapper.wrap.
     */
    public static int getPriorityOf(AdData data, int guard) {
        if (data == null) {
            data.getPriorityFor(guard);
        }

        try {
            return data.priority * 6880969;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.af(" + ')');
        }
    }

    /**
     * Same product as getPriority, wrapped through ErrorWrapper on a RuntimeException.
     */
    int getPriorityFor(int guard) {
        try {
            return 6880969 * this.priority;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.af(" + ')');
        }
    }

    /**
     * Reads clickbounds first and endpoint second, so a missing "endpoint" throws JSONException
     * after clickBounds has already been replaced. Every other key is tried as an int, giving a
     * Visibility in behaviours; failing that, as a string, where "true" adds a Visibility of 1 to
     * labels, "false" adds a Visibility of 0 to behaviours, and any other text adds a VectorMath
     * to labels. A value readable as neither is skipped. With guard 1, the first key throws
     * IllegalStateException.
     */
    void parseBehaviourAlt(JSONObject object, byte guard) throws JSONException {
        try {
            if (object == null) {
                if (guard == 1) {
                    return;
                }

                return;
            }

            this.clickBounds = InteractionHelper.readFloatArray(object, "clickbounds", -405715926);
            this.endpoint = object.getString("endpoint");
            String[] names = JSONObject.getNames(object);

            // names comes from getNames on the same object, so its length matches object.length()
            // and the index stays in range; an empty object skips the loop.
            for(int i = 0; i < object.length(); ++i) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
                    if (guard == 1) {
                        return;
                    }

                    String value;
                    try {
                        int number = object.getInt(names[i]);
                        this.behaviours.add(new Visibility(this, names[i], number));
                    } catch (Exception e) {
                        try {
                            value = object.getString(names[i]);
                            if (value.equals("true")) {
                                if (guard == 1) {
                                    throw new IllegalStateException();
                                }

                                this.labels.add(new Visibility(this, names[i], 1));
                                continue;
                            }

                            if (value.equals("false")) {
                                this.behaviours.add(new Visibility(this, names[i], 0));
                                continue;
                            }

                            this.labels.add(new VectorMath(this, names[i], value));
                            continue;
                        } catch (Exception e1) {
                            continue;
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.ax(" + ')');
        }
    }

    /**
     * Builds one label leniently: optString and optInt give an empty string for a missing text or
     * alignment and 0 for a missing font. The alignments go through AlignParser.parse and the font
     * is multiplied before storing. A null object throws NullPointerException, which the catch
     * rethrows through ErrorWrapper.
     */
    public static void addLabel(AdData data, JSONObject object, byte guard) throws JSONException {
        if (data == null) {
            data.parseBehaviourAlt(object, guard);
            return;
        }

        try {
            ClientConfig label = new ClientConfig(data);
            label.text = object.optString("text");
            label.alignX = AlignParser.parse(object.optString("align_x"), 1821493342) * -663547887;
            label.alignY = AlignParser.parse(object.optString("align_y"), 1888266783) * 2114995511;
            label.font = object.optInt("font") * -1846318231;
            label.placement = InteractionHelper.readFloatArray(object, "placement", -695891018);
            data.labels.add(label);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.ap(" + ')');
        }
    }

    /**
     * Strict array version: getString and getInt throw JSONException on a missing key, so a bad
     * entry stops the loop while the labels added before it stay in the list; a null array adds
     * nothing.
     */
    public static void addLabelsStatic(AdData data, JSONArray array) throws JSONException {
        if (data == null) {
            data.resetState();
        } else {
            if (array == null) {
                return;
            }

            for(int i = 0; i < array.length(); ++i) {
                JSONObject entry = array.getJSONObject(i);
                ClientConfig label = new ClientConfig(data);
                label.text = entry.getString("text");
                label.alignX = AlignParser.parse(entry.getString("align_x"), 1733769216) * -663547887;
                label.alignY = AlignParser.parse(entry.getString("align_y"), 2009219098) * 2114995511;
                label.font = entry.getInt("font") * -1846318231;
                label.placement = InteractionHelper.readFloatArray(entry, "placement", -1375899170);
                data.labels.add(label);
            }

        }
    }

    /**
     * Same strict loop as addLabels, but guard must equal -1752243552: otherwise a null array
     * throws IllegalStateException and a non-empty array returns before adding anything.
     * RuntimeExceptions are rethrown through ErrorWrapper.
     */
    public static void addLabelsTo(AdData data, JSONArray array, int guard) throws JSONException {
        if (data == null) {
            data.addLabelsChecked(array, guard);
        } else {
            try {
                if (array == null) {
                    if (guard != -1752243552) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                for(int i = 0; i < array.length(); ++i) {
                    if (guard != -1752243552) {
                        return;
                    }

                    JSONObject entry = array.getJSONObject(i);
                    ClientConfig label = new ClientConfig(data);
                    label.text = entry.getString("text");
                    label.alignX = AlignParser.parse(entry.getString("align_x"), 1948102363) * -663547887;
                    label.alignY = AlignParser.parse(entry.getString("align_y"), 1448560479) * 2114995511;
                    label.font = entry.getInt("font") * -1846318231;
                    label.placement = InteractionHelper.readFloatArray(entry, "placement", 125522719);
                    data.labels.add(label);
                }

            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "ig.aa(" + ')');
            }
        }
    }

    /**
     * Strict per-entry reads, so for an array whose third entry lacks "font" the first two labels
     * are added and the JSONException then propagates.
     */
    void addLabels(JSONArray array) throws JSONException {
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                JSONObject entry = array.getJSONObject(i);
                ClientConfig label = new ClientConfig(this);
                label.text = entry.getString("text");
                label.alignX = AlignParser.parse(entry.getString("align_x"), 1811674698) * -663547887;
                label.alignY = AlignParser.parse(entry.getString("align_y"), 2140369751) * 2114995511;
                label.font = entry.getInt("font") * -1846318231;
                label.placement = InteractionHelper.readFloatArray(entry, "placement", -1897951881);
                this.labels.add(label);
            }

        }
    }

    /**
     * Lenient single-object label: missing keys fall back to the opt defaults rather than
     * throwing.
     */
    void addTextLabel(JSONObject object) throws JSONException {
        ClientConfig label = new ClientConfig(this);
        label.text = object.optString("text");
        label.alignX = AlignParser.parse(object.optString("align_x"), 2102633747) * -663547887;
        label.alignY = AlignParser.parse(object.optString("align_y"), 1886830384) * 2114995511;
        label.font = object.optInt("font") * -1846318231;
        label.placement = InteractionHelper.readFloatArray(object, "placement", 2032437886);
        this.labels.add(label);
    }

    /**
     * Only trims the shared ResourceCache down to LocalFile.maxCacheSize.
     */
    public static void loadAssets(int guard) {
        try {
            ResourceCache.reset(LocalFile.maxCacheSize);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.ao(" + ')');
        }
    }

    /**
     * A missing "src" throws JSONException, while a src that isn't a valid URL is swallowed, so
     * nothing is added and no error reaches the caller.
     */
    public static void addImageStatic(AdData data, JSONObject object, ViewFactory factory) throws JSONException {
        if (data == null) {
            data.clear();
        }

        try {
            AdImage image = new AdImage(data);
            image.image = factory.loadImage(new URL(object.getString("src")), 1829018465);
            image.placement = InteractionHelper.readFloatArray(object, "placement", 652391155);
            data.images.add(image);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Same single-image load as addImageStatic.
     */
    public static void addImageTo(AdData data, JSONObject object, ViewFactory factory) throws JSONException {
        if (data == null) {
            data.getPriorityValue();
        }

        try {
            AdImage image = new AdImage(data);
            image.image = factory.loadImage(new URL(object.getString("src")), 1760854436);
            image.placement = InteractionHelper.readFloatArray(object, "placement", -406685628);
            data.images.add(image);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Same single-image load as addImageStatic.
     */
    public static void addImageObjectTo(AdData data, JSONObject object, ViewFactory factory) throws JSONException {
        if (data == null) {
            data.clearAll();
        }

        try {
            AdImage image = new AdImage(data);
            image.image = factory.loadImage(new URL(object.getString("src")), 1895683001);
            image.placement = InteractionHelper.readFloatArray(object, "placement", -1435121405);
            data.images.add(image);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Returns timer.counter times 878051299 with int wraparound.
     */
    public static int idOf(Timer timer) {
        return timer.counter * 878051299;
    }

    /**
     * Builds a visible Widget2 under parent: mode, colour, alignment and style are stored in
     * xMode, yMode, widthMode and heightMode, each multiplied by its own constant. Position and
     * size come from bounds[0..3] times a parent dimension; the int product inside is formed first
     * and can wrap, then the float result is truncated by the cast. For example, if parent.width
     * times 624892547 is 400 and bounds[0] is 0.25, the raw x is 100 before its final multiplier.
     * bounds needs at least four elements, and a null parent is rethrown through ErrorWrapper.
     */
    static Widget2 createStyle(int type, Widget2 parent, int layer, int mode, int colour, int alignment, int style, float[] bounds, int guard) {
        try {
            Widget2 widget = new Widget2();
            widget.type = -1221503451 * type;
            widget.parentId = 260407463 * parent.id;
            widget.childIndex = 871583011 * layer;
            widget.visible = true;
            widget.xMode = mode * 493376943;
            widget.yMode = colour * -1359554155;
            widget.widthMode = 978427747 * alignment;
            widget.heightMode = style * 405505641;
            // bounds are fractions of the parent's size
            widget.rawX = (int)(bounds[0] * (parent.width * 624892547)) * -1623520107;
            widget.rawY = -1170291219 * (int)(1265510039 * parent.height * bounds[1]);
            widget.rawWidth = (int)(624892547 * parent.width * bounds[2]) * 1071145533;
            widget.rawHeight = 576163689 * (int)(bounds[3] * (parent.height * 1265510039));
            return widget;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.ao(" + ')');
        }
    }

    /**
     * Returns false only when a version below 2 lacks a "message" object, after resetting this
     * instance; otherwise it returns true even when every section failed. Each section's catch
     * clears only that section, which also discards entries added before the failure, so for a
     * labels array whose third entry lacks "font" all labels are dropped. Version 3 and above take
     * the single image and label path but skip id and priority.
     */
    boolean parseAdLegacy(JSONObject object, int version, ViewFactory factory) {
        JSONObject message = object;
        if (version < 2) {
            try {
                message = object.getJSONObject("message");
            } catch (Exception e) {
                resetWith(this, -2057345960);
                return false;
            }

            try {
                // The guard -1512491885 is below the threshold addImagesChecked checks, so the
                // loop runs normally.
                this.addImagesChecked(message.getJSONArray("images"), factory, -1512491885);
            } catch (Exception e) {
                this.images.clear();
            }

            try {
                addLabelsTo(this, message.getJSONArray("labels"), -1752243552);
            } catch (Exception e) {
                this.labels.clear();
            }
        } else {
            try {
                this.addImage(message.getJSONObject("image"), factory, 1919545253);
            } catch (Exception e) {
                this.images.clear();
            }

            try {
                addLabel(this, message.getJSONObject("label"), (byte)0);
            } catch (Exception e) {
                this.labels.clear();
            }
        }

        try {
            this.parseBehaviour(message.getJSONObject("behaviour"), (byte)-57);
        } catch (Exception e) {
            // A behaviour failure can leave clickBounds or endpoint half-written, so they are
            // restored here together with the behaviour list.
            this.endpoint = null;
            this.clickBounds[0] = 0.0F;
            this.clickBounds[1] = 0.0F;
            this.clickBounds[2] = 1.0F;
            this.clickBounds[3] = 1.0F;
            this.behaviours.clear();
        }

        try {
            // optJSONObject returns null for a missing or non-object "meta", so meta is optional
            // and its absence is not an error.
            if (message.optJSONObject("meta") != null) {
                this.parseMetaValues(message.getJSONObject("meta"), -1549199527);
            }
        } catch (Exception e) {
            this.metaInts.clear();
            this.metaStrings.clear();
        }

        if (2 == version) {
            try {
                // id is assigned before priority is parsed, so a non-numeric "priority" leaves the
                // new id with the earlier priority.
                this.id = message.getString("id");
                this.priority = Integer.parseInt(message.getString("priority")) * 768441209;
            } catch (Exception e) {
            }
        }

        return true;
    }

    /**
     * Same section-by-section parse as parseAdLegacy, with guard required to be -316456260. With
     * another guard, a version below 2 or a version 2 input throws IllegalStateException, which
     * the outer catch rethrows through ErrorWrapper. When meta is present, the same check throws
     * inside the meta try and only clears the meta maps.
     */
    boolean parseAd(JSONObject object, int version, ViewFactory factory, int guard) {
        try {
            JSONObject message = object;
            if (version < 2) {
                if (guard != -316456260) {
                    throw new IllegalStateException();
                }

                try {
                    message = message.getJSONObject("message");
                } catch (Exception e) {
                    resetWith(this, -2060160378);
                    return false;
                }

                try {
                    this.addImagesChecked(message.getJSONArray("images"), factory, -303349014);
                } catch (Exception e) {
                    this.images.clear();
                }

                try {
                    addLabelsTo(this, message.getJSONArray("labels"), -1752243552);
                } catch (Exception e) {
                    this.labels.clear();
                }
            } else {
                try {
                    this.addImage(message.getJSONObject("image"), factory, 497689986);
                } catch (Exception e) {
                    this.images.clear();
                }

                try {
                    addLabel(this, message.getJSONObject("label"), (byte)0);
                } catch (Exception e) {
                    this.labels.clear();
                }
            }

            try {
                // The byte 5 is not 1, so parseBehaviour reads every key.
                this.parseBehaviour(message.getJSONObject("behaviour"), (byte)5);
            } catch (Exception e) {
                this.endpoint = null;
                this.clickBounds[0] = 0.0F;
                this.clickBounds[1] = 0.0F;
                this.clickBounds[2] = 1.0F;
                this.clickBounds[3] = 1.0F;
                this.behaviours.clear();
            }

            try {
                if (message.optJSONObject("meta") != null) {
                    if (guard != -316456260) {
                        throw new IllegalStateException();
                    }

                    this.parseMetaValues(message.getJSONObject("meta"), 1355529070);
                }
            } catch (Exception e) {
                this.metaInts.clear();
                this.metaStrings.clear();
            }

            if (2 == version) {
                if (guard != -316456260) {
                    throw new IllegalStateException();
                }

                try {
                    this.id = message.getString("id");
                    this.priority = Integer.parseInt(message.getString("priority")) * 768441209;
                } catch (Exception e) {
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.aq(" + ')');
        }
    }

    /**
     * Same reset as clearState applied to data, with RuntimeExceptions rethrown through
     * ErrorWrapper.
     */
    public static void resetWith(AdData data, int guard) {
        if (data == null) {
            data.resetFields(guard);
            return;
        }

        try {
            data.endpoint = null;
            data.clickBounds[0] = 0.0F;
            data.clickBounds[1] = 0.0F;
            data.clickBounds[2] = 1.0F;
            data.clickBounds[3] = 1.0F;
            data.behaviours.clear();
            data.images.clear();
            data.labels.clear();
            data.metaInts.clear();
            data.metaStrings.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.as(" + ')');
        }
    }

    /**
     * Unwrapped variant of resetWith.
     */
    public static void reset(AdData data) {
        if (data == null) {
            data.clear();
        }

        data.endpoint = null;
        data.clickBounds[0] = 0.0F;
        data.clickBounds[1] = 0.0F;
        data.clickBounds[2] = 1.0F;
        data.clickBounds[3] = 1.0F;
        data.behaviours.clear();
        data.images.clear();
        data.labels.clear();
        data.metaInts.clear();
        data.metaStrings.clear();
    }

    /**
     * Only MalformedURLException is caught per entry, so a bad URL skips that image and the loop
     * continues, while a non-object entry or missing "src" throws JSONException and stops the
     * loop.
     */
    public static void addImagesTo(AdData data, JSONArray array, ViewFactory factory) throws JSONException {
        if (data == null) {
            data.resetState();
        }

        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(data);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 1045321873);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", -1827863983);
                    data.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        }
    }

    /**
     * Same per-entry image loop as addImagesTo, adding to this instance.
     */
    void addImagesBatch(JSONArray array, ViewFactory factory) throws JSONException {
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(this);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 514684878);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", -1178329277);
                    this.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        }
    }

    /**
     * Same per-entry image loop as addImagesBatch.
     */
    void addImagesList(JSONArray array, ViewFactory factory) throws JSONException {
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(this);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 1773813670);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", -1715694518);
                    this.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        }
    }

    /**
     * Copies each meta key, trying an int read first and using the string branch only if that read
     * throws; there, "true" and "false" become 1 and 0 in metaInts and other text goes to
     * metaStrings.
     */
    void putMetaValues(JSONObject object) throws JSONException {
        String[] names = JSONObject.getNames(object);

        for(int i = 0; i < object.length(); ++i) {
            String value;
            try {
                int number = object.optInt(names[i]);
                this.metaInts.put(names[i], number);
            } catch (Exception e) {
                try {
                    value = object.optString(names[i]);
                    if (value.equals("true")) {
                        this.metaInts.put(names[i], 1);
                    } else if (value.equals("false")) {
                        this.metaInts.put(names[i], 0);
                    } else {
                        this.metaStrings.put(names[i], value);
                    }
                } catch (Exception e1) {
                }
            }
        }

    }

    /**
     * Same per-entry image loop as addImagesBatch.
     */
    void addImagesPlain(JSONArray array, ViewFactory factory) throws JSONException {
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(this);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 1161110970);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", -1996783463);
                    this.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        }
    }

    /**
     * Strict meta parse: for {"w":3,"show":"true","tag":"red"} it stores w=3 and show=1 in
     * metaInts and tag="red" in metaStrings. A value that is neither an int nor a string is
     * skipped. A repeated parse overwrites keys already in either map. With guard 1735103960 the
     * loop returns on its first key, before storing anything.
     */
    void parseMetaValues(JSONObject object, int guard) throws JSONException {
        try {
            String[] names = JSONObject.getNames(object);

            for(int i = 0; i < object.length(); ++i) {
                if (guard == 1735103960) {
                    return;
                }

                String value;
                try {
                    int number = object.getInt(names[i]);
                    this.metaInts.put(names[i], number);
                } catch (Exception e) {
                    try {
                        value = object.optString(names[i]);
                        if (value.equals("true")) {
                            if (guard == 1735103960) {
                                return;
                            }

                            this.metaInts.put(names[i], 1);
                            continue;
                        }

                        if (value.equals("false")) {
                            if (guard == 1735103960) {
                                throw new IllegalStateException();
                            }

                            this.metaInts.put(names[i], 0);
                            continue;
                        }

                        this.metaStrings.put(names[i], value);
                        continue;
                    } catch (Exception e1) {
                        continue;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.aw(" + ')');
        }
    }

    /**
     * Lenient single-object label, built the same way as addTextLabel.
     */
    void addTextStyled(JSONObject object) throws JSONException {
        ClientConfig label = new ClientConfig(this);
        label.text = object.optString("text");
        label.alignX = AlignParser.parse(object.optString("align_x"), 1466694890) * -663547887;
        label.alignY = AlignParser.parse(object.optString("align_y"), 2017042594) * 2114995511;
        label.font = object.optInt("font") * -1846318231;
        label.placement = InteractionHelper.readFloatArray(object, "placement", -1688229635);
        this.labels.add(label);
    }

    /**
     * Loads one image from "src"; an invalid URL adds nothing, and a missing key throws
     * JSONException.
     */
    void addImageFromObject(JSONObject object, ViewFactory factory) throws JSONException {
        try {
            AdImage image = new AdImage(this);
            image.image = factory.loadImage(new URL(object.getString("src")), 308178076);
            image.placement = InteractionHelper.readFloatArray(object, "placement", 1779233253);
            this.images.add(image);
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Same per-entry image loop as addImagesBatch.
     */
    void addImagesFromArray(JSONArray array, ViewFactory factory) throws JSONException {
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(this);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 422167944);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", 391494470);
                    this.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        }
    }

    /**
     * Lenient single-object label, built the same way as addTextLabel.
     */
    void addTextObject(JSONObject object) throws JSONException {
        ClientConfig label = new ClientConfig(this);
        label.text = object.optString("text");
        label.alignX = AlignParser.parse(object.optString("align_x"), 1357558249) * -663547887;
        label.alignY = AlignParser.parse(object.optString("align_y"), 1675111313) * 2114995511;
        label.font = object.optInt("font") * -1846318231;
        label.placement = InteractionHelper.readFloatArray(object, "placement", -1379597758);
        this.labels.add(label);
    }

    /**
     * Same meta copy as putMetaValues.
     */
    void putMetaObject(JSONObject object) throws JSONException {
        String[] names = JSONObject.getNames(object);

        for(int i = 0; i < object.length(); ++i) {
            String value;
            try {
                int number = object.optInt(names[i]);
                this.metaInts.put(names[i], number);
            } catch (Exception e) {
                try {
                    value = object.optString(names[i]);
                    if (value.equals("true")) {
                        this.metaInts.put(names[i], 1);
                    } else if (value.equals("false")) {
                        this.metaInts.put(names[i], 0);
                    } else {
                        this.metaStrings.put(names[i], value);
                    }
                } catch (Exception e1) {
                }
            }
        }

    }

    /**
     * Unlike parseBehaviourAlt, this adds every non-reserved key to behaviours: ints and "true" or
     * "false" as Visibility entries with values n, 1 or 0, and other strings as VectorMath. A null
     * object leaves data unchanged.
     */
    public static void parseBehaviourTo(AdData data, JSONObject object) throws JSONException {
        if (data == null) {
            data.getPriorityValue();
        }

        if (object == null) {

        } else {
            data.clickBounds = InteractionHelper.readFloatArray(object, "clickbounds", 664762617);
            data.endpoint = object.getString("endpoint");
            String[] names = JSONObject.getNames(object);
            int i = 0;

            // The outer loop body always ends in return, so it runs exactly once.
            while(true) {
                while(i < object.length()) {
                    if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
                        String value;
                        try {
                            int number = object.getInt(names[i]);
                            data.behaviours.add(new Visibility(data, names[i], number));
                        } catch (Exception e) {
                            try {
                                value = object.getString(names[i]);
                                if (value.equals("true")) {
                                    data.behaviours.add(new Visibility(data, names[i], 1));
                                } else if (value.equals("false")) {
                                    data.behaviours.add(new Visibility(data, names[i], 0));
                                } else {
                                    data.behaviours.add(new VectorMath(data, names[i], value));
                                }
                            } catch (Exception e1) {
                            }
                        }
                    }

                    ++i;
                }

                return;
            }
        }
    }

    /**
     * Instance form of parseBehaviourTo, with the same mapping of keys to behaviour entries.
     */
    void parseBehaviourPlain(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }

        this.clickBounds = InteractionHelper.readFloatArray(object, "clickbounds", -838686757);
        this.endpoint = object.getString("endpoint");
        String[] names = JSONObject.getNames(object);

        for(int i = 0; i < object.length(); ++i) {
            if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
                String value;
                try {
                    int number = object.getInt(names[i]);
                    this.behaviours.add(new Visibility(this, names[i], number));
                } catch (Exception e) {
                    try {
                        value = object.getString(names[i]);
                        if (value.equals("true")) {
                            this.behaviours.add(new Visibility(this, names[i], 1));
                        } else if (value.equals("false")) {
                            this.behaviours.add(new Visibility(this, names[i], 0));
                        } else {
                            this.behaviours.add(new VectorMath(this, names[i], value));
                        }
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }

    /**
     * For {"clickbounds":[0.1,0.1,0.8,0.8],"endpoint":"e","delay":5,"loop":"true","mode":"fade"}
     * it sets the bounds and endpoint, then adds Visibility(delay,5), Visibility(loop,1) and
     * VectorMath(mode,"fade"). The entries follow getNames order, which need not match the text
     * order. With guard 1, any key throws IllegalStateException, which is rethrown through
     * ErrorWrapper.
     */
    void parseBehaviour(JSONObject object, byte guard) throws JSONException {
        try {
            if (object == null) {
                if (guard == 1) {
                    return;
                }

                return;
            }

            this.clickBounds = InteractionHelper.readFloatArray(object, "clickbounds", -405715926);
            this.endpoint = object.getString("endpoint");
            String[] names = JSONObject.getNames(object);

            for(int i = 0; i < object.length(); ++i) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
                    if (guard == 1) {
                        return;
                    }

                    String value;
                    try {
                        int number = object.getInt(names[i]);
                        this.behaviours.add(new Visibility(this, names[i], number));
                    } catch (Exception e) {
                        try {
                            value = object.getString(names[i]);
                            if (value.equals("true")) {
                                if (guard == 1) {
                                    throw new IllegalStateException();
                                }

                                this.behaviours.add(new Visibility(this, names[i], 1));
                                continue;
                            }

                            if (value.equals("false")) {
                                this.behaviours.add(new Visibility(this, names[i], 0));
                                continue;
                            }

                            this.behaviours.add(new VectorMath(this, names[i], value));
                            continue;
                        } catch (Exception e1) {
                            continue;
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.ax(" + ')');
        }
    }

    /**
     * A null array returns without change; with guard at or above 1199030482, a non-empty array
     * throws IllegalStateException, which is rethrown through ErrorWrapper. Per entry, only an
     * invalid URL is skipped.
     */
    void addImagesChecked(JSONArray array, ViewFactory factory, int guard) throws JSONException {
        try {
            if (array == null) {
                if (guard >= 1199030482) {
                    return;
                }

                return;
            }

            for(int i = 0; i < array.length(); ++i) {
                if (guard >= 1199030482) {
                    throw new IllegalStateException();
                }

                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(this);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 1497192584);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", 1427198734);
                    this.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.av(" + ')');
        }
    }

    /**
     * Static form of putMetaValues writing into data's maps; a null object throws
     * NullPointerException from length().
     */
    public static void parseMetaObject(AdData data, JSONObject object) throws JSONException {
        if (data == null) {
            data.parseBehaviourPlain(object);
        }

        String[] names = JSONObject.getNames(object);

        for(int i = 0; i < object.length(); ++i) {
            String value;
            try {
                int number = object.optInt(names[i]);
                data.metaInts.put(names[i], number);
            } catch (Exception e) {
                try {
                    value = object.optString(names[i]);
                    if (value.equals("true")) {
                        data.metaInts.put(names[i], 1);
                    } else if (value.equals("false")) {
                        data.metaInts.put(names[i], 0);
                    } else {
                        data.metaStrings.put(names[i], value);
                    }
                } catch (Exception e1) {
                }
            }
        }

    }

    /**
     * Loads one image; an invalid URL is ignored, and RuntimeExceptions are rethrown through
     * ErrorWrapper.
     */
    void addImage(JSONObject object, ViewFactory factory, int guard) throws JSONException {
        try {
            try {
                AdImage image = new AdImage(this);
                image.image = factory.loadImage(new URL(object.getString("src")), 13009688);
                image.placement = InteractionHelper.readFloatArray(object, "placement", 1429966317);
                this.images.add(image);
            } catch (MalformedURLException e) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.am(" + ')');
        }
    }

    /**
     * Same per-entry image loop as addImagesBatch.
     */
    void addImages(JSONArray array, ViewFactory factory) throws JSONException {
        if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject entry = array.getJSONObject(i);
                    AdImage image = new AdImage(this);
                    image.image = factory.loadImage(new URL(entry.getString("src")), 592264397);
                    image.placement = InteractionHelper.readFloatArray(entry, "placement", -1209664152);
                    this.images.add(image);
                } catch (MalformedURLException e) {
                }
            }

        }
    }

    /**
     * Instance form of addLabelsTo with the same guard rule: any guard other than -1752243552
     * throws on a null array and adds nothing from a non-empty one.
     */
    void addLabelsChecked(JSONArray array, int guard) throws JSONException {
        try {
            if (array == null) {
                if (guard != -1752243552) {
                    throw new IllegalStateException();
                }

                return;
            }

            for(int i = 0; i < array.length(); ++i) {
                if (guard != -1752243552) {
                    return;
                }

                JSONObject entry = array.getJSONObject(i);
                ClientConfig label = new ClientConfig(this);
                label.text = entry.getString("text");
                label.alignX = AlignParser.parse(entry.getString("align_x"), 1948102363) * -663547887;
                label.alignY = AlignParser.parse(entry.getString("align_y"), 1448560479) * 2114995511;
                label.font = entry.getInt("font") * -1846318231;
                label.placement = InteractionHelper.readFloatArray(entry, "placement", 125522719);
                this.labels.add(label);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ig.aa(" + ')');
        }
    }

    // Reads four values from the named array, falling back to 0, 0, 1, 1.
    static float[] readFloats(JSONObject object, String key) throws JSONException {
        float[] values = new float[4];

        // A missing key or a non-array value makes getJSONArray throw, giving all defaults; a
        // short array such as [0.2,0.3] gives 0.2, 0.3, 1, 1, and a non-numeric element takes that
        // slot's default.
        try {
            JSONArray array = object.getJSONArray(key);
            values[0] = (float)array.optDouble(0, 0.0);
            values[1] = (float)array.optDouble(1, 0.0);
            values[2] = (float)array.optDouble(2, 1.0);
            values[3] = (float)array.optDouble(3, 1.0);
        } catch (JSONException e) {
            values[0] = 0.0F;
            values[1] = 0.0F;
            values[2] = 1.0F;
            values[3] = 1.0F;
        }

        return values;
    }

    /**
     * Same four-value read with defaults as readFloats; a null object throws NullPointerException
     * rather than the caught JSONException.
     */
    static float[] readFloatsSafe(JSONObject object, String key) throws JSONException {
        float[] values = new float[4];

        try {
            JSONArray array = object.getJSONArray(key);
            values[0] = (float)array.optDouble(0, 0.0);
            values[1] = (float)array.optDouble(1, 0.0);
            values[2] = (float)array.optDouble(2, 1.0);
            values[3] = (float)array.optDouble(3, 1.0);
        } catch (JSONException e) {
            values[0] = 0.0F;
            values[1] = 0.0F;
            values[2] = 1.0F;
            values[3] = 1.0F;
        }

        return values;
    }

    /**
     * Same four-value read with defaults as readFloats.
     */
    static float[] readFloatsAlt(JSONObject object, String key) throws JSONException {
        float[] values = new float[4];

        try {
            JSONArray array = object.getJSONArray(key);
            values[0] = (float)array.optDouble(0, 0.0);
            values[1] = (float)array.optDouble(1, 0.0);
            values[2] = (float)array.optDouble(2, 1.0);
            values[3] = (float)array.optDouble(3, 1.0);
        } catch (JSONException e) {
            values[0] = 0.0F;
            values[1] = 0.0F;
            values[2] = 1.0F;
            values[3] = 1.0F;
        }

        return values;
    }
}
