/*
 * Stand-in for the school-portal web service that the app talks to, which can't be had here. A small server on the
 * JDK's com.sun.net.httpserver: on 127.0.0.1 port 80 (http) and 443 (https, the build's self-signed certificate for the
 * hosts of stubs/hosts) it answers `<any folder>/webservice/<endpoint>` on every host from the seed data in
 * stubs/server/seed/*.json, which the areas in portal.area read and change in memory, and it serves the files of
 * stubs/server/files/ (index.html for a path ending in /; and what the app uploads, under /uploads/) on every other path.
 * Run: java -cp target/stub-server/classes:target/stub-server/gson.jar portal.SchoolPortal [stubs/server] [keystore] [password]
 */
package portal;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SchoolPortal {
    private static final Pattern ENDPOINT = Pattern.compile(".*/webservice/([^/]+)/?");

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Data data;
    private final File files;

    SchoolPortal(File home) throws Exception {
        data = new Data(new File(home, "seed"));
        files = new File(home, "files");
        File areas = new File(SchoolPortal.class.getResource("area").toURI());
        for (String name : areas.list()) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> type = Class.forName("portal.area." + name.substring(0, name.length() - 6));
                if (Area.class.isAssignableFrom(type)) {
                    ((Area) type.getDeclaredConstructor().newInstance()).register(endpoints, data);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        File home = new File(args.length > 0 ? args[0] : "stubs/server");
        String store = args.length > 1 ? args[1] : "target/stub-server/keystore.p12";
        char[] password = (args.length > 2 ? args[2] : "portal-stand-in").toCharArray();
        SchoolPortal portal = new SchoolPortal(home);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", portal::handle);
        http.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", portal::handle);
        https.start();
        System.out.println("school-portal stand-in listening on 127.0.0.1:80 and :443, " + portal.endpoints.size() + " endpoints");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Matcher m = ENDPOINT.matcher(request.path);
            if (m.matches()) {
                Endpoint endpoint = endpoints.get(m.group(1));
                if (endpoint == null) {
                    send(exchange, 404, "text/plain", ("no endpoint " + m.group(1)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object answer;
                synchronized (data) {
                    answer = endpoint.answer(request);
                }
                log(request, m.group(1));
                boolean json = answer instanceof JsonElement;
                send(exchange, 200, json ? "application/json" : "text/html; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] upload = data.uploads.get(request.path);
                File file = new File(files, request.path.endsWith("/") ? request.path + "index.html" : request.path);
                if (upload != null) {
                    send(exchange, 200, contentType(request.path), upload);
                } else if (file.isFile() && file.getCanonicalPath().startsWith(files.getCanonicalPath())) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void log(Request request, String endpoint) {
        Map<String, String> shown = new HashMap<>(request.params);
        shown.replaceAll((k, v) -> k.contains("password") ? "***" : v);
        System.out.println(request.method + " " + endpoint + " " + shown + (request.files.isEmpty() ? "" : " files " + request.files.keySet()));
        System.out.flush();
    }

    private static String contentType(String path) {
        String guess = URLConnection.guessContentTypeFromName(path);
        return guess != null ? guess : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
