// Stand-in for the app's own server: its in-memory data, loaded from a JSON data file.
package com.elbevo.server;

import com.google.gson.*;

import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

final class Store {
    static final SimpleDateFormat DT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final Pattern TPL = Pattern.compile("@(?:(\\w+):)?now(?:([+-]\\d+)([mhd]))?");
    final JsonObject root;
    final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>();
    final Set<String> validated = new HashSet<>();
    private int seq = 1000;

    Store(Path file, String base) throws Exception {
        root = new JsonParser().parse(Files.readString(file)).getAsJsonObject();
        resolve(root, base);
    }

    /** Data-file values like "@now+3h", "@ms:now-1m", "@iso:now", "@date:now", "@month:now" become times relative to
     *  start; "@base/x" becomes the server's URL + x. */
    private static void resolve(JsonElement e, String base) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolved(en.getValue(), base));
        else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, resolved(a.get(k), base));
        }
    }

    private static JsonElement resolved(JsonElement v, String base) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            resolve(v, base);
            return v;
        }
        Matcher m = TPL.matcher(v.getAsString());
        return m.matches() ? time(m) : v.getAsString().startsWith("@base/") ? new JsonPrimitive(base + v.getAsString().substring(6)) : v;
    }

    private static JsonPrimitive time(Matcher m) {
        long unit = m.group(3) == null ? 0 : m.group(3).equals("m") ? 60_000L : m.group(3).equals("h") ? 3_600_000L : 86_400_000L;
        long t = System.currentTimeMillis() / 60_000 * 60_000 + (unit == 0 ? 0 : Long.parseLong(m.group(2)) * unit);
        String f = m.group(1) == null ? "" : m.group(1);
        switch (f) {
            case "ms": return new JsonPrimitive(t);
            case "iso": return new JsonPrimitive(fmt(ISO, t));
            case "date": return new JsonPrimitive(fmt("yyyy-MM-dd", t));
            case "month": return new JsonPrimitive(Integer.parseInt(fmt("yyyyMM", t)));
            default: return new JsonPrimitive(DT.format(new Date(t)));
        }
    }

    static String fmt(String f, long t) { return new SimpleDateFormat(f).format(new Date(t)); }

    synchronized String newId() { return String.valueOf(++seq); }

    JsonObject obj(String name) { return root.getAsJsonObject(name); }

    JsonArray arr(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    Stream<JsonObject> all(String name) { return objs(arr(name)); }

    static Stream<JsonObject> objs(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject); }

    Stream<JsonObject> where(String name, String key, String value) {
        return all(name).filter(o -> value != null && value.equals(s(o, key)));
    }

    JsonObject one(String name, String key, String value) { return where(name, key, value).findFirst().orElse(null); }

    JsonObject byId(String name, String id) { return one(name, "id", id); }

    /** Any order of any kind by id, for tests. */
    JsonObject order(String id) {
        for (String c : new String[]{"intercityOrders", "cityOrders", "shuntOrders", "shuttleOrders", "charteredOrders",
                "logisticsOrders", "rentalOrders", "invoices", "addressChanges"}) {
            JsonObject o = byId(c, id);
            if (o != null) return o;
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String v) { return v == null || v.isEmpty(); }

    static int i(JsonObject o, String key) { return i(o, key, 0); }

    static int i(JsonObject o, String key, int def) { return blank(s(o, key)) ? def : (int) d(o, key); }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return blank(v) ? 0 : Double.parseDouble(v);
    }
}
