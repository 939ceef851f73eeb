// Stand-in for the app's backend (and the weather service), written for tests and the start command:
// the reference data it ships in resources/server/*.json, with per-language names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

final class Data {
    static final JsonArray STATES = read("locations.json").getAsJsonArray();
    static final JsonObject REF = read("reference.json").getAsJsonObject();
    static final JsonObject CROPS = read("crops.json").getAsJsonObject();
    static final JsonObject BLOGS = read("blogs.json").getAsJsonObject();
    static final JsonArray PESTS = read("pests.json").getAsJsonArray();
    static final JsonObject ALERTS = read("alerts.json").getAsJsonObject();
    static final JsonObject SERIES = read("timeseries.json").getAsJsonObject();

    private Data() {}

    static JsonElement read(String name) {
        try (Reader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/server/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/" + name, e);
        }
    }

    /** A text that is either a plain string or {"en":..,"hi":..,"gu":..}, in language ln (else English). */
    static String tr(JsonElement e, String ln) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has(ln) ? o.get(ln).getAsString() : o.get("en").getAsString();
    }

    static String name(JsonObject o, String ln) { return o == null ? "" : tr(o.get("name"), ln); }

    static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : ""; }

    static JsonArray list(String key) { return REF.getAsJsonArray(key); }

    static JsonArray crops() { return CROPS.getAsJsonArray("crops"); }

    /** The entry whose id is idOrName, or whose name matches it in any language. */
    static JsonObject find(JsonArray a, String idOrName) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(idOrName)) return o;
        }
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            JsonElement n = o.get("name");
            if (n == null) continue;
            if (n.isJsonObject()) {
                for (String k : n.getAsJsonObject().keySet()) if (tr(n, k).equalsIgnoreCase(idOrName.trim())) return o;
            } else if (n.getAsString().equalsIgnoreCase(idOrName.trim())) return o;
        }
        return null;
    }

    /** IDName lists: {id, name in language ln, nameHi, nameGu}. */
    static JsonArray idNames(JsonArray a, String ln) {
        JsonArray out = idNames(a, ln, "id", "name");
        for (int i = 0; i < a.size(); i++) {
            out.get(i).getAsJsonObject().addProperty("nameHi", name(a.get(i).getAsJsonObject(), "hi"));
            out.get(i).getAsJsonObject().addProperty("nameGu", name(a.get(i).getAsJsonObject(), "gu"));
        }
        return out;
    }

    /** Ids and names in language ln under the keys a model reads. */
    static JsonArray idNames(JsonArray a, String ln, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(Api.obj(idKey, str(e.getAsJsonObject(), "id"), nameKey, name(e.getAsJsonObject(), ln)));
        return out;
    }

    static JsonObject state(String id) { return id == null ? null : find(STATES, id); }

    static JsonArray districts(String stateId) {
        JsonObject s = state(stateId);
        return s == null ? new JsonArray() : s.getAsJsonArray("districts");
    }

    static JsonObject district(String id) {
        for (JsonElement s : STATES) {
            JsonObject d = find(s.getAsJsonObject().getAsJsonArray("districts"), id);
            if (d != null && str(d, "id").equals(id)) return d;
        }
        return null;
    }

    static JsonArray talukas(String districtId) {
        JsonObject d = district(districtId);
        return d == null ? new JsonArray() : d.getAsJsonArray("talukas");
    }

    static JsonObject taluka(String id) {
        for (JsonElement s : STATES)
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("districts")) {
                JsonObject t = find(d.getAsJsonObject().getAsJsonArray("talukas"), id);
                if (t != null && str(t, "id").equals(id)) return t;
            }
        return null;
    }

    static JsonObject crop(String id) { return id == null ? null : find(crops(), id); }

    static JsonObject variety(JsonObject crop, String id) {
        return crop == null || id == null ? null : find(crop.getAsJsonArray("varieties"), id);
    }
}
