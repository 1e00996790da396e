// Stands in for the Firebase Storage bucket the app reads its data, files and images from: a local HTTP
// server over stubs/data (or the folder named by the system property data.server.root). A request path is
// URL-decoded ("/master%2Fdata%2Fmasternew.json?alt=media" -> master/data/masternew.json); 404 if absent.
package dataserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataServer {
    public final String url;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DataServer(HttpServer server) {
        this.server = server;
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on a free loopback port. */
    public static DataServer start() throws IOException {
        Path root = Paths.get(System.getProperty("data.server.root", "stubs/data")).toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The query string is ignored, so a request without alt=media still gets the file, and no
        // Content-Type is sent; Firebase Storage answers that request with the object's metadata.
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            boolean body = Files.isRegularFile(file) && !"HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(Files.isRegularFile(file) ? 200 : 404, body ? Files.size(file) : -1);
            if (body) try (OutputStream out = exchange.getResponseBody()) { Files.copy(file, out); }
            exchange.close();
        });
        return new DataServer(server);
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }
}
