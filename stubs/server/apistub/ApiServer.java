// Stand-in for the app's API server, which cannot be had: it answers on this machine from the data
// file stubs/api-data.json. GET /api/application?package=P and GET /api/videos?package=P answer
// for the app whose package_name is P alone; GET /thumbs/<video id>/<size>.png answers with
// stubs/thumbnail.png for the videos that the file holds.
// Run it alone with: java -cp <gson jar> stubs/server/apistub/ApiServer.java
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApiServer {

    public static final int PORT = 8089;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + PORT + "/");
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String data = new String(Files.readAllBytes(Paths.get("stubs", "api-data.json")), StandardCharsets.UTF_8);
        JsonArray apps = new JsonParser().parse(data).getAsJsonObject().getAsJsonArray("apps");
        byte[] thumbnail = Files.readAllBytes(Paths.get("stubs", "thumbnail.png"));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/application", exchange -> {
            JsonArray result = new JsonArray();
            JsonObject app = findApp(apps, exchange);
            if (app != null) {
                JsonObject answer = app.deepCopy();
                answer.remove("videos");
                result.add(answer);
            }
            sendData(exchange, result);
        });
        server.createContext("/api/videos", exchange -> {
            JsonObject app = findApp(apps, exchange);
            sendData(exchange, app == null ? new JsonArray() : app.getAsJsonArray("videos"));
        });
        server.createContext("/thumbs/", exchange -> {
            String videoId = exchange.getRequestURI().getPath().split("/")[2];
            for (JsonElement app : apps) {
                for (JsonElement video : app.getAsJsonObject().getAsJsonArray("videos")) {
                    if (video.getAsJsonObject().get("video_id").getAsString().equals(videoId)) {
                        send(exchange, 200, "image/png", thumbnail);
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", new byte[0]);
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonObject findApp(JsonArray apps, HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            String[] pair = parameter.split("=", 2);
            if (pair[0].equals("package") && pair.length == 2) {
                String packageName = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                for (JsonElement app : apps) {
                    if (app.getAsJsonObject().get("package_name").getAsString().equals(packageName)) {
                        return app.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static void sendData(HttpExchange exchange, JsonArray data) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", data);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
