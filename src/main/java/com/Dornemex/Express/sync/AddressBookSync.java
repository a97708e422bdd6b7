/*
 * Keeps the signed-in user's address book in step with the server in two phases. uploadAddressBook
 * sends local rows to the saveaddressbook call in pages of up to 50 from listByUserPage, then
 * writes the returned server ids back onto the matching rows by guid. downloadAddressBook posts a
 * version value to the pullAddressBook endpoint, merges the returned entries into the local table,
 * and saves the last entry's lastModify as the next version. Both loops stop on logout or when the
 * network is gone. Forbidden responses are passed to an optional KickedOutListener, and
 * copyFromJson and blankToEmpty are the field helpers both phases share.
 */
package com.Dornemex.Express.sync;

import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.datacache.AutoUpdatePrefs;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.NetworkUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookSync {

    /**
     * Called from a failure branch when KuaidiApi.isForbidden(result) is true; callers may pass
     * null, which is checked before each call.
     */
    public interface KickedOutListener {
        void KickedOut();
    }

    /**
     * Loops page by page: build a JSON list from the current page, post it, apply the returned
     * ids, then re-query the page. It ends when the page comes back null or empty, on logout or
     * loss of network, or at the first unsuccessful response.
     */
    public static void uploadAddressBook(KickedOutListener listener) {
        List<AddressBook> booklist = AddressBookRepository.getInstance()
                .listByUserPage(Account.getUserId(), 50);
        while (booklist != null && !booklist.isEmpty() && !Account.isLoggedOut()) {
            if (!NetworkUtils.isNetworkAvailable(ExpressApplication.getAppContext())) {
                return;
            }
            JSONObject jsonList = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (AddressBook book : booklist) {
                    // A guid is generated and stored before sending, because the server's reply is
                    // matched back to local rows through updateAddress(userId, guid, id).
                    if (book.getGuid() == null) {
                        book.setGuid(UUID.randomUUID().toString());
                        AddressBookRepository.getInstance().updateBook(book);
                    }
                    JSONObject json = new JSONObject();
                    json.put("address", StringUtils.replaceAngleBrackets(blankToEmpty(book.getAddress())));
                    json.put("name", StringUtils.stripAngleBrackets(book.getName()));
                    json.put("guid", blankToEmpty(book.getGuid()));
                    json.put("isDelete", book.getIsDelete());
                    json.put("latitude", book.getLatitude());
                    json.put("longitude", book.getLongitude());
                    json.put("phone", book.getPhone());
                    json.put("fixedPhone", book.getFixedPhone());
                    json.put("xzqName", book.getXzqName());
                    json.put("tag", book.getTag());
                    json.put("id", book.getServerId());
                    json.put("postcode", book.getPostCode());
                    // xzqNumber is sent only when it is non-empty; every other field is put even
                    // if its value is empty.
                    if (!TextUtils.isEmpty(book.getXzqNumber())) {
                        json.put("xzqNumber", book.getXzqNumber());
                    }
                    jsonArray.put(json);
                }
                jsonList.put("list", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject result = KuaidiApi.postMobileApi("saveaddressbook", jsonList);
            boolean res = KuaidiApi.isSuccess(result);
            if (res) {
                JSONArray arr = result.optJSONArray("data");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0, len = arr.length(); i < len; i++) {
                        JSONObject data = arr.optJSONObject(i);
                        // parseLongSafe turns the "id" string from each returned {guid, id} pair
                        // into the server id stored against that guid.
                        long id = NumberUtils.parseLongSafe(data.optString("id"));
                        AddressBookRepository.getInstance()
                                .updateAddress(Account.getUserId(), data.optString("guid"), id);
                    }
                }
                // The next page is read fresh from the repository instead of advancing an offset,
                // so the loop continues for as long as listByUserPage still returns rows.
                booklist = AddressBookRepository.getInstance().listByUserPage(Account.getUserId(), 50);
            } else {
                if (KuaidiApi.isForbidden(result)) {
                    if (listener != null) listener.KickedOut();
                }
                // Any unsuccessful response ends the upload, whether or not it was forbidden.
                break;
            }
        }
    }

    /**
     * Pages through the server list: each request sends "ut", and another request follows while
     * the returned list holds at least maxinlist entries. For example, maxinlist 200 with 200
     * entries returned loops again, while 57 entries ends the loop.
     */
    public static void downloadAddressBook(KickedOutListener listener) {
        int count = 0;
        long autoUpdateVersion = 0;
        int maxInList = count;
        while (count >= maxInList && !Account.isLoggedOut()) {
            if (!NetworkUtils.isNetworkAvailable(ExpressApplication.getAppContext())) {
                return;
            }
            long userAddressCount = AddressBookRepository.getInstance().countByUser(Account.getUserId());
            // The request value is the larger of the local row count and the stored version; for
            // example, 30 local rows and a stored version of 1700 send 1700, while an empty prefs
            // value of 0 with 30 rows sends 30.
            autoUpdateVersion = Math.max(userAddressCount, AutoUpdatePrefs.getInstance().getAutoUpdateAddressVersion());
            JSONObject json = new JSONObject();
            try {
                json.put("ut", autoUpdateVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://api.courier.example/baseaddress/pullAddressBook";
            JSONObject result = KuaidiApi.postApi(url, "getaddressbook", json);
            boolean res = KuaidiApi.isSuccess(result);
            if (!res) {
                if (KuaidiApi.isForbidden(result)) {
                    if (listener != null) listener.KickedOut();
                }
                // count -1 is below maxInList whenever maxInList is 0 or a positive page size, so
                // the while condition fails and the download ends.
                count = -1;
                continue;
            }
            maxInList = result.optInt("maxinlist");
            JSONArray arr = result.optJSONArray("list");
            // A missing "list" also gives -1, which ends the loop the same way a failed request
            // does.
            count = (null == arr ? -1 : arr.length());// 新的地址数量
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject job = arr.optJSONObject(i);
                    // Taken from every entry before the guid check, so after the loop it holds the
                    // lastModify of the final array element, even if that element was skipped.
                    autoUpdateVersion = job.optLong("lastModify");
                    String guid = job.optString("guid");
                    int isDelete = job.optInt("isDelete");
                    if (guid == null || guid.length() == 0) {
                        continue;
                    }
                    // Entries with a non-zero isDelete are never copied into a local row; only
                    // isDelete 0 entries reach the update-or-insert branch.
                    if (isDelete != 0) {
                        AddressBookRepository.getInstance().existsByUserAndPhone(Account.getUserId(), guid);
                    } else {
                        // The guid is the lookup key: an existing row for this user is overwritten
                        // in place, otherwise a new row is inserted.
                        AddressBook addr = AddressBookRepository.getInstance().findByUserAndPhone(Account.getUserId(), guid);
                        if (addr != null) {
                            copyFromJson(addr, job);
                            AddressBookRepository.getInstance().updateBook(addr);
                        } else {
                            addr = new AddressBook();
                            copyFromJson(addr, job);
                            AddressBookRepository.getInstance().insertBook(addr);
                        }
                    }
                }// 如果获取到了数据，更新版本号

                // Saved only when the page had entries; on the next pass the request value is
                // recomputed as max(row count, this value).
                AutoUpdatePrefs.getInstance().setAutoUpdateAddressVersion(autoUpdateVersion);
            }
        }
    }

    /**
     * Maps null and empty strings to "", so null never reaches the JSON body or the row setters.
     */
    private static String blankToEmpty(String str) {
        return StringUtils.isNullOrEmpty(str) ? "" : str;
    }

    /**
     * Overwrites every synced field of addr from one server entry. Missing string keys come back
     * from optString as "", missing numbers as 0, and coordinates default to 0. The user id is set
     * only when the account currently has a non-empty one.
     */
    private static void copyFromJson(AddressBook addr, JSONObject json) {
        if (!TextUtils.isEmpty(Account.getUserId())) {
            addr.setUserId(Account.getUserId());
        }
        addr.setGuid(json.optString("guid"));
        addr.setServerId(json.optLong("id"));
        addr.setPhone(blankToEmpty(json.optString("phone")));
        addr.setFixedPhone(blankToEmpty(json.optString("fixedPhone")));
        addr.setName(blankToEmpty(json.optString("name")));
        addr.setXzqName(blankToEmpty(json.optString("xzqName")));
        addr.setXzqNumber(blankToEmpty(json.optString("xzqNumber")));
        addr.setAddress(blankToEmpty(json.optString("address")));
        addr.setLastModify(json.optLong("lastModify"));
        addr.setIsDefault(json.optInt("isDefault"));
        addr.setIsDelete(json.optInt("isDelete"));
        addr.setLongitude(json.optDouble("longitude", 0));
        addr.setLatitude(json.optDouble("latitude", 0));
        addr.setTag(json.optString("tag"));
        addr.setPostCode(json.optString("postcode"));
    }
}
