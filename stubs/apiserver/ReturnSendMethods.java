// The API servers' stand-in (see ApiServer): the return send (goods sent back to a shop) — whether a receiver's
// address is one the shops take returns at.
package apiserver;

import com.google.gson.JsonObject;

/**
 * goodsbackAddrValid {addr} -> data {isBackAddr}: true when the address holds the "address" of a "returnAddresses"
 * record {address} (a shop's return address).
 */
final class ReturnSendMethods {

    private ReturnSendMethods() {
    }

    static void register(ApiServer server) {
        server.method("goodsbackAddrValid", ReturnSendMethods::backAddress);
    }

    private static JsonObject backAddress(Call call, Store store) {
        boolean known = false;
        for (JsonObject r : store.list("returnAddresses")) {
            known |= !Call.text(r, "address").isEmpty() && call.str("addr").contains(Call.text(r, "address"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("isBackAddr", known);
        return Call.ok(data);
    }
}
