// The API servers' stand-in (see ApiServer): paying several orders of the signed-in account at once — the price
// detail of the orders chosen, the pay request; receivers pasted for a batch; placing one order for each of several
// receivers at once — the companies that serve them all, and the orders themselves.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch price detail {expids "a,b,..."} (the app sends it without a method name; AddressMethods hands calls without
 * one that carry expids here): BatchPriceBean {expCount, totalPrice, data: [{expid, price, firstFreight, overPrice,
 * valinsPrice, baggingPrice, otherPrice, sendCity, recCity, cargo, weight}]} of the account's orders among them; the
 * fee parts are the order's "priceDetail" {firstprice, overprice, valinspay, baggingfee, otherfee}. Refused (403)
 * without a sign-in. Nothing here pays.
 * <p>
 * availableCom4BrandBatch {sendxzq, recList "[{recxzq, weight, ...}]"}: AllCompanyBean list of the companies whose
 * tariff (see DispatchMethods) serves the sender's region to every receiver's, priced as the sum of the receivers'
 * parcels. submitOrderBatch4Kdest {send*, comlist, recList, doortime, payment, ...}: one order per receiver with the
 * first company of the comlist whose tariff serves it (as DispatchMethods.submit keeps one, with the receiver's goods and the batch's
 * "batchNo"); answers {batchNo, successCount, failcount, data: [{expId, sendCity, recCity, sendName, recName,
 * success "Y"/"N", failMsg}]}. Refused (403) without a sign-in, (400) without a complete sender or any receiver.
 */
final class BatchMethods {

    private BatchMethods() {
    }

    static void register(ApiServer server) {
        server.method("priceinfo4Batch", BatchMethods::priceInfo);
        server.method("availableCom4BrandBatch", BatchMethods::companies);
        server.method("submitOrderBatch4Kdest", BatchMethods::submit);
        server.method("batchPay", BatchMethods::pay);
        server.method("infosplit4Batch", BatchMethods::splitReceivers);
    }

    /** RecognizeBean: each line of the pasted content split as one receiver (see AddressMethods.split). */
    private static JsonObject splitReceivers(Call call, Store store) {
        JsonArray data = new JsonArray();
        for (String line : call.str("content").split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                data.add(AddressMethods.split(line.trim(), store));
            }
        }
        if (data.size() == 0) {
            return Call.status("400", "content is empty");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("count", data.size());
        fields.addProperty("total", data.size());
        fields.add("data", data);
        return Call.flat(fields);
    }

    /**
     * BatchPayBean: one WeChat pay request (PayMethods.wxPayReq) for the account's unpaid orders among the expids, kept as
     * each one's prepayid, with their count and total; refused (400) when none is unpaid. Nothing here pays.
     */
    private static JsonObject pay(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> unpaid = new ArrayList<>();
        double total = 0;
        for (String expid : call.str("expids").split(",")) {
            for (JsonObject o : store.owned("orders", call.user)) {
                if (!expid.trim().isEmpty() && expid.trim().equals(Call.text(o, "expid"))
                        && !"PAYED".equals(Call.text(o, "paystatus")) && !unpaid.contains(o)) {
                    unpaid.add(o);
                    total += DispatchMethods.real(o, "price");
                }
            }
        }
        if (unpaid.isEmpty()) {
            return Call.status("400", "没有待支付的订单");
        }
        String prepayid = "wx" + store.nextId();
        for (JsonObject o : unpaid) {
            o.addProperty("prepayid", prepayid);
            o.addProperty("payway", call.str("payway"));
        }
        JsonObject fields = PayMethods.wxPayReq(store, prepayid);
        fields.addProperty("count", unpaid.size());
        fields.addProperty("total", Math.round(total * 100) / 100.0);
        fields.addProperty("payStatus", "WAITPAY");
        return Call.flat(fields);
    }

    private static List<JsonObject> receivers(Call call) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(call.str("recList")).getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        } catch (RuntimeException ignored) {
            // no receiver list
        }
        return out;
    }

    /** The tariffs (one per company, in load order) that serve the sender's region to every receiver's. */
    private static List<JsonObject> tariffs(Call call, Store store, List<JsonObject> receivers) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : store.list("tariffs")) {
            boolean all = !receivers.isEmpty() && !seen.contains(Call.text(t, "com"));
            for (JsonObject r : receivers) {
                all &= DispatchMethods.serves(t, call.str("sendxzq"), Call.text(r, "recxzq"));
            }
            if (all) {
                seen.add(Call.text(t, "com"));
                out.add(t);
            }
        }
        return out;
    }

    private static JsonObject companies(Call call, Store store) {
        List<JsonObject> receivers = receivers(call);
        JsonArray out = new JsonArray();
        for (JsonObject t : tariffs(call, store, receivers)) {
            double total = 0;
            for (JsonObject r : receivers) {
                total += DispatchMethods.price(t, Call.text(r, "weight"));
            }
            JsonObject c = new JsonObject();
            c.addProperty("com", Call.text(t, "com"));
            c.addProperty("kuaidiCom", Call.text(t, "com"));
            c.addProperty("name", Call.text(t, "name"));
            c.addProperty("sign", DispatchMethods.sign(t));
            c.addProperty("useable", "Y");
            c.addProperty("status", 1);
            c.addProperty("kdbest", "Y".equals(Call.text(t, "kdbest")) ? "Y" : "N");
            c.addProperty("dispatchid", Call.number(t, "dispatchid", 0));
            c.addProperty("mktid", Call.text(t, "mktid"));
            c.addProperty("payment", Call.text(t, "payment").isEmpty() ? "SHIPPER" : Call.text(t, "payment"));
            if (t.has("first")) {
                c.addProperty("totalprice", String.format("%.2f", total));
                c.addProperty("costTotalPrice", String.format("%.2f", total));
            }
            out.add(c);
        }
        return Call.ok(out);
    }

    private static JsonObject submit(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        List<JsonObject> receivers = receivers(call);
        boolean phone = !call.str("sendMobile").trim().isEmpty() || !call.str("sendTel").trim().isEmpty();
        if (call.str("sendName").trim().isEmpty() || !phone || call.str("sendxzq").trim().isEmpty()
                || call.str("sendAddr").trim().isEmpty() || receivers.isEmpty()) {
            return Call.status("400", receivers.isEmpty() ? "请填写收件人信息" : "请填写完整的寄件人信息");
        }
        JsonArray comlist = new JsonArray();
        try {
            comlist = JsonParser.parseString(call.str("comlist")).getAsJsonArray();
        } catch (RuntimeException ignored) {
            // no company chosen
        }
        String batchNo = "B" + store.nextId();
        JsonArray data = new JsonArray();
        long placed = 0;
        for (JsonObject r : receivers) {
            JsonObject t = null;
            for (JsonElement c : comlist) {
                for (JsonObject tariff : store.list("tariffs")) {
                    if (t == null && c.isJsonObject() && Call.text(c.getAsJsonObject(), "com").equals(Call.text(tariff, "com"))
                            && DispatchMethods.serves(tariff, call.str("sendxzq"), Call.text(r, "recxzq"))) {
                        t = tariff;
                    }
                }
            }
            String[] sendXzq = call.str("sendxzq").split("[#,]");
            String[] recXzq = Call.text(r, "recxzq").split("[#,]");
            JsonObject row = new JsonObject();
            row.addProperty("sendCity", sendXzq.length > 1 ? sendXzq[1] : sendXzq[0]);
            row.addProperty("recCity", recXzq.length > 1 ? recXzq[1] : recXzq[0]);
            row.addProperty("sendName", call.str("sendName"));
            row.addProperty("recName", Call.text(r, "recName"));
            boolean complete = !Call.text(r, "recName").trim().isEmpty() && !Call.text(r, "recAddr").trim().isEmpty()
                    && !(Call.text(r, "recMobile") + Call.text(r, "recTel")).trim().isEmpty();
            if (t == null || !complete) {
                row.addProperty("success", "N");
                row.addProperty("failMsg", t == null ? "请选择可寄送的快递公司" : "请填写完整的收件人信息");
                data.add(row);
                continue;
            }
            boolean dispatched = "Y".equals(Call.text(t, "kdbest"));
            JsonObject o = new JsonObject();
            o.addProperty("owner", Call.text(call.user, "telephone"));
            o.addProperty("expid", store.nextId());
            o.addProperty("batchNo", batchNo);
            o.addProperty("sign", DispatchMethods.sign(t));
            o.addProperty("orderType", dispatched ? 6 : 2);
            o.addProperty("kuaidiCom", Call.text(t, "com"));
            o.addProperty("kuaidiComName", Call.text(t, "name"));
            OrderMethods.placed(o, dispatched ? 6 : 2, dispatched ? "1" : "0", "待接单");
            o.addProperty("price", String.format("%.2f", DispatchMethods.price(t, Call.text(r, "weight"))));
            o.addProperty("sendName", call.str("sendName"));
            o.addProperty("sendmobile", call.str("sendMobile").isEmpty() ? call.str("sendTel") : call.str("sendMobile"));
            o.addProperty("sendxzq", call.str("sendxzq"));
            o.addProperty("sendaddr", call.str("sendAddr"));
            o.addProperty("recName", Call.text(r, "recName"));
            o.addProperty("recmobile", Call.text(r, "recMobile").isEmpty() ? Call.text(r, "recTel") : Call.text(r, "recMobile"));
            o.addProperty("recxzq", Call.text(r, "recxzq"));
            o.addProperty("recaddr", Call.text(r, "recAddr"));
            for (String key : new String[]{"cargo", "weight"}) {
                o.addProperty(key, Call.text(r, key));
            }
            for (String key : new String[]{"cargodesc", "valinspay"}) {
                if (!Call.text(r, key).isEmpty()) {
                    o.addProperty(key, Call.text(r, key));
                }
            }
            for (String key : new String[]{"doortime", "payment", "comment", "orderSource"}) {
                if (!call.str(key).isEmpty()) {
                    o.addProperty(key, call.str(key));
                }
            }
            store.add("orders", o);
            placed++;
            row.addProperty("expId", Call.text(o, "expid"));
            row.addProperty("success", "Y");
            data.add(row);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("batchNo", batchNo);
        fields.addProperty("successCount", placed);
        fields.addProperty("failcount", receivers.size() - placed);
        fields.add("data", data);
        return Call.flat(fields);
    }

    static JsonObject priceInfo(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        JsonArray data = new JsonArray();
        double total = 0;
        for (String expid : call.str("expids").split(",")) {
            for (JsonObject o : store.owned("orders", call.user)) {
                if (!expid.trim().isEmpty() && expid.trim().equals(Call.text(o, "expid"))) {
                    JsonObject fees = o.has("priceDetail") && o.get("priceDetail").isJsonObject()
                            ? o.getAsJsonObject("priceDetail") : new JsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("expid", Call.number(o, "expid", 0));
                    row.addProperty("price", DispatchMethods.real(o, "price"));
                    row.addProperty("firstFreight", DispatchMethods.real(fees, "firstprice"));
                    row.addProperty("overPrice", DispatchMethods.real(fees, "overprice"));
                    row.addProperty("valinsPrice", DispatchMethods.real(fees, "valinspay"));
                    row.addProperty("baggingPrice", DispatchMethods.real(fees, "baggingfee"));
                    row.addProperty("otherPrice", DispatchMethods.real(fees, "otherfee"));
                    for (String key : new String[]{"sendCity", "recCity", "cargo", "weight"}) {
                        row.addProperty(key, Call.text(o, key).isEmpty() ? Call.text(o, key.toLowerCase()) : Call.text(o, key));
                    }
                    total += DispatchMethods.real(o, "price");
                    data.add(row);
                }
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("expCount", data.size());
        fields.addProperty("totalPrice", Math.round(total * 100) / 100.0);
        fields.add("data", data);
        return Call.flat(fields);
    }
}
