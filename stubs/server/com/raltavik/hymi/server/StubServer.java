/* Stand-in for the app's backend, which no test can reach: the main API at https://mapi.example/api/
 * (net.Api, net.NetService), the code-pay host that zyf.ZYFHelper calls (api/outCodePay) and the two
 * calls bdface.APIService makes to Baidu's face cloud (oauth token, police verification). A plain JDK
 * HTTP server on a loopback port, written from the app's own calls: it checks each request's Sign
 * (utils.StringUtil's rule) and login token, answers in BaseEntity's shape {Code, Msg, Data, ShowHint}
 * and does the work from an in-memory store seeded from data.json (see Store). */
package com.raltavik.hymi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class StubServer {
    /** utils.AppConstant.Token: the key of calls signed without a login token. */
    static final String APP_TOKEN = "YOUR_API_TOKEN";
    /** zyf.ZYFHelper's own sign token. */
    static final String ZYF_TOKEN = "YOUR_SIGN_TOKEN";
    static final int OK = 1000, TOKEN_ERROR = 1001, ERROR = 1002, NOT_REGISTERED = 1003, NO_REAL_NAME = 1008;

    /** Calls the app signs with AppConstant.Token (start-up, login, register, SMS, catalogues). */
    private static final Set<String> APP_SIGNED = new HashSet<>(Arrays.asList(
            "user/checklogin", "user/login", "user/smslogin", "user/facelogin", "user/register",
            "user/forgotpassword", "user/sendphonecode", "home/getstartupinfo", "home/getapptitles",
            "home/getareas", "home/getbanks", "home/getcentermenu", "home/getposactivelist",
            "home/getposlist", "home/maininfo", "home/mainv2info"));
    /** Calls sent with no parameters at all. */
    private static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList("home/getandroidversion", "home/getiosnews"));

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer shared;

    interface Handler {
        Object call(Req q) throws Fail;
    }

    /** A business error: answered as {Code, Msg} with no data. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters, the signed-in user (if any) and the message to answer with. */
    static class Req {
        final Map<String, String> p;
        final Store db;
        JsonObject user;
        String msg = "成功";

        Req(Map<String, String> p, Store db) {
            this.p = p;
            this.db = db;
        }

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        long lng(String k) {
            try {
                return Long.parseLong(str(k));
            } catch (NumberFormatException e) {
                return str(k).isEmpty() ? 0 : (long) Double.parseDouble(str(k));
            }
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        int num(String k) {
            return (int) lng(k);
        }

        int uid() {
            return user == null ? num("UserId") : Store.i(user, "Id");
        }

        String need(String k, String what) throws Fail {
            if (str(k).isEmpty()) throw new Fail(ERROR, what + "不能为空");
            return str(k);
        }
    }

    Store db;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
        UserApi.register(this);
        HomeApi.register(this);
        MoneyApi.register(this);
        AgentApi.register(this);
        ChannelApi.register(this);
        PlatformApi.register(this);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    /** One server per class loader (per Robolectric sandbox), with hymi.api.host, hymi.zyf.host and
     *  hymi.baidu.host pointed at it; set before net.Api is first used. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            for (String k : new String[]{"hymi.api.host", "hymi.zyf.host", "hymi.baidu.host"})
                System.setProperty(k, shared.url());
        }
        return shared;
    }

    /** Seeds the store anew from data.json: what earlier requests changed is forgotten, but for the files
     *  served, which stay as they were (the phone's image cache keeps them). */
    public synchronized void reset() {
        Store seeded = new Store("data.json");
        seeded.resolve("http://127.0.0.1:" + http.getAddress().getPort(), seeded.db);
        if (db != null) seeded.files.putAll(db.files);
        db = seeded;
    }

    public String url() {
        return db.base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a phone (the stand-in for the user's inbox), or null; also answered at
     *  /sms/<phone>, for the phone stand-in, which may run in another class loader. */
    public synchronized String smsCode(String phone) {
        return db.codes.get(phone);
    }

    /** The payment notice of WeChat Pay, Alipay or the customer's wallet (none is rebuilt here) that the user
     *  with that phone has paid what they last asked for: a pay request or a QR or scan trade. Only tests send it. */
    public synchronized void paymentNotice(String phone) {
        Req q = new Req(new HashMap<>(), db);
        q.user = db.user(phone);
        MoneyApi.paid(q);
    }

    void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                p.putAll(parse(body));
            }
            if (path.startsWith("/files/")) {
                byte[] f = db.file(path.substring(7));
                send(ex, f == null ? 404 : 200, "image/jpeg", f == null ? new byte[0] : f);
            } else if (path.equals("/qr")) {
                send(ex, 200, "image/png", Store.qr(p.get("text")));
            } else if (path.startsWith("/sms/")) {
                send(ex, 200, "text/plain", String.valueOf(db.codes.get(path.substring(5))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/outCodePay/")) {
                json(ex, ChannelApi.codePay(this, path.substring(16), p));
            } else if (path.startsWith("/oauth/") || path.startsWith("/rest/")) {
                json(ex, ChannelApi.baidu(this, path, p));
            } else if (path.startsWith("/api/") && routes.containsKey(path.substring(5).toLowerCase())) {
                json(ex, api(path.substring(5).toLowerCase(), p));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String name, Map<String, String> p) {
        Req q = new Req(p, db);
        JsonObject out = new JsonObject();
        try {
            if (!UNSIGNED.contains(name)) {
                JsonObject u = db.byId("users", q.num("UserId"));
                if (APP_SIGNED.contains(name)) {
                    if (!sign(p, APP_TOKEN).equals(p.get("Sign"))) throw new Fail(ERROR, "签名错误");
                    q.user = u;
                } else {
                    if (u == null || !u.has("Token") || !sign(p, Store.s(u, "Token")).equals(p.get("Sign")))
                        throw new Fail(TOKEN_ERROR, "身份信息已过期，请重新登录");
                    q.user = u;
                }
            }
            Object data = routes.get(name).call(q);
            out.addProperty("Code", OK);
            out.addProperty("Msg", q.msg);
            out.add("Data", GSON.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("Code", f.code);
            out.addProperty("Msg", f.getMessage());
            out.add("Data", null);
        }
        out.addProperty("ShowHint", false);
        return out;
    }

    /** utils.StringUtil.getSignToken's rule: md5 of the sorted key=value pairs (Sign left out) plus "&key=" + token. */
    static String sign(Map<String, String> p, String token) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("Sign") || e.getKey().equals("sign") || e.getValue() == null) continue;
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return Store.md5(b + "&key=" + token);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        in.transferTo(o);
        return o.toByteArray();
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Runs until killed: java ... StubServer [port]. Prints the URL to give as -Dhymi.api.host etc. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("hymi stand-in server at " + s.url());
    }
}
