// The API servers' stand-in (see ApiServer): the fresh (cold-chain) send's goods form configuration.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * freshCargoConfig answers the goods names ("cargos" [{name, sort, tempRange}]), the temperature layers ("tempRanges"
 * [{code, zhName}]) and the insured-value fee rules ("valinsPayConfigs" [{range "min-max", type "2" rate / else fee,
 * value}]) that the "brands" record of the sign sent (kind fresh) holds; valueAddedService answers its value-added
 * services ("addServices" [{type "1" packing / "2" delivery to the door / "3" signed receipt back, price}]). A sign of
 * no fresh brand is refused.
 */
final class FreshMethods {

    private FreshMethods() {
    }

    static void register(ApiServer server) {
        server.method("freshCargoConfig", FreshMethods::cargoConfig);
        server.method("valueAddedService", FreshMethods::addServices);
    }

    private static JsonObject cargoConfig(Call call, Store store) {
        JsonObject brand = SendsMethods.brandBySign(store, call.str("sign"));
        if (brand == null || !"fresh".equals(Call.text(brand, "kind"))) {
            return Call.status("400", "该品牌暂不支持生鲜寄件");
        }
        JsonObject config = new JsonObject();
        for (String key : new String[]{"cargos", "tempRanges", "valinsPayConfigs"}) {
            config.add(key, brand.has(key) ? brand.get(key).deepCopy() : new JsonArray());
        }
        return Call.ok(config);
    }

    private static JsonObject addServices(Call call, Store store) {
        JsonObject brand = SendsMethods.brandBySign(store, call.str("sign"));
        if (brand == null || !"fresh".equals(Call.text(brand, "kind"))) {
            return Call.status("400", "该品牌暂不支持增值服务");
        }
        return Call.ok(brand.has("addServices") ? brand.get("addServices").deepCopy() : new JsonArray());
    }
}
