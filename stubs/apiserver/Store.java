// The API servers' stand-in (see ApiServer): what it holds — records loaded from data files and what the app sent.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named lists of records ("users", "companies", "parcels", "bills", "orders", ...) and named single records
 * ("profile", "adsConfig", "ads", ...). A data file is one JSON object: an array member appends its records to
 * the list of that name, an object member is merged into the single record of that name.
 * A record belongs to an account when its "owner" is the account's phone number or its "userid" the account's id;
 * a record with neither is seen by everyone.
 */
final class Store {

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, JsonObject> singles = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();    // token -> phone
    private final Map<String, String> codes = new HashMap<>();       // phone -> code sent
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 10000;

    void load(JsonObject root) {
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        add(e.getKey(), item.getAsJsonObject().deepCopy());
                    }
                }
            } else if (e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
                    single(e.getKey()).add(m.getKey(), m.getValue().deepCopy());
                }
            }
        }
    }

    List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject single(String name) {
        return singles.computeIfAbsent(name, k -> new JsonObject());
    }

    /** Appends a record; users get an id when they have none, so ids stay unique. */
    JsonObject add(String name, JsonObject record) {
        if ("users".equals(name)) {
            long id = Call.number(record, "userid", 0);
            if (id == 0) {
                record.addProperty("userid", id = nextId());
            }
            lastId = Math.max(lastId, id);
        }
        list(name).add(record);
        return record;
    }

    long nextId() {
        return ++lastId;
    }

    /** The records of a list that the account may see: its own and the ones that belong to no one. */
    List<JsonObject> visible(String name, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(name)) {
            boolean owned = r.has("owner") || r.has("userid");
            if (!owned || ownedBy(r, user)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The records of a list that belong to the account. */
    List<JsonObject> owned(String name, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(name)) {
            if (ownedBy(r, user)) {
                out.add(r);
            }
        }
        return out;
    }

    static boolean ownedBy(JsonObject record, JsonObject user) {
        if (user == null) {
            return false;
        }
        String owner = Call.text(record, "owner");
        String userid = Call.text(record, "userid");
        return !owner.isEmpty() && owner.equals(Call.text(user, "telephone"))
                || !userid.isEmpty() && userid.equals(Call.text(user, "userid"));
    }

    // ---- accounts and sign-in ----------------------------------------------------------------------

    JsonObject userByPhone(String phone) {
        for (JsonObject u : list("users")) {
            if (!phone.isEmpty() && phone.equals(Call.text(u, "telephone"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        String phone = token == null ? null : sessions.get(token);
        return phone == null ? null : userByPhone(phone);
    }

    /** Sends a sign-in code to a phone: the code is kept for that number and written to the log, as the SMS. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        String line = "SMS to " + phone + ": your sign-in code is " + code;
        smsLog.add(line);
        System.out.println("[api stand-in] " + line);
        return code;
    }

    /** True once for the last code sent to the phone, within its lifetime. */
    boolean takeCode(String phone, String code) {
        Long sent = codeTimes.get(phone);
        boolean good = code != null && code.equals(codes.get(phone))
                && sent != null && System.currentTimeMillis() - sent <= CODE_LIFETIME_MS;
        if (good) {
            codes.remove(phone);
            codeTimes.remove(phone);
        }
        return good;
    }

    List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** The account of a phone number, opened on its first sign-in. */
    JsonObject signUp(String phone) {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("telephone", phone);
            user.addProperty("user_name", phone);
            user.addProperty("nickname", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            user.addProperty("register_time", String.valueOf(System.currentTimeMillis()));
            user.addProperty("is_vipuser", 0);
            add("users", user);
        }
        return user;
    }

    String openSession(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, Call.text(user, "telephone"));
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    /** Records that name this phone as their "owner" are given to the account by its id (before a phone change). */
    void ownByUserid(String phone, JsonObject user) {
        for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
            for (JsonObject r : e.getValue()) {
                if (!"users".equals(e.getKey()) && phone.equals(Call.text(r, "owner"))) {
                    r.remove("owner");
                    r.addProperty("userid", Call.text(user, "userid"));
                }
            }
        }
    }

    /** Ends every session of a phone number (its account changed phone). */
    void closeSessions(String phone) {
        sessions.values().removeIf(phone::equals);
    }
}
