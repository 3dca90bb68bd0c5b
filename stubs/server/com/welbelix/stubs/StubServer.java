// Stand-in, for runs and tests on this machine, for two outside servers that can't be had here: the
// picture search service that SearchFragment queries and the host of RemoteManager's online config.
package com.welbelix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GET /pics?query=Q answers {"items":[{"thumbUrl":…,"pic_url":…},…]} in gb2312, one item for each
 * entry of catalogue.txt (keywords, a tab, a picture beside this file) with a keyword found in Q;
 * /thumb/NAME and /pic/NAME serve those pictures; /config.json serves {@link #config}.
 */
public class StubServer implements HttpHandler {
	private final HttpServer server;
	private final List<String[]> catalogue = new ArrayList<String[]>();

	/** The online config; config.json beside this file until a caller replaces it. */
	public volatile String config;
	/** Each request's path, in order. */
	public final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
	/** Each search's query, in order. */
	public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());

	public StubServer() throws IOException {
		for (String line : new String(read("catalogue.txt"), "UTF-8").split("\n")) {
			if (line.contains("\t")) {
				catalogue.add(line.split("\t"));
			}
		}
		config = new String(read("config.json"), "UTF-8");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Where the server answers, such as http://127.0.0.1:PORT. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		paths.add(path);
		try {
			if (path.equals("/pics")) {
				String query = param(exchange.getRequestURI().getRawQuery(), "query");
				queries.add(query);
				answer(exchange, 200, "application/json", search(query).getBytes("gb2312"));
			} else if (path.equals("/config.json")) {
				answer(exchange, 200, "application/json", config.getBytes("UTF-8"));
			} else if (path.startsWith("/thumb/") || path.startsWith("/pic/")) {
				answer(exchange, 200, "image/png", read(path.substring(path.lastIndexOf('/') + 1)));
			} else {
				answer(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			answer(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private String search(String query) throws Exception {
		JSONArray items = new JSONArray();
		for (String[] entry : catalogue) {
			for (String keyword : entry[0].split(" ")) {
				if (query.contains(keyword)) {
					items.put(new JSONObject().put("thumbUrl", base() + "/thumb/" + entry[1])
							.put("pic_url", base() + "/pic/" + entry[1]));
					break;
				}
			}
		}
		return new JSONObject().put("items", items).toString();
	}

	private static String param(String rawQuery, String name) throws IOException {
		for (String pair : rawQuery.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			}
		}
		return "";
	}

	private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] read(String name) throws IOException {
		InputStream in = StubServer.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("no " + name);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
