/*
 * Parses tracking JSON into route records and derives reminder and statistics values from a query
 * response. getArrayField and getArrayFieldNew read one array of trace entries into plain records
 * or adapter rows, optionally prepend one extra record, and sort only when the first and last
 * timestamps compare in the requested direction. The New variant also tags the first, last or only
 * row. getFromRouteInfo and getFromRouteInfoNew pick the entry nearest the earlier-dated end that
 * has an area code. getPushTiXingState maps the response's route, state and condition to a type
 * constant, which setMobclickAgent and getTuiSongDrawableRes turn into a stat event and a
 * background drawable.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.query.DateComparator;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultUtil {

    /**
     * Reminder types returned by getPushTiXingState and consumed by the two switches at the end; 5
     * is not assigned, and an unknown type maps to no event and to drawable 0.
     */
    public static final int FAHUO = 1;
    public static final int YICHANG = 2;
    public static final int YIGUO = 3;
    public static final int QINGGUAN = 4;
    public static final int PAISONG = 6;
    public static final int DAIQIAN = 7;
    public static final int QIANSHOU = 8;

    /**
     * Convenience form with no prepended record.
     */
    public static List<com.Dornemex.Express.pojo.QueryResultData> getArrayField(JSONObject businessObject,
                                                      String key, boolean isOrderAsce)
            throws JSONException {
        return getArrayField(businessObject, key, null, isOrderAsce);
    }

    /**
     * A non-null data record goes first, but only when key is present; a missing key returns an
     * empty list even if data was given. A non-array value under key, or a non-object element,
     * throws JSONException.
     */
    public static List<com.Dornemex.Express.pojo.QueryResultData> getArrayField(JSONObject businessObject,
                                                      String key, com.Dornemex.Express.pojo.QueryResultData data, boolean isOrderAsce)
            throws JSONException {
        List<com.Dornemex.Express.pojo.QueryResultData> items = new ArrayList<>();
        if (businessObject.has(key)) {
            JSONArray jsonItems = businessObject.getJSONArray(key);
            com.Dornemex.Express.pojo.QueryResultData item;
            if (data != null) {
                items.add(data);
            }
            for (int i = 0; i < jsonItems.length(); i++) {
                JSONObject object = jsonItems.getJSONObject(i);

                // Takes ftime whenever that key exists, even if its value is empty, and falls back
                // to time otherwise; missing text fields become empty strings.
                item = new com.Dornemex.Express.pojo.QueryResultData(
                        object.has("ftime") ? object.optString("ftime", "") :
                                object.optString("time", ""),
                        object.optString("context", ""),
                        object.optString("areaCode", ""),
                        object.optString("areaName", ""),
                        object.optString("status"));
                items.add(item);
            }
        }

        // Zero or one entries need no ordering check and are returned as parsed.
        if (items.size() < 2) {
            return items;
        }

        // Only the two endpoint timestamps are compared, not the whole list.
        long firTime = MyDateUtil.formatDate_yMdHms2Long(items.get(0).getFtime());

        int size = items.size();
        long lastTime = MyDateUtil.formatDate_yMdHms2Long(items
                .get(size - 1).getFtime());


        // Sorting runs only when the endpoints already run strictly in the direction isOrderAsce
        // names. Example with isOrderAsce true: first 09:00 and last 18:00 sorts with
        // DateComparator(true), while first 18:00 and last 09:00, or equal endpoints, leave the
        // list untouched.
        boolean isOrder = false;
        if (isOrderAsce) {//告诉我们他是正序还是反序的
            if (firTime < lastTime){
                isOrder = true;
            }
        } else {
            if (firTime > lastTime){
                isOrder = true;
            }
        }

        if (isOrder) {
            DateComparator comparator = new DateComparator(isOrderAsce);
            Collections.sort(items, comparator);
        }
        return items;
    }

    /**
     * Adapter-row counterpart that wraps each parsed record in a QueryResultMultiItem.
     */
    public static List<QueryResultMultiItem> getArrayFieldNew(JSONObject businessObject,
                                                              String key, boolean isOrderAsce)
            throws JSONException {
        return getArrayFieldNew(businessObject, key, null, isOrderAsce);
    }

    public static List<QueryResultMultiItem> getArrayFieldNew(JSONObject businessObject,
                                                              String key, QueryResultData data, boolean isOrderAsce)
            throws JSONException {
        List<QueryResultMultiItem> multiItems = new ArrayList<>();
        if (businessObject.has(key)) {
            JSONArray jsonItems = businessObject.getJSONArray(key);

            QueryResultData item;
            QueryResultMultiItem multiItem;
            // The prepended record uses the same-package QueryResultData type, not the pojo one,
            // and like every row here it gets the HAVE_LOGISTICS type through setQueryResultData;
            // it is added only when key exists.
            if (data != null) {
                multiItem = new QueryResultMultiItem();
                multiItem.setQueryResultData(data);
                multiItems.add(multiItem);
            }
            for (int i = 0; i < jsonItems.length(); i++) {
                JSONObject object = jsonItems.getJSONObject(i);

                item = new QueryResultData(
                        object.has("ftime") ? object.optString("ftime", "") :
                                object.optString("time", ""),
                        object.optString("context", ""),
                        object.optString("areaCode", ""),
                        object.optString("areaName", ""),
                        object.optString("status"));

                multiItem = new QueryResultMultiItem();
                multiItem.setQueryResultData(item);
                multiItems.add(multiItem);
            }
        }

        // Every row built above holds a QueryResultData, so getmQueryResultData is non-null here.
        // The endpoint check mirrors getArrayField but sorts with QueryResultDateComparator.
        if (multiItems.size() >= 2) {

            long firTime = MyDateUtil.formatDate_yMdHms2Long(multiItems.get(0).getmQueryResultData().getFtime());

            int size = multiItems.size();
            long lastTime = MyDateUtil.formatDate_yMdHms2Long(multiItems
                    .get(size - 1).getmQueryResultData().getFtime());
            boolean isOrder = false;
            if (isOrderAsce) {//告诉我们他是正序还是反序的
                if (firTime < lastTime){
                    isOrder = true;
                }
            } else {
                if (firTime > lastTime){
                    isOrder = true;
                }
            }
            if (isOrder) {
                QueryResultDateComparator comparator = new QueryResultDateComparator(isOrderAsce);
                Collections.sort(multiItems, comparator);
            }
            // Position tags are applied after any sort, so they mark the final first and last
            // rows. A list of two or more gets one FIRST_ITEM and one LAST_ITEM, a single row gets
            // ONLY_ONE_ITEM, and an empty list gets none.
            multiItems.get(0).getmQueryResultData().setItemPos("FIRST_ITEM");
            multiItems.get(multiItems.size() - 1).getmQueryResultData().setItemPos("LAST_ITEM");
        }else if(multiItems.size() ==1){
            multiItems.get(0).getmQueryResultData().setItemPos("ONLY_ONE_ITEM");
        }

        return multiItems;
    }

    /**
     * Precondition: every element carries a non-null QueryResultData. Returns null for a null or
     * empty list, or when no row has a non-empty area code.
     */
    public static QueryResultMultiItem getFromRouteInfoNew(List<QueryResultMultiItem> mBody) {
        if (mBody != null && !mBody.isEmpty()) {

            long firstFTime = MyDateUtil.formatDate_yMdHms2Long(mBody.get(0).getmQueryResultData().getFtime());

            long lastToTime = MyDateUtil.formatDate_yMdHms2Long(mBody.get(mBody.size()-1).getmQueryResultData().getFtime());

            boolean isorderAsc = true;

            // Direction is inferred from the endpoints, and equal endpoints count as ascending.
            // Either way the scan starts at the earlier-dated end: with first 18:00 and last 09:00
            // it walks backwards from the last index and returns the first row with a non-empty
            // area code.
            if (firstFTime > lastToTime) {
                isorderAsc = false;
            }
            int size = mBody.size();

            if (isorderAsc) {
                for (int i = 0; i < size; i++) {
                    QueryResultMultiItem element = mBody.get(i);
                    if (!StringUtils.isEmpty(element.getmQueryResultData().getAreaCode())) {
                        return element;
                    }
                }
            } else {
                for (int i = size - 1; i >= 0; i--) {
                    QueryResultMultiItem element = mBody.get(i);
                    if (!StringUtils.isEmpty(element.getmQueryResultData().getAreaCode())) {
                        return element;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Same search over plain pojo records.
     */
    public static com.Dornemex.Express.pojo.QueryResultData getFromRouteInfo(List<com.Dornemex.Express.pojo.QueryResultData> mBody) {
        if (mBody != null && !mBody.isEmpty()) {

            long firstFTime = MyDateUtil.formatDate_yMdHms2Long(mBody.get(0).getFtime());

            long lastToTime = MyDateUtil.formatDate_yMdHms2Long(mBody.get(mBody.size()-1).getFtime());

            boolean isorderAsc = true;

            if (firstFTime > lastToTime) {
                isorderAsc = false;
            }
            int size = mBody.size();

            if (isorderAsc) {
                for (int i = 0; i < size; i++) {
                    com.Dornemex.Express.pojo.QueryResultData element = mBody.get(i);
                    if (!StringUtils.isEmpty(element.getAreaCode())) {
                        return element;
                    }
                }
            } else {
                for (int i = size - 1; i >= 0; i--) {
                    com.Dornemex.Express.pojo.QueryResultData element = mBody.get(i);
                    if (!StringUtils.isEmpty(element.getAreaCode())) {
                        return element;
                    }
                }
            }

        }
        return null;
    }


    /**
     * Records one stat event per known type; any other value, including 0 and 5, logs nothing.
     */
    public static void setMobclickAgent(int type) {
        switch (type) {
            case SearchResultUtil.YICHANG:
                Kd100StatManager.statCustomEvent("yinan1");
                break;
            case SearchResultUtil.YIGUO:
                Kd100StatManager.statCustomEvent("kuajing1");
                break;
            case SearchResultUtil.QINGGUAN:
                Kd100StatManager.statCustomEvent("qingguan1");
                break;
            case SearchResultUtil.PAISONG:
                Kd100StatManager.statCustomEvent("paisong1");
                break;
            case SearchResultUtil.QIANSHOU:
                Kd100StatManager.statCustomEvent("qianshou1");
                break;
            case SearchResultUtil.FAHUO:
                Kd100StatManager.statCustomEvent("fahuo1");
                break;
            case SearchResultUtil.DAIQIAN:
                Kd100StatManager.statCustomEvent("daiqian1");
                break;

        }
    }

    /**
     * 获取推送提醒类型
     */
    public static int getPushTiXingState(JSONObject response) {
        // 0 means no reminder. It is returned for a null response, when system notifications are
        // already enabled, and for any state that matches no branch.
        if (response == null) {
            return 0;
        }

        boolean isNotificationEnabled = NotificationUtil.isSystemNotificationEnabled();
        if (isNotificationEnabled) {
            return 0;
        }

        //国际件
        int checkForeign = checkForeign(response);
        if (checkForeign != 0) {
            return checkForeign;
        }

        String condition = response.optString("condition");
        String status = response.optString("state");
        int statusNum = 0;

        // state must be empty or an integer string, because anything else makes Integer.parseInt
        // throw NumberFormatException. An empty state stays 0 and ends at return 0.
        if (!StringUtils.isEmpty(status)) {
            statusNum = Integer.parseInt(status);
        }


        if (statusNum == 1) {
            //已揽件
            return SearchResultUtil.PAISONG;
        }

        // State 2 yields YICHANG only for the five listed condition codes; any other condition
        // falls through and, since no later branch matches 2, ends at 0.
        if (statusNum == 2) {
            if ("Y01".equals(condition) || "Y02".equals(condition)
                    || "Y03".equals(condition) || "Y04".equals(condition)
                    || "Y05".equals(condition)) {
                //疑难杂件
                return SearchResultUtil.YICHANG;
            }
        }

        // States 10 to 13 all map to QINGGUAN.
        if (statusNum == 10
                || statusNum == 11
                || statusNum == 12
                || statusNum == 13
                ) {
            return SearchResultUtil.QINGGUAN;
        }

        if (statusNum == 5) {
            //派送中
            return SearchResultUtil.PAISONG;
        }

        // State 3 splits on one condition code: D01 gives DAIQIAN, and any other condition,
        // including an empty one, gives QIANSHOU.
        if (statusNum == 3) {
            //待签收
            if ("D01".equals(condition)) {
                return SearchResultUtil.DAIQIAN;
            } else {
                //已签收
                return SearchResultUtil.QIANSHOU;
            }
        }
        return 0;
    }

    /**
     * 是否是国际件
     */
    public static int checkForeign(JSONObject response) {
        if (response == null) {
            return 0;
        }
        int type = 0;
        JSONArray data = response.optJSONArray("data");
        // Only the first two entries are compared, and only when both have a non-empty area code;
        // fewer than two entries gives 0.
        if (data != null && data.length() >= 2) {
            JSONObject jsonObject0 = data.optJSONObject(0);
            String areaCode0 = jsonObject0.optString("areaCode");

            JSONObject jsonObject1 = data.optJSONObject(1);
            String areaCode1 = jsonObject1.optString("areaCode");

            if (!StringUtils.isEmpty(areaCode0) && !StringUtils.isEmpty(areaCode1)) {
                // Compares two-character prefixes: area codes AB1234 and CD5678 differ and give 3,
                // the same value as YIGUO, while AB1234 and AB9999 give 0. A code shorter than two
                // characters makes substring throw.
                if (!areaCode0.substring(0, 2).equals(areaCode1.substring(0, 2))) {
                    //国际件
                    type = 3;
                }
            }
        }

        return type;
    }


    /**
     * Maps a type constant to its background drawable; 0 or any unknown value returns 0, which is
     * not a valid resource id.
     */
    public static int getTuiSongDrawableRes(int type) {
        switch (type) {
            case SearchResultUtil.FAHUO:
                return R.drawable.bg_tuisong_fahuo;

            case SearchResultUtil.YICHANG:
                return R.drawable.bg_tuisong_yichang;

            case SearchResultUtil.YIGUO:
                return R.drawable.bg_tuisong_yiguo;

            case SearchResultUtil.QINGGUAN:
                return R.drawable.bg_tuisong_qinguan;

            case SearchResultUtil.PAISONG:
                return R.drawable.bg_tuisong_paisong;

            case SearchResultUtil.DAIQIAN:
                return R.drawable.bg_tuisong_daiqian;

            case SearchResultUtil.QIANSHOU:
                return R.drawable.bg_tuisong_qianshou;
        }

        return 0;
    }
}
