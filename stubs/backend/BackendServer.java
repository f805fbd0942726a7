// Stand-in for the app's server (the host behind net/ApiService, the version check's init.php and the H5 pages): a plain
// HTTP server on this machine that answers each request path from a JSON data file, answers a path the file lacks with
// an error, and logs each request with its query and form fields to stdout. JDK only, so it also runs on its own:
//     java stubs/backend/BackendServer.java 8080 stubs/backend-data.json
// then point the app at it with the system property ft.base_url=http://127.0.0.1:8080/ (the default).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file is one JSON object: each key is an endpoint path as the app requests it, relative to the base URL
 * (e.g. "v1.2.0commHome", "v1.1.6/init.php"), and its value is the JSON reply sent for that path, whatever the method
 * or the query. A path the file lacks gets HTTP 404 with an error reply.
 */
public final class BackendServer {

    private final HttpServer server;
    private final List<String> requests;

    private BackendServer(HttpServer server, List<String> requests) {
        this.server = server;
        this.requests = requests;
    }

    /** Starts on this machine's loopback address; port 0 takes a free port. Replies: path -> JSON text. */
    public static BackendServer start(int port, final Map<String, String> replies) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(answer(exchange, replies));
            }
        });
        server.start();
        System.out.println("backend: listening on http://127.0.0.1:" + server.getAddress().getPort() + "/ with "
                + replies.size() + " replies");
        return new BackendServer(server, requests);
    }

    /** Starts with the replies of a data file (see the class comment). */
    public static BackendServer start(int port, File dataFile) throws IOException {
        return start(port, readReplies(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The requests answered so far, each as logged: "METHOD /path name=value ... -> status". */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: BackendServer PORT DATA_FILE */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: BackendServer PORT DATA_FILE");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    private static String answer(HttpExchange exchange, Map<String, String> replies) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        StringBuilder fields = new StringBuilder();
        appendFields(fields, exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            appendFields(fields, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
        String reply = replies.get(path);
        int status = reply != null ? 200 : 404;
        if (reply == null) {
            reply = "{\"rescode\":\"404\",\"resmsg\":\"no reply for " + path.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"resdata\":null}";
        }
        String logged = exchange.getRequestMethod() + " /" + path + fields + " -> " + status;
        System.out.println("backend: " + logged);
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
        return logged;
    }

    private static void appendFields(StringBuilder fields, String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.append(' ').append(URLDecoder.decode(name, "UTF-8")).append('=').append(URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Splits the data file's top-level object into path -> the reply's JSON text, as written in the file. */
    private static Map<String, String> readReplies(String json) {
        Map<String, String> replies = new LinkedHashMap<>();
        int[] pos = {skipSpace(json, 0)};
        expect(json, pos, '{');
        if (peek(json, pos) == '}') {
            return replies;
        }
        while (true) {
            String key = readString(json, pos);
            expect(json, pos, ':');
            int start = skipSpace(json, pos[0]);
            pos[0] = skipValue(json, start);
            replies.put(key, json.substring(start, pos[0]));
            char next = peek(json, pos);
            pos[0]++;
            if (next == '}') {
                return replies;
            }
            if (next != ',') {
                throw new IllegalArgumentException("data file: ',' or '}' expected at offset " + (pos[0] - 1));
            }
        }
    }

    private static int skipSpace(String json, int i) {
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        return i;
    }

    private static char peek(String json, int[] pos) {
        pos[0] = skipSpace(json, pos[0]);
        if (pos[0] >= json.length()) {
            throw new IllegalArgumentException("data file: unexpected end");
        }
        return json.charAt(pos[0]);
    }

    private static void expect(String json, int[] pos, char c) {
        if (peek(json, pos) != c) {
            throw new IllegalArgumentException("data file: '" + c + "' expected at offset " + pos[0]);
        }
        pos[0]++;
    }

    private static String readString(String json, int[] pos) {
        expect(json, pos, '"');
        StringBuilder s = new StringBuilder();
        for (int i = pos[0]; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                pos[0] = i + 1;
                return s.toString();
            }
            if (c == '\\') {
                char e = json.charAt(++i);
                if (e == 'u') {
                    s.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    s.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            } else {
                s.append(c);
            }
        }
        throw new IllegalArgumentException("data file: unterminated string");
    }

    /** The offset just after the JSON value that starts at i (object, array, string, number, true/false/null). */
    private static int skipValue(String json, int i) {
        int depth = 0;
        boolean inString = false;
        for (; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                    if (depth == 0) {
                        return i + 1;
                    }
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth == 0) {
                    return i;
                }
                if (--depth == 0) {
                    return i + 1;
                }
            } else if (depth == 0 && (c == ',' || Character.isWhitespace(c))) {
                return i;
            }
        }
        if (depth == 0 && !inString) {
            return i;
        }
        throw new IllegalArgumentException("data file: unterminated value");
    }
}
