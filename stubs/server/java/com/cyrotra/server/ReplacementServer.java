// REPLACEMENT for the app's server (and the remote config endpoint of the Firebase stand-in),
// which can't be had here. A small JDK HttpServer that answers, from its own data file
// (stubs/server/data.json), the requests the app sends through GetRequest:
//   POST /<requestKey>  body {"request", "credentials", "parameters"}
//        answer {"<requestKey>Response": {...}} or {"error": {"code", "title", "message"}}
//   GET  /remoteConfig  the remote config values, "${server}" replaced by this server's address.
// Each answer is computed from the request and the data: the caller is found by its credentials,
// lists are filtered and sorted by the parameters, and what is sent is stored (in memory, for
// the server's life). Areas add their request keys to HANDLERS.
// Started by the tests that need it and by the start command (main: [port] [data file]).
package com.cyrotra.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplacementServer {

    public static final int DEFAULT_PORT = 8380;
    public static final Path DEFAULT_DATA_FILE = Paths.get("stubs", "server", "data.json");

    /** The error codes GetRequest knows. */
    static final int ERROR_INVALID_USER_CREDENTIALS = 1;
    static final int ERROR_INVALID_PUBLIC_ACCESS_CREDENTIALS = 2;
    static final int ERROR_GENERIC = 10;

    /** One request key's answer: the data under "<key>Response", or a ServiceError. */
    interface Handler {
        JsonObject answer(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError;
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("getUserInfo", ReplacementServer::getUserInfo);
        HANDLERS.put("getFavorites", ReplacementServer::getFavorites);
        HANDLERS.put("setPushConfig", ReplacementServer::setPushConfig);
    }

    private final JsonObject data;
    private HttpServer httpServer;

    public ReplacementServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on this port (0: any free port) of 127.0.0.1. */
    public ReplacementServer start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", this::handle);
        httpServer.start();
        return this;
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** The address the app is pointed at, ending with a slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /** The server's data as it is now, with what the app has sent. */
    public synchronized JsonObject getData() {
        return data.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        try {
            if (exchange.getRequestMethod().equals("GET") && key.equals("remoteConfig")) {
                send(exchange, 200, remoteConfig("http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
                return;
            }
            Handler handler = HANDLERS.get(key);
            if (handler == null || !exchange.getRequestMethod().equals("POST")) {
                send(exchange, 404, null);
                return;
            }
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject parameters = body.has("parameters") ? body.getAsJsonObject("parameters") : new JsonObject();
            JsonObject answer = new JsonObject();
            try {
                Caller caller = authenticate(body.getAsJsonObject("credentials"));
                answer.add(key + "Response", handler.answer(this, caller, parameters));
                send(exchange, 200, answer);
            } catch (ServiceError error) {
                JsonObject errorObject = new JsonObject();
                errorObject.addProperty("code", error.code);
                errorObject.addProperty("title", error.title);
                errorObject.addProperty("message", error.getMessage());
                answer.add("error", errorObject);
                send(exchange, error.httpStatus, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, null);
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // region callers

    /** Who sent the request: an agent by login, or a public client through an agent's access code. */
    static final class Caller {
        final JsonObject user;
        final String publicClientContactId;

        Caller(JsonObject user, String publicClientContactId) {
            this.user = user;
            this.publicClientContactId = publicClientContactId;
        }
    }

    private Caller authenticate(JsonObject credentials) throws ServiceError {
        String login = string(credentials, "login");
        String accessCode = string(credentials, "publicClientAccessCode");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!login.isEmpty() && login.equals(string(user, "login"))) {
                if (string(user, "password").equals(string(credentials, "password"))) {
                    return new Caller(user, null);
                }
                break;
            }
            if (login.isEmpty() && !accessCode.isEmpty() && accessCode.equals(string(user, "accessCode"))) {
                return new Caller(user, string(credentials, "publicClientContactId"));
            }
        }
        if (login.isEmpty() && !accessCode.isEmpty()) {
            throw new ServiceError(401, ERROR_INVALID_PUBLIC_ACCESS_CREDENTIALS, "Access code refused",
                    "No agent has the access code " + accessCode + ".");
        }
        throw new ServiceError(401, ERROR_INVALID_USER_CREDENTIALS, "Login refused",
                "The login or the password is not valid.");
    }

    static final class ServiceError extends Exception {
        final int httpStatus;
        final int code;
        final String title;

        ServiceError(int httpStatus, int code, String title, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.code = code;
            this.title = title;
        }
    }

    // endregion

    // region request keys

    /** The caller's user info, its team (keywords, follow-up types) and its features. */
    private static JsonObject getUserInfo(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject answer = new JsonObject();
        answer.add("userInfo", caller.user.getAsJsonObject("userInfo").deepCopy());
        JsonObject teams = server.data.getAsJsonObject("teams");
        String team = string(caller.user, "team");
        if (teams != null && teams.has(team)) {
            answer.add("teamInfo", teams.getAsJsonObject(team).deepCopy());
        }
        answer.add("features", caller.user.has("features") ? caller.user.getAsJsonArray("features").deepCopy() : new JsonArray());
        return answer;
    }

    /**
     * The favorites of one of the agent's contacts (a public client: its own), filtered by the
     * "statuses" and "read" parameters and sorted by "sortf" ("DATE DESC", "DATE ASC"; by the date
     * sent).
     */
    private static JsonObject getFavorites(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        String contactId = caller.publicClientContactId != null ? caller.publicClientContactId : string(parameters, "contactId");
        JsonObject contact = findContact(caller.user, contactId);
        List<String> statuses = new ArrayList<>();
        if (parameters.has("statuses")) {
            for (JsonElement status : parameters.getAsJsonArray("statuses")) {
                statuses.add(status.getAsString());
            }
        }
        List<JsonObject> favorites = new ArrayList<>();
        for (JsonElement element : contact.getAsJsonArray("favorites")) {
            JsonObject favorite = element.getAsJsonObject();
            boolean statusMatches = statuses.isEmpty() || statuses.contains(string(favorite, "status"));
            boolean readMatches = !parameters.has("read") || parameters.get("read").getAsBoolean() == favorite.get("isRead").getAsBoolean();
            if (statusMatches && readMatches) {
                favorites.add(favorite.deepCopy());
            }
        }
        String[] sort = string(parameters, "sortf").split(" ");
        if (sort[0].equals("DATE")) {
            Comparator<JsonObject> bySent = Comparator.comparing(favorite -> string(favorite, "sent"));
            favorites.sort(sort.length > 1 && sort[1].equals("DESC") ? bySent.reversed() : bySent);
        }
        JsonArray list = new JsonArray();
        favorites.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("favorites", list);
        answer.addProperty("count", list.size());
        return answer;
    }

    private static JsonObject findContact(JsonObject user, String contactId) throws ServiceError {
        for (JsonElement element : user.getAsJsonArray("contacts")) {
            if (contactId.equals(string(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new ServiceError(200, ERROR_GENERIC, "Unknown contact", "There is no contact " + contactId + ".");
    }

    /**
     * Stores the device's push config under its token, in place of the one under its previous
     * token; levels not sent keep their stored value.
     */
    private static JsonObject setPushConfig(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject config = parameters.getAsJsonObject("config");
        if (!caller.user.has("pushConfigs")) {
            caller.user.add("pushConfigs", new JsonObject());
        }
        JsonObject pushConfigs = caller.user.getAsJsonObject("pushConfigs");
        String token = string(config, "deviceToken");
        JsonObject stored = pushConfigs.has(token) ? pushConfigs.getAsJsonObject(token) : new JsonObject();
        String previousToken = string(config, "previousDeviceToken");
        if (!previousToken.isEmpty() && pushConfigs.has(previousToken)) {
            stored = pushConfigs.remove(previousToken).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            if (!entry.getKey().equals("previousDeviceToken")) {
                stored.add(entry.getKey(), entry.getValue());
            }
        }
        pushConfigs.add(token, stored);
        JsonObject answer = new JsonObject();
        answer.add("config", stored.deepCopy());
        return answer;
    }

    // endregion

    /** Each remote config value as a string; objects as JSON text. */
    private synchronized JsonObject remoteConfig(String serverUrl) {
        JsonObject values = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("remoteConfig").entrySet()) {
            JsonElement value = entry.getValue();
            String text = value.isJsonPrimitive() ? value.getAsString() : new Gson().toJson(value);
            values.addProperty(entry.getKey(), text.replace("${server}", serverUrl));
        }
        return values;
    }

    static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** Runs the server until the process ends: [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA_FILE;
        ReplacementServer server = new ReplacementServer(dataFile).start(port);
        System.out.println("Replacement server at " + server.getBaseUrl() + " with " + dataFile);
    }
}
