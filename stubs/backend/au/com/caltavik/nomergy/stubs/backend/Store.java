// Stand-in for the app's REST backend: the in-memory state, seeded from stubs/backend/seed.json.
package au.com.caltavik.nomergy.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * All state of the stand-in backend. Shared data and users come from the seed file; every change
 * a request makes is written into the same JSON trees. Requests are handled one at a time.
 */
final class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject seed;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, BackendServer.Upload> uploads = new HashMap<>();
    final JsonArray bookings = new JsonArray();
    final JsonArray contacts = new JsonArray();
    String baseUrl;
    private int nextId = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            // programme_day is the day of the programme that the seed calls today.
            u.addProperty("start_date", today().minusDays(num(u, "programme_day", 1) - 1).toString());
            users.add(u);
        }
    }

    static Store load(String file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(in).getAsJsonObject());
        }
    }

    int nextId() {
        return ++nextId;
    }

    // ---- users and tokens

    JsonObject userByToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    JsonObject userByName(String name) {
        for (JsonObject u : users) {
            if (str(u, "username").equalsIgnoreCase(name) || str(u, "email").equalsIgnoreCase(name)) return u;
        }
        return null;
    }

    String newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** Leaderboard score: seeded points, 10 per completed workout, 20 per completed diary week. */
    static int points(JsonObject u) {
        int score = num(u, "points", 0) + 10 * arr(u, "workouts_completed").size();
        for (JsonElement e : arr(u, "diary")) {
            if ("complete".equals(str(e.getAsJsonObject(), "status"))) score += 20;
        }
        return score;
    }

    // ---- dates and the programme

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME);
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    static LocalDate date(String s) {
        try {
            return s == null || s.isEmpty() ? null : LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    LocalDate startDate(JsonObject u) {
        return LocalDate.parse(str(u, "start_date"));
    }

    LocalDate endDate(JsonObject u) {
        return startDate(u).plusDays(7L * num(programme(), "maximum_week", 1) - 1);
    }

    /** Day of the programme (1 = start date) that the date falls on; 0 or less before the start. */
    int programmeDay(JsonObject u, LocalDate d) {
        return (int) ChronoUnit.DAYS.between(startDate(u), d) + 1;
    }

    /** {week, day of week 1..7, absolute day}, or -1s before the start. */
    int[] weekDay(JsonObject u, LocalDate d) {
        int n = programmeDay(u, d);
        return n < 1 ? new int[]{-1, -1, -1} : new int[]{(n - 1) / 7 + 1, (n - 1) % 7 + 1, n};
    }

    JsonObject programme() {
        return seed.getAsJsonObject("programme");
    }

    // ---- URLs, uploads and generated media

    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    String saveUpload(BackendServer.Upload up) {
        String name = (uploads.size() + 1) + "-" + up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, up);
        return baseUrl + "uploads/" + name;
    }

    /** A small PNG of one colour, picked from the name. */
    static byte[] png(String name) {
        int w = 48, h = 48, rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ---- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj("status", "success", "message", "");
        JsonObject rest = obj(kv);
        for (Map.Entry<String, JsonElement> e : rest.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject refused(String message) {
        return obj("status", "error", "message", message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** The array under key, created when missing. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The object under key, created when missing. */
    static JsonObject child(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** Adds or removes value; returns whether it is now present. */
    static boolean toggle(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return false;
            }
        }
        a.add(value);
        return true;
    }

    static boolean remove(JsonArray a, String key, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (str(a.get(i).getAsJsonObject(), key).equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    static boolean matches(String text, String keyword) {
        return keyword == null || keyword.trim().isEmpty() || text.toLowerCase().contains(keyword.trim().toLowerCase());
    }
}
