// REPLACEMENT for the app's server (and the remote config endpoint of the Firebase stand-in),
// which can't be had here. A small JDK HttpServer that answers, from its own data file
// (stubs/server/data.json), the requests the app sends through GetRequest:
//   POST /<requestKey>  body {"request", "credentials", "parameters"}
//        answer {"<requestKey>Response": {...}} or {"error": {"code", "title", "message"}}
//   GET  /remoteConfig  the remote config values, "${server}" replaced by this server's address.
//   POST /getAutocompleteEmplacements  body {"body": {"query"}} (Retrofit, no credentials): the
//        place suggestions, {"body": {"autoCompleteEmplacements": [...]}}.
//   Realist, the outside map service, under /realist/: SOAP session tokens (authenticator), map
//   tiles (plain PNGs, for a valid token), parcels at a point (locator, from "realist.parcels") and a
//   parcel's public record (GET parcel?countyId=&taxId=, from "realist.publicRecords").
// Each answer is computed from the request and the data: the caller is found by its credentials
// (but for authorize, the OAuth tokens of a redirect URL's code, asked before any login),
// (a client without an access code sends none: PUBLIC_REQUEST_KEYS are answered without them),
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
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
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
        HANDLERS.put("getAgents", ReplacementServer::getAgents);
        HANDLERS.put("getListingIds", ReplacementServer::getListingIds);
        HANDLERS.put("getUserInfo", ReplacementServer::getUserInfo);
        HANDLERS.put("getFavorites", ReplacementServer::getFavorites);
        HANDLERS.put("setPushConfig", ReplacementServer::setPushConfig);
        HANDLERS.put("deactivateBrokerLink", ReplacementServer::deactivateBrokerLink);
        HANDLERS.put("getFacebookConfig", ReplacementServer::getFacebookConfig);
        HANDLERS.put("createLead", ReplacementServer::createLead);
        HANDLERS.put("getContacts", ReplacementServer::getContacts);
        HANDLERS.put("addContacts", ReplacementServer::addContacts);
        HANDLERS.put("updateContacts", ReplacementServer::updateContacts);
        HANDLERS.put("deleteContacts", ReplacementServer::deleteContacts);
        HANDLERS.put("getPrivateNotes", ReplacementServer::getPrivateNotes);
        HANDLERS.put("getBrandingMsg", ReplacementServer::getBrandingMsg);
        HANDLERS.put("getSyncConfig", ReplacementServer::syncConfig);
        HANDLERS.put("setSyncConfig", ReplacementServer::syncConfig);
        HANDLERS.put("getBrandingColors", ReplacementServer::brandingColors);
        HANDLERS.put("setBrandingColors", ReplacementServer::brandingColors);
        HANDLERS.put("getListings", ReplacementServer::getListings);
        HANDLERS.put("updateFavorites", ReplacementServer::updateFavorites);
        HANDLERS.put("markFavoritesAsRead", ReplacementServer::markFavoritesAsRead);
        HANDLERS.put("getShareListingContent", ReplacementServer::getShareListingContent);
        HANDLERS.put("addToCart", ReplacementServer::addToCart);
        HANDLERS.put("sendListingsByEmail", ReplacementServer::sendListingsByEmail);
        HANDLERS.put("saveSearch", ReplacementServer::saveSearch);
        HANDLERS.put("getSavedSearches", (server, caller, parameters) -> savedSearches(caller.user, "savedSearches"));
        HANDLERS.put("getMatrixSavedSearches", (server, caller, parameters) -> savedSearches(caller.user, "matrixSearches"));
        HANDLERS.put("deleteSavedSearches", ReplacementServer::deleteSavedSearches);
        HANDLERS.put("getHotsheetConfig", ReplacementServer::getHotsheetConfig);
        HANDLERS.put("setHotsheetSelections", ReplacementServer::setHotsheetSelections);
        HANDLERS.put("getHotsheetInfo", ReplacementServer::getHotsheetInfo);
        HANDLERS.put("scheduleShowing", ReplacementServer::scheduleShowing);
        HANDLERS.put("getNotes", ReplacementServer::getNotes);
        HANDLERS.put("sendNote", ReplacementServer::sendNote);
        HANDLERS.put("setComparablesConfig", ReplacementServer::setComparablesConfig);
        HANDLERS.put("getComparablesConfig", ReplacementServer::setComparablesConfig);
        HANDLERS.put("getComparables", ReplacementServer::getComparables);
        HANDLERS.put("getListingDetail", ReplacementServer::getListingDetail);
        HANDLERS.put("getMatrixEditLink", ReplacementServer::getMatrixEditLink);
        HANDLERS.put("updateListing", ReplacementServer::updateListing);
        HANDLERS.put("authorize", ReplacementServer::authorize);
        HANDLERS.put("getWebMessages", ReplacementServer::getWebMessages);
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
            if (key.equals("getAutocompleteEmplacements") && exchange.getRequestMethod().equals("POST")) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                send(exchange, 200, autocompleteEmplacements(string(request.getAsJsonObject("body"), "query")));
                return;
            }
            if (exchange.getRequestMethod().equals("GET") && key.equals("schools")) {
                send(exchange, 200, schools(exchange.getRequestURI().getRawQuery()));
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
                Caller caller = key.equals("authorize") ? null : authenticate(key, body.getAsJsonObject("credentials"));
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

    /**
     * Who sent the request: an agent by login, or a public client through an agent's access code;
     * no user for a public request sent without either.
     */
    static final class Caller {
        final JsonObject user;
        final String publicClientContactId;

        Caller(JsonObject user, String publicClientContactId) {
            this.user = user;
            this.publicClientContactId = publicClientContactId;
        }
    }

    /** The requests a public client makes before it has an access code: its agent search, the listings, the web messages. */
    private static final List<String> PUBLIC_REQUEST_KEYS = List.of("getAgents", "getListingIds", "getListings", "getListingDetail", "getWebMessages");

    private Caller authenticate(String key, JsonObject credentials) throws ServiceError {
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
        if (login.isEmpty() && accessCode.isEmpty() && PUBLIC_REQUEST_KEYS.contains(key)) {
            return new Caller(null, null);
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
        JsonObject contact = favoritesOwner(caller, parameters);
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

    /** Whose favorites: the public client's own, the agent's contact given, or the agent's own. */
    private static JsonObject favoritesOwner(Caller caller, JsonObject parameters) throws ServiceError {
        String contactId = caller.publicClientContactId != null ? caller.publicClientContactId : string(parameters, "contactId");
        return contactId.isEmpty() ? caller.user : findContact(caller.user, contactId);
    }

    /**
     * The listings matching the criteria (see matchingListings), all in one page, sorted by "sortf"
     * ("PRICE ASC", ...; "DATE" and none keep the order of the "ids"; "DISTANCE" from "location",
     * "lat lng"). With "team" true, the agents of the caller's team join "agentBoardIds".
     */
    private static JsonObject getListings(ReplacementServer server, Caller caller, JsonObject parameters) {
        if (parameters.has("team") && parameters.get("team").getAsBoolean()) {
            for (JsonElement user : server.data.getAsJsonArray("users")) {
                if (string(user.getAsJsonObject(), "team").equals(string(caller.user, "team"))) {
                    parameters.getAsJsonArray("agentBoardIds").add(user.getAsJsonObject().getAsJsonObject("userInfo").getAsJsonObject("agent").get("boardId"));
                }
            }
        }
        List<JsonObject> matching = server.matchingListings(parameters);
        List<String> ids = strings(parameters, "ids");
        matching.sort(Comparator.comparing(listing -> ids.indexOf(string(listing, "id"))));
        String[] sort = string(parameters, "sortf").split(" ");
        String[] location = string(parameters, "location").split(" ");
        Comparator<JsonObject> order = null;
        switch (sort[0]) {
            case "PRICE": order = Comparator.comparingDouble(listing -> number(listing, "price")); break;
            case "LIVING_AREA": order = Comparator.comparingDouble(listing -> number(listing, "livingArea")); break;
            case "ADDRESS": order = Comparator.comparing(listing -> string(listing.getAsJsonObject("address"), "stn") + " " + string(listing.getAsJsonObject("address"), "num")); break;
            case "LISTING_DATE": order = Comparator.comparing(listing -> string(listing, "listed")); break;
            case "STATUS_CHANGE_DATE": order = Comparator.comparing(listing -> string(listing, "statusChanged")); break;
            case "DISTANCE":
                if (location.length == 2) {
                    order = Comparator.comparingDouble(listing -> Math.hypot(listing.get("lat").getAsDouble() - Double.parseDouble(location[0]),
                            listing.get("lng").getAsDouble() - Double.parseDouble(location[1])));
                }
                break;
            default:
        }
        if (order != null) {
            matching.sort(sort.length > 1 && sort[1].equals("DESC") ? order.reversed() : order);
        }
        JsonArray listings = new JsonArray();
        matching.forEach(listing -> listings.add(server.listingAnswer(listing)));
        JsonObject answer = new JsonObject();
        answer.add("listings", listings);
        answer.addProperty("total", listings.size());
        answer.addProperty("pageNumber", 1);
        answer.addProperty("pageSize", listings.size());
        return answer;
    }

    /**
     * The listing "id" (on or off the market by "offMarket") with its listing agents in full and its modules.
     */
    private static JsonObject getListingDetail(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject criteria = new JsonObject();
        criteria.add("ids", new JsonArray());
        criteria.getAsJsonArray("ids").add(string(parameters, "id"));
        if (parameters.has("offMarket")) {
            criteria.add("offMarket", parameters.get("offMarket"));
        }
        List<JsonObject> matching = server.matchingListings(criteria);
        if (matching.isEmpty()) {
            throw new ServiceError(200, ERROR_GENERIC, "Unknown listing", "There is no listing " + string(parameters, "id") + ".");
        }
        JsonObject listing = server.listingAnswer(matching.get(0));
        JsonArray agents = new JsonArray();
        for (String boardId : strings(listing, "listingAgents")) {
            for (JsonElement agent : server.data.getAsJsonArray("agents")) {
                if (boardId.equals(string(agent.getAsJsonObject(), "boardId"))) {
                    agents.add(agent.deepCopy());
                }
            }
        }
        listing.add("listingAgents", agents);
        // The detail's modules are kept by listing id.
        JsonElement modules = server.data.has("listingModules") ? server.data.getAsJsonObject("listingModules").get(string(listing, "id")) : null;
        listing.add("modules", modules != null ? modules.deepCopy() : new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("listing", listing);
        return answer;
    }

    /** Gives the listing "id" the asking "price" sent. */
    private static JsonObject updateListing(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject criteria = new JsonObject();
        criteria.add("ids", new JsonArray());
        criteria.getAsJsonArray("ids").add(string(parameters, "id"));
        List<JsonObject> matching = server.matchingListings(criteria);
        if (matching.isEmpty()) {
            throw new ServiceError(200, ERROR_GENERIC, "Unknown listing", "There is no listing " + string(parameters, "id") + ".");
        }
        matching.get(0).add("price", parameters.get("price"));
        JsonObject answer = new JsonObject();
        answer.add("listing", matching.get(0).deepCopy());
        return answer;
    }

    /** The link to the edit page of the listing "id": the data's "matrixEditUrl" with its MLS number. */
    private static JsonObject getMatrixEditLink(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject listing = getListingDetail(server, caller, parameters).getAsJsonObject("listing");
        JsonObject answer = new JsonObject();
        answer.addProperty("url", string(server.data, "matrixEditUrl") + string(listing, "mls"));
        return answer;
    }

    /**
     * The listings inside "viewport" ("swLat swLng,neLat neLng"), of the "statuses" (status
     * groups, or the lookup keys of the listings' statuses), "ids" and "noMls" (MLS numbers) given, of the agents of "agentBoardIds" (see matchesAgents), on or off the market by
     * "offMarket"; each criterion left out matches every listing.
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
            if (inViewport && (matches(parameters, "statuses", string(listing, "statusGroup")) || matches(parameters, "statuses", string(listing, "status")))
                    && matches(parameters, "ids", string(listing, "id")) && matches(parameters, "noMls", string(listing, "mls"))
                    && matches(parameters, "cities", string(listing, "city")) && matches(parameters, "areas", string(listing, "area"))
                    && matchesAgents(parameters, listing)
                    && (!parameters.has("offMarket") || parameters.get("offMarket").getAsBoolean() == offMarket)) {
                listings.add(listing);
            }
        }
        return listings;
    }

    /**
     * A listing as the server answers it: its data, with the label of its status ("statusLabels")
     * and the colour of its group ("statusGroupColors"), its days on market (from "listed" to its
     * sale or today), its dates ("listed" as the listing date) and its next open house from today on
     * ("openHouses").
     */
    private JsonObject listingAnswer(JsonObject listing) {
        JsonObject answer = listing.deepCopy();
        answer.addProperty("statusLabel", string(data.getAsJsonObject("statusLabels"), string(listing, "status")));
        answer.addProperty("statusColor", string(data.getAsJsonObject("statusGroupColors"), string(listing, "statusGroup")));
        if (listing.has("listed")) {
            String saleDate = string(listing.getAsJsonObject("sale"), "date");
            answer.addProperty("dom", ChronoUnit.DAYS.between(LocalDate.parse(string(listing, "listed")),
                    saleDate.isEmpty() ? LocalDate.now() : LocalDate.parse(saleDate)));
            JsonObject dates = answer.has("dates") ? answer.getAsJsonObject("dates") : new JsonObject();
            dates.addProperty("listing", string(listing, "listed"));
            answer.add("dates", dates);
        }
        String today = LocalDate.now().toString();
        strings(listing, "openHouses").stream().filter(day -> day.compareTo(today) >= 0).findFirst()
                .ifPresent(day -> answer.addProperty("nextOpenHouse", day));
        return answer;
    }

    /**
     * True when "agentBoardIds" is not sent, or one of its agents listed the listing (sold it to
     * its buyer when "listingOrSelling" is "s").
     */
    private static boolean matchesAgents(JsonObject parameters, JsonObject listing) {
        if (!parameters.has("agentBoardIds")) {
            return true;
        }
        JsonArray agents = listing.getAsJsonArray(string(parameters, "listingOrSelling").equals("s") ? "sellingAgents" : "listingAgents");
        for (JsonElement agent : parameters.getAsJsonArray("agentBoardIds")) {
            if (agents != null && agents.contains(agent)) {
                return true;
            }
        }
        return false;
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

    private static final List<String> FAVORITE_STATUSES = java.util.Arrays.asList("", "", "", "", "REJECTED", "FAVORITE", "POSSIBILITY", "SUGGESTED");

    /**
     * Gives the favorites "ids" the "status" (a FavoriteStatusType name; none removes them, from
     * "oldStatus" only when given); a listing not yet a favorite is added, unread for the contact.
     */
    private static JsonObject updateFavorites(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject owner = favoritesOwner(caller, parameters);
        if (!owner.has("favorites")) {
            owner.add("favorites", new JsonArray());
        }
        JsonArray favorites = owner.getAsJsonArray("favorites");
        String status = string(parameters, "status").isEmpty() ? "" : String.valueOf(FAVORITE_STATUSES.indexOf(string(parameters, "status")));
        String oldStatus = string(parameters, "oldStatus").isEmpty() ? "" : String.valueOf(FAVORITE_STATUSES.indexOf(string(parameters, "oldStatus")));
        JsonArray changed = new JsonArray();
        for (String id : strings(parameters, "ids")) {
            JsonObject favorite = null;
            for (JsonElement element : favorites) {
                if (id.equals(string(element.getAsJsonObject(), "id")) && (oldStatus.isEmpty() || oldStatus.equals(string(element.getAsJsonObject(), "status")))) {
                    favorite = element.getAsJsonObject();
                }
            }
            if (status.isEmpty()) {
                if (favorite != null) {
                    favorites.remove(favorite);
                }
            } else if (favorite != null) {
                favorite.addProperty("status", status);
            } else {
                favorite = new JsonObject();
                favorite.addProperty("id", id);
                favorite.addProperty("isRead", caller.publicClientContactId != null || owner == caller.user);
                favorite.addProperty("status", status);
                favorite.addProperty("sent", java.time.LocalDateTime.now().withNano(0).toString());
                favorite.addProperty("origin", caller.publicClientContactId != null ? "client" : "agent");
                favorites.add(favorite);
            }
            changed.add(id);
        }
        JsonObject answer = new JsonObject();
        answer.add("ids", changed);
        return answer;
    }

    /** Marks the contact's favorites "ids" of the "status" (a FavoriteStatusType name) read. */
    private static JsonObject markFavoritesAsRead(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        String status = String.valueOf(FAVORITE_STATUSES.indexOf(string(parameters, "status")));
        List<String> ids = strings(parameters, "ids");
        JsonArray marked = new JsonArray();
        for (JsonElement element : favoritesOwner(caller, parameters).getAsJsonArray("favorites")) {
            JsonObject favorite = element.getAsJsonObject();
            if (ids.contains(string(favorite, "id")) && status.equals(string(favorite, "status"))) {
                favorite.addProperty("isRead", true);
                marked.add(string(favorite, "id"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ids", marked);
        return answer;
    }

    /**
     * The text sharing the listings "ids" by "channel" (email: a subject and a line a listing;
     * sms: one line), in "language" (fr or en), signed by the agent in the agent app.
     */
    private static JsonObject getShareListingContent(ReplacementServer server, Caller caller, JsonObject parameters) {
        boolean french = string(parameters, "language").equals("fr");
        JsonObject listings = getListings(server, caller, parameters);
        StringBuilder content = new StringBuilder();
        for (JsonElement element : listings.getAsJsonArray("listings")) {
            JsonObject listing = element.getAsJsonObject();
            JsonObject address = listing.getAsJsonObject("address");
            content.append(string(address, "num")).append(' ').append(string(address, "stn")).append(", ").append(string(address, "ct"))
                    .append(" - ").append(string(listing, "price")).append(" $ - MLS ").append(string(listing, "mls"))
                    .append(string(parameters, "channel").equals("sms") ? "; " : "\n");
        }
        if (string(parameters, "app").equals("agent")) {
            content.append(string(caller.user.getAsJsonObject("userInfo"), "dn"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("subject", (french ? "Propriétés : " : "Listings: ") + listings.get("total").getAsInt());
        answer.addProperty("content", content.toString().trim());
        return answer;
    }

    /** Adds the "listingIds" to the cart of the contact "contactId" (once each). */
    private static JsonObject addToCart(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject contact = findContact(caller.user, string(parameters, "contactId"));
        if (!contact.has("cart")) {
            contact.add("cart", new JsonArray());
        }
        JsonArray cart = contact.getAsJsonArray("cart");
        for (String id : strings(parameters, "listingIds")) {
            if (!cart.contains(new com.google.gson.JsonPrimitive(id))) {
                cart.add(id);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cart", cart.deepCopy());
        return answer;
    }

    /** Keeps the e-mail of listings the agent sent (in "sentEmails"); an address is needed. */
    private static JsonObject sendListingsByEmail(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        if (!string(parameters, "to").contains("@")) {
            throw new ServiceError(200, ERROR_GENERIC, "No address", "The e-mail address is not valid.");
        }
        return store(caller.user, "sentEmails", parameters);
    }

    /**
     * Keeps the search the agent saved (in "savedSearches"), with a new id when it has none; one
     * sent again with its id (renamed) takes the place of the one kept.
     */
    private static JsonObject saveSearch(ReplacementServer server, Caller caller, JsonObject parameters) {
        if (string(parameters, "id").isEmpty()) {
            parameters.addProperty("id", UUID.randomUUID().toString());
        }
        JsonArray searches = savedSearches(caller.user, "savedSearches").getAsJsonArray("savedSearches");
        for (int i = 0; i < searches.size(); i++) {
            if (string(searches.get(i).getAsJsonObject(), "id").equals(string(parameters, "id"))) {
                caller.user.getAsJsonArray("savedSearches").set(i, parameters.deepCopy());
                return parameters.deepCopy();
            }
        }
        return store(caller.user, "savedSearches", parameters);
    }

    /** The user's searches of this key ("savedSearches", or "matrixSearches": read-only). */
    private static JsonObject savedSearches(JsonObject user, String key) {
        JsonObject answer = new JsonObject();
        answer.add("savedSearches", user.has(key) ? user.getAsJsonArray(key).deepCopy() : new JsonArray());
        return answer;
    }

    /** Deletes the agent's saved searches "ids"; answers the ids deleted. */
    private static JsonObject deleteSavedSearches(ReplacementServer server, Caller caller, JsonObject parameters) {
        List<String> ids = strings(parameters, "ids");
        JsonArray deleted = new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement search : savedSearches(caller.user, "savedSearches").getAsJsonArray("savedSearches")) {
            String id = string(search.getAsJsonObject(), "id");
            if (ids.contains(id)) {
                deleted.add(id);
            } else {
                kept.add(search);
            }
        }
        caller.user.add("savedSearches", kept);
        JsonObject answer = new JsonObject();
        answer.add("ids", deleted);
        return answer;
    }

    /**
     * The places whose name holds the query (any case): the hot sheet's cities and areas, and the
     * listings by MLS number and by address (a listing once for each); the text found is tagged
     * <b></b> in the label. Its answer is {"body": {"autoCompleteEmplacements": [...]}}.
     */
    private JsonObject autocompleteEmplacements(String query) {
        JsonArray emplacements = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("hotsheet").getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            addEmplacement(emplacements, query, "city", string(city, "key"), string(city, "label"), "", false);
            for (JsonElement area : city.getAsJsonArray("areas")) {
                addEmplacement(emplacements, query, "area", string(area.getAsJsonObject(), "key"), string(area.getAsJsonObject(), "label"), "", false);
            }
        }
        for (JsonElement element : data.getAsJsonArray("listings")) {
            JsonObject listing = element.getAsJsonObject();
            JsonObject address = listing.getAsJsonObject("address");
            String label = address == null ? "" : string(address, "num") + " " + string(address, "stn") + ", " + string(address, "ct");
            addEmplacement(emplacements, query, "listing", string(listing, "id"), label, string(listing, "mls"), true);
            addEmplacement(emplacements, query, "listing", string(listing, "id"), label, string(listing, "mls"), false);
        }
        JsonObject body = new JsonObject();
        body.add("autoCompleteEmplacements", emplacements);
        JsonObject answer = new JsonObject();
        answer.add("body", body);
        return answer;
    }

    /**
     * Adds the place when the query is in its label (a listing found by MLS number: in its
     * number), the text found tagged <b></b>.
     */
    private static void addEmplacement(JsonArray emplacements, String query, String groupId, String serviceValue, String label, String mls, boolean byMls) {
        String matched = byMls ? mls : label;
        int at = matched.toLowerCase().indexOf(query.toLowerCase());
        if (query.isEmpty() || at < 0) {
            return;
        }
        String tagged = matched.substring(0, at) + "<b>" + matched.substring(at, at + query.length()) + "</b>" + matched.substring(at + query.length());
        JsonObject emplacement = new JsonObject();
        emplacement.addProperty("id", groupId + "-" + serviceValue);
        emplacement.addProperty("groupId", groupId);
        emplacement.addProperty("labelWithSearchTag", byMls ? label : tagged);
        emplacement.addProperty("mlsNumberWithSearchTag", byMls ? tagged : mls);
        emplacement.addProperty("postalCodeWithSearchTag", "");
        emplacement.addProperty("serviceValue", serviceValue);
        emplacement.add("subEmplacements", new JsonArray());
        emplacements.add(emplacement);
    }

    private static JsonObject store(JsonObject user, String key, JsonObject value) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        user.getAsJsonArray(key).add(value.deepCopy());
        return value.deepCopy();
    }

    private static double number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsDouble() : 0;
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        if (object.has(key) && object.get(key).isJsonArray()) {
            object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
        }
        return values;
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
        JsonObject answer = new JsonObject();
        // No token: the device no longer takes pushes (e.g. at logout), nothing is stored for it.
        if (token.isEmpty()) {
            answer.add("config", new JsonObject());
            return answer;
        }
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            if (!entry.getKey().equals("previousDeviceToken")) {
                stored.add(entry.getKey(), entry.getValue());
            }
        }
        pushConfigs.add(token, stored);
        answer.add("config", stored.deepCopy());
        return answer;
    }

    /**
     * A public client ends its link with the agent of its access code. Without "force" the answer
     * only holds the warning to confirm (the favorites the client would lose); with it, the
     * client's contact (or lead) is marked deactivated and the device's push config is dropped.
     */
    private static JsonObject deactivateBrokerLink(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        if (caller.publicClientContactId == null || !string(parameters, "accessCode").equals(string(caller.user, "accessCode"))) {
            throw new ServiceError(200, ERROR_GENERIC, "No link", "This access code links no client.");
        }
        JsonObject contact = caller.publicClientContactId.isEmpty() ? null : findContact(caller.user, caller.publicClientContactId);
        JsonObject answer = new JsonObject();
        if (!parameters.has("force") || !parameters.get("force").getAsBoolean()) {
            int favorites = contact == null ? 0 : contact.getAsJsonArray("favorites").size();
            answer.addProperty("warningMessage", "Deactivating the code " + string(caller.user, "accessCode") + " ends your link with "
                    + string(caller.user.getAsJsonObject("userInfo"), "dn") + ": your " + favorites + " favorites will no longer be shared.");
            return answer;
        }
        if (contact != null) {
            contact.addProperty("linkDeactivated", true);
        }
        if (caller.user.has("pushConfigs")) {
            caller.user.getAsJsonObject("pushConfigs").remove(string(parameters, "pushToken"));
        }
        return answer;
    }

    /** The agent's Facebook connection, empty when it has none. */
    private static JsonObject getFacebookConfig(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject answer = new JsonObject();
        JsonObject account = new JsonObject();
        JsonObject facebook = caller.user.getAsJsonObject("facebook");
        account.addProperty("accessToken", facebook == null ? "" : string(facebook, "accessToken"));
        account.addProperty("uid", facebook == null ? "" : string(facebook, "uid"));
        answer.add("mainAccountConfig", account);
        return answer;
    }

    /**
     * The kinds of data the agent's account synchronizes ("1" or "0" each, none until set); a sent
     * "config" replaces the kinds it names first.
     */
    private static JsonObject syncConfig(ReplacementServer server, Caller caller, JsonObject parameters) {
        if (!caller.user.has("syncConfig")) {
            caller.user.add("syncConfig", new JsonObject());
        }
        JsonObject stored = caller.user.getAsJsonObject("syncConfig");
        if (parameters.has("config")) {
            parameters.getAsJsonObject("config").entrySet().forEach(entry -> stored.add(entry.getKey(), entry.getValue()));
        }
        JsonObject answer = new JsonObject();
        answer.add("config", stored.deepCopy());
        return answer;
    }

    /**
     * The colours of the agent's client app ("brandingColors", which the clients linked to the
     * agent start with); a sent "primary" and "accent" replace the ones kept first.
     */
    private static JsonObject brandingColors(ReplacementServer server, Caller caller, JsonObject parameters) {
        if (!caller.user.has("brandingColors")) {
            caller.user.add("brandingColors", new JsonObject());
        }
        JsonObject stored = caller.user.getAsJsonObject("brandingColors");
        for (String key : List.of("primary", "accent")) {
            if (parameters.has(key)) {
                stored.add(key, parameters.get(key));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("brandingColors", stored.deepCopy());
        return answer;
    }

    /** A public client with only the agent's code becomes one of the agent's leads. */
    private static JsonObject createLead(ReplacementServer server, Caller caller, JsonObject parameters) {
        if (!caller.user.has("leads")) {
            caller.user.add("leads", new JsonArray());
        }
        JsonArray leads = caller.user.getAsJsonArray("leads");
        JsonObject lead = parameters.deepCopy();
        lead.addProperty("id", "l-" + (leads.size() + 1));
        leads.add(lead);
        JsonObject answer = new JsonObject();
        answer.addProperty("leadId", string(lead, "id"));
        return answer;
    }

    /**
     * The OAuth tokens for the "code" of the "redirectUrl", computed from that code; a redirect
     * without a code (refused on the board's page) is refused. Asked before any login: no caller.
     */
    private static JsonObject authorize(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        String redirectUrl = string(parameters, "redirectUrl");
        String code = query(redirectUrl.contains("?") ? redirectUrl.substring(redirectUrl.indexOf('?') + 1) : null).getOrDefault("code", "");
        if (code.isEmpty()) {
            throw new ServiceError(200, ERROR_GENERIC, "Authorization refused", "The redirect URL has no code.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", UUID.nameUUIDFromBytes(("access " + code).getBytes(StandardCharsets.UTF_8)).toString());
        answer.addProperty("refreshToken", UUID.nameUUIDFromBytes(("refresh " + code).getBytes(StandardCharsets.UTF_8)).toString());
        return answer;
    }

    /** The messages the server has for the app's users ("webMessages"), each with its id, title and text. */
    private static JsonObject getWebMessages(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject answer = new JsonObject();
        answer.add("messages", server.data.getAsJsonArray("webMessages").deepCopy());
        return answer;
    }

    // endregion

    // region contacts

    /** What the server keeps of a contact besides what the app sends. */
    private static final List<String> CONTACT_SERVER_FIELDS = List.of("favorites", "notes", "privateNotes", "lead", "publicApp");
    /** The public-app statuses of a contact that uses the app (code activated by itself or its agent). */
    private static final List<Integer> PUBLIC_APP_ACTIVE_STATUSES = List.of(1, 5);

    /**
     * The agent's contacts: those of "ids" (comma separated), its leads or not ("leads"), or those
     * it has notes with ("conversations", the latest note first); otherwise by last and first name.
     * Each with "unread", its count of notes from the contact the agent has not read.
     */
    private static JsonObject getContacts(ReplacementServer server, Caller caller, JsonObject parameters) {
        List<String> ids = string(parameters, "ids").isEmpty() ? null : List.of(string(parameters, "ids").split(","));
        boolean conversations = parameters.has("conversations") && parameters.get("conversations").getAsBoolean();
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonElement element : caller.user.getAsJsonArray("contacts")) {
            JsonObject contact = element.getAsJsonObject();
            boolean isLead = contact.has("lead") && contact.get("lead").getAsBoolean();
            if ((ids == null || ids.contains(string(contact, "id")))
                    && (!parameters.has("leads") || parameters.get("leads").getAsBoolean() == isLead)
                    && (!conversations || notes(contact).size() > 0)) {
                contacts.add(contact);
            }
        }
        contacts.sort(conversations
                ? Comparator.comparing((JsonObject contact) -> lastNoteDate(contact)).reversed()
                : Comparator.comparing((JsonObject contact) -> string(contact, "ln")).thenComparing(contact -> string(contact, "fn")));
        JsonArray list = new JsonArray();
        for (JsonObject contact : contacts) {
            JsonObject answer = contact.deepCopy();
            CONTACT_SERVER_FIELDS.stream().filter(field -> !field.equals("publicApp")).forEach(answer::remove);
            int unread = 0;
            for (JsonElement note : notes(contact)) {
                if (!note.getAsJsonObject().get("isRead").getAsBoolean() && !string(note.getAsJsonObject(), "author").equals("broker")) {
                    unread++;
                }
            }
            answer.addProperty("unread", unread);
            list.add(answer);
        }
        JsonObject answer = new JsonObject();
        answer.add("contacts", list);
        return answer;
    }

    private static JsonArray notes(JsonObject contact) {
        return contact.has("notes") ? contact.getAsJsonArray("notes") : new JsonArray();
    }

    private static String lastNoteDate(JsonObject contact) {
        String last = "";
        for (JsonElement note : notes(contact)) {
            String date = string(note.getAsJsonObject(), "date");
            last = date.compareTo(last) > 0 ? date : last;
        }
        return last;
    }

    /**
     * Adds each sent contact with a new id ("c-" and the next number); one without a last name is
     * refused. Answers the new id of each sent id ("new") and the reason of each refused one.
     */
    private static JsonObject addContacts(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject ids = new JsonObject();
        JsonObject errors = new JsonObject();
        for (JsonElement element : parameters.getAsJsonArray("contacts")) {
            JsonObject sent = element.getAsJsonObject();
            if (string(sent, "ln").isBlank()) {
                errors.addProperty(string(sent, "id"), "The last name is required.");
                continue;
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", "c-" + server.nextContactNumber());
            contact.add("favorites", new JsonArray());
            copyContactFields(sent, contact);
            caller.user.getAsJsonArray("contacts").add(contact);
            ids.addProperty(string(sent, "id"), string(contact, "id"));
        }
        JsonObject answer = new JsonObject();
        answer.add("ids", ids);
        answer.add("errors", errors);
        return answer;
    }

    /** The number after the highest of the "c-<number>" contact ids of all the users. */
    private int nextContactNumber() {
        int highest = 0;
        for (JsonElement user : data.getAsJsonArray("users")) {
            for (JsonElement contact : user.getAsJsonObject().getAsJsonArray("contacts")) {
                String id = string(contact.getAsJsonObject(), "id");
                highest = id.matches("c-\\d+") ? Math.max(highest, Integer.parseInt(id.substring(2))) : highest;
            }
        }
        return highest + 1;
    }

    /** The sent fields replace the stored ones; lists sent empty ("") are stored as empty lists. */
    private static void copyContactFields(JsonObject sent, JsonObject contact) {
        for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
            String key = entry.getKey();
            if (key.equals("id") || key.equals("remoteId") || CONTACT_SERVER_FIELDS.contains(key)) {
                continue;
            }
            boolean isList = List.of("kw", "phones", "addresses", "dates").contains(key);
            contact.add(key, isList && !entry.getValue().isJsonArray() ? new JsonArray() : entry.getValue());
        }
        contact.addProperty("name", (string(contact, "fn") + " " + string(contact, "ln")).trim());
    }

    /** Updates each sent contact the agent has; answers the updated ids and the unknown ones. */
    private static JsonObject updateContacts(ReplacementServer server, Caller caller, JsonObject parameters) {
        JsonObject ids = new JsonObject();
        JsonArray errors = new JsonArray();
        for (JsonElement element : parameters.getAsJsonArray("contacts")) {
            JsonObject sent = element.getAsJsonObject();
            String id = string(sent, "id");
            try {
                copyContactFields(sent, findContact(caller.user, id));
                ids.addProperty(id, id);
            } catch (ServiceError unknown) {
                errors.add(id);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ids", ids);
        answer.add("errors", errors);
        return answer;
    }

    /**
     * Deletes each of "ids" the agent has. Without "force", a contact with favorites, notes or
     * private notes is kept and answered as linked to data; an unknown one can't be deleted.
     */
    private static JsonObject deleteContacts(ReplacementServer server, Caller caller, JsonObject parameters) {
        boolean force = parameters.has("force") && parameters.get("force").getAsBoolean();
        JsonArray deleted = new JsonArray();
        JsonArray nonDeletable = new JsonArray();
        JsonArray linkedToData = new JsonArray();
        JsonArray contacts = caller.user.getAsJsonArray("contacts");
        for (JsonElement element : parameters.getAsJsonArray("ids")) {
            String id = element.getAsString();
            JsonObject contact;
            try {
                contact = findContact(caller.user, id);
            } catch (ServiceError unknown) {
                nonDeletable.add(id);
                continue;
            }
            boolean isLinked = List.of("favorites", "notes", "privateNotes").stream()
                    .anyMatch(key -> contact.has(key) && contact.getAsJsonArray(key).size() > 0);
            if (isLinked && !force) {
                linkedToData.add(id);
            } else {
                contacts.remove(contact);
                deleted.add(id);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("deleted", deleted);
        answer.add("nonDeletable", nonDeletable);
        answer.add("linkedToData", linkedToData);
        return answer;
    }

    /** The agent's private notes about the contact "contactId". */
    private static JsonObject getPrivateNotes(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject contact = findContact(caller.user, string(parameters, "contactId"));
        JsonObject answer = new JsonObject();
        answer.add("notes", contact.has("privateNotes") ? contact.getAsJsonArray("privateNotes").deepCopy() : new JsonArray());
        return answer;
    }

    /**
     * The message inviting the contact to the agent's app with its access code, in "lang" (fr or
     * en). A contact not using the app yet is marked as having been sent its code.
     */
    private static JsonObject getBrandingMsg(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject contact = findContact(caller.user, string(parameters, "contactId"));
        if (!contact.has("publicApp")) {
            contact.add("publicApp", new JsonObject());
        }
        JsonObject publicApp = contact.getAsJsonObject("publicApp");
        boolean isActive = publicApp.has("status") && PUBLIC_APP_ACTIVE_STATUSES.contains(publicApp.get("status").getAsInt());
        if (!isActive) {
            publicApp.addProperty("status", 0);
        }
        String agentName = string(caller.user.getAsJsonObject("userInfo"), "dn");
        String code = string(caller.user, "accessCode");
        JsonObject answer = new JsonObject();
        answer.addProperty("client", string(contact, "name"));
        answer.addProperty("contactId", string(contact, "id"));
        answer.addProperty("slug", string(caller.user, "team"));
        answer.addProperty("stage", string(parameters, "format"));
        answer.addProperty("active", isActive ? "1" : "0");
        answer.addProperty("content", string(parameters, "lang").equals("fr")
                ? "Bonjour " + string(contact, "fn") + ", téléchargez l'application de " + agentName + " et entrez le code " + code + "."
                : "Hello " + string(contact, "fn") + ", download " + agentName + "'s app and enter the code " + code + ".");
        return answer;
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

    // region schools

    /**
     * The schools (public data, no login: GET /schools) inside "viewport" ("swLat swLng,neLat
     * neLng"), but for those of another "country" than the one asked, each named in "language"
     * (in English when it has no name in it).
     */
    private synchronized JsonObject schools(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String[] corners = query.getOrDefault("viewport", "0 0,0 0").split(",");
        String[] southwest = corners[0].trim().split(" ");
        String[] northeast = corners[1].trim().split(" ");
        JsonArray schools = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("schools")) {
            JsonObject school = element.getAsJsonObject();
            double lat = school.get("lat").getAsDouble();
            double lng = school.get("lng").getAsDouble();
            boolean inViewport = lat >= Double.parseDouble(southwest[0]) && lng >= Double.parseDouble(southwest[1])
                    && lat <= Double.parseDouble(northeast[0]) && lng <= Double.parseDouble(northeast[1]);
            if (inViewport && (!school.has("country") || string(school, "country").equals(query.get("country")))) {
                JsonObject names = school.getAsJsonObject("name");
                JsonObject answer = new JsonObject();
                answer.addProperty("id", string(school, "id"));
                answer.addProperty("name", string(names, names.has(query.get("language")) ? query.get("language") : "en"));
                answer.addProperty("lat", lat);
                answer.addProperty("lng", lng);
                schools.add(answer);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("schools", schools);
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
                case "parcel":
                    Map<String, String> parcelQuery = query(exchange.getRequestURI().getRawQuery());
                    JsonObject record = publicRecord(parcelQuery.get("countyId"), parcelQuery.get("taxId"));
                    if (record == null) {
                        send(exchange, 404, null);
                    } else {
                        JsonObject answer = new JsonObject();
                        JsonArray items = new JsonArray();
                        items.add(record);
                        answer.add("items", items);
                        send(exchange, 200, answer);
                    }
                    return;
                default:
                    send(exchange, 404, null);
            }
        } catch (Exception e) {
            sendSoap(exchange, 500, "", "<env:Fault><faultcode>env:Client</faultcode><faultstring>" + e.getMessage() + "</faultstring></env:Fault>");
        }
    }

    /**
     * The public record (off-market listing) of the parcel with these ids, from "realist.publicRecords":
     * its fields, the parcel's street address, and the MLS numbers of the listings at that address
     * (same civic number, street and unit). Null when the parcel or its record is not there.
     */
    private JsonObject publicRecord(String countyId, String taxId) {
        JsonObject parcel = null;
        for (JsonElement element : data.getAsJsonObject("realist").getAsJsonArray("parcels")) {
            JsonObject candidate = element.getAsJsonObject();
            if (string(candidate, "countyId").equals(countyId) && string(candidate, "taxId").equals(taxId)) {
                parcel = candidate;
            }
        }
        JsonArray records = data.getAsJsonObject("realist").getAsJsonArray("publicRecords");
        for (JsonElement element : records == null || parcel == null ? new JsonArray() : records) {
            JsonObject record = element.getAsJsonObject();
            if (!string(record, "countyId").equals(countyId) || !string(record, "taxId").equals(taxId)) {
                continue;
            }
            JsonObject answer = record.deepCopy();
            answer.remove("countyId");
            answer.remove("taxId");
            String unit = string(parcel, "addressUnit");
            answer.addProperty("propertyAddress", string(parcel, "streetNumber") + " " + string(parcel, "streetName")
                    + (unit.isEmpty() ? "" : " #" + unit));
            List<String> mlsNumbers = new ArrayList<>();
            for (JsonElement listingElement : data.getAsJsonArray("listings")) {
                JsonObject listing = listingElement.getAsJsonObject();
                JsonObject address = listing.getAsJsonObject("address");
                if (address != null && listing.has("mls") && string(address, "num").equals(string(parcel, "streetNumber"))
                        && string(address, "stn").equals(string(parcel, "streetName")) && string(address, "unit").equals(unit)) {
                    mlsNumbers.add(string(listing, "mls"));
                }
            }
            answer.addProperty("mlsListingsNumbers", String.join(",", mlsNumbers));
            return answer;
        }
        return null;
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

    // region agents and listings

    /**
     * The board's agents by last and first name: the one of "id" or "boardId", or those whose name
     * or office holds "txt" (any case), the page "page" of "pageSize" agents when asked. Without
     * "lookup" "full", only their ids and names.
     */
    private static JsonObject getAgents(ReplacementServer server, Caller caller, JsonObject parameters) {
        String text = string(parameters, "txt").toLowerCase();
        List<JsonObject> agents = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("agents")) {
            JsonObject agent = element.getAsJsonObject();
            String searched = (string(agent, "fn") + " " + string(agent, "ln") + " " + string(agent, "office")).toLowerCase();
            if ((!parameters.has("id") || string(parameters, "id").equals(string(agent, "id")))
                    && (!parameters.has("boardId") || string(parameters, "boardId").equals(string(agent, "boardId")))
                    && searched.contains(text)) {
                agents.add(agent);
            }
        }
        agents.sort(Comparator.comparing((JsonObject agent) -> string(agent, "ln")).thenComparing(agent -> string(agent, "fn")));
        if (parameters.has("pageSize")) {
            int pageSize = parameters.get("pageSize").getAsInt();
            int from = Math.min(agents.size(), parameters.get("page").getAsInt() * pageSize);
            agents = agents.subList(from, Math.min(agents.size(), from + pageSize));
        }
        boolean isFull = string(parameters, "lookup").equals("full");
        JsonArray list = new JsonArray();
        for (JsonObject agent : agents) {
            JsonObject answer = new JsonObject();
            for (Map.Entry<String, JsonElement> field : agent.entrySet()) {
                if (isFull || List.of("id", "boardId", "fn", "ln").contains(field.getKey())) {
                    answer.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            list.add(answer);
        }
        JsonObject answer = new JsonObject();
        answer.add("agents", list);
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

    // region tools

    /**
     * Stores the showing request of a listing on the market ("noMls") under "showingRequests";
     * an unknown MLS number or an end not after the start is refused.
     */
    private static JsonObject scheduleShowing(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        String mls = string(parameters, "noMls");
        boolean known = false;
        for (JsonElement listing : server.data.getAsJsonArray("listings")) {
            known |= mls.equals(string(listing.getAsJsonObject(), "mls"));
        }
        if (!known) {
            throw new ServiceError(200, ERROR_GENERIC, "Unknown listing", "There is no listing " + mls + ".");
        }
        if (string(parameters, "end").compareTo(string(parameters, "start")) <= 0) {
            throw new ServiceError(200, ERROR_GENERIC, "Invalid time", "The showing must end after it starts.");
        }
        JsonObject showing = parameters.deepCopy();
        showing.addProperty("id", "s-" + (caller.user.has("showingRequests") ? caller.user.getAsJsonArray("showingRequests").size() + 1 : 1));
        return store(caller.user, "showingRequests", showing);
    }

    /** A public client's own contact, or the agent's contact "contactId". */
    private static JsonObject noteContact(Caller caller, JsonObject parameters) throws ServiceError {
        return findContact(caller.user, caller.publicClientContactId != null ? caller.publicClientContactId : string(parameters, "contactId"));
    }

    /**
     * The notes of a contact, oldest first, each with "authorIsMe" (the client's own notes for a
     * public client, the agent's for the agent); the caller has then read the others' notes.
     */
    private static JsonObject getNotes(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject contact = noteContact(caller, parameters);
        String me = caller.publicClientContactId != null ? "client" : "broker";
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement element : notes(contact)) {
            JsonObject note = element.getAsJsonObject();
            JsonObject answerNote = note.deepCopy();
            answerNote.addProperty("authorIsMe", me.equals(string(note, "author")));
            notes.add(answerNote);
            if (!me.equals(string(note, "author"))) {
                note.addProperty("isRead", true);
            }
        }
        notes.sort(Comparator.comparing(note -> string(note, "date")));
        JsonArray list = new JsonArray();
        notes.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("notes", list);
        return answer;
    }

    /** Adds the caller's note ("desc", on "listingId" when sent) to the contact's notes; an empty note is refused. */
    private static JsonObject sendNote(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject contact = noteContact(caller, parameters);
        if (string(parameters, "desc").isBlank()) {
            throw new ServiceError(200, ERROR_GENERIC, "Empty note", "The note has no text.");
        }
        if (!contact.has("notes")) {
            contact.add("notes", new JsonArray());
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", "n-" + UUID.randomUUID());
        note.addProperty("desc", string(parameters, "desc"));
        note.addProperty("author", caller.publicClientContactId != null ? "client" : "broker");
        note.addProperty("date", java.time.LocalDateTime.now().withNano(0).toString());
        note.addProperty("isRead", false);
        note.addProperty("listingId", string(parameters, "listingId"));
        contact.getAsJsonArray("notes").add(note);
        JsonObject answer = new JsonObject();
        answer.add("note", note.deepCopy());
        answer.getAsJsonObject("note").addProperty("authorIsMe", true);
        return answer;
    }

    /**
     * Stores the caller's comparables config ("config"), or with "reset" removes it (neither: only
     * reads it, for getComparablesConfig); answers the config now in force (the defaults, "comparablesDefaults", when none is stored).
     */
    private static JsonObject setComparablesConfig(ReplacementServer server, Caller caller, JsonObject parameters) {
        if (parameters.has("reset") && parameters.get("reset").getAsBoolean()) {
            caller.user.remove("comparablesConfig");
        } else if (parameters.has("config")) {
            caller.user.add("comparablesConfig", parameters.getAsJsonObject("config").deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("config", caller.user.has("comparablesConfig") ? caller.user.getAsJsonObject("comparablesConfig").deepCopy()
                : server.data.getAsJsonObject("comparablesDefaults").deepCopy());
        return answer;
    }

    /**
     * The ids of the listings like "listingId": of the status group "genericStatus", priced within
     * "priceRangeInPercent" of its price, within "distance" (in the unit of the caller's config) of it and,
     * with "hasMatchingBedroomsCount" 1, with as many bedrooms; the nearest first.
     */
    private static JsonObject getComparables(ReplacementServer server, Caller caller, JsonObject parameters) throws ServiceError {
        JsonObject reference = null;
        for (JsonElement element : server.data.getAsJsonArray("listings")) {
            if (string(element.getAsJsonObject(), "id").equals(string(parameters, "listingId"))) {
                reference = element.getAsJsonObject();
            }
        }
        if (reference == null) {
            throw new ServiceError(200, ERROR_GENERIC, "Unknown listing", "There is no listing " + string(parameters, "listingId") + ".");
        }
        double price = number(reference, "price");
        double range = number(parameters, "priceRangeInPercent") / 100;
        JsonObject config = caller.user.has("comparablesConfig") ? caller.user.getAsJsonObject("comparablesConfig") : server.data.getAsJsonObject("comparablesDefaults");
        double kilometres = number(parameters, "distance") * ("mi".equals(string(config, "distanceUnit")) ? 1.609344 : 1);
        boolean sameBedrooms = "1".equals(string(parameters, "hasMatchingBedroomsCount"));
        List<JsonObject> comparables = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("listings")) {
            JsonObject listing = element.getAsJsonObject();
            if (listing != reference && listing.has("price") && listing.has("lat")
                    && string(listing, "statusGroup").equals(string(parameters, "genericStatus"))
                    && Math.abs(number(listing, "price") - price) <= price * range
                    && distanceKm(reference, listing) <= kilometres
                    && (!sameBedrooms || number(listing, "bedrooms") == number(reference, "bedrooms"))) {
                comparables.add(listing);
            }
        }
        final JsonObject from = reference;
        comparables.sort(Comparator.comparingDouble(listing -> distanceKm(from, listing)));
        JsonArray ids = new JsonArray();
        comparables.forEach(listing -> ids.add(string(listing, "id")));
        JsonObject answer = new JsonObject();
        answer.add("ids", ids);
        return answer;
    }

    /** The great-circle distance between two listings, in km. */
    private static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(number(a, "lat")), lat2 = Math.toRadians(number(b, "lat"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(number(b, "lng") - number(a, "lng"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // endregion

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
