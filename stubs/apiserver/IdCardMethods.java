// The API servers' stand-in (see ApiServer): reading an ID card photo (the OCR of the real-name check).
package apiserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * uploadpic.do?method=uploadidcard&cardType=N&token=... with the photo as the multipart part "file": the stand-in
 * cannot read pictures, so what a photo of a card of that type shows is given to it as a "cardPhotos" record
 * {cardType, id, name, gender, nation, birthday, idaddress} (the account's own, or one for everyone); the answer's
 * data is that record's fields. No photo, no record of that type: refused. cancelCardIdInfo removes the signed-in
 * account's real-name card (id_card, realname, cardType on the account; its "realNames" record).
 */
final class IdCardMethods {

    private static final String[] FIELDS = {"id", "name", "gender", "nation", "birthday", "idaddress"};

    private IdCardMethods() {
    }

    static void register(ApiServer server) {
        server.path("/xcxauth/uploadpic.do", IdCardMethods::readCard);
        server.method("cancelCardIdInfo", IdCardMethods::unbind);
    }

    private static JsonObject unbind(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (Call.text(call.user, "id_card").isEmpty()) {
            return Call.status("400", "未实名");
        }
        call.user.remove("id_card");
        call.user.remove("realname");
        call.user.remove("cardType");
        store.list("realNames").removeIf(r -> Store.ownedBy(r, call.user));
        return Call.ok(null);
    }

    private static JsonObject readCard(Call call, Store store) {
        if (call.user == null) {
            return Call.signInNeeded();
        }
        if (!"uploadidcard".equals(call.method())) {
            return Call.notFound(call);
        }
        if (!call.header("Content-Type").startsWith("multipart/form-data") || !hasFilePart(call)) {
            return Call.status("400", "未收到图片");
        }
        for (JsonObject card : store.visible("cardPhotos", call.user)) {
            if (Call.text(card, "cardType").equals(call.str("cardType"))) {
                JsonObject data = new JsonObject();
                for (String key : FIELDS) {
                    data.addProperty(key, Call.text(card, key));
                }
                return Call.ok(data);
            }
        }
        return Call.status("400", "无法识别该证件");
    }

    /** The multipart body, read by Call as one form pair, holds the part header `name="file"; filename=...`. */
    private static boolean hasFilePart(Call call) {
        for (Map.Entry<String, ?> e : call.params.entrySet()) {
            if (e.getKey().endsWith("form-data; name") && e.getValue().toString().contains("filename=")) {
                return true;
            }
        }
        return false;
    }
}
