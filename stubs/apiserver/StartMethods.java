// The API servers' stand-in (see ApiServer): what the app calls while it starts (splash, app init, MainActivity).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Ads config and ad slots (an ad network with no fill unless the data gives "adsConfig" / "ads"), company list
 * sync ("initialize"), the app profile, module and poster lists, third-party ads, web pages such as the privacy
 * text ("pages"), and the reports the app uploads (kept in "reports").
 */
final class StartMethods {

    private StartMethods() {
    }

    static void register(ApiServer server) {
        server.path("/advertisement/ad/config", (call, store) -> Call.ok(store.single("adsConfig").deepCopy()));
        server.path("/advertisement/ad/app", StartMethods::adSlots);
        server.method("initialize", StartMethods::initialize);
        server.method("profile", StartMethods::profile);
        server.method("thirdAd", (call, store) -> Call.ok(Call.array(store.visible("thirdAds", call.user))));
        server.method("moduleList", (call, store) -> Call.ok(forPlatform(call, store, "modules")));
        server.method("posterList", (call, store) -> Call.ok(forPlatform(call, store, "posters")));
        server.path("/data-report/data/report", StartMethods::report);
        server.method("vieweventads", StartMethods::report);
        server.method("appStat", StartMethods::report);
    }

    /** AdsDataBean: the "ads" record, or only its slot named by `position` when one is asked for. */
    private static JsonObject adSlots(Call call, Store store) {
        JsonObject ads = store.single("ads");
        String position = call.str("position");
        if (!position.isEmpty() && ads.has(position)) {
            JsonObject one = new JsonObject();
            one.add(position, ads.get(position).deepCopy());
            return Call.ok(one);
        }
        return Call.ok(ads.deepCopy());
    }

    /**
     * CompanySync: the server's company version is the highest "version" of its companies (a company without
     * one counts as its place in the list); companies newer than the version the app sent come back.
     */
    private static JsonObject initialize(Call call, Store store) {
        long known = call.num("version", 0);
        long newest = 0;
        JsonArray changed = new JsonArray();
        int place = 0;
        for (JsonObject company : store.list("companies")) {
            long version = Call.number(company, "version", ++place);
            newest = Math.max(newest, version);
            if (version > known) {
                JsonObject copy = company.deepCopy();
                copy.addProperty("version", version);
                changed.add(copy);
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("version", newest);
        fields.add("companyList", changed);
        return Call.flat(fields);
    }

    /** MainActivity's profile: the "profile" record's fields, with the account's vip flag. */
    private static JsonObject profile(Call call, Store store) {
        JsonObject fields = store.single("profile").deepCopy();
        if (call.user != null) {
            fields.addProperty("isvipuser", Call.number(call.user, "is_vipuser", 0));
        }
        return Call.flat(fields);
    }

    /** Records for the asking platform (or for every platform); test records only when `isTest` is 1. */
    static JsonArray forPlatform(Call call, Store store, String list) {
        JsonArray out = new JsonArray();
        String platform = call.str("platform");
        boolean test = call.num("isTest", 0) == 1;
        for (JsonObject r : store.visible(list, call.user)) {
            String p = Call.text(r, "platform");
            if ((p.isEmpty() || p.equalsIgnoreCase(platform)) && (test || Call.number(r, "isTest", 0) != 1)) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    /** Keeps what the app reports (device info, ad views, app links) with the time it came. */
    static JsonObject report(Call call, Store store) {
        JsonObject r = call.params.deepCopy();
        r.addProperty("path", call.path);
        r.addProperty("receivedAt", System.currentTimeMillis());
        if (call.user != null) {
            r.addProperty("owner", Call.text(call.user, "telephone"));
        }
        store.list("reports").add(r);
        return Call.ok(null);
    }

    /**
     * A web page of the "pages" list (e.g. {"path": "/about/newPrivate.jsp", "html": "..."}) for a plain GET; a page
     * with a "method" (e.g. the points mall's home, {"path": "/apicenter/creditmall.do", "method": "homeindex"}) for a
     * GET with that method.
     */
    static String page(Call call, Store store) {
        if (!"GET".equals(call.verb)) {
            return null;
        }
        for (JsonObject p : store.list("pages")) {
            if (call.path.equals(Call.text(p, "path")) && call.method().equals(Call.text(p, "method"))) {
                return Call.text(p, "html");
            }
        }
        return null;
    }
}
