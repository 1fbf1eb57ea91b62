/*
 * Implementations pair read and write, so the same fields round-trip between a parsed JSONObject
 * and a JSONStringer.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A model that reads its fields from JSON and writes them to a JSON object being built.
 */
public interface ThreadInfo {
    void read(JSONObject object) throws JSONException;

    void write(JSONStringer stringer) throws JSONException;
}
