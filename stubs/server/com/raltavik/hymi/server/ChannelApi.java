/* Part of the stand-in backend (see StubServer): the receive channels that need a merchant sign-up,
 * i.e. scan-code pay (Cat/*), the QR / quick channel (Kft/*) and the low-rate hand-registered channel
 * (Hand/Register, hand/GetMerchantInfo, hand/IdCardOcr); also the second host of zyf.ZYFHelper
 * (api/outCodePay GetCodeInfo, GetChannelInfo and the card-detail URL it hands out) and Baidu's face
 * cloud (oauth/2.0/token; rest/2.0/face/v3/ person/verify, search, faceset/user/add and delete).
 * Sign-ups are reviewed at once: complete, well-formed data passes (State 2), anything else is turned
 * down with the reason (State 3). */
package com.raltavik.hymi.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static com.raltavik.hymi.server.MoneyApi.DONE;
import static com.raltavik.hymi.server.MoneyApi.PENDING;
import static com.raltavik.hymi.server.Store.i;
import static com.raltavik.hymi.server.Store.o;
import static com.raltavik.hymi.server.Store.pick;
import static com.raltavik.hymi.server.Store.s;
import static com.raltavik.hymi.server.StubServer.ERROR;

class ChannelApi {
    private static final String[] CAT_PHOTOS = {"IDCardFront", "IDCardBack", "IDCardInHand", "BankCardFront", "Door", "Cashier", "Instore", "Scene"};
    private static final String[] SENT_BY_APP = {"UserId", "Sign", "TimeStamp", "DeviceType", "Version"};

    static void register(StubServer s) {
        s.on("Cat/GetChannelInfo", q -> channel(q, "catChannel", "cat"));
        s.on("Cat/GetMerchantInfo", q -> {
            JsonObject m = merchant(q.db, q.uid(), "cat"), states = new JsonObject();
            for (String k : CAT_PHOTOS) {
                states.addProperty(k + "State", i(m, "State") == 2 && !s(m, k).isEmpty());
                states.addProperty(k + "Show", true);
            }
            m.add("PhotoStates", states);
            return texts(q, "catTexts", m);
        });
        s.on("Cat/InCome", q -> signUp(q, "cat", "请上传完整的证件及门店照片", CAT_PHOTOS, "BankCard", "BankMobile"));
        s.on("Cat/GetBankCard", q -> pick(approved(q, "cat"), "BankId", "BankCard", "BankClearNo", "BankMobile", "BranchClearNo",
                "BranchName", "CityIdBank", "CityNameBank", "BankCardFront", "BankName", "ProvinceNameBank", "State", "Msg"));
        s.on("Cat/UpdateBankCard", q -> {
            JsonObject m = approved(q, "cat");
            String problem = problem(q.p, "请上传银行卡照片", new String[]{"BankCardFront"}, "BankCard", "BankMobile");
            if (problem != null) throw new StubServer.Fail(ERROR, problem);
            for (String k : new String[]{"BankId", "BankCard", "BankClearNo", "BankMobile", "BranchClearNo", "BranchName", "CityIdBank",
                    "CityNameBank", "BankCardFront", "BankName", "ProvinceNameBank"}) m.addProperty(k, q.str(k));
            q.msg = "结算卡修改成功";
            return q.msg;
        });
        s.on("Cat/BarCodePayment", q -> {
            approved(q, "cat");
            if (!q.str("AuthCode").matches("\\d{16,24}")) throw new StubServer.Fail(ERROR, "付款码无效，请重新扫码");
            JsonObject t = MoneyApi.trade(q, q.db.obj("catChannel"), q.lng("Amount"), PENDING);
            t.addProperty("WalletPay", true);
            t.addProperty("TransType", "扫码收款");
            return o("OrderId", i(t, "Id"), "State", 3);
        });
        s.on("Cat/QueryOrder", q -> {
            JsonObject t = q.db.mine("trades", q.num("OrderId"), q.uid());
            return o("OrderId", i(t, "Id"), "State", DONE.equals(s(t, "State")) ? 2 : PENDING.equals(s(t, "State")) ? 3 : 4);
        });

        s.on("Kft/GetChannelInfo", q -> {
            JsonObject c = (JsonObject) channel(q, "kftChannel", "kft"), m = merchant(q.db, q.uid(), "kft");
            for (String k : new String[]{"WeiXinBankNo", "WeiXinState", "AlipayBankNo", "AlipayState"}) c.add(k, m.has(k) ? m.get(k) : null);
            return c;
        });
        s.on("Kft/GetMerchantInfo", q -> texts(q, "kftTexts", kftMerchant(q)));
        s.on("Kft/GetQuickMerchantInfo", q -> texts(q, "kftTexts", kftMerchant(q)));
        s.on("Kft/Register", q -> signUp(q, "kft", "请上传身份证及银行卡照片",
                new String[]{"IDCardFront", "IDCardBack", "BankCardFront", "LegalName"}, "SettleBankAccountNo", "MobileNo", "CertNo"));
        s.on("Kft/Bind", q -> walletBind(q, null));
        s.on("Kft/UpdateCard", q -> {
            String problem = problem(q.p, "请上传银行卡照片", new String[]{"BankCardFront"}, "SettleBankAccountNo", "MobileNo");
            if (problem != null) throw new StubServer.Fail(ERROR, problem);
            return walletBind(q, q.str("MobileNo"));
        });
        s.on("Kft/ConfirmBind", q -> {
            JsonObject b = q.db.first("walletBinds", r -> i(r, "UserId") == q.uid() && q.str("OrderNo").equals(s(r, "OrderNo")));
            if (b == null) throw new StubServer.Fail(ERROR, "绑定申请不存在");
            q.db.useCode(s(b, "Phone"), q.str("Code"));
            JsonObject m = merchant(q.db, q.uid(), "kft");
            m.addProperty(s(b, "BankNo").equals(s(m, "WeiXinBankNo")) ? "WeiXinState" : "AlipayState", 1);
            for (String k : new String[]{"SettleBankAccountNo", "MobileNo", "SettleBankNo", "BankCardFront"}) if (b.has(k)) m.add(k, b.get(k));
            q.db.list("walletBinds").remove(b);
            return o("BankNo", s(b, "BankNo"), "State", 1);
        });
        s.on("Kft/Pay", q -> {
            JsonObject m = approved(q, "kft");
            boolean wx = q.str("BankNo").equals(s(m, "WeiXinBankNo"));
            if (!wx && !q.str("BankNo").equals(s(m, "AlipayBankNo"))) throw new StubServer.Fail(ERROR, "收款账户不存在");
            if (i(m, wx ? "WeiXinState" : "AlipayState") != 1) throw new StubServer.Fail(ERROR, "请先完成授权绑定");
            JsonObject t = MoneyApi.trade(q, q.db.obj("kftChannel"), q.lng("Amount"), PENDING);
            String url = s(q.db.obj("kftChannel"), "PayUrl") + "?order=" + s(t, "OrderNo") + "&way=" + (wx ? "wx" : "ali");
            t.addProperty("WalletPay", true);
            t.addProperty("TransType", wx ? "微信收款" : "支付宝收款");
            t.addProperty("Qrcode", url);
            return o("ReturnType", "1", "TransInfo", url, "OrderId", String.valueOf(i(t, "Id")));
        });

        s.on("hand/GetMerchantInfo", q -> texts(q, "handTexts", merchant(q.db, q.uid(), "hand")));
        s.on("Hand/Register", q -> {
            if (i(q.user, "State") != 2) throw new StubServer.Fail(ERROR, "请先完成实名认证");
            JsonObject r = signUp(q, "hand", "请上传完整的证件照片", new String[]{"IDCardFront", "IDCardBack", "BankCode"}, "BankCard");
            JsonObject m = merchant(q.db, q.uid(), "hand");
            m.addProperty("RealName", s(q.user, "RealName"));
            m.addProperty("IdCode", s(q.user, "IDCard"));
            JsonObject bank = q.db.first("banks", b -> q.str("BankCode").equals(s(b, "BankCode")));
            m.addProperty("BankName", bank == null ? "" : s(bank, "BankName"));
            return r;
        });
        s.on("hand/IdCardOcr", q -> {
            q.need("Photo", "证件照片");
            String id = s(q.user, "IDCard");
            if (!Store.validIdCard(id)) throw new StubServer.Fail(ERROR, "请先完成实名认证");
            JsonObject d = q.db.obj("idCardOcr");
            if (q.num("PhotoType") == 2) return pick(d, "SignOrg", "IssueDate");
            return o("Sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女",
                    "Birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14),
                    "Nation", s(d, "Nation"), "Address", s(d, "Address"));
        });
    }

    /** The sign-up state of a user with a channel's merchant: 0 none, 2 passed, 3 turned down. */
    static int state(Store db, int uid, String kind) {
        JsonObject m = db.first("merchants", r -> i(r, "UserId") == uid && kind.equals(s(r, "Kind")));
        return m == null ? 0 : i(m, "State");
    }

    private static JsonObject merchant(Store db, int uid, String kind) {
        JsonObject m = db.first("merchants", r -> i(r, "UserId") == uid && kind.equals(s(r, "Kind")));
        return m == null ? o("State", 0, "StateValue", "未提交", "Msg", "") : m;
    }

    /** The user's QR / quick merchant; one not yet signed up has the legal person of the user's real name. */
    private static JsonObject kftMerchant(StubServer.Req q) {
        JsonObject m = merchant(q.db, q.uid(), "kft");
        if (i(m, "State") == 0) {
            m.addProperty("LegalName", s(q.user, "RealName"));
            m.addProperty("CertNo", s(q.user, "IDCard"));
        }
        return m;
    }

    private static JsonObject approved(StubServer.Req q, String kind) throws StubServer.Fail {
        JsonObject m = merchant(q.db, q.uid(), kind);
        if (i(m, "State") != 2) throw new StubServer.Fail(ERROR, "请先完善商户资料");
        return m;
    }

    private static Object channel(StubServer.Req q, String name, String kind) {
        JsonObject c = q.db.obj(name).deepCopy();
        c.addProperty("State", state(q.db, q.uid(), kind));
        return c;
    }

    private static JsonObject texts(StubServer.Req q, String name, JsonObject merchant) {
        JsonObject o = q.db.obj(name).deepCopy(), m = merchant.deepCopy();
        m.remove("UserId");
        m.remove("Kind");
        o.add("Merchant", m);
        o.addProperty("PhotoUrl", q.db.base + "/files/");
        return o;
    }

    /** What is wrong with a sign-up form, or null: the listed fields must be filled, card numbers,
     *  phones and ID numbers well-formed. */
    private static String problem(Map<String, String> p, String missing, String[] required, String... checked) {
        for (String k : required) if (p.getOrDefault(k, "").trim().isEmpty()) return missing;
        for (String k : checked) {
            String v = p.getOrDefault(k, "").replace(" ", "");
            if (k.contains("Mobile") && !Store.validPhone(v)) return "手机号格式有误";
            if (k.startsWith("Cert") && !Store.validIdCard(v)) return "身份证号码有误";
            if ((k.contains("BankCard") || k.contains("AccountNo")) && !v.matches("\\d{12,19}")) return "银行卡号有误";
        }
        return null;
    }

    private static JsonObject signUp(StubServer.Req q, String kind, String missing, String[] required, String... checked) {
        JsonObject m = q.db.first("merchants", r -> i(r, "UserId") == q.uid() && kind.equals(s(r, "Kind")));
        if (m == null) m = q.db.add("merchants", o("UserId", q.uid(), "Kind", kind));
        for (Map.Entry<String, String> e : q.p.entrySet())
            if (!java.util.List.of(SENT_BY_APP).contains(e.getKey())) m.addProperty(e.getKey(), e.getValue());
        String problem = problem(q.p, missing, required, checked);
        m.addProperty("State", problem == null ? 2 : 3);
        m.addProperty("StateValue", problem == null ? "审核通过" : "审核未通过");
        m.addProperty("Msg", problem == null ? "" : problem);
        if (problem == null && kind.equals("kft") && !m.has("WeiXinBankNo")) {
            m.addProperty("WeiXinBankNo", "WX" + q.db.orderNo());
            m.addProperty("AlipayBankNo", "ALI" + q.db.orderNo());
            m.addProperty("WeiXinState", 0);
            m.addProperty("AlipayState", 0);
        }
        return o("State", i(m, "State"), "Msg", problem == null ? "审核通过" : problem);
    }

    /** Starts binding a wallet account (and, from UpdateCard, a new settlement card): an SMS code goes to the phone. */
    private static JsonObject walletBind(StubServer.Req q, String phone) throws StubServer.Fail {
        JsonObject m = approved(q, "kft");
        if (!q.str("BankNo").equals(s(m, "WeiXinBankNo")) && !q.str("BankNo").equals(s(m, "AlipayBankNo")))
            throw new StubServer.Fail(ERROR, "收款账户不存在");
        q.need("OpenId", "授权信息");
        JsonObject b = o("UserId", q.uid(), "BankNo", q.str("BankNo"), "OpenId", q.str("OpenId"), "OrderNo", q.db.orderNo(),
                "Phone", phone == null ? s(q.user, "Phone") : phone);
        if (phone != null) for (String k : new String[]{"SettleBankAccountNo", "MobileNo", "SettleBankNo", "BankCardFront"}) b.addProperty(k, q.str(k));
        q.db.add("walletBinds", b);
        q.db.sendCode(s(b, "Phone"));
        return o("OrderNo", s(b, "OrderNo"));
    }

    static String codeUrl(Store db, String terminalId) {
        return s(db.obj("zyf"), "PayUrl") + "?tid=" + terminalId;
    }

    // ---- second host: zyf.ZYFHelper

    static JsonObject codePay(StubServer srv, String call, Map<String, String> p) {
        Store db = srv.db;
        JsonObject u = call.equals("GetCardDetail") ? db.byId("users", Integer.parseInt(p.getOrDefault("CodeUserId", "0")))
                : db.first("users", x -> !s(x, "CodeTerminalId").isEmpty() && s(x, "CodeTerminalId").equals(p.get("TerminalId")));
        String token = call.equals("GetCardDetail") ? (u == null ? "" : s(u, "ZyfToken")) : StubServer.ZYF_TOKEN;
        if (!StubServer.sign(p, token).equals(p.get("sign"))) return o("Code", ERROR, "Msg", "签名错误", "ReturnType", 0, "Data", null);
        if (u == null) return o("Code", ERROR, "Msg", "终端不存在", "ReturnType", 0, "Data", null);
        JsonObject cfg = db.obj("zyf");
        switch (call) {
            case "GetCodeInfo":
                return o("Code", StubServer.OK, "Msg", "成功", "Data", o("TerminalId", s(u, "CodeTerminalId"),
                        "Qrcode", codeUrl(db, s(u, "CodeTerminalId")), "ShowQrcode", s(cfg, "ShowQrcode"),
                        "PayUrl", codeUrl(db, s(u, "CodeTerminalId")) + "&type=" + p.getOrDefault("ModuleType", "")));
            case "GetChannelInfo":
                if (!u.has("ZyfToken")) u.addProperty("ZyfToken", StubServer.newToken());
                JsonObject rec = cfg.getAsJsonArray("Records").deepCopy().get(0).getAsJsonObject();
                for (com.google.gson.JsonElement d : rec.getAsJsonArray("Datas")) d.getAsJsonObject().addProperty("Url", srv.url() + "/api/outCodePay/GetCardDetail");
                return o("Code", StubServer.OK, "Msg", "成功", "Data", o("CodeUserId", i(u, "Id"), "Token", s(u, "ZyfToken"),
                        "Records", java.util.List.of(rec)));
            case "GetCardDetail":
                JsonObject card = db.first("settlements", c -> i(c, "UserId") == i(u, "Id"));
                if (card == null) return o("Code", StubServer.NO_REAL_NAME, "Msg", "尚未绑定结算卡", "ReturnType", 0, "Data", null);
                return o("Code", StubServer.OK, "Msg", "成功", "ReturnType", 0, "Data", o("BankName", s(card, "BankName"),
                        "SettleBankAccountNo", s(card, "BankCardNo"), "AccountType", "对私", "Reason", "", "Url", s(cfg, "CardUrl")));
            default:
                return o("Code", ERROR, "Msg", "不支持的接口", "Data", null);
        }
    }

    // ---- Baidu face cloud: access token, police (ID photo) verification and the face set used for
    // face login (bdface.APIService)

    static JsonObject baidu(StubServer srv, String path, Map<String, String> p) {
        Store db = srv.db;
        if (path.equals("/oauth/2.0/token")) {
            // Any request with grant_type client_credentials and a non-empty client id and secret
            // gets a token here, whereas Baidu issues one only for the API key and secret key of a
            // registered application.
            if (!"client_credentials".equals(p.get("grant_type")) || p.getOrDefault("client_id", "").isEmpty()
                    || p.getOrDefault("client_secret", "").isEmpty())
                return o("error", "invalid_client", "error_description", "unknown client id");
            String token = "24." + StubServer.newToken();
            db.list("baiduTokens").add(token);
            return o("access_token", token, "expires_in", 2592000, "scope", "brain_all_scope");
        }
        // Tokens stay valid for as long as this server keeps its data, unlike Baidu, where an
        // access token stops working once its expires_in period is over.
        if (!db.list("baiduTokens").contains(new JsonPrimitive(p.getOrDefault("access_token", ""))))
            return o("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        String method = path.replace("/rest/2.0/face/v3/", ""), group = p.getOrDefault("group_id", ""), user = p.getOrDefault("user_id", "");
        if (method.equals("faceset/user/delete")) {
            db.list("faces").remove(db.first("faces", f -> group.equals(s(f, "group_id")) && user.equals(s(f, "user_id"))));
            return o("error_code", 0, "error_msg", "SUCCESS", "result", null);
        }
        long[] hash = faceHash(p.getOrDefault("image", ""));
        // Any picture ImageIO can read gets a hash and goes on, with no face detection, whereas
        // Baidu turns down an image in which it finds no face.
        if (hash == null) return o("error_code", 222203, "error_msg", "image check fail");
        switch (method) {
            case "person/verify":
                if (p.getOrDefault("name", "").trim().isEmpty() || !Store.validIdCard(p.getOrDefault("id_card_number", "")))
                    return o("error_code", 222351, "error_msg", "id number and name not match or id number not exist");
                // Baidu compares the picture with the photo on record for the ID number and scores
                // the likeness; here only the name and the form of the number are checked, and
                // every decodable picture gets the fixed score 92.5.
                return o("error_code", 0, "error_msg", "SUCCESS", "result", o("score", 92.5));
            case "faceset/user/add":
                if (group.isEmpty() || user.isEmpty()) return o("error_code", 222002, "error_msg", "param[user_id] format error");
                // Baidu's user/add by default adds the face to the user's earlier faces; here the
                // earlier entry is dropped, so a group and user keep only the last picture added.
                db.list("faces").remove(db.first("faces", f -> group.equals(s(f, "group_id")) && user.equals(s(f, "user_id"))));
                db.list("faces").add(o("group_id", group, "user_id", user, "hash", hash[0]));
                return o("error_code", 0, "error_msg", "SUCCESS", "result", o("face_token", Store.md5(p.get("image"))));
            case "search":
                JsonObject best = null;
                // group_id_list is compared whole with a single group id, whereas Baidu takes a
                // comma-separated list of groups to search.
                for (JsonObject f : db.where("faces", f -> p.getOrDefault("group_id_list", "").equals(s(f, "group_id"))
                        && (user.isEmpty() || user.equals(s(f, "user_id"))))) {
                    // Baidu scores with a face model; here the score is the share of the 64 hash
                    // bits that agree, times 100, so two pictures with 8 differing bits score 87.5
                    // whether or not they show the same face.
                    double score = 100 - 100.0 * Long.bitCount(Store.l(f, "hash") ^ hash[0]) / 64;
                    if (best == null || score > best.get("score").getAsDouble()) best = o("group_id", s(f, "group_id"), "user_id", s(f, "user_id"), "score", score);
                }
                if (best == null) return o("error_code", 222207, "error_msg", "match user is not found");
                return o("error_code", 0, "error_msg", "SUCCESS", "result", o("user_list", java.util.List.of(best)));
            default:
                return o("error_code", 3, "error_msg", "Unsupported openapi method");
        }
    }

    /** An average hash of a Base64 picture (8x8 grey, one bit per cell above the mean): near pictures
     *  differ in few bits. Null when it is no picture. */
    static long[] faceHash(String base64) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                    java.util.Base64.getMimeDecoder().decode(base64)));
            if (img == null) return null;
            java.awt.image.BufferedImage g = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
            g.createGraphics().drawImage(img, 0, 0, 8, 8, null);
            int[] px = g.getRaster().getPixels(0, 0, 8, 8, (int[]) null);
            double mean = java.util.Arrays.stream(px).average().orElse(0);
            long h = 0;
            for (int n = 0; n < 64; n++) if (px[n] > mean) h |= 1L << n;
            return new long[]{h};
        } catch (java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
