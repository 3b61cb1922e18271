// Stand-in for the app's log server (http://logs.example/handler/applog.ashx?flag=saveLog), an
// outside server that cannot be had. It listens on 127.0.0.1 port 80 (the hosts file
// src/test/resources/hosts points logs.example there), accepts the app's POST of its logs as a
// JSON list, keeps each posted list, prints it, and answers a GET of the same address with a JSON
// list of all the lists it got. Start it alone with: java stubs/example/logs/LogServer.java
package example.logs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LogServer {
    public static final String PATH = "/handler/applog.ashx";

    private final HttpServer server;
    private final List<String> lists = new ArrayList<>();

    private LogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static LogServer start(int port) throws IOException {
        return new LogServer(port);
    }

    public static void main(String[] args) throws IOException {
        start(80);
        System.out.println("log server on http://127.0.0.1:80" + PATH);
    }

    /** The posted lists, each as the JSON text it came in, oldest first. */
    public synchronized List<String> getLists() {
        return new ArrayList<>(lists);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if ("POST".equals(exchange.getRequestMethod()) && "flag=saveLog".equals(query)) {
            String list = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!list.startsWith("[") || !list.endsWith("]")) {
                answer(exchange, 400, "not a JSON list");
                return;
            }
            synchronized (this) {
                lists.add(list);
            }
            System.out.println("log server got: " + list);
            answer(exchange, 200, "ok");
        } else if ("GET".equals(exchange.getRequestMethod())) {
            answer(exchange, 200, "[" + String.join(",", getLists()) + "]");
        } else {
            answer(exchange, 404, "unknown request");
        }
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
