package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the playlist server the app's RequestManager calls (that service is not reachable
 * here). It serves the playlists of its data file page by page:
 * GET /playlist?channelId=..&key=.. answers {"nextPageToken","items"}, where key is the channelId,
 * followed by "_" and the page token after the first page; the last page has an empty token.
 * GET /datasource?tag=.. answers {"dataSource":[..]}. Unknown playlists or tags answer 404.
 * Run it as: PlaylistServer &lt;data file&gt; &lt;port&gt; (it listens on 127.0.0.1).
 */
public class PlaylistServer {
    private final JsonObject data;
    private final int pageSize;
    private HttpServer server;

    public PlaylistServer(Reader dataFile) {
        data = new Gson().fromJson(dataFile, JsonObject.class);
        pageSize = data.get("pageSize").getAsInt();
    }

    public static void main(String[] args) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            new PlaylistServer(reader).start(Integer.parseInt(args[1]));
        }
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/playlist", exchange -> answer(exchange, playlistPage(query(exchange))));
        server.createContext("/datasource", exchange -> answer(exchange, dataSource(query(exchange))));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The page that key asks for, or null for an unknown playlist or page. */
    JsonObject playlistPage(Map<String, String> query) {
        String channelId = query.get("channelId");
        String key = query.getOrDefault("key", "");
        JsonObject playlists = data.getAsJsonObject("playlists");
        if (channelId == null || !playlists.has(channelId)) return null;
        String token = key.startsWith(channelId + "_") ? key.substring(channelId.length() + 1) : "";
        int page = 0;
        if (!token.isEmpty()) {
            if (!token.matches("p\\d+")) return null;
            page = Integer.parseInt(token.substring(1));
        }
        JsonArray videos = playlists.getAsJsonArray(channelId);
        int from = page * pageSize;
        if (from > videos.size() || page > 0 && from == videos.size()) return null;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, videos.size()); i++) items.add(videos.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("nextPageToken", from + pageSize < videos.size() ? "p" + (page + 1) : "");
        answer.add("items", items);
        return answer;
    }

    JsonObject dataSource(Map<String, String> query) {
        JsonObject sources = data.getAsJsonObject("dataSources");
        String tag = query.get("tag");
        if (tag == null || !sources.has(tag)) return null;
        JsonObject answer = new JsonObject();
        answer.add("dataSource", sources.get(tag));
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        int status = body == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
        System.out.println("== playlist server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
