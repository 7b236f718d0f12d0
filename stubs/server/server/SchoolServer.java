package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the school's server (not available here): a plain JDK HTTP server on 127.0.0.1 that serves the paths
 * the app calls. It keeps what it is sent in a {@link Store} (in memory, seeded from stubs/server/data/*.json) and
 * answers from that. Each part registers its paths in a handler class of its own (see {@link #register}).
 */
public final class SchoolServer {

    /** One served path. The returned value is sent as JSON (a String is sent as it is). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** What the app sent: query, JSON body, form fields and uploaded files. */
    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json = JsonNull.INSTANCE;
        public String body = "";
        /**
         * The tag of the school whose own link the app called ({base}tag/ in directory.json); "" when the path starts
         * with no school's tag (no link in the directory is the bare root, so such a request is no school's).
         */
        public String school = "";

        /** The JSON body as an object (empty when the body is not a JSON object). */
        public JsonObject obj() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A field from the JSON body, the form or the query, in that order; "" when absent. */
        public String param(String name) {
            JsonObject o = obj();
            if (o.has(name) && !o.get(name).isJsonNull()) {
                JsonElement e = o.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) return form.get(name);
            return query.getOrDefault(name, "");
        }
    }

    /** A file sent as it is (not as JSON), under its own name. */
    public record Download(String name, byte[] content) {
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    public final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Every request served, in order ("METHOD path"), for tests that check what the app sent. */
    public final List<String> log = new ArrayList<>();

    private SchoolServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the port (0: any free port) with a store seeded from stubs/server/data. */
    public static SchoolServer start(int port) throws IOException {
        SchoolServer server = new SchoolServer(port, Store.seeded());
        register(server);
        server.http.start();
        return server;
    }

    /** The handler classes of the parts, each adding its paths. */
    static void register(SchoolServer server) {
        Directory.register(server);
        server.route("/Archivos.ashx", server::file);
        server.route("/ImagenesMobile.ashx", server::photo);
        for (JsonObject school : server.store.all("colegios")) server.route(logoPath(school), server::logo);
        AccountRoutes.register(server);
        ShellRoutes.register(server);
        SettingsRoutes.register(server);
        MailRoutes.register(server);
        ChatRoutes.register(server);
        PublicationRoutes.register(server);
        CourseRoutes.register(server);
        GradeRoutes.register(server);
        StudentRoutes.register(server);
        AttendanceRoutes.register(server);
        HealthRoutes.register(server);
        PaymentRoutes.register(server);
        RecordRoutes.register(server);
        CampusRoutes.register(server);
        MobilityRoutes.register(server);
    }

    /** /Archivos.ashx: a file the store keeps, by its id (ID), its publication (GA) and name (NA), or its name and group (CWM). */
    private Download file(Request req) throws IOException {
        JsonObject row = store.first("archivos", "IdArc", req.param("ID"));
        JsonObject pub = req.param("GA").isEmpty() ? null : store.first("publications", "IdGesAca", req.param("GA"));
        if (row == null && pub != null) {
            // A publication's file link names the publication: its file of that name (Car: the file's id).
            for (JsonElement f : pub.has("ObjListGesAcaArc") ? pub.getAsJsonArray("ObjListGesAcaArc") : new JsonArray()) {
                if (Store.str(f.getAsJsonObject(), "NomArc").equals(req.param("NA"))) row = store.first("archivos", "IdArc", Store.str(f.getAsJsonObject(), "Car"));
            }
        } else if (row == null) {
            // A mail's file link also names the file's group (CWM), which tells apart files of the same name.
            List<JsonObject> named = store.where("archivos", "NomArc", req.param("NA"));
            row = named.stream().filter(r -> Store.str(r, "Agr").equals(req.param("CWM"))).findFirst()
                    .orElse(named.isEmpty() ? null : named.get(0));
        }
        if (row == null) throw new FileNotFoundException("No se encuentra el archivo.");
        return kept(row);
    }

    private static Download kept(JsonObject file) {
        return new Download(Store.str(file, "NomArc"), Base64.getDecoder().decode(Store.str(file, "Datos")));
    }

    /** A school's logo: isotipo.png in its theme's folder (stEnlaceSianet3, the app's urlSchool3). */
    private static String logoPath(JsonObject school) {
        return "/App_Themes/" + Store.str(school, "stEnlaceSianet3") + "/isotipo.png";
    }

    /** The logo of the school whose tag the path came under, asked for in that school's own theme (a placeholder). */
    private Download logo(Request req) throws IOException {
        JsonObject school = store.first("colegios", "stTag", req.school);
        if (school == null || !logoPath(school).equalsIgnoreCase(req.path)) throw new FileNotFoundException("No se encuentra el logo.");
        return new Download("isotipo.png", Store.art("isotipo.png"));
    }

    /** /ImagenesMobile.ashx: the photo of the person of code C that the app uploaded (ratification), else a placeholder. */
    private Download photo(Request req) throws IOException {
        JsonObject person = store.first("ratificaciones", "Cod", req.param("C"));
        JsonObject file = person == null || !person.has("Foto") ? null : store.first("archivos", "IdArc", Store.str(person, "Foto"));
        return file != null ? kept(file) : new Download("persona.png", Store.art("persona.png"));
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ : what the school directory gives the app as the school's links. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    /** The route a path has so far (null when none): a later part may hand it requests it widens. */
    public Route routeOf(String path) {
        return routes.get(path.toLowerCase());
    }

    /** The usual reply of the school server: {"Exito": ok, "Mensaje": message, "Resultado": result}. */
    public static JsonObject reply(boolean ok, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("Exito", ok);
        o.addProperty("Mensaje", message);
        o.add("Resultado", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        // The app joins the school's links (ending in '/') with paths that start with '/'. Every link in directory.json
        // ends in its school's tag ({base}tag/), so what arrives is "/tag//Path": the path is read from the raw request
        // target and its doubled slashes collapsed, and the tag is taken off into req.school. A link at the bare root
        // would not work: a request target that starts with "//" never gets here, the JDK server answers it itself
        // before any handler runs (Debian's JDK 17.0.21: 400 "Bad request URI" for any of them; older JDKs read
        // "//Archivos.ashx" as a host with no path, 404).
        String target = ex.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*$", "");
        req.path = URLDecoder.decode(target, StandardCharsets.UTF_8).replaceAll("/+", "/");
        int tagEnd = req.path.indexOf('/', 1);
        if (tagEnd > 0 && store.first("colegios", "stTag", req.path.substring(1, tagEnd)) != null) {
            req.school = req.path.substring(1, tagEnd);
            req.path = req.path.substring(tagEnd);
        }
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(raw, type, req.form, req.files);
        } else {
            req.body = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseQuery(req.body, req.form);
            else if (!req.body.isBlank()) {
                try {
                    req.json = JsonParser.parseString(req.body);
                } catch (RuntimeException notJson) {
                    req.json = JsonNull.INSTANCE;
                }
            }
        }
        synchronized (log) {
            log.add(req.method + " " + req.path);
        }
        Route route = routes.get(req.path.toLowerCase());
        int status = 200;
        String out;
        Download download = null;
        if (route == null) {
            status = 404;
            out = reply(false, "Ruta no encontrada: " + req.path, JsonNull.INSTANCE).toString();
        } else {
            try {
                Object result = route.handle(req);
                if (result instanceof Download) download = (Download) result;
                out = result instanceof String ? (String) result : GSON.toJson(result);
            } catch (FileNotFoundException e) {
                status = 404;
                out = reply(false, e.getMessage(), JsonNull.INSTANCE).toString();
            } catch (Exception e) {
                status = 500;
                out = reply(false, String.valueOf(e.getMessage()), JsonNull.INSTANCE).toString();
            }
        }
        byte[] bytes = download != null ? download.content() : out.getBytes(StandardCharsets.UTF_8);
        if (download != null) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // The name unquoted: the app's downloads take what follows "filename=" as the file's name.
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + download.name());
        } else ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The start command's server: java server.SchoolServer [port] (default: system property stub.port, else 8765). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8765);
        SchoolServer s = start(port);
        System.out.println("school server stand-in at " + s.baseUrl());
    }
}
