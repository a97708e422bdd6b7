/*
 * Synchronizes the signed-in user's address book with the server in two passes. uploadAddressBook
 * sends locally modified rows in batches of up to 50 and writes each reply's guid and id pair back
 * to the matching local row. downloadAddressBook then pulls changes newer than a time cursor and
 * deletes, updates or inserts local rows by guid. Both loops stop when the user is logged out or
 * there is no network, and a kick-out reply is reported through CallBack.
 */
package com.Dornemex.Express.sync;

import android.text.TextUtils;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.datacache.AutoUpdateSp;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncAddressBook {
    private static final String TAG = "SyncAddressBook";

    /**
     * 上传本地修改过的地址簿
     *
     * @param callBack 被踢下线回调
     */
    public static void uploadAddressBook(CallBack callBack) {
        List<AddressBook> books = AddressBookServiceImpl.getInstance()
                .getModifiedAddressBooks(Account.getUserId(), 50);
        // The batch is read again after every successful round, so the loop ends only on an empty
        // batch, on logout, on network loss, on a kick-out or on any other failed reply.
        while (books != null && !books.isEmpty()) {
            if (Account.isLoggedOut()) {
                return;
            }

            if (!NetworkUtils.checkNetwork(ExpressApplication.getAppContext())) {
                return;
            }

            JSONObject params = new JSONObject();
            JSONArray bookarray = new JSONArray();
            try {
                for (AddressBook book : books) {
                    // A missing guid is generated and saved to the local row before sending. The
                    // reply's guid is what local rows are matched on.
                    if (book.getGuid() == null) {
                        book.setGuid(UUID.randomUUID().toString());
                        AddressBookServiceImpl.getInstance().update(book);
                    }
                    JSONObject variable = new JSONObject();
                    variable.put("address",
                            StringUtils.replaceSql(getString(book.getAddress())));
                    variable.put("name", StringUtils.replaceSqlEmpty(book.getName()));
                    variable.put("guid", getString(book.getGuid()));
                    variable.put("isDelete", book.getIsDelete());
                    variable.put("isDefault", book.getIsDefault());
                    variable.put("latitude", book.getLatitude());
                    variable.put("longitude", book.getLongitude());
                    variable.put("phone", book.getPhone());
                    variable.put("fixedPhone", book.getFixedPhone());
                    variable.put("xzqName", book.getXzqName());
                    variable.put("tag", book.getTag());
                    variable.put("id", book.getServerId());
                    variable.put("postcode", book.getPostCode());
                    variable.put("lon", book.getLon());
                    variable.put("lat", book.getLat());
                    variable.put("referAddress", book.getReferAddress());
                    variable.put("referName", book.getReferName());
                    variable.put("referType", book.getReferType());
                    // The located flag is sent as "1" or "0" under coverType, and fromDownloadJSON
                    // reads coverType back with "0" as its default.
                    variable.put("coverType", book.isLocated() ? "1" : "0");
                    variable.put("businessArea", book.getBusinessArea());
                    // xzqNumber is left out of the entry entirely when it is empty.
                    if (!TextUtils.isEmpty(book.getXzqNumber())) {
                        variable.put("xzqNumber", book.getXzqNumber());
                    }
                    bookarray.put(variable);
                }
                params.put("list", bookarray);
            } catch (JSONException e) {
            }
            String strLog = "";
            JSONObject jsonObject = KuaidiApi
                    .callApi("https://api.example/appaddress/operateAddressBook", strLog, params);
            if (KuaidiApi.isSuccess(jsonObject)) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jo = dataArray.optJSONObject(i);
                        // Each returned entry pairs the guid sent up with the server id, and that
                        // id is stored on the local row with the same guid.
                        long id = MathManager.parseLong(jo.optString("id"));
                        String uuid = jo.optString("guid");
                        AddressBookServiceImpl.getInstance()
                                .updateModifiedAddressBooks(Account.getUserId(), uuid,
                                        id);
                    }
                }
            } else if (KuaidiApi.isKickout(jsonObject) && callBack != null) {
                callBack.KickedOut();
                return;
            } else {
                // 此次同步失败
                break;
            }
            books = AddressBookServiceImpl.getInstance()
                    .getModifiedAddressBooks(Account.getUserId(), 50);
        }
    }

    public static void downloadAddressBook(CallBack callBack) {
        // Both counters start at 0, so the first check (0 < 0) fails and at least one request is
        // always sent.
        int resultLength = 0;
        int maxInList = 0;
        do {
            if (Account.isLoggedOut()) {
                return;
            }

            // Paging stops on a short page, for example maxinlist 100 with a 37-item list (37 <
            // 100). A failed reply also stops it, because -1 is below any non-negative maxInList.
            if (resultLength < maxInList) {
                // 返回条数少于maxinlist说明已同步完成
                break;
            }

            // 检查网络
            if (!NetworkUtils.checkNetwork(ExpressApplication.getAppContext())) {
                return;
            }

            long maxUp = AddressBookServiceImpl.getInstance()
                    .getMaxUpdateTime(Account.getUserId());
            long nativeLast = AutoUpdateSp.getInstance().getAddressLastUpdateTime();
            // The cursor is the later of the newest local update time and the stored sync time,
            // for example local 1500 and stored 1800, which sends ut 1800.
            maxUp = Math.max(maxUp, nativeLast);
            LogUtils.d(TAG, "获取缓存时间");
            logTime(maxUp);
            JSONObject params = new JSONObject();
            try {
                params.put("ut", maxUp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String strLog = "getaddressbook";
            String url = "https://api.example/baseaddress/pullAddressBook";
            JSONObject jsonObject = KuaidiApi.callApi(url, strLog, params);
            if (!KuaidiApi.isSuccess(jsonObject)) {
                if (KuaidiApi.isKickout(jsonObject) && callBack != null) {
                    callBack.KickedOut();
                }
                resultLength = -1;
                // Inside a do-while, continue jumps to the always-true condition, so the next
                // round's checks run and the -1 ends the loop.
                continue;
            }
            // A reply without a list keeps -1, which ends paging on the next check.
            resultLength = -1;
            JSONArray array = null;
            maxInList = jsonObject.optInt("maxinlist");
            array = jsonObject.optJSONArray("list");
            if (array != null) {
                resultLength = array.length();
            }
            if (resultLength > 0) {
                for (int i = 0; i < resultLength; i++) {
                    JSONObject jo = array.optJSONObject(i);
                    // maxUp is overwritten with each entry's lastModify, so after the loop it
                    // holds the last entry's value, and that value becomes the stored cursor.
                    maxUp = jo.optLong("lastModify");
                    String uuid = jo.optString("guid");
                    int isDelete = jo.optInt("isDelete");
                    // optString returns "" for a missing key, so entries without a guid are
                    // skipped.
                    if (uuid == null || uuid.length() == 0) {
                        continue;
                    }
                    // Any non-zero isDelete removes the local row instead of storing the entry.
                    if (0 != isDelete) {
                        AddressBookServiceImpl.getInstance()
                                .delAddressBookByUUID(Account.getUserId(), uuid);
                    } else {
                        AddressBook book = AddressBookServiceImpl.getInstance()
                                .getAddressBookByUUID(Account.getUserId(), uuid);
                        if (book != null) {
                            // 更新
                            fromDownloadJSON(book, jo);
                            AddressBookServiceImpl.getInstance().update(book);

                        } else {
                            // 新建
                            book = new AddressBook();
                            fromDownloadJSON(book, jo);
                            AddressBookServiceImpl.getInstance().insert(book);

                        }
                    }

                }
                LogUtils.d(TAG, "开始缓存时间");
                // The cursor is saved only after a non-empty page has been applied.
                AutoUpdateSp.getInstance().setAddressLastUpdateTime(maxUp);
                logTime(maxUp);
            }
        } while (true);
    }

    /**
     * Returns "" whenever StringUtils.isEmpty accepts s, and otherwise returns s itself.
     */
    private static String getString(String s) {
        if (StringUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    /**
     * Overwrites every synced field of book from the server entry, with coordinates defaulting to
     * 0 and the refer and business fields defaulting to "". The user id is set only when the
     * current one is non-empty, so an existing row otherwise keeps its own.
     */
    private static void fromDownloadJSON(AddressBook book, JSONObject jsonObject) {
        if (!TextUtils.isEmpty(Account.getUserId())) {
            book.setUserId(Account.getUserId());
        }

        book.setGuid(jsonObject.optString("guid"));
        book.setServerId(jsonObject.optLong("id"));
        book.setPhone(getString(jsonObject.optString("phone")));
        book.setFixedPhone(getString(jsonObject.optString("fixedPhone")));
        book.setName(getString(jsonObject.optString("name")));
        book.setXzqName(getString(jsonObject.optString("xzqName")));
        book.setXzqNumber(getString(jsonObject.optString("xzqNumber")));
        book.setAddress(getString(jsonObject.optString("address")));
        book.setLastModify(jsonObject.optLong("lastModify"));
        book.setIsDefault(jsonObject.optInt("isDefault"));
        book.setIsDelete(jsonObject.optInt("isDelete"));
        book.setLongitude(jsonObject.optDouble("longitude", 0));
        book.setLatitude(jsonObject.optDouble("latitude", 0));
        book.setTag(jsonObject.optString("tag"));
        book.setPostCode(jsonObject.optString("postcode"));
        book.setLon(jsonObject.optDouble("lon", 0));
        book.setLat(jsonObject.optDouble("lat", 0));
        book.setCoverType(jsonObject.optString("coverType", "0"));
        book.setReferAddress(jsonObject.optString("referAddress", ""));
        book.setReferName(jsonObject.optString("referName", ""));
        book.setReferType(jsonObject.optString("referType", ""));
        book.setBusinessArea(jsonObject.optString("businessArea", ""));
    }

    private static void logTime(long time) {
    }

    /**
     * KickedOut runs on the thread that called the sync method, not necessarily the main thread.
     */
    public interface CallBack {
        /**
         * 用户被踢
         */
        public void KickedOut();
    }
}
