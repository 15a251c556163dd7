package synapse.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the service-menu server and the DMP id-sync server (not served), on loopback. It
 * serves the service list and the notifications it is given, sets the synapse_kddi_uuid cookie
 * (a new uuid for a client without one) with an expiry {@code cacheSeconds} ahead, keeps every
 * event batch posted to it, and answers the id-sync path with a DMP string made from the xuid.
 * {@link #start()} sets the system properties that point the SDK at it.
 */
public final class SynapseStubServer {
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> eventBatches = Collections.synchronizedList(new ArrayList<String>());
    private volatile String serviceList = "{\"service_list_items\":[]}";
    private volatile String notifications = "{\"service_notifications\":[]}";
    private volatile int cacheSeconds = 60;

    public SynapseStubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/kddi/service_lists/show.json", exchange -> answer(exchange, serviceList, true));
        server.createContext("/api/kddi/service_notifications.json", exchange -> answer(exchange, notifications, true));
        server.createContext("/api/kddi/events/send.json", exchange -> {
            eventBatches.add(read(exchange.getRequestBody()));
            answer(exchange, "{}", true);
        });
        server.createContext("/aux/idsync", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String xuid = query == null ? "" : query.replaceAll(".*xuid=([^&]*).*", "$1");
            answer(exchange, "dmp-" + Integer.toHexString(xuid.hashCode()) + "\n", false);
        });
    }

    /** Starts serving and points the SDK (synapse.base.url, synapse.debug.base.url, synapse.dmp.base.url) here. */
    public SynapseStubServer start() {
        server.start();
        String url = getUrl();
        System.setProperty("synapse.base.url", url);
        System.setProperty("synapse.debug.base.url", url);
        System.setProperty("synapse.dmp.base.url", url);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The service list JSON served from now on. */
    public void setServiceList(String json) {
        serviceList = json;
    }

    /** The notifications JSON served from now on. */
    public void setNotifications(String json) {
        notifications = json;
    }

    public void setCacheSeconds(int seconds) {
        cacheSeconds = seconds;
    }

    /** Every request so far: "METHOD path?query cookie=...". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Every event batch posted so far, as its JSON body. */
    public List<String> eventBatches() {
        synchronized (eventBatches) {
            return new ArrayList<>(eventBatches);
        }
    }

    private void answer(HttpExchange exchange, String body, boolean setCookie) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " cookie=" + cookie);
        if (setCookie) {
            String uuid = cookie != null && cookie.startsWith("synapse_kddi_uuid=")
                    ? cookie.substring("synapse_kddi_uuid=".length()) : UUID.randomUUID().toString();
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String expires = format.format(new Date(System.currentTimeMillis() + cacheSeconds * 1000L));
            exchange.getResponseHeaders().add("Set-Cookie", "synapse_kddi_uuid=" + uuid + "; Expires=" + expires + "; Path=/");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
