/*
 * Stand-in for the app's server, which can't be had: a small working one on this machine.
 * Start it from the project's root: java stubs/server/Server.java [port]
 * Data lives in memory, seeded from seed.tsv: a kind (kecheng, news, user), then key=value fields.
 * It also serves each news page, /news/{newsId}, and the one image, /i.png.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class Server {
    final Map<String, List<Map<String, String>>> seed = new HashMap<>();
    final Map<String, Map<String, String>> tokens = new HashMap<>();
    final Map<Map<String, String>, List<Map<String, String>>> yuyue = new IdentityHashMap<>();
    public final List<String> opinions = new ArrayList<>();
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public Server(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/seed.tsv"))) {
            String[] fields = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < fields.length; i++) {
                row.put(fields[i].split("=")[0], fields[i].split("=")[1]);
            }
            seed.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(row);
        }
        for (Map<String, String> news : seed.get("news")) {
            news.put("newsUrl", "http://localhost:" + port + "/news/" + news.get("newsId"));
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        String answer = path.startsWith("/user/") && !path.equals("/user/login") && user == null
                ? answer(401, "请先登录", null, null) : route(path, params, user);
        byte[] bytes = path.equals("/i.png") ? Files.readAllBytes(Paths.get("stubs/server/i.png")) : answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", path.equals("/i.png") ? "image/png" : (answer.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String route(String path, Map<String, String> params, Map<String, String> user) {
        List<Map<String, String>> kecheng = seed.get("kecheng"), news = seed.get("news"), list = new ArrayList<>();
        switch (path) {
            case "/bvxnfhgf/unauth/hjykghdg":
                for (Map<String, String> k : kecheng) {
                    if (params.getOrDefault("tycKcLx", k.get("tycKcLx")).equals(k.get("tycKcLx"))) list.add(k);
                }
                return answer(200, "成功", list, null);
            case "/bvxnfhgf/unauth/cvzxccxzc":
                int from = Math.min(Integer.parseInt(params.getOrDefault("pageNum", "1")) * 5 - 5, news.size());
                return answer(200, "成功", news.subList(from, Math.min(from + 5, news.size())), String.valueOf((news.size() + 4) / 5));
            case "/user/login":
                for (Map<String, String> u : seed.get("user")) {
                    if (u.get("phone").equals(params.get("phone")) && u.get("password").equals(params.get("password"))) {
                        Map<String, String> data = new LinkedHashMap<>(u);
                        data.remove("password");
                        data.put("token", UUID.randomUUID().toString());
                        tokens.put(data.get("token"), u);
                        return answer(200, "登录成功", data, null);
                    }
                }
                return answer(400, "手机号或密码错误", null, null);
            case "/user/delUser":
                seed.get("user").remove(user);
                tokens.values().removeIf(u -> u == user);
                return answer(200, "注销成功", null, null);
            case "/user/addYuyue":
                for (Map<String, String> k : kecheng) {
                    if (k.get("tycId").equals(params.get("kechengId"))) {
                        Map<String, String> booking = new LinkedHashMap<>(k);
                        booking.put("name", params.get("name"));
                        booking.put("phone", params.get("phone"));
                        yuyue.computeIfAbsent(user, u -> new ArrayList<>()).add(booking);
                        return answer(200, "预约成功", null, null);
                    }
                }
                return answer(400, "课程不存在", null, null);
            case "/user/yuyueList":
                return answer(200, "成功", yuyue.getOrDefault(user, list), null);
            case "/user/addOpinion":
                opinions.add(params.get("content"));
                return answer(200, "感谢您的反馈", null, null);
        }
        for (Map<String, String> n : news) {
            if (path.equals("/news/" + n.get("newsId"))) return "<h2>" + n.get("newsTitle") + "</h2>" + n.get("newsDate");
        }
        return answer(404, "没有这个接口", null, null);
    }

    private static String answer(int code, String msg, Object data, String maxPage) {
        return "{\"code\":" + code + ",\"msg\":" + json(msg) + ",\"data\":" + json(data)
                + (maxPage == null ? "" : ",\"maxPage\":" + json(maxPage)) + "}";
    }

    private static String json(Object value) {
        if (value == null) return "null";
        StringJoiner out;
        if (value instanceof Map) {
            out = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.add(json(e.getKey()) + ":" + json(e.getValue()));
        } else if (value instanceof List) {
            out = new StringJoiner(",", "[", "]");
            for (Object item : (List<?>) value) out.add(json(item));
        } else {
            return "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        }
        return out.toString();
    }
}
