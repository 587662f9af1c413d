// Stand-in for the remote config server: serves the files of a folder by name on localhost.
// Run: java stubs/ConfigServer.java [port] [dir]   (defaults 18765 and stubs/server)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, dir));
        server.start();
        System.out.println("ready http://localhost:" + port);
        System.out.flush();
    }

    private static void serve(HttpExchange exchange, Path dir) throws IOException {
        try (exchange) {
            // getPath() leaves the query string out
            String name = exchange.getRequestURI().getPath().substring(1);
            String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                    : name.endsWith(".png") ? "image/png" : null;
            Path file = dir.resolve(name).normalize();
            if (!"GET".equals(exchange.getRequestMethod()) || type == null || name.contains("/")
                    || !file.startsWith(dir) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
