// Stand-in for the promo server, which can't be had here: serves the notification XML that its
// caller gives, on loopback (127.0.0.1, a free port), under any path.
package promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class PromoServer implements AutoCloseable {
    private final HttpServer server;

    public PromoServer(String xml) throws IOException {
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address for SerAler.myAdres, to which prepare appends its own path. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
