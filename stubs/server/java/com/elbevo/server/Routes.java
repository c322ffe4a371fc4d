// Stand-in for the app's own server: every REST path, answering from the Store and changing it.
package com.elbevo.server;

import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.*;

import static com.elbevo.server.Store.*;

final class Routes {
    interface Route { Object run(Req q) throws Exception; }

    static final class Req {
        final JsonObject body, d;
        final JsonElement data;
        JsonObject me;
        byte[] raw;
        String type;

        Req(JsonObject body) {
            this.body = body;
            data = body.get("data");
            d = data != null && data.isJsonObject() ? data.getAsJsonObject() : body;
        }

        String s(String k) { return Store.s(d, k); }
        int i(String k, int def) { return Store.i(d, k, def); }
        String me() { return Store.s(me, "id"); }
    }

    static final class Refuse extends RuntimeException {
        final String code;
        Refuse(String code, String msg) { super(msg); this.code = code; }
    }

    record Env(String code, String msg, Object data) { }
    record Raw(String text) { }

    private static final Set<String> OPEN = Set.of("user/sms", "user/sms/validation", "user/app/version",
            "user/driver/login", "user/driver/password", "qiniu/public");
    private static final String OK = "操作成功";
    private final Map<String, Route> routes = new HashMap<>();
    private final StandInServer srv;
    private final Random rnd = new Random();

    Routes(StandInServer srv) {
        this.srv = srv;
        user();
        line();
        intercity();
        shunt();
        city();
        shuttle();
        chartered();
        money();
    }

    private Store st() { return srv.store; }

    private void on(String path, Route r) { routes.put(path, r); }

    String dispatch(String path, byte[] body, String ct) throws Exception {
        Route r = routes.get(path);
        if (r == null) return null;
        Req q;
        if (ct != null && ct.startsWith("multipart/")) {
            q = new Req(new JsonObject());
            q.raw = body;
            q.type = ct;
        } else {
            String t = new String(body, StandardCharsets.UTF_8).trim();
            q = new Req(t.isEmpty() ? new JsonObject() : new JsonParser().parse(t).getAsJsonObject());
        }
        if (!OPEN.contains(path)) {
            q.me = st().byId("drivers", st().tokens.get(Store.s(q.body, "token")));
            if (q.me == null) return env("1401", "登录已过期，请重新登录", null);
        }
        Object res;
        try {
            res = r.run(q);
        } catch (Refuse e) {
            return env(e.code, e.getMessage(), null);
        }
        if (res instanceof Raw raw) return raw.text();
        if (res instanceof Env e) return env(e.code(), e.msg(), e.data());
        return env("0000", OK, res);
    }

    private static String env(String code, String msg, Object data) {
        return StandInServer.GSON.toJson(o("code", code, "msg", msg, "data", data));
    }

    // ---- helpers ----
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : StandInServer.GSON.toJsonTree(v);
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    private static Env ok(String msg, Object data) { return new Env("0000", msg, data); }

    private static void check(boolean c, String msg) { if (!c) throw new Refuse("1001", msg); }

    private static <T> T need(T o, String msg) { check(o != null, msg); return o; }

    private static JsonArray arr(Stream<JsonObject> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static JsonObject page(Stream<JsonObject> s, Req q) {
        List<JsonObject> all = s.collect(Collectors.toList());
        int n = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", 10));
        return o("list", arr(all.stream().skip((long) (n - 1) * size).limit(size)), "pages", (all.size() + size - 1) / size,
                "total", all.size(), "pageNum", n, "pageSize", size);
    }

    private static boolean in(JsonObject o, String key, int... values) {
        int v = i(o, key);
        return IntStream.of(values).anyMatch(x -> x == v);
    }

    private static String now() { return DT.format(new Date()); }

    private static long ms(String dt) {
        try { return DT.parse(dt).getTime(); } catch (Exception e) { return 0; }
    }

    private static String week(long t) { return "星期" + "日一二三四五六".charAt(Integer.parseInt(fmt("u", t)) % 7); }

    private static void dated(JsonObject v, long t) {
        v.addProperty("startDate", fmt("yyyy-MM-dd", t));
        v.addProperty("startTime", fmt("HH:mm", t));
        v.addProperty("weekend", week(t));
    }

    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /** "lat_lng" or "lat,lng" → {lat, lng}. */
    private static double[] latLng(String p) {
        if (p == null || p.isEmpty()) return null;
        String[] a = p.split("[_,]");
        return new double[]{Double.parseDouble(a[0]), Double.parseDouble(a[1])};
    }

    private static double km(double[] a, double[] b) {
        if (a == null || b == null) return 0;
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private String no() { return String.valueOf(System.currentTimeMillis() % 100000000) + st().newId(); }

    String newToken(JsonObject drv) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st().tokens.put(t, s(drv, "id"));
        return t;
    }

    private JsonObject mine(JsonObject o, Req q, String msg) {
        check(o != null && q.me().equals(s(o, "driverId")), msg);
        return o;
    }

    private JsonObject mine(String name, Req q) { return mine(st().byId(name, q.s("id")), q, "订单不存在"); }

    // ---- user/* ----
    private void user() {
        on("user/driver/login", q -> {
            JsonObject drv = st().one("drivers", "phone", q.s("phone"));
            if (drv == null || !Objects.equals(q.s("password"), s(drv, "password"))) return new Env("1002", "账号或密码错误", null);
            return ok("登录成功", o("token", newToken(drv), "userName", drv.get("userName"), "phone", drv.get("phone")));
        });
        on("user/sms", q -> {
            need(st().one("drivers", "phone", q.s("phone")), "该手机号未注册");
            st().smsCodes.put(q.s("phone"), String.format("%06d", rnd.nextInt(1_000_000)));
            return ok("验证码已发送", null);
        });
        on("user/sms/validation", q -> {
            String code = st().smsCodes.get(q.s("phone"));
            check(code != null && code.equals(q.s("smsCode")), "验证码错误");
            st().smsCodes.remove(q.s("phone"));
            st().validated.add(q.s("phone"));
            return ok("验证成功", null);
        });
        on("user/driver/password", q -> {
            check(st().validated.contains(q.s("phone")), "请先验证手机号");
            check(!blank(q.s("password")), "密码不能为空");
            st().validated.remove(q.s("phone"));
            st().one("drivers", "phone", q.s("phone")).addProperty("password", q.s("password"));
            return ok("密码设置成功", null);
        });
        on("user/driver/current", q -> pick(q.me, "id", "isLocked", "agreest", "avatar", "driverMan", "userName", "phone", "currentType", "businessType"));
        on("user/driver/binddevice", q -> {
            q.me.addProperty("cid", q.s("cid"));
            q.me.addProperty("appVersion", q.s("appVersion"));
            return null;
        });
        on("user/app/version", q -> st().obj("version"));
        on("user/driver/agreed", q -> {
            q.me.addProperty("agreest", q.i("agreest", 0) == 1);
            return null;
        });
        on("user/safeanswer/check", q -> q.me.has("answered") && q.me.get("answered").getAsBoolean());
        on("user/safeanswer/getquestion", q -> page(st().all("questions"), q).get("list"));
        on("user/safeanswer/submit", q -> {
            boolean all = true;
            for (JsonElement e : q.data.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject(), question = need(st().byId("questions", s(a, "questionId")), "题目不存在");
                all &= s(question, "correctAnswer").replaceAll("_+$", "").equals(String.valueOf(s(a, "submitAnswer")).replaceAll("_+$", ""));
            }
            all &= q.data.getAsJsonArray().size() == st().arr("questions").size();
            q.me.addProperty("answered", all);
            return ok(all ? "答题通过" : "答题未全部正确，请重新答题", null);
        });
        on("user/car/violation/count", q -> o("violationCount", st().all("violations")
                .filter(v -> i(v, "status") == 0 && q.me().equals(s(st().one("cars", "carId", s(v, "carId")), "driverId"))).count()));
        on("user/driver/cars", q -> arr(st().where("cars", "driverId", q.me()).map(c -> pick(c, "carNum", "carId"))));
        on("user/car/violation/query", q -> {
            mine(st().one("cars", "carId", q.s("carId")), q, "车辆不存在");
            return page(st().where("violations", "carId", q.s("carId")), q);
        });
        on("user/driver/businesscar", q -> arr(st().all("cars")
                .filter(c -> c.getAsJsonArray("businessType").contains(new JsonPrimitive(q.s("businessType"))))
                .filter(c -> s(c, "driverId") == null || q.me().equals(s(c, "driverId")))
                .map(c -> pick(c, "carId", "brand", "model", "carNum", "seatNum"))));
        on("user/driver/car", q -> {
            JsonObject c = need(st().one("cars", "carId", q.s("carId")), "车辆不存在");
            check(s(c, "driverId") == null || q.me().equals(s(c, "driverId")), "该车辆已被其他司机绑定");
            c.addProperty("driverId", q.me());
            return ok("绑定成功", null);
        });
        on("user/driver/business", q -> {
            String ws = q.s("workStatus");
            check(q.me.getAsJsonArray("businessType").contains(new JsonPrimitive(ws)), "您未开通该业务");
            int t = ws.equals("5") ? 2 : Integer.parseInt(ws), on = i(q.me, "currentType") == t ? 0 : t;
            q.me.addProperty("currentType", on);
            return ok(on == 0 ? "服务已关闭" : "服务已开启", null);
        });
        on("user/driver/cityqrcode", q -> o("url", srv.baseUrl() + "qr?text=city-driver-" + q.me()));
        on("user/driver/qrcode", q -> o("qrCodeUrl", srv.baseUrl() + "qr?text=driver-" + q.me()));
        on("user/driver/information", q -> {
            JsonObject v = q.me.getAsJsonObject("info").deepCopy();
            for (String k : new String[]{"avatar", "account", "userName"}) v.add(k, q.me.get(k));
            return v;
        });
        on("user/driver/upload", q -> {
            JsonObject info = q.me.getAsJsonObject("info");
            for (String k : new String[]{"frontImg", "groupPhotoImg", "drivingLicenceImgs", "vehicleLicenceImgs", "idCardImgs",
                    "roadTransportImg", "networkCarIssueImg", "insurancePolicyImgs", "vehicleRegistrationImgs"})
                if (q.d.has(k)) info.add(k, q.d.get(k));
            info.addProperty("status", "0");
            return ok("提交成功", null);
        });
        on("user/common/list", q -> page(st().where("riders", "driverId", q.me()), q));
        on("user/common/delete", q -> {
            st().arr("riders").remove(mine(st().byId("riders", q.s("id")), q, "乘车人不存在"));
            return ok("删除成功", null);
        });
        on("user/common/add", q -> {
            check(!blank(q.s("name")), "姓名不能为空");
            st().arr("riders").add(o("id", st().newId(), "driverId", q.me(), "name", q.s("name"), "phone", q.s("phoneNumber"),
                    "idNum", q.s("idCard"), "idType", q.s("idType")));
            return ok("添加成功", null);
        });
        on("user/carrental/orderdetails", q -> need(st().byId("rentalCars", q.s("id")), "未找到该车辆"));
        on("qiniu/public", q -> {
            String b = "--" + q.type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(q.raw, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(b), head = text.indexOf("\r\n\r\n", start), end = text.indexOf("\r\n" + b, head);
            check(start >= 0 && head > 0 && end > 0, "未收到文件");
            String name = text.substring(start, head).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String file = st().newId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            Files.write(srv.uploads.resolve(file), Arrays.copyOfRange(q.raw, head + 4, end));
            String url = srv.baseUrl() + "files/" + file;
            return ok("上传成功", o("imgName", url, "url", url));
        });
    }

    // ---- line/* ----
    JsonObject seat(String seatId) {
        return st().all("shifts").flatMap(sh -> objs(sh.getAsJsonArray("seatList")))
                .filter(x -> Objects.equals(seatId, s(x, "id"))).findFirst().orElse(null);
    }

    private JsonObject shiftView(JsonObject sh) {
        JsonObject v = sh.deepCopy();
        long t = ms(s(sh, "departTime"));
        v.addProperty("date", fmt("yyyy-MM-dd", t));
        dated(v, t);
        v.addProperty("startCurrentTimeMillis", t);
        v.addProperty("logisticsOrderCount", st().where("logisticsOrders", "shiftId", s(sh, "id")).filter(l -> i(l, "status") != 99).count());
        int sold = 0;
        for (JsonElement e : v.getAsJsonArray("seatList")) {
            JsonObject seat = e.getAsJsonObject(), ord = st().byId("intercityOrders", s(seat, "orderId"));
            if (ord == null) continue;
            for (String k : new String[]{"phone", "isChild", "owner"}) seat.add(k, ord.get(k));
            seat.add("startCity", v.get("startCity"));
            seat.add("endCity", v.get("endCity"));
            if (in(ord, "status", 6, 7, 8, 9, 11)) sold++;
        }
        v.addProperty("sold", sold);
        return v;
    }

    private JsonObject station(String id) { return st().byId("stations", id); }

    /** The station an order names under key, else the shift's own. */
    private JsonObject station(JsonObject sh, String key, String id) { return station(blank(id) ? s(sh, key) : id); }

    /** Station location is "lng,lat". */
    private static double[] stationLatLng(JsonObject station) {
        double[] a = latLng(s(station, "location"));
        return a == null ? null : new double[]{a[1], a[0]};
    }

    /** Pick-up / drop-off surcharge: per km beyond the line's free distance from the station. */
    private double surcharge(JsonObject line, String pos, JsonObject station) {
        return r2(Math.max(0, km(latLng(pos), stationLatLng(station)) - d(line, "freeKm")) * d(line, "kmPrice"));
    }

    private void line() {
        on("line/shift/current", q -> st().where("shifts", "driverId", q.me()).filter(x -> "1".equals(s(x, "status")))
                .min(Comparator.comparing(x -> s(x, "departTime"))).map(this::shiftView).orElse(null));
        on("line/shift/detail/dispatcher", q -> shiftView(mine(st().byId("shifts", q.s("id")), q, "班次不存在")));
        on("line/shift/list", q -> {
            String status = q.s("status"), date = q.s("startDate"), lineName = q.s("lineName");
            Stream<JsonObject> s = st().where("shifts", "driverId", q.me()).map(this::shiftView);
            if (status != null) s = s.filter(x -> status.equals(s(x, "status")));
            if (!blank(date)) s = s.filter(x -> date.equals(s(x, "startDate")));
            if (!blank(lineName)) s = s.filter(x -> lineName.equals(s(st().byId("lines", s(x, "lineId")), "name")));
            return page(s.sorted(Comparator.comparing(x -> s(x, "departTime"))), q);
        });
        on("line/line/driver", q -> arr(st().where("shifts", "driverId", q.me()).map(x -> s(x, "lineId")).distinct()
                .map(id -> pick(st().byId("lines", id), "name"))));
        on("line/seat/lock", q -> {
            JsonObject seat = need(seat(q.s("id")), "座位不存在");
            check(i(seat, "status") == 1, "该座位不能锁定");
            seat.addProperty("status", 2);
            return ok("锁座成功", null);
        });
        on("line/seat/unlock", q -> {
            JsonObject seat = need(seat(q.s("id")), "座位不存在");
            check(in(seat, "status", 2, 3, 5), "该座位未锁定");
            seat.addProperty("status", 1);
            return ok("解锁成功", null);
        });
        on("line/line/start", q -> arr(st().where("stations", "lineId", q.s("id")).sorted(Comparator.comparing(x -> i(x, "seq")))
                .map(x -> pick(x, "id", "city", "end"))));
        on("line/station/line", q -> {
            int from = i(need(station(q.s("startStationId")), "站点不存在"), "seq");
            return arr(st().where("stations", "lineId", q.s("lineId")).filter(x -> i(x, "seq") > from)
                    .sorted(Comparator.comparing(x -> i(x, "seq"))).map(x -> pick(x, "id", "city", "end")));
        });
        on("line/station/info", q -> pick(need(station(q.s("id")), "站点不存在"), "location"));
    }

    // ---- order/intercity/*, order/passenger/*, order/phonevirtual/* ----
    private JsonObject orderView(JsonObject ord) {
        JsonObject v = ord.deepCopy(), sh = st().byId("shifts", s(ord, "shiftId")), seat = seat(s(ord, "seatId"));
        long t = ms(s(sh, "departTime"));
        for (String k : new String[]{"startCity", "endCity", "shiftNum"}) v.add(k, sh.get(k));
        v.add("seatNum", seat.get("seatNum"));
        dated(v, t);
        v.addProperty("startTimestamp", t);
        v.addProperty("endTimestamp", ms(s(sh, "arriveTime")));
        v.add("amount", ord.get("totalPrice"));
        v.add("actualPrice", ord.get("totalPrice"));
        v.addProperty("price", s(ord, "totalPrice"));
        return v;
    }

    private JsonObject intercity(String id) { return need(st().byId("intercityOrders", id), "订单不存在"); }

    private double[] prices(JsonObject sh, JsonObject seat, String startPos, String endPos, String startStationId, String endStationId) {
        JsonObject line = st().byId("lines", s(sh, "lineId"));
        JsonObject from = station(sh, "startStationId", startStationId), to = station(sh, "endStationId", endStationId);
        double seatPrice = seat != null && s(seat, "seatPrice") != null ? d(seat, "seatPrice") : d(line, "seatPrice");
        return new double[]{seatPrice, surcharge(line, startPos, from), surcharge(line, endPos, to)};
    }

    private double refundCharge(JsonObject ord) {
        long left = ms(s(st().byId("shifts", s(ord, "shiftId")), "departTime")) - System.currentTimeMillis();
        return r2(d(ord, "totalPrice") * (left > 86_400_000L ? 0 : left > 7_200_000L ? 0.1 : 0.2));
    }

    private void intercity() {
        on("order/intercity/passengers", q -> arr(st().where("intercityOrders", "shiftId", q.s("shiftId"))
                .filter(x -> in(x, "status", 6, 7, 8, 9, 11)).map(this::orderView).sorted(Comparator.comparing(x -> i(x, "seatNum")))));
        on("order/intercity/seat", q -> orderView(intercity(need(s(need(seat(q.s("seatId")), "座位不存在"), "orderId"), "该座位暂无乘客"))));
        on("order/intercity/aboardordebus", q -> {
            JsonObject ord = intercity(q.s("intercityOrderId")), seat = seat(s(ord, "seatId"));
            if (q.i("type", 0) == 0) {
                check(in(ord, "status", 6, 7), "当前订单状态不能确认上车");
                check(!blank(s(ord, "idNum")), "不存在乘客信息，请添加乘客信息！");
                ord.addProperty("status", 8);
                seat.addProperty("status", in(seat, "status", 14, 15) ? 17 : 16);
                return ok("上车成功", null);
            }
            check(i(ord, "status") == 8, "乘客尚未上车");
            ord.addProperty("status", 11);
            seat.addProperty("status", 11);
            return ok("下车成功", null);
        });
        on("order/phonevirtual/config", q -> {
            JsonObject ord = intercity(s(need(seat(q.s("seatId")), "座位不存在"), "orderId"));
            check(!blank(s(ord, "idNum")), "乘客未填写身份信息");
            return o("name", ord.get("passengerName"), "idNum", ord.get("idNum"), "idType", ord.get("idType"), "isChild", ord.get("isChild"));
        });
        on("order/phonevirtual/drivercall", q -> call(s(intercity(q.s("orderId")), "phone")));
        on("order/phonevirtual/shuntorder", q -> call(need(st().all("shuntOrders").flatMap(c -> objs(c.getAsJsonArray("orderDetails")))
                .filter(x -> q.s("orderId").equals(s(x, "orderId"))).map(x -> s(x, "userPhoneNum")).findFirst().orElse(null), "订单不存在")));
        on("order/passenger/complete", q -> {
            for (JsonElement e : q.data.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject(), ord = intercity(s(p, "id"));
                ord.addProperty("passengerName", s(p, "name"));
                ord.addProperty("idNum", s(p, "idNum"));
                ord.addProperty("idType", String.valueOf(s(p, "idType")).trim());
                if (!blank(s(p, "phone"))) ord.addProperty("phone", s(p, "phone"));
                ord.addProperty("isChild", "1".equals(s(p, "isChild")) ? 1 : 0);
            }
            return ok("乘客信息已补充", null);
        });
        on("order/intercity/price", q -> {
            JsonObject sh = mine(st().byId("shifts", q.s("shiftId")), q, "班次不存在");
            double[] p = prices(sh, seat(q.s("seatId")), q.s("startPosition"), q.s("endPosition"), q.s("startStationId"), q.s("endStationId"));
            return o("seatPrice", p[0], "pickUpPrice", p[1], "sendPrice", p[2]);
        });
        on("order/intercity/assistorder", q -> {
            JsonObject sh = mine(st().byId("shifts", q.s("shiftId")), q, "班次不存在"), seat = need(seat(q.s("seatId")), "座位不存在");
            check(i(sh, "buyFlag") != 0, "不允许代替客下单！");
            check(i(seat, "status") == 1, "该座位不可售");
            double[] p = prices(sh, seat, q.s("startPosition"), q.s("endPosition"), q.s("startStationId"), q.s("endStationId"));
            String id = st().newId(), depart = s(sh, "departTime");
            JsonObject from = station(s(sh, "startStationId")), to = station(s(sh, "endStationId"));
            JsonArray shunt = new JsonArray();
            shunt.add(o("type", 1, "time", DT.format(new Date(ms(depart) - 1_800_000)), "position", q.s("startPosition"), "address", q.s("startAddress"),
                    "startPrice", p[1], "endPrice", 0, "distance", String.format("%.1f公里", km(latLng(q.s("startPosition")), stationLatLng(from))), "shuntStatus", 0));
            shunt.add(o("type", 2, "time", s(sh, "arriveTime"), "position", q.s("endPosition"), "address", q.s("endAddress"),
                    "startPrice", 0, "endPrice", p[2], "distance", String.format("%.1f公里", km(latLng(q.s("endPosition")), stationLatLng(to))), "shuntStatus", 0));
            st().arr("intercityOrders").add(o("id", id, "orderNum", "IC" + no(), "shiftId", s(sh, "id"), "seatId", s(seat, "id"), "status", 4,
                    "passengerName", q.s("passengerName"), "phone", q.s("phone"), "idType", String.valueOf(q.s("idType")).trim(), "idNum", q.s("idNum"),
                    "isChild", "1".equals(q.s("isChild")) ? 1 : 0, "startAddress", q.s("startAddress"), "endAddress", q.s("endAddress"),
                    "startPosition", q.s("startPosition"), "endPosition", q.s("endPosition"), "startStationId", q.s("startStationId"),
                    "endStationId", q.s("endStationId"), "seatPrice", p[0], "pickUpPrice", p[1], "deliveryPrice", p[2], "totalPrice", r2(p[0] + p[1] + p[2]),
                    "payChannel", "", "isEndorse", 0, "owner", 1, "assistDriverId", q.me(), "createTime", System.currentTimeMillis(), "orderTime", now(),
                    "shunt", shunt));
            seat.addProperty("status", 4);
            seat.addProperty("orderId", id);
            if ("1".equals(q.s("commonPassenger")) && st().where("riders", "driverId", q.me()).noneMatch(r -> Objects.equals(q.s("idNum"), s(r, "idNum"))))
                st().arr("riders").add(o("id", st().newId(), "driverId", q.me(), "name", q.s("passengerName"), "phone", q.s("phone"),
                        "idNum", q.s("idNum"), "idType", String.valueOf(q.s("idType")).trim()));
            return ok("下单成功", id);
        });
        on("order/intercity/assistorder/list", q -> page(st().where("intercityOrders", "assistDriverId", q.me())
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "orderTime")).reversed()).map(this::orderView), q));
        on("order/intercity/assistorder/detail", q -> {
            JsonObject v = orderView(intercity(q.s("id")));
            v.addProperty("startTime", s(st().byId("shifts", s(v, "shiftId")), "departTime").substring(0, 16));
            return v;
        });
        on("order/intercity/refund/charge", q -> {
            JsonObject ord = intercity(q.s("id"));
            check(i(ord, "status") == 6, "当前订单不可退票");
            return o("charge", refundCharge(ord));
        });
        on("order/intercity/refund/driverdispatcher", q -> {
            JsonObject ord = intercity(q.s("id"));
            check(i(ord, "status") == 6, "当前订单不可退票");
            double fee;
            String typed = String.valueOf(q.s("charge")).trim().replaceFirst("^[$￥]", "");
            try { fee = typed.isEmpty() ? refundCharge(ord) : Double.parseDouble(typed); } catch (RuntimeException e) { throw new Refuse("1001", "手续费格式有误"); }
            check(fee >= 0 && fee <= refundCharge(ord), "手续费不能大于系统计算的手续费");
            double paid = d(ord, "totalPrice");
            ord.addProperty("status", 12);
            ord.add("refund", o("applyTime", now(), "orderNum", s(ord, "orderNum"), "seatPrice", paid, "serviceCharge", fee,
                    "refundAmount", r2(paid - fee), "refundWay", s(ord, "payChannel"), "successTime", "", "refundStatus", 1));
            JsonObject seat = seat(s(ord, "seatId"));
            seat.addProperty("status", 1);
            seat.remove("orderId");
            return ok("退票成功", null);
        });
        on("order/intercity/refund/detail", q -> need(intercity(q.s("id")).getAsJsonObject("refund"), "该订单没有退票记录"));
        on("order/shuntorder/intercityordersearchpickupanddelivery", q -> {
            JsonObject ord = intercity(q.s("intercityOrderId")), seat = seat(s(ord, "seatId"));
            boolean start = "0".equals(q.s("order_type"));
            JsonObject side = objs(ord.getAsJsonArray("shunt")).filter(x -> (i(x, "type") == 1) == start).findFirst().get();
            check(i(side, "shuntStatus") == 0, "已上报，请勿重复操作");
            side.addProperty("shuntStatus", "0".equals(q.s("shunt_type")) ? 1 : 2);
            if (q.s("shuntTime") != null) side.addProperty("time", q.s("shuntTime"));
            String addr = q.s(start ? "startAddress" : "endAddress"), loc = q.s(start ? "startLocation" : "endLocation");
            if (addr != null) side.addProperty("address", addr);
            if (loc != null) side.addProperty("position", loc);
            int ss = i(seat, "status");
            if (ss >= 12 && ss <= 15) seat.addProperty("status", 12 + ((ss - 12) | (start ? 1 : 2)));
            return ok("上报成功", null);
        });
        on("order/shuntorder/changeaddressofshuntorderbefore", q -> {
            JsonObject ord = intercity(q.s("intercityOrderId"));
            check(in(ord, "status", 4, 6, 7), "当前订单状态不可修改地址");
            return st().where("addressChanges", "orderId", s(ord, "id")).filter(c -> i(c, "status") == 0).findFirst().map(this::spread).orElse(null);
        });
        on("order/shuntorder/getpriceofaddresschange", q ->
                new BigDecimal(spreadOf(intercity(q.s("intercityOrderId")), q.i("changeType", 0), q.s("endAddressLocation"))[1]).setScale(2, RoundingMode.HALF_UP));
        on("order/shuntorder/changeaddressofshuntorder", q -> {
            JsonObject ord = intercity(q.s("intercityOrderId"));
            int type = q.i("changeType", 0);
            double[] p = spreadOf(ord, type, q.s("endAddressLocation"));
            JsonObject c = o("id", st().newId(), "orderId", s(ord, "id"), "changeType", type, "address", q.s("endAddress"),
                    "location", q.s("endAddressLocation"), "newPrice", p[0], "spreadPrice", p[1], "addresschangeTime", now(),
                    "addressChangeBefore", s(ord, type == 0 ? "startAddress" : "endAddress"), "addressChangeAfter", q.s("endAddress"), "status", 0);
            if (p[1] > 0) st().arr("addressChanges").add(c);
            else applyChange(c);
            return spread(c);
        });
        on("order/shuntorder/cheakpaystatus", q -> {
            JsonObject c = need(st().byId("addressChanges", q.s("addressOfrecordId")), "改址记录不存在");
            return i(c, "status") == 1 ? ok("支付成功", null) : new Env("1005", "乘客尚未支付", null);
        });
        on("order/shuntorder/canceladdresschange", q -> {
            JsonObject c = need(st().byId("addressChanges", q.s("addresschangeId")), "改址记录不存在");
            check(i(c, "status") == 0, "该改址已处理");
            c.addProperty("status", 2);
            return ok("已取消改址", null);
        });
    }

    private static Object call(String phone) {
        return o("callId", UUID.randomUUID().toString(), "result", "000000", "middleNumber", phone, "extNumber", "", "message", "成功",
                "bindId", UUID.randomUUID().toString());
    }

    /** {new surcharge, difference to the current one} for moving the pick-up (0) or drop-off (1) point. */
    private double[] spreadOf(JsonObject ord, int type, String location) {
        JsonObject sh = st().byId("shifts", s(ord, "shiftId")), line = st().byId("lines", s(sh, "lineId"));
        String key = type == 0 ? "startStationId" : "endStationId";
        double now = surcharge(line, location, station(sh, key, s(ord, key)));
        return new double[]{now, r2(now - d(ord, type == 0 ? "pickUpPrice" : "deliveryPrice"))};
    }

    private JsonObject spread(JsonObject c) {
        return o("addresschangeId", s(c, "id"), "addresschangeTime", fmt(ISO, ms(s(c, "addresschangeTime"))), "spreadPrice", d(c, "spreadPrice"),
                "imgPath", d(c, "spreadPrice") > 0 ? srv.baseUrl() + "qr?text=pay-addresschange-" + s(c, "id") : null,
                "addressChangeBefore", s(c, "addressChangeBefore"), "addressChangeAfter", s(c, "addressChangeAfter"));
    }

    private void applyChange(JsonObject c) {
        JsonObject ord = st().byId("intercityOrders", s(c, "orderId"));
        boolean start = i(c, "changeType") == 0;
        ord.addProperty(start ? "startAddress" : "endAddress", s(c, "address"));
        ord.addProperty(start ? "startPosition" : "endPosition", s(c, "location"));
        ord.addProperty(start ? "pickUpPrice" : "deliveryPrice", d(c, "newPrice"));
        ord.addProperty("totalPrice", r2(d(ord, "seatPrice") + d(ord, "pickUpPrice") + d(ord, "deliveryPrice")));
        for (JsonElement e : ord.getAsJsonArray("shunt"))
            if ((i(e.getAsJsonObject(), "type") == 1) == start) {
                e.getAsJsonObject().addProperty("address", s(c, "address"));
                e.getAsJsonObject().addProperty("position", s(c, "location"));
            }
        c.addProperty("status", 1);
    }

    // ---- order/shuntorder/* (shunt combinations, messages) ----
    private static final Map<String, String> SHUNT_LABEL = Map.of("60", "待服务", "65", "服务中", "70", "已完成");

    private JsonObject combo(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("shuntConbinationId", c.get("id"));
        return v;
    }

    private JsonObject detailOf(JsonObject c, String orderId) {
        return objs(c.getAsJsonArray("orderDetails")).filter(x -> Objects.equals(orderId, s(x, "orderId"))).findFirst().orElseThrow(() -> new Refuse("1001", "订单不存在"));
    }

    private static JsonObject unfinished(Stream<JsonObject> s) {
        Optional<JsonObject> c = s.findFirst();
        return o("isExist", c.isPresent() ? "1" : "0", "shuntorderconbinationId", c.map(x -> s(x, "id")).orElse(""));
    }

    /** Open orders nobody has taken or been sent. */
    private JsonObject pool(String name, Req q) {
        return page(st().all(name).filter(c -> s(c, "driverId") == null && s(c, "dispatchTo") == null && i(c, "status") == 1), q);
    }

    private JsonObject take(JsonObject o, Req q, boolean dispatched) {
        if (dispatched) check(q.me().equals(s(o, "dispatchTo")), "该派单已失效");
        else check(s(o, "dispatchTo") == null || q.me().equals(s(o, "dispatchTo")), "该订单已被指派");
        check(s(o, "driverId") == null, "该订单已被其他司机抢走");
        o.addProperty("driverId", q.me());
        o.remove("dispatchTo");
        return o;
    }

    private void shunt() {
        on("order/shuntorder/checkunfinishedorder", q -> unfinished(st().where("shuntOrders", "driverId", q.me()).filter(c -> "65".equals(s(c, "status")))));
        on("order/shuntorder/detailordertodriver", q -> page(st().where("shuntOrders", "driverId", q.me())
                .filter(c -> !"70".equals(s(c, "status"))).map(this::combo), q));
        on("order/shuntorder/detailordertodriverall", q -> page(st().where("shuntOrders", "driverId", q.me())
                .filter(c -> switch (String.valueOf(q.s("type"))) {
                    case "1" -> !"70".equals(s(c, "status"));
                    case "2" -> "70".equals(s(c, "status"));
                    default -> true;
                }).map(c -> { JsonObject v = combo(c); v.addProperty("status", SHUNT_LABEL.get(s(c, "status"))); return v; }), q));
        on("order/shuntorder/pickupofdriver", q -> {
            JsonObject c = mine(st().byId("shuntOrders", q.s("shuntorderconbinationId")), q, "订单不存在");
            check(!"70".equals(s(c, "status")), "订单已完成");
            c.addProperty("status", "65");
            return ok("开始接人！", null);
        });
        on("order/shuntorder/getdetailsbyshuntorderconid", q -> combo(mine("shuntOrders", q)));
        on("order/shuntorder/determineaboard", q -> {
            JsonObject det = detailOf(mine(st().byId("shuntOrders", q.s("shuntOrderMoreIds")), q, "订单不存在"), q.s("shuntOrderOneId"));
            check("未出行".equals(s(det, "shuntOrderStatus")), "乘客已上车，请勿重复操作");
            det.addProperty("shuntOrderStatus", "行程中");
            det.addProperty("aboardAddress", q.s("aboardAddress"));
            det.addProperty("aboardLocation", q.s("aboardLocation"));
            return ok(OK, "确认上车成功");
        });
        on("order/shuntorder/debusaboard", q -> {
            JsonObject c = mine(st().byId("shuntOrders", q.s("shuntOrderMoreIds")), q, "订单不存在"), det = detailOf(c, q.s("shuntOrderOneId"));
            check("行程中".equals(s(det, "shuntOrderStatus")), "乘客尚未上车");
            det.addProperty("shuntOrderStatus", "已结束");
            det.addProperty("debusAddress", q.s("debusAddress"));
            det.addProperty("debusLocation", q.s("debusLocation"));
            if (objs(c.getAsJsonArray("orderDetails")).allMatch(x -> "已结束".equals(s(x, "shuntOrderStatus"))))
                c.addProperty("status", "70");
            return ok(OK, "确认下车成功");
        });
        on("order/shuntorder/orderpool", q -> page(st().all("shuntOrders").filter(c -> s(c, "driverId") == null && s(c, "dispatchTo") == null).map(this::combo), q));
        on("order/shuntorder/acceptshuntcityorder", q -> {
            take(need(st().byId("shuntOrders", q.s("shuntOrderid")), "订单不存在"), q, false).addProperty("status", "60");
            return ok("接单成功", null);
        });
        on("order/shuntorder/acceptdispatchorder", q -> {
            take(need(st().byId("shuntOrders", q.s("shuntOrderid")), "订单不存在"), q, true).addProperty("status", "60");
            return ok("接单成功", null);
        });
        on("order/shuntorder/denyorder", q -> {
            JsonObject c = need(st().byId("shuntOrders", q.s("shuntOrderid")), "订单不存在");
            check(q.me().equals(s(c, "dispatchTo")), "该派单已失效");
            check(i(q.me, "shuntDenyLeft") > 0, "本月拒单次数已用完，无法拒单");
            q.me.addProperty("shuntDenyLeft", i(q.me, "shuntDenyLeft") - 1);
            c.remove("dispatchTo");
            return ok("拒单成功", null);
        });
        on("order/shuntorder/messagerecord", q -> page(st().where("messages", "driverId", q.me())
                .sorted(Comparator.comparing((JsonObject m) -> s(m, "messageRecordTime")).reversed()), q));
    }

    // ---- order/cityorder/* ----
    private static final String STALE = "订单状态已变化，请刷新";

    /** Moves one of the driver's orders from one status to the next, stamping the time and the fields sent. */
    private JsonObject step(String name, Req q, int from, int to, String msg, String where, String... keys) {
        JsonObject c = mine(name, q);
        check(i(c, "status") == from, msg);
        c.addProperty("status", to);
        for (String k : keys) c.addProperty(k, q.s(k));
        c.addProperty(where, now());
        return c;
    }

    /** City fare: start price covers startMileage km, then per km; distance between boarding and alighting points. */
    private JsonObject fare(JsonObject c) {
        JsonObject t = st().obj("cityTariff");
        double dist = r2(km(latLng(s(c, "aboardAddressLocation") != null ? s(c, "aboardAddressLocation") : s(c, "startAddressLocal")),
                latLng(s(c, "debusAddressLocation") != null ? s(c, "debusAddressLocation") : s(c, "endAddressLocal"))));
        double start = d(t, "initiatePrice"), per = d(t, "kilometerPrice");
        double total = r2(start + Math.max(0, dist - i(t, "startMileage")) * per);
        return o("id", s(c, "id"), "priceCoefficient", 0, "startMileage", i(t, "startMileage"), "initiatePrice", start, "actualDistance", dist,
                "kilometerPrice", per, "waitingTime", 0, "waitingPrice", 0.0, "deadheadKilometres", 0.0, "deadheadPrice", 0.0,
                "remoteDistance", 0.0, "remoteDistancePrice", 0.0, "totalPrice", total, "otherPrice", 0.0, "note", "");
    }

    private void city() {
        on("order/cityorder/checkunfinishedcityorder", q -> unfinished(st().where("cityOrders", "driverId", q.me()).filter(c -> in(c, "status", 2, 3, 4, 6))));
        on("order/cityorder/cityorderlistofdriver", q -> page(st().where("cityOrders", "driverId", q.me())
                .filter(c -> switch (String.valueOf(q.s("type"))) {
                    case "1", "3" -> !in(c, "status", 8, 99);
                    case "2" -> in(c, "status", 8, 99);
                    default -> true;
                }).sorted(Comparator.comparing((JsonObject c) -> s(c, "estimatedTimeOfDeparture")).reversed()), q));
        on("order/cityorder/cityorderlistpoolofdriver", q -> pool("cityOrders", q));
        on("order/cityorder/acceptcityorder", q -> {
            JsonObject c = need(st().byId("cityOrders", q.s("shuntOrderid")), "订单不存在");
            check(i(c, "status") == 1, "订单已取消");
            take(c, q, false);
            return ok("接单成功", null);
        });
        on("order/cityorder/denycityorder", q -> {
            JsonObject c = need(st().byId("cityOrders", q.s("id")), "订单不存在");
            check(q.me().equals(s(c, "dispatchTo")), "该派单已失效");
            check(i(q.me, "cityDenyUsed") < 3, "拒单次数已用完");
            q.me.addProperty("cityDenyUsed", i(q.me, "cityDenyUsed") + 1);
            c.remove("dispatchTo");
            return ok("拒单成功", null);
        });
        on("order/cityorder/getdetailes", q -> {
            JsonObject c = mine("cityOrders", q).deepCopy();
            c.addProperty("denyCount", i(q.me, "cityDenyUsed"));
            return c;
        });
        on("order/cityorder/pickup", q -> { step("cityOrders", q, 1, 2, STALE, "pickupTime", "pickupLocation"); return null; });
        on("order/cityorder/arrived", q -> { step("cityOrders", q, 2, 3, STALE, "arriveTime", "arriveLocation"); return null; });
        on("order/cityorder/aboard", q -> { step("cityOrders", q, 3, 4, STALE, "aboardTime", "aboardAddressLocation", "aboardAddress"); return null; });
        on("order/cityorder/debus", q -> {
            JsonObject c = step("cityOrders", q, 4, 6, STALE, "debusTime", "debusAddressLocation", "debusAddress");
            c.add("fare", fare(c));
            return c.get("fare");
        });
        on("order/cityorder/getchargeofdriver", q -> {
            JsonObject c = mine("cityOrders", q);
            check(i(c, "status") == 6, "订单不在待确认费用状态");
            return c.get("fare");
        });
        on("order/cityorder/getchargeofdriverbyid", q -> need(mine("cityOrders", q).get("fare"), "该订单尚未产生费用"));
        on("order/cityorder/verifybillofdriver", q -> {
            JsonObject c = mine("cityOrders", q), f = c.getAsJsonObject("fare");
            check(i(c, "status") == 6, "费用已确认");
            double other = Double.parseDouble(q.s("otherPrice"));
            f.addProperty("otherPrice", other);
            f.addProperty("note", q.s("note"));
            f.addProperty("totalPrice", r2(d(f, "totalPrice") + other));
            c.addProperty("totalPrice", s(f, "totalPrice"));
            c.addProperty("status", 7);
            return null;
        });
    }

    // ---- order/shuttle/* ----
    private void shuttle() {
        on("order/shuttle/checkunfinishedshuttleorder", q -> st().where("shuttleOrders", "driverId", q.me()).filter(c -> i(c, "status") == 3)
                .findFirst().map(c -> o("isExist", 1, "id", s(c, "id"))).orElse(o("isExist", 0, "id", "")));
        on("order/shuttle/orderdetailsofdriver", q -> page(st().where("shuttleOrders", "driverId", q.me())
                .filter(c -> "4".equals(q.s("shuttleOrderType")) ? i(c, "status") == 4 : in(c, "status", 2, 3)), q));
        on("order/shuttle/shuttleorderpoollist", q -> pool("shuttleOrders", q));
        on("order/shuttle/orderdetails", q -> mine("shuttleOrders", q));
        on("order/shuttle/receiveshuttleorder", q -> {
            JsonObject c = need(st().byId("shuttleOrders", q.s("shuntOrderid")), "订单不存在");
            check(i(c, "status") == 1, "订单已取消");
            take(c, q, false).addProperty("status", 2);
            c.addProperty("receivingTime", now());
            return ok("接单成功", null);
        });
        on("order/shuttle/aboardshuttleorder", q -> {
            step("shuttleOrders", q, 2, 3, "订单状态已变化", "aboardTime", "aboardAddress", "aboardAddressLocation");
            return ok("乘客已上车", null);
        });
        on("order/shuttle/debusshuttleorder", q -> {
            step("shuttleOrders", q, 3, 4, "乘客尚未上车", "debusTime", "debusAddress", "debusAddressLocation");
            return ok("服务已结束", null);
        });
    }

    // ---- order/tailoredbusorder/*, order/logistics/* ----
    private void chartered() {
        on("order/tailoredbusorder/tailoredbusorderlistofdriver", q -> page(st().where("charteredOrders", "driverId", q.me())
                .filter(c -> q.i("searchType", 0) == 0 ? in(c, "status", 0, 1, 2, 3)
                        : q.s("orderType") == null || (q.i("orderType", 0) == 4 ? in(c, "status", 4, 99) : !in(c, "status", 4, 99)))
                .sorted(Comparator.comparing((JsonObject c) -> s(c, "estimatedTimeOfDeparture")).reversed()), q));
        on("order/tailoredbusorder/tailoredbusorderdetails", q -> mine("charteredOrders", q));
        on("order/tailoredbusorder/cheackpassegerinfo", q -> {
            JsonObject c = mine("charteredOrders", q);
            return new Raw(String.valueOf(c.getAsJsonArray("passengerList").size() >= i(c, "passengerNum")));
        });
        on("order/tailoredbusorder/pickupdebusofdriver", q -> {
            JsonObject c = mine("charteredOrders", q);
            int type = q.i("type", 0);
            check(i(c, "status") == (type == 0 ? 2 : 3), type == 0 ? "订单不在待出行状态" : "订单不在行程中");
            if (type == 0) check(c.getAsJsonArray("passengerList").size() >= i(c, "passengerNum"), "请先添加乘客信息");
            c.addProperty("status", type == 0 ? 3 : 4);
            return ok(type == 0 ? "开始服务" : "服务已结束", null);
        });
        on("order/tailoredbusorder/addpasseger", q -> {
            JsonObject c = mine("charteredOrders", q);
            check(c.getAsJsonArray("passengerList").size() < i(c, "passengerNum"), "乘客人数已满");
            c.getAsJsonArray("passengerList").add(o("name", q.s("name"), "idNum", q.s("idNum"), "idType", String.valueOf(q.s("idType")).trim(), "phone", q.s("phone")));
            return null;
        });
        on("order/logistics/listofshift", q -> o("list", arr(st().where("logisticsOrders", "shiftId", q.s("shiftId")))));
        on("order/logistics/receiving", q -> logistics(q, 1, "成功取货"));
        on("order/logistics/debus", q -> logistics(q, 2, "确认送达"));
    }

    private Env logistics(Req q, int from, String msg) {
        JsonObject l = need(st().byId("logisticsOrders", q.s("id")), "订单不存在");
        mine(st().byId("shifts", s(l, "shiftId")), q, "订单不存在");
        check(i(l, "status") == from, "订单状态已变化");
        l.addProperty("status", from + 1);
        return ok(msg, null);
    }

    // ---- bills, invoices, payments, car rental ----
    private void money() {
        on("order/shuntorder/getbillofdriver", q -> {
            List<JsonObject> bills = st().where("bills", "userId", q.me())
                    .sorted(Comparator.comparing((JsonObject b) -> i(b, "billQuantum")).thenComparing(b -> i(b, "billType"))).collect(Collectors.toList());
            int k = bills.size() - 1 - q.i("billType", 0);
            JsonObject v = o("totalPrice", 0.0);
            if (k < 0) return v;
            JsonObject b = bills.get(k);
            double total = 0;
            for (String sub : new String[]{"interCityOrderBill", "shuntOrderConbinationBill", "tailoredBusOrderBill", "cityOrderBill", "shuttleBill", "logisticsBill"})
                if (b.has(sub) && b.get(sub).isJsonObject()) {
                    v.add(sub, b.get(sub));
                    total += d(b.getAsJsonObject(sub), "totalPrice");
                }
            v.addProperty("totalPrice", r2(total));
            return v;
        });
        on("order/shuntorder/getbills", q -> arr(st().where("bills", "userId", q.me()).filter(b -> i(b, "billQuantum") == q.i("billQuantum", 0))
                .sorted(Comparator.comparing(b -> i(b, "billType")))));
        on("order/shuntorder/getbillsdetaisinorout", q -> page(st().where("billDetails", "userId", q.me())
                .filter(x -> i(x, "billQuantum") == q.i("billQuantum", 0) && i(x, "userType") == q.i("businessType", -1))
                .filter(x -> q.s("billType") == null || i(x, "billType") == q.i("billType", 0))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed()), q));
        on("order/shuntorder/getbillsdetaisbyone", q -> {
            JsonObject x = need(st().byId("billDetails", q.s("id")), "账单不存在");
            check(q.me().equals(s(x, "userId")), "账单不存在");
            return x;
        });
        on("order/invoice/listorder", q -> page(invoiceable(q, "3".equals(q.s("type"))), q));
        on("order/invoice/getname", q -> {
            JsonArray a = new JsonArray();
            ids(q.d).stream().map(id -> st().byId("intercityOrders", id)).filter(Objects::nonNull)
                    .map(x -> s(x, "passengerName")).filter(Objects::nonNull).distinct().forEach(a::add);
            return a;
        });
        on("order/invoice/apply", q -> {
            boolean city = q.i("orderType", 1) == 0;
            List<JsonObject> orders = new ArrayList<>();
            for (String id : ids(q.d)) orders.add(need(invoiceable(q, city).filter(x -> id.equals(s(x, "id"))).findFirst().orElse(null), "所选订单不可开票"));
            check(!orders.isEmpty(), "请选择需要申请发票的项");
            check(!blank(q.s("invoiceUp")), "请填写发票抬头");
            double amount = r2(orders.stream().mapToDouble(x -> d(x, "invoiceAmountAvailable")).sum());
            StringBuilder note = new StringBuilder();
            for (JsonElement n : q.d.has("notes") ? q.d.getAsJsonArray("notes") : new JsonArray())
                note.append(note.length() > 0 ? "；" : "").append(switch (n.getAsString()) {
                    case "1" -> "乘车时间：" + orders.stream().map(x -> s(x, "startTime")).collect(Collectors.joining("、"));
                    case "2" -> "线路：" + orders.stream().map(x -> s(x, "startCity") + "-" + s(x, "endCity")).distinct().collect(Collectors.joining("、"));
                    case "3" -> "城市：" + orders.stream().map(x -> s(x, "startCity")).distinct().collect(Collectors.joining("、"));
                    default -> "乘车人：" + q.s("invoiceUp");
                });
            String id = st().newId();
            long t = System.currentTimeMillis();
            JsonObject inv = o("id", id, "driverId", q.me(), "orderType", city ? 0 : 1, "status", 0, "applyTime", t, "applyTimeStr", now(),
                    "invoiceType", q.i("invoiceType", 0), "upType", q.i("upType", 0), "invoiceUp", q.s("invoiceUp"), "invoiceNumber", q.s("invoiceNumber"),
                    "companyPhone", q.s("companyPhone"), "bankAccount", q.s("bankAccount"), "invoiceContent", q.s("invoiceContent"),
                    "invoiceAmount", amount, "invoiceAmountAvailable", amount, "noteResult", note.toString(), "recipient", q.s("recipient"),
                    "contactPhone", q.s("contactPhone"), "contactAddress", q.s("contactAddress"), "courierCompany", "", "courierId", "", "pdfUrl", "",
                    "postage", q.i("invoiceType", 0) == 1 ? d(st().obj("wechat"), "postage") : 0, "postagePaid", false,
                    "orderIds", arr(orders.stream().map(x -> o("id", s(x, "id")))));
            st().arr("invoices").add(inv);
            for (JsonObject x : orders) st().byId(city ? "cityOrders" : "intercityOrders", s(x, "id")).addProperty("invoiced", true);
            return ok(q.i("invoiceType", 0) == 1 ? "申请成功，请支付邮费" : "申请成功", id);
        });
        on("order/invoice/list", q -> page(st().where("invoices", "driverId", q.me()).sorted(Comparator.comparing((JsonObject x) -> -d(x, "applyTime"))), q));
        on("order/invoice/details", q -> mine(st().byId("invoices", q.s("id")), q, "发票不存在"));
        on("order/invoice/back", q -> {
            JsonObject inv = mine(st().byId("invoices", q.s("id")), q, "发票不存在");
            check(i(inv, "status") == 0, "发票已开具，无法撤回");
            for (JsonElement e : inv.getAsJsonArray("orderIds")) {
                String oid = s(e.getAsJsonObject(), "id");
                JsonObject ord = st().byId(i(inv, "orderType") == 0 ? "cityOrders" : "intercityOrders", oid);
                if (ord != null) ord.remove("invoiced");
            }
            st().arr("invoices").remove(inv);
            return ok(OK, "撤回成功");
        });
        on("order/wxpay/driver/unifiedorder", q -> {
            JsonObject ord = st().all("intercityOrders").filter(x -> q.s("orderId").equals(s(x, "id")) || q.s("orderId").equals(s(x, "orderNum")))
                    .findFirst().orElse(null);
            check(ord != null && i(ord, "status") == 4, "订单不可支付");
            return pay(d(ord, "totalPrice"));
        });
        on("order/wxpay/driver/invoice", q -> {
            JsonObject inv = mine(st().byId("invoices", q.s("orderId")), q, "发票不存在");
            check(i(inv, "invoiceType") == 1 && !inv.get("postagePaid").getAsBoolean(), "无需支付邮费");
            return pay(d(inv, "postage"));
        });
        on("order/wxpay/driver/native", q -> {
            JsonObject c = need(st().byId("addressChanges", q.s("orderId")), "改址记录不存在");
            check(i(c, "status") == 0, "该改址无需支付");
            return pay(d(c, "spreadPrice"));
        });
        on("order/wxpay/unifiedorder/carrentalorder", q -> {
            JsonObject r = mine(st().byId("rentalOrders", q.s("orderId")), q, "订单不存在");
            check(i(r, "status") == 0, "订单不可支付");
            return pay(d(r, "totalPrice"));
        });
        on("order/carrentalorder/carrentalorderlist", q -> page(st().where("rentalOrders", "driverId", q.me())
                .sorted(Comparator.comparing((JsonObject x) -> -d(x, "createTime"))), q));
        on("order/carrentalorder/addcarrentalorder", q -> {
            JsonObject car = need(st().byId("rentalCars", q.s("carId")), "未找到该车辆");
            String id = st().newId();
            st().arr("rentalOrders").add(o("id", id, "orderNum", "CR" + no(), "carId", s(car, "id"), "driverId", q.me(),
                    "totalPrice", car.get("carRental"), "status", 0, "createTime", System.currentTimeMillis()));
            return ok("下单成功", id);
        });
    }

    private static List<String> ids(JsonObject d) {
        List<String> l = new ArrayList<>();
        if (d.has("ids")) for (JsonElement e : d.getAsJsonArray("ids")) if (!e.getAsString().isEmpty()) l.add(e.getAsString());
        return l;
    }

    /** Orders the driver may invoice: own bookings that were paid, or own finished city trips; each once. */
    private Stream<JsonObject> invoiceable(Req q, boolean city) {
        if (city) return st().where("cityOrders", "driverId", q.me()).filter(c -> i(c, "status") == 8 && !c.has("invoiced"))
                .map(c -> o("id", s(c, "id"), "orderNum", s(c, "orderNum"), "startTime", s(c, "estimatedTimeOfDeparture"),
                        "startCity", s(c, "startAddress"), "endCity", s(c, "endAddress"), "invoiceAmountAvailable", d(c, "totalPrice")));
        return st().where("intercityOrders", "assistDriverId", q.me()).filter(x -> in(x, "status", 6, 7, 8, 11) && !x.has("invoiced"))
                .map(x -> {
                    JsonObject v = orderView(x);
                    return o("id", s(x, "id"), "orderNum", s(x, "orderNum"), "startTime", s(v, "startDate") + " " + s(v, "startTime"),
                            "startCity", s(v, "startCity"), "endCity", s(v, "endCity"), "invoiceAmountAvailable", d(x, "totalPrice"));
                });
    }

    /** WeChat app-pay parameters for an order; the order stays unpaid until markPaid. */
    private JsonObject pay(double amount) throws Exception {
        check(amount > 0, "支付金额有误");
        JsonObject w = st().obj("wechat");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", s(w, "appid"));
        p.put("partnerid", s(w, "partnerid"));
        p.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String text = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + s(w, "key");
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        JsonObject r = new JsonObject();
        p.forEach(r::addProperty);
        r.addProperty("sign", sign.toString());
        return r;
    }

    // ---- for StandInServer's test methods ----
    boolean paid(String id) {
        JsonObject x;
        if ((x = st().byId("intercityOrders", id)) != null && i(x, "status") == 4) {
            x.addProperty("status", 6);
            x.addProperty("payChannel", "wx");
            seat(s(x, "seatId")).addProperty("status", 12);
        } else if ((x = st().byId("addressChanges", id)) != null && i(x, "status") == 0) applyChange(x);
        else if ((x = st().byId("invoices", id)) != null && i(x, "invoiceType") == 1) x.addProperty("postagePaid", true);
        else if ((x = st().byId("rentalOrders", id)) != null && i(x, "status") == 0) x.addProperty("status", 1);
        else if ((x = st().byId("cityOrders", id)) != null && i(x, "status") == 7) x.addProperty("status", 8);
        else return false;
        return true;
    }

    /** Push payload (api §14) offering a shunt (1/2), city (3/4) or shuttle (6/7) order; dispatched orders get the even type. */
    JsonObject payload(String orderId) {
        JsonObject x, data;
        String type, title;
        if ((x = st().byId("shuntOrders", orderId)) != null) {
            boolean disp = s(x, "dispatchTo") != null;
            type = disp ? "2" : "1";
            title = disp ? "分流派单" : "分流单";
            JsonObject drv = st().byId("drivers", s(x, "dispatchTo"));
            data = o("shuntConStartTime", s(x, "estimatedTiemOfDeparture"), "shuntOrderConbinationId", s(x, "id"), "peopleNum", x.get("peopleNum"),
                    "price", x.get("price"), "denyCount", String.valueOf(drv == null ? 0 : i(drv, "shuntDenyLeft")), "orderDetails", x.get("orderDetails"));
        } else if ((x = st().byId("cityOrders", orderId)) != null) {
            boolean disp = s(x, "dispatchTo") != null;
            type = disp ? "4" : "3";
            title = disp ? "城内派单" : "城内订单";
            JsonObject drv = st().byId("drivers", s(x, "dispatchTo"));
            data = pick(x, "id", "startAddress", "endAddress", "estimatedTimeOfDeparture", "cityorderType", "theoryPrice");
            data.addProperty("msgId", st().newId());
            data.addProperty("denyCount", drv == null ? 0 : i(drv, "cityDenyUsed"));
        } else if ((x = st().byId("shuttleOrders", orderId)) != null) {
            type = s(x, "dispatchTo") != null ? "7" : "6";
            title = type.equals("7") ? "接送机派单" : "接送机订单";
            data = pick(x, "id", "orderType", "orderNum", "estimatedTimeOfDeparture", "startAddress", "endAddress", "carModelName", "carSeatNum");
        } else throw new IllegalArgumentException("no shunt, city or shuttle order " + orderId);
        return o("text", o("type", type, "information", o("title", title, "text", o("data", data))));
    }

    JsonObject notice(String driverId, String title, String text) {
        st().arr("messages").add(o("id", st().newId(), "driverId", driverId, "messageRecordTimeContent", text, "messageRecordTime", now()));
        return o("text", o("type", "0", "notification", o("title", title, "text", o("data", text))));
    }

    boolean changePosition(String cityOrderId, String endAddress, String endAddressLocal) {
        JsonObject c = st().byId("cityOrders", cityOrderId);
        if (c == null || s(c, "driverId") == null) return false;
        if (endAddress == null) c.addProperty("status", 99);
        else {
            c.addProperty("endAddress", endAddress);
            c.addProperty("endAddressLocal", endAddressLocal);
        }
        return srv.netty.send(s(c, "driverId"), "changeposition", o("id", cityOrderId, "type", endAddress == null ? 2 : 1,
                "endAddress", s(c, "endAddress"), "endAddressLocal", s(c, "endAddressLocal"), "time", now()));
    }
}
