package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement for the live score feed (stubs/, see README), which can't be reached from here.
 * Serves the file at each GET's path under a data folder (JSON as application/json, .jpg as
 * image/jpeg) and 404 for a path it doesn't hold. It takes absolute-form requests too, so the app
 * reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) with its URLs
 * unchanged.
 * Run: java -cp target/classes feed.FeedServer PORT stubs/feed-data
 */
public class FeedServer implements HttpHandler {

    private final File dataFolder;

    public FeedServer(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    /**
     * Starts serving dataFolder on the loopback address at port (0 picks a free one).
     */
    public static HttpServer start(int port, File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new FeedServer(dataFolder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Feed on 127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dataFolder, path);
        if (!exchange.getRequestMethod().equals("GET") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
