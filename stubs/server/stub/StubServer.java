package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's server, which is not to be had: a small HTTP server on loopback that
 * answers the app's routes from the data files in stubs/data and serves the files under
 * stubs/data/files. Tests and the start command run it.
 */
public class StubServer {
    final HttpServer http;
    final ExecutorService executor = Executors.newFixedThreadPool(4);
    final File data;
    final String base;

    public StubServer(int port, File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        try {
            if (path.startsWith("/files/")) {
                File file = new File(data, path.substring(1));
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Object answer;
            if (path.equals("/settings")) {
                answer = new JSONObject(read("settings.json"));
            } else if (path.equals("/categories") || path.equals("/languages")) {
                JSONArray list = new JSONArray(read(path.substring(1) + ".json"));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    item.put("image", base + "files/categories/" + item.getString("image"));
                }
                answer = list;
            } else if (path.startsWith("/videos")) {
                answer = videos(path.substring("/videos".length()), params);
            } else if (path.startsWith("/api0/")) {
                answer = videosApi0(path.substring("/api0/".length()), params);
            } else if (path.equals("/images")) {
                answer = images(params);
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject body = new JSONObject().put("status", "true").put("data", answer);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** "", "/category/ID" or "/language/ID": ordered by order_by, newest or most first, paged by page and limit. */
    JSONArray videos(String filter, Map<String, String> params) throws IOException, JSONException {
        String[] parts = filter.split("/");
        List<JSONObject> found = select(parts.length == 3 ? parts[1] : null, parts.length == 3 ? parts[2] : null,
                params.getOrDefault("order_by", "created_at"));
        int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
        int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * limit;
        JSONArray answer = new JSONArray();
        for (JSONObject video : found.subList(Math.min(from, found.size()), Math.min(from + limit, found.size()))) {
            answer.put(new JSONObject()
                    .put("id", video.getInt("id"))
                    .put("title", video.getString("title"))
                    .put("downloads", video.getInt("downloads"))
                    .put("views", video.getInt("views"))
                    .put("video_thumb", new JSONObject().put("folder_path", base + "files/thumbs/").put("name", video.getString("thumb")))
                    .put("video", new JSONObject().put("folder_path", base + "files/videos/").put("name", video.getString("video"))
                            .put("size", new File(data, "files/videos/" + video.getString("video")).length())));
        }
        return answer;
    }

    /** The older endpoints: ten at a time from offset, of the language lang when given; "category/ID" newest first. */
    JSONArray videosApi0(String orderBy, Map<String, String> params) throws IOException, JSONException {
        String lang = params.get("lang");
        String[] category = orderBy.split("/");
        List<JSONObject> found = category.length == 2 ? select("category", category[1], "created_at")
                : select(lang == null || lang.isEmpty() ? null : "language", lang, orderBy);
        int from = Integer.parseInt(params.getOrDefault("offset", "0"));
        JSONArray answer = new JSONArray();
        for (JSONObject video : found.subList(Math.min(from, found.size()), Math.min(from + 10, found.size()))) {
            String name = video.getString("video");
            answer.put(new JSONObject()
                    .put("vThumb", video.getString("thumb"))
                    .put("vPath", name)
                    .put("vTitle", video.getString("title"))
                    .put("vFolderPath", base + "files/videos/" + name)
                    .put("vImagePath", base + "files/thumbs/" + video.getString("thumb"))
                    .put("vDownload", video.getInt("downloads"))
                    .put("vViews", video.getInt("views"))
                    .put("vLikes", video.getInt("likes"))
                    .put("vSize", new File(data, "files/videos/" + name).length()));
        }
        return answer;
    }

    /** The videos whose field (category or language) is value, or all when field is null, ordered by orderBy descending. */
    List<JSONObject> select(String field, String value, final String orderBy) throws IOException, JSONException {
        JSONArray all = new JSONArray(read("videos.json"));
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject video = all.getJSONObject(i);
            if (field == null || video.getString(field).equals(value)) {
                found.add(video);
            }
        }
        found.sort((a, b) -> compare(b.opt(orderBy), a.opt(orderBy)));
        return found;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** The pictures' addresses, by name; a page of them when page and limit are given. */
    JSONArray images(Map<String, String> params) {
        String[] names = new File(data, "files/images").list();
        Arrays.sort(names);
        int from = 0, to = names.length;
        if (params.containsKey("page") && params.containsKey("limit")) {
            int limit = Integer.parseInt(params.get("limit"));
            from = Math.min((Integer.parseInt(params.get("page")) - 1) * limit, names.length);
            to = Math.min(from + limit, names.length);
        }
        JSONArray answer = new JSONArray();
        for (int i = from; i < to; i++) {
            answer.put(base + "files/images/" + names[i]);
        }
        return answer;
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    /** The query's and the form body's parameters. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
