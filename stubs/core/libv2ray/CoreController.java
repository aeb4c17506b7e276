// Stand-in for the Xray core's controller (libv2ray, a native library that no registry serves). startLoop reads
// the Xray config that the app prepared, listens on its SOCKS inbound on 127.0.0.1 and carries every SOCKS5
// CONNECT to the config's proxy outbound (its first vnext or servers entry): it sends the wanted "host:port" as a
// line, then relays both ways. measureDelay fetches a URL through that outbound and times it. The tun inbound is
// not read: the stand-in carries no packets from the TUN descriptor. lastConfig keeps the config that started last.
package libv2ray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class CoreController {
    private final CoreCallbackHandler handler;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile ServerSocket socks;
    private volatile String upstreamHost;
    private volatile int upstreamPort;

    CoreController(CoreCallbackHandler handler) {
        this.handler = handler;
    }

    public static volatile String lastConfig;

    public void startLoop(String config, int tunFd) throws Exception {
        lastConfig = config;
        JsonObject root = (JsonObject) Json.Default.parseToJsonElement(config);
        int socksPort = -1;
        for (JsonElement el : array(root.get("inbounds"))) {
            JsonObject inbound = (JsonObject) el;
            if ("socks".equals(str(inbound, "protocol"))) socksPort = Integer.parseInt(str(inbound, "port"));
        }
        JsonObject server = null;
        for (JsonElement el : array(root.get("outbounds"))) {
            JsonObject outbound = (JsonObject) el;
            String protocol = str(outbound, "protocol");
            if (protocol == null || List.of("freedom", "blackhole", "dns", "loopback").contains(protocol)) continue;
            JsonObject settings = (JsonObject) outbound.get("settings");
            JsonArray servers = settings == null ? null
                    : (JsonArray) (settings.get("vnext") != null ? settings.get("vnext") : settings.get("servers"));
            if (servers != null && !servers.isEmpty() && (server == null || "proxy".equals(str(outbound, "tag")))) {
                server = (JsonObject) servers.get(0);
            }
        }
        if (socksPort < 0 || server == null) throw new IllegalArgumentException("config has no socks inbound or proxy outbound");
        upstreamHost = str(server, "address");
        upstreamPort = Integer.parseInt(str(server, "port"));
        // The listener binds to loopback whatever listen address the inbound sets, and the routing
        // rules are never read, so every connection goes to the one upstream. Xray honours the
        // inbound's listen setting and routes by the config's rules.
        ServerSocket listener = new ServerSocket(socksPort, 50, InetAddress.getLoopbackAddress());
        socks = listener;
        handler.startup();
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket client = listener.accept();
                    open.add(client);
                    new Thread(() -> serve(client), "core-socks").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "core-accept");
        accept.setDaemon(true);
        accept.start();
        handler.onEmitStatus(0, "started, socks " + socksPort);
    }

    public void stopLoop() throws IOException {
        ServerSocket listener = socks;
        socks = null;
        if (listener == null) return;
        listener.close();
        for (Socket s : open) s.close();
        open.clear();
        handler.shutdown();
    }

    public boolean getIsRunning() {
        return socks != null;
    }

    /** Milliseconds to fetch [url] through the proxy outbound; -1 when the answer is not 2xx. */
    public long measureDelay(String url) throws IOException {
        if (socks == null) throw new IllegalStateException("core not running");
        URL u = new URL(url);
        long start = System.nanoTime();
        try (Socket s = tunnel(u.getHost() + ":" + (u.getPort() < 0 ? u.getDefaultPort() : u.getPort()))) {
            s.setSoTimeout(10_000);
            OutputStream out = s.getOutputStream();
            out.write(("GET " + u.getFile() + " HTTP/1.1\r\nHost: " + u.getHost() + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String status = line(s.getInputStream());
            return status.matches("HTTP/1\\.[01] 2\\d\\d.*") ? Math.max(1, (System.nanoTime() - start) / 1_000_000) : -1;
        }
    }

    private Socket tunnel(String target) throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(upstreamHost, upstreamPort), 8_000);
        // The target goes to the upstream as a plain text line, where Xray would speak the
        // outbound's own protocol, such as VLESS, to the server.
        s.getOutputStream().write((target + "\n").getBytes(StandardCharsets.UTF_8));
        return s;
    }

    private void serve(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            // SOCKS5 greeting: version, method count, methods; answered with "no authentication".
            if (in.read() != 5) return;
            in.readNBytes(in.read());
            out.write(new byte[] {5, 0});
            // Request: version, command (1 = CONNECT), reserved, address type, address, port.
            byte[] head = in.readNBytes(4);
            String host;
            if (head[3] == 1) {
                host = InetAddress.getByAddress(in.readNBytes(4)).getHostAddress();
            } else if (head[3] == 3) {
                host = new String(in.readNBytes(in.read()), StandardCharsets.US_ASCII);
            } else {
                host = "[" + InetAddress.getByAddress(in.readNBytes(16)).getHostAddress() + "]";
            }
            byte[] port = in.readNBytes(2);
            if (head[1] != 1) {
                // Commands other than CONNECT get reply code 7. Xray's SOCKS inbound can also
                // serve UDP ASSOCIATE when the inbound enables UDP.
                out.write(new byte[] {5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            Socket upstream;
            try {
                upstream = tunnel(host + ":" + (((port[0] & 0xff) << 8) | (port[1] & 0xff)));
            } catch (IOException e) {
                out.write(new byte[] {5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            open.add(upstream);
            out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            Thread back = new Thread(() -> pipe(upstream, client), "core-pipe");
            back.start();
            pipe(client, upstream);
            back.join();
        } catch (IOException | InterruptedException ignored) {
        } finally {
            open.remove(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) buf.write(b);
        return buf.toString(StandardCharsets.UTF_8).trim();
    }

    private static Iterable<JsonElement> array(JsonElement el) {
        return el instanceof JsonArray ? (JsonArray) el : List.of();
    }

    private static String str(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el instanceof JsonPrimitive ? ((JsonPrimitive) el).getContent() : null;
    }
}
