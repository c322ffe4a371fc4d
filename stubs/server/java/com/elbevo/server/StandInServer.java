// Stand-in for the app's own server: REST on 127.0.0.1:18080 and the Netty link on 127.0.0.1:18090, state in memory.
package com.elbevo.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080, NETTY_PORT = 18090;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Path dataFile;
    Store store;
    final NettyStandIn netty = new NettyStandIn();
    final Path uploads;
    private final Routes routes;
    private HttpServer http;
    private ExecutorService pool;
    private volatile Consumer<String> pushSink = p -> { };
    private final Object lock = new Object();

    public StandInServer(Path dataFile) throws Exception {
        this.dataFile = dataFile;
        this.uploads = Files.createTempDirectory("standin-uploads");
        this.store = load();
        this.routes = new Routes(this);
    }

    public static StandInServer start(Path dataFile) throws Exception {
        StandInServer s = new StandInServer(dataFile);
        s.start();
        return s;
    }

    public String baseUrl() { return "http://" + HOST + ":" + HTTP_PORT + "/"; }

    public synchronized void start() throws Exception {
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "http-standin"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        // the dispatcher thread takes its daemon flag from the thread that starts it
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        t.join();
        netty.start(HOST, NETTY_PORT);
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        netty.stop();
        http = null;
    }

    public synchronized void reset() throws Exception {
        Store fresh = load();
        synchronized (lock) { store = fresh; }
    }

    /** Reads the data file; its "files" (name → text, or "png:" + caption for a picture drawn when asked for) are served. */
    private Store load() throws Exception {
        Store s = new Store(dataFile, baseUrl());
        if (s.root.has("files")) for (Map.Entry<String, JsonElement> f : s.root.getAsJsonObject("files").entrySet())
            Files.writeString(uploads.resolve(f.getKey()), f.getValue().getAsString());
        return s;
    }

    // ---- for tests and the host ----
    public void setPushSink(Consumer<String> sink) { pushSink = sink; }

    public String smsCode(String phone) { synchronized (lock) { return store.smsCodes.get(phone); } }

    /** Publishes a new app version as user/app/version gives it (isForced 1 = forced update). */
    public void publishVersion(String version, int isForced) {
        synchronized (lock) { store.obj("version").addProperty("version", version); store.obj("version").addProperty("isForced", isForced); }
    }

    /** Logs a driver in as user/driver/login does and gives the token. */
    public String login(String phone) {
        synchronized (lock) { return routes.newToken(store.one("drivers", "phone", phone)); }
    }

    public String orderStatus(String id) { synchronized (lock) { return Store.s(store.order(id), "status"); } }

    public String seatStatus(String seatId) { synchronized (lock) { return Store.s(routes.seat(seatId), "status"); } }

    /** A copy of any stored record: collection name as in the data file, looked up by "id" (cars by "carId"). */
    public JsonObject record(String collection, String id) { return copy(collection, collection.equals("cars") ? "carId" : "id", id); }

    /** The driver record (phone, password, agreest, currentType, ...). */
    public JsonObject driver(String phone) { return copy("drivers", "phone", phone); }

    private JsonObject copy(String collection, String key, String value) {
        synchronized (lock) {
            JsonObject o = store.one(collection, key, value);
            return o == null ? null : o.deepCopy();
        }
    }

    /** Marks an order paid as the WeChat notification would: booking, address change, invoice postage, car rental, city fare. */
    public boolean markPaid(String id) { synchronized (lock) { return routes.paid(id); } }

    public JsonObject lastLoginFrame() { return netty.lastLogin; }

    public JsonObject lastPosition(String driverId) { return netty.positions.get(driverId); }

    public boolean nettyLoggedIn(String driverId) { return netty.isLoggedIn(driverId); }

    /** Closes a driver's Netty link from the server side, as a dropped connection would. */
    public boolean dropNetty(String driverId) { return netty.drop(driverId); }

    /** Offers a pool or dispatched order (shunt, city, shuttle) through the push sink; gives the payload sent. */
    public String offerOrder(String orderId) { return push(() -> routes.payload(orderId)); }

    /** The same offer over the Netty link as "sendcityorder" to a logged-in driver. */
    public boolean sendCityOrder(String driverId, String orderId) {
        JsonObject p;
        synchronized (lock) { p = routes.payload(orderId); }
        return netty.send(driverId, "sendcityorder", p);
    }

    /** The passenger changes a city order's destination; its driver gets "changeposition" type 1. */
    public boolean changePosition(String cityOrderId, String endAddress, String endAddressLocal) {
        synchronized (lock) { return routes.changePosition(cityOrderId, endAddress, endAddressLocal); }
    }

    /** The passenger cancels a city order; its driver gets "changeposition" type 2. */
    public boolean cancelCityOrder(String cityOrderId) {
        synchronized (lock) { return routes.changePosition(cityOrderId, null, null); }
    }

    /** A system notice: kept in the driver's message list and pushed as payload type "0". */
    public String pushNotice(String driverId, String title, String text) { return push(() -> routes.notice(driverId, title, text)); }

    private String push(Supplier<JsonObject> payload) {
        String p;
        synchronized (lock) { p = payload.get().toString(); }
        pushSink.accept(p);
        return p;
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws java.io.IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (ex.getRequestMethod().equals("GET")) { get(ex, path); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            int status = 200;
            String out;
            try {
                synchronized (lock) { out = routes.dispatch(path, body, ct); }
                if (out == null) { status = 404; out = "no such path: " + path; }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e);
            }
            send(ex, status, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws java.io.IOException {
        if (path.startsWith("files/")) {
            Path f = uploads.resolve(path.substring(6)).normalize();
            if (f.startsWith(uploads) && Files.isRegularFile(f)) {
                byte[] b = Files.readAllBytes(f);
                String text = new String(b, 0, Math.min(4, b.length), StandardCharsets.UTF_8);
                send(ex, 200, "application/octet-stream", text.equals("png:") ? picture(new String(b, StandardCharsets.UTF_8).substring(4)) : b);
                return;
            }
        } else if (path.equals("qr")) {
            String q = ex.getRequestURI().getRawQuery();
            send(ex, 200, "image/png", picture(q == null ? "" : URLDecoder.decode(q.replaceFirst("^text=", ""), StandardCharsets.UTF_8)));
            return;
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    /** A plain picture carrying the text that a QR code would encode. */
    private static byte[] picture(String text) throws java.io.IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.BLACK);
        g.drawString(text, 10, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
