/*
 * Requests are routed by the path text after the /trace/v2/ prefix, and query parameters are
 * merged with the url-encoded or multipart body into one map, where body values override query
 * values on a clash. Each operation reads that map and works on a nested map that lives as long as
 * the handler, with the instance's lock held. Every answer that is sent, errors included, goes out
 * with HTTP 200, so callers must check the JSON status.
 */
package server;

/*
 * Stand-in for the Baidu trace (track) web service at api.map.baidu.com/trace/v2/: entities and
 * their track points per service_id, kept in memory.
 *   entity/add        POST form: service_id, entity_name
 *   track/addpoint    POST form: service_id, entity_name, latitude, longitude, loc_time (s), coord_type
 *   track/addpoints   POST multipart: service_id, entity_name (query or form parts) and a file part
 *                     holding the points as text lines: the header "longitude,latitude,loc_time,coord_type"
 *                     then one "lng,lat,loc_time,coord_type" row per point (coord_type may be left off)
 *   track/gethistory  GET: service_id, entity_name, start_time, end_time, page_size, page_index
 * Answers are JSON with "status" 0 on success, else a non-zero status and a message. Characters
 * outside ASCII are sent as \\uXXXX escapes, which the trace client decodes.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraceHandler implements HttpHandler {

    public static final String POINTS_HEADER = "longitude,latitude,loc_time,coord_type";

    private static final String PREFIX = "/trace/v2/";

    private static class Point {
        double longitude;
        double latitude;
        long locTime;
        int coordType;
    }

    /** Thrown for bad input; answered with status 2 and its message. */
    private static class BadInput extends Exception {
        BadInput(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    /** service_id -> entity_name -> track points */
    private final Map<String, Map<String, List<Point>>> services = new HashMap<>();

    public TraceHandler() {
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String op = path.substring(path.indexOf(PREFIX) + PREFIX.length());
        JsonObject answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String file = null;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                file = parseMultipart(contentType, body, params);
            } else if (body.length > 0) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            switch (op) {
                case "entity/add":
                    answer = addEntity(params);
                    break;
                case "track/addpoint":
                    answer = addPoints(params, List.of(point(params.get("longitude"), params.get("latitude"),
                            params.get("loc_time"), params.get("coord_type"))));
                    break;
                case "track/addpoints":
                    if (file == null) {
                        throw new BadInput("缺少文件");
                    }
                    answer = addPoints(params, parsePoints(file));
                    break;
                case "track/gethistory":
                    answer = getHistory(params);
                    break;
                default:
                    answer = status(1, "未知接口: " + op);
            }
        } catch (BadInput e) {
            answer = status(2, e.getMessage());
        }
        send(exchange, answer);
    }

    private synchronized JsonObject addEntity(Map<String, String> params) throws BadInput {
        entityPoints(params);
        return status(0, "成功");
    }

    private synchronized JsonObject addPoints(Map<String, String> params, List<Point> points) throws BadInput {
        List<Point> track = entityPoints(params);
        track.addAll(points);
        JsonObject answer = status(0, "成功");
        answer.addProperty("size", points.size());
        return answer;
    }

    private synchronized JsonObject getHistory(Map<String, String> params) throws BadInput {
        String serviceId = required(params, "service_id");
        String entityName = required(params, "entity_name");
        long start = number(params, "start_time", 0);
        long end = number(params, "end_time", Long.MAX_VALUE);
        int pageSize = (int) number(params, "page_size", 100);
        int pageIndex = (int) number(params, "page_index", 1);
        List<Point> found = new ArrayList<>();
        Map<String, List<Point>> entities = services.get(serviceId);
        if (entities != null && entities.get(entityName) != null) {
            for (Point p : entities.get(entityName)) {
                if (p.locTime >= start && p.locTime <= end) {
                    found.add(p);
                }
            }
        }
        found.sort(Comparator.comparingLong(p -> p.locTime));
        int from = Math.min(Math.max(pageIndex - 1, 0) * Math.max(pageSize, 1), found.size());
        List<Point> page = found.subList(from, Math.min(from + Math.max(pageSize, 1), found.size()));
        JsonArray points = new JsonArray();
        for (Point p : page) {
            JsonArray location = new JsonArray();
            location.add(p.longitude);
            location.add(p.latitude);
            JsonObject point = new JsonObject();
            point.add("location", location);
            point.addProperty("loc_time", p.locTime);
            points.add(point);
        }
        JsonObject answer = status(0, "成功");
        answer.addProperty("total", found.size());
        answer.addProperty("size", page.size());
        answer.add("points", points);
        return answer;
    }

    /** The entity's points, the entity made on first use. */
    private List<Point> entityPoints(Map<String, String> params) throws BadInput {
        String serviceId = required(params, "service_id");
        String entityName = required(params, "entity_name");
        return services.computeIfAbsent(serviceId, k -> new HashMap<>())
                .computeIfAbsent(entityName, k -> new ArrayList<>());
    }

    /** The file's rows; the header line (and blank lines) are skipped. */
    private static List<Point> parsePoints(String file) throws BadInput {
        List<Point> points = new ArrayList<>();
        for (String line : file.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("longitude")) {
                continue;
            }
            String[] f = line.split(",");
            if (f.length < 3) {
                throw new BadInput("文件格式错误: " + line);
            }
            points.add(point(f[0], f[1], f[2], f.length > 3 ? f[3] : null));
        }
        return points;
    }

    private static Point point(String lng, String lat, String locTime, String coordType) throws BadInput {
        try {
            Point p = new Point();
            p.longitude = Double.parseDouble(lng.trim());
            p.latitude = Double.parseDouble(lat.trim());
            p.locTime = Long.parseLong(locTime.trim());
            p.coordType = coordType == null || coordType.trim().isEmpty() ? 3 : Integer.parseInt(coordType.trim());
            if (Math.abs(p.latitude) > 90 || Math.abs(p.longitude) > 180) {
                throw new BadInput("坐标超出范围");
            }
            return p;
        } catch (NullPointerException | NumberFormatException e) {
            throw new BadInput("参数错误: longitude, latitude, loc_time");
        }
    }

    /**
     * Puts the plain parts into params and returns the file part's text: the part with a file
     * name, or named "file", or with no name at all.
     */
    private static String parseMultipart(String contentType, byte[] body, Map<String, String> params) throws BadInput {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new BadInput("缺少 boundary");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the parts can be cut out and decoded as UTF-8
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String file = null;
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            content = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            if (headerParam(headers, "filename") != null || name == null || "file".equals(name)) {
                file = content;
            } else {
                params.put(name, content.trim());
            }
        }
        return file;
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern
                .compile("[;\\s]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String required(Map<String, String> params, String key) throws BadInput {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new BadInput("参数错误: " + key);
        }
        return value.trim();
    }

    private static long number(Map<String, String> params, String key, long def) throws BadInput {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new BadInput("参数错误: " + key);
        }
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private void send(HttpExchange exchange, JsonObject answer) throws IOException {
        StringBuilder json = new StringBuilder();
        for (char c : gson.toJson(answer).toCharArray()) {
            if (c < 0x80) {
                json.append(c);
            } else {
                json.append(String.format("\\u%04x", (int) c));
            }
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.US_ASCII);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
