// REPLACEMENT for the app's server (and the remote config endpoint of the Firebase stand-in),
// which can't be had here. A small JDK HttpServer that answers, from its own data file
// (stubs/server/data.json), the requests the app sends through GetRequest:
//   POST /<requestKey>  body {"request", "credentials", "parameters"}
//        answer {"<requestKey>Response": {...}} or {"error": {"code", "title", "message"}}
//   GET  /remoteConfig  the remote config values, "${server}" replaced by this server's address.
//   Realist, the outside map service, under /realist/: SOAP session tokens (authenticator), map
//   tiles (plain PNGs, for a valid token) and parcels at a point (locator, from "realist.parcels").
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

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
        HANDLERS.put("getListingIds", ReplacementServer::getListingIds);
        HANDLERS.put("getListings", ReplacementServer::getListings);
        HANDLERS.put("getHotsheetConfig", ReplacementServer::getHotsheetConfig);
        HANDLERS.put("setHotsheetSelections", ReplacementServer::setHotsheetSelections);
        HANDLERS.put("getHotsheetInfo", ReplacementServer::getHotsheetInfo);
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
            if (key.startsWith(REALIST_PATH)) {
                realist(exchange, key.substring(REALIST_PATH.length()), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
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

    /** The ids of the listings matching the criteria (see matchingListings), with their count. */
    private static JsonObject getListingIds(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonArray ids = new JsonArray();
        server.matchingListings(parameters).forEach(listing -> ids.add(string(listing, "id")));
        JsonObject answer = new JsonObject();
        answer.add("listingIds", ids);
        answer.addProperty("totalCounter", ids.size());
        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return answer;
    }

    /** The listings matching the criteria (see matchingListings), all in one page. */
    private static JsonObject getListings(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonArray listings = new JsonArray();
        server.matchingListings(parameters).forEach(listing -> listings.add(listing.deepCopy()));
        JsonObject answer = new JsonObject();
        answer.add("listings", listings);
        answer.addProperty("total", listings.size());
        answer.addProperty("pageNumber", 1);
        answer.addProperty("pageSize", listings.size());
        return answer;
    }

    /**
     * The listings inside "viewport" ("swLat swLng,neLat neLng"), of the "statuses" (status
     * groups), "ids" and "noMls" (MLS numbers) given, on or off the market by "offMarket"; each
     * criterion left out matches every listing.
     */
    private List<JsonObject> matchingListings(JsonObject parameters) {
        List<JsonObject> listings = new ArrayList<>();
        double[] viewport = null;
        if (parameters.has("viewport")) {
            String[] corners = string(parameters, "viewport").split(",");
            String[] southwest = corners[0].trim().split(" ");
            String[] northeast = corners[1].trim().split(" ");
            viewport = new double[]{Double.parseDouble(southwest[0]), Double.parseDouble(southwest[1]),
                    Double.parseDouble(northeast[0]), Double.parseDouble(northeast[1])};
        }
        for (JsonElement element : data.getAsJsonArray("listings")) {
            JsonObject listing = element.getAsJsonObject();
            double lat = listing.get("lat").getAsDouble();
            double lng = listing.get("lng").getAsDouble();
            boolean inViewport = viewport == null || (lat >= viewport[0] && lng >= viewport[1] && lat <= viewport[2] && lng <= viewport[3]);
            boolean offMarket = listing.has("offMarket") && listing.get("offMarket").getAsBoolean();
            if (inViewport && matches(parameters, "statuses", string(listing, "statusGroup"))
                    && matches(parameters, "ids", string(listing, "id")) && matches(parameters, "noMls", string(listing, "mls"))
                    && (!parameters.has("offMarket") || parameters.get("offMarket").getAsBoolean() == offMarket)) {
                listings.add(listing);
            }
        }
        return listings;
    }

    /** True when the parameter (a value or a list of values) is absent or holds the value. */
    private static boolean matches(JsonObject parameters, String key, String value) {
        if (!parameters.has(key)) {
            return true;
        }
        JsonElement parameter = parameters.get(key);
        if (!parameter.isJsonArray()) {
            return parameter.getAsString().equals(value);
        }
        for (JsonElement item : parameter.getAsJsonArray()) {
            if (item.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The hot sheet's maximum, types and cities, with the caller's selections. */
    private static JsonObject getHotsheetConfig(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject answer = server.data.getAsJsonObject("hotsheet").deepCopy();
        answer.add("selections", caller.user.has("hotsheetSelections") ? caller.user.get("hotsheetSelections").deepCopy() : new JsonArray());
        return answer;
    }

    /** Stores the caller's hot sheet cities and areas, refused past the maximum. */
    private static JsonObject setHotsheetSelections(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonArray selections = parameters.getAsJsonArray("selections");
        int count = 0;
        for (JsonElement selection : selections) {
            count += Math.max(1, selection.getAsJsonObject().getAsJsonArray("areas").size());
        }
        int maximum = server.data.getAsJsonObject("hotsheet").get("maxSelection").getAsInt();
        if (count > maximum) {
            throw new ServiceError(200, ERROR_GENERIC, "Too many cities", "A hot sheet covers at most " + maximum + " cities or areas.");
        }
        caller.user.add("hotsheetSelections", selections.deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("selections", selections.deepCopy());
        return answer;
    }

    /** How many listings of the caller's cities and areas are in the hot sheet of this "type". */
    private static JsonObject getHotsheetInfo(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        String type = string(parameters, "type");
        boolean known = false;
        for (JsonElement element : server.data.getAsJsonObject("hotsheet").getAsJsonArray("types")) {
            known |= type.equals(string(element.getAsJsonObject(), "key"));
        }
        if (!known) {
            throw new ServiceError(200, ERROR_GENERIC, "Unknown hot sheet", "There is no hot sheet " + type + ".");
        }
        JsonArray selections = caller.user.has("hotsheetSelections") ? caller.user.getAsJsonArray("hotsheetSelections") : new JsonArray();
        int count = 0;
        for (JsonElement element : server.data.getAsJsonArray("listings")) {
            JsonObject listing = element.getAsJsonObject();
            boolean inHotsheet = false;
            for (JsonElement item : listing.getAsJsonArray("hotsheet")) {
                inHotsheet |= item.getAsString().equals(type);
            }
            for (JsonElement item : selections) {
                JsonObject selection = item.getAsJsonObject();
                JsonArray areas = selection.getAsJsonArray("areas");
                if (inHotsheet && string(selection, "city").equals(string(listing, "city"))
                        && (areas.size() == 0 || listing.has("area") && areas.contains(listing.get("area")))) {
                    count++;
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", type);
        answer.addProperty("count", count);
        return answer;
    }

    // endregion

    // region realist

    static final String REALIST_PATH = "realist/";
    /** A Realist session token is good for 8 hours, as the app expects. */
    static final long REALIST_SESSION_DELAY = 28_800_000L;
    private static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * authenticator: issues a session token (kept in "realistSessions" with its time);
     * tiles: a plain PNG of the asked WIDTH x HEIGHT for a valid SessionToken and QUADKEY;
     * locator: the parcels whose outline holds the point of a LocateGeomRequest sent with a valid
     * session token. A refused SOAP request gets a SOAP fault.
     */
    private void realist(HttpExchange exchange, String service, String serverUrl) throws IOException {
        try {
            switch (service) {
                case "authenticator":
                    Element request = soapRequest(exchange, "CreateSessionRequest", realistNamespace("authenticatorNamespace0", serverUrl));
                    String token = UUID.randomUUID().toString();
                    if (!data.has("realistSessions")) {
                        data.add("realistSessions", new JsonObject());
                    }
                    data.getAsJsonObject("realistSessions").addProperty(token, System.currentTimeMillis());
                    sendSoap(exchange, 200, request.getNamespaceURI(),
                            "<ns0:CreateSessionResponse><ns0:sessionToken>" + token + "</ns0:sessionToken></ns0:CreateSessionResponse>");
                    return;
                case "tiles":
                    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                    if (!isValidRealistSession(query.get("SessionToken"))) {
                        sendBytes(exchange, 403, "text/plain", "Session expired".getBytes(StandardCharsets.UTF_8));
                    } else if (query.get("QUADKEY") == null || !query.get("QUADKEY").matches("[0-3]+")) {
                        sendBytes(exchange, 400, "text/plain", "No quadkey".getBytes(StandardCharsets.UTF_8));
                    } else {
                        sendBytes(exchange, 200, "image/png", tile(intOr(query.get("WIDTH"), 256), intOr(query.get("HEIGHT"), 256)));
                    }
                    return;
                case "locator":
                    Element locate = soapRequest(exchange, "LocateGeomRequest", realistNamespace("locatorNamespace0", serverUrl));
                    Element envelope = locate.getOwnerDocument().getDocumentElement();
                    if (!isValidRealistSession(text(envelope, "session-token"))) {
                        throw new IllegalArgumentException("Session expired");
                    }
                    double latitude = Double.parseDouble(text(locate, "latitude"));
                    double longitude = Double.parseDouble(text(locate, "longitude"));
                    StringBuilder parcels = new StringBuilder();
                    for (JsonElement element : data.getAsJsonObject("realist").getAsJsonArray("parcels")) {
                        JsonObject parcel = element.getAsJsonObject();
                        if (contains(parcel.getAsJsonArray("outline"), latitude, longitude)) {
                            parcels.append(parcelXml(parcel));
                        }
                    }
                    sendSoap(exchange, 200, locate.getNamespaceURI(), "<ns0:LocateGeomResponse>" + parcels + "</ns0:LocateGeomResponse>");
                    return;
                default:
                    send(exchange, 404, null);
            }
        } catch (Exception e) {
            sendSoap(exchange, 500, "", "<env:Fault><faultcode>env:Client</faultcode><faultstring>" + e.getMessage() + "</faultstring></env:Fault>");
        }
    }

    private String realistNamespace(String key, String serverUrl) {
        return string(data.getAsJsonObject("remoteConfig").getAsJsonObject("realist_setup"), key).replace("${server}", serverUrl);
    }

    private boolean isValidRealistSession(String token) {
        JsonObject sessions = data.getAsJsonObject("realistSessions");
        return token != null && sessions != null && sessions.has(token)
                && System.currentTimeMillis() - sessions.get(token).getAsLong() < REALIST_SESSION_DELAY;
    }

    /** The body's element of this name in this namespace; refused when it is not there. */
    private static Element soapRequest(HttpExchange exchange, String name, String namespace) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(exchange.getRequestBody());
        NodeList requests = document.getElementsByTagNameNS(namespace, name);
        if (requests.getLength() == 0) {
            throw new IllegalArgumentException("No " + name + " in " + namespace);
        }
        return (Element) requests.item(0);
    }

    private static String text(Element element, String localName) {
        NodeList nodes = element.getElementsByTagNameNS("*", localName);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /** Ray casting over the outline's [latitude, longitude] points. */
    private static boolean contains(JsonArray outline, double latitude, double longitude) {
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double latI = outline.get(i).getAsJsonArray().get(0).getAsDouble();
            double lngI = outline.get(i).getAsJsonArray().get(1).getAsDouble();
            double latJ = outline.get(j).getAsJsonArray().get(0).getAsDouble();
            double lngJ = outline.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((lngI > longitude) != (lngJ > longitude)
                    && latitude < (latJ - latI) * (longitude - lngI) / (lngJ - lngI) + latI) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static String parcelXml(JsonObject parcel) {
        StringBuilder xml = new StringBuilder("<ns0:parcel>");
        for (String field : new String[]{"taxId", "countyId", "streetNumber", "streetName", "addressUnit"}) {
            xml.append("<ns0:").append(field).append(">").append(string(parcel, field)).append("</ns0:").append(field).append(">");
        }
        xml.append("<ns0:geometry>");
        for (JsonElement point : parcel.getAsJsonArray("outline")) {
            xml.append("<ns0:point><ns0:latitude>").append(point.getAsJsonArray().get(0).getAsDouble())
                    .append("</ns0:latitude><ns0:longitude>").append(point.getAsJsonArray().get(1).getAsDouble())
                    .append("</ns0:longitude></ns0:point>");
        }
        return xml.append("</ns0:geometry></ns0:parcel>").toString();
    }

    /** A plain tile: one light grey, half transparent. */
    private static byte[] tile(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(128, 128, 128, 96));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static int intOr(String value, int otherwise) {
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static void sendSoap(HttpExchange exchange, int status, String namespace, String body) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><env:Envelope xmlns:env=\"" + SOAP_ENVELOPE + "\" xmlns:ns0=\""
                + namespace + "\"><env:Body>" + body + "</env:Body></env:Envelope>";
        sendBytes(exchange, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
