/*
 * Serves the app's REST calls over HTTP on a free loopback port, plus PNG files from the images
 * folder. Each JSON answer is built from the request and from data read from store.json. handle
 * turns a POST body or a GET query into one JsonObject and dispatches on the last path segment.
 * Login adds the sent DeviceInfo to the matching user in that data. The specials calls share a
 * per-member cart set, seeded from InCart on first use and kept in memory while the server object
 * lives. Each answer reports its status in an ErrorMesasge object.
 */
package storestub;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the store's REST backend, which can't be reached here. It serves, on 127.0.0.1,
 * the calls that PetesFreshApiService makes, each answer worked out from the request and from the
 * data in store.json, and the product images in images/. Specials that members add to their card
 * are kept while it runs.
 */
public class StoreServer {
    public static final Path DIR = Paths.get("stubs", "store");

    private final JsonObject data;
    private final Map<String, Set<String>> carts = new HashMap<>();
    private HttpServer server;

    public StoreServer(JsonObject data) {
        this.data = data;
    }

    public static JsonObject loadData() throws IOException {
        return JsonParser.parseString(Files.readString(DIR.resolve("store.json"))).getAsJsonObject();
    }

    /** Starts on a free port of 127.0.0.1 and gives the base URL to point the app at. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Services/SSWebRestApi.svc";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                Path image = DIR.resolve("images").resolve(Paths.get(path).getFileName().toString());
                boolean found = Files.exists(image);
                send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(image) : new byte[0]);
                return;
            }
            JsonObject request = "POST".equals(exchange.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : query(exchange.getRequestURI().getRawQuery());
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonObject answer;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "CreateUserLogin":
                    answer = login(request);
                    break;
                case "GetCompanySettingsAndContactInfoByStoreGroup":
                    answer = companySettings(request);
                    break;
                case "GetContactInfo":
                    answer = contactInfo(request);
                    break;
                case "GetJustForYouSpecials":
                    answer = specials(text(request, "MemberNumber"), null, false, host);
                    break;
                case "AddSpecialToCard":
                    answer = specials(text(request, "MemberNumber"), text(request, "SpecialId"), true, host);
                    break;
                case "RemoveSpecialFromCard":
                    answer = specials(text(request, "MemberNumber"), text(request, "SpecialId"), false, host);
                    break;
                default:
                    send(exchange, 404, "text/plain", ("No such call: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject login(JsonObject request) {
        String name = text(request, "UserName");
        for (JsonElement element : data.getAsJsonArray("Users")) {
            JsonObject user = element.getAsJsonObject();
            if (name.equalsIgnoreCase(text(user, "UserName")) || name.equalsIgnoreCase(text(user, "Email"))) {
                if (!text(user, "PIN").equals(text(request, "Password"))) {
                    return error("The PIN you entered is incorrect.");
                }
                // The device token that the app sent, kept with the user
                user.addProperty("DeviceInfo", text(request, "DeviceInfo"));
                JsonObject answer = error(null);
                for (String key : new String[]{"UserId", "MemberNumber", "Email"}) {
                    answer.add(key, user.get(key));
                }
                answer.add("FlipDetails", store(text(user, "StoreGroupId"), text(user, "StoreId")).get("WeeklyAd"));
                return answer;
            }
        }
        return error("No account matches that username or e-mail address.");
    }

    private JsonObject companySettings(JsonObject request) {
        JsonObject store = store(text(request, "StoreGroupId"), text(request, "StoreId"));
        if (store == null) {
            return error("There is no such store.");
        }
        JsonObject answer = new JsonObject();
        answer.add("CompanySettings", store.get("CompanySettings"));
        answer.add("ContactInfo", store.get("ContactInfo"));
        return answer;
    }

    private JsonObject contactInfo(JsonObject request) {
        JsonObject store = store(text(request, "StoreGroupId"), text(request, "StoreId"));
        if (store == null) {
            return error("There is no such store.");
        }
        JsonObject answer = store.getAsJsonObject("ContactInfo").deepCopy();
        for (Map.Entry<String, JsonElement> setting : store.getAsJsonObject("CompanySettings").entrySet()) {
            answer.addProperty(setting.getKey(), setting.getValue().getAsString());
        }
        return answer;
    }

    /** The member's specials, after putting specialId on the card (add) or taking it off. */
    private synchronized JsonObject specials(String member, String specialId, boolean add, String host) {
        JsonObject offer = data.getAsJsonObject("JustForYou").getAsJsonObject(member);
        if (offer == null) {
            return error("There are no Just For You specials for this member.");
        }
        Set<String> offered = ids(offer.getAsJsonArray("Specials"));
        Set<String> cart = carts.computeIfAbsent(member, m -> ids(offer.getAsJsonArray("InCart")));
        if (specialId != null) {
            if (!offered.contains(specialId)) {
                return error("Special " + specialId + " is not offered to this member.");
            }
            if (add) {
                cart.add(specialId);
            } else {
                cart.remove(specialId);
            }
        }
        Set<String> redeemed = ids(offer.getAsJsonArray("Redeemed"));
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("Specials")) {
            JsonObject special = element.getAsJsonObject();
            String id = text(special, "SpecialId");
            if (offered.contains(id)) {
                JsonObject row = special.deepCopy();
                String image = text(special, "Image");
                row.remove("Image");
                row.addProperty("ImagePath", image.isEmpty() ? "" : host + "/images/" + image);
                row.addProperty("IsInCart", String.valueOf(cart.contains(id)));
                row.addProperty("IsRedeem", String.valueOf(redeemed.contains(id)));
                list.add(row);
            }
        }
        JsonObject answer = error(null);
        answer.add("Specials", list);
        return answer;
    }

    private JsonObject store(String storeGroupId, String storeId) {
        for (JsonElement element : data.getAsJsonArray("Stores")) {
            JsonObject store = element.getAsJsonObject();
            if (text(store, "StoreGroupId").equals(storeGroupId) && text(store, "StoreId").equals(storeId)) {
                return store;
            }
        }
        return null;
    }

    /** The status block: ErrorCode "1" without details, or "0" with them. */
    private static JsonObject error(String details) {
        JsonObject status = new JsonObject();
        status.addProperty("ErrorCode", details == null ? "1" : "0");
        status.addProperty("ErrorDetails", details == null ? "" : details);
        JsonObject answer = new JsonObject();
        answer.add("ErrorMesasge", status);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Set<String> ids(JsonArray array) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : array) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static JsonObject query(String rawQuery) {
        JsonObject query = new JsonObject();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.addProperty(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
