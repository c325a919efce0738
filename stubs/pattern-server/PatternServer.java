// Stand-in for the pattern web service (ApiClient.BASE_URL): POST /api/patterns lists ./patterns
// as {"result":"1","data":[{"image":"patterns/<name>"}...]}; GET /patterns/<name> serves one
// ("Range: bytes=N-": the rest, 206). Run from the project root:
// java stubs/pattern-server/PatternServer.java [port]  (default 8765)
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

/**
 * Reads DIR afresh on each request; the file handler keeps only the path's last segment, and send
 * declares an empty body as length -1 so no body follows.
 */
public class PatternServer {
    static final Path DIR = Paths.get("stubs/pattern-server/patterns");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/patterns", ex -> {
            StringJoiner json = new StringJoiner(",", "{\"result\":\"1\",\"data\":[", "]}");
            try (Stream<Path> files = Files.list(DIR)) {
                files.sorted().forEach(f -> json.add("{\"image\":\"patterns/" + f.getFileName() + "\"}"));
            }
            send(ex, 200, json.toString().getBytes("UTF-8"));
        });
        server.createContext("/patterns/", ex -> {
            Path file = DIR.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
            if (!Files.isRegularFile(file)) {
                send(ex, 404, new byte[0]);
                return;
            }
            byte[] data = Files.readAllBytes(file);
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            }
            send(ex, range == null ? 200 : 206, Arrays.copyOfRange(data, from, data.length));
        });
        server.start();
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
