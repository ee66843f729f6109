// Stand-in for the remote configuration server that ads/volley.Get_Ads posts to (token, packageName, V2).
// Usage: java stubs/server/ConfigServer.java <json-file> <port> <token>
// Answers a POST that carries the given token and the app's package name with the file's JSON (read on every request);
// refuses other requests with 403 and {"status":"403"}.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {

    static final String PACKAGE_NAME = "com.selnevia.breast_workout02";

    public static void main(String[] args) throws IOException {
        Path json = Path.of(args[0]);
        int port = Integer.parseInt(args[1]);
        String token = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 405, "{\"status\":\"405\"}");
            } else if (!token.equals(params.get("token")) || !PACKAGE_NAME.equals(params.get("packageName"))) {
                answer(exchange, 403, "{\"status\":\"403\"}");
            } else {
                answer(exchange, 200, Files.readString(json));
            }
        });
        server.start();
        System.out.println("ConfigServer: serving " + json + " on port " + port);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
