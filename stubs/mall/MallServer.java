/*
 * Stand-in for the mall server www.mall-server.example, which can't be had here: a small HTTP
 * server on 127.0.0.1:80 that the tests and the start command run in-process. stubs/hosts points
 * the app's host name at it. It answers the app's endpoints (the path after "?") from the data in
 * stubs/mall.json and serves the files in stubs/www (the avatar image, the notice page).
 */
package mall;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallServer {

	/** The payment endpoints: the stand-in answers every payment unpaid. */
	private static final List<String> PAYMENTS = Arrays.asList("/app/cart/paysubmit",
			"/app/cart/qiantai", "/app/home/addmoney", "/app/home/appcalback");
	private static final int PAGE = 10;

	private static HttpServer server;

	/** Starts the server once; later calls do nothing while it runs. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", MallServer::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange ex) throws IOException {
		String endpoint = ex.getRequestURI().getRawQuery();
		byte[] reply;
		String type = "application/json; charset=utf-8";
		if (endpoint == null || !endpoint.startsWith("/app/")) {
			Path file = Path.of("stubs/www", ex.getRequestURI().getPath());
			reply = Files.readAllBytes(file);
			type = file.toString().endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
		} else {
			Map<String, String> fields = fields(ex);
			reply = new Gson().toJson(answer(endpoint, fields)).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	private static JsonObject answer(String endpoint, Map<String, String> fields) throws IOException {
		JsonObject data;
		try (FileReader in = new FileReader("stubs/mall.json", StandardCharsets.UTF_8)) {
			data = new Gson().fromJson(in, JsonObject.class);
		}
		JsonObject user = null;
		for (JsonElement u : data.getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("yhid").getAsString().equals(fields.get("yhid"))) {
				user = u.getAsJsonObject();
			}
		}
		boolean login = user != null && user.get("code").getAsString().equals(fields.get("code"));
		JsonObject reply = new JsonObject();
		if (endpoint.equals("/app/mobile/lottery")) {
			JsonArray draws = data.getAsJsonArray("draws");
			int from = (Integer.parseInt(fields.getOrDefault("p", "1")) - 1) * PAGE;
			if (from < 0 || from >= draws.size()) {
				return error(reply, 400, "没有更多了");
			}
			JsonArray page = new JsonArray();
			for (int i = from; i < Math.min(from + PAGE, draws.size()); i++) {
				page.add(draws.get(i));
			}
			reply.addProperty("code", 200);
			reply.addProperty("count", draws.size());
			reply.add("data", page);
		} else if (endpoint.equals("/app/home/myhome")) {
			if (user == null) {
				return error(reply, 400, "用户不存在");
			}
			if (!login) {
				return error(reply, 302, "登录已过期");
			}
			user.remove("code");
			reply.addProperty("code", 200);
			reply.add("data", user);
		} else if (endpoint.equals("/app/home/tongzhi")) {
			if (!login) {
				return error(reply, 400, "请先登录");
			}
			reply.addProperty("code", 200);
			reply.addProperty("data", "http://www.mall-server.example/notice.html?yhid="
					+ fields.get("yhid"));
		} else {
			// Any other endpoint echoes what it received.
			if (PAYMENTS.contains(endpoint)) {
				error(reply, 400, "未支付");
			} else {
				reply.addProperty("code", 200);
			}
			reply.addProperty("path", endpoint);
			reply.add("data", new Gson().toJsonTree(fields));
		}
		return reply;
	}

	private static JsonObject error(JsonObject reply, int code, String msg) {
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		return reply;
	}

	/**
	 * The request's fields, sorted by name, from a form or a multipart body; a file part is given
	 * as its file name and byte count.
	 */
	private static Map<String, String> fields(HttpExchange ex) throws IOException {
		Map<String, String> fields = new TreeMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=([^;]+)").matcher(type);
		if (boundary.find()) {
			for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
				int split = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				if (split < 0 || !name.find()) {
					continue;
				}
				String head = part.substring(0, split);
				String value = part.substring(split + 4, part.length() - 2);
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				fields.put(name.group(1), file.find() ? file.group(1) + " " + value.length() + " bytes"
						: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else if (!body.isEmpty()) {
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}
}
