// The API servers' stand-in (see ApiServer): the payment service's pay calls (pay requests are handed out, nothing is
// paid), the pay-after and online-pay states, an order's bill and prices, the coupons an order may use and the member card.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Pay: prePay, disparityPay, thirdPay and payinfoV3 hand out the WeChat pay request of the account's unpaid order (see
 * PayMethods.payInfo), each in the form its caller reads; confirmPay keeps the sender's price confirmation on the
 * order ("priceConfirmed", "couponid") and answers that nothing was paid (payResult false); businessViewInfoSign and
 * wechatPayOpenSign hand out the pay-score page and opening sign of the merchant in the "profile" record
 * {wechatPartnerId, wechatServiceId}, queryAlipaysign the Alipay sign of {alipayAppId}. No call here pays; the order
 * stays unpaid (see ApiServer.markPaid).
 * Pay states: the account's "payUserStates" record {owner, wechatOpen, aliPayOpen} (none = neither opened), and the
 * platform's WeChat pay-after switch, the profile's wechatPayAfter ("Y" on, else off); an unfinished pay-after is an
 * unpaid, priced order of the account with payway KDAPP_PAYAFTER that is not cancelled (status 507).
 * Prices: billInfo answers the order's bill from its "priceDetail" (see MarketMethods, with the kilograms firstweight
 * and overweight); pfprice4Batch prices each receiver of a batch with the first company of the comlist whose tariff
 * serves it (see DispatchMethods).
 * Coupons: intCoupon lists the account's usable coupons, queryCoupon4OrderV2 those the order's price reaches (see
 * MarketMethods.usableCoupons), queryCardInfoList the coupons of a card type that belong to no one (the new-user offer).
 * Member card: the cards on sale "memberCards" {id, cardType, title, price, notice, description, leastCost, tips},
 * the privileges "memberPrivileges" {kuaidiComName, commInProvince, commOutProvince, vipInProvince, vipOutProvince},
 * the account's membership "members" {owner, id, level, totalPrice, expireTime, useable (default true), invitedBy (the
 * inviter's member id)}; buying a card keeps an unpaid purchase in "memberCardOrders" {owner, cardid, price, paystatus,
 * prepayid}; cancel marks the purchase of orderPayId (see PayMethods "vipOrders") refunded and the membership unusable.
 * Every call but pfprice4Batch and queryCardInfoList is refused (403) without a sign-in.
 */
final class PayCouponMethods {

    private PayCouponMethods() {
    }

    static void register(ApiServer server) {
        server.method("prePay", (call, store) -> flatPayRequest(PayMethods.payInfo(call, store)));
        server.method("disparityPay", (call, store) -> flatPayRequest(PayMethods.payInfo(call, store)));
        server.method("payinfoV3", PayCouponMethods::payInfoV3);
        server.method("thirdPay", PayCouponMethods::thirdPay);
        server.method("confirmPay", PayCouponMethods::confirmPay);
        server.method("businessViewInfoSign", PayCouponMethods::payScoreSign);
        server.method("wechatPayOpenSign", PayCouponMethods::payScoreSign);
        server.method("queryAlipaysign", PayCouponMethods::alipaySign);
        server.method("wechatpayUserState", PayCouponMethods::wechatPayState);
        server.method("wechatAndAliPayUserState", PayCouponMethods::onlinePayState);
        server.method("checkHaveWepayNotFinish", PayCouponMethods::unfinishedPay);
        server.method("billInfo", PayCouponMethods::billInfo);
        server.method("pfprice4Batch", PayCouponMethods::batchPrices);
        server.method("intCoupon", PayCouponMethods::usableCoupons);
        server.method("queryCoupon4OrderV2", MarketMethods::couponsForOrder);
        server.method("queryCardInfoList", PayCouponMethods::cardTypeCoupons);
        server.method("vipActivityInfo", PayCouponMethods::memberInfo);
        server.method("vipbuypayinfo", PayCouponMethods::buyMemberCard);
        server.method("vipinviteparam", PayCouponMethods::inviteParam);
        server.method("cancel", PayCouponMethods::cancelMember);
    }

    // ---- pay ---------------------------------------------------------------------------------------

    /** PayInfoBean: the pay request's fields beside status and message. */
    private static JsonObject flatPayRequest(JsonObject reply) {
        JsonElement req = reply.remove("appwxpayreq");
        if (req != null) {
            req.getAsJsonObject().entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        }
        return reply;
    }

    /** BaseDataResult<OrderPayInfoBean>: the pay request as data.appwxpayreq. */
    private static JsonObject payInfoV3(Call call, Store store) {
        JsonObject reply = PayMethods.payInfo(call, store);
        if (!reply.has("appwxpayreq")) {
            return reply;
        }
        JsonObject data = new JsonObject();
        data.add("appwxpayreq", reply.get("appwxpayreq"));
        return Call.ok(data);
    }

    /** ThirdPayResp / PayRequestData / CitySentPayBean: the pay request as the JSON text wxpayreq and as data. */
    private static JsonObject thirdPay(Call call, Store store) {
        JsonObject reply = PayMethods.payInfo(call, store);
        JsonElement req = reply.remove("appwxpayreq");
        if (req == null) {
            return reply;
        }
        JsonObject wx = req.getAsJsonObject();
        wx.addProperty("packageValue", "prepay_id=" + Call.text(wx, "prepayid"));
        wx.addProperty("prepayId", Call.text(wx, "prepayid"));
        reply.addProperty("wxpayreq", wx.toString());
        reply.add("data", wx);
        return reply;
    }

    /** ConfirmPayBean: the price is confirmed on the unpaid order; nothing is paid (payResult false). */
    private static JsonObject confirmPay(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = PayMethods.order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        if ("PAYED".equals(Call.text(order, "paystatus"))) {
            return Call.status("400", "订单已支付");
        }
        order.addProperty("priceConfirmed", true);
        if (call.num("couponid", 0) > 0) {
            order.addProperty("couponid", call.str("couponid"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("payResult", false);
        return Call.ok(data);
    }

    /**
     * WechatCorePaySign (the pay-score page of the order whose orderpayid is orderid) or WechatPaySign (opening pay-score):
     * the merchant of the "profile" record and a sign; nothing is opened or paid by it.
     */
    private static JsonObject payScoreSign(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject data = new JsonObject();
        if ("businessViewInfoSign".equals(call.method())) {
            JsonObject order = null;
            for (JsonObject o : store.owned("orders", call.user)) {
                order = !call.str("orderid").isEmpty() && call.str("orderid").equals(Call.text(o, "orderpayid")) ? o : order;
            }
            if (order == null) {
                return Call.status("404", "订单不存在");
            }
            data.addProperty("out_order_no", call.str("orderid"));
        } else {
            data.addProperty("out_request_no", "OPEN" + store.nextId());
        }
        JsonObject req = PayMethods.wxPayReq(store, "");
        data.addProperty("mch_id", Call.text(store.single("profile"), "wechatPartnerId"));
        data.addProperty("service_id", Call.text(store.single("profile"), "wechatServiceId"));
        data.addProperty("timestamp", Call.text(req, "timeStamp"));
        data.addProperty("nonce_str", Call.text(req, "nonceStr"));
        data.addProperty("sign_type", "HMAC-SHA256");
        data.addProperty("sign", Call.text(req, "sign"));
        return Call.ok(data);
    }

    /** BaseDataResult<String>: the Alipay contract sign of the profile's alipayAppId for the account. */
    private static JsonObject alipaySign(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        String params = "app_id=" + Call.text(store.single("profile"), "alipayAppId") + "&external_agreement_no="
                + Call.text(call.user, "userid") + "_" + store.nextId();
        return Call.ok(new JsonPrimitive(params + "&sign=" + Integer.toHexString(params.hashCode())));
    }

    private static JsonObject payState(Call call, Store store) {
        List<JsonObject> states = store.owned("payUserStates", call.user);
        return states.isEmpty() ? new JsonObject() : states.get(0);
    }

    /** WechatPayStatus: data, whether the account opened WeChat pay-after; wehcatpaystatus2, the platform's switch. */
    private static JsonObject wechatPayState(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("data", "true".equals(Call.text(payState(call, store), "wechatOpen")));
        fields.addProperty("wehcatpaystatus2", "Y".equals(Call.text(store.single("profile"), "wechatPayAfter")) ? "Y" : "D");
        return Call.flat(fields);
    }

    /** OnlinePayStatusBean: whether the account opened Alipay contract pay and WeChat pay-score. */
    private static JsonObject onlinePayState(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject ali = new JsonObject();
        ali.addProperty("aliPayOpen", "true".equals(Call.text(payState(call, store), "aliPayOpen")));
        JsonObject wechat = new JsonObject();
        wechat.addProperty("wechatOpen", "true".equals(Call.text(payState(call, store), "wechatOpen")));
        JsonObject data = new JsonObject();
        data.add("aliPayUserState", ali);
        data.add("wechatPayUserState", wechat);
        return Call.ok(data);
    }

    /** 507 with the order while the account has a priced pay-after order left unpaid, else 200. */
    private static JsonObject unfinishedPay(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject o : store.owned("orders", call.user)) {
            if ("KDAPP_PAYAFTER".equals(Call.text(o, "payway")) && !"PAYED".equals(Call.text(o, "paystatus"))
                    && DispatchMethods.real(o, "price") > 0 && !TabMethods.isCancelled(o)) {
                return Call.status("507", "您有一笔订单（" + Call.text(o, "expid") + "）未完成支付，请先完成支付");
            }
        }
        return Call.ok(null);
    }

    // ---- bills and prices ---------------------------------------------------------------------------

    /** The account's order the call names by expid (or id), else by sign; null when it has none. */
    private static JsonObject order(Call call, Store store) {
        if (call.str("expid").isEmpty()) {
            call.params.addProperty("expid", call.str("id"));
        }
        return PayMethods.order(call, store);
    }

    /** OfficeOrderBillBean: the order's bill from its priceDetail; without one no detail (the app shows its estimate). */
    private static JsonObject billInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject order = order(call, store);
        if (order == null) {
            return Call.status("404", "订单不存在");
        }
        JsonObject bill = new JsonObject();
        if (order.has("priceDetail") && order.get("priceDetail").isJsonObject()) {
            JsonObject fees = order.getAsJsonObject("priceDetail");
            String[][] parts = {{"firstprice", "首重费用", "firstPrice"}, {"overprice", "续重费用", "overPrice"},
                    {"valinspay", "保价费", "valinspayPrice"}, {"baggingfee", "包装费", "packagingFee"}, {"otherfee", "其它费用", "otherprice"}};
            JsonObject detail = new JsonObject();
            JsonArray base = new JsonArray();
            for (String[] part : parts) {
                detail.addProperty(part[2], Call.text(fees, part[0]));
                if (DispatchMethods.real(fees, part[0]) > 0) {
                    JsonObject line = new JsonObject();
                    line.addProperty("desc", part[1]);
                    line.addProperty("value", Call.text(fees, part[0]));
                    base.add(line);
                }
            }
            double over = DispatchMethods.real(fees, "overweight");
            detail.addProperty("firstWeight", Call.text(fees, "firstweight"));
            detail.addProperty("overWeight", Call.text(fees, "overweight"));
            detail.addProperty("overUnitPrice", over > 0 ? Math.round(DispatchMethods.real(fees, "overprice") / over * 100) / 100.0 : 0);
            detail.addProperty("totalprice", Call.text(order, "price"));
            detail.addProperty("costprice", Call.text(order, "price"));
            detail.addProperty("disCountsAmounts", "0");
            bill.add("detail", detail);
            bill.add("baseFeeList", base);
        }
        return Call.ok(bill);
    }

    /** DispatchFeedBean4Batch list: each receiver of recList priced by the first comlist company whose tariff serves it. */
    private static JsonObject batchPrices(Call call, Store store) {
        JsonArray receivers = new JsonArray();
        JsonArray comlist = new JsonArray();
        try {
            receivers = JsonParser.parseString(call.str("recList")).getAsJsonArray();
            comlist = JsonParser.parseString(call.str("comlist")).getAsJsonArray();
        } catch (RuntimeException ignored) {
            // no receivers or companies sent
        }
        String[] sendXzq = call.str("sentxzq").split("[#,]");
        JsonArray data = new JsonArray();
        for (JsonElement e : receivers) {
            JsonObject r = e.getAsJsonObject();
            JsonObject t = null;
            for (JsonElement c : comlist) {
                for (JsonObject tariff : store.list("tariffs")) {
                    if (t == null && c.isJsonObject() && Call.text(c.getAsJsonObject(), "com").equals(Call.text(tariff, "com"))
                            && DispatchMethods.serves(tariff, call.str("sentxzq"), Call.text(r, "recxzq"))) {
                        t = tariff;
                    }
                }
            }
            String[] recXzq = Call.text(r, "recxzq").split("[#,]");
            JsonObject row = new JsonObject();
            row.addProperty("sendCity", sendXzq.length > 1 ? sendXzq[1] : sendXzq[0]);
            row.addProperty("recCity", recXzq.length > 1 ? recXzq[1] : recXzq[0]);
            row.addProperty("sentxzq", call.str("sentxzq"));
            row.addProperty("sentAddr", call.str("sentAddr"));
            for (String key : new String[]{"recxzq", "recAddr", "raddrid", "weight", "cargo"}) {
                row.addProperty(key, Call.text(r, key));
            }
            if (t != null) {
                double total = DispatchMethods.price(t, Call.text(r, "weight"));
                long over = DispatchMethods.chargedKg(Call.text(r, "weight")) - 1;
                row.addProperty("firstWeightPrice", DispatchMethods.real(t, "first"));
                row.addProperty("overWeight", over);
                row.addProperty("overTotalPrice", DispatchMethods.real(t, "over") * over);
                row.addProperty("totalPrice", total);
                row.addProperty("costTotalPrice", total);
            }
            data.add(row);
        }
        return Call.ok(data);
    }

    // ---- coupons -------------------------------------------------------------------------------------

    /** BillingDetailBean list: the account's unused coupons (the app picks those its price reaches). */
    private static JsonObject usableCoupons(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : store.owned("coupons", call.user)) {
            if (PayMethods.couponState(c) == 0) {
                JsonObject coupon = c.deepCopy();
                coupon.remove("owner");
                out.add(coupon);
            }
        }
        return Call.ok(out);
    }

    /** The coupons of the card type sent that belong to no one (the offer to new users). */
    private static JsonObject cardTypeCoupons(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.list("coupons")) {
            if (!c.has("owner") && !c.has("userid") && !call.str("cardtype").isEmpty()
                    && call.str("cardtype").equals(Call.text(c, "cardtype"))) {
                out.add(c.deepCopy());
            }
        }
        return Call.ok(out);
    }

    // ---- member card ---------------------------------------------------------------------------------

    /** The account's membership, or null. */
    private static JsonObject member(Call call, Store store) {
        List<JsonObject> members = store.owned("members", call.user);
        return members.isEmpty() ? null : members.get(members.size() - 1);
    }

    /** MemberInfoBean: the account's membership (vipInfo), the cards on sale (of cardIds, when sent), privileges, invitees. */
    private static JsonObject memberInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<String> ids = java.util.Arrays.asList(call.str("cardIds").split(","));
        JsonArray cards = new JsonArray();
        for (JsonObject card : store.list("memberCards")) {
            if (call.str("cardIds").isEmpty() || ids.contains(Call.text(card, "id"))) {
                cards.add(card.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("cardInfoList", cards);
        data.add("privilegeList", Call.array(store.list("memberPrivileges")));
        JsonObject member = member(call, store);
        if (member != null) {
            JsonObject vip = member.deepCopy();
            vip.remove("owner");
            vip.remove("invitedBy");
            vip.addProperty("useable", !"false".equals(Call.text(member, "useable")));
            data.add("vipInfo", vip);
            JsonArray invites = new JsonArray();
            for (JsonObject m : store.list("members")) {
                JsonObject user = store.userByPhone(Call.text(m, "owner"));
                if (user != null && Call.text(member, "id").equals(Call.text(m, "invitedBy"))) {
                    JsonObject invite = new JsonObject();
                    invite.addProperty("nickName", Call.text(user, "nickname"));
                    invite.addProperty("avatarUrl", Call.text(user, "avatar"));
                    invite.addProperty("userId", Call.text(user, "userid"));
                    invites.add(invite);
                }
            }
            data.add("inviteList", invites);
        }
        return Call.ok(data);
    }

    /** BaseDataResult<OrderPayInfoBean>: an unpaid purchase of the member card of cardid and its WeChat pay request. */
    private static JsonObject buyMemberCard(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject card : store.list("memberCards")) {
            if (!call.str("cardid").isEmpty() && call.str("cardid").equals(Call.text(card, "id"))) {
                String prepayid = "wx" + store.nextId();
                JsonObject purchase = new JsonObject();
                purchase.addProperty("owner", Call.text(call.user, "telephone"));
                purchase.addProperty("cardid", Call.text(card, "id"));
                purchase.addProperty("price", Call.number(card, "price", 0));
                purchase.addProperty("paystatus", "WAITPAY");
                purchase.addProperty("prepayid", prepayid);
                store.add("memberCardOrders", purchase);
                JsonObject data = new JsonObject();
                data.add("appwxpayreq", PayMethods.wxPayReq(store, prepayid));
                return Call.ok(data);
            }
        }
        return Call.status("404", "会员卡不存在");
    }

    /** InviteMemberParamBean: the account's membership (vip_id) signed for an invite from the account (invite_id). */
    private static JsonObject inviteParam(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonObject member = member(call, store);
        if (member == null || !Call.text(member, "id").equals(call.str("vip_id"))) {
            return Call.status("404", "会员不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("vip_id", Call.text(member, "id"));
        data.addProperty("invite_id", Call.text(call.user, "userid"));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", Integer.toHexString((Call.text(member, "id") + Call.text(call.user, "userid")
                + data.get("timestamp").getAsString()).hashCode()));
        return Call.ok(data);
    }

    /** Cancels the membership: the account's purchase of orderPayId (still UNREFUND) is refunded, the membership unusable. */
    private static JsonObject cancelMember(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject o : store.owned("vipOrders", call.user)) {
            if (!call.str("orderPayId").isEmpty() && call.str("orderPayId").equals(Call.text(o, "orderPayId"))) {
                if (!"UNREFUND".equals(Call.text(o, "refundType"))) {
                    return Call.status("400", "该会员权益不能取消");
                }
                o.addProperty("refundType", "REFUNDED");
                JsonObject member = member(call, store);
                if (member != null) {
                    member.addProperty("useable", false);
                }
                return Call.ok(null);
            }
        }
        return Call.status("404", "订单不存在");
    }
}
