/*
 * Stand-in for the rate server that the MIDlet asks (www.kursna-lista.com), which can't be had
 * here. It serves GET /api/kl_export?id=N on 127.0.0.1 with bank N's rates from rates.txt beside
 * it, as the XML that RateParser reads; an id with no rates gets 404. The MIDlet reaches it
 * through the JVM's proxy setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 *
 * Run: java stubs/RateServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RateServer {

    // bank id to the XML body of its rate list
    private static final Map<String, StringBuilder> LISTS = new HashMap<>();

    public static void main(String[] args) throws IOException {
        Path data = Path.of("stubs", "rates.txt");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f.length == 3) {
                LISTS.put(f[0], new StringBuilder("<naziv>" + xml(f[1]) + "</naziv><datum_kl>" + xml(f[2]) + "</datum_kl>\n"));
            } else {
                String[] tags = {"valuta", "iso", "oznaka", "paritet", "kupovni", "srednji", "prodajni"};
                StringBuilder rate = LISTS.get(f[0]).append("<kurs>");
                for (int n = 0; n < tags.length; n++) {
                    rate.append('<').append(tags[n]).append('>').append(xml(f[n + 1])).append("</").append(tags[n]).append('>');
                }
                rate.append("</kurs>\n");
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/kl_export", RateServer::answer);
        server.start();
        System.out.println("RateServer on 127.0.0.1:" + args[0]);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        StringBuilder list = query != null && query.startsWith("id=") ? LISTS.get(query.substring(3)) : null;
        byte[] body = list == null ? "no such list".getBytes(StandardCharsets.UTF_8)
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kursna_lista>\n" + list + "</kursna_lista>\n")
                        .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", list == null ? "text/plain" : "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(list == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
