// Stand-in for the app maker's backend, with the IP-location and WeChat sign-in (OAuth) services it is reached for.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * In-memory backend on a loopback port, configured by backend-config.json beside this class.
 * Form or query parameters in, JSON out. No VIP, key or paid order exists at start: an order turns
 * paid only through {@link #markPaid}, the test's billing-side call.
 */
public class Backend {
    private static final long DAY = 24L * 3600 * 1000;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final JsonObject config;
    private final JsonArray swt;
    private String newest;
    private int seq;
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, String[]> smsByKey = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> usersByTel = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, CdKey> keys = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final List<String> wxCodesUsed = new ArrayList<>();
    private final List<String> wxUsers = new ArrayList<>();
    private final Map<String, JsonElement> answers = new HashMap<>();

    private static class Device {
        boolean registered;
        long vipUntil;
        int activated;
        Promoter drp;
        final List<CdKey> keys = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
    }

    private static class Promoter {
        int id;
        String rkey;
        int pid;
        double money, amount, orderAmount;
        final List<Map<String, Object>> profit = new ArrayList<>();
        final List<Map<String, Object>> pays = new ArrayList<>();
    }

    private static class Order {
        String ordno, device, coupon;
        JsonObject goods;
        int type;
        double amount;
        boolean paid;
    }

    private static class CdKey {
        String cd;
        int st = 1;
        int days;
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try (InputStream in = Backend.class.getResourceAsStream("backend-config.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", url());
            config = JsonParser.parseString(text).getAsJsonObject();
        }
        swt = config.getAsJsonArray("swt").deepCopy();
        newest = config.getAsJsonObject("newest").get("version").getAsString();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port); see {@link #url()}. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in at " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- test control ----

    public synchronized String lastOrderNo() {
        String last = null;
        for (String ordno : orders.keySet()) {
            last = ordno;
        }
        return last;
    }

    /** The billing side reports the order paid: VIP or keys follow, the coupon is used, the promoter earns. */
    public synchronized boolean markPaid(String ordno) {
        Order order = orders.get(ordno);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        Device dev = device(order.device);
        int days = order.goods.get("days").getAsInt();
        if (order.type == 1) {
            dev.vipUntil = Math.max(dev.vipUntil, System.currentTimeMillis()) + days * DAY;
        } else {
            for (int i = 0; i < order.goods.get("count").getAsInt(); i++) {
                CdKey key = new CdKey();
                key.cd = randomCode(12);
                key.days = days;
                keys.put(key.cd, key);
                dev.keys.add(key);
            }
        }
        for (Map<String, Object> coupon : dev.coupons) {
            if (String.valueOf(coupon.get("id")).equals(order.coupon)) {
                coupon.put("state", 2);
            }
        }
        if (dev.drp != null && dev.drp.pid != 0) {
            commission(promoter(dev.drp.pid), dev.drp.rkey, order.amount);
        }
        return true;
    }

    /** From now on path answers json whatever the state; null answers HTTP 404, a server fault. */
    public synchronized void answer(String path, String json) {
        answers.put(path, json == null ? null : JsonParser.parseString(json));
    }

    /** Adds or replaces a switch of the update answer. */
    public synchronized void setSwitch(String code, int val1, String val2) {
        removeSwitch(code);
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("val1", val1);
        s.addProperty("val2", val2);
        swt.add(s);
    }

    public synchronized void removeSwitch(String code) {
        for (int i = swt.size() - 1; i >= 0; i--) {
            if (swt.get(i).getAsJsonObject().get("code").getAsString().equals(code)) {
                swt.remove(i);
            }
        }
    }

    public synchronized void setNewestVersion(String version) {
        newest = version;
    }

    /** The last SMS code sent to phone (the SMS itself is only logged), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** A user bound to the referral code rkey paid amount: its promoter earns the commission. */
    public synchronized void addReferralSale(String rkey, double amount) {
        commission(promoterByKey(rkey), "referral", amount);
    }

    /** Gives device a coupon as the promoter programme would; validDays < 0 gives an expired one. */
    public synchronized int grantCoupon(String device, double reduce, double fill, int validDays, int state) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", ++seq);
        c.put("tpl", 0);
        c.put("title", "满减券");
        c.put("reduce_money", reduce);
        c.put("fill_money", fill);
        c.put("valid", time(System.currentTimeMillis() + validDays * DAY));
        c.put("state", state);
        device(device).coupons.add(c);
        return seq;
    }

    /** The payer settles the newest withdrawal of rkey's promoter: 1 paid, 2 refused and refunded, 3 refused. */
    public synchronized void settlePay(String rkey, int state) {
        Promoter promoter = promoterByKey(rkey);
        Map<String, Object> pay = promoter.pays.get(0);
        pay.put("state", state);
        if (state == 2) {
            promoter.money += (double) pay.get("pay_amount");
            promoter.amount -= (double) pay.get("pay_amount");
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        InputStream picture = path.startsWith("/ad/") ? Backend.class.getResourceAsStream(path.substring(1)) : null;
        if (picture != null) {
            // The ad pictures the config names (placeholders shipped beside it).
            byte[] png;
            try (InputStream in = picture) {
                png = in.readAllBytes();
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        Object answer;
        synchronized (this) {
            answer = answers.containsKey(path) ? answers.get(path) : route(path, p, ex.getRemoteAddress().getAddress().getHostAddress());
        }
        byte[] body = (answer == null ? "{\"msg\":\"not found\"}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, String remoteIp) {
        Device dev = device(p.getOrDefault("device", ""));
        switch (path) {
            case "/sdk/register":
                if (p.getOrDefault("device", "").isEmpty()) {
                    return fail("缺少设备号");
                }
                dev.registered = true;
                return ok();
            case "/sdk/update":
                return update(dev, remoteIp);
            case "/sdk/news": {
                JsonObject n = config.getAsJsonObject("newest");
                Map<String, Object> a = ok();
                a.put("hasnew", compareVersions(newest, p.getOrDefault("version", "")) > 0);
                a.put("version", newest);
                a.put("log", n.get("log").getAsString());
                a.put("downurl", url() + "/apk/app.apk");
                return a;
            }
            case "/sdk/sms/send":
                return smsSend(p.getOrDefault("tel", ""));
            case "/sdk/sms/login": {
                String tel = p.getOrDefault("tel", "");
                if (!checkSms(tel, p.get("code"), p.get("key"))) {
                    return fail("验证码错误");
                }
                Map<String, Object> a = ok();
                a.put("data", Map.of("userid", usersByTel.computeIfAbsent(tel, t -> "u" + (++seq)), "tel", tel));
                return a;
            }
            case "/user/logout": {
                String tel = p.getOrDefault("tel", "");
                if (!checkSms(tel, p.get("code"), p.get("key"))) {
                    return fail("验证码错误");
                }
                if (usersByTel.remove(tel) == null) {
                    return fail("账号不存在");
                }
                devices.remove(p.get("device"));
                return ok();
            }
            case "/sdk/wx/login": {
                String openid = p.getOrDefault("openid", "");
                if (!wxUsers.contains(openid)) {
                    return fail("微信授权无效");
                }
                Map<String, Object> a = ok();
                a.put("data", Map.of("userid", "w" + openid, "tel", ""));
                return a;
            }
            case "/user/wxlogout":
                if (!wxUsers.remove(p.getOrDefault("openid", ""))) {
                    return fail("账号不存在");
                }
                devices.remove(p.get("device"));
                return ok();
            case "/sdk/order/create":
                return createOrder(dev, p);
            case "/sdk/order/state": {
                Order order = orders.get(p.getOrDefault("ordno", ""));
                if (order == null) {
                    return fail("订单不存在");
                }
                Map<String, Object> a = ok();
                a.put("ordno", order.ordno);
                a.put("paid", order.paid);
                return a;
            }
            case "/sdk/feedback/add": {
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return fail("请输入反馈内容");
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("content", p.get("content"));
                f.put("contact", p.getOrDefault("contact", ""));
                f.put("reply", "");
                f.put("ctime", time(System.currentTimeMillis()));
                dev.feedback.add(0, f);
                return ok();
            }
            case "/sdk/feedback/list":
                return data(dev.feedback);
            case "/cdkey/goods":
                return data(config.getAsJsonArray("cdkey_goods"));
            case "/cdkey/items": {
                int state = parseInt(p.get("state"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (CdKey k : dev.keys) {
                    if (state == 0 || k.st == state) {
                        list.add(Map.of("cd", k.cd, "st", k.st));
                    }
                }
                return data(list);
            }
            case "/cdkey/act": {
                CdKey key = keys.get(p.getOrDefault("code", "").trim());
                if (key == null) {
                    return fail("激活码不存在");
                }
                if (key.st != 1) {
                    return fail("激活码已使用");
                }
                key.st = 2;
                dev.vipUntil = Math.max(dev.vipUntil, System.currentTimeMillis()) + key.days * DAY;
                dev.activated++;
                return ok();
            }
            case "/cdkey/used": {
                Map<String, Object> a = ok();
                a.put("code", String.valueOf(dev.activated));
                return a;
            }
            case "/drp/coupon/items":
                return data(config.getAsJsonArray("coupons"));
            case "/drp/coupon/gain":
                return couponGain(dev, parseInt(p.get("id")));
            case "/drp/coupon/list":
                return data(dev.coupons);
            case "/drp/user/save":
                return userSave(dev, p.getOrDefault("code", "").trim());
            case "/drp/user/info":
                return dev.drp == null ? notPromoter() : data(info(dev.drp));
            case "/drp/user/profit":
                return dev.drp == null ? notPromoter() : page(dev.drp.profit, p);
            case "/drp/pay/list":
                return dev.drp == null ? notPromoter() : page(dev.drp.pays, p);
            case "/drp/pay/add":
                return payAdd(dev, p);
            case "/ip/location":
                return ipLocation(p.getOrDefault("ip", ""));
            case "/sns/oauth2/access_token":
                return wxToken(p.getOrDefault("code", ""));
            case "/sns/userinfo": {
                String openid = wxTokens.get(p.getOrDefault("access_token", ""));
                if (openid == null || !openid.equals(p.get("openid"))) {
                    return Map.of("errcode", 40001, "errmsg", "invalid credential");
                }
                // WeChat's own user info also carries sex, province, city, country, privilege and
                // a real picture link. Here only the openid, the configured nickname and an empty
                // headimgurl come back.
                return Map.of("openid", openid, "nickname", config.get("wx_nickname").getAsString(), "headimgurl", "");
            }
            case "/apk/app.apk":
                return Map.of("version", newest);
            default:
                return null;
        }
    }

    private Map<String, Object> update(Device dev, String remoteIp) {
        if (!dev.registered) {
            return fail("设备未注册");
        }
        Map<String, Object> a = ok();
        a.put("config", Map.of("wxid", config.get("wxid").getAsString()));
        boolean vip = dev.vipUntil > System.currentTimeMillis();
        a.put("vip", Map.of("time", vip ? time(dev.vipUntil) : "", "isout", !vip));
        a.put("swt", swt);
        a.put("gds", config.get("gds"));
        a.put("ads", config.get("ads"));
        a.put("region", config.get("region"));
        a.put("contract", Map.of("num", config.get("contract").getAsString()));
        a.put("ip", remoteIp);
        a.put("share_url", config.get("share_url").getAsString());
        return a;
    }

    private Map<String, Object> smsSend(String tel) {
        if (!tel.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String key = randomCode(16);
        smsByKey.put(key, new String[]{tel, code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        lastSms.put(tel, code);
        System.out.println("[backend] SMS to " + tel + ": " + code);
        Map<String, Object> a = ok();
        a.put("key", key);
        return a;
    }

    /** A code is good once, for five minutes, with the key and phone it was sent with. */
    private boolean checkSms(String tel, String code, String key) {
        String[] sms = key == null ? null : smsByKey.get(key);
        if (sms == null || !sms[0].equals(tel) || !sms[1].equals(code) || Long.parseLong(sms[2]) < System.currentTimeMillis()) {
            return false;
        }
        smsByKey.remove(key);
        return true;
    }

    private Map<String, Object> createOrder(Device dev, Map<String, String> p) {
        int type = parseInt(p.get("type"));
        String pway = p.getOrDefault("pway", "");
        JsonObject goods = find(config.getAsJsonArray(type == 1 ? "gds" : "cdkey_goods"), type == 1 ? "gid" : "id", parseInt(p.get("gid")));
        if ((type != 1 && type != 2) || goods == null) {
            return fail("商品不存在");
        }
        if (!goods.get(type == 1 ? "payway" : "pw").getAsString().contains(pway) || pway.isEmpty()) {
            return fail("不支持的支付方式");
        }
        double amount = goods.get(type == 2 ? "ol" : "1".equals(pway) ? "xwprice" : "price").getAsDouble();
        String coupon = p.getOrDefault("coupon", "");
        if (!coupon.isEmpty()) {
            Map<String, Object> c = null;
            for (Map<String, Object> each : dev.coupons) {
                if (String.valueOf(each.get("id")).equals(coupon)) {
                    c = each;
                }
            }
            if (c == null || (int) c.get("state") != 1 || ((String) c.get("valid")).compareTo(time(System.currentTimeMillis())) < 0
                    || amount < (double) c.get("fill_money")) {
                return fail("优惠券不可用");
            }
            amount = Math.max(0.01, amount - (double) c.get("reduce_money"));
        }
        Order order = new Order();
        order.ordno = "OD" + System.currentTimeMillis() + (++seq);
        order.device = p.getOrDefault("device", "");
        order.type = type;
        order.goods = goods;
        order.coupon = coupon;
        order.amount = amount;
        orders.put(order.ordno, order);
        String subject = goods.get(type == 1 ? "name" : "na").getAsString();
        Map<String, Object> a = ok();
        a.put("ordno", order.ordno);
        a.put("amount", String.format(Locale.ROOT, "%.2f", amount));
        a.put("paystr", "out_trade_no=" + order.ordno + "&total_amount=" + String.format(Locale.ROOT, "%.2f", amount) + "&subject=" + subject);
        if ("1".equals(pway)) {
            String nonce = randomCode(16);
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            a.put("appid", config.get("wxid").getAsString());
            a.put("partnerid", config.get("mch_id").getAsString());
            a.put("prepayid", "wx" + order.ordno);
            a.put("noncestr", nonce);
            a.put("timestamp", stamp);
            a.put("sign", Integer.toHexString((order.ordno + nonce + stamp).hashCode()).toUpperCase());
        }
        return a;
    }

    private Map<String, Object> couponGain(Device dev, int id) {
        JsonObject tpl = find(config.getAsJsonArray("coupons"), "id", id);
        if (tpl == null) {
            return fail("优惠券不存在");
        }
        if (dev.drp == null || dev.drp.pid == 0) {
            return fail("绑定邀请码后才能领取");
        }
        for (Map<String, Object> c : dev.coupons) {
            if ((int) c.get("tpl") == id) {
                return fail("已领取过该优惠券");
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", ++seq);
        c.put("tpl", id);
        c.put("title", tpl.get("title").getAsString());
        c.put("reduce_money", tpl.get("reduce_money").getAsDouble());
        c.put("fill_money", tpl.get("fill_money").getAsDouble());
        c.put("valid", time(System.currentTimeMillis() + tpl.get("days").getAsInt() * DAY));
        c.put("state", 1);
        dev.coupons.add(c);
        return ok();
    }

    private Map<String, Object> userSave(Device dev, String code) {
        Promoter parent = null;
        if (!code.isEmpty()) {
            parent = promoterByKey(code);
            if (parent == null) {
                return fail("推广码不存在");
            }
            if (parent == dev.drp) {
                return fail("不能绑定自己的推广码");
            }
            if (dev.drp != null && dev.drp.pid != 0) {
                return fail("已绑定推广码");
            }
        }
        if (dev.drp == null) {
            dev.drp = new Promoter();
            dev.drp.id = ++seq;
            do {
                dev.drp.rkey = randomCode(6);
            } while (promoterByKey(dev.drp.rkey) != dev.drp);
        }
        if (parent != null) {
            dev.drp.pid = parent.id;
        }
        return data(info(dev.drp));
    }

    private Map<String, Object> payAdd(Device dev, Map<String, String> p) {
        if (dev.drp == null) {
            return notPromoter();
        }
        double sum;
        try {
            sum = Double.parseDouble(p.getOrDefault("sum", ""));
        } catch (NumberFormatException e) {
            return fail("提现金额不正确");
        }
        double min = config.getAsJsonObject("drp").get("min_pay").getAsDouble();
        if (sum < min) {
            return fail("提现金额需大于" + min);
        }
        if (sum > dev.drp.money) {
            return fail("余额不足");
        }
        if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("account", "").isEmpty()) {
            return fail("请填写姓名和账号");
        }
        dev.drp.money = round2(dev.drp.money - sum);
        dev.drp.amount = round2(dev.drp.amount + sum);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("ctime", time(System.currentTimeMillis()));
        pay.put("pay_name", p.get("name"));
        pay.put("pay_amount", sum);
        pay.put("state", 0);
        dev.drp.pays.add(0, pay);
        return ok();
    }

    private Object ipLocation(String ip) {
        JsonElement where = config.getAsJsonObject("ip_locations").get(ip);
        if (where == null) {
            return Map.of("status", ip.isEmpty() ? 201 : 202, "msg", ip.isEmpty() ? "IP为空" : "IP不存在");
        }
        JsonObject result = where.getAsJsonObject().deepCopy();
        result.addProperty("ip", ip);
        return Map.of("status", 0, "msg", "ok", "result", result);
    }

    /** Each code is good once; every code signs in the same WeChat user of this app. */
    private Object wxToken(String code) {
        // A code here never expires and is refused only when reused. WeChat's codes are also
        // single use, but they lapse after about five minutes.
        if (code.isEmpty() || wxCodesUsed.contains(code)) {
            return Map.of("errcode", 40029, "errmsg", "invalid code");
        }
        wxCodesUsed.add(code);
        // Every code yields the same openid, built from the configured wxid. WeChat's token
        // endpoint instead returns the openid of the user who authorized, and it also returns
        // refresh_token and scope, which this answer leaves out.
        String openid = "o" + Integer.toHexString(config.get("wxid").getAsString().hashCode());
        String token = randomCode(24);
        wxTokens.put(token, openid);
        if (!wxUsers.contains(openid)) {
            wxUsers.add(openid);
        }
        return Map.of("access_token", token, "expires_in", 7200, "openid", openid);
    }

    // ---- helpers ----

    private Device device(String id) {
        return devices.computeIfAbsent(id, k -> new Device());
    }

    private Promoter promoter(int id) {
        for (Device d : devices.values()) {
            if (d.drp != null && d.drp.id == id) {
                return d.drp;
            }
        }
        return null;
    }

    private Promoter promoterByKey(String rkey) {
        for (Device d : devices.values()) {
            if (d.drp != null && d.drp.rkey.equalsIgnoreCase(rkey)) {
                return d.drp;
            }
        }
        return null;
    }

    private void commission(Promoter promoter, String from, double amount) {
        if (promoter == null) {
            return;
        }
        double gain = round2(amount * config.getAsJsonObject("drp").get("rate").getAsDouble());
        promoter.money = round2(promoter.money + gain);
        promoter.orderAmount = round2(promoter.orderAmount + gain);
        promoter.profit.add(0, Map.of("user_name", from, "amount", gain));
    }

    private Map<String, Object> info(Promoter drp) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("min_pay", config.getAsJsonObject("drp").get("min_pay").getAsDouble());
        info.put("money", drp.money);
        info.put("amount", drp.amount);
        info.put("order_amount", drp.orderAmount);
        info.put("rkey", drp.rkey);
        info.put("pid", drp.pid);
        return info;
    }

    private Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p) {
        int limit = p.containsKey("limit") ? Math.max(1, parseInt(p.get("limit"))) : 10;
        int from = (Math.max(1, parseInt(p.get("page"))) - 1) * limit;
        Map<String, Object> a = ok();
        a.put("items", all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
        return a;
    }

    private static JsonObject find(JsonArray array, String idField, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(idField).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Object> notPromoter() {
        Map<String, Object> a = fail("还不是推广员");
        a.put("code", "0x2001");
        return a;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("issucc", true);
        a.put("msg", "ok");
        return a;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("issucc", false);
        a.put("msg", msg);
        return a;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> a = ok();
        a.put("data", data);
        return a;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parseInt(x[i]) : 0, i < y.length ? parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
