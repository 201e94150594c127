/* Part of the stand-in backend (see StubServer): the catalogues and pages built from them, i.e. Home/*
 * (start-up pages, Android version, app titles, home modules, menus, banks, areas, POS products and
 * packages, pay channels, member levels, promotion posts), the search options (Merchant/GetQueryTime,
 * GetPayWay, Account/GetOrderTypeList), the share poster and the lists of the merchant forms
 * (Cat/GetBanks, GetBranchList, GetAreaList, Kft/GetCategories, GetAreas, hand/GetBusiscopeList, GetMccList). */
package com.raltavik.hymi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.raltavik.hymi.server.Store.i;
import static com.raltavik.hymi.server.Store.o;
import static com.raltavik.hymi.server.Store.pick;
import static com.raltavik.hymi.server.Store.s;
import static com.raltavik.hymi.server.StubServer.ERROR;

class HomeApi {
    static void register(StubServer s) {
        s.on("Home/GetStartupInfo", q -> q.db.list("startup"));
        s.on("Home/GetAndroidVersion", q -> q.db.obj("androidVersion"));
        s.on("Home/GetAppTitles", q -> q.db.obj("titles"));
        s.on("Home/GetAlertImg", q -> q.db.obj("alert"));
        s.on("home/GetCenterMenu", q -> q.db.list("centerMenu"));
        s.on("Home/MainV2Info", q -> {
            JsonObject home = q.db.obj("home"), o = pick(home, "ServiceWxId", "CustomerServiceUrl", "SlideadsData", "HotNews");
            String[] groups = {"TopModuleData", "MiddleModuleData", "BottomModuleData"};
            for (int g = 0; g < 3; g++) {
                int group = g + 1;
                o.add(groups[g], arr(q.db.where("modules", m -> i(m, "Group") == group)));
            }
            JsonArray pos = new JsonArray();
            for (JsonElement p : q.db.list("posProducts"))
                pos.add(pick(p.getAsJsonObject(), "Id", "PosType", "Name", "Icon", "ImageUrl", "Price", "PageUrl", "State", "Desc"));
            o.add("BottomSlideadsData", pos);
            return o;
        });
        s.on("Home/GetBanks", q -> q.db.list("banks"));
        s.on("Home/GetAreas", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : q.db.list("regions"))
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("List"))
                    for (JsonElement a : c.getAsJsonObject().getAsJsonArray("List"))
                        out.add(o("ProviceName", s(p.getAsJsonObject(), "RegionName"), "CityName", s(c.getAsJsonObject(), "RegionName"),
                                "AreaName", s(a.getAsJsonObject(), "RegionName"), "Code", s(a.getAsJsonObject(), "Id")));
            return out;
        });
        s.on("Home/GetPosActiveList", q -> q.db.list("posActives"));
        s.on("Home/GetPos", q -> o("PosData", arr(products(q, q.num("ActiveType"))), "Slideads", new JsonArray()));
        s.on("Home/GetPosList", q -> arr(products(q, q.num("ActiveType"))));
        s.on("Home/GetPosInfo", q -> o("DefaultAddress", UserApi.defaultAddress(q.db, q.uid()), "PosInfo", product(q, q.num("PosType"))));
        s.on("Home/GetPosPackages", q -> {
            product(q, q.num("PosType"));
            JsonObject parent = q.db.byId("users", i(q.user, "ParentId"));
            return o("AgentName", parent == null ? "" : s(parent, "RealName"), "AgentPhone", parent == null ? "" : s(parent, "Phone"),
                    "DefaultAddress", UserApi.defaultAddress(q.db, q.uid()),
                    "Packages", arr(q.db.where("posPackages", p -> i(p, "PosType") == q.num("PosType"))));
        });
        s.on("Home/GetPayV2Channel", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : q.db.where("channels", c -> true)) {
                JsonObject o = pick(c, "Id", "Name", "ChannelType", "PayWay", "Icon", "Rate", "MaxTradeAmount", "MinTradeAmount",
                        "Desc", "VerifyWay", "Reason", "Attach", "NeedCity");
                String kind = s(c, "Merchant");
                o.addProperty("State", kind.isEmpty() ? 2 : ChannelApi.state(q.db, q.uid(), kind));
                out.add(o);
            }
            return out;
        });
        s.on("Home/GetUpgrade", q -> o("UpgradeUrl", s(q.db.obj("home"), "UpgradeUrl") + "?uid=" + q.uid(), "LevelData", q.db.list("userLevels")));
        s.on("buy/GetUserLevelList", q -> o("Level", i(q.user, "Level"), "LevelList", q.db.list("userLevels")));
        s.on("HymPlatform/GetLevelList", q -> o("Level", i(q.user, "HymPlatform"), "LevelList", q.db.list("agentLevels")));
        s.on("Home/GetYxtgTitles", q -> q.db.list("promotionTitles"));
        // Without a Sid (the search page) only picture and video posts (PageType 1, 2), the kinds it lists.
        s.on("Home/GetYxtgTieZiList", q -> Store.page(Store.newestFirst(q.db.where("promotionPosts",
                p -> (q.num("Sid") <= 0 ? i(p, "PageType") <= 2 : i(p, "Sid") == q.num("Sid")) && Store.has(p, q.str("Content"), "Title", "Content")), "AddTime"), q));

        s.on("Merchant/GetQueryTime", q -> q.db.list("queryTimes"));
        s.on("Merchant/GetPayWay", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : q.db.list("payWays")) out.add(pick(w.getAsJsonObject(), "PayWay", "Name"));
            return out;
        });
        s.on("Account/GetOrderTypeList", q -> q.db.list("orderTypes"));
        s.on("Merchant/GetShareImage", q -> {
            for (JsonElement e : q.db.list("shareImages")) poster(q.db, s(e.getAsJsonObject(), "ImageUrl"));
            return o("ShareCodeUrl", s(q.db.obj("home"), "ShareUrl") + "?code=" + s(q.user, "Phone"),
                    "ShareImage", q.db.list("shareImages"));
        });

        s.on("Cat/GetBanks", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : q.db.list("banks")) out.add(pick(b.getAsJsonObject(), "Id", "BankName", "ClearNo"));
            return out;
        });
        s.on("Cat/GetBranchList", q -> {
            JsonObject bank = UserApi.bank(q, q.num("BankId"));
            return arr(q.db.where("branches", b -> i(b, "BankId") == i(bank, "Id")
                    && (q.str("Province").isEmpty() || q.str("Province").equals(s(b, "Province")))
                    && (q.str("City").isEmpty() || q.str("City").equals(s(b, "City")))));
        });
        s.on("Cat/GetAreaList", q -> q.db.list("regions"));
        s.on("Kft/GetAreas", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : q.db.list("regions"))
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("List"))
                    for (JsonElement a : c.getAsJsonObject().getAsJsonArray("List"))
                        out.add(o("Code", s(a.getAsJsonObject(), "Id"), "Province", s(p.getAsJsonObject(), "RegionName"),
                                "City", s(c.getAsJsonObject(), "RegionName"), "Area", s(a.getAsJsonObject(), "RegionName")));
            return out;
        });
        s.on("Kft/GetCategories", q -> q.db.list("categories"));
        s.on("hand/GetBusiscopeList", q -> q.db.list("business"));
        s.on("hand/GetMccList", q -> q.db.list("mcc"));
    }

    /** The poster backgrounds the share page draws its QR code on are served from /files/: a plain
     *  750x1334 picture for each. */
    private static void poster(Store db, String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!db.files.containsKey(name)) db.files.put(name, Store.picture(750, 1334, "png"));
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The POS products of an activity (ActiveType -1 or 0: all). */
    private static List<JsonObject> products(StubServer.Req q, int active) {
        return q.db.where("posProducts", p -> active <= 0 || p.getAsJsonArray("ActiveTypes").contains(new com.google.gson.JsonPrimitive(active)));
    }

    static JsonObject product(StubServer.Req q, int posType) throws StubServer.Fail {
        JsonObject p = q.db.first("posProducts", r -> i(r, "PosType") == posType);
        if (p == null) throw new StubServer.Fail(ERROR, "产品不存在");
        return p;
    }
}
