/*
 * Parses a whole ad document into a map from name to ad, replacing the previous contents; build
 * then looks ads up by name.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reads version 2 ad documents, which hold the ads by name: every member of the document that is
 * an object (other than "version") is one ad.
 */
public class ConfigBuilder {

	static final ConfigBuilder INSTANCE = new ConfigBuilder();

	final HashMap ads = new HashMap();

	void apply(JSONObject json, int version, ViewFactory factory, byte guard) {
		// The map is cleared first, so a document with no names or no valid ads leaves it empty.
		ads.clear();
		String[] names = JSONObject.getNames(json);
		if (names == null) {
			return;
		}
		for (String name : names) {
			JSONObject object = json.optJSONObject(name);
			if (object == null || name.equals("version")) {
				continue;
			}
			AdData ad = new AdData();
			// An ad that fails to parse is left out rather than stored.
			if (ad.parseAd(object, version, factory, -316456260)) {
				ads.put(name, ad);
			}
		}
	}

	// the ad named key, or null
	AdData build(String key, int guard) {
		return key == null ? null : (AdData) ads.get(key);
	}
}
