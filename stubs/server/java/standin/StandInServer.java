/*
 * Stand-in for the university's e-services web API, written for this app's tests and local runs.
 * It answers every call the app makes (utils/ServerUri and the *Model classes) from the records
 * in stubs/server/data.json and from what each request carries; changes live in memory only.
 */
package standin;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Start it with {@link #start(int)}; point the app's base address at
 * {@link #baseUrl()}. Every answer is HTTP 200 with {"Status", "Message", "Body"} (except the
 * certificate PDF and stored uploads); tokens, codes, changed passwords and contact details,
 * support requests and uploads are kept in memory until {@link #reset()}.
 */
public final class StandInServer {

    public static final String PUBLIC_TOKEN = "PUBLIC_ACCESS_TOKEN";
    public static final int DEFAULT_PORT = 8089;
    private static final String API = "/webapi/api/";
    private static final String CERT_PAGE = "/ar/pages/certificateverification.aspx";
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private final File dataFile;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    // State, guarded by this. Users are keyed by lower-case user name.
    private JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokenUser = new HashMap<>();
    private final Map<String, String> userToken = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String[]> contactCodes = new HashMap<>();
    private final Map<String, Set<String>> confirmed = new HashMap<>();
    private final Map<String, String[]> certificates = new LinkedHashMap<>();
    private final List<Map<String, String>> supportRequests = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<String, String> inactive = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private boolean forceUpdate;

    /** A file stored through techSupport/uploadTechSupport. */
    public static final class Upload {
        public final String name;
        public final String originalName;
        public final String contentType;
        public final String user;
        public final String url;
        private final byte[] bytes;

        Upload(String name, String originalName, String contentType, String user, String url, byte[] bytes) {
            this.name = name;
            this.originalName = originalName;
            this.contentType = contentType;
            this.user = user;
            this.url = url;
            this.bytes = bytes;
        }

        public byte[] bytes() {
            return bytes.clone();
        }
    }

    /** A refusal: answered as HTTP 200 with this Status and Message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** One request, as the handlers see it. Query keys are lower case; values are decoded. */
    private static final class Call {
        String method;
        String endpoint;
        Map<String, String> query;
        Headers headers;
        byte[] body;
        String lang;

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? null : v.trim();
        }
    }

    /** What goes back: an envelope, or raw bytes. */
    private static final class Answer {
        int http = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- life cycle and test API

    /** Starts the server on 127.0.0.1:port, or returns the one already running there (0 = any free port). */
    public static synchronized StandInServer start(int port) {
        return start(port, null);
    }

    public static synchronized StandInServer start(int port, String dataPath) {
        StandInServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        File file = dataPath != null ? new File(dataPath) : findDataFile();
        try {
            StandInServer server = new StandInServer(port, file);
            RUNNING.put(server.port, server);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in server on " + server.baseUrl() + " (data: " + server.dataFile + ")");
    }

    private StandInServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        this.port = http.getAddress().getPort();
    }

    public int port() {
        return port;
    }

    /** The address the app's ServerUri base should be, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StandInServer.class) {
            RUNNING.remove(port);
        }
    }

    /** Reloads data.json and forgets every token, code, change, request and upload. */
    public synchronized void reset() {
        load();
        tokenUser.clear();
        userToken.clear();
        outbox.clear();
        resetCodes.clear();
        contactCodes.clear();
        confirmed.clear();
        certificates.clear();
        supportRequests.clear();
        uploads.clear();
        inactive.clear();
        requestLog.clear();
        forceUpdate = false;
    }

    /** Codes sent by "SMS" or "e-mail", oldest first: {recipient, code}. */
    public synchronized List<String[]> outbox() {
        List<String[]> copy = new ArrayList<>();
        for (String[] m : outbox) {
            copy.add(m.clone());
        }
        return copy;
    }

    /** The last code sent to this mobile or e-mail, or null. */
    public synchronized String lastCode(String recipient) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (sameContact(outbox.get(i)[0], recipient)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    /** Saved support requests: user, Username, ProblemMessage, Attachments, ServicesNotWorking, reference. */
    public synchronized List<Map<String, String>> supportRequests() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> m : supportRequests) {
            copy.add(new LinkedHashMap<>(m));
        }
        return copy;
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Verification codes issued by EmpCertificate, oldest first. */
    public synchronized List<String> verificationCodes() {
        return new ArrayList<>(certificates.keySet());
    }

    /** The certificate PDF for a verification code, or null. */
    public synchronized byte[] certificatePdf(String code) {
        String[] cert = certificates.get(code);
        return cert == null ? null : pdf(code, cert);
    }

    /** The current token of a user, or null when not logged in. */
    public synchronized String tokenOf(String userName) {
        return userToken.get(key(userName));
    }

    /** A user's current account: userName, password, type, nationalId, mobile, altEmail, isFirst. */
    public synchronized Map<String, String> account(String userName) {
        JsonObject u = users.get(key(userName));
        if (u == null) {
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"userName", "password", "type", "nationalId", "mobile", "altEmail", "email", "isFirst"}) {
            m.put(k, str(u, k));
        }
        return m;
    }

    /** Requests seen, oldest first, as "METHOD /path?query". */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** While on, every login answers 413 (app update needed). */
    public synchronized void setForceUpdate(boolean on) {
        forceUpdate = on;
    }

    /** Makes an endpoint (e.g. "Staff/InstWeekSchedule") answer 430 with this message; null turns it back on. */
    public synchronized void setServiceInactive(String endpoint, String message) {
        String k = endpoint.replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase(Locale.ROOT);
        if (message == null) {
            inactive.remove(k);
        } else {
            inactive.put(k, message);
        }
    }

    /** The password as the app sends it: Base64 of two random characters, the password, four more. */
    public static String encodePassword(String plain) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(chars.charAt(r.nextInt(chars.length())));
        }
        String padded = sb.substring(0, 2) + plain + sb.substring(2);
        return Base64.getEncoder().encodeToString(padded.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- data

    private static File findDataFile() {
        String prop = System.getProperty("standin.data", System.getenv("STANDIN_DATA"));
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        for (String p : new String[]{"stubs/server/data.json", "../stubs/server/data.json", "server/data.json", "data.json"}) {
            File f = new File(p);
            if (f.isFile()) {
                return f.getAbsoluteFile();
            }
        }
        return null; // falls back to the class path resource /standin/data.json
    }

    private synchronized void load() {
        try (InputStream in = dataFile != null ? new java.io.FileInputStream(dataFile)
                : StandInServer.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) {
                throw new IllegalStateException("data.json not found (set -Dstandin.data=PATH)");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + dataFile, e);
        }
        users.clear();
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(key(str(u, "userName")), u);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        Answer answer;
        try {
            Call call = new Call();
            call.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            call.headers = ex.getRequestHeaders();
            call.body = readAll(ex.getRequestBody());
            String target = requestTarget(ex);
            int qm = target.indexOf('?');
            String rawQuery = qm < 0 ? null : target.substring(qm + 1);
            call.query = parseQuery(rawQuery);
            String lang = call.header("lang");
            call.lang = lang != null && lang.toLowerCase(Locale.ROOT).startsWith("en") ? "en" : "ar";
            String path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("/{2,}", "/");
            synchronized (this) {
                if (requestLog.size() >= 10000) {
                    requestLog.remove(0);
                }
                requestLog.add(call.method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
                answer = route(call, path);
            }
        } catch (Throwable t) {
            answer = envelope(500, "Stand-in error: " + t, JsonNull.INSTANCE, "en");
            answer.http = 500;
        }
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", answer.contentType);
            h.set("Cache-Control", "no-cache");
            for (Map.Entry<String, String> e : answer.headers.entrySet()) {
                h.set(e.getKey(), e.getValue());
            }
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(answer.http, head || answer.bytes.length == 0 ? -1 : answer.bytes.length);
            if (!head) {
                OutputStream out = ex.getResponseBody();
                out.write(answer.bytes);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    /** The raw path and query, as sent. */
    private static String requestTarget(HttpExchange ex) {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        return (path == null ? "/" : path) + (query == null ? "" : "?" + query);
    }

    private Answer route(Call c, String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.equals(CERT_PAGE)) {
            return certificatePage(c);
        }
        if (lower.startsWith("/uploads/")) {
            return storedUpload(path.substring("/uploads/".length()));
        }
        if (!lower.startsWith(API)) {
            Answer a = envelope(404, "No such page: " + path, JsonNull.INSTANCE, c.lang);
            a.http = 404;
            return a;
        }
        c.endpoint = lower.substring(API.length()).replaceAll("/$", "");
        try {
            String off = inactive.get(c.endpoint);
            if (off != null) {
                throw new Fail(430, off);
            }
            Answer a = new Answer();
            JsonElement body = api(c, a);
            Answer env = envelope(200, "Success", body, c.lang);
            env.headers.putAll(a.headers);
            return env;
        } catch (Fail f) {
            Answer a = envelope(f.status, f.getMessage(), null, c.lang);
            if (f.status == 404 && f.getMessage().startsWith("Unknown endpoint")) {
                a.http = 404;
            } else if (f.status == 405 && f.getMessage().startsWith("Use ")) {
                a.http = 405;
            }
            return a;
        }
    }

    private Answer envelope(int status, String message, JsonElement body, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        if (body != null) {
            o.add("Body", localize(body, lang));
        }
        Answer a = new Answer();
        a.bytes = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        return a;
    }

    /** Replaces every {"ar": x, "en": y} by the value for the request's language. */
    private static JsonElement localize(JsonElement e, String lang) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) {
            return e == null ? JsonNull.INSTANCE : e;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(localize(x, lang));
            }
            return out;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 2 && o.has("ar") && o.has("en")) {
            return localize(o.get(lang), lang);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) {
            out.add(x.getKey(), localize(x.getValue(), lang));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits the raw query on & and =; decodes %XX (UTF-8) but keeps '+' as '+'. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(percentDecode(k).toLowerCase(Locale.ROOT), percentDecode(v));
        }
        return m;
    }

    /** %XX become bytes; raw bytes that arrived as Latin-1 characters are kept; all is read as UTF-8. */
    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (cp == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
                continue;
            }
            if (cp < 0x100) {
                out.write(cp);
            } else {
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
            i += Character.charCount(cp);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- access checks

    /** The user a call is for: the token's user, who must be the one named in the query (if named). */
    private JsonObject user(Call c, String queryKey) {
        String owner = tokenUser.get(String.valueOf(c.header("token")));
        if (owner == null) {
            throw new Fail(409, "Invalid token");
        }
        String named = queryKey == null ? "" : c.q(queryKey);
        if (!named.isEmpty() && !key(named).equals(owner)) {
            throw new Fail(409, "The token does not belong to " + named);
        }
        return users.get(owner);
    }

    /** Public calls: no token, the public token, or any valid token. */
    private void publicCall(Call c) {
        String t = c.header("token");
        if (t != null && !t.isEmpty() && !t.equals(PUBLIC_TOKEN) && !tokenUser.containsKey(t)) {
            throw new Fail(409, "Invalid token");
        }
    }

    private void requireMethod(Call c, String method) {
        if (!c.method.equals(method)) {
            throw new Fail(405, "Use " + method + " for " + c.endpoint);
        }
    }

    // ---------------------------------------------------------------- the API

    private JsonElement api(Call c, Answer a) {
        switch (c.endpoint) {
            // ---- login and account
            case "usermanager/validatecredentials":
                return login(c, a);
            case "fslogin/checkuserlogin": {
                JsonObject u = user(c, "username");
                JsonObject b = new JsonObject();
                b.addProperty("IsFirst", bool(u, "isFirst"));
                return b;
            }
            case "userservices/changepassword":
                return changePassword(c);
            case "userservices/resetpassword_stepone":
                return resetStepOne(c);
            case "userservices/resetpassword_steptwo":
                return resetStepTwo(c);
            case "facultymemberinfo/getstaffdetails": {
                JsonObject u = user(c, "username");
                JsonObject b = new JsonObject();
                b.add("FirstName", u.get("firstName"));
                b.add("SecondName", u.get("secondName"));
                b.add("LastName", u.get("lastName"));
                b.addProperty("Mail", str(u, "altEmail"));
                b.addProperty("Mobile", str(u, "mobile"));
                return b;
            }
            case "userservices/getsmsormailconfcode":
                return sendContactCode(c);
            case "userservices/issmsormailconfcode":
                return confirmContactCode(c);
            case "facultymemberinfo/updatestaffdetails":
                return updateContact(c);

            // ---- employee
            case "facultymemberinfo/facultymemberpersonalinfo": {
                JsonObject u = user(c, "userid");
                if (!u.has("details")) {
                    throw new Fail(404, "No employee details for " + str(u, "userName"));
                }
                JsonObject d = u.getAsJsonObject("details").deepCopy();
                d.addProperty("NationalID", str(u, "nationalId"));
                d.addProperty("MobileNum", str(u, "mobile"));
                d.addProperty("AlternativeMail", str(u, "altEmail"));
                d.addProperty("Email", str(u, "email"));
                return obj("Items", d);
            }
            case "facultymemberinfo/emppersonalinfocertificate":
            case "facultymemberinfo/emppersonalsalarycertificate":
                return obj("info", certData(user(c, "userid")));
            case "facultymemberinfo/getcategories":
                user(c, null);
                return obj("Categories", arr(data, "categories"));
            case "facultymemberinfo/getcategoryname": {
                user(c, null);
                JsonArray out = new JsonArray();
                for (JsonElement e : arr(data, "subCategories")) {
                    if (str(e.getAsJsonObject(), "PARENT_CODE").equals(c.q("orgcatcode"))) {
                        out.add(e);
                    }
                }
                return obj("CategoriesName", out);
            }
            case "facultymemberinfo/empcertificate":
                return issueCertificate(c);
            case "facultymemberinfo/getvacationtype":
                user(c, null);
                return obj("VacationType", arr(data, "vacationTypes"));
            case "facultymemberinfo/employeevacations":
                return vacations(c);
            case "allrequests/getmyrequests": {
                JsonObject u = user(c, "username");
                boolean completed = "true".equalsIgnoreCase(c.q("iscompletedrequests"));
                JsonArray out = new JsonArray();
                for (JsonElement e : arr(data, "requests")) {
                    JsonObject r = e.getAsJsonObject();
                    if (key(str(r, "user")).equals(key(str(u, "userName"))) && bool(r, "completed") == completed) {
                        out.add(strip(r, "user", "completed"));
                    }
                }
                return obj("targetRequest", out);
            }
            case "techsupport/getservicesperuser": {
                JsonObject u = user(c, null);
                JsonObject services = data.getAsJsonObject("services");
                String type = services.has(c.q("type")) ? c.q("type") : str(u, "type");
                return services.has(type) ? services.get(type) : new JsonArray();
            }
            case "techsupport/uploadtechsupport":
                return upload(c);
            case "techsupport/savetechsupportreq":
                return saveSupport(c);
            case "generalservices/phonenumbersinfo":
                publicCall(c);
                return obj("vn", arr(data, "contacts"));
            case "studinfo/acadimiccalendar":
                publicCall(c);
                return obj("cal", arr(data, "calendar"));

            // ---- teaching staff
            case "staff/instweekschedule": {
                JsonObject u = user(c, "username");
                return obj("terms", byUser("schedules", u));
            }
            case "staff/getinstructorterms":
                return instructorTerms(user(c, "username"));
            case "staff/getinstructorscrn": {
                JsonObject u = user(c, "instlogid");
                JsonArray out = new JsonArray();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sections").entrySet()) {
                    JsonObject s = e.getValue().getAsJsonObject();
                    if (ownSection(s, u) && str(s, "term").equals(c.q("term"))) {
                        JsonObject course = new JsonObject();
                        course.addProperty("CourseText", str(s, "COURSE_INFO") + " (" + e.getKey() + ")");
                        course.addProperty("CourseValue", e.getKey());
                        out.add(course);
                    }
                }
                return obj("CrsList", out);
            }
            case "staff/getstudentregisterdlist":
                return classList(c, user(c, "instlogid"));
            case "studinfo/academicstages": {
                user(c, null); // a student's record: any signed-in user may look it up
                JsonElement stages = data.getAsJsonObject("stages").get(c.q("stdid"));
                return obj("academic", stages == null ? new JsonArray() : stages);
            }
            case "studinfo/academicarchive": {
                user(c, null);
                JsonArray out = new JsonArray();
                JsonObject byStage = data.getAsJsonObject("archive").has(c.q("stdid"))
                        ? data.getAsJsonObject("archive").getAsJsonObject(c.q("stdid")) : new JsonObject();
                if (byStage.has(c.q("academicstage"))) {
                    JsonObject cumulative = null;
                    for (JsonElement e : byStage.getAsJsonArray(c.q("academicstage"))) {
                        cumulative = cumulativeGpa(cumulative, e.getAsJsonObject());
                        if (c.q("archivetype").isEmpty() || str(e.getAsJsonObject(), "Term").equals(c.q("archivetype"))) {
                            // the term's own GPA first, then the cumulative one up to that term
                            JsonObject term = e.getAsJsonObject().deepCopy();
                            term.getAsJsonArray("TermsGpaList").add(cumulative.deepCopy());
                            out.add(term);
                        }
                    }
                }
                return obj("academic", out);
            }
            case "studinfo/stdenrollementinfo":
                return obj("terms", byUser("enrolment", user(c, "username")));

            // ---- public
            case "getinformation/getlasttenhijriyear": {
                publicCall(c);
                JsonArray years = new JsonArray();
                years.add(data.get("yearPrompt"));
                int year = hijriYear();
                for (int i = 0; i < 10; i++) {
                    years.add(String.valueOf(year - i));
                }
                return years;
            }
            case "getinformation/querytransactions":
                return transaction(c);
            case "generalservices/applicationinfoemployees":
                publicCall(c);
                return obj("result", data.getAsJsonObject("texts").get("aboutApp"));
            case "generalservices/aboutuniversity":
                publicCall(c);
                return obj("result", data.getAsJsonObject("texts").get("aboutUniversity"));
            case "generalservices/contactus":
                publicCall(c);
                return obj("result", data.getAsJsonObject("texts").get("contactUs"));
            default:
                throw new Fail(404, "Unknown endpoint " + c.endpoint);
        }
    }

    private JsonElement login(Call c, Answer a) {
        requireMethod(c, "POST");
        String appId = c.header("AppId");
        if (forceUpdate || (appId != null && data.has("appIds") && !contains(arr(data, "appIds"), appId))) {
            throw new Fail(413, msg(c, "A newer version of the app is required", "يلزم تحديث التطبيق إلى الإصدار الأحدث"));
        }
        String name = c.header("UserName");
        JsonObject u = name == null ? null : users.get(key(name));
        String password = decodePassword(c.header("UserPass"));
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            throw new Fail(401, msg(c, "Invalid user name or password", "اسم المستخدم أو كلمة المرور غير صحيحة"));
        }
        String k = key(name);
        String old = userToken.remove(k);
        if (old != null) {
            tokenUser.remove(old);
        }
        String token = randomText(32, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        tokenUser.put(token, k);
        userToken.put(k, token);
        a.headers.put("token", token);
        return new JsonPrimitive(str(u, "type"));
    }

    private JsonElement changePassword(Call c) {
        JsonObject u = user(c, "username");
        String current = decodePassword(c.q("currentpassword"));
        String fresh = decodePassword(c.q("newpassword"));
        if (current == null || !current.equals(str(u, "password"))) {
            throw new Fail(404, msg(c, "The current password is incorrect", "كلمة المرور الحالية غير صحيحة"));
        }
        if (fresh == null || fresh.isEmpty()) {
            throw new Fail(404, msg(c, "The new password is missing", "كلمة المرور الجديدة مفقودة"));
        }
        u.addProperty("password", fresh);
        return new JsonPrimitive(msg(c, "The password was changed", "تم تغيير كلمة المرور"));
    }

    private JsonObject resetUser(String mobile, String mail, String id) {
        for (JsonObject u : users.values()) {
            if (!id.isEmpty() && id.equals(str(u, "nationalId")) && sameContact(mobile, str(u, "mobile"))
                    && sameContact(mail, str(u, "altEmail"))) {
                return u;
            }
        }
        return null;
    }

    private JsonElement resetStepOne(Call c) {
        JsonObject u = resetUser(c.q("mobilenumber"), c.q("alternativeemail"), c.q("identitynumber"));
        if (u == null) {
            throw new Fail(404, msg(c, "No user has this national id, mobile and e-mail",
                    "لا يوجد مستخدم بهذه الهوية والجوال والبريد"));
        }
        String code = randomText(6, "0123456789");
        resetCodes.put(key(str(u, "userName")), code);
        send(str(u, "mobile"), code);
        send(str(u, "altEmail"), code);
        return new JsonPrimitive(msg(c, "A confirmation code was sent", "تم إرسال رمز التحقق"));
    }

    private JsonElement resetStepTwo(Call c) {
        JsonObject u = resetUser(c.q("mobile"), c.q("email"), c.q("identity"));
        String code = u == null ? null : resetCodes.get(key(str(u, "userName")));
        if (code == null || !code.equals(c.q("codeconf"))) {
            throw new Fail(404, msg(c, "The confirmation code is not valid", "رمز التحقق غير صحيح"));
        }
        String fresh = decodePassword(c.q("newpassword"));
        if (fresh == null || fresh.isEmpty()) {
            throw new Fail(404, msg(c, "The new password is missing", "كلمة المرور الجديدة مفقودة"));
        }
        u.addProperty("password", fresh);
        resetCodes.remove(key(str(u, "userName")));
        return new JsonPrimitive(msg(c, "The password was reset", "تمت إعادة تعيين كلمة المرور"));
    }

    private void checkCurrentContact(Call c, JsonObject u) {
        if (!sameContact(c.q("oldmobile"), str(u, "mobile")) || !sameContact(c.q("oldalternativemail"), str(u, "altEmail"))) {
            throw new Fail(404, msg(c, "The current mobile or e-mail does not match", "الجوال أو البريد الحالي غير مطابق"));
        }
    }

    private JsonElement sendContactCode(Call c) {
        JsonObject u = user(c, null);
        checkCurrentContact(c, u);
        boolean sms = "true".equalsIgnoreCase(c.q("issms"));
        String value = sms ? c.q("newmobile")
                : (c.q("newalterantivemail").isEmpty() ? c.q("newalternativemail") : c.q("newalterantivemail"));
        boolean valid = sms ? normMobile(value).matches("9665\\d{8}") : value.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
        if (!valid) {
            throw new Fail(404, msg(c, "The new mobile or e-mail is not valid", "الجوال أو البريد الجديد غير صحيح"));
        }
        String code = randomText(6, "0123456789");
        contactCodes.put(key(str(u, "userName")), new String[]{sms ? "sms" : "mail", value, code});
        send(value, code);
        return new JsonPrimitive(msg(c, "A confirmation code was sent", "تم إرسال رمز التحقق"));
    }

    private JsonElement confirmContactCode(Call c) {
        JsonObject u = user(c, null);
        checkCurrentContact(c, u);
        String k = key(str(u, "userName"));
        String[] pending = contactCodes.get(k);
        String kind = "true".equalsIgnoreCase(c.q("issms")) ? "sms" : "mail";
        if (pending == null || !pending[0].equals(kind) || !pending[2].equals(c.q("confirmationcode"))) {
            throw new Fail(404, msg(c, "The confirmation code is not valid", "رمز التحقق غير صحيح"));
        }
        contactCodes.remove(k);
        confirmed.computeIfAbsent(k, x -> new HashSet<>()).add(kind + ":" + contactKey(pending[1]));
        return new JsonPrimitive(msg(c, "Confirmed", "تم التحقق"));
    }

    private JsonElement updateContact(Call c) {
        JsonObject u = user(c, "username");
        String k = key(str(u, "userName"));
        String mobile = c.q("mobile");
        String mail = c.q("alternativemail");
        Set<String> ok = confirmed.getOrDefault(k, Collections.<String>emptySet());
        if (mobile.isEmpty() || mail.isEmpty()) {
            throw new Fail(404, msg(c, "The mobile and e-mail are required", "الجوال والبريد مطلوبان"));
        }
        if (!sameContact(mobile, str(u, "mobile")) && !ok.contains("sms:" + contactKey(mobile))) {
            throw new Fail(404, msg(c, "The new mobile number is not confirmed", "رقم الجوال الجديد غير مؤكد"));
        }
        if (!sameContact(mail, str(u, "altEmail")) && !ok.contains("mail:" + contactKey(mail))) {
            throw new Fail(404, msg(c, "The new e-mail is not confirmed", "البريد الجديد غير مؤكد"));
        }
        u.addProperty("mobile", mobile);
        u.addProperty("altEmail", mail);
        u.addProperty("isFirst", false);
        confirmed.remove(k);
        return new JsonPrimitive(msg(c, "Your details were updated", "تم تحديث بياناتك"));
    }

    private JsonObject certData(JsonObject u) {
        if (!u.has("cert")) {
            throw new Fail(404, "No certificate data for " + str(u, "userName"));
        }
        JsonObject d = u.getAsJsonObject("cert").deepCopy();
        d.addProperty("NationalIdentifier", str(u, "nationalId"));
        return d;
    }

    private JsonElement issueCertificate(Call c) {
        JsonObject u = user(c, "username");
        String type = c.q("certificatetype");
        String org = c.query.containsKey("organization") ? c.query.get("organization") : "";
        if (!type.equals("3") && !type.equals("4")) {
            throw new Fail(404, "CertificateType must be 3 (employment) or 4 (salary)");
        }
        if (org.trim().isEmpty()) {
            throw new Fail(404, msg(c, "The organisation is required", "الجهة مطلوبة"));
        }
        certData(u);
        if (type.equals("4") && !u.has("salary")) {
            throw new Fail(404, "No salary data for " + str(u, "userName"));
        }
        String code = randomText(12, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        certificates.put(code, new String[]{key(str(u, "userName")), type, org});
        return obj("verificationCode", new JsonPrimitive(code));
    }

    private Answer certificatePage(Call c) {
        String code = c.q("verificationcode");
        String[] cert = certificates.get(code);
        Answer a = new Answer();
        if (cert == null) {
            a.http = 404;
            a.contentType = "text/plain; charset=utf-8";
            a.bytes = ("No certificate has the verification code " + code).getBytes(StandardCharsets.UTF_8);
            return a;
        }
        a.contentType = "application/pdf";
        a.headers.put("Content-Disposition", "inline; filename=\"certificate-" + code + ".pdf\"");
        a.bytes = pdf(code, cert);
        return a;
    }

    private byte[] pdf(String code, String[] cert) {
        JsonObject u = users.get(cert[0]);
        JsonObject d = certData(u);
        String org = cert[2];
        for (JsonElement e : arr(data, "subCategories")) {
            JsonObject s = e.getAsJsonObject();
            if (org.trim().equals(str(s, "ORG_NAME_AR"))) {
                org = str(s, "ORG_NAME_EN");
            }
        }
        boolean salary = cert[1].equals("4");
        List<String> lines = new ArrayList<>();
        lines.add("To: " + org);
        lines.add("");
        lines.add("This is to certify that " + str(d, "FullNameEng") + ", national ID " + str(d, "NationalIdentifier") + ",");
        lines.add("works at the university as " + str(d, "Title") + " (" + str(d, "GradeName") + ")");
        lines.add("in " + str(d, "DeptName") + " since " + str(d, "HireDateHijri") + " H.");
        if (salary) {
            JsonObject s = u.getAsJsonObject("salary");
            lines.add("");
            lines.add("Basic salary: " + str(s, "basic") + " SAR");
            lines.add("Housing allowance: " + str(s, "housing") + " SAR");
            lines.add("Transport allowance: " + str(s, "transport") + " SAR");
            lines.add("Total monthly salary: " + str(s, "total") + " SAR");
        }
        lines.add("");
        lines.add("This certificate was issued at the employee's request to be presented to " + org + ".");
        lines.add("Verification code: " + code);
        String title = salary ? "Salary Certificate" : "Employment Certificate";
        return CertificatePdf.build(str(data, "university"), title, lines,
                title + " - " + str(d, "FullNameEng"), str(d, "FullNameAr") + " / " + cert[2]);
    }

    private JsonElement vacations(Call c) {
        JsonObject u = user(c, "userid");
        int from = hijriDate(c, c.q("from"));
        int to = hijriDate(c, c.q("to"));
        String type = c.q("vacationtype");
        Map<String, JsonElement> typeNames = new HashMap<>();
        for (JsonElement e : arr(data, "vacationTypes")) {
            typeNames.put(str(e.getAsJsonObject(), "Value"), e.getAsJsonObject().get("Text"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "vacations")) {
            JsonObject v = e.getAsJsonObject();
            int start = hijriDate(c, str(v, "StartDate"));
            int end = hijriDate(c, str(v, "EndDate"));
            if (!key(str(v, "user")).equals(key(str(u, "userName")))
                    || (!type.isEmpty() && !type.equals(str(v, "type")))
                    || (from > 0 && start < from) || (to > 0 && end > to)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("StartDate", str(v, "StartDate"));
            o.addProperty("EndDate", str(v, "EndDate"));
            JsonElement name = typeNames.get(str(v, "type"));
            o.add("VacationType", name == null ? new JsonPrimitive(str(v, "type")) : name);
            o.add("AbsenceDays", v.get("AbsenceDays"));
            out.add(o);
        }
        return obj("query", out);
    }

    /** A Hijri dd/MM/yyyy date as yyyyMMdd; 0 when empty. */
    private static int hijriDate(Call c, String text) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.trim().toCharArray()) {
            if (ch >= '\u0660' && ch <= '\u0669') {
                ch = (char) ('0' + ch - '\u0660');
            } else if (ch >= '\u06F0' && ch <= '\u06F9') {
                ch = (char) ('0' + ch - '\u06F0');
            }
            sb.append(ch);
        }
        String s = sb.toString();
        if (s.isEmpty()) {
            return 0;
        }
        String[] p = s.split("[/-]");
        if (p.length != 3 || !s.matches("\\d{1,2}[/-]\\d{1,2}[/-]\\d{4}")) {
            throw new Fail(404, msg(c, "Dates must be Hijri dd/MM/yyyy: " + s, "صيغة التاريخ غير صحيحة: " + s));
        }
        return Integer.parseInt(p[2]) * 10000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[0]);
    }

    private boolean ownSection(JsonObject section, JsonObject u) {
        return key(str(section, "instructor")).equals(key(str(u, "userName")));
    }

    private JsonElement instructorTerms(JsonObject u) {
        Set<String> taught = new HashSet<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sections").entrySet()) {
            if (ownSection(e.getValue().getAsJsonObject(), u)) {
                taught.add(str(e.getValue().getAsJsonObject(), "term"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement t : arr(data, "terms")) {
            if (taught.contains(str(t.getAsJsonObject(), "TERM_CODE"))) {
                out.add(t);
            }
        }
        return obj("termsList", out);
    }

    /** The stage's GPA through this term (its terms are in order): the previous total plus this term's figures. */
    private static JsonObject cumulativeGpa(JsonObject previous, JsonObject term) {
        JsonObject own = term.getAsJsonArray("TermsGpaList").get(0).getAsJsonObject();
        JsonObject cum = own.deepCopy();
        cum.addProperty("CumOrTerm", "C");
        for (String k : new String[]{"ATTEMPTED_HOURS", "EARNED_HOURS", "GPA_HOURS", "PASSED_HOURS"}) {
            cum.addProperty(k, own.get(k).getAsInt() + (previous == null ? 0 : previous.get(k).getAsInt()));
        }
        double points = own.get("QUALITY_POINTS").getAsDouble() + (previous == null ? 0 : previous.get("QUALITY_POINTS").getAsDouble());
        int hours = cum.get("GPA_HOURS").getAsInt();
        cum.addProperty("QUALITY_POINTS", points);
        cum.addProperty("TERM_GPA", hours == 0 ? 0.0 : Math.round(points * 100 / hours) / 100.0);
        return cum;
    }

    private JsonElement classList(Call c, JsonObject u) {
        JsonObject sections = data.getAsJsonObject("sections");
        String crn = c.q("crn");
        JsonArray out = new JsonArray();
        if (sections.has(crn) && ownSection(sections.getAsJsonObject(crn), u)) {
            JsonObject s = sections.getAsJsonObject(crn);
            JsonArray students = s.getAsJsonArray("students");
            int max = s.get("MAX_ENRL").getAsInt();
            for (JsonElement e : students) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("COURSE_INFO", str(s, "COURSE_INFO"));
                o.addProperty("CRN", crn);
                o.addProperty("COURSE_DURATION", str(s, "COURSE_DURATION"));
                o.add("STATUS", s.get("STATUS"));
                o.addProperty("MAX_ENRL", max);
                o.addProperty("ENRL", students.size());
                o.addProperty("AVAIL", max - students.size());
                out.add(o);
            }
        }
        return obj("studList", out);
    }

    private JsonElement upload(Call c) {
        requireMethod(c, "POST");
        JsonObject u = user(c, null);
        Multipart.Part part = Multipart.file(c.body, c.header("Content-Type"));
        if (part == null || part.bytes.length == 0) {
            throw new Fail(404, "No file in the upload");
        }
        String original = part.fileName != null && !part.fileName.isEmpty() ? part.fileName
                : (c.header("fileName") != null ? c.header("fileName") : "attachment.bin");
        String safe = original.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty() || safe.startsWith(".")) {
            safe = "file" + safe;
        }
        String name = (uploads.size() + 1) + "_" + safe;
        String url = baseUrl() + "uploads/" + name;
        uploads.add(new Upload(name, original, part.contentType == null ? "application/octet-stream" : part.contentType,
                str(u, "userName"), url, part.bytes));
        return new JsonPrimitive(url);
    }

    private Answer storedUpload(String name) {
        Answer a = new Answer();
        for (Upload up : uploads) {
            if (up.name.equals(name)) {
                a.contentType = up.contentType;
                a.bytes = up.bytes;
                return a;
            }
        }
        a.http = 404;
        a.contentType = "text/plain; charset=utf-8";
        a.bytes = ("No upload named " + name).getBytes(StandardCharsets.UTF_8);
        return a;
    }

    private JsonElement saveSupport(Call c) {
        requireMethod(c, "POST");
        JsonObject u = user(c, null);
        JsonObject req;
        try {
            req = new JsonParser().parse(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(404, "The request body is not a JSON object");
        }
        String username = req.has("AllRequest") && req.get("AllRequest").isJsonObject()
                ? str(req.getAsJsonObject("AllRequest"), "Username") : "";
        if (!username.isEmpty() && !key(username).equals(key(str(u, "userName")))) {
            throw new Fail(404, "AllRequest.Username is not the signed-in user");
        }
        if (str(req, "ProblemMessage").trim().isEmpty()) {
            throw new Fail(404, msg(c, "Describe the problem", "يرجى وصف المشكلة"));
        }
        String reference = "TS-" + (1001 + supportRequests.size());
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user", str(u, "userName"));
        m.put("Username", username);
        m.put("ProblemMessage", str(req, "ProblemMessage"));
        m.put("Attachments", str(req, "Attachments"));
        m.put("ServicesNotWorking", str(req, "ServicesNotWorking"));
        m.put("reference", reference);
        supportRequests.add(m);
        return new JsonPrimitive(" (" + reference + ")");
    }

    private JsonElement transaction(Call c) {
        publicCall(c);
        int year = hijriYear();
        for (JsonElement e : arr(data, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            String y = t.has("yearOffset") ? String.valueOf(year + t.get("yearOffset").getAsInt()) : str(t, "year");
            if (str(t, "OperationNumber").equals(c.q("operationnumber")) && y.equals(c.q("year"))) {
                JsonObject o = strip(t, "OperationNumber", "yearOffset", "year");
                o.addProperty("Date", str(t, "Date").replace("{year}", y));
                return o;
            }
        }
        throw new Fail(405, msg(c, "No transaction has this number in the chosen year",
                "لا توجد معاملة بهذا الرقم في السنة المختارة"));
    }

    /** The current Hijri (Umm al-Qura) year. */
    public static int hijriYear() {
        return new UmmalquraCalendar().get(Calendar.YEAR);
    }

    // ---------------------------------------------------------------- helpers

    /** "Sends" a code: kept in the outbox and printed, so a person running the server can read it. */
    private void send(String to, String code) {
        outbox.add(new String[]{to, code});
        System.out.println("[stand-in outbox] to " + to + ": " + code);
    }

    private static String decodePassword(String encoded) {
        if (encoded == null || encoded.trim().isEmpty()) {
            return null;
        }
        try {
            String b64 = encoded.trim().replace(' ', '+').replace('-', '+').replace('_', '/');
            String padded = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
            return padded.length() < 6 ? null : padded.substring(2, padded.length() - 4);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private String randomText(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static String msg(Call c, String en, String ar) {
        return "en".equals(c.lang) ? en : ar;
    }

    private static String key(String userName) {
        return userName == null ? "" : userName.trim().toLowerCase(Locale.ROOT);
    }

    /** Mobiles compare by digits (05..., 5..., 9665..., 009665...); e-mails ignore case. */
    private static boolean sameContact(String a, String b) {
        return a != null && b != null && !a.trim().isEmpty() && contactKey(a).equals(contactKey(b));
    }

    private static String contactKey(String s) {
        return s.contains("@") ? s.trim().toLowerCase(Locale.ROOT) : normMobile(s);
    }

    private static String normMobile(String s) {
        String d = s.replaceAll("[^0-9]", "");
        if (d.startsWith("00")) {
            d = d.substring(2);
        }
        if (d.startsWith("05") && d.length() == 10) {
            d = "966" + d.substring(1);
        } else if (d.startsWith("5") && d.length() == 9) {
            d = "966" + d;
        }
        return d;
    }

    private JsonElement byUser(String section, JsonObject u) {
        JsonObject all = data.getAsJsonObject(section);
        JsonElement e = all == null ? null : all.get(str(u, "userName"));
        return e == null ? new JsonArray() : e;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject strip(JsonObject o, String... drop) {
        JsonObject out = o.deepCopy();
        for (String d : drop) {
            out.remove(d);
        }
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonObject() && e.getAsJsonObject().has("en")) {
            return e.getAsJsonObject().get("en").getAsString();
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }
}
