/*
 * Stand-in for the SoundCloud and YouTube Data API servers, which can't be reached here. It serves
 * a folder on 127.0.0.1:
 * - GET /playlists/{id}: the .mp3 files in <folder>/playlists/{id}/, sorted by name, as a
 *   SoundCloud playlist whose stream_url and download_url point back here;
 * - GET /youtube/v3/playlistItems?playlistId=&maxResults=&pageToken=: pages of the videos listed in
 *   <folder>/youtube/{playlistId}.tsv (videoId, a tab, title; an empty title leaves it out), with
 *   thumbnails at <folder>/youtube/{videoId}.png; an unknown pageToken gets 400;
 * - GET /files/{path}: the bytes of <folder>/{path}.
 * Start it with: java -cp target/classes:<gson jar> apistandin.ApiStandIn PORT FOLDER
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiStandIn {

	private final HttpServer server;
	private final File folder;

	public ApiStandIn(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/playlists/", this::playlist);
		server.createContext("/youtube/v3/playlistItems", this::playlistItems);
		server.createContext("/files/", this::file);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		ApiStandIn standIn = new ApiStandIn(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("api.base=" + standIn.getBase());
	}

	public String getBase() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void playlist(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/playlists/".length());
		File[] files = new File(folder, "playlists/" + id).listFiles((dir, name) -> name.endsWith(".mp3"));
		if (files == null) {
			send(exchange, 404, "text/plain", "no such playlist".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Arrays.sort(files);
		JsonArray tracks = new JsonArray();
		for (File file : files) {
			String url = getBase() + "/files/playlists/" + id + "/" + file.getName().replace(" ", "%20");
			JsonObject track = new JsonObject();
			track.addProperty("title", file.getName().substring(0, file.getName().length() - 4));
			track.addProperty("stream_url", url);
			track.addProperty("download_url", url);
			tracks.add(track);
		}
		JsonObject answer = new JsonObject();
		answer.add("tracks", tracks);
		sendJson(exchange, 200, answer);
	}

	private void playlistItems(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getQuery();
		// Any query parameter other than playlistId, maxResults and pageToken is ignored here,
		// whereas the real YouTube Data API requires part and rejects requests that carry no
		// credentials.
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int equals = pair.indexOf('=');
			query.put(equals < 0 ? pair : pair.substring(0, equals), equals < 0 ? "" : pair.substring(equals + 1));
		}
		File list = new File(folder, "youtube/" + query.get("playlistId") + ".tsv");
		if (!list.isFile()) {
			send(exchange, 404, "text/plain", "no such playlist".getBytes(StandardCharsets.UTF_8));
			return;
		}
		List<String> videos = Files.readAllLines(list.toPath(), StandardCharsets.UTF_8);
		// No upper limit is enforced here, unlike the real API, which accepts maxResults only up
		// to 50; the default of 5 matches it.
		int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
		String token = query.get("pageToken");
		int start = 0;
		if (token != null) {
			start = token.matches("page\\d+") ? Integer.parseInt(token.substring(4)) : -1;
			if (start <= 0 || start >= videos.size()) {
				JsonObject error = new JsonObject();
				error.addProperty("error", "invalid pageToken");
				sendJson(exchange, 400, error);
				return;
			}
		}
		int end = Math.min(start + maxResults, videos.size());
		JsonArray items = new JsonArray();
		for (String line : videos.subList(start, end)) {
			String[] fields = line.split("\t", 2);
			JsonObject snippet = new JsonObject();
			// A blank title drops the field entirely, whereas the real API still sends a title for
			// videos it can't show, such as private ones.
			if (fields.length > 1 && !fields[1].isEmpty()) {
				snippet.addProperty("title", fields[1]);
			}
			JsonObject high = new JsonObject();
			high.addProperty("url", getBase() + "/files/youtube/" + fields[0] + ".png");
			JsonObject thumbnails = new JsonObject();
			thumbnails.add("high", high);
			snippet.add("thumbnails", thumbnails);
			JsonObject resourceId = new JsonObject();
			resourceId.addProperty("videoId", fields[0]);
			snippet.add("resourceId", resourceId);
			JsonObject item = new JsonObject();
			item.add("snippet", snippet);
			items.add(item);
		}
		JsonObject answer = new JsonObject();
		answer.add("items", items);
		if (end < videos.size()) {
			answer.addProperty("nextPageToken", "page" + end);
		}
		sendJson(exchange, 200, answer);
	}

	private void file(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "audio/mpeg", Files.readAllBytes(file.toPath()));
	}

	private void sendJson(HttpExchange exchange, int status, JsonObject answer) throws IOException {
		send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
