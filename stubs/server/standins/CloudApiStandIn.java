// Stand-in for the cloud API that commands home gateways (users, tokens, gateways, sessions, rooms,
// meters, history, weather, pages). A plain in-memory HTTP server on this machine for tests and the
// README's start; the state comes only from the seeding methods and the calls the app makes.
package standins;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Each request goes through serve, which logs it and calls route while holding this object's lock,
 * so the seeding and reading methods (synchronized on the same object) never interleave with a
 * request. Malformed JSON, numbers or state become 400; any other runtime error becomes 500. route
 * first answers the paths that need no login (token, registration, availability, password reset,
 * activation link, pages). It then maps the bearer token to a user and checks that the user owns
 * the gateway. Session paths also need a session opened by POST on sessions and an online device.
 */
public class CloudApiStandIn {
    static final Gson GSON = new Gson();
    static final Set<String> PROGRAMS = Set.of("comfort", "eco", "standby", "manual", "timedManual");

    /** A received request; path without query, header names lower-case. */
    public static class Req {
        public final String method, path, query, body;
        public final Map<String, String> headers = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        public String header(String name) { return headers.get(name.toLowerCase()); }

        /** A query parameter, or a form field of the body. */
        public String param(String name) {
            for (String src : new String[]{query, body}) {
                if (src == null) continue;
                for (String kv : src.split("&")) {
                    String[] p = kv.split("=", 2);
                    if (p.length == 2 && URLDecoder.decode(p[0], StandardCharsets.UTF_8).equals(name))
                        return URLDecoder.decode(p[1], StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new JsonParseException("JSON object expected");
            return e.getAsJsonObject();
        }
    }

    static class Reply {
        final int code;
        final String type, body;
        String location;

        Reply(int code, String type, String body) { this.code = code; this.type = type; this.body = body; }
    }

    static Reply json(int code, Object o) { return new Reply(code, "application/json", GSON.toJson(o)); }
    static Reply text(String s) { return new Reply(200, "text/plain", s); }
    static Reply empty(int code) { return new Reply(code, null, null); }
    static Reply err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("message", msg);
        return json(code, o);
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    static Integer num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }

    /** Serves every path of 127.0.0.1:port through route, one request at a time under lock. */
    static HttpServer serve(int port, Object lock, List<Req> log, Function<Req, Reply> route) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", ex -> {
            Reply a;
            try {
                Req r = new Req(ex);
                synchronized (lock) {
                    log.add(r);
                    a = route.apply(r);
                }
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                a = err(400, "bad request: " + e.getMessage());
            } catch (RuntimeException e) {
                a = err(500, String.valueOf(e));
            }
            byte[] b = a.body == null ? new byte[0] : a.body.getBytes(StandardCharsets.UTF_8);
            if (a.type != null) ex.getResponseHeaders().set("Content-Type", a.type + "; charset=utf-8");
            if (a.location != null) ex.getResponseHeaders().set("Location", a.location);
            ex.sendResponseHeaders(a.code, b.length == 0 ? -1 : b.length);
            if (b.length > 0) ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        return s;
    }

    static Req last(List<Req> log, String path) {
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).path.equals(path)) return log.get(i);
        return null;
    }

    public static class Temperatures { public int comfort, standby, eco; }

    /** A room; temperatures in tenths of a degree. Gson writes it as the app's Room. */
    public static class Room {
        public String id, name, activeProgram, scheduledProgram, associatedDevices;
        public int temperature, humidity, manualTemperature;
        public boolean powering, ventilation;
        public final Temperatures temperatures = new Temperatures();
        /** {milliseconds, air degrees, setpoint degrees} */
        final transient List<double[]> history = new ArrayList<>();

        public int setpoint() {
            switch (activeProgram) {
                case "comfort": return temperatures.comfort;
                case "eco": return temperatures.eco;
                case "standby": return temperatures.standby;
                default: return manualTemperature;
            }
        }

        void record() { history.add(new double[]{System.currentTimeMillis(), temperature / 10.0, setpoint() / 10.0}); }

        /** Applies a program ("auto" = back to the scheduled one) and optional manual temperature; an error or null. */
        String apply(String program, Integer manual) {
            if (manual != null && (manual < 50 || manual > 350)) return "temperature outside 50..350";
            if ("auto".equals(program)) program = scheduledProgram;
            else if (!PROGRAMS.contains(program)) return "unknown program " + program;
            activeProgram = program;
            if (manual != null) manualTemperature = manual;
            record();
            return null;
        }
    }

    public static class Meter {
        public String id, name, type;
        public int temperature, batteryLevel;
    }

    public static class RoomMeters {
        public String id, code, name;
        public final List<Meter> meters = new ArrayList<>();
    }

    /** A gateway device: its status, rooms and meters. */
    public static class Device {
        public final String mac, serial, systemType;
        public boolean online, eventNotifications;
        public String sysStatus = "on", opMode = "winter", weekStart = "monday", workingMode = "normal";
        public int externalTemperature;
        public final Map<String, Room> rooms = new LinkedHashMap<>();
        public final Map<String, RoomMeters> meters = new LinkedHashMap<>();

        public Device(String mac, String serial, String systemType, boolean online) {
            this.mac = mac; this.serial = serial; this.systemType = systemType; this.online = online;
        }

        public Room addRoom(String id, String name, int temperature, int humidity, boolean powering, boolean ventilation,
                            String program, int comfort, int standby, int eco) {
            Room r = new Room();
            r.id = id; r.name = name; r.temperature = temperature; r.humidity = humidity;
            r.powering = powering; r.ventilation = ventilation; r.activeProgram = program;
            r.scheduledProgram = program.equals("manual") || program.equals("timedManual") ? "comfort" : program;
            r.temperatures.comfort = comfort; r.temperatures.standby = standby; r.temperatures.eco = eco;
            r.manualTemperature = comfort;
            r.record();
            rooms.put(id, r);
            return r;
        }

        public Meter addMeter(String roomId, String roomCode, String roomName, String meterId, String meterName,
                              String type, int temperature, int batteryLevel) {
            RoomMeters rm = meters.computeIfAbsent(roomId, k -> new RoomMeters());
            rm.id = roomId; rm.code = roomCode; rm.name = roomName;
            Meter m = new Meter();
            m.id = meterId; m.name = meterName; m.type = type; m.temperature = temperature; m.batteryLevel = batteryLevel;
            rm.meters.add(m);
            return m;
        }

        /** An error or null. */
        String setWorkingMode(String mode) {
            if (!"normal".equals(mode) && !"vacationNoFreeze".equals(mode)) return "unknown working mode " + mode;
            workingMode = mode;
            return null;
        }

        JsonObject status() {
            JsonObject o = new JsonObject();
            o.addProperty("sysStatus", sysStatus);
            o.addProperty("opMode", opMode);
            o.addProperty("externalTemperature", externalTemperature);
            o.addProperty("roomCount", rooms.size());
            o.addProperty("weekStart", weekStart);
            o.addProperty("workingMode", workingMode);
            o.addProperty("eventNotifications", eventNotifications);
            return o;
        }

        JsonObject roomsResponse() {
            JsonObject o = new JsonObject();
            o.addProperty("workingMode", workingMode);
            o.add("rooms", GSON.toJsonTree(rooms.values()));
            return o;
        }

        /** Two series per room, as ChartDataDeserializer reads them; timestamps in milliseconds (ChartFragment's unit). */
        JsonArray history() {
            JsonArray a = new JsonArray();
            for (Room r : rooms.values()) {
                r.history.sort(Comparator.comparingDouble(h -> h[0]));
                for (int k = 1; k <= 2; k++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r.id);
                    o.addProperty("roomName", r.name);
                    o.addProperty("description", k == 1 ? "AirTemperature" : "CurrentSp");
                    JsonArray pts = new JsonArray();
                    for (double[] h : r.history) {
                        JsonObject p = new JsonObject();
                        p.addProperty("timestamp", (long) h[0]);
                        p.addProperty("point", h[k]);
                        pts.add(p);
                    }
                    o.add("points", pts);
                    a.add(o);
                }
            }
            return a;
        }
    }

    static class User { String password; boolean active; }

    static class Gw { String owner, name; Double lat, lon; }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Gw> gateways = new LinkedHashMap<>();
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, JsonObject> weather = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>(Map.of(
            "privacy-policy", "<html><body><h1>Privacy policy</h1><p>Your data stays on this machine.</p></body></html>",
            "terms-of-use", "<html><body><h1>Terms of use</h1><p>Use the app to run your heating.</p></body></html>"));
    private final List<Req> log = new ArrayList<>();
    private HttpServer server;

    public synchronized CloudApiStandIn start(int port) throws IOException {
        server = serve(port, this, log, this::route);
        return this;
    }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    // Seeding

    /** An active user. */
    public synchronized void addUser(String email, String password) {
        User u = new User();
        u.password = password;
        u.active = true;
        users.put(email, u);
    }

    /** A registration not yet activated. */
    public synchronized void addPendingUser(String email, String password) {
        addUser(email, password);
        users.get(email).active = false;
    }

    /** A valid bearer token for the user, as oauth/token would give. */
    public synchronized String issueToken(String email) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, email);
        return t;
    }

    /** Expires every token of the user: its next auth call answers 401. */
    public synchronized void revokeTokens(String email) { tokens.values().removeIf(email::equals); }

    public synchronized Device addDevice(String mac, String serial, String systemType, boolean online) {
        Device d = new Device(mac, serial, systemType, online);
        devices.put(mac, d);
        return d;
    }

    public synchronized void setDeviceOnline(String mac, boolean online) { devices.get(mac).online = online; }

    /** Adds the registered device mac to the owner's gateways; lat/lon null = no location. */
    public synchronized void addGateway(String ownerEmail, String mac, String name, Double lat, Double lon) {
        if (!devices.containsKey(mac)) throw new IllegalArgumentException("addDevice first: " + mac);
        Gw g = new Gw();
        g.owner = ownerEmail; g.name = name; g.lat = lat; g.lon = lon;
        gateways.put(mac, g);
    }

    /** Temperatures in tenths; program comfort/eco/standby/manual/timedManual. */
    public synchronized Room addRoom(String mac, String id, String name, int temperature, int humidity, boolean powering,
                                     boolean ventilation, String program, int comfort, int standby, int eco) {
        return devices.get(mac).addRoom(id, name, temperature, humidity, powering, ventilation, program, comfort, standby, eco);
    }

    public synchronized Meter addMeter(String mac, String roomId, String roomCode, String roomName, String meterId,
                                       String meterName, String type, int temperature, int batteryLevel) {
        return devices.get(mac).addMeter(roomId, roomCode, roomName, meterId, meterName, type, temperature, batteryLevel);
    }

    /** A history point of a room (milliseconds, degrees). */
    public synchronized void addHistoryPoint(String mac, String roomId, long millis, double air, double setpoint) {
        devices.get(mac).rooms.get(roomId).history.add(new double[]{millis, air, setpoint});
    }

    public synchronized void setWeather(double lat, double lon, double temperature, String icon) {
        JsonObject o = new JsonObject();
        o.addProperty("temperature", temperature);
        o.addProperty("icon", icon);
        weather.put(key(lat, lon), o);
    }

    /** Ends a gateway session as if it expired: session calls then answer 404. */
    public synchronized void endSession(String mac) { sessions.remove(mac); }

    // Reading

    public synchronized boolean hasUser(String email) { return users.containsKey(email); }

    public synchronized boolean isUserActive(String email) { return users.containsKey(email) && users.get(email).active; }

    public synchronized Device device(String mac) { return devices.get(mac); }

    public synchronized Room room(String mac, String roomId) { return devices.get(mac).rooms.get(roomId); }

    public synchronized String workingMode(String mac) { return devices.get(mac).workingMode; }

    /** The owner of an added gateway, or null. */
    public synchronized String gatewayOwner(String mac) { return gateways.containsKey(mac) ? gateways.get(mac).owner : null; }

    public synchronized String gatewayName(String mac) { return gateways.get(mac).name; }

    /** {lat, lon}, or null while none is stored. */
    public synchronized double[] gatewayLocation(String mac) {
        Gw g = gateways.get(mac);
        return g.lat == null ? null : new double[]{g.lat, g.lon};
    }

    public synchronized boolean hasSession(String mac) { return sessions.contains(mac); }

    /** The last request to a path such as "/oauth/token", or null. */
    public synchronized Req lastRequest(String path) { return last(log, path); }

    public synchronized List<Req> requests() { return new ArrayList<>(log); }

    // Serving

    static String key(double lat, double lon) { return Math.round(lat * 100) + "," + Math.round(lon * 100); }

    private JsonObject gatewayJson(String mac) {
        Gw g = gateways.get(mac);
        Device d = devices.get(mac);
        JsonObject o = new JsonObject();
        o.addProperty("version", 1);
        o.addProperty("serialNumber", d.serial);
        o.addProperty("macAddress", mac);
        o.addProperty("ownerPrincipal", g.owner);
        o.addProperty("systemType", d.systemType);
        o.addProperty("name", g.name);
        if (g.lat != null) {
            JsonObject l = new JsonObject();
            l.addProperty("latitude", g.lat);
            l.addProperty("longitude", g.lon);
            o.add("location", l);
        }
        return o;
    }

    private Reply route(Req r) {
        String[] s = r.path.replaceAll("^/+|/+$", "").split("/+");
        String m = r.method;
        switch (m + " " + String.join("/", s)) {
            case "POST oauth/token": {
                User u = users.get(r.param("username"));
                if (!"password".equals(r.param("grant_type")) || u == null || !u.active || !u.password.equals(r.param("password")))
                    return err(400, "invalid credentials");
                JsonObject o = new JsonObject();
                o.addProperty("access_token", issueToken(r.param("username")));
                o.addProperty("token_type", "bearer");
                return json(200, o);
            }
            case "POST users": {
                JsonObject b = r.json();
                String email = str(b, "email"), pwd = str(b, "password");
                if (email == null || email.isEmpty() || pwd == null || pwd.isEmpty()) return err(400, "fields missing");
                if (users.containsKey(email)) return err(409, "e-mail already registered");
                User u = new User();
                u.password = pwd;
                users.put(email, u);
                return empty(201);
            }
            case "GET users/availability":
                return text(String.valueOf(!users.containsKey(r.param("email"))));
            case "POST users/password-reset":
                return isUserActive(r.param("email")) ? text("ok") : err(404, "no active user with that e-mail");
            case "POST users/activation-link":
                return hasUser(r.param("email")) && !isUserActive(r.param("email")) ? text("ok") : err(404, "no pending registration with that e-mail");
            case "GET pages/privacy-policy":
            case "GET pages/terms-of-use":
                return new Reply(200, "text/html", pages.get(s[1]));
        }
        String auth = r.header("Authorization");
        String user = auth == null ? null : tokens.get(auth.replaceFirst("(?i)^bearer\\s+", ""));
        if (user == null) return err(401, "unauthorized");
        if (m.equals("GET") && s.length == 1 && s[0].equals("weather")) {
            JsonObject w;
            try {
                w = weather.get(key(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude"))));
            } catch (NullPointerException | NumberFormatException e) {
                return err(400, "latitude and longitude needed");
            }
            return w == null ? err(404, "no weather report for that position") : json(200, w);
        }
        if (!s[0].equals("gateways")) return err(404, "no such resource");
        if (s.length == 1 && m.equals("GET")) {
            JsonArray a = new JsonArray();
            gateways.forEach((mac, g) -> { if (g.owner.equals(user)) a.add(gatewayJson(mac)); });
            return json(200, a);
        }
        if (s.length == 1 && m.equals("POST")) {
            JsonObject b = r.json();
            String mac = str(b, "macAddress");
            Device d = mac == null ? null : devices.get(mac);
            if (d == null || !d.serial.equals(str(b, "serialNumber"))) return err(404, "no such device");
            if (gateways.containsKey(mac)) return err(409, "gateway already added");
            if (!d.online) return err(503, "gateway offline");
            addGateway(user, mac, str(b, "name"), null, null);
            return json(201, gatewayJson(mac));
        }
        String mac = s.length > 1 ? s[1] : "";
        Gw g = gateways.get(mac);
        if (g == null || !g.owner.equals(user)) return err(404, "no such gateway");
        Device d = devices.get(mac);
        if (s.length == 2 && m.equals("PUT")) {
            g.name = str(r.json(), "name");
            return text("ok");
        }
        if (s.length == 3 && s[2].equals("location")) {
            if (m.equals("PUT")) {
                JsonObject b = r.json();
                g.lat = b.get("latitude").getAsDouble();
                g.lon = b.get("longitude").getAsDouble();
                return empty(204);
            }
            return g.lat == null ? err(404, "no location stored") : json(200, gatewayJson(mac).get("location"));
        }
        if (s.length < 3 || !s[2].equals("sessions")) return err(404, "no such resource");
        if (s.length == 3) {
            if (!m.equals("POST")) return err(404, "no such resource");
            if (!d.online) return err(503, "gateway offline");
            sessions.add(mac);
            Reply a = empty(201);
            a.location = "http://127.0.0.1:" + port() + "/gateways/" + mac + "/sessions/" + mac;
            return a;
        }
        boolean session = s[3].equals(mac) && sessions.contains(mac);
        if (s.length == 4 && m.equals("DELETE")) {
            sessions.remove(mac);
            return session ? empty(204) : err(404, "no such session");
        }
        if (!d.online) return err(503, "gateway offline");
        if (!session) return err(404, "no such session");
        String rest = String.join("/", Arrays.copyOfRange(s, 4, s.length));
        switch (m + " " + rest) {
            case "PUT ": return empty(204);
            case "GET status": return json(200, d.status());
            case "GET rooms": return json(200, d.roomsResponse());
            case "GET meters": return json(200, d.meters.values());
            case "GET history": return json(200, d.history());
            case "PUT working-mode": {
                String e = d.setWorkingMode(str(r.json(), "workingMode"));
                return e == null ? empty(204) : err(400, e);
            }
        }
        if (s.length == 7 && s[4].equals("rooms") && m.equals("PUT") && (s[6].equals("program") || s[6].equals("manual-temperature"))) {
            Room room = d.rooms.get(s[5]);
            if (room == null) return err(404, "no such room");
            JsonObject b = r.json();
            String e;
            if (s[6].equals("program")) e = room.apply(str(b, "activeProgram"), null);
            else if (num(b, "manualTemperature") == null) e = "manualTemperature missing";
            else e = room.apply(b.has("activeProgram") ? str(b, "activeProgram") : "manual", num(b, "manualTemperature"));
            return e == null ? empty(204) : err(400, e);
        }
        return err(404, "no such resource");
    }
}
