// Stand-in for the WordPress site (REST API + plugin endpoints) and the YouTube Data API v3, for runs and tests.
package stubs.site;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** See stubs/README.md and the wire contract; data comes from stubs/data (or -Dstubs.data=DIR). */
public final class SiteServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=UTF-8", HTML = "text/html; charset=UTF-8";
    private static final String NOT_FOUND = "<!DOCTYPE html><html><body><h1>Not found</h1></body></html>";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String site; // base URL without the trailing slash
    private final Path data;
    private final JsonObject settings, youtube;
    private final List<JsonObject> categories, posts, comments, users, playlists, videos;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Object[]> uploads = new HashMap<>(); // stored name -> {mime, bytes}
    private final SecureRandom random = new SecureRandom();
    private int nextCommentId, nextMediaId = 1;

    /** An HTTP answer: status, content type, body and extra headers. */
    private static final class Resp {
        final int status; final String type; final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** A request parameter that does not parse; answered with 400 rest_invalid_param. */
    private static final class BadParam extends RuntimeException {
        private static final long serialVersionUID = 1L;
        BadParam(String name) { super(name); }
    }

    public static SiteServer start(int port) {
        try {
            return new SiteServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        SiteServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("SiteServer listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    private SiteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        site = "http://127.0.0.1:" + server.getAddress().getPort();
        data = dataDir();
        settings = load("settings.json").getAsJsonObject();
        youtube = load("youtube.json").getAsJsonObject();
        categories = list(load("categories.json"));
        posts = list(load("posts.json"));
        comments = list(load("comments.json"));
        users = list(load("users.json"));
        playlists = list(youtube.get("playlists"));
        videos = list(youtube.get("playlist_items"));
        nextCommentId = comments.stream().mapToInt(c -> id(c)).max().orElse(0) + 1;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() { return site + "/"; }

    public String youtubeUrl() { return baseUrl() + "youtube/v3/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private static Path dataDir() {
        String prop = System.getProperty("stubs.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop).toAbsolutePath();
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            if (Files.isDirectory(d.resolve("stubs/data"))) return d.resolve("stubs/data");
        }
        return Paths.get("stubs/data").toAbsolutePath();
    }

    private String text(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{SITE}", site);
    }

    private JsonElement load(String name) throws IOException { return JsonParser.parseString(text(data.resolve(name))); }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- HTTP plumbing and routing ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            // the path as sent, its slashes merged: "//wp-json/..." is a path, not a host
            String path = URI.create(ex.getRequestURI().toString().replaceAll("/+", "/")).getPath()
                    .replaceAll("^/+", "").replaceAll("/+$", "");
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                r = route(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, q, ex, body);
            }
        } catch (BadParam e) {
            r = error(400, "rest_invalid_param", "Invalid parameter(s): " + e.getMessage());
        } catch (RuntimeException e) {
            r = error(500, "internal_error", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) ex.getResponseBody().write(r.body);
        ex.close();
    }

    private Resp route(String method, String path, Map<String, String> q, HttpExchange ex, byte[] body) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        String[] seg = path.split("/");
        if (get && path.equals("wp-json/wordroid/v4/settings")) return json(200, settings);
        if (get && path.equals("wp-json/wordroid/v4/home")) return home();
        if (get && path.equals("wp-json/wordroid/v4/posts")) return paged(filterPosts(q), q, this::listPost);
        if (get && path.equals("wp-json/wp/v2/posts")) return paged(filterPosts(q), q, this::fullPost);
        if (get && path.matches("wp-json/wp/v2/posts/\\d{1,9}")) {
            JsonObject p = byId(posts, Integer.parseInt(seg[4]));
            return p == null ? error(404, "rest_post_invalid_id", "Invalid post ID.") : json(200, fullPost(p));
        }
        if (get && path.equals("wp-json/wp/v2/categories")) return categories(q);
        if (get && path.equals("wp-json/wp/v2/comments")) return comments(q);
        if (post && path.equals("wp-json/wp/v2/comments")) return addComment(ex, body);
        if (post && path.equals("wp-json/jwt-auth/v1/token")) return login(ex, body);
        if (post && path.equals("wp-json/wp/v2/media")) return upload(ex, body);
        if (path.startsWith("wp-json/")) return error(404, "rest_no_route", "No route was found matching the URL and request method.");
        if (get && path.equals("youtube/v3/playlists")) return youtube(q, true);
        if (get && path.equals("youtube/v3/playlistItems")) return youtube(q, false);
        if (!get) return html(405, "<!DOCTYPE html><html><body><h1>Method not allowed</h1></body></html>");
        if (seg.length == 3 && path.startsWith("wp-content/uploads/") && uploads.containsKey(seg[2])) {
            Object[] u = uploads.get(seg[2]);
            return new Resp(200, (String) u[0], (byte[]) u[1]);
        }
        if (seg.length == 2 && seg[0].equals("embed")) return embed(seg[1]);
        if (seg.length == 2 && seg[0].equals("img")) return image(seg[1]);
        if (seg.length == 2 && seg[0].equals("pages")) return page(seg[1]);
        if (seg.length == 1) {
            for (JsonObject p : posts) if (seg[0].equals(str(p, "slug"))) return postPage(p);
            return page(seg[0]);
        }
        return html(404, NOT_FOUND);
    }

    // ---- small helpers --------------------------------------------------------------------------------------------

    /** A JSON object from key/value pairs; values go through Gson (null -> null, JsonElement as is). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static Resp json(int status, JsonElement body) {
        return new Resp(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp error(int status, String code, String message) { return json(status, obj("code", code, "message", message)); }

    private static Resp html(int status, String html) { return new Resp(status, HTML, html.getBytes(StandardCharsets.UTF_8)); }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    private static int num(JsonObject o, String key, int dflt) {
        String v = str(o, key);
        if (blank(v)) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException x) {
            throw new BadParam(key);
        }
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static int intParam(Map<String, String> q, String name, int dflt, int min, int max) {
        String v = q.get(name);
        if (blank(v)) return dflt;
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new BadParam(name);
    }

    /** Comma list of ids, or null when the parameter is absent or empty (= no filter). */
    private static Set<Integer> ids(Map<String, String> q, String name) {
        if (blank(q.get(name))) return null;
        Set<Integer> out = new HashSet<>();
        for (String s : q.get(name).split(",")) {
            try {
                if (!s.trim().isEmpty()) out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw new BadParam(name);
            }
        }
        return out;
    }

    private static Set<Integer> idArray(JsonObject o, String key) {
        Set<Integer> out = new HashSet<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    private static boolean anyOf(Set<Integer> have, Set<Integer> wanted) { return !Collections.disjoint(have, wanted); }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (id(o) == id) return o;
        return null;
    }

    private static JsonElement orNull(JsonObject o, String key) { return o.has(key) ? o.get(key) : JsonNull.INSTANCE; }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Resp paged(List<JsonObject> all, Map<String, String> q, Function<JsonObject, JsonElement> map) {
        int page = intParam(q, "page", 1, 1, 100000), per = intParam(q, "per_page", 10, 1, 100);
        int total = all.size(), from = (page - 1) * per;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(total, from + per); i++) out.add(map.apply(all.get(i)));
        Resp r = json(200, out);
        // Only X-WP-TotalPages is set here, while WordPress also sends X-WP-Total; a page past the
        // last one gives an empty array here, where WordPress answers posts and comments with a
        // 400 error.
        r.headers.put("X-WP-TotalPages", String.valueOf((total + per - 1) / per));
        return r;
    }

    // ---- posts, home, categories ----------------------------------------------------------------------------------

    private static final Comparator<JsonObject> NEWEST =
            Comparator.comparing((JsonObject p) -> str(p, "date")).thenComparing(SiteServer::id).reversed();

    private String authorName(JsonObject post) {
        JsonObject u = byId(users, post.get("author").getAsInt());
        return u == null ? "Unknown" : str(u, "display_name");
    }

    private long commentCount(JsonObject post) { return comments.stream().filter(c -> num(c, "post", 0) == id(post)).count(); }

    private List<JsonObject> postsIn(int category) {
        return posts.stream().filter(p -> idArray(p, "categories").contains(category)).sorted(NEWEST).collect(Collectors.toList());
    }

    private List<JsonObject> filterPosts(Map<String, String> q) {
        Set<Integer> cats = ids(q, "categories");
        Set<Integer> tags = ids(q, "tags"), authors = ids(q, "author");
        String search = q.get("search"), slug = q.get("slug");
        // Search here looks only at title and content, while WordPress also searches the excerpt.
        Predicate<JsonObject> keep = p -> (cats == null || anyOf(idArray(p, "categories"), cats))
                && (tags == null || anyOf(idArray(p, "tags"), tags))
                && (authors == null || authors.contains(p.get("author").getAsInt()))
                && (blank(slug) || slug.equals(str(p, "slug")))
                && (blank(search) || contains(str(p, "title"), search) || contains(str(p, "content"), search));
        return posts.stream().filter(keep).sorted(NEWEST).collect(Collectors.toList());
    }

    private JsonElement listPost(JsonObject p) {
        return obj("id", p.get("id"), "title", p.get("title"), "featured_img", orNull(p, "featured_img_url"),
                "date", p.get("date"), "author_name", authorName(p), "comment_count", commentCount(p));
    }

    private JsonElement fullPost(JsonObject p) {
        JsonArray cats = p.has("categories") ? p.getAsJsonArray("categories").deepCopy() : new JsonArray(), details = new JsonArray();
        for (JsonElement id : cats) {
            JsonObject c = byId(categories, id.getAsInt());
            if (c != null) details.add(obj("id", c.get("id"), "name", c.get("name")));
        }
        return obj("id", p.get("id"), "date", p.get("date"), "slug", p.get("slug"), "link", site + "/" + str(p, "slug") + "/",
                "title", obj("rendered", str(p, "title")), "content", obj("rendered", str(p, "content")),
                "author", p.get("author"), "author_name", authorName(p), "categories", cats,
                "tags", p.has("tags") ? p.get("tags").deepCopy() : new JsonArray(), "categories_details", details,
                "comment_count", commentCount(p), "featured_img_url", orNull(p, "featured_img_url"));
    }

    private Resp home() {
        JsonArray out = new JsonArray();
        for (JsonObject c : categories) {
            if (!c.has("home") || !c.get("home").getAsBoolean()) continue;
            JsonArray list = new JsonArray();
            postsIn(id(c)).stream().limit(5).forEach(p -> list.add(listPost(p)));
            out.add(obj("title", c.get("name"), "category_id", id(c), "posts", list));
        }
        return json(200, out);
    }

    private JsonElement category(JsonObject c) {
        return obj("id", c.get("id"), "name", c.get("name"), "count", postsIn(id(c)).size(),
                "parent", num(c, "parent", 0), "image", orNull(c, "image"));
    }

    private Resp categories(Map<String, String> q) {
        Set<Integer> exclude = ids(q, "exclude");
        String search = q.get("search");
        int parent = blank(q.get("parent")) ? -1 : intParam(q, "parent", 0, 0, Integer.MAX_VALUE);
        List<JsonObject> list = categories.stream()
                .filter(c -> parent < 0 || num(c, "parent", 0) == parent)
                .filter(c -> exclude == null || !exclude.contains(id(c)))
                .filter(c -> blank(search) || contains(str(c, "name"), search))
                .sorted(Comparator.comparing((JsonObject c) -> -postsIn(id(c)).size()).thenComparing(c -> str(c, "name")))
                .collect(Collectors.toList());
        return paged(list, q, this::category);
    }

    // ---- comments -------------------------------------------------------------------------------------------------

    private JsonElement comment(JsonObject c) {
        // Every comment gets this one avatar URL for all sizes, where WordPress builds Gravatar
        // URLs from the author's email.
        String avatar = site + "/img/avatar.png";
        return obj("id", c.get("id"), "post", num(c, "post", 0), "parent", num(c, "parent", 0),
                "author_name", c.get("author_name"), "date", c.get("date"), "content", obj("rendered", str(c, "content")),
                "author_avatar_urls", obj("24", avatar, "48", avatar, "96", avatar),
                "child_comment_count", comments.stream().filter(x -> num(x, "parent", 0) == id(c)).count());
    }

    private Resp comments(Map<String, String> q) {
        Set<Integer> postIds = ids(q, "post"), parents = ids(q, "parent");
        List<JsonObject> list = comments.stream()
                .filter(c -> postIds == null || postIds.contains(num(c, "post", 0)))
                .filter(c -> parents == null || parents.contains(num(c, "parent", 0)))
                .sorted(Comparator.comparing((JsonObject c) -> str(c, "date")).thenComparing(SiteServer::id))
                .collect(Collectors.toList());
        return paged(list, q, this::comment);
    }

    /** Request body as a flat object: JSON, or form-urlencoded fields. Throws JsonParseException on bad JSON. */
    private static JsonObject fields(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            if (!e.isJsonObject()) throw new JsonParseException("not an object");
            return e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        form(text).forEach(o::addProperty);
        return o;
    }

    /** User of the request's Bearer token; null without the header; bad[0] is set for an unknown token. */
    private JsonObject bearer(HttpExchange ex, boolean[] bad) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return null;
        JsonObject u = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? tokens.get(auth.substring(7).trim()) : null;
        bad[0] = u == null;
        return u;
    }

    private Resp addComment(HttpExchange ex, byte[] body) {
        boolean[] bad = {false};
        JsonObject user = bearer(ex, bad), in;
        // Requests without a token may still post, using author_name and author_email from the
        // body; WordPress core rejects REST comments without a logged-in user (401
        // rest_comment_login_required) unless a filter allows anonymous ones.
        if (bad[0]) return error(401, "rest_not_logged_in", "Invalid token.");
        try {
            in = fields(ex, body);
        } catch (JsonParseException e) {
            return error(400, "rest_invalid_json", "Invalid JSON body passed.");
        }
        int postId = num(in, "post", 0), parent = num(in, "parent", 0);
        if (byId(posts, postId) == null) return error(404, "rest_post_invalid_id", "Invalid post ID.");
        String name = user != null ? str(user, "display_name") : str(in, "author_name");
        String email = user != null ? str(user, "email") : str(in, "author_email"), content = str(in, "content");
        if (blank(name) || blank(email)) {
            return error(400, "rest_comment_author_data_required", "Creating a comment requires valid author name and email values.");
        }
        if (blank(content)) return error(400, "rest_comment_content_invalid", "Invalid comment content.");
        JsonObject parentComment = parent == 0 ? null : byId(comments, parent);
        if (parent != 0 && (parentComment == null || num(parentComment, "post", 0) != postId)) {
            return error(400, "rest_comment_invalid_parent", "Invalid comment parent.");
        }
        JsonObject c = obj("id", nextCommentId++, "post", postId, "parent", parent, "author_name", name.trim(),
                "author_email", email.trim(), "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                "content", "<p>" + esc(content.trim()).replace("\n", "<br />\n") + "</p>");
        comments.add(c);
        return json(201, comment(c));
    }

    // ---- login and media ------------------------------------------------------------------------------------------

    private static Resp jwtError(String code, String message) {
        return json(403, obj("code", "[jwt_auth] " + code, "message", message, "data", obj("status", 403)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Resp login(HttpExchange ex, byte[] body) {
        JsonObject in;
        try {
            in = fields(ex, body);
        } catch (JsonParseException e) {
            in = new JsonObject();
        }
        String username = str(in, "username"), password = str(in, "password");
        if (blank(username)) return jwtError("empty_username", "The username field is empty.");
        if (password == null || password.isEmpty()) return jwtError("empty_password", "The password field is empty.");
        JsonObject user = users.stream().filter(u -> username.trim().equalsIgnoreCase(str(u, "username"))
                || username.trim().equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
        if (user == null) return jwtError("invalid_username", "Unknown username.");
        if (!sha256(password).equalsIgnoreCase(str(user, "password_sha256"))) {
            return jwtError("incorrect_password", "The password you entered for the username " + username + " is incorrect.");
        }
        // The token is random hex kept only in this server's memory and never expires, unlike the
        // JWT Authentication plugin, which issues a signed JWT with an expiry time.
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        String token = hex(raw);
        tokens.put(token, user);
        return json(200, obj("token", token, "user_email", user.get("email"),
                "user_nicename", str(user, "username").toLowerCase(Locale.ROOT), "user_display_name", user.get("display_name")));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The multipart part named "file" as {filename, content type or null, bytes}; null when absent. */
    private static Object[] filePart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return null;
        byte[] delim = ("\r\n--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0); // first delimiter has no CRLF
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return null; // closing delimiter
            int headEnd = indexOf(body, crlf2, start), next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            if (name.find() && name.group(1).equals("file")) {
                Matcher fn = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)").matcher(head);
                return new Object[] {fn.find() ? fn.group(1) : "", ct.find() ? ct.group(1).trim() : null,
                        Arrays.copyOfRange(body, headEnd + 4, next)};
            }
            pos = next + 2;
        }
        return null;
    }

    private Resp upload(HttpExchange ex, byte[] body) {
        boolean[] bad = {false};
        JsonObject user = bearer(ex, bad);
        if (bad[0]) return error(401, "rest_not_logged_in", "Invalid token.");
        if (user == null) return error(401, "rest_not_logged_in", "You are not currently logged in.");
        // Only a multipart part named "file" is read; WordPress also accepts the raw file as the
        // body with a Content-Disposition header.
        Object[] part = filePart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        if (part == null) return error(400, "rest_upload_no_data", "No data supplied.");
        String fileName = ((String) part[0]).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "-");
        if (fileName.matches("\\.*")) fileName = "upload.bin";
        String mime = (String) part[1];
        if (mime == null || mime.equals("application/octet-stream")) {
            mime = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(fileName), "application/octet-stream");
        }
        int id = nextMediaId++;
        // The stored name is prefixed with the media id, whereas WordPress keeps the sanitized
        // file name and adds a numeric suffix only when the name is already taken.
        String stored = id + "-" + fileName;
        uploads.put(stored, new Object[] {mime, part[2]});
        return json(201, obj("id", id, "source_url", site + "/wp-content/uploads/" + stored,
                "media_type", mime.startsWith("image/") ? "image" : "file", "mime_type", mime));
    }

    // ---- YouTube --------------------------------------------------------------------------------------------------

    private static Resp ytError(String message) { return json(400, obj("error", obj("code", 400, "message", message))); }

    private static JsonObject thumbnails(String url) {
        return obj("default", obj("url", url, "width", 120, "height", 90), "medium", obj("url", url, "width", 320, "height", 180),
                "high", obj("url", url, "width", 480, "height", 360));
    }

    private Resp youtube(Map<String, String> q, boolean lists) {
        // A missing key gives 400 here; the YouTube Data API answers 403 for a request without a
        // valid API key, and its error object also carries an errors array and a status.
        if (blank(q.get("key"))) return ytError("API key missing");
        String filter = q.get(lists ? "channelId" : "playlistId");
        if (blank(filter)) return ytError("No filter selected. Expected " + (lists ? "channelId." : "playlistId."));
        int max;
        try {
            // The default page size here is 10, while the YouTube Data API defaults maxResults to
            // 5.
            max = intParam(q, "maxResults", 10, 0, 50);
        } catch (BadParam e) {
            return ytError("Invalid value for maxResults.");
        }
        List<JsonObject> all = (lists ? playlists : videos).stream()
                .filter(o -> filter.equals(str(o, lists ? "channel_id" : "playlist_id"))).collect(Collectors.toList());
        String token = q.get("pageToken");
        // Page tokens here are "off" followed by the item offset, while the real API hands out
        // opaque tokens that clients cannot build themselves.
        if (!blank(token) && !token.matches("off\\d{1,6}")) return ytError("Invalid page token.");
        int from = blank(token) ? 0 : Integer.parseInt(token.substring(3));
        JsonObject out = obj("kind", lists ? "youtube#playlistListResponse" : "youtube#playlistItemListResponse");
        if (from + max < all.size()) out.addProperty("nextPageToken", "off" + (from + max));
        if (from > 0) out.addProperty("prevPageToken", "off" + Math.max(0, from - max));
        out.add("pageInfo", obj("totalResults", all.size(), "resultsPerPage", max));
        boolean details = String.valueOf(q.get("part")).contains("contentDetails");
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + max); i++) {
            JsonObject src = all.get(i);
            // The description is always empty and all three thumbnail sizes share one URL, unlike
            // the real API, which gives the playlist or video description and a separate image per
            // size.
            JsonObject sn = obj("title", src.get("title"), "description", "", "thumbnails", thumbnails(str(src, "thumbnail")));
            JsonObject cd;
            if (lists) {
                sn.add("channelId", src.get("channel_id"));
                cd = obj("itemCount", videos.stream().filter(v -> src.get("id").equals(v.get("playlist_id"))).count());
            } else {
                sn.add("playlistId", src.get("playlist_id"));
                sn.addProperty("position", i);
                sn.add("resourceId", obj("kind", "youtube#video", "videoId", src.get("video_id")));
                cd = obj("videoId", src.get("video_id"));
            }
            JsonObject item = obj("kind", lists ? "youtube#playlist" : "youtube#playlistItem", "id", src.get("id"), "snippet", sn);
            if (details) item.add("contentDetails", cd);
            items.add(item);
        }
        out.add("items", items);
        return json(200, out);
    }

    // ---- HTML pages and images ------------------------------------------------------------------------------------

    private Resp embed(String videoId) {
        String title = videos.stream().filter(v -> videoId.equals(str(v, "video_id"))).map(v -> str(v, "title"))
                .findFirst().orElse("Video " + videoId);
        return html(200, "<!DOCTYPE html><html><head><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1><p>Stand-in player for video <code>" + esc(videoId) + "</code>.</p></body></html>");
    }

    private Resp postPage(JsonObject p) {
        return html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(p, "title"))
                + "</title></head><body><h1>" + esc(str(p, "title")) + "</h1>" + str(p, "content") + "</body></html>");
    }

    private Resp page(String slug) {
        Path f = data.resolve("pages").resolve(slug + ".html");
        try {
            return slug.matches("[A-Za-z0-9_-]+") && Files.isRegularFile(f) ? html(200, text(f)) : html(404, NOT_FOUND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Resp image(String name) {
        Path f = data.resolve("img").resolve(name);
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !Files.isRegularFile(f)) return html(404, NOT_FOUND);
        try {
            String type = URLConnection.guessContentTypeFromName(name);
            return new Resp(200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
