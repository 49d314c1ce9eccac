/*
 * Holds one JSONObject and presents it as ContentSource content, and each method that reports a
 * type returns ContentType.JSON. Instances are built from an existing JSONObject, from text, or
 * from UTF-8 bytes. Text is routed by its first character: '{' parses an object, '[' parses an
 * array that is wrapped in a new object under the key "arrayValues", and anything else is refused
 * with UnsupportedEncodingException. The byte outputs give json.toString() encoded as UTF-8, or an
 * empty array while no object is held. JSON parse errors surface as UnsupportedEncodingException,
 * and several methods pass runtime exceptions through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements ContentSource {

    /**
     * The wrapped object. It is null when the JSONObject constructor is given null, and the byte
     * outputs then return empty arrays. The getters return this same reference, so changes made
     * through it show up in later serialization.
     */
    JSONObject json;

    final static int BUFFER_SIZE = 256;
    public static final int FORMAT_VERSION = 5;

    @Override
    public ContentType compression() {
        return ContentType.JSON;
    }

    @Override
    public byte[] serialize() throws UnsupportedEncodingException {
        if (null == this.json) {
            return new byte[0];
        }

        // JSONObject.toString renders compact JSON text. The "UTF-8" charset name is one that
        // every Java runtime must support, so the declared UnsupportedEncodingException does not
        // arise from this call.
        return this.json.toString().getBytes("UTF-8");
    }

    @Override
    public byte[] toJsonBytes() throws UnsupportedEncodingException {
        if (null == this.json) {
            return new byte[0];
        }

        return this.json.toString().getBytes("UTF-8");
    }

    @Override
    public byte[] toBytes(int dummy) throws UnsupportedEncodingException {
        try {
            if (null == this.json) {
                if (dummy <= -1274585020) {
                    throw new IllegalStateException();
                }

                return new byte[0];
            }

            return this.json.toString().getBytes("UTF-8");
        } catch (RuntimeException e) {
            // The tag string passed with the exception identifies this method in the wrapped
            // error.
            throw ErrorWrapper.wrap(e, "tp.an(" + ')');
        }
    }

    @Override
    public byte[] toUtf8Bytes() throws UnsupportedEncodingException {
        if (null == this.json) {
            return new byte[0];
        }

        return this.json.toString().getBytes("UTF-8");
    }

    @Override
    public ContentType checksumType() {
        return ContentType.JSON;
    }

    @Override
    public ContentType contentType(int dummy) {
        try {
            return ContentType.JSON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tp.ao(" + ')');
        }
    }

    @Override
    public ContentType encodingType() {
        return ContentType.JSON;
    }

    /**
     * Stores the reference as given, without parsing it. Null is accepted.
     */
    public JsonContent(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    /**
     * Parses through parseJson. The flag value 12 is above parseJson's limit of 4, so array text
     * is accepted here.
     */
    public JsonContent(final String jsonString) throws UnsupportedEncodingException {
        this.parseJson(jsonString, (byte) 12);
    }

    public JsonContent(final byte[] jsonString) throws UnsupportedEncodingException {
        initFromBytes(this, jsonString, -1863500286);
    }

    /**
     * Decodes the bytes as UTF-8 and parses them into that. Checked parse errors propagate, while
     * runtime failures are wrapped with a tag; for example, an empty array gives an empty string,
     * whose charAt(0) fails inside parseJson.
     */
    public static void initFromBytes(JsonContent that, byte[] bytes, int dummy) throws UnsupportedEncodingException {
        if (that == null) {
            that.loadBytes(bytes, dummy);
        }

        try {
            that.parseJson(new String(bytes, "UTF-8"), (byte) 41);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tp.aa(" + ')');
        }
    }

    public JSONObject getPayload() {
        return this.json;
    }

    public JSONObject getJsonObject() {
        return this.json;
    }

    public JSONObject getDocument() {
        return this.json;
    }

    public JSONObject getJson(int dummy) {
        try {
            return this.json;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tp.ax(" + ')');
        }
    }

    /**
     * Chooses the parser from the first character only, so leading whitespace such as " {}" is
     * refused as invalid. An empty string makes charAt(0) throw StringIndexOutOfBoundsException,
     * which this method does not catch.
     */
    void loadFromString(String jsonString) throws UnsupportedEncodingException {
        try {
            if (jsonString.charAt(0) == '{') {
                this.json = new JSONObject(jsonString);
            } else if (jsonString.charAt(0) == '[') {
                JSONArray arr = new JSONArray(jsonString);
                this.json = new JSONObject();
                // Arrays are kept under the single key "arrayValues", so "[1,2]" becomes
                // {"arrayValues":[1,2]} and readers must unwrap that key.
                this.json.put("arrayValues", arr);
            } else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        } catch (JSONException e) {
            // Only the message of the JSONException is carried over; the exception itself is not
            // attached as a cause.
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * Follows the same parsing rules as loadFromString.
     */
    void loadFromJsonText(String jsonString) throws UnsupportedEncodingException {
        try {
            if (jsonString.charAt(0) == '{') {
                this.json = new JSONObject(jsonString);
            } else if (jsonString.charAt(0) == '[') {
                JSONArray arr = new JSONArray(jsonString);
                this.json = new JSONObject();
                this.json.put("arrayValues", arr);
            } else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * The inner catch turns JSONException into the checked UnsupportedEncodingException, which the
     * outer RuntimeException catch leaves alone. Unchecked failures, such as an empty source, are
     * wrapped with a tag. The flags value matters only for array text: 4 or less throws
     * IllegalStateException before parsing.
     */
    void parseJson(String source, byte flags) throws UnsupportedEncodingException {
        try {
            try {
                if (source.charAt(0) == '{') {
                    this.json = new JSONObject(source);
                } else if (source.charAt(0) == '[') {
                    if (flags <= 4) {
                        throw new IllegalStateException();
                    }

                    JSONArray arr = new JSONArray(source);
                    this.json = new JSONObject();
                    this.json.put("arrayValues", arr);
                } else {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }
            } catch (JSONException e) {
                throw new UnsupportedEncodingException(e.getMessage());
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tp.ap(" + ')');
        }
    }

    void parseBytes(byte[] bytes) throws UnsupportedEncodingException {
        // Flags 89 is above 4, so array text is accepted.
        this.parseJson(new String(bytes, "UTF-8"), (byte) 89);
    }

    // Rethrows checked exceptions without declaring them.
    void loadBytes(byte[] bytes, int flags) {
        // Both the checked parse error and the wrapped runtime failure reach the outer catch and
        // are rethrown unchanged through sneakyThrow.
        try {
            try {
                this.parseJson(new String(bytes, "UTF-8"), (byte) 41);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "tp.aa(" + ')');
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so nothing is checked and the throwable is thrown as it
     * is. The RuntimeException return type is never produced, but it lets callers write throw
     * sneakyThrow(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    static int[] lookupTable;
}
