// Stand-in for the company's ITSM server, which cannot be had here: a small HTTP server (the JDK's
// own, with Gson) on this machine's loopback address that answers the paths ServerDataProvider
// calls under /ITSMServer/mvc/. Every answer is computed from its data file (stubs/itsm-data.json:
// users, main warehouses, items with their barcodes, pending transfer requests, sites) and from what
// the app sends; what the app saves is kept while it runs.
// Start: mvn -q compile exec:java -Dexec.mainClass=itsm.ItsmServer -Dexec.args="PORT [DATA FILE]"
package itsm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItsmServer {

    public static final String ROOT = "/ITSMServer/mvc/";
    // The words the app matches (ResponseBean)
    private static final String SUCCESS = "SUCCESFUL";
    private static final String INVALID = "invalid";
    private static final String INVALID_PARAMETERS = "Invalid Parameters";
    private static final String FAILURE = "FAILURE";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray pendingRequests;
    private final List<JsonObject> stockEntries = new ArrayList<>();
    private final List<JsonObject> dispatchNotes = new ArrayList<>();
    private final Map<Integer, String> pushTokens = new HashMap<>();

    public ItsmServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        pendingRequests = data.getAsJsonArray("requests").deepCopy();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, this::handle);
    }

    public static void main(String[] args) throws IOException {
        ItsmServer itsm = new ItsmServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/itsm-data.json"));
        itsm.start();
        System.out.println("ITSM server replacement at " + itsm.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the app as its itsm.host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public synchronized List<JsonObject> stockEntries() {
        return new ArrayList<>(stockEntries);
    }

    public synchronized List<JsonObject> dispatchNotes() {
        return new ArrayList<>(dispatchNotes);
    }

    public synchronized String pushToken(int employeeId) {
        return pushTokens.get(employeeId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(ROOT.length()).split("/")[0];
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer;
        int status = 200;
        try {
            switch (name) {
                case "serviceAppLogin": answer = login(parse(body)); break;
                case "addOffshoreVariation": answer = saveStockEntry(parse(body)); break;
                case "OTMRFPendingForms": answer = pendingRequests(parse(body)); break;
                case "loadMainLocations": answer = mainLocations(); break;
                case "saveGdn": answer = saveDispatchNote(parse(body)); break;
                case "sites": answer = sites(query); break;
                case "gsmToken": answer = storeToken(query); break;
                default: answer = null; status = 404;
            }
        } catch (RuntimeException e) {
            answer = null;
            status = 400;
        }
        byte[] out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = find(data.getAsJsonArray("users"), "username", request.get("username"));
        if (user == null || !user.get("password").equals(request.get("password"))) {
            return response(INVALID, "Wrong username or password.");
        }
        JsonObject userBean = user.deepCopy();
        userBean.remove("password");
        JsonObject answer = response(SUCCESS, "Welcome " + user.get("name").getAsString());
        answer.add("userBean", userBean);
        return answer;
    }

    private JsonObject saveStockEntry(JsonObject entry) {
        if (find(data.getAsJsonArray("warehouses"), "id", entry.get("locationId")) == null) {
            return save(FAILURE, "Unknown warehouse " + entry.get("locationId") + ".", null);
        }
        JsonArray unknown = new JsonArray();
        for (JsonElement line : entry.getAsJsonArray("data")) {
            String code = line.getAsJsonObject().get("item").getAsString();
            if (itemCode(code) == null) {
                unknown.add(code);
            }
        }
        JsonObject returnData = new JsonObject();
        if (unknown.size() > 0) {
            returnData.add("Errors", unknown);
            return save(FAILURE, "Unknown item code: " + unknown.get(0).getAsString(), returnData);
        }
        stockEntries.add(entry);
        returnData.addProperty("entryId", stockEntries.size());
        return save(SUCCESS, "Stock entry " + stockEntries.size() + " saved with " + entry.getAsJsonArray("data").size() + " items.", returnData);
    }

    private JsonObject pendingRequests(JsonObject request) {
        JsonElement operationId = request.get("operationId");
        if (operationId == null) {
            return save(INVALID_PARAMETERS, "No operation given.", null);
        }
        JsonArray forms = new JsonArray();
        for (JsonElement form : pendingRequests) {
            if (form.getAsJsonObject().get("operationId").getAsInt() == operationId.getAsInt()) {
                JsonObject answer = form.getAsJsonObject().deepCopy();
                for (JsonElement item : answer.getAsJsonArray("itemsList")) {
                    JsonArray barcodes = new JsonArray();
                    JsonObject catalogItem = find(data.getAsJsonArray("items"), "code", item.getAsJsonObject().get("code"));
                    for (JsonElement barcode : catalogItem.getAsJsonArray("barcodes")) {
                        JsonObject entry = new JsonObject();
                        entry.add("barcode", barcode);
                        barcodes.add(entry);
                    }
                    item.getAsJsonObject().add("barcode", barcodes);
                }
                forms.add(answer);
            }
        }
        JsonObject returnBean = new JsonObject();
        returnBean.add("returnBean", forms);
        JsonObject returnData = new JsonObject();
        returnData.add("data", returnBean);
        return save(SUCCESS, forms.size() + " pending requests.", returnData);
    }

    private JsonObject mainLocations() {
        JsonObject answer = response(SUCCESS, "Main warehouses");
        answer.add("locationsList", data.getAsJsonArray("warehouses"));
        return answer;
    }

    private JsonObject saveDispatchNote(JsonObject note) {
        String number = note.get("number").getAsString();
        JsonObject form = find(pendingRequests, "number", note.get("number"));
        if (form == null) {
            return save(INVALID_PARAMETERS, "No pending request " + number + ".", null);
        }
        if (!form.get("fromLocationId").equals(note.get("fromWarehouseId"))) {
            return save(INVALID_PARAMETERS, "Request " + number + " is not issued from warehouse " + note.get("fromWarehouseId") + ".", null);
        }
        Map<String, Integer> requested = new HashMap<>();
        for (JsonElement item : form.getAsJsonArray("itemsList")) {
            requested.merge(item.getAsJsonObject().get("code").getAsString(), item.getAsJsonObject().get("qty").getAsInt(), Integer::sum);
        }
        JsonArray lines = note.getAsJsonArray("dataObjectList");
        if (lines == null || lines.size() == 0) {
            return save(INVALID_PARAMETERS, "Nothing was scanned for " + number + ".", null);
        }
        Map<String, Integer> sent = new HashMap<>();
        for (JsonElement line : lines) {
            String barcode = line.getAsJsonObject().get("barcode").getAsString();
            String code = itemCode(barcode);
            if (code == null || !requested.containsKey(code)) {
                return save(INVALID_PARAMETERS, "Barcode " + barcode + " is not part of request " + number + ".", null);
            }
            if (sent.merge(code, line.getAsJsonObject().get("qty").getAsInt(), Integer::sum) > requested.get(code)) {
                return save(INVALID_PARAMETERS, "More of " + code + " than request " + number + " asks for.", null);
            }
        }
        pendingRequests.remove(form);
        dispatchNotes.add(note);
        return save(SUCCESS, "Dispatch note GDN-" + dispatchNotes.size() + " saved for " + number + ".", new JsonObject());
    }

    private JsonObject sites(Map<String, String> query) {
        JsonElement sites = data.getAsJsonObject("sites").get(query.get("employeeId"));
        if (sites == null) {
            return response(INVALID, "Unknown employee " + query.get("employeeId") + ".");
        }
        JsonObject answer = response(SUCCESS, sites.getAsJsonArray().size() + " sites");
        answer.add("sitesList", sites);
        return answer;
    }

    private JsonObject storeToken(Map<String, String> query) {
        String employeeId = query.get("employeeId");
        if (employeeId == null || find(data.getAsJsonArray("users"), "id", JsonParser.parseString(employeeId)) == null) {
            return response(INVALID, "Unknown employee " + employeeId + ".");
        }
        pushTokens.put(Integer.valueOf(employeeId), query.get("gcmToken"));
        return response(SUCCESS, "Token saved.");
    }

    /** The item code of a code or of one of its barcodes, or null for one that no item has. */
    private String itemCode(String codeOrBarcode) {
        for (JsonElement item : data.getAsJsonArray("items")) {
            JsonObject catalogItem = item.getAsJsonObject();
            if (catalogItem.get("code").getAsString().equals(codeOrBarcode)
                    || catalogItem.getAsJsonArray("barcodes").contains(new JsonPrimitive(codeOrBarcode))) {
                return catalogItem.get("code").getAsString();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, JsonElement value) {
        for (JsonElement element : array) {
            if (value != null && value.equals(element.getAsJsonObject().get(key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject response(String message, String description) {
        JsonObject responseBean = new JsonObject();
        responseBean.addProperty("message", message);
        responseBean.addProperty("description", description);
        JsonObject answer = new JsonObject();
        answer.add("responseBean", responseBean);
        return answer;
    }

    private static JsonObject save(String returnType, String returnMessage, JsonObject returnData) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnType", returnType);
        answer.addProperty("returnMessage", returnMessage);
        answer.add("returnData", returnData);
        return answer;
    }

    private static JsonObject parse(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
