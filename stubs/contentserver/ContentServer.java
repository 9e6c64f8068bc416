// Stands in for the app's content server (theme media and previews, wallpaper lists and images),
// whose address the code hides: a plain file server on 127.0.0.1 serving the folder stubs/content.
// Start: java stubs/contentserver/ContentServer.java [port] [folder]   (defaults 8099, stubs/content)
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {

    private final HttpServer server;
    private final File root;

    /** Port 0 takes a free port; {@link #getUrl()} tells which. */
    public ContentServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's address without a trailing slash, e.g. http://127.0.0.1:8099 */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        // Only plain files inside the folder are served; anything else is 404.
        if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File folder = new File(args.length > 1 ? args[1] : "stubs/content");
        ContentServer server = new ContentServer(folder, port).start();
        System.out.println("Serving " + folder + " at " + server.getUrl());
    }
}
