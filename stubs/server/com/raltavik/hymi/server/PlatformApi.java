/* Part of the stand-in backend (see StubServer): what only the screens that nothing in the app opens
 * call, i.e. the operating centre (Home/GetHymPlatform, the OperatingHomeBean half of
 * HymPlatform/MainInfo, HymPlatform/IncomeDetail), the sub-merchants by member level
 * (Agent/GetSubMerchantSummary, GetSubMerchants), the repayment cards (Repay/GetUserCards), the UnionPay
 * wallet binding (pay/GetGyfHelpInfo, BindUnionPay), the share page (Merchant/GetShareInfo) and the
 * news of the introduce screens (home/GetIosNews). Figures are summed from the trade, user, terminal
 * and money records. */
package com.raltavik.hymi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.raltavik.hymi.server.HomeApi.arr;
import static com.raltavik.hymi.server.Store.i;
import static com.raltavik.hymi.server.Store.l;
import static com.raltavik.hymi.server.Store.o;
import static com.raltavik.hymi.server.Store.pick;
import static com.raltavik.hymi.server.Store.s;
import static com.raltavik.hymi.server.StubServer.ERROR;

class PlatformApi {
    static void register(StubServer s) {
        s.on("Home/GetHymPlatform", q -> o("HymPlatform", i(q.user, "HymPlatform") > 0 ? 1 : 0,
                "Url", s(q.db.obj("operating"), "UpgradeUrl") + "?uid=" + q.uid(), "Content", s(q.db.obj("operating"), "Hint")));
        s.on("HymPlatform/IncomeDetail", q -> {
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject r : Store.newestFirst(MoneyApi.earnings(q.db, q.uid(), 4), "TradeTime")) {
                JsonObject m = months.computeIfAbsent(s(r, "TradeTime").substring(0, 7), k -> o("Month", k, "Amount", 0, "Details", new JsonArray()));
                m.addProperty("Amount", l(m, "Amount") + l(r, "Money"));
                m.getAsJsonArray("Details").add(o("Name", s(r, "Desc"), "Reward", l(r, "Money")));
            }
            return months.values();
        });

        s.on("Agent/GetSubMerchantSummary", q -> {
            List<Integer> team = AgentApi.team(q.db, q.uid(), false);
            JsonArray levels = new JsonArray();
            for (JsonObject lv : q.db.where("userLevels", lv -> true)) {
                List<Integer> ids = merchants(q, i(lv, "Level"));
                levels.add(o("Level", i(lv, "Level"), "Icon", s(lv, "ImageUrl"), "Name", s(lv, "Name"), "TotalCount", ids.size(),
                        "TodayCount", AgentApi.joined(q.db, ids, 0), "TotalTradeAmount", AgentApi.tradeSum(q.db, ids, 0, -1, false)));
            }
            return o("TotalTradeAmount", AgentApi.tradeSum(q.db, team, 0, -1, false), "Count", team.size(), "SubMerchants", levels);
        });
        s.on("Agent/GetSubMerchants", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : merchants(q, q.num("Level"))) {
                JsonObject u = q.db.byId("users", id);
                if (Store.inPeriod(s(u, "RegDate"), q.num("QueryTime")) && Store.has(u, q.str("Content"), "Phone", "RealName"))
                    out.add(o("Name", s(u, "RealName"), "Phone", s(u, "Phone"), "Avatar", q.db.url(s(u, "Avatar")),
                            "TotalTradeAmount", AgentApi.tradeSum(q.db, List.of(), id, -1, true), "AddTime", s(u, "RegDate")));
            }
            return Store.page(Store.newestFirst(out, "AddTime"), q);
        });

        s.on("Repay/GetUserCards", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : q.db.where("cards", c -> i(c, "UserId") == q.uid())) {
                JsonObject r = pick(c, "Id", "OpenRepay", "Phone", "BankCardNo", "BankName", "Logo", "Disabled");
                JsonObject plan = q.db.first("repayPlans", p -> i(p, "CardId") == i(c, "Id"));
                r.addProperty("RepayState", plan == null ? 0 : 1);
                if (plan != null) for (String k : new String[]{"StatementDay", "RepaymentDay", "RepayAmount"}) r.add(k, plan.get(k));
                out.add(r);
            }
            return out;
        });

        s.on("pay/GetGyfHelpInfo", q -> o("DefaultLevel", i(q.db.obj("unionPay"), "DefaultLevel"),
                "LevelList", q.db.obj("unionPay").get("LevelList"), "CityList", cities(q.db)));
        s.on("pay/BindUnionPay", q -> {
            JsonObject card = q.db.mine("cards", q.num("UserCardId"), q.uid());
            if (q.db.byId("channels", q.num("ChannelId")) == null) throw new StubServer.Fail(ERROR, "通道不存在");
            boolean level = false, city = false;
            for (JsonElement e : q.db.obj("unionPay").getAsJsonArray("LevelList")) level |= i(e.getAsJsonObject(), "Level") == q.num("BankAccountLevel");
            for (JsonElement e : cities(q.db)) city |= s(e.getAsJsonObject(), "Code").equals(q.str("CityCode"));
            if (!level || !city) throw new StubServer.Fail(ERROR, "请选择账户类型和开卡城市");
            if (!Store.validPhone(q.str("RegisterMobile"))) throw new StubServer.Fail(ERROR, "云闪付注册手机号有误");
            String sn = "UP" + q.db.orderNo();
            q.db.add("unionPayBinds", o("UserId", q.uid(), "UserCardId", i(card, "Id"), "ChannelId", q.num("ChannelId"), "BankAccountLevel",
                    q.num("BankAccountLevel"), "CityCode", q.str("CityCode"), "RegisterMobile", q.str("RegisterMobile"),
                    "ReserveMobile", q.str("ReserveMobile"), "Sn", sn, "AddTime", Store.now()));
            return o("OrderNo", sn, "Sn", sn, "Url", s(q.db.obj("unionPay"), "Url") + "?sn=" + sn);
        });

        s.on("Merchant/GetShareInfo", q -> {
            JsonObject c = q.db.obj("shareInfo");
            String code = "?code=" + s(q.user, "Phone");
            return o("ShareDetailImage", s(c, "ShareDetailImage") + code, "ShareImage", s(c, "ShareImage") + code,
                    "ShareButtonText", s(c, "ShareButtonText"));
        });
        s.on("home/GetIosNews", q -> arr(Store.newestFirst(q.db.where("iosNews", n -> true), "SendTime")));
    }

    /** Adds the operating centre's half (OperatingHomeBean) to the reply of HymPlatform/MainInfo, whose
     *  direct users are subs: the operating earnings (wallet 4), the team's activations, the month's
     *  figures with a row per direct user, and the agent levels. */
    static JsonObject operating(StubServer.Req q, List<JsonObject> subs, JsonObject out) {
        JsonObject cfg = q.db.obj("operating");
        List<Integer> all = AgentApi.team(q.db, q.uid(), true);
        List<JsonObject> income = MoneyApi.earnings(q.db, q.uid(), 4);
        for (JsonObject sub : subs) for (Map.Entry<String, JsonElement> e : cfg.getAsJsonObject("FieldNames").entrySet()) sub.add(e.getKey(), e.getValue());
        JsonArray levels = new JsonArray();
        for (JsonObject lv : q.db.where("agentLevels", lv -> true)) {
            JsonObject r = pick(lv, "Id", "Level", "Name", "ProfitRate");
            r.addProperty("Price", String.valueOf(Store.yuan(l(lv, "Price"))));
            for (Map.Entry<String, JsonElement> e : cfg.getAsJsonObject("LevelTerms").getAsJsonObject(s(lv, "Level")).entrySet()) r.add(e.getKey(), e.getValue());
            levels.add(r);
        }
        out.addProperty("CurrentMonthProfit", Store.sum(MoneyApi.filter(income, r -> Store.inPeriod(s(r, "TradeTime"), 3)), "Money"));
        out.addProperty("ProfitBalance", MoneyApi.balance(q.db, q.uid(), 4));
        out.addProperty("TotalIncome", Store.sum(income, "Money"));
        out.addProperty("TotalActiveCount", AgentApi.activated(q.db, all, -1).size());
        out.addProperty("TotalGasAmount", 0);
        out.add("PlatformData", o("CurrentMonthTradeAmount", out.get("CurrentMonthTradeAmount"), "CurrentMonthActiveCount",
                AgentApi.activated(q.db, all, 3).size(), "CurrentMonthGasAmount", 0, "CurrentMonthRecommandUserCount",
                out.get("CurrentMonthRecommandUserCount"), "SubPlatformData", subs));
        for (String k : new String[]{"PolicyUrl", "UpgradeUrl", "Summary"}) out.addProperty(k, s(cfg, k));
        out.addProperty("Level", i(q.user, "HymPlatform"));
        out.add("LevelList", levels);
        return out;
    }

    /** The agent's team members (direct and deeper) of a member level. */
    private static List<Integer> merchants(StubServer.Req q, int level) {
        List<Integer> ids = AgentApi.team(q.db, q.uid(), false);
        ids.removeIf(id -> i(q.db.byId("users", id), "Level") != level);
        return ids;
    }

    /** The cities of the region tree, as UnionPay's city list {Code, Name}. */
    private static JsonArray cities(Store db) {
        JsonArray out = new JsonArray();
        for (JsonElement p : db.list("regions"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("List"))
                out.add(o("Code", s(c.getAsJsonObject(), "Id"), "Name", s(c.getAsJsonObject(), "RegionName")));
        return out;
    }
}
