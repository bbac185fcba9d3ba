/*
 * Stand-in for the app's server, which can't be had here: the endpoints the app calls, on the
 * JDK's built-in HTTP server at a loopback port chosen when it starts. Its state lives in memory,
 * seeded from the data files beside it (users and their accounts, shipments, places, the latest
 * release); replies are JSON whose code "400" means success.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class BackendServer {
	/** The DES key (also the IV) the app encrypts the login fields with. */
	private static final byte[] DES_KEY = new byte[8];

	private final HttpServer server;
	private final JsonArray users;
	private final Map<String, JsonObject> shipments = new LinkedHashMap<String, JsonObject>();
	private final JsonArray places;
	/** The latest release that vc.app offers; tests may change it. */
	public final JsonObject release;
	/** The token last issued to each uid; tests may clear it. */
	public final Map<String, String> tokens = new HashMap<String, String>();
	/** Events received through feedback.app, per waybill number, newest first. */
	public final Map<String, List<JsonObject>> feedbacks = new HashMap<String, List<JsonObject>>();
	/** Receipts received through signShipment.app. */
	public final List<JsonObject> receipts = new ArrayList<JsonObject>();
	/** Documents received through pod.app: their metadata, and the files sent with them. */
	public final List<JsonObject> documents = new ArrayList<JsonObject>();
	public final List<byte[]> documentFiles = new ArrayList<byte[]>();
	/** Opinions received through opinion.app. */
	public final List<Map<String, String>> opinions = new ArrayList<Map<String, String>>();

	public BackendServer() throws IOException {
		users = read("users.json").getAsJsonArray();
		for (JsonElement shipment : read("shipments.json").getAsJsonArray()) {
			shipments.put(shipment.getAsJsonObject().get("sn").getAsString(), shipment.getAsJsonObject());
		}
		places = read("places.json").getAsJsonArray();
		release = read("release.json").getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address the app's ApiSession.baseUrl is pointed at. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static JsonElement read(String name) throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
		try {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/download/")) {
			byte[] file = readAll(BackendServer.class.getResourceAsStream("/backend/" + release.get("file").getAsString()));
			send(exchange, file, "application/vnd.android.package-archive");
			return;
		}
		Map<String, String> form = path.equals("/api/pod.app") ? new HashMap<String, String>() : parseForm(body);
		JsonObject reply;
		synchronized (this) {
			if (path.equals("/api/login.app")) {
				reply = login(form);
			} else if (path.equals("/api/vc.app")) {
				reply = versionCheck();
			} else if (!authorized(exchange)) {
				reply = reply("605", "登录已失效，请重新登录");
			} else if (path.equals("/api/shipmentlist.app")) {
				reply = shipmentList(form);
			} else if (path.equals("/api/signShipment.app")) {
				reply = recordAll(JsonParser.parseString(form.get("shipments")).getAsJsonArray(), receipts, false);
			} else if (path.equals("/api/pod.app")) {
				reply = recordAll(JsonParser.parseString(header(exchange, "pods")).getAsJsonArray(), documents, false);
				documentFiles.add(body);
			} else if (path.equals("/api/feedback.app")) {
				reply = recordAll(JsonParser.parseString(form.get("feedbacks")).getAsJsonArray(), null, true);
			} else if (path.equals("/api/geo.app")) {
				reply = nearestPlace(Double.parseDouble(form.get("lat")), Double.parseDouble(form.get("lng")));
			} else if (path.equals("/api/opinion.app")) {
				opinions.add(form);
				reply = reply("400", "感谢您的意见");
			} else {
				reply = reply("404", "no such service: " + path);
			}
		}
		send(exchange, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
	}

	private JsonObject login(Map<String, String> form) {
		String user = decrypt(form.get("user"));
		String pwd = decrypt(form.get("pwd"));
		for (JsonElement element : users) {
			JsonObject known = element.getAsJsonObject();
			if (known.get("user").getAsString().equals(user) && known.get("pwd").getAsString().equals(pwd)) {
				String uid = known.get("uid").getAsString();
				String token = UUID.randomUUID().toString();
				tokens.put(uid, token);
				JsonObject reply = reply("400", "登录成功");
				reply.addProperty("uid", uid);
				reply.addProperty("token", token);
				reply.addProperty("uname", known.get("uname").getAsString());
				reply.add("aids", known.get("aids"));
				return reply;
			}
		}
		return reply("601", "用户名或密码错误");
	}

	private JsonObject versionCheck() {
		JsonObject reply = reply("400", release.get("msg").getAsString());
		for (String key : new String[] { "version", "versionname", "forced" }) {
			reply.add(key, release.get(key));
		}
		reply.addProperty("url", baseUrl() + "/download/" + release.get("file").getAsString());
		return reply;
	}

	private boolean authorized(HttpExchange exchange) {
		String uid = header(exchange, "uid");
		String token = header(exchange, "token");
		return uid != null && token != null && token.equals(tokens.get(uid));
	}

	private JsonObject shipmentList(Map<String, String> form) {
		JsonArray result = new JsonArray();
		for (String sn : form.get("sns").split(",")) {
			JsonObject shipment = shipments.get(sn.trim());
			JsonObject item;
			if (shipment == null) {
				item = new JsonObject();
				item.addProperty("sn", sn.trim());
				item.addProperty("status", "404");
				item.addProperty("info", "运单不存在");
			} else {
				item = shipment.deepCopy();
				item.addProperty("status", "200");
				item.addProperty("info", "");
				JsonArray events = new JsonArray();
				List<JsonObject> received = feedbacks.get(sn.trim());
				if (received != null) {
					for (JsonObject event : received) {
						events.add(event);
					}
				}
				item.add("feedbacks", events);
			}
			result.add(item);
		}
		JsonObject reply = reply("400", "");
		reply.add("result", result);
		return reply;
	}

	/** Records each item whose shipment exists; the result tells each one's outcome. */
	private JsonObject recordAll(JsonArray items, List<JsonObject> store, boolean events) {
		JsonArray result = new JsonArray();
		for (JsonElement element : items) {
			JsonObject item = element.getAsJsonObject();
			String sn = item.has("sn") ? item.get("sn").getAsString() : "";
			JsonObject outcome = new JsonObject();
			outcome.addProperty("sn", sn);
			if (events) {
				outcome.add("rid", item.get("rid"));
			}
			if (shipments.containsKey(sn)) {
				if (events) {
					if (!feedbacks.containsKey(sn)) {
						feedbacks.put(sn, new ArrayList<JsonObject>());
					}
					feedbacks.get(sn).add(0, item);
				} else {
					store.add(item);
				}
				outcome.addProperty("status", "200");
				outcome.addProperty("info", "");
			} else {
				outcome.addProperty("status", "404");
				outcome.addProperty("info", "运单不存在");
			}
			result.add(outcome);
		}
		JsonObject reply = reply("400", "");
		reply.add("result", result);
		return reply;
	}

	private JsonObject nearestPlace(double lat, double lng) {
		JsonObject nearest = null;
		double best = Double.MAX_VALUE;
		for (JsonElement element : places) {
			JsonObject place = element.getAsJsonObject();
			double dLat = place.get("lat").getAsDouble() - lat;
			double dLng = place.get("lng").getAsDouble() - lng;
			if (dLat * dLat + dLng * dLng < best) {
				best = dLat * dLat + dLng * dLng;
				nearest = place;
			}
		}
		JsonObject reply = reply("400", "");
		reply.add("address", nearest.get("address"));
		return reply;
	}

	private static JsonObject reply(String code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		return reply;
	}

	private static String header(HttpExchange exchange, String name) {
		String value = exchange.getRequestHeaders().getFirst(name);
		return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
	}

	private static Map<String, String> parseForm(byte[] body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** The login fields: upper-case hex of DES/CBC/PKCS5 over GB2312 text. */
	private static String decrypt(String hex) {
		try {
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY)),
					new IvParameterSpec(DES_KEY));
			return new String(cipher.doFinal(data), "GB2312");
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, byte[] reply, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
