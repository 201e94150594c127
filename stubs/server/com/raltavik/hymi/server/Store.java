/* Part of the stand-in backend (see StubServer): the in-memory store. It is seeded from data.json
 * (read from the class path, beside this class, as are the face pictures it names) with the records the
 * app cannot create itself.
 * Records are kept as JSON objects under the bean field names the app reads. */
package com.raltavik.hymi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final JsonObject db;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The files the seed names: each is served, a plain placeholder of its kind until one is stored. */
    final Set<String> named = new HashSet<>();
    final Random random = new Random();
    String base;

    Store(String path) {
        db = JsonParser.parseString(new String(resource(path), StandardCharsets.UTF_8)).getAsJsonObject();
        // The face set's seeded faces are pictures beside data.json; the face set holds their hashes.
        for (JsonElement e : list("faces")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("hash", ChannelApi.faceHash(Base64.getEncoder().encodeToString(resource(s(f, "picture"))))[0]);
        }
    }

    /** A file beside this class on the class path. */
    private static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("no resource " + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server data not found: " + name, e);
        }
    }

    /** Sets the server's own URL and fills the seed's relative values in: "now-Nd" becomes the time N
     *  days back, and "/files/..." or "/pages/..." a link to this server. */
    void resolve(String base, JsonElement e) {
        this.base = base;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                String t = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? v.getAsString() : "";
                if (t.matches("now-\\d+d")) m.setValue(new JsonPrimitive(daysAgo(Integer.parseInt(t.replaceAll("\\D", "")))));
                else if (t.startsWith("/files/") || t.startsWith("/pages/")) m.setValue(new JsonPrimitive(base + name(t)));
                else resolve(base, v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int n = 0; n < a.size(); n++) {
                if (a.get(n).isJsonPrimitive() && a.get(n).getAsString().startsWith("/files/")) a.set(n, new JsonPrimitive(base + name(a.get(n).getAsString())));
                else resolve(base, a.get(n));
            }
        }
    }

    private String name(String path) {
        if (path.startsWith("/files/") && path.length() > 7) named.add(path.substring(7));
        return path;
    }

    /** A stored file; else, for one the seed names, a plain placeholder: a one-colour picture, an MP4 of no
     *  frames (ftyp, and moov holding only mvhd), or an empty file (the seed's Md5Str of the APK is the empty one's). */
    byte[] file(String name) {
        if (files.containsKey(name) || !named.contains(name)) return files.get(name);
        String kind = name.substring(name.lastIndexOf('.') + 1);
        if (kind.equals("mp4")) return Base64.getDecoder().decode("AAAAGGZ0eXBpc29tAAACAGlzb21tcDQxAAAAdG1vb3YAAABsbXZoZAAAAAAAAAAAAAAAAAAAA+gAAAAAAAEAAAEAAAAAAAAA"
                + "AAAAAAABAAAAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAAAAAAQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAE=");
        return kind.equals("png") || kind.equals("jpg") ? picture(8, 8, kind) : new byte[0];
    }

    /** A picture of one light grey, w x h, as png or jpg. */
    static byte[] picture(int w, int h, String kind) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4F5F7));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return encode(img, kind);
    }

    /** A picture of the QR code that holds the text, as png. */
    static byte[] qr(String text) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        return encode(img, "png");
    }

    private static byte[] encode(BufferedImage img, String kind) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, kind, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String daysAgo(int n) {
        return LocalDateTime.now().minusDays(n).format(TIME);
    }

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        return db.getAsJsonObject(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = where(name, f);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject byId(String name, int id) {
        return first(name, r -> i(r, "Id") == id);
    }

    JsonObject mine(String name, int id, int userId) throws StubServer.Fail {
        JsonObject r = first(name, o -> i(o, "Id") == id && i(o, "UserId") == userId);
        if (r == null) throw new StubServer.Fail(StubServer.ERROR, "记录不存在");
        return r;
    }

    /** Appends r with the next free Id and returns it. */
    JsonObject add(String name, JsonObject r) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, i(e.getAsJsonObject(), "Id"));
        r.addProperty("Id", max + 1);
        list(name).add(r);
        return r;
    }

    JsonObject user(String phone) {
        return first("users", u -> phone.equals(s(u, "Phone")));
    }

    /** Sends (here: records and prints) a 4-digit SMS code to a phone. */
    String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[stub sms] " + phone + " <- " + code);
        return code;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    void useCode(String phone, String code) throws StubServer.Fail {
        if (code.isEmpty()) throw new StubServer.Fail(StubServer.ERROR, "请输入验证码");
        if (!code.equals(codes.get(phone))) throw new StubServer.Fail(StubServer.ERROR, "验证码错误");
        codes.remove(phone);
    }

    String orderNo() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", random.nextInt(10000));
    }

    /** An uploaded or stored image path as a full URL. */
    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + "/files/" + path;
    }

    // ---- reading records

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static long l(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsJsonPrimitive().isBoolean() ? 0 : o.get(k).getAsLong() : 0;
    }

    static boolean b(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }

    static long sum(List<JsonObject> l, String k) {
        long t = 0;
        for (JsonObject o : l) t += l(o, k);
        return t;
    }

    static double yuan(long fen) {
        return fen / 100.0;
    }

    /** Builds an object from name, value pairs (values go through Gson). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], StubServer.GSON.toJsonTree(kv[n + 1]));
        return o;
    }

    /** A copy of o that keeps only the given fields (all when none are given). */
    static JsonObject pick(JsonObject o, String... keep) {
        JsonObject c = o.deepCopy();
        if (keep.length > 0) {
            List<String> k = List.of(keep);
            c.keySet().removeIf(x -> !k.contains(x));
        }
        return c;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l, String timeField) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, timeField)).reversed());
        return l;
    }

    /** Whether a time string falls in a period code of the app: -1 all, 1 last week, 2 last two weeks,
     *  3 this month, 4 last month, 5 last three months, 99 yesterday. */
    static boolean inPeriod(String time, int code) {
        if (time.length() < 10) return code <= 0;
        LocalDate d = LocalDate.parse(time.substring(0, 10)), t = LocalDate.now();
        switch (code) {
            case 1: return !d.isBefore(t.minusDays(6));
            case 2: return !d.isBefore(t.minusDays(13));
            case 3: return d.getYear() == t.getYear() && d.getMonth() == t.getMonth();
            case 4: return d.withDayOfMonth(1).equals(t.withDayOfMonth(1).minusMonths(1));
            case 5: return !d.isBefore(t.withDayOfMonth(1).minusMonths(2));
            case 99: return d.equals(t.minusDays(1));
            case 0: return d.equals(t);
            default: return true;
        }
    }

    static boolean has(JsonObject o, String content, String... fields) {
        if (content.isEmpty()) return true;
        for (String f : fields) if (s(o, f).contains(content)) return true;
        return false;
    }

    /** A page of records as {TotalCount, Index, Size, Records}; Index counts from 1. */
    static JsonObject page(List<JsonObject> all, StubServer.Req q) {
        int index = Math.max(1, q.num("Index")), size = q.num("Size") > 0 ? q.num("Size") : 20;
        JsonArray rec = new JsonArray();
        for (int n = (index - 1) * size; n < Math.min(all.size(), index * size); n++) rec.add(all.get(n));
        return o("TotalCount", all.size(), "Index", index, "Size", size, "Records", rec);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Mainland ID number check (18 characters, ISO 7064 check digit). */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int t = 0;
        for (int n = 0; n < 17; n++) t += (id.charAt(n) - '0') * w[n];
        return "10X98765432".charAt(t % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    static String tail(String cardNo) {
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }
}
