// Stand-in for the SDK's own server (a game's server), which can't be had here: it checks the Milu
// session and hands out game tokens, answering {"code":0,...} or {"code":1,"msg":...}.
// Runs on 127.0.0.1 at a free port; keeps the params that it received per path, for the tests.
package com.dralato.release.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String[] required = path.equals("platform/milu/session") ? new String[]{"ygAppId", "platformId", "username", "logintime", "sign"}
                : path.equals("user/token") ? new String[]{"uid"} : null;
        if (required == null || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        received.put(path, params);
        String body = null;
        for (String name : required) {
            if (body == null && params.getOrDefault(name, "").isEmpty()) body = "{\"code\":1,\"msg\":\"missing " + name + "\"}";
        }
        if (body == null) body = "{\"code\":0,\"msg\":\"ok\"" + (required.length == 1 ? ",\"token\":\"" + UUID.randomUUID() + "\"" : "") + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
