// Backend stand-in for car98's server (a test/start stand-in, not the real server).
package com.welvozo.car98.server;

import static com.welvozo.car98.server.State.list;
import static com.welvozo.car98.server.State.number;
import static com.welvozo.car98.server.State.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.welvozo.car98.server.BackendServer.ok;

/**
 * Coins, withdrawals, bank cards, points and coupons.
 *
 * <p>usergoldchange/index (coin history, type "" for all, paged), userwithdraw/do_withdraw (type 1
 * WeChat, 2 Alipay, 3 bank card; money in fen; checks the pay password, the balance and the channel,
 * takes the coins), bankcardinfo/bankcard_list, bankcardinfo/add_card (checks the SMS code of the
 * card's phone; a bank_card_id of the user's edits that card), userscorechange/index (points history,
 * paged), couponrule/get_list (the seed's coupon_rules), couponrule/exchange_coupon (spends the
 * rule's points, gives its coupon), coupon/get_list (by status: not_used, used, or overdue when an
 * unused coupon's end time has passed; paged). Histories and lists come newest first.
 */
public class MoneyModule implements Module {

    private State state;

    @Override
    public void register(BackendServer server, State state) {
        this.state = state;
        server.route("usergoldchange/index", this::coinHistory);
        server.route("userwithdraw/do_withdraw", this::withdraw);
        server.route("bankcardinfo/bankcard_list", this::bankCards);
        server.route("bankcardinfo/add_card", this::addCard);
        server.route("userscorechange/index", this::scoreHistory);
        server.route("couponrule/get_list", this::couponRules);
        server.route("couponrule/exchange_coupon", this::exchangeCoupon);
        server.route("coupon/get_list", this::coupons);
    }

    private Object coinHistory(Request req) {
        State.User user = state.requireUser(req);
        String type = req.param("type");
        synchronized (state) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : user.goldChanges) {
                if (type.isEmpty() || type.equals(record.get("type").getAsString())) {
                    records.add(record);
                }
            }
            Collections.reverse(records);
            return ok(list(page(records, req)));
        }
    }

    private Object withdraw(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            if (user.payPassword == null || user.payPassword.isEmpty()) {
                throw new ApiError(400, "请先设置支付密码");
            }
            if (!user.payPassword.equals(req.param("password_pay"))) {
                throw new ApiError(400, "支付密码错误");
            }
            long money = number(req.param("money"));
            if (money <= 0) {
                throw new ApiError(400, "请输入正确的提现金额");
            }
            if (money > user.coins) {
                throw new ApiError(400, "金币余额不足");
            }
            String desc;
            switch (req.param("type")) {
                case "1":
                    if (isEmpty(user.wxOpenid)) {
                        throw new ApiError(400, "请先绑定微信");
                    }
                    desc = "提现到微信";
                    break;
                case "2":
                    if (isEmpty(user.alipayAccount)) {
                        throw new ApiError(400, "请先设置支付宝账号");
                    }
                    desc = "提现到支付宝";
                    break;
                case "3":
                    if (user.bankCards.isEmpty()) {
                        throw new ApiError(400, "请先绑定银行卡");
                    }
                    desc = "提现到银行卡";
                    break;
                default:
                    throw new ApiError(400, "提现方式错误");
            }
            return ok("提现申请已提交", state.changeCoins(user, -money, "2", desc));
        }
    }

    private Object bankCards(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            return ok(list(user.bankCards));
        }
    }

    private Object addCard(Request req) {
        State.User user = state.requireUser(req);
        String[] keys = {"bank_user_name", "bank_name", "bank_card_num", "id_card_num", "phone", "yzm"};
        for (String key : keys) {
            if (req.param(key).trim().isEmpty()) {
                throw new ApiError(400, "信息不完整");
            }
        }
        synchronized (state) {
            if (!state.useCode(req.param("phone"), req.param("yzm"))) {
                throw new ApiError(400, "验证码错误");
            }
            JsonObject card = null;
            String cardId = req.param("bank_card_id");
            if (!cardId.isEmpty()) {
                for (JsonObject own : user.bankCards) {
                    if (cardId.equals(own.get("bank_card_id").getAsString())) {
                        card = own;
                    }
                }
                if (card == null) {
                    throw new ApiError(400, "银行卡不存在");
                }
            } else {
                long now = System.currentTimeMillis() / 1000;
                card = new JsonObject();
                card.addProperty("bank_card_id", state.nextId("bank_card"));
                card.addProperty("bank_type", "储蓄卡");
                card.addProperty("create_time", now);
                card.addProperty("create_time_f", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now * 1000)));
                card.addProperty("user_id", Integer.parseInt(user.id));
                user.bankCards.add(card);
            }
            for (String key : keys) {
                if (!key.equals("yzm")) {
                    card.addProperty(key, req.param(key).trim());
                }
            }
            return ok("添加成功", card);
        }
    }

    private Object scoreHistory(Request req) {
        State.User user = state.requireUser(req);
        synchronized (state) {
            List<JsonObject> records = new ArrayList<>(user.scoreChanges);
            Collections.reverse(records);
            return ok(list(page(records, req)));
        }
    }

    private Object couponRules(Request req) {
        state.requireUser(req);
        List<JsonObject> rules = new ArrayList<>();
        for (JsonElement rule : rules()) {
            rules.add(rule.getAsJsonObject());
        }
        return ok(list(page(rules, req)));
    }

    private Object exchangeCoupon(Request req) {
        State.User user = state.requireUser(req);
        JsonObject rule = null;
        for (JsonElement each : rules()) {
            if (req.param("coupon_rule_id").equals(each.getAsJsonObject().get("coupon_rule_id").getAsString())) {
                rule = each.getAsJsonObject();
            }
        }
        if (rule == null) {
            throw new ApiError(400, "兑换券不存在");
        }
        long score = rule.get("score").getAsLong();
        synchronized (state) {
            if (user.points < score) {
                throw new ApiError(400, "积分不足");
            }
            state.changeScore(user, -score, "兑换" + rule.get("name").getAsString());
            JsonObject template = new JsonObject();
            for (String key : new String[]{"name", "discount", "discount_f", "valid_days"}) {
                template.add(key, rule.get(key));
            }
            return ok("兑换成功", state.addCoupon(user, template));
        }
    }

    private Object coupons(Request req) {
        State.User user = state.requireUser(req);
        String status = req.param("status");
        long now = System.currentTimeMillis() / 1000;
        synchronized (state) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject coupon : user.coupons) {
                String current = coupon.get("status").getAsString();
                if (!"used".equals(current) && coupon.get("end_time").getAsLong() < now) {
                    current = "overdue";
                }
                if (current.equals(status)) {
                    JsonObject shown = coupon.deepCopy();
                    shown.addProperty("status", current);
                    found.add(shown);
                }
            }
            Collections.reverse(found);
            return ok(list(page(found, req)));
        }
    }

    private JsonArray rules() {
        JsonArray rules = state.seed().getAsJsonArray("coupon_rules");
        return rules == null ? new JsonArray() : rules;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
