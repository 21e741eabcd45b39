// Stand-in for the game's server (not served): answers the app's requests on loopback in the
// ParamResponse / ZeusResponse envelope, computed from the request. The data it receives comes
// back as data with resCode 0; a request with no data gets resCode 1 and a message.
package gameserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameServer {

    public final int port;
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public GameServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String data = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("data=")) {
                    data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
        }
        JsonObject envelope = new JsonObject();
        if (data == null || data.isEmpty()) {
            envelope.addProperty("resCode", 1);
            envelope.addProperty("msg", "no data in the request");
        } else {
            envelope.addProperty("resCode", 0);
            envelope.addProperty("msg", "");
            envelope.addProperty("data", data);
        }
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + envelope;
        log.add(line);
        System.out.println("[game server] " + line);
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
