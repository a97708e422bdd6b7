// The API servers' stand-in (see ApiServer): the points mall's goods list, the account's exchanges, its missions'
// points to claim, and the notices of the mall and of points about to expire.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Goods: "mallGoods" (see MallMethods), each with its status for the account. Exchanges: the account's "mallExchanges"
 * (see MallMethods) with their goods, newest first. Missions: "missions" {id, name, points, status (2 done, its points
 * to claim), ...}; getPoints claims a mission of status 2 once a day: adds its points (a "points" record, addorcut 1)
 * and keeps the claim in "missionClaims" {owner, missionId, date}, after which the account reads that mission with
 * status 0 (claimed) until the day ends. The mine tab's points bar: the points the account may claim, and the "mall"
 * record's barNotice; the mall's notice: the "mall" record's notice {content, url}; the expiry notice: the account's
 * gained points whose "expireTime" (ms) falls within 30 days. All are refused (403) without a sign-in.
 */
final class PointsMethods {

    private static final long DAY_MS = 24L * 3600 * 1000;

    private PointsMethods() {
    }

    static void register(ApiServer server) {
        server.path("/pservice/pointsx/queryPointsGoodsList", PointsMethods::goodsList);
        server.path("/pservice/pointsx/findUserGoodsOrderList", PointsMethods::exchanges);
        server.path("/pservice/pointsx/findUserGoodsOrderInfo", PointsMethods::exchange);
        server.path("/pservice/pointsx/getPoints", PointsMethods::claim);
        server.path("/pservice/pointsx/getDynamicNotices", PointsMethods::pointBar);
        server.path("/pservice/pointsx/getPointsNoticeBar", PointsMethods::mallNotice);
        server.path("/pservice/pointsx/getOverdueNotice", PointsMethods::overdueNotice);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The missions as the account reads them: those it claimed today with status 0. */
    static JsonArray missions(JsonObject user, Store store) {
        JsonArray out = Call.array(store.visible("missions", user));
        for (JsonElement m : out) {
            if (claimed(m.getAsJsonObject(), user, store)) {
                m.getAsJsonObject().addProperty("status", 0);
            }
        }
        return out;
    }

    private static boolean claimed(JsonObject mission, JsonObject user, Store store) {
        for (JsonObject c : store.owned("missionClaims", user)) {
            if (Call.text(mission, "id").equals(Call.text(c, "missionId")) && today().equals(Call.text(c, "date"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject goodsList(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : store.visible("mallGoods", call.user)) {
            JsonObject goods = g.deepCopy();
            goods.remove("owner");
            goods.addProperty("status", MallMethods.state(g, call.user, store));
            data.add(goods);
        }
        JsonObject fields = new JsonObject();
        fields.add("data", data);
        return Call.flat(fields);
    }

    private static JsonObject goods(Store store, JsonObject user, String itemId) {
        for (JsonObject g : store.visible("mallGoods", user)) {
            if (itemId.equals(Call.text(g, "itemId"))) {
                return g;
            }
        }
        return new JsonObject();
    }

    private static JsonObject exchanges(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> all = store.owned("mallExchanges", call.user);
        all.sort(Comparator.comparingLong((JsonObject e) -> Call.number(e, "createTime", 0)).reversed());
        int from = (int) Math.min(all.size(), Math.max(0, call.num("offset", 0)));
        int to = (int) Math.min(all.size(), from + Math.max(0, call.num("limit", all.size())));
        JsonArray out = new JsonArray();
        for (JsonObject e : all.subList(from, to)) {
            JsonObject goods = goods(store, call.user, Call.text(e, "itemId"));
            JsonObject order = new JsonObject();
            order.addProperty("id", Call.text(e, "recordId"));
            order.addProperty("title", Call.text(goods, "title"));
            order.addProperty("smallimg", Call.text(goods, "small_image"));
            order.addProperty("credits", Call.text(goods, "credits"));
            order.addProperty("type", Call.number(goods, "goodsType", 1));
            order.addProperty("createTime", Call.number(e, "createTime", 0));
            out.add(order);
        }
        return Call.ok(out);
    }

    private static JsonObject exchange(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject e : store.owned("mallExchanges", call.user)) {
            if (!call.str("goodsOrderid").isEmpty() && call.str("goodsOrderid").equals(Call.text(e, "recordId"))) {
                JsonObject goods = goods(store, call.user, Call.text(e, "itemId"));
                JsonObject data = new JsonObject();
                data.addProperty("createTime", Call.number(e, "createTime", 0));
                data.addProperty("goodstitle", Call.text(goods, "title"));
                data.addProperty("description", Call.text(goods, "description"));
                data.addProperty("smallimg", Call.text(goods, "small_image"));
                data.addProperty("credits", Call.text(goods, "credits"));
                data.addProperty("redeemCode", Call.text(e, "cdkey"));
                data.addProperty("useIntroduce", Call.text(goods, "useIntroduce"));
                data.addProperty("goodsType", Call.number(goods, "goodsType", 1));
                JsonObject fields = new JsonObject();
                fields.addProperty("success", true);
                fields.add("data", data);
                return Call.flat(fields);
            }
        }
        return Call.status("404", "兑换记录不存在");
    }

    private static JsonObject claim(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        for (JsonObject m : store.visible("missions", call.user)) {
            if (!call.str("missionId").equals(Call.text(m, "id"))) {
                continue;
            }
            if (Call.number(m, "status", 1) != 2 || claimed(m, call.user, store)) {
                return Call.status("400", "任务未完成或已领取");
            }
            String owner = Call.text(call.user, "telephone");
            JsonObject gain = new JsonObject();
            gain.addProperty("owner", owner);
            gain.addProperty("credits", Call.number(m, "points", 0));
            gain.addProperty("addorcut", 1);
            gain.addProperty("description", Call.text(m, "name"));
            gain.addProperty("createTime", System.currentTimeMillis());
            store.add("points", gain);
            JsonObject claim = new JsonObject();
            claim.addProperty("owner", owner);
            claim.addProperty("missionId", Call.text(m, "id"));
            claim.addProperty("date", today());
            store.add("missionClaims", claim);
            return Call.ok(null);
        }
        return Call.status("404", "任务不存在");
    }

    private static JsonObject pointBar(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long toClaim = 0;
        for (JsonElement m : missions(call.user, store)) {
            if (Call.number(m.getAsJsonObject(), "status", 1) == 2) {
                toClaim += Call.number(m.getAsJsonObject(), "points", 0);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pointBarLeftNotice", toClaim > 0 ? toClaim + "积分待领取" : "");
        data.addProperty("pointBarRightNotice", Call.text(store.single("mall"), "barNotice"));
        return Call.ok(data);
    }

    private static JsonObject mallNotice(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonElement notice = store.single("mall").get("notice");
        return Call.ok(notice == null || !notice.isJsonObject() ? null : notice.deepCopy());
    }

    private static JsonObject overdueNotice(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        long now = System.currentTimeMillis();
        long credits = 0;
        long first = Long.MAX_VALUE;
        for (JsonObject p : store.owned("points", call.user)) {
            long expires = Call.number(p, "expireTime", 0);
            if (Call.number(p, "addorcut", 1) != 2 && expires > now && expires <= now + 30 * DAY_MS) {
                credits += Call.number(p, "credits", 0);
                first = Math.min(first, expires);
            }
        }
        JsonObject data = new JsonObject();
        if (credits > 0) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(first));
            data.addProperty("notice", credits + "积分将于" + date + "起陆续过期");
        }
        return Call.ok(data);
    }
}
