/* Part of the stand-in backend (see StubServer): the agent side, i.e. the team and its performance
 * (Account/Team, TeamV2Detail, PerformanceV2Detail, TerminalTradeDetail, HymPlatform/MainInfo,
 * TradeDetail, HistoryTradeDetail), the users under the agent (Agent/GetSubUserCount, GetSubUsers,
 * GetLevelInfo, ReviseLevel), terminals and their allocation (Agent/CommodityManagement, GetPosData,
 * GetTerminals, GetSubAgents, Distribute, GetReceiveRecords, GetV2CodeTerminalIds, GetAgentBuyOrders),
 * rewards (Agent/GetRewards) and stickers (TieZhi/*). Team figures are summed from the trade, user and
 * terminal records. */
package com.raltavik.hymi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.raltavik.hymi.server.MoneyApi.DONE;
import static com.raltavik.hymi.server.MoneyApi.filter;
import static com.raltavik.hymi.server.Store.b;
import static com.raltavik.hymi.server.Store.i;
import static com.raltavik.hymi.server.Store.l;
import static com.raltavik.hymi.server.Store.o;
import static com.raltavik.hymi.server.Store.s;
import static com.raltavik.hymi.server.Store.yuan;
import static com.raltavik.hymi.server.StubServer.ERROR;

class AgentApi {
    static void register(StubServer s) {
        s.on("Account/Team", q -> {
            int me = q.uid();
            List<Integer> team = team(q.db, me, false), direct = direct(q.db, me);
            JsonObject t = Store.pick(q.db.obj("teamTitles"), "TitleData", "TradeFieldName", "UserFieldName", "PosFieldName", "OtherFieldName");
            t.addProperty("TotalTradeAmount", tradeSum(q.db, team, me, -1, true));
            t.addProperty("TotalPosCount", terminals(q.db, x -> i(x, "UserId") == me).size());
            t.addProperty("SubCount", team.size());
            t.addProperty("CurrentMonthTradeAmount", tradeSum(q.db, List.of(), me, 3, true));
            t.addProperty("TodayTradeAmount", tradeSum(q.db, List.of(), me, 0, true));
            t.addProperty("CurrentMonthTeamTradeAmount", tradeSum(q.db, team, me, 3, true));
            t.addProperty("TodayTeamTradeAmount", tradeSum(q.db, team, me, 0, true));
            t.addProperty("CurrentMonthUserCount", joined(q.db, direct, 3));
            t.addProperty("TodayUserCount", joined(q.db, direct, 0));
            t.addProperty("CurrentMonthTeamUserCount", joined(q.db, team, 3));
            t.addProperty("TodayTeamUserCount", joined(q.db, team, 0));
            t.addProperty("CurrentMonthPosActiveCount", activated(q.db, List.of(me), 3).size());
            t.addProperty("TodayPosActiveCount", activated(q.db, List.of(me), 0).size());
            List<Integer> all = new ArrayList<>(team);
            all.add(me);
            t.addProperty("CurrentMonthTeamPosActiveCount", activated(q.db, all, 3).size());
            t.addProperty("TodayTeamPosActiveCount", activated(q.db, all, 0).size());
            t.addProperty("CurrentMonthGasAmount", 0);
            t.addProperty("CurrentMonthCardCount", 0);
            return t;
        });
        s.on("Account/TeamV2Detail", q -> {
            int me = q.uid(), period = q.num("timeType");
            List<Integer> team = team(q.db, me, false), all = new ArrayList<>(team);
            all.add(me);
            long teamAmount = tradeSum(q.db, team, me, period, true);
            JsonArray rows = new JsonArray();
            rows.add(row("团队交易额", yuan(teamAmount), 0, "元"));
            rows.add(row("个人交易额", yuan(tradeSum(q.db, List.of(), me, period, true)), 0, "元"));
            rows.add(row("新增用户", -1, joined(q.db, team, period), "人"));
            rows.add(row("激活机具", -1, activated(q.db, all, period).size(), "台"));
            return o("TotalData", String.format("%.2f", yuan(teamAmount)), "TotalUserCount", team.size(), "DetailList", rows);
        });
        s.on("Account/PerformanceV2Detail", q -> {
            int me = q.uid(), period = q.num("timeType"), type = q.num("queryType");
            List<Integer> all = team(q.db, me, true);
            JsonArray rows = new JsonArray();
            double total = 0;
            int count = 0;
            List<Integer> users = new ArrayList<>();
            if (type == 3) {
                for (JsonObject t : activated(q.db, all, period)) {
                    JsonObject u = q.db.byId("users", i(t, "UserId"));
                    rows.add(person(q.db, u, -1, 1, t));
                    count++;
                    if (!users.contains(i(u, "Id"))) users.add(i(u, "Id"));
                }
            } else if (type == 4) {
                for (JsonObject t : terminals(q.db, x -> i(x, "UserId") == me && b(x, "Active"))) {
                    long amount = Store.sum(q.db.where("trades", r -> s(t, "TerminalId").equals(s(r, "TerminalId"))
                            && DONE.equals(s(r, "State")) && Store.inPeriod(s(r, "TradeTime"), period)), "Amount");
                    JsonObject r = o("TerminalId", s(t, "TerminalId"), "PosName", posName(q.db, i(t, "PosType")), "MerchantName",
                            s(t, "MerchantName"), "StartTime", s(t, "ActiveTime"), "DecimalValue", yuan(amount), "IntValue", 0);
                    rows.add(r);
                    total += yuan(amount);
                }
                users.add(me);
            } else {
                for (int id : all) {
                    JsonObject u = q.db.byId("users", id);
                    if (type == 2) {
                        if (id == me || !Store.inPeriod(s(u, "RegDate"), period)) continue;
                        rows.add(person(q.db, u, -1, 1, null));
                        count++;
                    } else {
                        long amount = tradeSum(q.db, List.of(), id, period, true);
                        if (amount == 0) continue;
                        rows.add(person(q.db, u, yuan(amount), 0, null));
                        total += yuan(amount);
                    }
                    users.add(id);
                }
            }
            boolean amounts = type == 1 || type == 4;
            return o("UserCount", users.size(), "TotalIntValue", count, "DecimalValue", amounts ? Math.round(total * 100) / 100.0 : -1,
                    "Unit", type == 1 || type == 4 ? "元" : type == 3 ? "台" : "人", "DetailList", rows);
        });
        s.on("Account/TerminalTradeDetail", q -> {
            JsonObject t = q.db.first("terminals", x -> q.str("TerminalId").equals(s(x, "TerminalId"))
                    && (i(x, "UserId") == q.uid() || i(x, "FromUserId") == q.uid()));
            if (t == null) throw new StubServer.Fail(ERROR, "终端不存在");
            Map<String, Long> months = new LinkedHashMap<>();
            for (JsonObject r : Store.newestFirst(q.db.where("trades", r -> s(t, "TerminalId").equals(s(r, "TerminalId"))
                    && DONE.equals(s(r, "State"))), "TradeTime"))
                months.merge(s(r, "TradeTime").substring(0, 7), l(r, "Amount"), Long::sum);
            JsonArray d = new JsonArray();
            months.forEach((m, v) -> d.add(o("Month", m, "TotalTradeAmount", v)));
            return o("Title", posName(q.db, i(t, "PosType")) + " " + s(t, "TerminalId"), "Detail", d);
        });
        s.on("HymPlatform/MainInfo", q -> {
            int me = q.uid();
            List<Integer> team = team(q.db, me, false), direct = direct(q.db, me);
            List<JsonObject> subs = new ArrayList<>();
            for (int id : direct) {
                JsonObject u = q.db.byId("users", id);
                subs.add(o("Name", name(u), "Phone", s(u, "Phone"), "CurrentMonthTradeAmount", tradeSum(q.db, team(q.db, id, false), id, 3, true),
                        "CurrentMonthRecommandUserCount", joined(q.db, direct(q.db, id), 3),
                        "CurrentMonthActiveCount", activated(q.db, team(q.db, id, true), 3).size()));
            }
            JsonObject page = Store.page(subs, q);
            return PlatformApi.operating(q, subs, o("Total", page.get("TotalCount"), "TotalTradeAmount", tradeSum(q.db, team, me, -1, true),
                    "CurrentMonthTradeAmount", tradeSum(q.db, team, me, 3, true), "CurrentMonthRecommandUserCount", joined(q.db, direct, 3),
                    "TotalRecommandUserCount", direct.size(), "SubList", page.get("Records")));
        });
        s.on("HymPlatform/TradeDetail", q -> history(q, true));
        s.on("HymPlatform/HistoryTradeDetail", q -> history(q, false));

        s.on("Agent/GetSubUserCount", q -> {
            int direct = direct(q.db, q.uid()).size(), all = team(q.db, q.uid(), false).size();
            return o("SubCount", all, "SubUserCount", direct, "SubIndirectUserCount", all - direct);
        });
        s.on("Agent/GetSubUsers", q -> {
            List<Integer> ids = direct(q.db, q.uid());
            if (q.num("UsedType") == 2) {
                List<Integer> all = team(q.db, q.uid(), false);
                all.removeAll(ids);
                ids = all;
            }
            List<JsonObject> out = new ArrayList<>();
            for (int id : ids) {
                JsonObject u = q.db.byId("users", id);
                if (!Store.has(u, q.str("Content"), "Phone", "RealName", "NickName")) continue;
                long amount = tradeSum(q.db, team(q.db, id, false), id, -1, true);
                out.add(o("Id", id, "Name", name(u), "Phone", s(u, "Phone"), "LevelName", UserApi.levelName(q.db, "userLevels", i(u, "Level")),
                        "AddTime", s(u, "RegDate"), "RegDate", s(u, "RegDate").substring(0, 10), "SubCount", direct(q.db, id).size(),
                        "TotalTradeAmount", amount, "TotalTradeAmountStr", String.format("%.2f元", yuan(amount))));
            }
            return Store.page(Store.newestFirst(out, "AddTime"), q);
        });
        s.on("Agent/GetLevelInfo", q -> levelInfo(q, sub(q, q.num("Sid"))));
        s.on("Agent/ReviseLevel", q -> {
            JsonObject u = sub(q, q.num("Sid"));
            JsonObject lv = q.db.first("userLevels", x -> i(x, "Level") == q.num("NewLevel"));
            if (lv == null || i(lv, "Level") > i(q.user, "Level")) throw new StubServer.Fail(ERROR, "不能调整到高于自己的等级");
            u.addProperty("Level", i(lv, "Level"));
            u.addProperty("LevelExpire", LocalDateTime.now().plusDays(i(lv, "ProtectDays")).format(Store.TIME).substring(0, 10));
            q.msg = "等级已调整为" + s(lv, "Name");
            return levelInfo(q, u);
        });

        s.on("Agent/CommodityManagement", q -> {
            int me = q.uid();
            JsonArray pos = new JsonArray();
            for (JsonObject p : q.db.where("posProducts", p -> true)) {
                JsonObject c = counts(q.db, me, i(p, "PosType"));
                JsonArray rewards = new JsonArray();
                for (JsonObject r : q.db.where("rewardTypes", r -> i(r, "PosType") == i(p, "PosType"))) {
                    JsonObject o = Store.pick(r, "Id", "RewardName", "RewardAmount", "RewardType", "Desc");
                    o.addProperty("RewardCount", rewards(q.db, me, i(r, "RewardType")).size());
                    rewards.add(o);
                }
                c.addProperty("PosType", i(p, "PosType"));
                c.addProperty("PosName", posName(q.db, i(p, "PosType")));
                c.addProperty("PosCount", terminals(q.db, t -> i(t, "UserId") == me && i(t, "PosType") == i(p, "PosType")).size());
                for (String k : new String[]{"PageUrl", "RewardImageUrl", "Icon"}) c.addProperty(k, s(p, k));
                c.add("Rewards", rewards);
                pos.add(c);
            }
            return o("Id", me, "Avatar", q.db.url(s(q.user, "Avatar")), "Level", String.valueOf(i(q.user, "Level")),
                    "LevelName", UserApi.levelName(q.db, "userLevels", i(q.user, "Level")),
                    "AgentOrderCount", filter(agentOrders(q), r -> i(r, "Allocated") == 0).size(), "PosData", pos);
        });
        s.on("Agent/GetPosData", q -> counts(q.db, q.uid(), q.num("PosType")));
        s.on("Agent/GetTerminals", q -> {
            int me = q.uid(), used = q.num("UsedType"), posType = q.num("PosType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : terminals(q.db, t -> (posType <= 0 || i(t, "PosType") == posType) && usedType(t, me, used)
                    && Store.has(t, q.str("Content"), "SN", "TerminalId"))) {
                JsonObject o = Store.pick(t, "Id", "PosType", "SN", "TerminalId");
                o.addProperty("PosName", posName(q.db, i(t, "PosType")));
                o.addProperty("IsShowQrcode", b(q.db.first("posProducts", p -> i(p, "PosType") == i(t, "PosType")), "CodePay"));
                o.addProperty("select", false);
                out.add(o);
            }
            JsonObject page = Store.page(out, q);
            page.addProperty("BgUrl", s(q.db.obj("home"), "TerminalBgUrl"));
            return page;
        });
        s.on("Agent/GetSubAgents", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : direct(q.db, q.uid())) {
                JsonObject u = q.db.byId("users", id);
                if (Store.has(u, q.str("Content"), "Phone", "RealName", "NickName"))
                    out.add(o("Id", id, "Name", name(u), "Phone", s(u, "Phone"), "select", false));
            }
            return Store.page(out, q);
        });
        s.on("Agent/Distribute", q -> {
            int me = q.uid();
            JsonObject to = sub(q, q.num("DistributeUserId"));
            List<String> ids = Arrays.asList(q.need("Ids", "机具").split(","));
            List<JsonObject> moved = terminals(q.db, t -> ids.contains(s(t, "Id")) && usedType(t, me, 1));
            if (moved.size() != ids.size()) throw new StubServer.Fail(ERROR, "所选机具不可下发");
            JsonObject order = null;
            if (q.num("OrderId") > 0) {
                order = q.db.first("orders", r -> i(r, "Id") == q.num("OrderId") && i(r, "AgentUserId") == me);
                if (order == null || i(order, "UserId") != i(to, "Id") || i(order, "Allocated") == 1)
                    throw new StubServer.Fail(ERROR, "订单不存在或已下发");
                if (i(order, "Count") != moved.size()) throw new StubServer.Fail(ERROR, "下发数量须为" + i(order, "Count") + "台");
            }
            for (JsonObject t : moved) {
                t.addProperty("UserId", i(to, "Id"));
                t.addProperty("FromUserId", me);
                q.db.add("allocations", o("UserId", me, "ToUserId", i(to, "Id"), "RealName", name(to), "PosName", posName(q.db, i(t, "PosType")),
                        "SN", s(t, "SN"), "AddTime", Store.now()));
            }
            if (order != null) {
                order.addProperty("Allocated", 1);
                order.addProperty("State", 3);
            }
            q.msg = "成功下发" + moved.size() + "台";
            return q.msg;
        });
        s.on("Agent/GetReceiveRecords", q -> Store.page(Store.newestFirst(q.db.where("allocations", r -> i(r, "UserId") == q.uid()
                && Store.inPeriod(s(r, "AddTime"), q.num("QueryTime")) && Store.has(r, q.str("Content"), "RealName", "SN", "PosName")), "AddTime"), q));
        s.on("Agent/GetV2CodeTerminalIds", q -> {
            String a = q.need("StartSn", "起始SN"), z = q.str("EndSn").isEmpty() ? a : q.str("EndSn");
            JsonArray out = new JsonArray();
            for (JsonObject t : terminals(q.db, t -> usedType(t, q.uid(), 1) && (between(s(t, "SN"), a, z) || between(s(t, "TerminalId"), a, z))))
                out.add(o("TerminalId", s(t, "TerminalId"), "QrCodeUrl", ChannelApi.codeUrl(q.db, s(t, "TerminalId"))));
            if (out.size() == 0) throw new StubServer.Fail(ERROR, "该号段内没有可用机具");
            return out;
        });
        s.on("Agent/GetAgentBuyOrders", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : Store.newestFirst(agentOrders(q), "AddTime")) {
                JsonObject u = q.db.byId("users", i(r, "UserId"));
                JsonObject o = o("Id", i(r, "Id"), "UserId", i(r, "UserId"), "RealName", s(u, "RealName"), "Phone", s(u, "Phone"),
                        "Avatar", q.db.url(s(u, "Avatar")), "PosType", i(r, "PosType"), "Count", i(r, "Count"),
                        "Desc", s(r, "Title") + " × " + i(r, "Count"), "AddTime", s(r, "AddTime"), "State", i(r, "Allocated"));
                if (Store.has(o, q.str("Content"), "RealName", "Phone")) out.add(o);
            }
            return Store.page(out, q);
        });
        s.on("Agent/GetRewards", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : Store.newestFirst(rewards(q.db, q.uid(), q.num("RewardType")), "TradeTime")) {
                if (!Store.inPeriod(s(r, "TradeTime"), q.num("QueryTime"))) continue;
                JsonObject u = q.db.byId("users", i(r, "FromUserId"));
                JsonObject o = o("RealName", u == null ? s(r, "MakeUser") : s(u, "RealName"), "Phone", u == null ? "" : s(u, "Phone"),
                        "Avatar", u == null ? "" : q.db.url(s(u, "Avatar")), "Money", l(r, "Money"), "AddTime", s(r, "TradeTime"));
                if (Store.has(o, q.str("Content"), "RealName", "Phone")) out.add(o);
            }
            return Store.page(out, q);
        });

        s.on("TieZhi/ReceiveTieZhi", q -> {
            JsonObject cfg = q.db.obj("tieZhi");
            if (q.db.where("stickers", t -> i(t, "UserId") == q.uid() && b(t, "Free")).size() >= i(cfg, "FreeCount"))
                throw new StubServer.Fail(ERROR, "免费贴纸已领取");
            newSticker(q, q.num("PosType")).addProperty("Free", true);
            return s(cfg, "Url") + q.uid();
        });
        s.on("TieZhi/GetList", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject t : q.db.where("stickers", t -> i(t, "UserId") == q.uid())) l.add(Store.pick(t, "SN", "Logo", "Content"));
            return o("LimitCount", i(q.db.db, "tieZhiLimit"), "List", l);
        });
    }

    /** The users under uid: direct and deeper (and uid itself when asked). */
    static List<Integer> team(Store db, int uid, boolean withSelf) {
        List<Integer> out = new ArrayList<>(direct(db, uid));
        for (int n = 0; n < out.size(); n++) for (int id : direct(db, out.get(n))) if (!out.contains(id) && id != uid) out.add(id);
        if (withSelf) out.add(0, uid);
        return out;
    }

    static List<Integer> direct(Store db, int uid) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject u : db.where("users", u -> i(u, "ParentId") == uid && i(u, "Id") != uid)) out.add(i(u, "Id"));
        return out;
    }

    /** Successful trades of uid and of the given users in a period. */
    static long tradeSum(Store db, List<Integer> users, int uid, int period, boolean withSelf) {
        return Store.sum(db.where("trades", t -> (users.contains(i(t, "UserId")) || withSelf && i(t, "UserId") == uid)
                && DONE.equals(s(t, "State")) && Store.inPeriod(s(t, "TradeTime"), period)), "Amount");
    }

    static int joined(Store db, List<Integer> users, int period) {
        int n = 0;
        for (int id : users) if (Store.inPeriod(s(db.byId("users", id), "RegDate"), period)) n++;
        return n;
    }

    static List<JsonObject> activated(Store db, List<Integer> users, int period) {
        return terminals(db, t -> b(t, "Active") && users.contains(i(t, "UserId")) && Store.inPeriod(s(t, "ActiveTime"), period));
    }

    private static List<JsonObject> terminals(Store db, java.util.function.Predicate<JsonObject> f) {
        return db.where("terminals", f);
    }

    /** UsedType 1 may be given out, 2 was given out, 3 activated, 4 not activated. */
    private static boolean usedType(JsonObject t, int me, int used) {
        switch (used) {
            case 1: return i(t, "UserId") == me && !b(t, "Active");
            case 2: return i(t, "FromUserId") == me && i(t, "UserId") != me;
            case 3: return i(t, "UserId") == me && b(t, "Active");
            case 4: return i(t, "UserId") == me && !b(t, "Active");
            default: return i(t, "UserId") == me;
        }
    }

    /** Whether a number lies in the range a..z of numbers as long as a (the app gives SNs or terminal ids). */
    private static boolean between(String v, String a, String z) {
        return v.length() == a.length() && v.compareTo(a) >= 0 && v.compareTo(z) <= 0;
    }

    private static JsonObject counts(Store db, int me, int posType) {
        int[] c = new int[5];
        for (int used = 1; used <= 4; used++) {
            int u = used;
            c[used] = terminals(db, t -> (posType <= 0 || i(t, "PosType") == posType) && usedType(t, me, u)).size();
        }
        return o("DistributePosCount", c[1], "UnDistributePosCount", c[2], "ActivePosCount", c[3], "UnActivePosCount", c[4]);
    }

    private static List<JsonObject> rewards(Store db, int me, int type) {
        return db.where("moneyRecords", r -> i(r, "UserId") == me && r.has("RewardType") && (type <= 0 || i(r, "RewardType") == type));
    }

    private static List<JsonObject> agentOrders(StubServer.Req q) {
        return q.db.where("orders", r -> i(r, "Kind") == 2 && i(r, "AgentUserId") == q.uid() && i(r, "State") != 0 && !MoneyApi.closed(r));
    }

    private static JsonArray history(StubServer.Req q, boolean currentMonth) {
        List<Integer> all = team(q.db, q.uid(), true);
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject t : Store.newestFirst(q.db.where("trades", t -> all.contains(i(t, "UserId")) && DONE.equals(s(t, "State"))
                && Store.inPeriod(s(t, "TradeTime"), 3) == currentMonth), "TradeTime")) {
            String month = s(t, "TradeTime").substring(0, 7);
            JsonObject m = months.computeIfAbsent(month, k -> o("Month", k, "TradeAmount", 0, "ActiveCount",
                    filter(activated(q.db, all, -1), a -> s(a, "ActiveTime").startsWith(k)).size(), "Records", new JsonArray(), "ByWay", new JsonObject()));
            m.addProperty("TradeAmount", l(m, "TradeAmount") + l(t, "Amount"));
            String way = s(MoneyApi.payWay(q.db, i(t, "PayWay")), "Name");
            m.getAsJsonObject("ByWay").addProperty(way, l(m.getAsJsonObject("ByWay"), way) + l(t, "Amount"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : months.values()) {
            for (String way : m.getAsJsonObject("ByWay").keySet())
                m.getAsJsonArray("Records").add(o("TypeName", way, "RecordName", "交易额",
                        "RecordValue", String.format("%.2f元", yuan(l(m.getAsJsonObject("ByWay"), way)))));
            m.remove("ByWay");
            out.add(m);
        }
        return out;
    }

    private static JsonObject sub(StubServer.Req q, int id) throws StubServer.Fail {
        JsonObject u = q.db.byId("users", id);
        if (u == null || i(u, "ParentId") != q.uid()) throw new StubServer.Fail(ERROR, "只能操作直属用户");
        return u;
    }

    /** The direct user's level and the levels the agent may give them (their own level at most). */
    private static JsonObject levelInfo(StubServer.Req q, JsonObject u) {
        JsonArray levels = new JsonArray();
        for (JsonObject lv : q.db.where("userLevels", lv -> i(lv, "Level") <= i(q.user, "Level") && i(lv, "Level") != i(u, "Level")))
            levels.add(o("Id", i(lv, "Level"), "Name", s(lv, "Name"), "Days", i(lv, "ProtectDays") + "天"));
        return o("CurrentLevel", UserApi.levelName(q.db, "userLevels", i(u, "Level")), "ProtectTime", "", "ProtectTimeField", "保护期：",
                "ExpireDate", s(u, "LevelExpire").isEmpty() ? "" : "到期时间：" + s(u, "LevelExpire"),
                "Message", levels.size() == 0 ? "暂无可调整等级" : "确认调整", "Levels", levels);
    }

    private static JsonObject row(String name, double decimal, int count, String unit) {
        return o("Name", name, "DecimalValue", decimal, "IntValue", count, "Unit", unit);
    }

    private static JsonObject person(Store db, JsonObject u, double decimal, int count, JsonObject terminal) {
        return o("UserId", i(u, "Id"), "UserName", name(u), "LevelName", UserApi.levelName(db, "userLevels", i(u, "Level")),
                "TerminalId", terminal == null ? "" : s(terminal, "TerminalId"), "DecimalValue", decimal, "IntValue", count);
    }

    static String name(JsonObject u) {
        return s(u, "RealName").isEmpty() ? s(u, "NickName") : s(u, "RealName");
    }

    static String posName(Store db, int posType) {
        JsonObject p = db.first("posProducts", r -> i(r, "PosType") == posType);
        return p == null ? "" : s(p, "PosName");
    }

    static JsonObject newSticker(StubServer.Req q, int posType) {
        String sn = "TZ" + q.db.orderNo();
        return q.db.add("stickers", o("UserId", q.uid(), "PosType", posType, "SN", sn, "Logo", s(q.db.obj("tieZhi"), "Logo"),
                "Content", s(q.db.obj("tieZhi"), "QrUrl") + sn, "Free", false));
    }
}
