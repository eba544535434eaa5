/*
 * Stand-in for the counter service behind ViewConstants.REGISTER_URL, which can't be reached here.
 * An HTTP server on 127.0.0.1 (a free port) that answers each POST to /yogaintamil/v1/counter by
 * adding one to its count and returning the new count as the body. The tests start and stop it.
 */
package counterservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CounterServer {

    private static final String PATH = "/yogaintamil/v1/counter";

    private final HttpServer server;

    private int count;

    public CounterServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                byte[] body = String.valueOf(increment()).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    private synchronized int increment() {
        return ++count;
    }

    public synchronized int count() {
        return count;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
