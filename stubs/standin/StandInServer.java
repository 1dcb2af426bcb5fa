/*
 * Stand-in for the servers the app talks to, which can't be had here: the ringtone backend behind
 * com.dalnevia.api.RingtuneApi (under /api/), the house-ad and promotion servers of local_ad, promo and
 * Splash (under /ads/), and the audio and image files their data names (under /files/). Plain JDK
 * HttpServer + Gson on loopback; every endpoint works on one JSON data file (data.json in the data dir,
 * copied from seed.json beside this file when missing; the seed itself is never written). Missing
 * audio (WAV sine tones), images (one-colour PNGs) and the data's "texts" are made into <data dir>/files.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer implements HttpHandler {
    static final File SEED = new File("stubs/standin/seed.json");
    static final int PAGE = 5;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final File files, dataFile;
    final Random random = new Random();
    JsonObject data;
    HttpServer http;

    /** Thrown for a request that can't be served: answered with that HTTP status and an ApiResponse body. */
    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** One request's parameters: query, form-urlencoded or multipart fields, and an uploaded file. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        byte[] file;
        String fileName, fileType;
        String get(String k) { String v = params.get(k); if (v == null) throw new Fail(400, "missing " + k); return v; }
    }

    public StandInServer(File dataDir) throws IOException {
        files = new File(dataDir, "files");
        dataFile = new File(dataDir, "data.json");
        files.mkdirs();
        if (!dataFile.exists()) Files.copy(SEED.toPath(), dataFile.toPath());
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), UTF_8)).getAsJsonObject();
        makeMissingFiles();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() { http.stop(0); }

    /** The live data (what data.json holds); callers read or change it holding this server's lock. */
    public synchronized JsonObject data() { return data; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "target/standin");
        port = new StandInServer(dir).start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (api/, ads/, files/), data in " + dir);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex);
        String path = ex.getRequestURI().getRawPath(), host = ex.getRequestHeaders().getFirst("Host");
        String root = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
        int status = 200;
        JsonElement out;
        synchronized (this) {
            try {
                if (path.startsWith("/files/")) {
                    File f = new File(files, path.substring(7));
                    if (path.indexOf('/', 7) >= 0 || !f.isFile()) throw new Fail(404, "no such file");
                    send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                    return;
                }
                Req q = params(ex, body);
                if (path.startsWith("/api/")) {
                    List<String> s = new ArrayList<>();
                    for (String seg : path.substring(5).split("/", -1)) s.add(URLDecoder.decode(seg.replace("+", "%2B"), "UTF-8"));
                    if (s.get(s.size() - 1).isEmpty()) s.remove(s.size() - 1);
                    out = api(s.subList(0, Math.max(0, s.size() - 2)), q);
                } else out = path.startsWith("/ads/") ? ads(path.substring(5), q) : null;
                if (out == null) throw new Fail(404, "unknown path " + path);
                Files.write(dataFile.toPath(), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(data).getBytes(UTF_8));
            } catch (Fail f) {
                status = f.status;
                out = resp(f.status, f.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                out = resp(400, String.valueOf(e));
            }
            out = absolute(out, root);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
    }

    // ---- the ringtone backend (RingtuneApi); s = path segments without the two trailing placeholders

    JsonElement api(List<String> s, Req q) {
        String resource = s.get(0), action = s.size() > 1 ? s.get(1) : "";
        switch (resource + "/" + action) {
            case "category/all": return cats(c -> true);
            case "category/popular": {
                Map<Integer, Integer> sum = new HashMap<>();
                for (JsonObject r : objs("ringtones").collect(Collectors.toList()))
                    for (JsonElement c : r.getAsJsonArray("categories")) sum.merge(c.getAsInt(), r.get("downloads").getAsInt(), Integer::sum);
                return objs("categories").filter(c -> sum.containsKey(id(c)))
                        .sorted(Comparator.comparing((JsonObject c) -> sum.get(id(c))).reversed()).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
            }
            case "category/list": return cats(c -> c.get("parent").getAsInt() == num(s, 2));
            case "category/by": { JsonObject r = ringtone(num(s, 2)); return cats(c -> has(r.get("categories"), id(c))); }
            case "tags/all": return data.get("tags");
            case "slide/all": return slides();
            case "version/check": {
                JsonObject v = data.getAsJsonObject("version");
                if (num(s, 2) >= v.get("code").getAsInt()) return resp(200, "up to date");
                return resp(202, v.get("notes").getAsString(), "title", v.get("title").getAsString());
            }
            case "install/add": addOnce("installs", s.get(2)); return resp(200, "install added");
            case "rate/add": {
                JsonObject r = ringtone(num(s, 3));
                objs("ratings").filter(x -> x.get("user").getAsString().equals(s.get(2)) && id(r) == x.get("ringtone").getAsInt())
                        .collect(Collectors.toList()).forEach(x -> data.getAsJsonArray("ratings").remove(x));
                JsonObject x = new JsonObject();
                x.addProperty("user", s.get(2));
                x.addProperty("ringtone", id(r));
                x.addProperty("value", Math.max(1, Math.min(5, Math.round(Float.parseFloat(s.get(4))))));
                data.getAsJsonArray("ratings").add(x);
                return rating(s.get(2), id(r));
            }
            case "rate/get": {
                if (objs("ringtones").noneMatch(r -> id(r) == num(s, 3))) return resp(500, "no such ringtone");
                return rating(s.get(2), num(s, 3));
            }
            case "ringtone/all": return ringtones(r -> true, s.get(2), num(s, 3));
            case "ringtone/category": {
                int c = num(s, 3);
                return ringtones(r -> has(r.get("categories"), c) || objs("categories").anyMatch(k -> k.get("parent").getAsInt() == c && has(r.get("categories"), id(k))), "created", num(s, 2));
            }
            case "ringtone/get": return view(ringtone(num(s, 2)));
            case "ringtone/related": {
                JsonObject r = ringtone(num(s, 2));
                List<String> tags = Arrays.asList(r.get("tags").getAsString().split(","));
                return objs("ringtones").filter(x -> id(x) != id(r) && (Arrays.stream(x.get("tags").getAsString().split(",")).anyMatch(tags::contains)
                                || stream(x.getAsJsonArray("categories")).anyMatch(c -> has(r.get("categories"), c.getAsInt()))))
                        .sorted(order("downloads")).map(this::view).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
            }
            case "ringtone/me":
            case "ringtone/user": { int u = num(s, 3); return ringtones(r -> r.get("user").getAsInt() == u, "created", num(s, 2)); }
            case "ringtone/add": {
                JsonObject r = ringtone(Integer.parseInt(q.get("id")));
                r.addProperty("downloads", r.get("downloads").getAsInt() + 1);
                return r.get("downloads");
            }
            case "ringtone/query": {
                String t = s.get(3).toLowerCase(Locale.ROOT);
                return ringtones(r -> (r.get("title").getAsString() + " " + r.get("tags").getAsString()).toLowerCase(Locale.ROOT).contains(t), "created", num(s, 2));
            }
            case "ringtone/by": { int u = num(s, 4); return ringtones(r -> follows(u, r.get("user").getAsInt()), "created", num(s, 3)); }
            case "ringtone/upload": return upload(q);
            case "report/add": {
                ringtone(Integer.parseInt(q.get("ringtone")));
                return record("reports", "ringtone", q.get("ringtone"), "message", q.get("message"));
            }
            case "support/add": return record("support", "email", q.get("email"), "name", q.get("name"), "message", q.get("message"));
            case "user/followings":
            case "user/followingstop": { int u = num(s, 2); return users(x -> follows(u, id(x))); }
            case "user/followers": { int u = num(s, 2); return users(x -> follows(id(x), u)); }
            case "user/get": {
                JsonObject u = user(num(s, 2));
                int me = num(s, 3);
                return resp(200, "ok", "followers", count(x -> follows(id(x), id(u))), "followings", count(x -> follows(id(u), id(x))),
                        "ringtones", "" + objs("ringtones").filter(r -> r.get("user").getAsInt() == id(u)).count(),
                        "facebook", str(u, "facebook"), "twitter", str(u, "twitter"), "instagram", str(u, "instagram"), "email", str(u, "email"),
                        "follow", "" + follows(me, id(u)), "trusted", str(u, "trusted"), "name", str(u, "name"), "image", str(u, "image"));
            }
            case "user/follow": {
                JsonObject u = user(num(s, 2)), f = auth(s.get(3), s.get(4));
                if (follows(id(f), id(u))) {
                    objs("follows").filter(x -> x.get("user").getAsInt() == id(u) && x.get("follower").getAsInt() == id(f))
                            .collect(Collectors.toList()).forEach(x -> data.getAsJsonArray("follows").remove(x));
                    return resp(202, "unfollowed");
                }
                JsonObject x = new JsonObject();
                x.addProperty("user", id(u));
                x.addProperty("follower", id(f));
                data.getAsJsonArray("follows").add(x);
                return resp(200, "followed");
            }
            case "user/register": {
                JsonObject u = objs("users").filter(x -> str(x, "username").equals(q.get("username")) && str(x, "type").equals(q.get("type"))).findFirst().orElse(null);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("id", nextId("users"));
                    for (String k : new String[]{"name", "username", "type", "image"}) u.addProperty(k, q.get(k));
                    u.addProperty("token", Long.toHexString(random.nextLong()));
                    u.addProperty("salt", Long.toHexString(random.nextLong()));
                    for (String k : new String[]{"email", "facebook", "twitter", "instagram"}) u.addProperty(k, "");
                    u.addProperty("trusted", false);
                    u.addProperty("enabled", true);
                    data.getAsJsonArray("users").add(u);
                }
                return resp(200, "registered", "salt", str(u, "salt"), "token", str(u, "token"), "id", str(u, "id"), "name", str(u, "name"),
                        "type", str(u, "type"), "username", str(u, "username"), "url", str(u, "image"), "enabled", str(u, "enabled"));
            }
            case "user/token": {
                JsonObject u = auth(q.get("user"), q.get("key"));
                u.addProperty("fcm", q.get("token_f"));
                return resp(200, "Welcome " + str(u, "name"));
            }
            case "user/edit": {
                JsonObject u = auth(q.get("user"), q.get("key"));
                for (String k : new String[]{"name", "email", "facebook", "twitter", "instagram"}) u.addProperty(k, q.get(k));
                return resp(200, "profile updated");
            }
            case "user/report": return record("user_reports", "user", "" + id(user(num(s, 2))));
            case "user/delete": {
                JsonObject u = user(num(s, 2));
                data.getAsJsonArray("users").remove(u);
                for (JsonObject r : objs("ringtones").filter(r -> r.get("user").getAsInt() == id(u)).collect(Collectors.toList())) {
                    data.getAsJsonArray("ringtones").remove(r);
                    new File(files, name(str(r, "file"))).delete();
                }
                objs("follows").filter(x -> x.get("user").getAsInt() == id(u) || x.get("follower").getAsInt() == id(u))
                        .collect(Collectors.toList()).forEach(x -> data.getAsJsonArray("follows").remove(x));
                return resp(200, "user deleted");
            }
        }
        if (resource.equals("device")) { addOnce("devices", action); return resp(200, "device registered"); }
        return null;
    }

    JsonElement upload(Req q) {
        JsonObject u = auth(q.get("id"), q.get("key"));
        if (q.file == null) throw new Fail(400, "missing file");
        int id = nextId("ringtones");
        String ext = q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "mp3";
        try {
            Files.write(new File(files, "u" + id + "." + ext).toPath(), q.file);
        } catch (IOException e) {
            throw new Fail(500, "cannot store file");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("title", q.get("title").trim());
        r.addProperty("file", "/files/u" + id + "." + ext);
        r.addProperty("user", id(u));
        r.addProperty("duration", (int) Long.parseLong(q.get("duration")));
        r.addProperty("downloads", 0);
        r.addProperty("description", q.params.getOrDefault("description", ""));
        r.addProperty("tags", "");
        JsonArray cats = new JsonArray();
        Matcher m = Pattern.compile("\\d+").matcher(q.params.getOrDefault("categories", ""));
        while (m.find()) cats.add(Integer.parseInt(m.group()));
        r.add("categories", cats);
        r.addProperty("created", now());
        r.addProperty("review", false);
        r.addProperty("extension", ext);
        r.addProperty("type", q.fileType);
        data.getAsJsonArray("ringtones").add(r);
        return resp(200, "ringtone uploaded", "id", "" + id);
    }

    /** The user's own rating in the message (code 200, or 202 when not rated), star counts "1".."5" and the average "rate". */
    JsonObject rating(String user, int ringtone) {
        int[] stars = new int[6];
        String own = null;
        for (JsonObject x : objs("ratings").filter(x -> x.get("ringtone").getAsInt() == ringtone).collect(Collectors.toList())) {
            stars[x.get("value").getAsInt()]++;
            if (x.get("user").getAsString().equals(user)) own = x.get("value").getAsString();
        }
        int n = 0, sum = 0;
        for (int i = 1; i <= 5; i++) { n += stars[i]; sum += i * stars[i]; }
        return resp(own != null ? 200 : 202, own != null ? own : "not rated", "1", "" + stars[1], "2", "" + stars[2], "3", "" + stars[3],
                "4", "" + stars[4], "5", "" + stars[5], "rate", String.format(Locale.ROOT, "%.1f", n == 0 ? 0f : (float) sum / n));
    }

    JsonArray slides() {
        JsonArray out = new JsonArray();
        for (JsonObject s : objs("slides").collect(Collectors.toList())) {
            JsonObject o = s.deepCopy();
            o.addProperty("title", Base64.getEncoder().encodeToString(str(s, "title").getBytes(UTF_8)));
            if (s.has("ringtone")) {
                JsonObject r = objs("ringtones").filter(x -> id(x) == s.get("ringtone").getAsInt()).findFirst().orElse(null);
                if (r == null) continue;
                o.add("ringtone", view(r));
            }
            if (s.has("category")) {
                JsonObject c = objs("categories").filter(x -> id(x) == s.get("category").getAsInt()).findFirst().orElse(null);
                if (c == null) continue;
                o.add("category", c);
            }
            out.add(o);
        }
        return out;
    }

    // ---- the house-ad and promotion servers (paths as in the literal URLs, after their host)

    JsonElement ads(String path, Req q) {
        JsonObject ads = data.getAsJsonObject("ads"), o = new JsonObject();
        String pkg = q.params.getOrDefault("packagename", "");
        switch (path) {
            case "apps": o.addProperty("success", 1); o.add("data", ads.get("apps")); return o;
            case "config": o.addProperty("success", 1); o.add("data", list(ads.get("config"))); return o;
            case "video_ad/get_video_ad.php":
                o.addProperty("success", ads.has("video") ? 1 : 0);
                o.addProperty("message", ads.has("video") ? "ok" : "no video ad");
                if (ads.has("video")) o.add("data", list(ads.get("video")));
                return o;
            case "trending_data/service/trending_square_app.php":
                o.addProperty("success", 1);
                o.add("data", stream(ads.getAsJsonArray("trending")).filter(t -> !str(t.getAsJsonObject(), "package_name").equals(pkg))
                        .collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
                return o;
            case "prank_adservice/updatedownloadcount.php": return counted(o, "success", "installs", pkg);
            case "inter_adservice/updateclickcount.php": return counted(o, "success", "clicks", pkg);
            case "inter_adservice/updateclickcount_native.php": return counted(o, "status", "native_clicks", pkg);
            case "inter_adservice/interad.php":
            case "inter_adservice/interad_random.php": {
                List<JsonElement> promos = stream(ads.getAsJsonArray("promos")).filter(p -> !str(p.getAsJsonObject(), "app_package").equals(pkg)).collect(Collectors.toList());
                o.addProperty("status", promos.isEmpty() ? 0 : 1);
                o.addProperty("message", promos.isEmpty() ? "no ad" : "ok");
                if (promos.isEmpty()) return o;
                JsonObject p = promos.get(path.endsWith("random.php") ? random.nextInt(promos.size()) : 0).getAsJsonObject().deepCopy();
                if (!path.endsWith("random.php")) p.add("refresh_rate", ads.get("refresh_rate"));
                o.add("interads", list(p));
                return o;
            }
        }
        return null;
    }

    JsonObject counted(JsonObject o, String flag, String kind, String pkg) {
        if (pkg.isEmpty()) throw new Fail(400, "missing packagename");
        JsonObject c = data.getAsJsonObject("ads").getAsJsonObject("counts").getAsJsonObject(kind);
        c.addProperty(pkg, (c.has(pkg) ? c.get(pkg).getAsInt() : 0) + 1);
        o.addProperty(flag, 1);
        o.addProperty("message", "counted");
        return o;
    }

    // ---- data helpers

    Stream<JsonObject> objs(String key) { return stream(data.getAsJsonArray(key)).map(JsonElement::getAsJsonObject); }

    static Stream<JsonElement> stream(JsonArray a) { List<JsonElement> l = new ArrayList<>(); a.forEach(l::add); return l.stream(); }

    static int id(JsonObject o) { return o.get("id").getAsInt(); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int num(List<String> s, int i) {
        try { return Integer.parseInt(s.get(i)); } catch (RuntimeException e) { throw new Fail(400, "bad path segment " + i); }
    }

    static boolean has(JsonElement arr, int v) { return stream(arr.getAsJsonArray()).anyMatch(e -> e.getAsInt() == v); }

    static JsonArray list(JsonElement e) { JsonArray a = new JsonArray(); a.add(e); return a; }

    static String name(String fileRef) { return fileRef.substring(fileRef.lastIndexOf('/') + 1); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    int nextId(String key) { return objs(key).mapToInt(StandInServer::id).max().orElse(0) + 1; }

    boolean follows(int follower, int user) {
        return objs("follows").anyMatch(x -> x.get("follower").getAsInt() == follower && x.get("user").getAsInt() == user);
    }

    JsonObject ringtone(int id) { return objs("ringtones").filter(r -> id(r) == id).findFirst().orElseThrow(() -> new Fail(404, "no such ringtone")); }

    JsonObject user(int id) { return objs("users").filter(u -> id(u) == id).findFirst().orElseThrow(() -> new Fail(404, "no such user")); }

    /** The user with that id whose token is the key. */
    JsonObject auth(String id, String key) {
        JsonObject u = user(Integer.parseInt(id));
        if (!str(u, "token").equals(key)) throw new Fail(401, "wrong key");
        return u;
    }

    JsonArray cats(Predicate<JsonObject> f) { return objs("categories").filter(f).collect(JsonArray::new, JsonArray::add, JsonArray::addAll); }

    JsonArray users(Predicate<JsonObject> f) {
        return objs("users").filter(f).map(u -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id(u));
            o.addProperty("name", str(u, "name"));
            o.addProperty("image", str(u, "image"));
            o.addProperty("trusted", u.get("trusted").getAsBoolean());
            o.addProperty("label", str(u, "username"));
            return o;
        }).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    String count(Predicate<JsonObject> f) { return "" + objs("users").filter(f).count(); }

    static Comparator<JsonObject> order(String by) {
        Comparator<JsonObject> c = by.equals("downloads") ? Comparator.comparingInt(r -> r.get("downloads").getAsInt()) : Comparator.comparing(r -> str(r, "created"));
        return c.thenComparingInt(StandInServer::id).reversed();
    }

    /** One page (PAGE items, first page 0) of the matching ringtones, newest or most downloaded first. */
    JsonArray ringtones(Predicate<JsonObject> f, String by, int page) {
        return objs("ringtones").filter(f).sorted(order(by)).skip((long) page * PAGE).limit(PAGE).map(this::view)
                .collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** A ringtone as the app reads it (model Ringtone). */
    JsonObject view(JsonObject r) {
        JsonObject u = user(r.get("user").getAsInt()), o = new JsonObject();
        o.addProperty("id", id(r));
        o.addProperty("title", str(r, "title"));
        o.addProperty("ringtone", str(r, "file"));
        o.addProperty("user", str(u, "name"));
        o.addProperty("userid", id(u));
        o.addProperty("userimage", str(u, "image"));
        o.addProperty("duration", r.get("duration").getAsInt());
        o.addProperty("size", Math.max(1, new File(files, name(str(r, "file"))).length() / 1024) + " KB");
        o.addProperty("downloads", r.get("downloads").getAsInt());
        o.addProperty("description", str(r, "description"));
        o.addProperty("tags", str(r, "tags"));
        o.addProperty("review", r.get("review").getAsBoolean());
        o.addProperty("trusted", u.get("trusted").getAsBoolean());
        o.addProperty("extension", str(r, "extension"));
        o.addProperty("type", str(r, "type"));
        o.addProperty("created", str(r, "created"));
        return o;
    }

    void addOnce(String key, String value) {
        if (stream(data.getAsJsonArray(key)).noneMatch(e -> e.getAsString().equals(value))) data.getAsJsonArray(key).add(value);
    }

    JsonObject record(String key, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        o.addProperty("created", now());
        data.getAsJsonArray(key).add(o);
        return resp(200, "received");
    }

    /** An ApiResponse: code, message and values as name/value pairs. */
    static JsonObject resp(int code, String message, String... values) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonArray v = new JsonArray();
        for (int i = 0; i < values.length; i += 2) {
            JsonObject p = new JsonObject();
            p.addProperty("name", values[i]);
            p.addProperty("value", values[i + 1]);
            v.add(p);
        }
        o.add("values", v);
        return o;
    }

    /** The data names its files "/files/x"; the app gets them as full URLs on the host it asked. */
    static JsonElement absolute(JsonElement e, String root) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(root + e.getAsString());
        if (e.isJsonArray()) return stream(e.getAsJsonArray()).map(x -> absolute(x, root)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue(), root));
        return o;
    }

    // ---- requests

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static Req params(HttpExchange ex, byte[] body) throws IOException {
        Req q = new Req();
        form(q, ex.getRequestURI().getRawQuery());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null) return q;
        if (ct.startsWith("application/x-www-form-urlencoded")) form(q, new String(body, UTF_8));
        if (!ct.startsWith("multipart/")) return q;
        byte[] delim = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(UTF_8);
        for (int pos = indexOf(body, delim, 0), next; pos >= 0 && body[pos + delim.length] != '-'; pos = next) {
            int start = pos + delim.length + 2, end = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            next = indexOf(body, delim, end);
            String headers = new String(body, start, end - start, UTF_8);
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            byte[] content = Arrays.copyOfRange(body, end + 4, next - 2);
            if (fileName != null) {
                q.file = content;
                q.fileName = fileName;
                Matcher m = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                q.fileType = m.find() ? m.group(1) : "application/octet-stream";
            } else {
                String v = new String(content, UTF_8);
                // Retrofit's Gson converter sends String parts JSON-quoted
                q.params.put(name, v.startsWith("\"") ? new JsonParser().parse(v).getAsString() : v);
            }
        }
        return q;
    }

    static void form(Req q, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            q.params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return ext.equals("png") ? "image/png" : ext.equals("wav") ? "audio/wav" : ext.equals("mp3") ? "audio/mpeg"
                : ext.equals("html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    // ---- generated media: every "/files/x" the data names that is missing

    void makeMissingFiles() throws IOException {
        Map<String, Integer> durations = new HashMap<>();
        objs("ringtones").forEach(r -> durations.put(name(str(r, "file")), r.get("duration").getAsInt()));
        List<String> refs = new ArrayList<>();
        collect(data, refs);
        JsonObject texts = data.getAsJsonObject("texts");
        for (String n : refs) {
            File f = new File(files, n);
            if (f.exists()) continue;
            if (texts.has(n)) Files.write(f.toPath(), texts.get(n).getAsString().getBytes(UTF_8));
            else if (n.endsWith(".wav")) Files.write(f.toPath(), wav(durations.getOrDefault(n, 3000), 330 + Math.abs(n.hashCode() % 8) * 55));
            else if (n.endsWith(".png")) Files.write(f.toPath(), png(n.hashCode() & 0xFFFFFF));
        }
    }

    static void collect(JsonElement e, List<String> out) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("/files/")) out.add(name(e.getAsString()));
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, out));
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), out));
    }

    /** A sine tone: 8 kHz, 16-bit mono PCM. */
    static byte[] wav(int ms, int hz) {
        int rate = 8000, n = rate * ms / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes(UTF_8)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    /** A 48x48 PNG in one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 48; y++) {
                z.write(0);
                for (int x = 0; x < 48; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        d.writeInt(data.length);
        d.write(type.getBytes(UTF_8));
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
