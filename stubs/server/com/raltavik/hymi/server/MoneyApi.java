/* Part of the stand-in backend (see StubServer): money, i.e. earnings and wallets (Account/Income,
 * IncomeDetail, GetIncomeSum, GetBalance, Cash, check-in; Merchant/GetMoneyRecords), trades and their
 * settlements (Merchant/GetOrders, GetSettlementOrders, Get*OrderDetail), quick pay with credit cards
 * (Pay/*, DsPay/*), POS purchase orders (Buy/Pos, AgentPos, Merchant order calls) and payments for
 * orders, levels and stickers (Buy/AliPay, WechatPay, upgrade records). WeChat Pay, Alipay and the
 * customer's wallet are not rebuilt here: a payment asked of them (Buy/AliPay, WechatPay) and a QR or
 * scan trade stay unpaid until a test sends the platform's payment notice (StubServer.paymentNotice).
 * Quick pay with a credit card is paid when the SMS code sent for it is confirmed (one made on a
 * channel's pay page stays pending). */
package com.raltavik.hymi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
import static com.raltavik.hymi.server.StubServer.NO_REAL_NAME;

class MoneyApi {
    static final String[] WALLETS = {"", "返现", "分润", "补贴", "运营"};
    static final String DONE = "成功", PENDING = "处理中", UNPAID = "待支付";

    static void register(StubServer s) {
        s.on("Account/Income", q -> {
            List<JsonObject> rec = earnings(q.db, q.uid(), 0);
            long month = Store.sum(filter(rec, r -> Store.inPeriod(s(r, "TradeTime"), 3)), "Money");
            return o("Id", q.uid(), "TitleData", q.db.obj("incomeTitles"), "BackBalance", balance(q.db, q.uid(), 1),
                    "ProfitBalance", balance(q.db, q.uid(), 2), "TaskBalance", balance(q.db, q.uid(), 3),
                    "HymBalance", balance(q.db, q.uid(), 4), "TotalIncome", Store.sum(rec, "Money"), "CurrentMonthIncome", month);
        });
        s.on("Account/IncomeDetail", q -> {
            Map<String, JsonObject> months = new LinkedHashMap<>();
            String[] fields = {"", "BackIncome", "ProfitIncome", "TaskIncome", "AgentIncome"};
            for (JsonObject r : Store.newestFirst(earnings(q.db, q.uid(), 0), "TradeTime")) {
                JsonObject m = months.computeIfAbsent(s(r, "TradeTime").substring(0, 7), k -> o("Month", k, "Income", 0,
                        "BackIncome", 0, "ProfitIncome", 0, "TaskIncome", 0, "AgentIncome", 0));
                m.addProperty("Income", l(m, "Income") + l(r, "Money"));
                String f = fields[Math.min(4, Math.max(1, i(r, "WalletType")))];
                m.addProperty(f, l(m, f) + l(r, "Money"));
            }
            return o("Title", "累计收益", "Detail", new ArrayList<>(months.values()));
        });
        s.on("Account/GetIncomeSum", q -> {
            Map<String, Long> sums = new LinkedHashMap<>();
            for (JsonObject r : earnings(q.db, q.uid(), 0))
                if (Store.inPeriod(s(r, "TradeTime"), q.num("TimeType"))) sums.merge(s(r, "Name"), l(r, "Money"), Long::sum);
            JsonArray out = new JsonArray();
            sums.forEach((k, v) -> out.add(o("Name", k, "Money", Store.yuan(v))));
            return out;
        });
        s.on("Merchant/GetMoneyRecords", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : Store.newestFirst(earnings(q.db, q.uid(), q.num("WalletType")), "TradeTime")) {
                if (!Store.inPeriod(s(r, "TradeTime"), q.has("QueryTime") ? q.num("QueryTime") : -1)) continue;
                JsonObject o = pick(r, "Id", "MakeUser", "Name", "Money", "Desc", "TradeTime");
                o.addProperty("AddMoney", String.format("%.2f", Store.yuan(l(r, "Money"))));
                out.add(o);
            }
            return Store.page(out, q);
        });
        s.on("Account/GetBalance", q -> withdraw(q, q.num("WalletType") == 0 ? 1 : q.num("WalletType")));
        s.on("Account/Cash", q -> {
            int wallet = q.num("WalletType");
            JsonObject w = withdraw(q, wallet), rule = q.db.obj("withdraw");
            long amount = q.lng("Amount");
            if (w.get("BankCardNo").isJsonNull()) throw new StubServer.Fail(ERROR, "请先绑定结算卡");
            if (amount < l(rule, "MinCaskAmount") || amount > l(rule, "MaxCaskAmount")) throw new StubServer.Fail(ERROR, "提现金额超出限额");
            if (amount > l(w, "Balance") - l(w, "FreezeMoney")) throw new StubServer.Fail(ERROR, "可提现余额不足");
            q.db.add("cashRecords", o("UserId", q.uid(), "WalletType", wallet, "Name", WALLETS[wallet] + "提现",
                    "Amount", amount, "State", "审核中", "AddTime", Store.now()));
            q.msg = "提现申请已提交";
            return withdraw(q, wallet);
        });
        s.on("Account/GetCheckInInfo", q -> {
            // Money: what was taken today, or 0 while today's packet is still closed (CheckIn pays
            // the amount drawn here).
            JsonObject today = checkedIn(q);
            if (today != null) return o("Money", i(today, "Money"), "Desc", s(q.db.obj("checkIn"), "Desc"));
            if (!q.user.has("CheckInMoney")) q.user.addProperty("CheckInMoney", 1 + q.db.random.nextInt(l(q.db.obj("checkIn"), "MaxMoney") > 0 ? (int) l(q.db.obj("checkIn"), "MaxMoney") : 100));
            return o("Money", 0, "Desc", s(q.db.obj("checkIn"), "Desc"));
        });
        s.on("Account/CheckIn", q -> {
            if (checkedIn(q) != null) throw new StubServer.Fail(ERROR, "今日已签到，明天再来吧");
            if (!q.user.has("CheckInMoney")) throw new StubServer.Fail(ERROR, "请先打开红包");
            int money = i(q.user, "CheckInMoney");
            q.user.remove("CheckInMoney");
            q.db.add("moneyRecords", o("UserId", q.uid(), "WalletType", 3, "Name", "签到红包", "Money", money,
                    "Desc", "每日签到", "TradeTime", Store.now(), "MakeUser", "", "CheckIn", true));
            return money;
        });

        s.on("Merchant/GetOrders", q -> byDate(q, trades(q), false));
        s.on("Merchant/GetSettlementOrders", q -> byDate(q, filter(trades(q), t -> DONE.equals(s(t, "State"))), true));
        s.on("Merchant/GetPayOrders", q -> tradePage(q, 1));
        s.on("Merchant/GetPosOrders", q -> tradePage(q, 2));
        s.on("Merchant/GetBuyOrders", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : Store.newestFirst(q.db.where("orders", r -> i(r, "UserId") == q.uid()
                    && Store.inPeriod(s(r, "AddTime"), q.num("QueryTime"))), "AddTime")) {
                JsonObject o = order(q.db, r);
                out.add(o("OrderNo", s(o, "OrderNo"), "Name", s(o, "Title"), "Desc", s(o, "Desc"), "Money", l(o, "TotalMoney"),
                        "Phone", s(o, "UserPhone"), "State", i(o, "State"), "AddTime", s(o, "AddTime")));
            }
            return Store.page(out, q);
        });
        s.on("Merchant/GetPayOrderDetail", q -> detail(q));
        s.on("Merchant/GetPosOrderDetail", q -> detail(q));

        s.on("Pay/GetBankCards", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : q.db.where("cards", c -> i(c, "UserId") == q.uid())) {
                JsonObject ch = null;
                for (JsonObject x : q.db.where("channels", x -> Store.b(x, "Quick")))
                    if (q.lng("Amount") >= l(x, "MinTradeAmount") && q.lng("Amount") <= l(x, "MaxTradeAmount")
                            && (ch == null || x.get("Rate").getAsDouble() < ch.get("Rate").getAsDouble())) ch = x;
                JsonObject o = pick(c, "Id", "Phone", "BankCardNo", "BankName", "Logo", "Watermark", "BgColor");
                o.addProperty("Disabled", ch == null || Store.b(c, "Disabled"));
                if (ch != null) {
                    String kind = s(ch, "Merchant");
                    o.add("ChannelInfo", o("ChannelId", i(ch, "Id"), "ChannelName", s(ch, "Name"), "NeedCity", i(ch, "NeedCity"),
                            "VerifyWay", i(ch, "VerifyWay"), "IsPay", bound(c, i(ch, "Id")), "RegUrl", s(ch, "RegUrl") + "?uid=" + q.uid(),
                            "State", kind.isEmpty() ? 2 : ChannelApi.state(q.db, q.uid(), kind), "ResendSms", 1));
                }
                out.add(o);
            }
            return out;
        });
        s.on("Pay/BindCard", q -> {
            JsonObject c = q.db.mine("cards", q.num("CardId"), q.uid()), ch = channel(q);
            // A channel with a pay page binds on the bank's page too, handed over as HTML; the card
            // counts as bound from then on.
            if (!s(ch, "PayUrl").isEmpty()) {
                bind(c, i(ch, "Id"), true);
                return o("OrderId", "", "ReturnType", "html", "TransInfo", "<form method=\"post\" action=\"" + s(ch, "PayUrl")
                        + "/bind?card=" + Store.tail(s(c, "BankCardNo")) + "\"></form><script>document.forms[0].submit()</script>");
            }
            JsonObject bind = q.db.add("binds", o("UserId", q.uid(), "CardId", i(c, "Id"), "ChannelId", q.num("ChannelId")));
            q.db.sendCode(s(c, "Phone"));
            return o("OrderId", String.valueOf(i(bind, "Id")), "ReturnType", "api", "TransInfo", "");
        });
        s.on("Pay/ConfirmBindCard", q -> {
            JsonObject bind = q.db.mine("binds", q.num("OrderId"), q.uid()), c = q.db.mine("cards", i(bind, "CardId"), q.uid());
            q.db.useCode(s(c, "Phone"), q.str("SmsCode"));
            bind(c, i(bind, "ChannelId"), true);
            q.db.list("binds").remove(bind);
            q.msg = "绑卡成功";
            return q.msg;
        });
        s.on("Pay/ResendBindCardSms", q -> {
            JsonObject bind = q.db.mine("binds", q.num("OrderId"), q.uid());
            q.db.sendCode(s(q.db.mine("cards", i(bind, "CardId"), q.uid()), "Phone"));
            q.msg = "验证码已重新发送";
            return q.msg;
        });
        s.on("DsPay/BindCard", q -> {
            channel(q);
            bind(q.db.mine("cards", q.num("CardId"), q.uid()), q.num("ChannelId"), true);
            return o("OrderId", "", "ReturnType", "0000", "TransInfo", "");
        });
        s.on("DsPay/UnBindCard", q -> {
            bind(q.db.mine("cards", q.num("CardId"), q.uid()), q.num("ChannelId"), false);
            q.msg = "解绑成功";
            return q.msg;
        });
        s.on("Pay/Pay", q -> {
            JsonObject c = q.db.mine("cards", q.num("UserCardId"), q.uid()), ch = channel(q);
            if (!bound(c, i(ch, "Id"))) throw new StubServer.Fail(ERROR, "请先绑定该卡");
            if (i(ch, "NeedCity") == 1 && q.str("City").isEmpty()) throw new StubServer.Fail(ERROR, "请开启定位后再收款");
            if (i(ch, "VerifyWay") == 1 && q.str("Code").isEmpty()) throw new StubServer.Fail(ERROR, "请输入验证码");
            if (!q.str("Code").isEmpty()) q.db.useCode(s(c, "Phone"), q.str("Code"));
            JsonObject t = trade(q, ch, q.lng("Amount"), q.str("Code").isEmpty() ? PENDING : DONE);
            t.addProperty("CardId", i(c, "Id"));
            t.addProperty("AccountNo", s(c, "BankCardNo"));
            t.addProperty("CardType", "信用卡");
            // A channel with a pay page has the card holder pay on the bank's page.
            if (!s(ch, "PayUrl").isEmpty() && q.str("Code").isEmpty())
                return o("ReturnType", "1", "TransInfo", s(ch, "PayUrl") + "?order=" + s(t, "OrderNo"), "OrderId", String.valueOf(i(t, "Id")));
            if (q.str("Code").isEmpty()) q.db.sendCode(s(c, "Phone"));
            return o("ReturnType", q.str("Code").isEmpty() ? "3" : "0", "TransInfo", "", "OrderId", String.valueOf(i(t, "Id")));
        });
        s.on("Pay/ConfirmPay", q -> {
            JsonObject t = q.db.mine("trades", q.num("OrderId"), q.uid());
            if (!PENDING.equals(s(t, "State"))) throw new StubServer.Fail(ERROR, "订单状态异常");
            q.db.useCode(s(q.db.mine("cards", i(t, "CardId"), q.uid()), "Phone"), q.str("SmsCode"));
            t.addProperty("State", DONE);
            q.msg = "支付成功";
            return q.msg;
        });
        s.on("Pay/ResendPaySms", q -> {
            JsonObject t = q.db.mine("trades", q.num("OrderId"), q.uid());
            q.db.sendCode(s(q.db.mine("cards", i(t, "CardId"), q.uid()), "Phone"));
            q.msg = "验证码已重新发送";
            return q.msg;
        });

        s.on("Merchant/GetBuyPosOrders", q -> orders(q, u -> u == q.uid()));
        s.on("Agent/GetSubBuyPosOrders", q -> {
            List<Integer> team = AgentApi.team(q.db, q.uid(), false);
            return orders(q, team::contains);
        });
        s.on("Merchant/BuyOrderDetail", q -> {
            JsonObject r = q.db.byId("orders", q.num("OrderId"));
            if (r == null || i(r, "UserId") != q.uid() && !AgentApi.team(q.db, q.uid(), false).contains(i(r, "UserId")))
                throw new StubServer.Fail(ERROR, "订单不存在");
            return order(q.db, r);
        });
        s.on("Merchant/ConfirmOrder", q -> {
            JsonObject r = q.db.mine("orders", q.num("OrderId"), q.uid());
            if (i(r, "State") != 2) throw new StubServer.Fail(ERROR, "订单未发货");
            r.addProperty("State", 3);
            q.msg = "已确认收货";
            return q.msg;
        });
        s.on("Merchant/ServiceOrder", q -> {
            JsonObject r = q.db.mine("orders", q.num("OrderId"), q.uid());
            // The states OrderDetailActivity offers after-sale in: paid, shipped, done, not picked up.
            if (!java.util.Arrays.asList(1, 2, 3, 5).contains(i(r, "State"))) throw new StubServer.Fail(ERROR, "该订单不能申请售后");
            r.addProperty("State", 6);
            r.addProperty("ServiceStatus", 1);
            r.addProperty("ServiceImage", q.str("ImageUrl"));
            r.addProperty("ServiceRemark", q.need("Remark", "问题描述"));
            q.msg = "售后申请已提交";
            return q.msg;
        });
        s.on("Buy/Pos", q -> {
            JsonObject p = HomeApi.product(q, q.num("PosType"));
            int count = q.num("Count");
            if (count < Math.max(1, i(p, "MinCount")) || q.num("Price") != i(p, "Price") || q.lng("TotalMoney") != (long) count * i(p, "Price"))
                throw new StubServer.Fail(ERROR, "订单金额有误，请刷新后重试");
            JsonObject r = newOrder(q, p, count, i(p, "Price"), 0);
            r.addProperty("Remark", q.str("Remark"));
            return o("Id", String.valueOf(i(r, "Id")));
        });
        s.on("Buy/AgentPos", q -> {
            JsonObject pk = q.db.first("posPackages", r -> i(r, "Id") == q.num("PackageId") && i(r, "PosType") == q.num("PosType"));
            if (pk == null) throw new StubServer.Fail(ERROR, "套餐不存在");
            int count = q.num("Count");
            if (count < Math.max(1, i(pk, "MinCount")) || q.num("Price") != i(pk, "Price") || q.lng("TotalMoney") != (long) count * i(pk, "Price"))
                throw new StubServer.Fail(ERROR, "订单金额有误，请刷新后重试");
            JsonObject agent = q.str("FriendPhone").isEmpty() ? q.db.byId("users", i(q.user, "ParentId")) : q.db.user(q.str("FriendPhone"));
            if (agent == null || i(agent, "Id") == q.uid()) throw new StubServer.Fail(ERROR, "推荐人不存在");
            // Way 1 is collected from the agent (未提货 until then) and settled with them offline; way 2 is paid online.
            JsonObject r = newOrder(q, HomeApi.product(q, q.num("PosType")), count, i(pk, "Price"), q.num("Way") == 1 ? 5 : 0);
            r.addProperty("Kind", 2);
            r.addProperty("AgentUserId", i(agent, "Id"));
            r.addProperty("Title", s(pk, "Name"));
            r.addProperty("Way", q.num("Way"));
            return o("Id", String.valueOf(i(r, "Id")));
        });
        s.on("Buy/AliPay", q -> {
            JsonObject p = pay(q, "支付宝");
            // Alipay's app SDK expects a signed order string with the trade fields inside
            // biz_content; this one has no sign, puts out_trade_no, total_amount and subject at
            // the top level and carries a fixed app_id.
            return o("OrderInfo", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + s(p, "OrderNo")
                    + "&total_amount=" + String.format("%.2f", Store.yuan(l(p, "Money"))) + "&subject=" + s(p, "OrderName"));
        });
        s.on("Buy/WechatPay", q -> {
            JsonObject p = pay(q, "微信");
            JsonObject w = o("AppId", "YOUR_WX_APP_ID", "PartnerId", "stub", "PrepayId", "wx" + s(p, "OrderNo"),
                    "NonceStr", StubServer.newToken(), "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000), "Package", "Sign=WXPay");
            // WeChat Pay signs the sorted key=value pairs with the merchant's API key; this Sign
            // is the upper-case MD5 of the JSON text, and AppId and PartnerId are fixed strings,
            // so WeChat would not accept this request.
            w.addProperty("Sign", Store.md5(w.toString()).toUpperCase());
            return w;
        });
        s.on("Merchant/GetLevelOrders", q -> levelOrders(q, 2));
        s.on("HymPlatform/GetLevelOrders", q -> levelOrders(q, 3));
    }

    // ---- wallets

    /** The user's earnings (money records), of one wallet or of all (0). */
    static List<JsonObject> earnings(Store db, int uid, int wallet) {
        return db.where("moneyRecords", r -> i(r, "UserId") == uid && (wallet == 0 || i(r, "WalletType") == wallet));
    }

    /** Earnings of a wallet less what was withdrawn from it (withdrawals that failed give the money back). */
    static long balance(Store db, int uid, int wallet) {
        return Store.sum(earnings(db, uid, wallet), "Money")
                - Store.sum(db.where("cashRecords", r -> i(r, "UserId") == uid && i(r, "WalletType") == wallet && !"失败".equals(s(r, "State"))), "Amount");
    }

    private static JsonObject withdraw(StubServer.Req q, int wallet) throws StubServer.Fail {
        if (wallet < 1 || wallet >= WALLETS.length) throw new StubServer.Fail(ERROR, "钱包类型有误");
        JsonObject card = q.db.first("settlements", c -> i(c, "UserId") == q.uid()), rule = q.db.obj("withdraw");
        JsonObject w = pick(rule, "MinCaskAmount", "MaxCaskAmount", "BankTime", "Rule", "FreezeMoneyName", "PromptMsg");
        w.addProperty("Id", q.uid());
        w.add("BankName", card == null ? null : card.get("BankName"));
        w.add("BankCardNo", card == null ? null : card.get("BankCardNo"));
        w.add("Phone", card == null ? null : card.get("Phone"));
        w.add("BankLogo", card == null ? null : card.get("Logo"));
        w.addProperty("Balance", balance(q.db, q.uid(), wallet));
        w.addProperty("FreezeMoney", Store.sum(filter(earnings(q.db, q.uid(), wallet), r -> Store.b(r, "Frozen")), "Money"));
        JsonArray cash = new JsonArray();
        for (JsonObject r : Store.newestFirst(q.db.where("cashRecords", r -> i(r, "UserId") == q.uid() && i(r, "WalletType") == wallet), "AddTime"))
            cash.add(pick(r, "Id", "WalletType", "Name", "Amount", "State", "AddTime"));
        w.add("CashRecords", cash);
        return w;
    }

    /** Today's check-in record, or null. */
    private static JsonObject checkedIn(StubServer.Req q) {
        List<JsonObject> l = filter(earnings(q.db, q.uid(), 3), r -> Store.b(r, "CheckIn") && Store.inPeriod(s(r, "TradeTime"), 0));
        return l.isEmpty() ? null : l.get(0);
    }

    // ---- trades

    private static List<JsonObject> trades(StubServer.Req q) {
        int way = q.has("PayWay") ? q.num("PayWay") : -1, period = q.has("QueryTime") ? q.num("QueryTime") : -1;
        return Store.newestFirst(q.db.where("trades", t -> i(t, "UserId") == q.uid() && (way <= 0 || i(t, "PayWay") == way)
                && Store.inPeriod(s(t, "TradeTime"), period)), "TradeTime");
    }

    /** Trades (or, settled, their payouts) grouped by day, newest first, each day with its total. */
    private static JsonArray byDate(StubServer.Req q, List<JsonObject> trades, boolean settled) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject t : trades) {
            JsonObject day = days.computeIfAbsent(s(t, "TradeTime").substring(0, 10),
                    k -> o("Date", k, "TotalTradeAmount", 0, "Records", new JsonArray()));
            JsonObject way = payWay(q.db, i(t, "PayWay"));
            long amount = settled ? l(t, "Amount") - l(t, "Fee") : l(t, "Amount");
            JsonObject r = o("Id", i(t, "Id"), "OrderNo", s(t, "OrderNo"), "TradeTime", s(t, "TradeTime"), "Amount", amount,
                    "PayWay", s(way, "Name"), "State", settled ? "已到账" : s(t, "State"), "TradeType", i(t, "TradeType"));
            r.addProperty(settled ? "SettlementIcon" : "Icon", s(way, "Icon"));
            if (settled) r.addProperty("SettlementType", i(t, "SettleDays") == 0 ? 1 : 2);
            if (settled || DONE.equals(s(t, "State"))) day.addProperty("TotalTradeAmount", l(day, "TotalTradeAmount") + amount);
            day.getAsJsonArray("Records").add(r);
        }
        return arr(new ArrayList<>(days.values()));
    }

    /** Online (1) or POS (2) trades, a page of them with the period's successful total. */
    private static JsonObject tradePage(StubServer.Req q, int type) {
        List<JsonObject> out = new ArrayList<>();
        long total = 0;
        for (JsonObject t : trades(q)) {
            if (i(t, "TradeType") != type) continue;
            if (DONE.equals(s(t, "State"))) total += l(t, "Amount");
            JsonObject r = pick(t, "Id", "OrderNo", "TradeTime", "Amount", "State", "TerminalId");
            r.addProperty("PayWay", s(payWay(q.db, i(t, "PayWay")), "Name"));
            r.addProperty("Icon", s(payWay(q.db, i(t, "PayWay")), "Icon"));
            out.add(r);
        }
        JsonObject page = Store.page(out, q);
        page.addProperty("TotalTradeAmount", total);
        return page;
    }

    private static JsonObject detail(StubServer.Req q) throws StubServer.Fail {
        JsonObject t = q.db.mine("trades", q.num("OrderId"), q.uid());
        JsonObject d = pick(t, "Id", "OrderNo", "TradeTime", "Amount", "Fee", "State", "Msg", "CardType", "TransType",
                "TerminalType", "Attach", "Qrcode", "AccountNo");
        d.addProperty("PayWay", s(payWay(q.db, i(t, "PayWay")), "Name"));
        d.addProperty("TransFee", String.format("%.2f", Store.yuan(l(t, "Fee"))));
        d.addProperty("SettleType", i(t, "SettleDays") == 0 ? "D0" : "T" + i(t, "SettleDays"));
        // The trade's code (its pay link) as a picture this server renders.
        if (!s(t, "Qrcode").isEmpty()) d.addProperty("Qrcode", q.db.base + "/qr?text=" + URLEncoder.encode(s(t, "Qrcode"), StandardCharsets.UTF_8));
        return d;
    }

    static JsonObject payWay(Store db, int way) {
        JsonObject w = db.first("payWays", r -> i(r, "PayWay") == way);
        return w == null ? new JsonObject() : w;
    }

    /** Records a trade of the signed-in user on a channel; the fee follows the channel's rate (percent). */
    static JsonObject trade(StubServer.Req q, JsonObject channel, long amount, String state) throws StubServer.Fail {
        if (amount < l(channel, "MinTradeAmount") || amount > l(channel, "MaxTradeAmount"))
            throw new StubServer.Fail(ERROR, String.format("单笔金额须在%.2f至%.2f元之间", Store.yuan(l(channel, "MinTradeAmount")), Store.yuan(l(channel, "MaxTradeAmount"))));
        if (q.db.first("settlements", c -> i(c, "UserId") == q.uid()) == null) throw new StubServer.Fail(ERROR, "请先绑定结算卡");
        return q.db.add("trades", o("UserId", q.uid(), "OrderNo", q.db.orderNo(), "TradeTime", Store.now(), "Amount", amount,
                "Fee", Math.round(amount * channel.get("Rate").getAsDouble() / 100), "PayWay", i(channel, "PayWay"),
                "ChannelId", i(channel, "Id"), "TradeType", 1, "State", state, "TransType", "消费", "TerminalType", "手机",
                "Attach", s(channel, "Name"), "SettleDays", 0, "Msg", ""));
    }

    private static JsonObject channel(StubServer.Req q) throws StubServer.Fail {
        JsonObject ch = q.db.byId("channels", q.num("ChannelId"));
        if (ch == null) throw new StubServer.Fail(ERROR, "通道不存在");
        if (!s(ch, "Reason").isEmpty()) throw new StubServer.Fail(ERROR, s(ch, "Reason"));
        return ch;
    }

    private static boolean bound(JsonObject card, int channel) {
        return card.getAsJsonArray("Channels").contains(new JsonPrimitive(channel));
    }

    private static void bind(JsonObject card, int channel, boolean on) {
        card.getAsJsonArray("Channels").remove(new JsonPrimitive(channel));
        if (on) card.getAsJsonArray("Channels").add(channel);
    }

    // ---- purchase orders and payments

    private static JsonObject orders(StubServer.Req q, java.util.function.Predicate<Integer> buyer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Store.newestFirst(q.db.where("orders", r -> buyer.test(i(r, "UserId")) && onTab(r, q.num("State"))), "AddTime")) {
            JsonObject o = order(q.db, r);
            if (Store.has(o, q.str("Content"), "OrderNo", "Title", "UserName", "UserPhone")) out.add(o);
        }
        return Store.page(out, q);
    }

    /** Whether an order shows on the order centre's tab (State -1 全部, 0 待付款, 1 待发货, 2 已发货, 4 线下, 3 售后,
     *  5 已关闭). An order is stored in the state its row reads: 0 待付款, 1 待发货, 2 待收货, 3 已完成, 5 未提货 (an
     *  offline order, Way 1, collected from the agent), 6 售后中, any other 已关闭. */
    private static boolean onTab(JsonObject r, int tab) {
        int state = i(r, "State");
        switch (tab) {
            case 2: return (state == 2 || state == 3) && i(r, "Way") != 1;
            case 3: return state == 6;
            case 4: return i(r, "Way") == 1;
            case 5: return closed(r);
            default: return tab < 0 || state == tab;
        }
    }

    static boolean closed(JsonObject order) {
        return !List.of(0, 1, 2, 3, 5, 6).contains(i(order, "State"));
    }

    private static JsonObject order(Store db, JsonObject r) {
        JsonObject o = pick(r, "Id", "OrderNo", "Title", "ImageUrl", "Desc", "Count", "PosPrice", "TotalMoney", "State", "AddTime",
                "Name", "Phone", "Address", "KdName", "KdWay", "KdNumber", "ServiceStatus");
        JsonObject u = db.byId("users", i(r, "UserId"));
        o.addProperty("UserName", u == null ? "" : s(u, "RealName").isEmpty() ? s(u, "NickName") : s(u, "RealName"));
        o.addProperty("UserPhone", u == null ? "" : s(u, "Phone"));
        return o;
    }

    private static JsonObject newOrder(StubServer.Req q, JsonObject product, int count, int price, int state) throws StubServer.Fail {
        JsonObject a = q.db.mine("addresses", q.num("AddressId"), q.uid());
        return q.db.add("orders", o("UserId", q.uid(), "Kind", 1, "OrderNo", q.db.orderNo(), "PosType", i(product, "PosType"),
                "Title", s(product, "Name"), "ImageUrl", s(product, "ImageUrl"), "Desc", s(product, "Desc"), "Count", count,
                "PosPrice", price, "TotalMoney", (long) count * price, "State", state, "AddTime", Store.now(),
                "Name", s(a, "Name"), "Phone", s(a, "Phone"), "Address", s(a, "Province") + s(a, "City") + s(a, "Area") + s(a, "Address"),
                "ServiceStatus", 0));
    }

    /** A payment of type 1 (POS order), 2 (member level), 3 (agent level) or 4 (stickers), unpaid until the notice (paid). */
    private static JsonObject pay(StubServer.Req q, String way) throws StubServer.Fail {
        if (s(q.user, "RealName").isEmpty()) throw new StubServer.Fail(NO_REAL_NAME, "请先完成实名认证");
        int type = q.num("Type");
        long money = q.lng("Money");
        JsonObject p = o("UserId", q.uid(), "Type", type, "Money", money, "PayWay", way, "State", UNPAID,
                "PayTime", Store.now(), "OrderNo", q.db.orderNo());
        if (type == 1) {
            JsonObject r = q.db.mine("orders", q.num("BuyPosOrderId"), q.uid());
            if (i(r, "State") != 0) throw new StubServer.Fail(ERROR, "订单已支付或已关闭");
            if (money != l(r, "TotalMoney")) throw new StubServer.Fail(ERROR, "支付金额有误");
            p.addProperty("BuyPosOrderId", i(r, "Id"));
            p.addProperty("OrderName", s(r, "Title"));
        } else if (type == 2 || type == 3) {
            String list = type == 2 ? "userLevels" : "agentLevels", field = type == 2 ? "Level" : "HymPlatform";
            JsonObject lv = q.db.byId(list, q.num("LevelId"));
            if (lv == null) throw new StubServer.Fail(ERROR, "等级不存在");
            if (i(lv, "Level") <= i(q.user, field)) throw new StubServer.Fail(ERROR, "只能升级到更高等级");
            if (money != l(lv, "Price")) throw new StubServer.Fail(ERROR, "支付金额有误");
            p.addProperty("Level", i(lv, "Level"));
            p.addProperty("Name", s(lv, "Name"));
            p.addProperty("Icon", s(lv, "ImageUrl"));
            p.addProperty("OrderName", (type == 2 ? "会员升级-" : "代理升级-") + s(lv, "Name"));
        } else if (type == 4) {
            if (money <= 0) throw new StubServer.Fail(ERROR, "支付金额有误");
            p.addProperty("Count", Math.max(1, money / Math.max(1, l(q.db.obj("tieZhi"), "Price"))));
            p.addProperty("PosType", q.num("PosType"));
            p.addProperty("OrderName", "智能贴纸");
        } else {
            throw new StubServer.Fail(ERROR, "支付类型有误");
        }
        return q.db.add("payments", p);
    }

    /** The platform's payment notice for the user: the latest of their unpaid payments and QR or scan trades
     *  is paid, and what a payment is for takes effect. */
    static void paid(StubServer.Req q) {
        List<JsonObject> p = q.db.where("payments", r -> i(r, "UserId") == q.uid() && UNPAID.equals(s(r, "State")));
        List<JsonObject> t = q.db.where("trades", r -> i(r, "UserId") == q.uid() && Store.b(r, "WalletPay") && PENDING.equals(s(r, "State")));
        if (p.isEmpty() && t.isEmpty()) throw new IllegalStateException("nothing unpaid");
        JsonObject r = p.isEmpty() ? null : p.get(p.size() - 1);
        if (!t.isEmpty() && (r == null || s(t.get(t.size() - 1), "TradeTime").compareTo(s(r, "PayTime")) >= 0)) {
            t.get(t.size() - 1).addProperty("State", DONE);
            return;
        }
        r.addProperty("State", "已支付");
        r.addProperty("PayTime", Store.now());
        int type = i(r, "Type");
        if (type == 1) q.db.byId("orders", i(r, "BuyPosOrderId")).addProperty("State", 1);
        String field = type == 2 ? "Level" : "HymPlatform";
        if (type == 2 || type == 3) q.user.addProperty(field, Math.max(i(q.user, field), i(r, "Level")));
        for (int k = 0; type == 4 && k < i(r, "Count"); k++) AgentApi.newSticker(q, i(r, "PosType"));
    }

    private static JsonArray levelOrders(StubServer.Req q, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.newestFirst(q.db.where("payments", p -> i(p, "UserId") == q.uid() && i(p, "Type") == type), "PayTime")) {
            JsonObject o = pick(p, "Icon", "Name", "OrderName", "PayTime", "PayWay", "State");
            o.addProperty("PayAmount", l(p, "Money"));
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> filter(List<JsonObject> l, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (f.test(o)) out.add(o);
        return out;
    }
}
