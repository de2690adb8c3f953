// Stand-in for the app's PHP backend (index.php?m=..&c=..&a=..), which can't be had here: a loopback
// HTTP server that keeps its data in memory, seeded from backend.json, and computes every answer from
// that data and the request. client() is the setting that points the app's hosts at it; like Android for
// an app that targets SDK 28 or later, it refuses cleartext http.
package com.evrotra.ttsj.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownServiceException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Backend {

    private static final int PAGE_SIZE = 5;

    private final HttpServer server;
    private final JsonObject data;
    private final OkHttpClient client;

    private Backend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        this.client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Android refuses cleartext only when the network security policy forbids it for
                // that host, and an app can allow it through android:usesCleartextTraffic or a
                // network security config; this check refuses every non-https request whatever the
                // manifest says, and its message lacks the " by network security policy" ending
                // that OkHttp puts on the same exception.
                if (!request.isHttps()) {
                    throw new UnknownServiceException("CLEARTEXT communication to " + request.url().host() + " not permitted");
                }
                // An https request then goes to the loopback server as plain http, so no TLS
                // handshake or certificate check takes place, unlike a real https host.
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }).build();
    }

    public static Backend start() throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("/backend.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final Backend backend = new Backend(server, data);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.handle(exchange);
            }
        });
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Every request sent through this client goes to this server, keeping path and query. */
    public OkHttpClient client() {
        return client;
    }

    /** The live data: users, activities, orders, videos, news and lives, as changed by the requests. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        String route = (q.get("c") + "/" + q.get("a")).toLowerCase(Locale.ROOT);
        String type = "application/json";
        String body;
        if (route.equals("activity/act_info_content") || route.equals("video/getvideocontent")) {
            type = "text/html";
            body = html(route.startsWith("video") ? find("videos", "id", q.get("id")) : find("activities", "id", q.get("id")));
        } else {
            body = answer(route, q).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JsonObject answer(String route, Map<String, String> q) {
        String uid = q.get("user_id");
        JsonObject user = find("users", "id", uid);
        JsonObject result = new JsonObject();
        switch (route) {
            case "user/user_activity": {
                if (user == null) return fail("请先登录");
                String type = q.get("type");
                JsonArray list = new JsonArray();
                JsonArray orders = data.getAsJsonArray("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {  // newest first
                    JsonObject o = orders.get(i).getAsJsonObject();
                    int status = o.get("status").getAsInt();
                    if (uid.equals(o.get("user_id").getAsString()) && status >= 0
                            && (type == null || type.isEmpty() || type.equals(String.valueOf(status)))) {
                        list.add(order(o));
                    }
                }
                return ok(page(list, q));
            }
            case "user/user_actinfo": {
                JsonObject o = ownOrder(uid, q.get("order_id"));
                return o == null ? fail("订单不存在") : ok(order(o));
            }
            case "user/del_activity_order": {
                JsonObject o = ownOrder(uid, q.get("order_id"));
                if (o == null) return fail("订单不存在");
                if ("-2".equals(q.get("status"))) {
                    if (o.get("status").getAsInt() != 0) return fail("该订单不能取消");
                    o.addProperty("status", -2);
                    return ok(null, "订单已取消");
                } else if ("-1".equals(q.get("status"))) {
                    o.addProperty("status", -1);
                    return ok(null, "订单已删除");
                }
                return fail("参数错误");
            }
            case "user/share_code": {
                if (user == null) return fail("请先登录");
                JsonObject site = data.getAsJsonObject("site");
                result.addProperty("is_distribut", user.get("is_distribut").getAsInt());
                result.addProperty("wx_share_logo", site.get("share_logo").getAsString());
                result.addProperty("wx_share_title", site.get("share_title").getAsString());
                result.addProperty("wx_share_desc", site.get("share_desc").getAsString());
                result.addProperty("wx_share_url", site.get("share_url").getAsString() + uid);
                result.addProperty("share_qrcode_img", site.get("qrcode_url").getAsString() + uid + ".png");
                result.addProperty("phone", site.get("phone").getAsString());
                result.addProperty("fensi", fans(uid).size());
                result.addProperty("nickname", user.get("nickname").getAsString());
                result.addProperty("head_pic", user.get("head_pic").getAsString());
                return ok(result);
            }
            case "user/user_share":
                return user == null ? fail("请先登录") : ok(page(fans(uid), q));
            case "activity/act_apply": {
                JsonObject slot = slot(q.get("activity_data_id"));
                if (slot == null) return fail("活动不存在");
                JsonObject activity = find("activities", "id", slot.get("activity_id").getAsString());
                JsonObject a = new JsonObject();
                a.add("id", activity.get("id"));
                a.add("title", activity.get("title"));
                a.add("logo", activity.get("logo"));
                result.add("activity", a);
                result.add("activity_data", slot);
                return ok(result);
            }
            case "activity/act_pay": {
                if (user == null) return fail("请先登录");
                JsonObject slot = slot(q.get("id"));
                if (slot == null) return fail("活动不存在");
                String name = q.get("name"), mobile = q.get("mobile");
                if (name == null || name.trim().isEmpty() || mobile == null || mobile.trim().isEmpty()) {
                    return fail("请填写联系人和电话");
                }
                int child, adult;
                try {
                    child = Integer.parseInt(q.get("child_num"));
                    adult = Integer.parseInt(q.get("adult_num"));
                } catch (NumberFormatException e) {
                    return fail("参数错误");
                }
                if (child < 0 || adult < 0 || child + adult < 1) return fail("至少需要一人参加活动");
                BigDecimal price = new BigDecimal(slot.get("child_price").getAsString()).multiply(BigDecimal.valueOf(child))
                        .add(new BigDecimal(slot.get("adult_price").getAsString()).multiply(BigDecimal.valueOf(adult)));
                JsonArray orders = data.getAsJsonArray("orders");
                int id = 1;
                for (JsonElement e : orders) {
                    id = Math.max(id, e.getAsJsonObject().get("order_id").getAsInt() + 1);
                }
                Date now = new Date();
                JsonObject o = new JsonObject();
                o.addProperty("order_id", id);
                o.addProperty("user_id", uid);
                o.add("slot_id", slot.get("id"));
                o.addProperty("order_sn", "HD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + id);
                o.addProperty("child_num", child);
                o.addProperty("adult_num", adult);
                o.addProperty("zong_price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
                o.addProperty("order_name", name.trim());
                o.addProperty("order_mobile", mobile.trim());
                o.addProperty("order_content", q.get("content") == null ? "" : q.get("content"));
                o.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
                o.addProperty("status", 0);
                orders.add(o);
                JsonObject answer = ok(null, "报名成功");
                answer.addProperty("result", id);
                return answer;
            }
            case "article/index": {
                JsonArray list = new JsonArray();
                list.addAll(data.getAsJsonArray("news"));
                return ok(page(list, q));
            }
            case "video/videolist": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    list.add(brief(e.getAsJsonObject()));
                }
                return ok(page(list, q));
            }
            case "video/videoinfo": {
                JsonObject video = find("videos", "id", q.get("id"));
                if (video == null) return fail("视频不存在");
                for (String key : new String[]{"video_name", "add_time", "author", "click", "thumb", "price", "video_annual_free", "alone", "tag"}) {
                    result.add(key, video.get(key));
                }
                result.addProperty("telphone", data.getAsJsonObject("site").get("phone").getAsString());
                result.addProperty("ok_view", user == null ? 0 : 1);
                result.addProperty("user_collect", user != null && user.getAsJsonArray("collect").contains(video.get("id")) ? 1 : 0);
                result.addProperty("wx_share", user != null && user.getAsJsonArray("shared").contains(video.get("id")) ? 1 : 0);
                result.add("wx_share_logo", video.get("thumb"));
                result.add("wx_share_title", video.get("video_name"));
                result.addProperty("wx_share_desc", video.get("tag").getAsString());
                result.addProperty("wx_share_url", data.getAsJsonObject("site").get("video_url").getAsString() + video.get("id"));
                JsonArray catalog = new JsonArray();
                for (JsonElement e : video.getAsJsonArray("catalog")) {
                    JsonObject item = new JsonObject();
                    item.add("id", e.getAsJsonObject().get("id"));
                    item.add("title", e.getAsJsonObject().get("title"));
                    catalog.add(item);
                }
                result.add("video_log_list", catalog);
                JsonArray related = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    if (e != video) related.add(brief(e.getAsJsonObject()));
                }
                result.add("xg_video_list", related);
                return ok(result);
            }
            case "video/getvideourl": {
                if (user == null) return fail("请先登录");
                for (JsonElement v : data.getAsJsonArray("videos")) {
                    for (JsonElement e : v.getAsJsonObject().getAsJsonArray("catalog")) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) {
                            JsonObject answer = ok(null, "");
                            answer.add("result", e.getAsJsonObject().get("url"));
                            return answer;
                        }
                    }
                }
                return fail("视频不存在");
            }
            case "video/video_share": {
                if (user == null) return fail("请先登录");
                JsonObject video = find("videos", "id", q.get("video_id"));
                if (video == null) return fail("视频不存在");
                video.addProperty("share_num", video.get("share_num").getAsInt() + 1);
                if (!user.getAsJsonArray("shared").contains(video.get("id"))) user.getAsJsonArray("shared").add(video.get("id"));
                return ok(null, "分享成功");
            }
            case "index/user_collect": {
                if (user == null) return fail("请先登录");
                JsonObject video = find("videos", "id", q.get("id"));
                if (video == null) return fail("视频不存在");
                JsonArray collect = user.getAsJsonArray("collect");
                if (collect.remove(video.get("id"))) return ok(null, "取消收藏");
                collect.add(video.get("id"));
                return ok(null, "收藏成功");
            }
            case "live/wx_share": {
                if (user == null) return fail("请先登录");
                JsonObject live = find("lives", "id", q.get("id"));
                return live == null ? fail("直播间不存在") : ok(live);
            }
            default:
                return fail("接口不存在");
        }
    }

    /** The item of the named list whose key has the given value, or null. */
    JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject ownOrder(String uid, String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null || uid == null || !uid.equals(o.get("user_id").getAsString()) || o.get("status").getAsInt() == -1) return null;
        return o;
    }

    /** The time slot with this id, with the id of its activity. */
    private JsonObject slot(String id) {
        for (JsonElement a : data.getAsJsonArray("activities")) {
            for (JsonElement e : a.getAsJsonObject().getAsJsonArray("slots")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject slot = e.getAsJsonObject().deepCopy();
                    slot.add("activity_id", a.getAsJsonObject().get("id"));
                    return slot;
                }
            }
        }
        return null;
    }

    /** An order with its activity's title, logo and the slot's dates, as the list and the details read it. */
    private JsonObject order(JsonObject o) {
        JsonObject slot = slot(o.get("slot_id").getAsString());
        JsonObject activity = find("activities", "id", slot.get("activity_id").getAsString());
        JsonObject r = o.deepCopy();
        r.add("activity_id", activity.get("id"));
        r.add("title", activity.get("title"));
        r.add("logo", activity.get("logo"));
        r.add("start_time", slot.get("start_time"));
        r.add("end_time", slot.get("end_time"));
        int status = o.get("status").getAsInt();
        r.addProperty("status_type", status == 1 ? "已支付" : status == 0 ? "待支付" : status == -2 ? "已取消" : "已删除");
        return r;
    }

    private JsonArray fans(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("leader").getAsString().equals(uid)) {
                JsonObject fan = new JsonObject();
                fan.add("nickname", u.get("nickname"));
                fan.add("head_pic", u.get("head_pic"));
                fan.add("add_time", u.get("reg_time"));
                list.add(fan);
            }
        }
        return list;
    }

    private JsonObject brief(JsonObject video) {
        JsonObject r = new JsonObject();
        r.add("video_id", video.get("id"));
        r.add("video_name", video.get("video_name"));
        r.add("thumb", video.get("thumb"));
        r.add("click", video.get("click"));
        return r;
    }

    /** Page p (from 1) of the list, PAGE_SIZE items a page. */
    private JsonArray page(JsonArray list, Map<String, String> q) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(q.get("p")));
        } catch (NumberFormatException e) {
            // no page asked: the first
        }
        JsonArray r = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(list.size(), p * PAGE_SIZE); i++) {
            r.add(list.get(i));
        }
        return r;
    }

    /** The HTML details page of an activity or a video. */
    private String html(JsonObject item) {
        if (item == null) return "<html><body><p>内容不存在</p></body></html>";
        String title = item.has("title") ? item.get("title").getAsString() : item.get("video_name").getAsString();
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + item.get("content").getAsString() + "</body></html>";
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject r = ok(null, "成功");
        r.add("result", result);
        return r;
    }

    private static JsonObject ok(JsonElement result, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("msg", msg);
        if (result != null) r.add("result", result);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("msg", msg);
        return r;
    }
}
