// Stand-in for the gym API server that the app calls over HTTPS (it cannot be reached from here); see the class comment.
package standin.api;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the gym API server that ApiConstants.miGymApiBaseUrl names (api.fitness-platform.example,
 * api-test.fitness-platform.example, api.fitapp.example, api-test.fitapp.example; path v2.5/), which can't
 * be reached from here. A small HTTPS server on 127.0.0.1:443 (an SSLServerSocket, see serve) that keeps its
 * state in memory, seeded from seed.json beside this file (one chain, its gyms, weekly class templates that
 * become classes over the 14 days from today, members, packages, pages, notifications...), and computes
 * every answer from the request and that state: login hands out a token, booking takes a spot, cancel gives
 * it back, and so on.
 * Successful answers are flat JSON objects; answers whose status word the app reads (SUCCESS,
 * PAYMENT_REQUIRED, PACKAGE_REQUIRED, NOT_FOUND) come as {"result": {...}} so APIManager keeps that word;
 * errors are {"error": {"code": ..., "message": {"en": ...}}} with the codes of APIErrorUtil.
 * <p>
 * Settings, not code, lead the app here: -Djdk.net.hosts.file=stubs/standin/api/hosts maps the four host
 * names to 127.0.0.1, and start() installs the HTTPS client socket factory of an SSLContext that trusts
 * exactly the certificate of standin.p12. That keystore (store and key password "standin") was made once
 * with:
 * <pre>
 * keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 14610
 *   -dname "CN=api.fitness-platform.example, O=API stand-in"
 *   -ext "SAN=dns:api.fitness-platform.example,dns:api-test.fitness-platform.example,dns:api.fitapp.example,dns:api-test.fitapp.example"
 *   -keystore standin.p12 -storetype PKCS12 -storepass standin -keypass standin
 * </pre>
 * The files are read from -Dstandin.api.dir, else from the folder of the hosts file, else from
 * stubs/standin/api under the working directory.
 */
public final class ApiStandIn {

    private static final String PASSWORD = "standin";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int DAYS = 14;
    private static final Set<String> GYM_SCOPED = Set.of("location/schedule", "home_screen", "gym/home_screen_images",
            "gym/announcements", "events/categories", "reset", "login", "pages_by_gym", "gym/pages/categories",
            "gym/bookable_services", "gym/contacts", "membercard/jwt");
    private static final Set<String> GYM_INTERNAL = Set.of("features", "forgot_password_url", "recover_username_url", "active");
    private static final Pattern NOTIFICATIONS = Pattern.compile("gyms/([^/]+)/notifications");
    private static final Object STATE = new Object();

    private static SSLServerSocket server;
    private static SSLSocketFactory previousFactory;
    private static JSONObject seed;
    private static JSONObject chain;
    private static final Map<String, JSONObject> gyms = new LinkedHashMap<>();
    private static final Map<String, JSONObject> members = new LinkedHashMap<>();
    private static final Map<String, Occurrence> events = new LinkedHashMap<>();
    private static final Map<String, String[]> sessions = new HashMap<>();

    private ApiStandIn() {
    }

    /** One class on one day, with who holds its spots and who waits for one. */
    private static final class Occurrence {
        final String id;
        final JSONObject cls;
        final LocalDateTime start;
        final LocalDateTime end;
        final List<String> booked = new ArrayList<>();
        final List<String> waitlist = new ArrayList<>();
        /** Member package entry that paid for a member's spot or waitlist place. */
        final Map<String, JSONObject> paidWith = new HashMap<>();

        Occurrence(JSONObject cls, LocalDateTime start) throws JSONException {
            this.cls = cls;
            this.start = start;
            this.end = start.plusMinutes(cls.getInt("minutes"));
            this.id = cls.getString("id") + start.format(DateTimeFormatter.ofPattern("yyMMdd"));
        }

        String gymId() {
            return cls.optString("gym_id");
        }

        String title() {
            return cls.optString("title");
        }

        int free() {
            return cls.optInt("slots") - booked.size();
        }

        LocalDateTime opens() {
            return start.minusDays(cls.optInt("open_days_before", 7));
        }

        LocalDateTime closes() {
            return start.minusMinutes(cls.optInt("close_minutes_before"));
        }

        LocalDateTime cancelBy() {
            return start.minusMinutes(cls.optInt("cancel_minutes_before"));
        }
    }

    private record Reply(int status, JSONObject body) {
    }

    /**
     * Loads the seed, binds 127.0.0.1:443 and makes HttpsURLConnection trust the stand-in's certificate.
     * Does nothing when already started.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Path dir = folder();
        try {
            synchronized (STATE) {
                seed = new JSONObject(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
                load();
            }
            SSLContext ssl = sslContext(dir.resolve("standin.p12"));
            SSLServerSocket socket = (SSLServerSocket) ssl.getServerSocketFactory()
                    .createServerSocket(443, 50, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(() -> accept(socket), "api-stand-in");
            acceptor.setDaemon(true);
            acceptor.start();
            previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            server = socket;
        } catch (JSONException | GeneralSecurityException e) {
            throw new IOException("API stand-in could not start: " + e, e);
        }
    }

    /** Stops the server, restores the previous client socket factory and drops all state. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException e) {
            // the socket is gone either way
        }
        server = null;
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        synchronized (STATE) {
            gyms.clear();
            members.clear();
            events.clear();
            sessions.clear();
        }
    }

    private static Path folder() {
        String dir = System.getProperty("standin.api.dir");
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (dir == null && hosts != null) {
            dir = new File(hosts).getAbsoluteFile().getParent();
        }
        return Paths.get(dir != null ? dir : "stubs/standin/api");
    }

    private static SSLContext sslContext(Path keystore) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASSWORD.toCharArray());
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trustManagers.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return ssl;
    }

    /** Builds the state from the seed: gyms, members, and the classes of the coming days with their bookings. */
    private static void load() throws JSONException {
        chain = seed.getJSONObject("chain");
        for (JSONObject gym : objects(seed.getJSONArray("gyms"))) {
            gyms.put(gym.getString("gym_id"), gym);
        }
        for (JSONObject member : objects(seed.getJSONArray("members"))) {
            members.put(member.getString("username").toLowerCase(Locale.ROOT), member);
        }
        LocalDate today = LocalDate.now();
        for (int day = 0; day < DAYS; day++) {
            LocalDate date = today.plusDays(day);
            for (JSONObject cls : objects(seed.getJSONArray("classes"))) {
                String days = cls.getString("days");
                if (days.equals("daily") || days.contains(date.getDayOfWeek().name().substring(0, 3))) {
                    Occurrence occurrence = new Occurrence(cls, date.atTime(LocalTime.parse(cls.getString("time"))));
                    events.put(occurrence.id, occurrence);
                }
            }
        }
        LocalDateTime now = LocalDateTime.now();
        List<Occurrence> ordered = sorted();
        for (JSONObject booking : objects(seed.getJSONArray("bookings"))) {
            List<Occurrence> upcoming = new ArrayList<>();
            for (Occurrence occurrence : ordered) {
                if (occurrence.cls.getString("id").equals(booking.getString("class")) && occurrence.start.isAfter(now)) {
                    upcoming.add(occurrence);
                }
            }
            Occurrence occurrence = upcoming.get(booking.getInt("occurrence"));
            occurrence.booked.addAll(strings(booking.optJSONArray("booked")));
            occurrence.waitlist.addAll(strings(booking.optJSONArray("waitlist")));
        }
    }

    private static void accept(SSLServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                Thread request = new Thread(() -> serve(connection), "api-stand-in-request");
                request.setDaemon(true);
                request.start();
            } catch (IOException e) {
                // closed by stop(), or one failed accept
            }
        }
    }

    /**
     * Answers one request per connection. The request line is read as sent: the app puts values into the
     * query verbatim, so the request target may hold raw spaces, and it runs from the first space to the
     * last one (before the HTTP version). That is also why this is a plain socket server: the JDK's
     * HttpsServer cuts the target at the first space and drops the rest.
     */
    private static void serve(Socket connection) {
        try (Socket socket = connection) {
            socket.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = line(in);
            int length = 0;
            for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            String form = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            int first = requestLine == null ? -1 : requestLine.indexOf(' ');
            if (first < 0) {
                return;
            }
            int last = requestLine.lastIndexOf(' ');
            String target = last > first ? requestLine.substring(first + 1, last) : requestLine.substring(first + 1);
            int mark = target.indexOf('?');
            String path = (mark < 0 ? target : target.substring(0, mark)).replaceFirst("^(https?://[^/]*)?/*(v[0-9.]+/)?", "")
                    .replaceAll("/+$", "");
            Reply reply;
            try {
                synchronized (STATE) {
                    reply = route(requestLine.substring(0, first).toUpperCase(Locale.ROOT), path,
                            query(mark < 0 ? "" : target.substring(mark + 1)), query(form));
                }
            } catch (Exception e) {
                reply = error(500, "500", "Internal server error: " + e);
            }
            byte[] body = reply.body().toString().getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + reply.status() + (reply.status() < 400 ? " OK" : " Error")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
                    + "\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no HTTP; nothing to answer
        }
    }

    /** One CRLF- or LF-ended line as UTF-8, null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            bytes.write(b);
        }
        if (b == -1 && bytes.size() == 0) {
            return null;
        }
        return bytes.toString(StandardCharsets.UTF_8).replaceAll("\r$", "");
    }

    /** Values are URL-decoded where they are valid escapes and kept as sent otherwise; a key may repeat. */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq)).trim();
            if (!key.isEmpty()) {
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(part.substring(eq + 1)).trim());
            }
        }
        return query;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /** q is the query; form is the form body, which only login reads (its username and password). */
    private static Reply route(String method, String path, Map<String, List<String>> q, Map<String, List<String>> form)
            throws JSONException {
        if (!chain.optBoolean("active", true)) {
            return error(403, "mg_inactive_chain", chain.optString("name") + " is no longer available in the app.");
        }
        Matcher notifications = NOTIFICATIONS.matcher(path);
        String gymId = notifications.matches() ? notifications.group(1) : !p(q, "gym_id").isEmpty() ? p(q, "gym_id") : p(q, "club_id");
        JSONObject gym = gyms.get(gymId);
        if (gym == null && (GYM_SCOPED.contains(path) || notifications.matches())) {
            return error(400, "mg_not_found", "Unknown location: " + gymId);
        }
        if (gym != null && !gym.optBoolean("active", true)) {
            return error(403, "mg_inactive_gym", gym.optString("full_name") + " is no longer available in the app.");
        }
        if (notifications.matches()) {
            return notifications(gymId, q);
        }
        switch (path) {
            case "chain_gyms":
                return chainGyms(q);
            case "chain_features":
                return !chainMatches(q) ? unknownChain(q) : ok(200, new JSONObject().put("chain_features", chain.getJSONObject("features")));
            case "location/schedule":
                return ok(200, new JSONObject().put("chain_features", gym.getJSONObject("features")));
            case "home_screen":
                return homeTiles(gymId);
            case "gym/home_screen_images":
                return homeScreenImages(gymId);
            case "gym/announcements":
                return announcements(gymId);
            case "events":
                return events(q);
            case "events/categories":
                return categories(gymId);
            case "event":
                return event(q, gymId);
            case "booking":
                return booking(method, q, gymId);
            case "bookings":
                return bookings(q, gymId);
            case "waitlist":
                return waitlist(method, q, gymId);
            case "packages":
                return packages(q, gymId);
            case "login":
                return login(form, gymId);
            case "logout":
                return sessions.remove(p(q, "auth_token")) == null ? invalidToken()
                        : ok(200, new JSONObject().put("status_message", "You have been logged out."));
            case "reset":
                return ok(200, new JSONObject().put("forgot_password_url", gym.optString("forgot_password_url"))
                        .put("recover_username_url", gym.optString("recover_username_url")));
            case "member":
                return member(q);
            case "barcode":
                return registerBarcode(q);
            case "pages":
                return pages(q);
            case "pages_by_gym":
                return pagesByGym(q, gymId);
            case "gym/pages/categories":
                return newsCategories(gymId);
            case "gym/bookable_services":
                return ok(200, new JSONObject().put("bookable_services", forGym(seed.getJSONArray("bookable_services"), gymId)));
            case "gym/contacts":
                return result(200, gymJson(gym));
            case "membercard/jwt":
                return memberCardJwt(q, gymId);
            default:
                break;
        }
        return error(404, "404", "Service Not Implemented");
    }

    // ---- chain and gyms

    private static Reply chainGyms(Map<String, List<String>> q) throws JSONException {
        if (!chainMatches(q)) {
            return unknownChain(q);
        }
        String search = normal(p(q, "search"));
        Double lat = number(p(q, "lat"));
        Double lon = number(p(q, "lon"));
        boolean located = lat != null && lon != null && (lat != 0 || lon != 0);
        String unit = p(q, "unit_of_measure").toLowerCase(Locale.ROOT);
        boolean miles = unit.startsWith("mi") || unit.contains("imperial");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject gym : gyms.values()) {
            String text = normal(gym.optString("full_name") + gym.optString("short_name") + gym.optString("address")
                    + gym.optString("city") + gym.optString("state") + gym.optString("zip"));
            if (gym.optBoolean("active", true) && text.contains(search)) {
                double distance = located ? distance(lat, lon, gym.getDouble("latitude"), gym.getDouble("longitude"), miles) : 0;
                list.add(gymJson(gym).put("distance", Math.round(distance * 100) / 100.0));
            }
        }
        if (located) {
            list.sort(Comparator.comparingDouble(gym -> gym.optDouble("distance")));
        }
        return ok(200, new JSONObject().put("chain_id", chain.getString("id")).put("chain_name", chain.getString("name"))
                .put("gyms", new JSONArray(list)));
    }

    private static JSONObject gymJson(JSONObject gym) throws JSONException {
        JSONObject json = new JSONObject();
        for (Iterator<String> keys = gym.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!GYM_INTERNAL.contains(key)) {
                json.put(key, gym.get(key));
            }
        }
        return json.put("chain_id", chain.getString("id"));
    }

    /** The app sends the chain name verbatim or with its spaces stripped; both match, in any case. */
    private static boolean chainMatches(Map<String, List<String>> q) {
        return normal(p(q, "chain_name")).equals(normal(chain.optString("name")));
    }

    private static Reply unknownChain(Map<String, List<String>> q) throws JSONException {
        return error(400, "mg_not_found", "Unknown chain: " + p(q, "chain_name"));
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2, boolean miles) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * (miles ? 3958.8 : 6371.0);
    }

    // ---- home screen content

    private static Reply homeTiles(String gymId) throws JSONException {
        JSONObject home = seed.getJSONObject("home_screen");
        JSONArray tiles = new JSONArray();
        for (JSONObject tile : objects(home.getJSONArray("tiles"))) {
            tiles.put(copy(tile).put("gym_id", gymId).put("chain_id", chain.getString("id"))
                    .put("background_image", home.optString("background_image"))
                    .put("main_homescreen_background_color", home.optString("main_homescreen_background_color"))
                    .put("columns_count", home.optString("columns_count")));
        }
        return ok(200, new JSONObject().put("home_tiles", tiles));
    }

    /** Chain-wide images carry the chain id as gym_id, which the app's image query also matches. */
    private static Reply homeScreenImages(String gymId) throws JSONException {
        JSONArray images = new JSONArray();
        for (JSONObject image : objects(forGym(seed.getJSONArray("home_screen_images"), gymId))) {
            String owner = image.optString("gym_id");
            images.put(new JSONObject().put("id", image.getInt("id"))
                    .put("gym_id", owner.isEmpty() ? chain.getString("id") : owner).put("chain_id", chain.getString("id"))
                    .put("url", image.optString("url")).put("caption", image.optString("caption"))
                    .put("width", image.optInt("width")).put("height", image.optInt("height"))
                    .put("valid_from", day(image, "from_day", false)).put("valid_to", day(image, "to_day", true)));
        }
        return ok(200, new JSONObject().put("home_screen_images", images));
    }

    private static Reply announcements(String gymId) throws JSONException {
        List<JSONObject> list = objects(forGym(seed.getJSONArray("announcements"), gymId));
        list.sort(Comparator.comparingInt(announcement -> announcement.optInt("position")));
        JSONArray announcements = new JSONArray();
        for (JSONObject a : list) {
            announcements.put(new JSONObject().put("id", a.getInt("id")).put("gym_id", gymId).put("chain_id", chain.getString("id"))
                    .put("text", a.optString("text")).put("url", a.optString("url")).put("target", a.optString("target"))
                    .put("social_share_url", a.optString("social_share_url")).put("position", a.optInt("position"))
                    .put("start_date", day(a, "from_day", false)).put("end_date", day(a, "to_day", true)));
        }
        return ok(200, new JSONObject().put("announcements", announcements));
    }

    private static Reply notifications(String gymId, Map<String, List<String>> q) throws JSONException {
        LocalDateTime from = date(p(q, "start_date"), LocalDate.MIN).atStartOfDay();
        LocalDateTime to = date(p(q, "end_date"), LocalDate.MAX.minusDays(1)).plusDays(1).atStartOfDay();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : objects(forGym(seed.getJSONArray("notifications"), gymId))) {
            LocalDateTime sent = LocalDate.now().plusDays(n.getInt("day")).atTime(LocalTime.parse(n.getString("time")));
            if (!sent.isBefore(from) && sent.isBefore(to)) {
                list.add(new JSONObject().put("id", n.getInt("id")).put("gym_id", gymId).put("chain_id", chain.getString("id"))
                        .put("title", n.optString("title")).put("message", n.optString("message"))
                        .put("date", sent.format(DATE_TIME)).put("page_id", n.optInt("page_id")));
            }
        }
        list.sort(Comparator.comparing((JSONObject n) -> n.optString("date")).reversed());
        return ok(200, new JSONObject().put("notifications", new JSONArray(list)));
    }

    // ---- classes

    private static Reply events(Map<String, List<String>> q) throws JSONException {
        Map<String, String> userByGym = new LinkedHashMap<>();
        for (String token : q.getOrDefault("auth_token", List.of())) {
            String[] session = sessions.get(token);
            if (session == null) {
                return invalidToken();
            }
            userByGym.put(session[1], session[0]);
        }
        for (String gymId : q.getOrDefault("gym_id", List.of())) {
            if (!gyms.containsKey(gymId)) {
                return error(400, "mg_not_found", "Unknown location: " + gymId);
            }
            userByGym.putIfAbsent(gymId, null);
        }
        if (userByGym.isEmpty()) {
            return error(400, "mg_missing_parameter", "A gym_id or an auth_token is required.");
        }
        JSONArray list = new JSONArray();
        for (Occurrence occurrence : sorted()) {
            if (userByGym.containsKey(occurrence.gymId())) {
                list.put(eventJson(occurrence, userByGym.get(occurrence.gymId())));
            }
        }
        return ok(200, new JSONObject().put("events", list));
    }

    private static Reply categories(String gymId) throws JSONException {
        Map<String, Set<String>> categories = new LinkedHashMap<>();
        for (JSONObject cls : objects(seed.getJSONArray("classes"))) {
            if (cls.getString("gym_id").equals(gymId)) {
                categories.computeIfAbsent(cls.getString("category"), c -> new LinkedHashSet<>()).add(cls.optString("subcategory"));
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Set<String>> category : categories.entrySet()) {
            list.put(new JSONObject().put("category", category.getKey()).put("subcategories", new JSONArray(category.getValue())));
        }
        return ok(200, new JSONObject().put("gym_id", gymId).put("categories", list));
    }

    private static Reply event(Map<String, List<String>> q, String gymId) throws JSONException {
        String user = null;
        if (!p(q, "auth_token").isEmpty()) {
            String[] session = sessions.get(p(q, "auth_token"));
            if (session == null) {
                return invalidToken();
            }
            user = session[0];
        }
        Occurrence occurrence = occurrence(q, gymId);
        return occurrence == null ? notFound() : ok(200, eventJson(occurrence, user));
    }

    /** The class as the member (or, for null, anyone) sees it now. */
    private static JSONObject eventJson(Occurrence o, String user) throws JSONException {
        JSONObject gym = gyms.get(o.gymId());
        JSONObject instructor = seed.getJSONObject("instructors").optJSONObject(o.cls.optString("instructor"));
        LocalDateTime now = LocalDateTime.now();
        return new JSONObject().put("event_id", o.id).put("gym_id", o.gymId())
                .put("title", o.title()).put("class_name", o.title())
                .put("category", o.cls.optString("category")).put("subcategory", o.cls.optString("subcategory"))
                .put("start_date", o.start.format(DATE_TIME)).put("end_date", o.end.format(DATE_TIME))
                .put("bookable_start_date", o.opens().format(DATE_TIME)).put("bookable_end_date", o.closes().format(DATE_TIME))
                .put("cancellable_end_date", o.cancelBy().format(DATE_TIME))
                .put("bookable", !now.isBefore(o.opens()) && now.isBefore(o.closes())).put("cancellable", now.isBefore(o.cancelBy()))
                .put("slots_total", o.cls.optInt("slots")).put("slots_available", Math.max(o.free(), 0))
                .put("event_booking_status", status(o, user))
                .put("waitlist_position", user == null ? 0 : o.waitlist.indexOf(user) + 1).put("waitlist_size", o.waitlist.size())
                .put("price", o.cls.optDouble("price", 0)).put("resource_name", o.cls.optString("resource_name"))
                .put("event_description", o.cls.optString("description"))
                .put("instructor", instructor == null ? new JSONObject().put("name", "") : instructor)
                .put("location_full_name", gym.optString("full_name")).put("location_short_name", gym.optString("short_name"))
                .put("timezone_short", gym.optString("timezone_short")).put("reserve_url", o.cls.optString("reserve_url"))
                .put("more_info_url", o.cls.optString("more_info_url")).put("zoom_join_url", o.cls.optString("zoom_join_url"));
    }

    private static String status(Occurrence o, String user) {
        LocalDateTime now = LocalDateTime.now();
        if (user != null && o.booked.contains(user)) {
            return "BOOKED";
        } else if (user != null && o.waitlist.contains(user)) {
            return "WAITLISTED";
        } else if (now.isBefore(o.opens()) || !now.isBefore(o.closes())) {
            return "UNBOOKABLE";
        } else if (o.free() <= 0) {
            return o.cls.optBoolean("waitlist") ? "WAITLIST_AVAILABLE" : "UNBOOKABLE";
        }
        return "BOOKABLE";
    }

    private static Occurrence occurrence(Map<String, List<String>> q, String gymId) {
        Occurrence occurrence = events.get(p(q, "event_id"));
        return occurrence != null && (gymId.isEmpty() || occurrence.gymId().equals(gymId)) ? occurrence : null;
    }

    private static List<Occurrence> sorted() {
        List<Occurrence> list = new ArrayList<>(events.values());
        list.sort(Comparator.comparing((Occurrence o) -> o.start).thenComparing(o -> o.id));
        return list;
    }

    // ---- bookings, waitlists and packages

    private static Reply booking(String method, Map<String, List<String>> q, String gymId) throws JSONException {
        String[] session = sessions.get(p(q, "auth_token"));
        if (session == null) {
            return invalidToken();
        }
        Occurrence o = occurrence(q, gymId);
        if (o == null) {
            return notFound();
        }
        String user = session[0];
        LocalDateTime now = LocalDateTime.now();
        if (method.equals("DELETE")) {
            if (!o.booked.contains(user)) {
                return error(400, "mg_not_booked", "You are not booked into " + o.title() + ".");
            } else if (!now.isBefore(o.cancelBy())) {
                return error(403, "mg_forbidden_request", "The cancellation window for " + o.title() + " has closed.");
            }
            o.booked.remove(user);
            refund(o, user);
            if (!o.waitlist.isEmpty()) {
                o.booked.add(o.waitlist.remove(0));
            }
            return ok(200, new JSONObject().put("status_message", "Your booking for " + o.title() + " has been cancelled.")
                    .put("event_id", o.id).put("slots_available", Math.max(o.free(), 0)));
        }
        if (o.booked.contains(user)) {
            return error(409, "mg_already_booked", "You are already booked into " + o.title() + ".");
        } else if (now.isBefore(o.opens()) || !now.isBefore(o.closes())) {
            return error(403, "mg_forbidden_request", "Booking for " + o.title() + " is not open.");
        } else if (o.free() <= 0) {
            return error(409, "mg_class_full", o.title() + " is full" + (o.cls.optBoolean("waitlist") ? "; you can join the waitlist." : "."));
        }
        Reply payment = pay(o, user, p(q, "item_id"), true);
        if (payment != null) {
            return payment;
        }
        o.waitlist.remove(user);
        o.booked.add(user);
        return ok(201, new JSONObject().put("status_message", "You are booked into " + o.title() + ".")
                .put("event_id", o.id).put("slots_available", o.free()));
    }

    private static Reply waitlist(String method, Map<String, List<String>> q, String gymId) throws JSONException {
        String[] session = sessions.get(p(q, "auth_token"));
        if (session == null) {
            return invalidToken();
        }
        Occurrence o = occurrence(q, gymId);
        if (o == null) {
            return notFound();
        }
        String user = session[0];
        if (method.equals("DELETE")) {
            if (!o.waitlist.remove(user)) {
                return error(400, "mg_not_booked", "You are not on the waitlist for " + o.title() + ".");
            }
            refund(o, user);
            return ok(200, new JSONObject().put("message", "You have been removed from the waitlist for " + o.title() + ".")
                    .put("status_message", "Removed from the waitlist."));
        }
        LocalDateTime now = LocalDateTime.now();
        if (o.booked.contains(user) || o.waitlist.contains(user)) {
            return error(409, "mg_already_booked", "You are already " + (o.booked.contains(user) ? "booked into " : "on the waitlist for ") + o.title() + ".");
        } else if (!o.cls.optBoolean("waitlist")) {
            return error(403, "mg_forbidden_request", o.title() + " has no waitlist.");
        } else if (now.isBefore(o.opens()) || !now.isBefore(o.closes())) {
            return error(403, "mg_forbidden_request", "Booking for " + o.title() + " is not open.");
        } else if (o.free() > 0) {
            return error(403, "mg_forbidden_request", o.title() + " still has spots available; book it instead.");
        }
        Reply payment = pay(o, user, p(q, "item_id"), false);
        if (payment != null) {
            return payment;
        }
        o.waitlist.add(user);
        return ok(201, new JSONObject().put("message", "You are number " + o.waitlist.size() + " on the waitlist for " + o.title() + ".")
                .put("status_message", "Added to the waitlist.").put("waitlist_position", o.waitlist.size()));
    }

    private static Reply packages(Map<String, List<String>> q, String gymId) throws JSONException {
        String[] session = sessions.get(p(q, "auth_token"));
        if (session == null) {
            return invalidToken();
        }
        Occurrence o = occurrence(q, gymId);
        if (o == null) {
            return notFound();
        }
        String payment = o.cls.optString("payment", "none");
        if (payment.equals("pay")) {
            return paymentRequired(o);
        }
        JSONArray usable = payment.equals("package") ? usablePackages(session[0], o) : new JSONArray();
        return ok(200, new JSONObject().put("message", usable.length() == 0 ? "No package is needed." : "Choose the package to use.")
                .put("packages", usable));
    }

    /**
     * Settles what a class costs before a spot or waitlist place is given: null when it may go ahead (a
     * package credit is then taken), otherwise the answer to send.
     */
    private static Reply pay(Occurrence o, String user, String itemId, boolean booking) throws JSONException {
        String payment = o.cls.optString("payment", "none");
        if (payment.equals("pay")) {
            return booking ? paymentRequired(o) : error(403, "mg_payment_required", o.title() + " has to be paid for on the website.");
        } else if (!payment.equals("package")) {
            return null;
        }
        if (itemId.isEmpty()) {
            return booking ? result(200, new JSONObject().put("status_code", "PACKAGE_REQUIRED")
                    .put("status_message", o.title() + " needs a class package.").put("purchase_items", usablePackages(user, o)))
                    : error(403, "mg_package_required", "Choose a class package to join the waitlist for " + o.title() + ".");
        }
        for (JSONObject entry : objects(members.get(user).getJSONArray("packages"))) {
            JSONObject pack = catalogPackage(entry.getString("package"));
            if (entry.getString("package").equals(itemId) && usable(entry, pack, o)) {
                if (!pack.optBoolean("unlimited")) {
                    entry.put("remaining", entry.getInt("remaining") - 1);
                }
                o.paidWith.put(user, entry);
                return null;
            }
        }
        return error(403, "mg_package_required", "That package can't be used for " + o.title() + ".");
    }

    private static Reply paymentRequired(Occurrence o) throws JSONException {
        return result(402, new JSONObject().put("status_code", "PAYMENT_REQUIRED")
                .put("status_message", o.title() + " costs " + o.cls.optDouble("price", 0) + " and has to be paid for on the website."));
    }

    /** Gives back the package credit a spot or waitlist place used. */
    private static void refund(Occurrence o, String user) throws JSONException {
        JSONObject entry = o.paidWith.remove(user);
        if (entry != null && !catalogPackage(entry.getString("package")).optBoolean("unlimited")) {
            entry.put("remaining", entry.getInt("remaining") + 1);
        }
    }

    private static JSONArray usablePackages(String user, Occurrence o) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject entry : objects(members.get(user).getJSONArray("packages"))) {
            JSONObject pack = catalogPackage(entry.getString("package"));
            if (usable(entry, pack, o)) {
                boolean unlimited = pack.optBoolean("unlimited");
                list.put(new JSONObject().put("item_id", pack.getString("id")).put("item_name", pack.optString("name"))
                        .put("price", pack.optString("price")).put("unlimited", unlimited)
                        .put("item_count", unlimited ? "Unlimited" : String.valueOf(entry.getInt("remaining"))));
            }
        }
        return list;
    }

    private static boolean usable(JSONObject entry, JSONObject pack, Occurrence o) throws JSONException {
        return strings(pack.getJSONArray("categories")).contains(o.cls.optString("category"))
                && (pack.optBoolean("unlimited") || entry.getInt("remaining") > 0);
    }

    private static JSONObject catalogPackage(String id) throws JSONException {
        for (JSONObject pack : objects(seed.getJSONArray("packages"))) {
            if (pack.getString("id").equals(id)) {
                return pack;
            }
        }
        return new JSONObject().put("id", id).put("categories", new JSONArray());
    }

    private static Reply bookings(Map<String, List<String>> q, String gymId) throws JSONException {
        String[] session = sessions.get(p(q, "auth_token"));
        if (session == null) {
            return invalidToken();
        } else if (!p(q, "chain_name").isEmpty() && !chainMatches(q)) {
            return unknownChain(q);
        }
        String gym = gymId.isEmpty() ? session[1] : gymId;
        JSONArray list = new JSONArray();
        for (Occurrence o : sorted()) {
            if (o.gymId().equals(gym) && o.end.isAfter(LocalDateTime.now())
                    && (o.booked.contains(session[0]) || o.waitlist.contains(session[0]))) {
                list.put(eventJson(o, session[0]).put("gym_result_id", o.gymId()));
            }
        }
        return ok(200, new JSONObject().put("sessions", list));
    }

    // ---- members

    private static Reply login(Map<String, List<String>> q, String gymId) throws JSONException {
        JSONObject member = members.get(p(q, "username").toLowerCase(Locale.ROOT));
        if (member == null || !member.getString("password").equals(p(q, "password"))) {
            return error(401, "mg_invalid_login", "Invalid username or password");
        }
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        StringBuilder token = new StringBuilder();
        for (byte b : random) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), new String[]{member.getString("username").toLowerCase(Locale.ROOT), gymId});
        return result(200, new JSONObject().put("status_code", "SUCCESS")
                .put("status_message", "Welcome, " + member.getJSONObject("profile").optString("first_name") + ".")
                .put("auth_token", token.toString()));
    }

    private static Reply member(Map<String, List<String>> q) throws JSONException {
        String[] session = sessions.get(p(q, "auth_token"));
        return session == null ? invalidToken() : ok(200, members.get(session[0]).getJSONObject("profile"));
    }

    private static Reply registerBarcode(Map<String, List<String>> q) throws JSONException {
        if (!chainMatches(q)) {
            return unknownChain(q);
        } else if (p(q, "barcode").isEmpty() || p(q, "device").isEmpty()) {
            return error(400, "mg_missing_parameter", "A barcode and a device are required.");
        }
        return ok(201, new JSONObject().put("status_message", "Barcode registered.").put("barcode", p(q, "barcode"))
                .put("device", p(q, "device")));
    }

    /** A Save-to-Google-Pay JWT for the card, signed (HS256) with the chain's loyalty secret. */
    private static Reply memberCardJwt(Map<String, List<String>> q, String gymId) throws JSONException {
        if (p(q, "barcode").isEmpty()) {
            return error(400, "mg_missing_parameter", "A barcode is required.");
        }
        JSONObject features = chain.getJSONObject("features");
        String issuer = features.optString("android_pay_issuer_id");
        JSONObject card = new JSONObject().put("id", issuer + "." + gymId + "_" + p(q, "barcode"))
                .put("classId", issuer + "." + features.optString("android_pay_loyalty_class_id")).put("state", "active")
                .put("accountId", p(q, "account_id")).put("accountName", p(q, "account_name"))
                .put("issuerName", features.optString("android_pay_issuer_name")).put("programName", features.optString("android_pay_program_name"))
                .put("barcode", new JSONObject().put("type", features.optString("barcode_type").toLowerCase(Locale.ROOT))
                        .put("value", p(q, "barcode")).put("alternateText", p(q, "barcode_text")));
        JSONObject claims = new JSONObject().put("iss", "api.fitness-platform.example").put("aud", "google")
                .put("typ", "savetoandroidpay").put("iat", System.currentTimeMillis() / 1000).put("origins", new JSONArray())
                .put("payload", new JSONObject().put("loyaltyObjects", new JSONArray().put(card)));
        String unsigned = base64(new JSONObject().put("alg", "HS256").put("typ", "JWT").toString().getBytes(StandardCharsets.UTF_8))
                + "." + base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(chain.getString("loyalty_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return ok(200, new JSONObject().put("jwt", unsigned + "." + base64(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)))));
        } catch (GeneralSecurityException e) {
            return error(500, "500", "Internal server error: " + e);
        }
    }

    // ---- pages, categories

    /** Pages by id (page_id=1&page_id=2); without ids, the current articles (pages outside the news categories). */
    private static Reply pages(Map<String, List<String>> q) throws JSONException {
        List<String> ids = q.getOrDefault("page_id", List.of());
        LocalDate today = LocalDate.now();
        JSONArray list = new JSONArray();
        for (JSONObject page : objects(seed.getJSONArray("pages"))) {
            boolean wanted = ids.isEmpty() ? page.optInt("category_id") == 0 && shows(page, today, today)
                    : ids.contains(String.valueOf(page.getInt("id")));
            if (wanted) {
                list.put(pageJson(page));
            }
        }
        return ok(200, new JSONObject().put("pages", list));
    }

    private static Reply pagesByGym(Map<String, List<String>> q, String gymId) throws JSONException {
        String category = p(q, "category_id");
        LocalDate lower = date(p(q, "lower_start_date"), LocalDate.now());
        LocalDate upper = date(p(q, "upper_end_date"), LocalDate.now());
        JSONArray list = new JSONArray();
        for (JSONObject page : objects(forGym(seed.getJSONArray("pages"), gymId))) {
            if (page.optInt("category_id") > 0 && (category.isEmpty() || category.equals(page.optString("category_id")))
                    && shows(page, lower, upper)) {
                list.put(pageJson(page));
            }
        }
        return ok(200, new JSONObject().put("pages", list));
    }

    private static Reply newsCategories(String gymId) throws JSONException {
        List<JSONObject> list = objects(forGym(seed.getJSONArray("news_categories"), gymId));
        list.sort(Comparator.comparingInt(category -> category.optInt("position")));
        return ok(200, new JSONObject().put("categories", new JSONArray(list)));
    }

    private static JSONObject pageJson(JSONObject page) throws JSONException {
        return new JSONObject().put("id", page.getInt("id")).put("gym_id", page.optString("gym_id"))
                .put("category_id", page.optInt("category_id")).put("title", page.optString("title"))
                .put("content", page.optString("content")).put("start_date", day(page, "from_day", false))
                .put("end_date", day(page, "to_day", true));
    }

    /** True when the page is published at some time from the lower to the upper day. */
    private static boolean shows(JSONObject page, LocalDate lower, LocalDate upper) {
        LocalDate today = LocalDate.now();
        return (!page.has("from_day") || !today.plusDays(page.optInt("from_day")).isAfter(upper))
                && (!page.has("to_day") || !today.plusDays(page.optInt("to_day")).isBefore(lower));
    }

    // ---- helpers

    private static Reply ok(int status, JSONObject body) {
        return new Reply(status, body);
    }

    private static Reply result(int status, JSONObject body) throws JSONException {
        return new Reply(status, new JSONObject().put("result", body));
    }

    private static Reply error(int status, String code, String message) {
        try {
            return new Reply(status, new JSONObject().put("error",
                    new JSONObject().put("code", code).put("message", new JSONObject().put("en", message))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply invalidToken() {
        return error(401, "mg_invalid_auth_token", "Invalid username or password: your session has ended, please log in again.");
    }

    private static Reply notFound() throws JSONException {
        return result(200, new JSONObject().put("status_code", "NOT_FOUND").put("status_message", "Event not Found"));
    }

    private static String p(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static String normal(String text) {
        return text.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Reads the yyyy-MM-dd at the start of the text; the fallback when there is none. */
    private static LocalDate date(String text, LocalDate fallback) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The seed's day offset from today as a date-time (start or end of that day), "" when the seed has none. */
    private static String day(JSONObject item, String key, boolean endOfDay) {
        if (!item.has(key)) {
            return "";
        }
        LocalDate date = LocalDate.now().plusDays(item.optInt(key));
        return (endOfDay ? date.atTime(23, 59, 59) : date.atStartOfDay()).format(DATE_TIME);
    }

    /** The items of the gym and the chain-wide ones (empty gym_id). */
    private static JSONArray forGym(JSONArray items, String gymId) {
        JSONArray list = new JSONArray();
        for (JSONObject item : objects(items)) {
            if (item.optString("gym_id").isEmpty() || item.optString("gym_id").equals(gymId)) {
                list.put(item);
            }
        }
        return list;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static JSONObject copy(JSONObject object) throws JSONException {
        return new JSONObject(object.toString());
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
