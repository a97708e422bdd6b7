// The API servers' stand-in (see ApiServer): the hot-patch check TinkerPatchLoadService makes at app start.
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * "patches": the published hot patches {version, patchurl}, the last one the newest. The app sends the version of
 * the patch it runs ("" for none) and gets the newest patch's address when that is another version, else no address.
 */
final class PatchMethods {

    private PatchMethods() {
    }

    static void register(ApiServer server) {
        server.method("gettinkerpatch", PatchMethods::patch);
    }

    private static JsonObject patch(Call call, Store store) {
        List<JsonObject> patches = store.list("patches");
        JsonObject reply = new JsonObject();
        if (!patches.isEmpty()) {
            JsonObject newest = patches.get(patches.size() - 1);
            if (!Call.text(newest, "version").equals(call.str("patchVersion"))) {
                reply.addProperty("patchVersion", Call.text(newest, "version"));
                reply.addProperty("patchurl", Call.text(newest, "patchurl"));
            }
        }
        return Call.flat(reply);
    }
}
