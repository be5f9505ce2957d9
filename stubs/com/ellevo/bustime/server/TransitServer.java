// Stand-in for the remote transit server the services talk to (their URL hosts, not reachable
// here): a JDK HttpServer on loopback that records GPS fixes sent to /api/gps/ and answers
// /api/notify_stop/ from the latest fix of the bus and the stops table it was given.
package com.ellevo.bustime.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransitServer {
    public static class Stop {
        public final int id;
        public final String name;
        public final double lat;
        public final double lon;

        public Stop(int id, String name, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** A bus position as the driver app sent it; speed in km/h, time when it arrived. */
    static class Fix {
        double lat, lon;
        int speed;
        String gosnum, uid;
        long time;
    }

    private static final double DEFAULT_SPEED_KMH = 20;

    private final HttpServer server;
    private final List<Stop> stops;
    private final Clock clock;
    private final Map<Integer, Fix> fixes = new ConcurrentHashMap<>();
    /** Path and query of every request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public TransitServer(int port, List<Stop> stops) throws IOException {
        this(port, stops, Clock.systemDefaultZone());
    }

    public TransitServer(int port, List<Stop> stops, Clock clock) throws IOException {
        this.stops = stops;
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/gps/", exchange -> handle(exchange, true));
        server.createContext("/api/notify_stop/", exchange -> handle(exchange, false));
    }

    public TransitServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address, e.g. http://127.0.0.1:8080 (the port is the bound one when 0 was given). */
    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange, boolean gps) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
        Map<String, String> params = parse(query);
        int code;
        String body;
        try {
            if (gps) {
                Fix fix = new Fix();
                fix.lat = Double.parseDouble(params.get("lat"));
                fix.lon = Double.parseDouble(params.get("lon"));
                fix.speed = params.containsKey("speed") ? Integer.parseInt(params.get("speed")) : 0;
                fix.gosnum = params.getOrDefault("gosnum", "");
                fix.uid = params.getOrDefault("gps_send_of", "");
                fix.time = clock.millis();
                fixes.put(Integer.parseInt(params.get("bus_id")), fix);
                code = HttpURLConnection.HTTP_OK;
                body = "{}";
            } else {
                JSONObject answer = notifyStop(Integer.parseInt(params.get("stop_id")), Integer.parseInt(params.get("bus_id")));
                code = answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
                body = answer == null ? "{}" : answer.toString();
            }
        } catch (NumberFormatException | NullPointerException | JSONException e) {
            code = HttpURLConnection.HTTP_BAD_REQUEST;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The forecast of the bus for the stop, an empty one when the bus has sent no fix, or null when the stop is unknown. */
    private JSONObject notifyStop(int stopId, int busId) throws JSONException {
        Fix fix = fixes.get(busId);
        if (fix == null) return new JSONObject();
        Stop target = null;
        Stop nearest = null;
        for (Stop stop : stops) {
            if (stop.id == stopId) target = stop;
            if (nearest == null || meters(fix.lat, fix.lon, stop.lat, stop.lon) < meters(fix.lat, fix.lon, nearest.lat, nearest.lon)) {
                nearest = stop;
            }
        }
        if (target == null) return null;

        double metersPerSecond = (fix.speed > 0 ? fix.speed : DEFAULT_SPEED_KMH) / 3.6;
        long arrival = fix.time + Math.round(meters(fix.lat, fix.lon, target.lat, target.lon) / metersPerSecond * 1000);
        return new JSONObject()
                .put("updated", format("HH:mm:ss", fix.time))
                .put("time", format("HH:mm", arrival))
                .put("stop_name", nearest.name)
                .put("uid", fix.uid)
                .put("x", fix.lon)
                .put("y", fix.lat)
                .put("gosnum", fix.gosnum);
    }

    private String format(String pattern, long millis) {
        return DateTimeFormatter.ofPattern(pattern).withZone(clock.getZone()).format(Instant.ofEpochMilli(millis));
    }

    /** Great-circle distance in meters. */
    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double b = Math.sin(Math.toRadians(lon2 - lon1) / 2);
        double h = a * a + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * b * b;
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
