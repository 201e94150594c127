/* Part of the stand-in backend (see StubServer): accounts and the user's own data, i.e. User/* (SMS
 * codes, register, login by password, SMS or face, forgotten password, phone change, uploads, face
 * enrolment, messages) and the Merchant/* calls for the profile, real name, bank cards and addresses. */
package com.raltavik.hymi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.List;

import static com.raltavik.hymi.server.Store.b;
import static com.raltavik.hymi.server.Store.i;
import static com.raltavik.hymi.server.Store.o;
import static com.raltavik.hymi.server.Store.pick;
import static com.raltavik.hymi.server.Store.s;
import static com.raltavik.hymi.server.StubServer.ERROR;
import static com.raltavik.hymi.server.StubServer.NOT_REGISTERED;

/**
 * Registers the account handlers on the server through on(), each a lambda that reads the
 * request's fields, rejects bad input with a Fail and changes the JSON records in the store
 * (users, cards, settlements, addresses) in place. Every login path finds the user by phone
 * through registered(), may add the request's DeviceId to Devices through trust(), and ends in
 * login(), whose fresh Token is what later calls must be signed with, so a token from an earlier
 * login no longer passes. Handlers that take an SMS code call useCode, which removes the stored
 * code, so one code passes one call only. Real-name calls check the ID number's check digit and
 * that no other user has it, and BindUser sets State to 2 at once, which BindBankCard requires.
 * Card, settlement and address records are tied to the caller by UserId from uid().
 */
class UserApi {
    private static final String[] INFO = {"Id", "Phone", "RealName", "NickName", "ProfitRate", "RecommendRate", "Avatar",
            "Level", "HymPlatform", "IDCard", "CodeTerminalId", "State", "ScanFace", "NeedCertification",
            "IdCardFront", "IdCardBack", "IdCardInHand", "UserType"};

    static void register(StubServer s) {
        s.on("User/SendPhoneCode", q -> {
            String phone = q.need("Phone", "手机号");
            if (!Store.validPhone(phone)) throw new StubServer.Fail(ERROR, "请填写正确的手机号");
            int type = q.num("SendType");
            if (type == 1 && q.db.user(phone) != null) throw new StubServer.Fail(ERROR, "该手机号已注册");
            if ((type == 2 || type == 3) && q.db.user(phone) == null) throw new StubServer.Fail(NOT_REGISTERED, "该手机号未注册");
            q.db.sendCode(phone);
            q.msg = "验证码已发送";
            return "验证码已发送";
        });
        s.on("User/CheckLogin", q -> {
            JsonObject u = registered(q, q.str("Phone"));
            return o("IsSameDevice", knownDevice(u, q.str("DeviceId")), "ScanFace", b(u, "ScanFace"));
        });
        s.on("User/Login", q -> {
            JsonObject u = registered(q, q.str("UserName"));
            if (!s(u, "Password").equalsIgnoreCase(q.str("Password"))) throw new StubServer.Fail(ERROR, "密码错误");
            // A device already on record (or the first one of an account) is trusted; another
            // device still gets its token but has to pass the SMS login before the app keeps it.
            if (knownDevice(u, q.str("DeviceId"))) trust(u, q.str("DeviceId"));
            return login(u);
        });
        s.on("User/SmsLogin", q -> {
            JsonObject u = registered(q, q.str("Phone"));
            q.db.useCode(q.str("Phone"), q.str("Code"));
            trust(u, q.str("DeviceId"));
            return login(u);
        });
        s.on("User/FaceLogin", q -> {
            JsonObject u = registered(q, q.str("Phone"));
            if (!b(u, "ScanFace")) throw new StubServer.Fail(ERROR, "未录入人脸，请使用其他方式登录");
            trust(u, q.str("DeviceId"));
            return login(u);
        });
        s.on("User/Register", q -> {
            String phone = q.need("Phone", "手机号");
            if (!Store.validPhone(phone)) throw new StubServer.Fail(ERROR, "请填写正确的手机号");
            if (q.db.user(phone) != null) throw new StubServer.Fail(ERROR, "该手机号已注册");
            String pwd = q.need("Password", "密码");
            JsonObject parent = null;
            if (!q.str("Introducer").isEmpty()) {
                parent = q.db.first("users", u -> q.str("Introducer").equals(s(u, "Phone")) || q.str("Introducer").equals(s(u, "Id")));
                if (parent == null) throw new StubServer.Fail(ERROR, "邀请码不存在");
            }
            q.db.useCode(phone, q.str("Code"));
            JsonObject u = q.db.obj("newUser").deepCopy();
            u.addProperty("Phone", phone);
            u.addProperty("Password", pwd.toLowerCase());
            u.addProperty("NickName", "用户" + Store.tail(phone));
            u.addProperty("ParentId", parent == null ? 0 : i(parent, "Id"));
            u.addProperty("RegDate", Store.now());
            u.add("Devices", new JsonArray());
            q.db.add("users", u);
            trust(u, q.str("DeviceId"));
            return login(u);
        });
        s.on("User/ForgotPassword", q -> {
            JsonObject u = registered(q, q.str("Phone"));
            String pwd = q.need("Password", "密码");
            q.db.useCode(q.str("Phone"), q.str("Code"));
            u.addProperty("Password", pwd.toLowerCase());
            u.remove("Token");
            q.msg = "密码修改成功";
            return "密码修改成功";
        });
        s.on("User/ChangeRegPhone", q -> {
            String phone = q.need("NewPhone", "手机号");
            if (!Store.validPhone(phone)) throw new StubServer.Fail(ERROR, "请填写正确的手机号");
            if (q.db.user(phone) != null) throw new StubServer.Fail(ERROR, "该手机号已注册");
            q.db.useCode(phone, q.str("Code"));
            q.user.addProperty("Phone", phone);
            q.user.addProperty("ScanFace", false);
            q.user.remove("FaceImage");
            q.msg = "手机号修改成功";
            return q.msg;
        });
        s.on("User/UploadImage", q -> {
            String img = q.need("Image", "图片");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(img.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                throw new StubServer.Fail(ERROR, "图片格式错误");
            }
            String name = "u" + q.uid() + "_" + (q.db.files.size() + 1) + ".jpg";
            q.db.files.put(name, bytes);
            return name;
        });
        s.on("User/ScanFace", q -> {
            q.user.addProperty("FaceImage", q.need("Image", "人脸照片"));
            q.user.addProperty("ScanFace", true);
            trust(q.user, q.str("DeviceId"));
            q.msg = "人脸录入成功";
            return q.msg;
        });
        s.on("User/GetMessageRecords", q -> Store.page(Store.newestFirst(
                q.db.where("messages", m -> i(m, "UserId") == 0 || i(m, "UserId") == q.uid()), "AddTime"), q));

        s.on("Merchant/GetUserInfo", q -> info(q.db, q.user));
        s.on("Merchant/UpdateNickName", q -> set(q, "NickName", q.need("NickName", "昵称"), "昵称修改成功"));
        s.on("Merchant/UploadAvatar", q -> set(q, "Avatar", q.need("Avatar", "头像"), "头像修改成功"));
        s.on("Merchant/UpdateUser", q -> {
            realName(q);
            return set(q, "IDCard", q.str("IDCard"), "实名信息已提交");
        });
        s.on("Merchant/BindUser", q -> {
            realName(q);
            // The hand-held photo is optional: the verification screen does not take one.
            for (String k : new String[]{"IDCardFront", "IDCardBack"}) q.need(k, "身份证照片");
            q.user.addProperty("IDCard", q.str("IDCard"));
            imgs(q);
            // The liveness and police check ran on the phone before this call, so the stand-in
            // approves at once: there is no reviewer behind it.
            return set(q, "State", 2, "实名认证成功");
        });
        s.on("Merchant/UpdateUserIdImg", q -> {
            if ((q.str("IDCardFront") + q.str("IDCardBack") + q.str("IDCardInHand")).isEmpty())
                throw new StubServer.Fail(ERROR, "请选择图片");
            imgs(q);
            q.msg = "身份证照片已更新";
            return q.msg;
        });
        s.on("Merchant/NeedRzModule", q -> i(q.user, "State") != 2);

        s.on("Merchant/GetBankCard", q -> {
            JsonObject c = q.db.first("settlements", r -> i(r, "UserId") == q.uid());
            return c == null ? null : pick(c, "Id", "Phone", "BankCardNo", "BankName", "Logo", "Watermark", "BgColor");
        });
        s.on("Merchant/BindBankCard", q -> {
            if (i(q.user, "State") != 2) throw new StubServer.Fail(ERROR, "请先完成实名认证");
            JsonObject bank = bank(q, q.num("BankId"));
            String no = cardNo(q, "CardNo");
            phone(q);
            q.need("BankCardFront", "银行卡照片");
            JsonObject c = q.db.first("settlements", r -> i(r, "UserId") == q.uid());
            if (c == null) c = q.db.add("settlements", o("UserId", q.uid()));
            c.addProperty("BankId", i(bank, "Id"));
            c.addProperty("BankCardNo", no);
            c.addProperty("Phone", q.str("Phone"));
            for (String k : new String[]{"BankName", "Logo", "Watermark", "BgColor"}) c.addProperty(k, s(bank, k));
            for (String k : new String[]{"BankCardFront", "BankCardBack", "BankCardInHand"}) c.addProperty(k, q.str(k));
            q.msg = "结算卡绑定成功";
            return q.msg;
        });
        s.on("Merchant/AddCard", q -> {
            JsonObject bank = bank(q, q.num("BankId"));
            String no = cardNo(q, "CardNo");
            phone(q);
            // The card screen sends the code as "cvn2": form fields are matched whatever their case.
            String cvn2 = q.need(q.has("Cvn2") ? "Cvn2" : "cvn2", "CVN2");
            q.need("ExpDate", "有效期");
            if (q.db.first("cards", c -> i(c, "UserId") == q.uid() && no.equals(s(c, "BankCardNo"))) != null)
                throw new StubServer.Fail(ERROR, "该卡已添加");
            q.db.useCode(q.str("Phone"), q.str("Code"));
            JsonObject c = o("UserId", q.uid(), "BankId", i(bank, "Id"), "BankCardNo", no, "Phone", q.str("Phone"),
                    "Cvn2", cvn2, "ExpDate", q.str("ExpDate"), "OpenRepay", b(bank, "IsRepay"), "Disabled", false,
                    "Channels", new JsonArray());
            for (String k : new String[]{"BankName", "Logo", "Watermark", "BgColor"}) c.addProperty(k, s(bank, k));
            q.db.add("cards", c);
            q.msg = "添加成功";
            return q.msg;
        });
        s.on("Merchant/GetUserCards", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : q.db.where("cards", c -> i(c, "UserId") == q.uid())) out.add(card(c, q.num("ChannelType")));
            return out;
        });
        s.on("Merchant/DeleteCard", q -> {
            q.db.list("cards").remove(q.db.mine("cards", q.num("CardId"), q.uid()));
            q.msg = "删除成功";
            return q.msg;
        });

        s.on("Merchant/GetAddress", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : q.db.where("addresses", a -> i(a, "UserId") == q.uid())) out.add(address(a));
            return out;
        });
        s.on("Merchant/Address", q -> {
            for (String[] k : new String[][]{{"Name", "收货人"}, {"Provice", "所在地区"}, {"Address", "详细地址"}}) q.need(k[0], k[1]);
            phone(q);
            JsonObject a = q.num("AddressId") > 0 ? q.db.mine("addresses", q.num("AddressId"), q.uid())
                    : q.db.add("addresses", o("UserId", q.uid()));
            boolean first = q.db.where("addresses", r -> i(r, "UserId") == q.uid()).size() == 1;
            if (q.num("IsDefault") == 1 || first)
                for (JsonObject r : q.db.where("addresses", r -> i(r, "UserId") == q.uid())) r.addProperty("IsDefault", 0);
            a.addProperty("IsDefault", q.num("IsDefault") == 1 || first ? 1 : 0);
            a.addProperty("Province", q.str("Provice"));
            for (String k : new String[]{"City", "Area", "Address", "Name", "Phone"}) a.addProperty(k, q.str(k));
            q.msg = "保存成功";
            return i(a, "Id");
        });
        s.on("Merchant/DeleteAddress", q -> {
            q.db.list("addresses").remove(q.db.mine("addresses", q.num("AddressId"), q.uid()));
            q.msg = "删除成功";
            return q.msg;
        });
    }

    static JsonObject registered(StubServer.Req q, String phone) throws StubServer.Fail {
        JsonObject u = q.db.user(phone);
        if (u == null) throw new StubServer.Fail(NOT_REGISTERED, "该手机号未注册，请先注册");
        return u;
    }

    private static boolean knownDevice(JsonObject u, String device) {
        JsonArray d = u.getAsJsonArray("Devices");
        return d == null || d.size() == 0 || d.contains(new JsonPrimitive(device));
    }

    private static void trust(JsonObject u, String device) {
        if (!u.has("Devices")) u.add("Devices", new JsonArray());
        if (!device.isEmpty() && !u.getAsJsonArray("Devices").contains(new JsonPrimitive(device)))
            u.getAsJsonArray("Devices").add(device);
    }

    /** Starts a new session: the old token stops working. */
    private static JsonObject login(JsonObject u) {
        u.addProperty("Token", StubServer.newToken());
        return o("UserId", i(u, "Id"), "Token", s(u, "Token"));
    }

    static JsonObject info(Store db, JsonObject u) {
        JsonObject o = pick(u, INFO);
        o.addProperty("Avatar", db.url(s(u, "Avatar")));
        o.addProperty("PhotoUrl", db.base + "/files/");
        o.addProperty("LevelName", levelName(db, "userLevels", i(u, "Level")));
        o.addProperty("AgentName", levelName(db, "agentLevels", i(u, "HymPlatform")));
        o.addProperty("BindBankCard", db.first("settlements", c -> i(c, "UserId") == i(u, "Id")) != null);
        o.addProperty("BackBalance", MoneyApi.balance(db, i(u, "Id"), 1));
        o.addProperty("ProfitBalance", MoneyApi.balance(db, i(u, "Id"), 2));
        o.addProperty("TaskBalance", MoneyApi.balance(db, i(u, "Id"), 3));
        return o;
    }

    static String levelName(Store db, String list, int level) {
        JsonObject l = db.first(list, r -> i(r, "Level") == level);
        return l == null ? "" : s(l, "Name");
    }

    /** A credit card as CreditCardBean; IsPay says it is bound to the given pay channel. */
    static JsonObject card(JsonObject c, int channel) {
        JsonObject o = pick(c, "Id", "OpenRepay", "Phone", "BankCardNo", "BankName", "Logo", "Watermark", "BgColor", "Disabled");
        o.addProperty("IsPay", channel != 0 && c.getAsJsonArray("Channels").contains(new JsonPrimitive(channel)));
        return o;
    }

    private static JsonObject address(JsonObject a) {
        JsonObject o = pick(a, "Id", "Name", "Phone", "Province", "City", "Area", "Address", "IsDefault");
        o.addProperty("AdressFull", s(a, "Province") + s(a, "City") + s(a, "Area"));
        o.addProperty("AdressTotal", s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address"));
        return o;
    }

    static JsonObject defaultAddress(Store db, int uid) {
        List<JsonObject> l = db.where("addresses", a -> i(a, "UserId") == uid && i(a, "IsDefault") == 1);
        return l.isEmpty() ? null : address(l.get(0));
    }

    private static Object set(StubServer.Req q, String k, Object v, String msg) {
        q.user.add(k, StubServer.GSON.toJsonTree(v));
        q.msg = msg;
        return msg;
    }

    private static void realName(StubServer.Req q) throws StubServer.Fail {
        q.need("RealName", "姓名");
        if (!Store.validIdCard(q.str("IDCard"))) throw new StubServer.Fail(ERROR, "身份证号码有误");
        JsonObject other = q.db.first("users", u -> q.str("IDCard").equalsIgnoreCase(s(u, "IDCard")) && i(u, "Id") != q.uid());
        if (other != null) throw new StubServer.Fail(ERROR, "该身份证已被其他账号认证");
        q.user.addProperty("RealName", q.str("RealName"));
    }

    /** Keeps the photos on record that the request leaves empty. */
    private static void imgs(StubServer.Req q) {
        for (String k : new String[]{"Front", "Back", "InHand"})
            if (!q.str("IDCard" + k).isEmpty()) q.user.addProperty("IdCard" + k, q.str("IDCard" + k));
    }

    static JsonObject bank(StubServer.Req q, int id) throws StubServer.Fail {
        JsonObject bank = q.db.byId("banks", id);
        if (bank == null) throw new StubServer.Fail(ERROR, "请选择银行");
        return bank;
    }

    static String cardNo(StubServer.Req q, String k) throws StubServer.Fail {
        String no = q.str(k).replace(" ", "");
        if (!no.matches("\\d{12,19}")) throw new StubServer.Fail(ERROR, "银行卡号有误");
        return no;
    }

    static void phone(StubServer.Req q) throws StubServer.Fail {
        if (!Store.validPhone(q.str("Phone"))) throw new StubServer.Fail(ERROR, "请填写正确的手机号");
    }
}
