// Stands in for the app's REST backend (ApiService, ConteleGEApiInterface, the Kotlin *API.Methods) and the two Google Places web-service paths.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server that keeps what clients send in memory, filled at start from a JSON data file
 * whose top-level arrays (clients, users, tasks, pois, portfolios, categories, formModels, forms,
 * journeys, refunds, menu) become its collections. String values "today HH:mm" in the file are
 * read as that time of the current day in the server's time zone. The POIs, tasks, forms and refunds
 * it makes itself (the file's, or created without one) take their id as localId, the key the app
 * stores them under; POIs get the searchTerm the app searches on, tasks an empty data object.
 * It also answers Algolia Places' query from the addresses of the POIs.
 */
public class BackendServer {

    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Pattern TODAY = Pattern.compile("today (\\d{2}):(\\d{2})");
    static final Gson GSON = new GsonBuilder().create();

    final Map<String, JsonArray> store = new HashMap<>();
    final Map<String, byte[]> photoFiles = new HashMap<>();
    final List<Route> routes = new ArrayList<>();
    /** Every request as "METHOD /path?query", in the order they came (tests read it). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    HttpServer server;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: BackendServer <data.json> <port>");
            System.exit(2);
        }
        BackendServer backend = new BackendServer(new File(args[0]));
        int port = backend.start(Integer.parseInt(args[1]));
        System.out.println("Backend listening on http://127.0.0.1:" + port);
    }

    public BackendServer(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                store.put(entry.getKey(), resolveToday(entry.getValue()).getAsJsonArray());
                for (JsonElement object : collection(entry.getKey())) withLocalKeys(entry.getKey(), object.getAsJsonObject());
            }
        }
        for (JsonElement task : collection("tasks")) linkPoi(task.getAsJsonObject());
        defineRoutes();
    }

    /** Starts listening on 127.0.0.1 at the port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // region routes

    void defineRoutes() {
        open("POST", "/authenticate", this::authenticate);
        open("POST", "/api/forgot-password", this::forgotPassword);
        open("POST", "/api/users", this::signUp);
        open("GET", "/photos/([^/]+)\\.jpg", this::photoFile);
        open("GET", "/maps/api/place/textsearch/json", this::placesTextSearch);
        open("GET", "/maps/api/place/details/json", this::placeDetails);
        open("POST", "/1/places/query", this::algoliaPlaces);

        route("GET", "/api/users/([^/]+)", c -> userView(find("users", c.group(1))));
        route("PUT", "/api/users/([^/]+)", this::updateUser);
        route("GET", "/api/users2", this::employees);
        route("GET", "/api/clients/([^/]+)", c -> clientView(find("clients", c.group(1))));
        route("POST", "/api/rating", c -> create("ratings", c.bodyObject()));

        route("GET", "/api/today_tasks/([^/]+)", this::todayTasks);
        route("GET", "/api/tasks", this::tasksOfDay);
        route("GET", "/api/tasks/([^/]+)", c -> find("tasks", c.group(1)));
        route("POST", "/api/tasks", c -> saveTask(c, create("tasks", c.bodyObject())));
        route("PUT", "/api/tasks/([^/]+)", c -> saveTask(c, update("tasks", c.group(1), c.bodyObject())));
        route("POST", "/api/tasks/([^/]+)/enable-companycar", c -> companyCar(c, true));
        route("POST", "/api/tasks/([^/]+)/disable-companycar", c -> companyCar(c, false));
        route("POST", "/service_order/send_email/([^/]+)", this::sendServiceOrder);
        route("POST", "/api/tasks/([^/]+)/reconsolidate/poi", this::reconsolidatePoi);

        route("GET", "/api/v1/photos", this::taskPhotos);
        route("POST", "/api/v1/photos", this::postTaskPhoto);
        route("PUT", "/api/v1/photos/([^/]+)", c -> update("photos", c.group(1), c.bodyObject()));
        route("DELETE", "/api/v1/photos/([^/]+)", c -> delete("photos", c.group(1)));

        route("GET", "/api/users/([^/]+)/pois", this::poisOfUser);
        route("GET", "/api/portifolios/([^/]+)/pois", this::poisOfPortfolio);
        route("GET", "/api/pois/([^/]+)", c -> find("pois", c.group(1)));
        route("POST", "/api/users/([^/]+)/pois", c -> create("pois", c.bodyObject()));
        route("PUT", "/api/users/([^/]+)/pois/([^/]+)", c -> update("pois", c.group(2), c.bodyObject()));
        route("GET", "/api/categories", c -> wrap("data", filter("categories", c, "clientId")));

        route("GET", "/api/forms", this::forms);
        route("POST", "/api/forms", c -> create("forms", c.bodyObject()));
        route("PUT", "/api/forms", c -> update("forms", string(c.bodyObject(), "id"), c.bodyObject()));
        route("GET", "/api/forms/history", c -> filter("forms", c, "poiId", "userId"));
        route("GET", "/api/form-models", c -> new Reply(200, "application/json", GSON.toJson(filter("formModels", c, "clientId", "id")).getBytes(StandardCharsets.UTF_8)));

        route("GET", "/api/refunds", this::journeys);
        route("PUT", "/api/refunds", this::saveJourney);

        route("GET", "/api/v1/refunds", this::refunds);
        route("POST", "/api/v1/refunds", this::postRefund);
        route("POST", "/api/refund-photos", this::postRefundPhoto);
        route("DELETE", "/api/loose-refunds/([^/]+)", c -> delete("refunds", c.group(1)));

        route("GET", "/api/v1/custom-fields/menu", c -> wrap("fields", filter("menu", c)));
        route("POST", "/trackings", c -> {
            for (JsonElement tracking : c.body.getAsJsonArray()) collection("trackings").add(tracking);
            return c.body;
        });
    }

    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    // endregion

    // region auth and users

    /** Login and password, or a user id alone; 401 bodies carry the error texts the app tells apart. */
    Object authenticate(Call c) {
        JsonObject request = c.bodyObject();
        JsonObject user = null;
        if (request.has("userId")) {
            user = find("users", string(request, "userId"));
        } else {
            String login = string(request, "login");
            for (JsonElement candidate : collection("users")) {
                JsonObject u = candidate.getAsJsonObject();
                if (login != null && (login.equalsIgnoreCase(string(u, "username")) || login.equalsIgnoreCase(string(u, "email")))) {
                    user = u;
                }
            }
            if (user == null) return new Reply(401, "user not found");
            if (!String.valueOf(string(request, "password")).equals(string(user, "password"))) {
                return new Reply(401, "INCORRECT_PASSWORD");
            }
        }
        if (user == null) return new Reply(401, "user not found");
        if ("0".equals(string(user, "status"))) return new Reply(401, "user disabled");
        JsonObject client = find("clients", string(user, "clientId"));
        if (client != null && "blocked_no_payment".equals(string(client, "status"))) return new Reply(401, "NO_PAYMENT");
        if (string(user, "accessToken") == null) {
            user.addProperty("accessToken", UUID.randomUUID().toString());
            user.addProperty("refreshToken", UUID.randomUUID().toString());
        }
        JsonObject view = userView(user);
        view.addProperty("accessToken", string(user, "accessToken"));
        view.addProperty("refreshToken", string(user, "refreshToken"));
        return view;
    }

    /** A user as the app reads it: without password and tokens, with its client nested. */
    JsonObject userView(JsonObject user) {
        if (user == null) return null;
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("accessToken");
        view.remove("refreshToken");
        JsonObject client = clientView(find("clients", string(user, "clientId")));
        if (client != null) view.add("client", client);
        return view;
    }

    /** A client without its sign-up key. */
    JsonObject clientView(JsonObject client) {
        if (client == null) return null;
        JsonObject view = client.deepCopy();
        view.remove("key");
        return view;
    }

    Object updateUser(Call c) {
        JsonObject body = c.bodyObject();
        for (String kept : Arrays.asList("id", "password", "accessToken", "refreshToken", "client")) body.remove(kept);
        return userView(update("users", c.group(1), body));
    }

    Object forgotPassword(Call c) {
        String email = string(c.bodyObject(), "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) return new Reply(400, "{\"error\":\"email_error\"}");
        for (JsonElement user : collection("users")) {
            if (email.equalsIgnoreCase(string(user.getAsJsonObject(), "email"))) {
                JsonObject reset = c.bodyObject();
                reset.addProperty("requestedAt", now());
                collection("passwordResets").add(reset);
                return reset;
            }
        }
        return new Reply(400, "{\"error\":\"not_found\"}");
    }

    /** Sign up: 401 for an unknown client key, 402 for a login already taken. */
    Object signUp(Call c) {
        JsonObject user = c.bodyObject();
        JsonObject client = null;
        for (JsonElement candidate : collection("clients")) {
            if (string(user, "clientKey") != null && string(user, "clientKey").equals(string(candidate.getAsJsonObject(), "key"))) {
                client = candidate.getAsJsonObject();
            }
        }
        if (client == null) return new Reply(401, "{\"error\":\"client_key\"}");
        for (JsonElement other : collection("users")) {
            JsonObject u = other.getAsJsonObject();
            for (String field : Arrays.asList("username", "email")) {
                if (string(user, field) != null && (string(user, field).equalsIgnoreCase(string(u, "username")) || string(user, field).equalsIgnoreCase(string(u, "email")))) {
                    return new Reply(402, "{\"error\":\"email_exists\"}");
                }
            }
        }
        user.remove("clientKey");
        user.addProperty("clientId", string(client, "id"));
        return userView(create("users", user));
    }

    Object employees(Call c) {
        JsonArray employees = new JsonArray();
        for (JsonElement user : filter("users", c, "clientId")) {
            JsonObject employee = new JsonObject();
            for (String field : Arrays.asList("id", "username", "name", "email", "clientId", "address")) {
                if (user.getAsJsonObject().has(field)) employee.add(field, user.getAsJsonObject().get(field));
            }
            employees.add(employee);
        }
        return employees;
    }

    // endregion

    // region tasks

    /** A task as stored: poiId2 and poi follow the poiId the app sends. */
    Object saveTask(Call c, JsonObject task) {
        if (task == null) return null;
        if (string(task, "userId") == null) task.addProperty("userId", string(c.user, "id"));
        if (string(task, "clientId") == null) task.addProperty("clientId", string(c.user, "clientId"));
        if (!task.has("withTime")) task.addProperty("withTime", false);
        linkPoi(task);
        return task;
    }

    void linkPoi(JsonObject task) {
        String poiId = string(task, "poiId") != null ? string(task, "poiId") : string(task, "poiId2");
        JsonObject poi = find("pois", poiId);
        if (poiId != null) task.addProperty("poiId2", poiId);
        if (poi != null) task.add("poi", poi);
        if (poi != null) task.add("poiJson", poi);
    }

    /** The user's tasks of today in the given time zone, changed since lastUpdate, one page. */
    Object todayTasks(Call c) {
        ZoneId zone = zone(c.query.get("timezone"));
        LocalDate today = LocalDate.now(zone);
        Instant since = parseDate(c.query.get("lastUpdate"));
        JsonArray tasks = new JsonArray();
        for (JsonElement element : collection("tasks")) {
            JsonObject task = element.getAsJsonObject();
            Instant datetime = parseDate(string(task, "datetime"));
            Instant updated = parseDate(string(task, "updatedAt"));
            if (c.group(1).equals(string(task, "userId")) && datetime != null && datetime.atZone(zone).toLocalDate().equals(today)
                    && (since == null || updated == null || updated.isAfter(since))) {
                tasks.add(task);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("lastUpdate", now());
        reply.add("tasks", page(tasks, c.query.get("perPage"), c.query.get("page")));
        return reply;
    }

    Object tasksOfDay(Call c) {
        Instant since = parseDate(c.query.get("sinceDate"));
        Instant to = parseDate(c.query.get("toDate"));
        JsonArray tasks = new JsonArray();
        for (JsonElement element : filter("tasks", c, "clientId", "userId")) {
            JsonObject task = element.getAsJsonObject();
            Instant datetime = parseDate(string(task, "datetime"));
            if (datetime != null && (since == null || !datetime.isBefore(since)) && (to == null || !datetime.isAfter(to))
                    && (c.query.get("notStatus") == null || !c.query.get("notStatus").equals(string(task, "status")))) {
                tasks.add(task);
            }
        }
        return wrap("tasks", tasks);
    }

    Object companyCar(Call c, boolean on) {
        JsonObject change = new JsonObject();
        change.addProperty("companyCar", on);
        return update("tasks", c.group(1), change);
    }

    Object sendServiceOrder(Call c) {
        JsonObject task = find("tasks", c.group(1));
        if (task == null) return null;
        JsonObject order = c.bodyObject();
        order.addProperty("taskId", c.group(1));
        order.addProperty("sentAt", now());
        collection("serviceOrderMails").add(order);
        return order;
    }

    /** The task takes the current copy of its POI (uploaded just before by the app). */
    Object reconsolidatePoi(Call c) {
        JsonObject task = find("tasks", c.group(1));
        if (task == null) return null;
        linkPoi(task);
        return update("tasks", c.group(1), new JsonObject());
    }

    // endregion

    // region photos

    Object taskPhotos(Call c) {
        JsonObject reply = new JsonObject();
        reply.add("photos", page(filter("photos", c, "taskId"), c.query.get("perPage"), c.query.get("page")));
        return reply;
    }

    /** Keeps the decoded JPEG and hands out the URL it is served at (no auth, like a storage host). */
    Object postTaskPhoto(Call c) {
        JsonObject photo = c.bodyObject();
        String content = string(photo, "content");
        photo.remove("content");
        photo = create("photos", photo);
        photoFiles.put(string(photo, "id"), Base64.getMimeDecoder().decode(content == null ? "" : content));
        photo.addProperty("url", c.base + "/photos/" + string(photo, "id") + ".jpg");
        return photo;
    }

    Object photoFile(Call c) {
        byte[] bytes = photoFiles.get(c.group(1));
        return bytes == null ? null : new Reply(200, "image/jpeg", bytes);
    }

    // endregion

    // region POIs

    Object poisOfUser(Call c) {
        if (c.query.get("clientId") == null) c.query.put("clientId", string(c.user, "clientId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("page", number(c.query.get("page"), 1));
        reply.addProperty("perPage", number(c.query.get("perPage"), Integer.MAX_VALUE));
        reply.add("data", page(filter("pois", c, "clientId"), c.query.get("perPage"), c.query.get("page")));
        return reply;
    }

    Object poisOfPortfolio(Call c) {
        JsonObject portfolio = find("portfolios", c.group(1));
        if (portfolio == null) return null;
        JsonArray pois = new JsonArray();
        for (JsonElement poiId : portfolio.getAsJsonArray("pois")) {
            JsonObject poi = find("pois", poiId.getAsString());
            if (poi != null) pois.add(poi);
        }
        return page(pois, c.query.get("perPage"), c.query.get("page"));
    }

    // endregion

    // region forms, journeys, refunds

    Object forms(Call c) {
        if (c.query.get("ids") == null) return filter("forms", c, "taskId");
        JsonArray forms = new JsonArray();
        for (String id : c.query.get("ids").split(",")) {
            JsonObject form = find("forms", id.trim());
            if (form != null) forms.add(form);
        }
        return forms;
    }

    Object journeys(Call c) {
        Instant since = parseDate(c.query.get("sinceDate"));
        Instant to = parseDate(c.query.get("toDate"));
        JsonArray journeys = new JsonArray();
        for (JsonElement element : filter("journeys", c, "clientId", "userId")) {
            Instant date = parseDate(string(element.getAsJsonObject(), "date"));
            if (date != null && (since == null || !date.isBefore(since)) && (to == null || !date.isAfter(to))) {
                journeys.add(element);
            }
        }
        return journeys;
    }

    /** With an id the journey is updated (404 when unknown); without one it is created. */
    Object saveJourney(Call c) {
        JsonObject journey = c.bodyObject();
        String id = string(journey, "id");
        return id == null ? create("journeys", journey) : update("journeys", id, journey);
    }

    Object refunds(Call c) {
        JsonObject reply = new JsonObject();
        reply.addProperty("page", number(c.query.get("page"), 1));
        reply.addProperty("perPage", number(c.query.get("perPage"), Integer.MAX_VALUE));
        reply.add("refunds", page(filter("refunds", c, "userId"), c.query.get("perPage"), c.query.get("page")));
        return reply;
    }

    Object postRefund(Call c) {
        JsonObject refund = c.bodyObject();
        refund.addProperty("clientId", string(c.user, "clientId"));
        refund.addProperty("state", "pending");
        return create("refunds", refund);
    }

    Object postRefundPhoto(Call c) {
        JsonObject photo = c.bodyObject();
        String content = string(photo, "base64");
        photo.remove("base64");
        String id = string(photo, "id") != null ? string(photo, "id") : newId();
        photoFiles.put(id, Base64.getMimeDecoder().decode(content == null ? "" : content));
        JsonObject change = new JsonObject();
        change.addProperty("photoUrl", c.base + "/photos/" + id + ".jpg");
        if (string(photo, "refundId") != null && find("refunds", string(photo, "refundId")) != null) {
            update("refunds", string(photo, "refundId"), change);
        }
        photo.addProperty("id", id);
        photo.addProperty("isSync", true);
        collection("refundPhotos").add(photo);
        return photo;
    }

    // endregion

    // region Google Places web service, answered from the addresses of the POIs

    Object placesTextSearch(Call c) {
        // Unlike Google's Places text search, which searches its own place data and refuses
        // requests without a valid key, this stub reads only the query parameter. It returns just
        // the stored POIs that have a position and whose name and address contain every word.
        String input = c.query.get("query") == null ? "" : c.query.get("query").toLowerCase();
        JsonArray results = new JsonArray();
        for (JsonElement element : collection("pois")) {
            JsonObject place = place(element.getAsJsonObject());
            String text = (string(place, "name") + " " + string(place, "formatted_address")).toLowerCase();
            boolean all = place.has("geometry");
            for (String word : input.split("\\s+")) all &= text.contains(word);
            if (all) results.add(place);
        }
        JsonObject reply = new JsonObject();
        reply.add("html_attributions", new JsonArray());
        reply.add("results", results);
        reply.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return reply;
    }

    Object placeDetails(Call c) {
        // placeid is read as a POI id of this backend, and key and fields are ignored. Google's
        // details call needs a key, and its result carries more fields, such as
        // address_components, than the name, address, position and types given here.
        JsonObject poi = find("pois", c.query.get("placeid"));
        JsonObject reply = new JsonObject();
        reply.add("html_attributions", new JsonArray());
        if (poi == null) {
            reply.addProperty("status", "NOT_FOUND");
        } else {
            reply.add("result", place(poi));
            reply.addProperty("status", "OK");
        }
        return reply;
    }

    JsonObject place(JsonObject poi) {
        JsonObject address = poi.has("address") ? poi.getAsJsonObject("address") : new JsonObject();
        String street = join(", ", string(address, "street"), string(address, "number"));
        String formatted = join(", ", join(" - ", street, string(address, "neighborhood")),
                join(" - ", string(address, "city"), string(address, "state")), string(address, "zipcode"));
        JsonObject place = new JsonObject();
        place.addProperty("id", string(poi, "id"));
        place.addProperty("place_id", string(poi, "id"));
        place.addProperty("name", string(poi, "name"));
        place.addProperty("formatted_address", formatted);
        Double lat = null, lng = null;
        if (poi.has("lat") && poi.has("lng") && (poi.get("lat").getAsDouble() != 0 || poi.get("lng").getAsDouble() != 0)) {
            lat = poi.get("lat").getAsDouble();
            lng = poi.get("lng").getAsDouble();
        } else if (address.has("location")) {
            lat = address.getAsJsonObject("location").get("latitude").getAsDouble();
            lng = address.getAsJsonObject("location").get("longitude").getAsDouble();
        }
        if (lat != null) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lng", lng);
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            place.add("geometry", geometry);
        }
        // Every place gets the type street_address here, whatever the POI is, whereas Google gives
        // each place its own types.
        place.add("types", GSON.toJsonTree(new String[]{"street_address"}));
        return place;
    }

    /**
     * Algolia Places' query, {"params": "query=...&type=address&language=..&countries=.."}: the
     * positioned POIs whose address holds every word, as address hits (one-element arrays, as with a
     * language set).
     */
    Object algoliaPlaces(Call c) throws IOException {
        // Only query is read from params. type, language and countries, which Algolia Places
        // filters on, have no effect in this stub.
        String input = String.valueOf(form(string(c.bodyObject(), "params")).get("query")).toLowerCase();
        JsonArray hits = new JsonArray();
        for (JsonElement element : collection("pois")) {
            JsonObject place = place(element.getAsJsonObject());
            JsonObject address = element.getAsJsonObject().has("address") ? element.getAsJsonObject().getAsJsonObject("address") : new JsonObject();
            boolean all = place.has("geometry");
            for (String word : input.split("\\s+")) all &= string(place, "formatted_address").toLowerCase().contains(word);
            if (!all) continue;
            JsonObject hit = new JsonObject();
            hit.addProperty("objectID", string(place, "id"));
            hit.add("locale_names", GSON.toJsonTree(new String[]{join(" ", string(address, "street"), string(address, "number"))}));
            hit.add("suburb", GSON.toJsonTree(new String[]{string(address, "neighborhood")}));
            hit.add("city", GSON.toJsonTree(new String[]{string(address, "city")}));
            hit.add("administrative", GSON.toJsonTree(new String[]{string(address, "state")}));
            hit.add("postcode", GSON.toJsonTree(new String[]{string(address, "zipcode")}));
            hit.add("_geoloc", place.getAsJsonObject("geometry").get("location"));
            hits.add(hit);
        }
        JsonObject reply = new JsonObject();
        reply.add("hits", hits);
        reply.addProperty("nbHits", hits.size());
        reply.addProperty("query", input);
        return reply;
    }

    static String join(String separator, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append(separator);
            text.append(part);
        }
        return text.toString();
    }

    // endregion

    // region store

    JsonArray collection(String name) {
        return store.computeIfAbsent(name, k -> new JsonArray());
    }

    JsonObject find(String name, String id) {
        if (id == null) return null;
        for (JsonElement element : collection(name)) {
            if (id.equals(string(element.getAsJsonObject(), "id"))) return element.getAsJsonObject();
        }
        return null;
    }

    JsonObject create(String name, JsonObject object) {
        object.addProperty("id", newId());
        object.addProperty("createdAt", now());
        object.addProperty("updatedAt", now());
        collection(name).add(withLocalKeys(name, object));
        return object;
    }

    /** What the device sent keeps its localId; the rest take their id, so it stays the same between downloads. */
    static JsonObject withLocalKeys(String name, JsonObject object) {
        if (Arrays.asList("pois", "tasks", "forms", "refunds").contains(name) && string(object, "localId") == null) {
            object.addProperty("localId", string(object, "id"));
        }
        if (name.equals("pois") && string(object, "searchTerm") == null) object.addProperty("searchTerm", searchTerm(object));
        if (name.equals("tasks") && !object.has("data")) object.add("data", new JsonObject());
        return object;
    }

    /** Name, corporate name and address, each after a space, in lower case, as PoiAddActivity.getPoi builds it. */
    static String searchTerm(JsonObject poi) {
        StringBuilder term = new StringBuilder(string(poi, "name") != null ? " " + string(poi, "name") : "").append(" ");
        if (string(poi, "corporateName") != null) term.append(" ").append(string(poi, "corporateName"));
        JsonObject address = poi.has("address") && poi.get("address").isJsonObject() ? poi.getAsJsonObject("address") : new JsonObject();
        for (String part : Arrays.asList("street", "city", "state", "neighborhood", "zipcode")) {
            if (string(address, part) != null) term.append(" ").append(string(address, part));
        }
        return term.toString().toLowerCase();
    }

    /** Copies the sent fields over the stored object; null (404) when the id is unknown. */
    JsonObject update(String name, String id, JsonObject change) {
        JsonObject object = find(name, id);
        if (object == null) return null;
        for (Map.Entry<String, JsonElement> entry : change.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("createdAt")) object.add(entry.getKey(), entry.getValue());
        }
        object.addProperty("updatedAt", now());
        return object;
    }

    JsonObject delete(String name, String id) {
        JsonObject object = find(name, id);
        if (object != null) collection(name).remove(object);
        return object;
    }

    /** The objects whose named fields equal the query values given for them. */
    JsonArray filter(String name, Call c, String... fields) {
        JsonArray result = new JsonArray();
        for (JsonElement element : collection(name)) {
            boolean all = true;
            for (String field : fields) {
                String wanted = c.query.get(field);
                all &= wanted == null || wanted.equals(string(element.getAsJsonObject(), field));
            }
            if (all) result.add(element);
        }
        return result;
    }

    static JsonArray page(JsonArray all, String perPage, String page) {
        int size = number(perPage, Integer.MAX_VALUE);
        int first = (number(page, 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = Math.max(first, 0); i < all.size() && i - first < size; i++) result.add(all.get(i));
        return result;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    static String string(JsonObject object, String field) {
        if (object == null || !object.has(field) || object.get(field).isJsonNull()) return null;
        JsonElement value = object.get(field);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static String now() {
        return UTC.format(Instant.now());
    }

    static ZoneId zone(String id) {
        try {
            return id == null ? ZoneId.systemDefault() : ZoneId.of(id);
        } catch (Exception e) {
            return ZoneId.systemDefault();
        }
    }

    /** Reads the date forms the app sends: ISO with Z or an offset, local ISO, or a bare date. */
    static Instant parseDate(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (Exception ignored) {
        }
        try {
            return OffsetDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX")).toInstant();
        } catch (Exception ignored) {
        }
        try {
            return LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant();
        } catch (Exception ignored) {
        }
        try {
            return LocalDate.parse(text.substring(0, Math.min(10, text.length()))).atStartOfDay(ZoneId.systemDefault()).toInstant();
        } catch (Exception ignored) {
            return null;
        }
    }

    static JsonElement resolveToday(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) array.add(resolveToday(item));
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), resolveToday(entry.getValue()));
            }
            return object;
        }
        Matcher today = element.isJsonPrimitive() ? TODAY.matcher(element.getAsString()) : null;
        if (today != null && today.matches()) {
            LocalTime time = LocalTime.of(Integer.parseInt(today.group(1)), Integer.parseInt(today.group(2)));
            return new JsonPrimitive(UTC.format(LocalDate.now().atTime(time).atZone(ZoneId.systemDefault())));
        }
        return element;
    }

    // endregion

    // region HTTP

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern path;
        final boolean authorized;
        final Handler handler;

        Route(String method, String path, boolean authorized, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.authorized = authorized;
            this.handler = handler;
        }
    }

    static class Call {
        Matcher matcher;
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject user;
        String base;

        String group(int i) {
            return matcher.group(i);
        }

        JsonObject bodyObject() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    static class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String text) {
            this(status, text.startsWith("{") ? "application/json" : "text/plain", text.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    synchronized Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Call call = new Call();
        call.query.putAll(form(exchange.getRequestURI().getRawQuery()));
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (!text.trim().isEmpty()) call.body = new JsonParser().parse(text);
        call.base = "http://" + exchange.getRequestHeaders().getFirst("Host");

        boolean pathKnown = false;
        for (Route route : routes) {
            call.matcher = route.path.matcher(path);
            if (!call.matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            if (route.authorized) {
                call.user = userOfToken(exchange.getRequestHeaders().getFirst("Authorization"));
                if (call.user == null) return new Reply(401, "{\"error\":\"invalid_token\"}");
            }
            Object result = route.handler.handle(call);
            if (result == null) return new Reply(404, "{\"error\":\"not_found\"}");
            if (result instanceof Reply) return (Reply) result;
            return new Reply(200, "application/json", GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(pathKnown ? 405 : 404, "{\"error\":\"no_route\"}");
    }

    /** The name=value pairs of a URL-encoded query or form. */
    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** Accepts the raw token (ApiService) and "Bearer <token>" (the other clients). */
    JsonObject userOfToken(String header) {
        if (header == null) return null;
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        for (JsonElement user : collection("users")) {
            if (token.equals(string(user.getAsJsonObject(), "accessToken"))) return user.getAsJsonObject();
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // endregion
}
