/*
 * Stand-in for the carrier's server. It answers, over HTTP+JSON on the loopback address, the
 * calls that the app makes through app.api.EldApi, and was written from those calls alone.
 *
 * Data: the seed file (stubs/server/seed.json: users with passwords, accounts, vehicles, account
 * users, devices, countries, jurisdictions, timezones, DVIR vehicle components, invitations and the
 * mobile setup settings) is loaded on the first start and then kept in memory for the life of the
 * process, across stop and start. Every row that is stored or changed gets a version time; each
 * list keeps the latest one as its dateVersion, and the sync calls return the rows changed after
 * the dateVersion that the app sends.
 *
 * Access: "user/token" checks the password and hands out a token; a request that carries an
 * unknown token in "Authorization: Bearer ..." gets 401, on which the app logs in again. Errors
 * follow the app's contract: a status code plus the "error" and "errorDetail" headers.
 *
 * Start: StubServer.start(port) in-process (port 0 picks a free one; returns the base URL), or
 * from the command line: java stubserver.StubServer [port (8080)] [seed (stubs/server/seed.json)].
 * The app finds it through the "eld.server.url" system property (see app.session.ApiSession).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

public final class StubServer {

    /** The JSON date format of app.session.ApiSession. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /** How the app sends the events' dateVersion (app.ui.DateUtils.isoDateTimeFormat, UTC). */
    static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** How Retrofit sends a Date query value (Date.toString). */
    static final String DATE_TO_STRING_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";
    /** The app's User.UNIDENTIFIED_DRIVER_ID: events recorded for nobody belong to this user. */
    static final long UNIDENTIFIED_DRIVER_ID = 1L;

    /**
     * Values of an event's recordStatus: createEvent defaults to ACTIVE, and the edit calls move
     * events between these states.
     */
    static final int ACTIVE = 1, INACTIVE_CHANGED = 2, INACTIVE_CHANGE_REQUESTED = 3, INACTIVE_CHANGE_REJECTED = 4;
    /**
     * PENDING, CONFIRMED and REJECTED are a transaction's status, which confirmTransaction checks
     * and sets; TEAM_USER_EDIT is the transaction type that teamEdition writes.
     */
    static final int PENDING = 1, CONFIRMED = 2, REJECTED = 3, TEAM_USER_EDIT = 4;

    /** SyncType names of the app and the lists that hold them. */
    static final Map<String, String> SYNC_TYPES = new LinkedHashMap<>();
    static {
        // masterData looks up each filter item's name here, so an item whose name is not a key is
        // skipped and no list is returned for it.
        SYNC_TYPES.put("COUNTRY", "countries");
        SYNC_TYPES.put("JURISDICTION", "jurisdictions");
        SYNC_TYPES.put("TIMEZONE", "timezones");
        SYNC_TYPES.put("USER", "users");
        SYNC_TYPES.put("ACCOUNT", "accounts");
        SYNC_TYPES.put("VEHICLE", "vehicles");
        SYNC_TYPES.put("ACCOUNT_USER", "accountUsers");
        SYNC_TYPES.put("DEVICE", "devices");
        SYNC_TYPES.put("DVIR_VEHICLE_COMPONENT", "dvirVehicleComponents");
    }

    /**
     * A sentinel that handle compares by identity to send an empty body; a null result is
     * different and is written as the JSON literal null.
     */
    private static final Object NO_BODY = new Object();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Both references are static and kept apart: stop clears only server, so the store and its
     * data outlive a stop and are served again by the next start.
     */
    private static HttpServer server;
    private static StubServer store;

    /**
     * Lists by name; only the names created in the constructor exist, and tables.get gives null
     * for any other name.
     */
    private final Map<String, Table> tables = new HashMap<>();
    /**
     * Login tokens mapped to the user id they were issued for; nothing in this class removes an
     * entry.
     */
    private final Map<String, Long> tokens = new HashMap<>();
    /**
     * Stored photos and signatures, keyed by partition and path joined with "/", holding the data
     * string exactly as the app sent it.
     */
    private final Map<String, String> files = new HashMap<>();
    private JsonObject settings;
    /**
     * The last version stamp handed out, in epoch milliseconds; tick only ever raises it.
     */
    private long clock;

    public static void main(String[] args) throws IOException {
        // The port argument goes through Integer.parseInt, so a value that is not a number ends
        // the program before anything is started.
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Carrier server stand-in listening at " + url);
    }

    /** Starts on the loopback address; port 0 picks a free port. Returns the base URL. */
    public static String start(int port) throws IOException {
        // The seed path comes from the stub.seed system property, falling back to the same default
        // that main uses.
        return start(port, System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    public static synchronized String start(int port, String seedPath) throws IOException {
        // The seed is read only once per process; a later start with another seedPath keeps the
        // data already in memory.
        if (store == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
                store = new StubServer(GSON.fromJson(reader, JsonObject.class));
            }
        }
        if (server == null) {
            // Bound to the loopback address only; backlog 0 lets the system choose its default
            // queue length.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            // A single context on "/" sends every path to handle, which does its own routing by
            // method and path.
            server.createContext("/", store::handle);
            server.start();
        }
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            // stop(0) closes at once without waiting for running exchanges; a later start creates
            // a new HttpServer for the same store.
            server.stop(0);
            server = null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Store

    /** One list: its rows (JSON as the app sends and reads it), its dateVersion and next id. */
    static final class Table {
        /**
         * Rows are kept in insertion order, so select returns them oldest first and find picks the
         * newest match.
         */
        final List<JsonObject> rows = new ArrayList<>();
        /**
         * The version stamp of the most recent change in this list, sent back to the app as the
         * list's dateVersion.
         */
        long version;
        /**
         * The next id that insert hands out; it is never lowered, so ids are not reused.
         */
        long nextId = 1;
    }

    StubServer(JsonObject seed) {
        // Every seeded row and every list's version get this same starting stamp, so a sync
        // without a dateVersion returns all of them.
        clock = System.currentTimeMillis();
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        // Each of these lists is created even when the seed lacks it, because later code calls
        // tables.get without checking for null.
        for (String name : new String[]{"users", "accounts", "vehicles", "accountUsers", "devices", "countries",
                "jurisdictions", "timezones", "dvirVehicleComponents", "invitations", "mobileInfos", "events",
                "transactions", "transactionItems", "dvirHeaders", "dvirParts", "dvirDefects", "dvirAnalyses",
                "mobileDatabases"}) {
            Table table = new Table();
            table.version = clock;
            tables.put(name, table);
            if (seed.has(name)) {
                for (JsonElement row : seed.getAsJsonArray(name)) {
                    JsonObject object = row.getAsJsonObject();
                    // "_v" holds the row's version stamp; changedSince compares against it, and
                    // out strips it before a row is sent.
                    object.addProperty("_v", clock);
                    table.rows.add(object);
                    if (object.has("id")) {
                        // nextId ends one above the largest seeded id: seeded ids 3 and 7 give 8.
                        // Rows without an id leave it unchanged.
                        table.nextId = Math.max(table.nextId, object.get("id").getAsLong() + 1);
                    }
                }
            }
        }
    }

    /** Versions strictly increase, so a row changed after a dateVersion is always newer than it. */
    private long tick() {
        // Strictly increasing even within one millisecond or if the system clock goes back: with
        // clock 1000 and now 1000 the result is 1001, with now 1500 it is 1500.
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private JsonObject insert(String name, JsonObject row) {
        Table table = tables.get(name);
        // The id is always assigned here and overwrites any id the row already holds, which is why
        // callers remove the id the app sent before inserting.
        row.addProperty("id", table.nextId++);
        table.rows.add(row);
        // touch stamps the new row and raises the list's version, so the row counts as changed
        // after any dateVersion the app already holds.
        return touch(name, row);
    }

    private JsonObject touch(String name, JsonObject row) {
        long version = tick();
        row.addProperty("_v", version);
        // Events also carry their stamp as a visible dateVersion field in DATE_FORMAT, since out
        // removes the hidden "_v".
        if (name.equals("events")) {
            row.addProperty("dateVersion", format(DATE_FORMAT, version));
        }
        // Because stamps only grow, the list's version is always the newest stamp of any of its
        // rows.
        tables.get(name).version = version;
        return row;
    }

    private List<JsonObject> select(String name, Predicate<JsonObject> predicate) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : tables.get(name).rows) {
            if (predicate.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    private JsonObject find(String name, Predicate<JsonObject> predicate) {
        List<JsonObject> rows = select(name, predicate);
        // When several rows match, the one added last wins.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private JsonObject byId(String name, Long id) {
        // A null id matches nothing, and rows without an "id" field never match, because num gives
        // null for them.
        return id == null ? null : find(name, row -> id.equals(num(row, "id")));
    }

    private static Long num(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        // A missing field and a JSON null both give null; callers therefore compare with
        // id.equals(num(...)) rather than calling a method on the result.
        return value == null || value.isJsonNull() ? null : value.getAsLong();
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean changedSince(JsonObject row, Long since) {
        // A null since means a full sync. The comparison is strict, so the row whose stamp equals
        // the sent dateVersion is one the app already has and is not returned again.
        return since == null || row.get("_v").getAsLong() > since;
    }

    /** A row as the app receives it: without the version stamp and, for users, the password. */
    private static JsonObject out(JsonObject row) {
        // The copy is needed because the stored row must keep "_v" for later syncs and "password"
        // for later logins.
        JsonObject copy = row.deepCopy();
        copy.remove("_v");
        copy.remove("password");
        return copy;
    }

    private static JsonArray out(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(out(row));
        }
        return array;
    }

    private static String format(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Always written in UTC; Locale.US keeps the day and month names of DATE_TO_STRING_FORMAT
        // in English.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /** Reads a dateVersion in any of the forms the app sends. */
    private static Long parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // The forms are tried in order. DATE_FORMAT comes first so a value with milliseconds and
        // an offset keeps full precision; ISO text fails it for lack of ".SSS" and is then read as
        // UTC to the second, so rows stamped later within that second are sent again.
        for (String pattern : new String[]{DATE_FORMAT, ISO_FORMAT, DATE_TO_STRING_FORMAT}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        // Reaches the app as a 422 through handle; null or empty text returned null above, which
        // means a full sync.
        throw new Failure(422, null, "Unreadable date " + text);
    }

    private static Long parseDate(JsonObject row, String field) {
        return parseDate(str(row, field));
    }

    private static Long param(Map<String, String> query, String name) {
        String value = query.get(name);
        // A value that Long.valueOf cannot read throws NumberFormatException, which handle turns
        // into a 500 reply.
        return value == null ? null : Long.valueOf(value);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    /** An error reply: status code, "error" header (may be null) and "errorDetail" header. */
    static final class Failure extends RuntimeException {
        /**
         * The HTTP status that handle replies with.
         */
        final int status;
        /**
         * Sent in the "error" header only when not null; only the used-invitation case sets a code
         * (INVI_9).
         */
        final String code;

        Failure(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            String method = exchange.getRequestMethod();
            // Leading and trailing slashes are stripped so route can match plain names: "/user/5/"
            // becomes "user/5".
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                // Each pair is decoded as UTF-8; a pair without "=" or with an empty name is
                // skipped, and a repeated name keeps its last value.
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            // An empty body stays null, and route then works with an empty JsonObject.
            JsonElement body = null;
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isEmpty()) {
                    body = GSON.fromJson(text, JsonElement.class);
                }
            }
            // One lock on the store covers the token check and the whole route call, so requests
            // change the shared lists one at a time; rows and edit take the same lock.
            synchronized (this) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                // Only a token that is present and unknown is refused; a request without an
                // Authorization header passes, and user/token and ping are never checked.
                if (authorization != null && !path.equals("user/token") && !path.equals("ping")
                        && !tokens.containsKey(authorization.replaceFirst("^Bearer ", ""))) {
                    throw new Failure(401, null, "Invalid or expired token");
                }
                result = route(method, path, query, body);
            }
        } catch (Failure failure) {
            status = failure.status;
            result = NO_BODY;
            if (failure.code != null) {
                exchange.getResponseHeaders().add("error", failure.code);
            }
            exchange.getResponseHeaders().add("errorDetail", failure.getMessage());
        } catch (RuntimeException e) {
            // Any other runtime exception becomes a 500 whose "errorDetail" is the exception's
            // toString, class name included.
            status = 500;
            result = NO_BODY;
            exchange.getResponseHeaders().add("errorDetail", String.valueOf(e));
        }
        byte[] bytes = result == NO_BODY ? new byte[0]
                : GSON.toJson(result == null ? JsonNull.INSTANCE : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // For HttpServer a length of -1 means no body, while 0 would start a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> query, JsonElement body) {
        // A body that is not a JSON object, such as an array, is treated like an empty request.
        JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        // Exact method-and-path pairs are matched here; paths that carry an id fall out of the
        // switch to the checks below.
        switch (method + " " + path) {
            case "GET ping": return NO_BODY;
            case "POST mobileInfo": return registerMobile(request);
            case "POST user/token": return createToken(request);
            case "POST user": return createUser(request);
            // Gson gives null for a missing filter, and masterData then returns an empty object.
            case "GET masterData": return masterData(GSON.fromJson(query.get("filter"), JsonObject.class), false);
            case "GET userlessData": return masterData(GSON.fromJson(query.get("filter"), JsonObject.class), true);
            case "GET masterDataFromLogs": return masterDataFromLogs(param(query, "userId"));
            case "GET eldEvent": return events(param(query, "userId"), parseDate(query.get("dateVersion")));
            case "POST eldEvent": return out(createEvent(request));
            case "POST eldEvent/edition": return editEvents(request);
            case "POST eldEvent/teamEdition": return teamEdition(request);
            case "POST eldEvent/teamEdition/confirmation":
            // Team and carrier edits are confirmed the same way, by transaction id.
            case "POST eldEvent/carrierEdition/confirmation": return confirmTransaction(request);
            case "GET eldEvent/unidentified": return unidentifiedEvents(param(query, "vehicleId"), parseDate(query.get("dateVersion")));
            case "POST eldEvent/unidentified/acceptance": return acceptUnidentifiedEvent(request);
            case "GET dvir": return dvir(param(query, "vehicleId"), parseDate(query.get("dateVersion")));
            // Replies with a bare JSON boolean; an unknown header id gives false.
            case "GET dvir/open": return new JsonPrimitive(isOpen(byId("dvirHeaders", param(query, "dvirHeaderId"))));
            case "POST dvir": return createDvir(request);
            case "POST dvir/analysis": return createDvirAnalysis(request);
            case "GET file": return file(query.get("partitionName"), query.get("destinationPath"));
            case "POST mobileDatabase": return storeMobileDatabase(request);
            default:
        }
        String[] parts = path.split("/");
        // A path made only of digits is a mobileInfo id: "GET 12" returns the setup for phone 12.
        if (method.equals("GET") && parts.length == 1 && parts[0].matches("\\d+")) {
            return mobileSetup(Long.valueOf(parts[0]));
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("invitation")) {
            return invitation(parts[1]);
        }
        // PUT user/{id} updates a profile; the id must be all digits, so "user/abc" falls through
        // to 404.
        if (method.equals("PUT") && parts.length == 2 && parts[0].equals("user") && parts[1].matches("\\d+")) {
            return updateUser(Long.valueOf(parts[1]), request);
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("mobileDatabase") && parts[1].matches("\\d+")) {
            // Unlike mobileSetup, an unknown id here is an error rather than a null body.
            JsonObject database = byId("mobileDatabases", Long.valueOf(parts[1]));
            if (database == null) {
                throw new Failure(422, null, "No mobile database " + parts[1]);
            }
            return out(database);
        }
        throw new Failure(404, null, "No such resource: " + method + " " + path);
    }

    // ---------------------------------------------------------------------------------------------
    // Phone and session

    private Object registerMobile(JsonObject request) {
        String phoneId = str(request, "phoneId");
        // Without a phoneId nothing is looked up, so each such request creates a new row.
        JsonObject mobile = phoneId == null ? null : find("mobileInfos", row -> phoneId.equals(str(row, "phoneId")));
        if (mobile == null) {
            mobile = insert("mobileInfos", request.deepCopy());
        } else {
            // Sent fields overwrite the stored ones and fields not sent are kept; the id stays
            // because the request's fields come after insert only in the new-row case.
            for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
                mobile.add(entry.getKey(), entry.getValue());
            }
            touch("mobileInfos", mobile);
        }
        // Replies with the bare id number, not an object.
        return new JsonPrimitive(num(mobile, "id"));
    }

    /** The settings for a registered phone; null for a phone this server does not know. */
    private Object mobileSetup(Long mobileInfoId) {
        JsonObject mobile = byId("mobileInfos", mobileInfoId);
        if (mobile == null) {
            // 200 with the body null; the app must handle an unregistered phone itself.
            return null;
        }
        // Copied per call so the added fields never reach the stored settings.
        JsonObject setup = settings.deepCopy();
        setup.addProperty("registrationId", str(mobile, "phoneId"));
        setup.addProperty("identifier", String.valueOf(mobileInfoId));
        return setup;
    }

    private Object createToken(JsonObject request) {
        String username = str(request, "username");
        String password = str(request, "password");
        // The username must match exactly, case included, while createUser rejects a new name that
        // differs from an existing one only in case.
        JsonObject user = find("users", row -> username != null && username.equals(str(row, "username")));
        // str reads a stored boolean false as "false", so a user marked inactive cannot log in; a
        // user without an "active" field can.
        if (user == null || password == null || !password.equals(str(user, "password")) || "false".equals(str(user, "active"))) {
            throw new Failure(401, null, "Incorrect username or password");
        }
        // Each login adds a new random token, and earlier tokens of the same user stay valid for
        // the life of the process.
        String token = UUID.randomUUID().toString();
        tokens.put(token, num(user, "id"));
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("userId", num(user, "id"));
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // Invitations and users

    private JsonObject usableInvitation(String inviteKey) {
        // A missing key, an unknown key and the lookup all end in the same 422, without an error
        // code.
        JsonObject invitation = inviteKey == null ? null : find("invitations", row -> inviteKey.equals(str(row, "inviteKey")));
        if (invitation == null) {
            throw new Failure(422, null, "Invalid invitation code");
        }
        // An invitation is used once it has "used" true; acceptInvitation sets that.
        if (invitation.has("used") && invitation.get("used").getAsBoolean()) {
            throw new Failure(422, "INVI_9", "This invitation has already been used");
        }
        return invitation;
    }

    private Object invitation(String inviteKey) {
        JsonObject invitation = usableInvitation(inviteKey);
        JsonObject result = new JsonObject();
        result.addProperty("email", str(invitation, "email"));
        result.addProperty("inviteKey", inviteKey);
        // When the invitation already names a user, that user's profile is returned too, without
        // the password.
        JsonObject user = byId("users", num(invitation, "userId"));
        if (user != null) {
            result.add("user", out(user));
        }
        return result;
    }

    /** Joins the user to the invitation's account and marks the invitation used. */
    private void acceptInvitation(JsonObject invitation, Long userId) {
        // The invitation's "accountUser" object serves as the template; its accountId must be set
        // for the lookup below.
        JsonObject template = invitation.getAsJsonObject("accountUser");
        Long accountId = num(template, "accountId");
        // An existing membership of this user in the account is reused, so accepting twice does
        // not create a second row.
        JsonObject accountUser = find("accountUsers", row -> accountId.equals(num(row, "accountId")) && userId.equals(num(row, "userId")));
        if (accountUser == null) {
            accountUser = insert("accountUsers", new JsonObject());
        }
        // Template fields are copied over the row, then userId and active are forced so a template
        // value cannot override them.
        for (Map.Entry<String, JsonElement> entry : template.entrySet()) {
            accountUser.add(entry.getKey(), entry.getValue());
        }
        accountUser.addProperty("userId", userId);
        accountUser.addProperty("active", true);
        touch("accountUsers", accountUser);
        // Marks the invitation used and records who took it, so usableInvitation refuses it from
        // now on.
        invitation.addProperty("used", true);
        invitation.addProperty("userId", userId);
        touch("invitations", invitation);
    }

    /** Copies the profile fields that are set; photo and signature become stored files. */
    private void applyProfile(JsonObject user, JsonObject request) {
        // Only these fields are copied and a JSON null is skipped, so a request cannot clear a
        // field by sending null.
        for (String field : new String[]{"firstName", "lastName", "licenseNumber", "licenseIssuingStateId",
                "phoneCountryId", "phoneNumber", "password"}) {
            if (request.has(field) && !request.get(field).isJsonNull()) {
                user.add(field, request.get(field));
            }
        }
        // A photo or signature is stored in files and the user row gets its partition and path:
        // for user 7 the photo sits under "user/photo/7.png", which file("user", "photo/7.png")
        // finds.
        for (String kind : new String[]{"photo", "signature"}) {
            String data = str(request, kind);
            if (data != null) {
                String path = kind + "/" + num(user, "id") + ".png";
                files.put("user/" + path, data);
                user.addProperty(kind + "Partition", "user");
                user.addProperty(kind + "Path", path);
            }
        }
    }

    private Object createUser(JsonObject request) {
        // The invitation is checked first, so a bad code fails before username and password are
        // looked at.
        JsonObject invitation = usableInvitation(str(request, "inviteKey"));
        String username = str(request, "username");
        if (username == null || username.isEmpty() || str(request, "password") == null) {
            throw new Failure(422, null, "Username and password are required");
        }
        // Uniqueness ignores case: "Anna" is refused when "anna" exists.
        if (find("users", row -> username.equalsIgnoreCase(str(row, "username"))) != null) {
            throw new Failure(422, null, "Username " + username + " is already taken");
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("email", str(invitation, "email"));
        user.addProperty("active", true);
        // dateCreation uses a stamp from tick, so it is also strictly later than any earlier
        // version.
        user.addProperty("dateCreation", format(DATE_FORMAT, tick()));
        // The row must be inserted before applyProfile, because the photo and signature paths use
        // the new id.
        insert("users", user);
        applyProfile(user, request);
        // Stamped again after the profile is applied so the profile fields count as changed.
        touch("users", user);
        // Acceptance runs last; a failure in any step above leaves the invitation unused.
        acceptInvitation(invitation, num(user, "id"));
        JsonObject result = new JsonObject();
        result.addProperty("id", num(user, "id"));
        result.addProperty("username", username);
        return result;
    }

    private Object updateUser(Long id, JsonObject request) {
        JsonObject user = byId("users", id);
        if (user == null) {
            throw new Failure(422, null, "User " + id + " does not exist");
        }
        // The invitation is checked before the profile changes, so a bad code leaves the user
        // unchanged.
        JsonObject invitation = str(request, "inviteKey") == null ? null : usableInvitation(str(request, "inviteKey"));
        applyProfile(user, request);
        touch("users", user);
        if (invitation != null) {
            acceptInvitation(invitation, id);
        }
        return NO_BODY;
    }

    private Object file(String partition, String path) {
        // Keys are partition and path joined with "/", as applyProfile stores them.
        String data = files.get(partition + "/" + path);
        if (data == null) {
            throw new Failure(404, null, "No file " + partition + "/" + path);
        }
        JsonObject result = new JsonObject();
        result.addProperty("data", data);
        return result;
    }

    private Object storeMobileDatabase(JsonObject request) {
        // Stored as sent, with a new id; GET mobileDatabase/{id} returns it.
        insert("mobileDatabases", request.deepCopy());
        return NO_BODY;
    }

    // ---------------------------------------------------------------------------------------------
    // Master data

    private JsonObject item(String name, Long since, Predicate<JsonObject> scope) {
        JsonObject item = new JsonObject();
        // The dateVersion is the list's latest stamp even when the scope leaves some changed rows
        // out, so the app's next sync starts after them.
        item.addProperty("dateVersion", format(DATE_FORMAT, tables.get(name).version));
        // Only rows changed after since and inside the scope; with since null every row in scope.
        item.add("entities", out(select(name, row -> changedSince(row, since) && scope.test(row))));
        return item;
    }

    private Set<Long> ids(List<JsonObject> rows, String field) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject row : rows) {
            // A row without the field adds null to the set.
            ids.add(num(row, field));
        }
        return ids;
    }

    /**
     * The lists named in the filter, changed after each one's dateVersion. With a user, the
     * per-account lists hold the user's accounts, their vehicles, users, account users and devices
     * (plus the device with the filter's deviceKey). Without one (userless), users are those that
     * belong to no account, such as the unidentified driver.
     */
    private Object masterData(JsonObject filter, boolean userless) {
        Map<String, Long> since = new LinkedHashMap<>();
        if (filter != null && filter.has("items")) {
            for (JsonElement element : filter.getAsJsonArray("items")) {
                String type = str(element.getAsJsonObject(), "name");
                // Each known item maps its list to the item's dateVersion, null meaning a full
                // list; an item for "VEHICLE" with no dateVersion returns every vehicle in scope.
                if (SYNC_TYPES.containsKey(type)) {
                    since.put(SYNC_TYPES.get(type), parseDate(element.getAsJsonObject(), "dateVersion"));
                }
            }
        }
        JsonObject result = new JsonObject();
        if (userless) {
            // Anyone who appears in an accountUsers row, active or not, counts as a member.
            Set<Long> members = ids(tables.get("accountUsers").rows, "userId");
            // The userless reply always holds users, in full unless the filter asked for them with
            // a dateVersion.
            since.putIfAbsent("users", null);
            for (Map.Entry<String, Long> entry : since.entrySet()) {
                result.add(entry.getKey(), item(entry.getKey(), entry.getValue(),
                        entry.getKey().equals("users") ? row -> !members.contains(num(row, "id")) : row -> true));
            }
            return result;
        }
        Long userId = filter == null ? null : num(filter, "userId");
        Long deviceKey = filter == null ? null : num(filter, "deviceKey");
        // Lists without a scope here, such as countries or timezones, are sent unfiltered.
        Map<String, Predicate<JsonObject>> scopes = accountScopes(userId, deviceKey);
        for (Map.Entry<String, Long> entry : since.entrySet()) {
            result.add(entry.getKey(), item(entry.getKey(), entry.getValue(), scopes.getOrDefault(entry.getKey(), row -> true)));
        }
        return result;
    }

    private Map<String, Predicate<JsonObject>> accountScopes(Long userId, Long deviceKey) {
        // Scopes build on each other: the user's accounts, then every user of those accounts, then
        // their vehicles, then devices on those vehicles.
        Set<Long> accounts = ids(select("accountUsers", row -> userId != null && userId.equals(num(row, "userId"))), "accountId");
        Set<Long> users = ids(select("accountUsers", row -> accounts.contains(num(row, "accountId"))), "userId");
        // Added so the user's own row is in scope even with no account.
        users.add(userId);
        Set<Long> vehicles = ids(select("vehicles", row -> accounts.contains(num(row, "accountId"))), "id");
        Map<String, Predicate<JsonObject>> scopes = new HashMap<>();
        scopes.put("accounts", row -> accounts.contains(num(row, "id")));
        scopes.put("users", row -> users.contains(num(row, "id")));
        scopes.put("vehicles", row -> vehicles.contains(num(row, "id")));
        scopes.put("accountUsers", row -> accounts.contains(num(row, "accountId")));
        // A device outside the user's vehicles still comes back when its deviceKey matches the
        // filter's.
        scopes.put("devices", row -> vehicles.contains(num(row, "vehicleId")) || (deviceKey != null && deviceKey.equals(num(row, "deviceKey"))));
        return scopes;
    }

    private Object masterDataFromLogs(Long userId) {
        JsonObject result = new JsonObject();
        // Always the five account lists in full, with no dateVersion filter and no deviceKey.
        for (Map.Entry<String, Predicate<JsonObject>> entry : accountScopes(userId, null).entrySet()) {
            result.add(entry.getKey(), item(entry.getKey(), null, entry.getValue()));
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // ELD events and edit transactions

    private JsonObject createEvent(JsonObject request) {
        JsonObject event = request.deepCopy();
        // The app's id is dropped so insert assigns a server id.
        event.remove("id");
        if (!event.has("recordStatus") || event.get("recordStatus").isJsonNull()) {
            event.addProperty("recordStatus", ACTIVE);
        }
        // Events posted here come from the mobile app (EldEventSource MOBILE).
        if (!event.has("eventSource") || event.get("eventSource").isJsonNull()) {
            event.addProperty("eventSource", 2);
        }
        // The driver's date: the occurrence's wall-clock time in the event's timezone, written as UTC.
        JsonObject zone = byId("timezones", num(event, "timezoneId"));
        Long occurrence = parseDate(str(event, "dateOccurrence"));
        if (zone != null && occurrence != null) {
            // The zone's offset at that instant is added and the sum written as UTC: an occurrence
            // at 12:00 UTC in a zone five hours behind gives 07:00+0000. TimeZone.getTimeZone
            // gives GMT for a name it does not know, so the offset is then 0.
            event.addProperty("dateDriver", format(DATE_FORMAT, occurrence + TimeZone.getTimeZone(str(zone, "name")).getOffset(occurrence)));
        }
        return insert("events", event);
    }

    private JsonObject existingEvent(Long id) {
        JsonObject event = byId("events", id);
        if (event == null) {
            throw new Failure(422, null, "Event " + id + " does not exist");
        }
        return event;
    }

    private JsonObject setStatus(JsonObject event, int recordStatus) {
        event.addProperty("recordStatus", recordStatus);
        // Every status change restamps the event, so the next sync returns it.
        return touch("events", event);
    }

    private long version(String... names) {
        // Starts at 0; for the lists named by its callers this is the largest of their versions.
        long version = 0;
        for (String name : names) {
            version = Math.max(version, tables.get(name).version);
        }
        return version;
    }

    private JsonObject eventsResult(List<JsonObject> events, List<JsonObject> transactions, List<JsonObject> items, Set<Long> accounts) {
        JsonObject result = new JsonObject();
        // Accounts are filtered only by the ids given, with no dateVersion, so they come back in
        // full each time.
        result.add("accounts", out(select("accounts", row -> accounts.contains(num(row, "id")))));
        // One dateVersion covers events, transactions and items together, the latest change of the
        // three.
        result.addProperty("dateVersion", format(DATE_FORMAT, version("events", "transactions", "transactionItems")));
        result.add("events", out(events));
        result.add("transactions", out(transactions));
        result.add("transactionItems", out(items));
        return result;
    }

    /** The user's events (as driver or co-driver), the transactions sent to the user and the events their items name. */
    private Object events(Long userId, Long since) {
        // Events where the user is driver or co-driver, changed since the sent date.
        List<JsonObject> events = select("events", row -> changedSince(row, since)
                && (userId.equals(num(row, "userId")) || userId.equals(num(row, "coDriverId"))));
        // Transactions sent to the user; their items below are taken whatever their stamp.
        List<JsonObject> transactions = select("transactions", row -> changedSince(row, since) && userId.equals(num(row, "receiverUserId")));
        Set<Long> transactionIds = ids(transactions, "id");
        List<JsonObject> items = select("transactionItems", row -> transactionIds.contains(num(row, "eldTransactionId")));
        Set<Long> named = ids(items, "eldEventId");
        // Events named by those items are added even when unchanged or belonging to another
        // driver; contains compares JSON content, so an event already in the list is not added
        // twice.
        events.addAll(select("events", row -> named.contains(num(row, "id")) && !events.contains(row)));
        return eventsResult(events, transactions, items, ids(events, "accountId"));
    }

    private Object unidentifiedEvents(Long vehicleId, Long since) {
        // Only events owned by the unidentified driver on this vehicle.
        List<JsonObject> events = select("events", row -> changedSince(row, since) && vehicleId.equals(num(row, "vehicleId"))
                && Long.valueOf(UNIDENTIFIED_DRIVER_ID).equals(num(row, "userId")));
        // Accounts come from the vehicle row, not from the events.
        Set<Long> accounts = ids(select("vehicles", row -> vehicleId.equals(num(row, "id"))), "accountId");
        return eventsResult(events, new ArrayList<>(), new ArrayList<>(), accounts);
    }

    /** A driver's own edit: the old event becomes inactive-changed and the new one is created. */
    private Object editEvents(JsonObject request) {
        List<JsonObject> events = new ArrayList<>();
        // Either part may be absent; the inactivated event comes first in the reply when both are
        // sent.
        if (num(request, "itemToInactivate") != null) {
            events.add(setStatus(existingEvent(num(request, "itemToInactivate")), INACTIVE_CHANGED));
        }
        if (request.has("itemToCreate") && request.get("itemToCreate").isJsonObject()) {
            events.add(createEvent(request.getAsJsonObject("itemToCreate")));
        }
        return out(events);
    }

    /**
     * A team edit hands an event to the co-driver: a copy with driver and co-driver swapped waits,
     * as change-requested, in a pending transaction sent to the co-driver.
     */
    private Object teamEdition(JsonObject request) {
        JsonObject old = existingEvent(num(request, "eldEventId"));
        // Only an event with a co-driver can be handed over; otherwise 422 and nothing is stored.
        Long coDriverId = num(old, "coDriverId");
        if (coDriverId == null) {
            throw new Failure(422, null, "Event " + num(old, "id") + " has no co-driver");
        }
        // The original stays as it is; the copy, with the roles swapped, waits as change-requested
        // until the co-driver answers.
        JsonObject event = old.deepCopy();
        event.remove("id");
        event.addProperty("userId", coDriverId);
        event.add("coDriverId", old.get("userId"));
        event.add("commentAnnotation", request.get("commentAnnotation"));
        event.addProperty("recordStatus", INACTIVE_CHANGE_REQUESTED);
        insert("events", event);
        JsonObject creator = byId("users", num(old, "userId"));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("receiverUserId", coDriverId);
        // With no user row for the driver the creator name is null; a missing name part appears as
        // "null" in the joined text.
        transaction.addProperty("creatorName", creator == null ? null : str(creator, "firstName") + " " + str(creator, "lastName"));
        transaction.addProperty("status", PENDING);
        transaction.addProperty("type", TEAM_USER_EDIT);
        transaction.add("dateEdition", request.get("dateEdition"));
        insert("transactions", transaction);
        List<JsonObject> items = new ArrayList<>();
        // One item per event: the proposed copy is marked newRecord true and the original false,
        // which confirmTransaction uses to tell them apart.
        for (JsonObject target : new JsonObject[]{event, old}) {
            JsonObject item = new JsonObject();
            item.add("eldTransactionId", transaction.get("id"));
            item.add("eldEventId", target.get("id"));
            item.addProperty("newRecord", target == event);
            items.add(insert("transactionItems", item));
        }
        List<JsonObject> transactions = new ArrayList<>();
        transactions.add(transaction);
        List<JsonObject> events = new ArrayList<>();
        events.add(event);
        // Only the new copy is returned, with no accounts.
        return eventsResult(events, transactions, items, new HashSet<>());
    }

    /** Confirming makes the proposed events active and the replaced ones inactive; rejecting marks the proposals rejected. */
    private Object confirmTransaction(JsonObject request) {
        JsonObject transaction = byId("transactions", num(request, "eldTransactionId"));
        // Only a pending transaction can be answered, so a second answer gets 422.
        if (transaction == null || num(transaction, "status") != PENDING) {
            throw new Failure(422, null, "Transaction " + num(request, "eldTransactionId") + " is not pending");
        }
        String answer = str(request, "status");
        if (!"CONFIRMED".equals(answer) && !"REJECTED".equals(answer)) {
            throw new Failure(422, null, "Status must be CONFIRMED or REJECTED");
        }
        boolean confirmed = "CONFIRMED".equals(answer);
        // The transaction is updated before its events, so a 422 from a missing event leaves it
        // already answered.
        transaction.addProperty("status", confirmed ? CONFIRMED : REJECTED);
        touch("transactions", transaction);
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject item : select("transactionItems", row -> num(transaction, "id").equals(num(row, "eldTransactionId")))) {
            JsonObject event = existingEvent(num(item, "eldEventId"));
            // A proposed event takes the sent comment and location, then becomes active on confirm
            // or change-rejected on reject.
            if (item.get("newRecord").getAsBoolean()) {
                for (String field : new String[]{"commentAnnotation", "driversLocationDescription"}) {
                    if (str(request, field) != null) {
                        event.add(field, request.get(field));
                    }
                }
                events.add(setStatus(event, confirmed ? ACTIVE : INACTIVE_CHANGE_REJECTED));
            } else if (confirmed) {
                events.add(setStatus(event, INACTIVE_CHANGED));
            }
        }
        return out(events);
    }

    /** A driver takes an unidentified event: it becomes inactive-changed and a copy for the driver is created. */
    private Object acceptUnidentifiedEvent(JsonObject request) {
        JsonObject old = existingEvent(num(request, "eventId"));
        // Only an active event of the unidentified driver can be taken, so a taken one, now
        // inactive-changed, cannot be taken twice.
        if (!Long.valueOf(UNIDENTIFIED_DRIVER_ID).equals(num(old, "userId")) || !Long.valueOf(ACTIVE).equals(num(old, "recordStatus"))) {
            throw new Failure(422, null, "Event " + num(old, "id") + " is not an active unidentified event");
        }
        if (num(request, "userId") == null) {
            throw new Failure(422, null, "userId is required");
        }
        List<JsonObject> events = new ArrayList<>();
        // The old event is set inactive before the copy is made, so the copy starts from the
        // inactive status and then has ACTIVE set below.
        events.add(setStatus(old, INACTIVE_CHANGED));
        JsonObject event = old.deepCopy();
        event.remove("id");
        event.add("userId", request.get("userId"));
        for (String field : new String[]{"commentAnnotation", "driversLocationDescription"}) {
            if (str(request, field) != null) {
                event.add(field, request.get(field));
            }
        }
        // The copy keeps every other field of the old event, including vehicle and times.
        event.addProperty("recordStatus", ACTIVE);
        events.add(insert("events", event));
        return out(events);
    }

    // ---------------------------------------------------------------------------------------------
    // DVIR

    private static boolean isOpen(JsonObject header) {
        Long status = num(header, "status");
        // A DVIR with status 1 or 2 is open; a null header, a missing status and any other status
        // give false.
        return header != null && status != null && (status == 1 || status == 2);
    }

    /** Header, parts, defects and analyses of one DVIR; only rows changed after since, the header always. */
    private JsonObject dvirResult(JsonObject header, Long since) {
        JsonObject result = new JsonObject();
        Long headerId = num(header, "id");
        // With no header, headerId is null and nothing matches, so the reply holds empty lists.
        List<JsonObject> parts = select("dvirParts", row -> headerId != null && headerId.equals(num(row, "dvirHeaderId")));
        // Part ids are taken before unchanged parts are dropped, so a changed defect on an
        // unchanged part is still returned.
        Set<Long> partIds = ids(parts, "id");
        if (header != null) {
            result.add("header", out(header));
        }
        parts.removeIf(row -> !changedSince(row, since));
        result.add("inspectedParts", out(parts));
        result.add("defects", out(select("dvirDefects", row -> partIds.contains(num(row, "partId")) && changedSince(row, since))));
        result.add("analyses", out(select("dvirAnalyses", row -> headerId != null && headerId.equals(num(row, "dvirHeaderId")) && changedSince(row, since))));
        // One dateVersion for the four DVIR lists, their latest change.
        result.addProperty("dateVersion", format(DATE_FORMAT, version("dvirHeaders", "dvirParts", "dvirDefects", "dvirAnalyses")));
        return result;
    }

    /** The vehicle's open DVIR; no header when none is open. */
    private Object dvir(Long vehicleId, Long since) {
        // find gives the newest open header of the vehicle when several are open.
        return dvirResult(find("dvirHeaders", row -> vehicleId.equals(num(row, "vehicleId")) && isOpen(row)), since);
    }

    private Object createDvir(JsonObject request) {
        JsonObject header = request.getAsJsonObject("header").deepCopy();
        // The app's id and pendingSync flag are dropped; the server assigns the id.
        header.remove("id");
        header.remove("pendingSync");
        // A dateCreation sent by the app is kept; otherwise a fresh stamp is used.
        if (!header.has("dateCreation")) {
            header.addProperty("dateCreation", format(DATE_FORMAT, tick()));
        }
        insert("dvirHeaders", header);
        Map<Long, Long> partIds = new HashMap<>();
        for (JsonElement element : array(request, "inspectedParts")) {
            JsonObject part = element.getAsJsonObject().deepCopy();
            // The app's part id is mapped to the new server id, so its defects can be pointed at
            // the stored part: sent part 5 stored as 12 moves its defects to part 12.
            Long sentId = num(part, "id");
            part.remove("id");
            part.add("dvirHeaderId", header.get("id"));
            partIds.put(sentId, num(insert("dvirParts", part), "id"));
        }
        for (JsonElement element : array(request, "defects")) {
            JsonObject defect = element.getAsJsonObject().deepCopy();
            // A defect must name a part sent in this same request; on failure the header and the
            // parts already stored stay.
            if (!partIds.containsKey(num(defect, "partId"))) {
                throw new Failure(422, null, "Defect for a part that is not in the DVIR");
            }
            defect.addProperty("partId", partIds.get(num(defect, "partId")));
            // Defects are stamped and added without insert, so they get no server id.
            touch("dvirDefects", defect);
            tables.get("dvirDefects").rows.add(defect);
        }
        storeAnalyses(header, array(request, "analyses"));
        // null since, so the whole new DVIR is returned.
        return dvirResult(header, null);
    }

    private Object createDvirAnalysis(JsonObject request) {
        JsonObject header = byId("dvirHeaders", num(request, "dvirHeaderId"));
        if (header == null) {
            throw new Failure(422, null, "DVIR " + num(request, "dvirHeaderId") + " does not exist");
        }
        // The header status changes only when one is sent; analyses are added either way.
        if (num(request, "status") != null) {
            header.add("status", request.get("status"));
            touch("dvirHeaders", header);
        }
        storeAnalyses(header, array(request, "analyses"));
        return dvirResult(header, null);
    }

    private void storeAnalyses(JsonObject header, JsonArray analyses) {
        for (JsonElement element : analyses) {
            JsonObject analysis = element.getAsJsonObject().deepCopy();
            analysis.remove("id");
            // Each analysis is tied to the header by its server id, whatever id or header the app
            // sent.
            analysis.add("dvirHeaderId", header.get("id"));
            insert("dvirAnalyses", analysis);
        }
    }

    private static JsonArray array(JsonObject object, String field) {
        // A missing field or a field that is not an array gives an empty array, so the loops
        // simply do nothing.
        return object.has(field) && object.get(field).isJsonArray() ? object.getAsJsonArray(field) : new JsonArray();
    }

    // ---------------------------------------------------------------------------------------------
    // The carrier's office, for a run of the start command

    /** The stored rows of a list, as the app would receive them. */
    public static synchronized List<String> rows(String table) {
        List<String> result = new ArrayList<>();
        // The store lock is the one handle holds, so this waits for any request in progress and
        // reads a consistent list.
        synchronized (store) {
            for (JsonObject row : store.tables.get(table).rows) {
                // Each row goes out as the app would see it, without "_v" or password.
                result.add(GSON.toJson(out(row)));
            }
        }
        return result;
    }

    /** Changes one field of a stored row, as the office would; the value is read as JSON, else as text. */
    public static synchronized void edit(String table, long id, String field, String value) {
        synchronized (store) {
            JsonObject row = store.byId(table, id);
            if (row == null) {
                throw new IllegalArgumentException("no row " + id + " in " + table);
            }
            JsonElement parsed;
            try {
                // The text is read as JSON first: "5" becomes the number 5 and "true" a boolean;
                // text Gson cannot read is stored as a plain string.
                parsed = GSON.fromJson(value, JsonElement.class);
            } catch (RuntimeException e) {
                parsed = new JsonPrimitive(value);
            }
            // Gson gives null for empty text, which is stored as JSON null.
            row.add(field, parsed == null ? JsonNull.INSTANCE : parsed);
            // Stamped like any change, so the app's next sync returns the edited row.
            store.touch(table, row);
        }
    }
}
