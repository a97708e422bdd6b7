/*
 * Turns a tracking-response JSON object into ordered lists of track entries, picks entries out of
 * those lists, and reduces the response to a state code. That state code then selects a drawable
 * and an analytics event through the same STATE_ constants. parseResults and parseTrackList read
 * the array under dataTag and can put a caller-supplied entry first. They re-sort only when the
 * first and last timestamps disagree with the requested direction, and parseTrackList also tags
 * the ends of the list. resolveStatusCode checks the notification setting, then detectCrossRegion,
 * then the state and condition fields. Only constants are held, so the methods can be called in
 * any order.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.query.QueryResultDateComparator;
import com.Dornemex.Express.pojo.QueryResultData;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询结果相关的工具方法。
 * 无状态、不持有任何引用、不操作 View。
 */
public class QueryResultUtil {

    /** 已揽件 */
    public static final int STATE_DISPATCHED = 1;
    /** 有问题 */
    public static final int STATE_PROBLEM = 2;
    /** 跨境 */
    public static final int STATE_CROSS_BORDER = 3;
    /** 清关中 */
    public static final int STATE_CUSTOMS = 4;
    /** 派件中 */
    public static final int STATE_DELIVERING = 6;
    /** 待签收 */
    public static final int STATE_PENDING_PICKUP = 7;
    /** 已签收 */
    public static final int STATE_SIGNED = 8;

    // ======================== 物流数据解析 ========================

    /**
     * 解析物流结果数据，返回 QueryResultData 列表
     */
    public static List<QueryResultData> parseResults(JSONObject kuai100Obj, String dataTag,
                                                     boolean descending) throws JSONException {
        // Delegates with no initial entry, so the list holds only what the JSON array provides.
        return parseResults(kuai100Obj, dataTag, null, descending);
    }

    /**
     * 解析物流结果数据（可指定首条初始数据）
     *
     * @param descending 期望的排序方向，首尾时间顺序与之不符时重新排序
     */
    public static List<QueryResultData> parseResults(JSONObject kuai100Obj, String dataTag,
                                                     QueryResultData initData,
                                                     boolean descending)
            throws JSONException {
        List<QueryResultData> list = new ArrayList<>();
        // When dataTag is absent, initData is not added either, so the result is empty even if an
        // initial entry was supplied.
        if (kuai100Obj.has(dataTag)) {
            JSONArray array = kuai100Obj.getJSONArray(dataTag);
            // The initial entry is added before any sorting, so a later sort can move it away from
            // index 0.
            if (initData != null) {
                list.add(initData);
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                QueryResultData data;
                // The time comes from "ftime" when that key exists and from "time" otherwise,
                // defaulting to an empty string; every other field also falls back to a value
                // instead of throwing.
                data = new QueryResultData(
                        object.has("ftime") ? object.optString("ftime", "") : object.optString("time", ""),
                        object.optString("context", ""),
                        object.optString("areaCode", ""),
                        object.optString("areaName", ""),
                        object.optString("status")
                );
                list.add(data);
            }
        }

        // Only the two endpoints are compared, so a list whose ends already match the direction
        // keeps its middle order as received. Lists with fewer than two entries are never sorted.
        if (list.size() >= 2) {
            long firstDateTime = DateTimeUtils.parseDateTimeToMillis(list.get(0).getFtime());
            long lastDateTime = DateTimeUtils.parseDateTimeToMillis(list.get(list.size() - 1).getFtime());
            // For example, with descending true, a first time of 10:00 and a last time of 12:00
            // give first < last, so the list is sorted newest-first; equal endpoint times never
            // trigger a sort.
            boolean shouldChange = descending ? firstDateTime < lastDateTime : firstDateTime > lastDateTime;
            if (shouldChange) {
                Collections.sort(list, new QueryResultDateComparator(descending));
            }
        }
        return list;
    }

    /**
     * 解析物流结果数据，返回 ResultItem 列表
     */
    public static List<ResultItem> parseTrackList(JSONObject kuai100Obj, String dataTag,
                                                  boolean descending) throws JSONException {
        // Delegates with no initial entry.
        return parseTrackList(kuai100Obj, dataTag, null, descending);
    }

    /**
     * 解析物流结果数据（可指定首条初始数据），并标记首尾条目
     *
     * @param descending 期望的排序方向，首尾时间顺序与之不符时重新排序
     */
    public static List<ResultItem> parseTrackList(JSONObject kuai100Obj, String dataTag,
                                                  LogisticsItem initData,
                                                  boolean descending)
            throws JSONException {
        List<ResultItem> list = new ArrayList<>();
        if (kuai100Obj.has(dataTag)) {
            JSONArray array = kuai100Obj.getJSONArray(dataTag);
            // The initial item is wrapped in its own ResultItem so it sorts and gets tagged like
            // the parsed entries.
            if (initData != null) {
                ResultItem rItem = new ResultItem();
                rItem.setItem(initData);
                list.add(rItem);
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                LogisticsItem data;
                data = new LogisticsItem(
                        object.has("ftime") ? object.optString("ftime", "") : object.optString("time", ""),
                        object.optString("context", ""),
                        object.optString("areaCode", ""),
                        object.optString("areaName", ""),
                        object.optString("status")
                );
                ResultItem item = new ResultItem();
                item.setItem(data);
                list.add(item);
            }
        }

        // The tags are set after the sort so that they mark the final ends: two or more entries
        // get FIRST_ITEM and LAST_ITEM, one entry gets ONLY_ONE_ITEM, and an empty list gets no
        // tag.
        if (list.size() >= 2) {
            long firstDateTime = DateTimeUtils.parseDateTimeToMillis(list.get(0).getItem().getFtime());
            long lastDateTime = DateTimeUtils.parseDateTimeToMillis(list.get(list.size() - 1).getItem().getFtime());
            boolean shouldChange = descending ? firstDateTime < lastDateTime : firstDateTime > lastDateTime;
            if (shouldChange) {
                Collections.sort(list, new LogisticsItemDateComparator(descending));
            }
            list.get(0).getItem().setPositionTag("FIRST_ITEM");
            list.get(list.size() - 1).getItem().setPositionTag("LAST_ITEM");
        } else if (list.size() == 1) {
            list.get(0).getItem().setPositionTag("ONLY_ONE_ITEM");
        }

        return list;
    }

    // ======================== 数据查询 ========================

    /**
     * 从 ResultItem 列表中按时间从早到晚查找，返回第一条 areaCode 不为空的物流
     */
    public static ResultItem findLatestValidItem(List<ResultItem> items) {
        // A null or empty list returns null.
        if (items == null || items.isEmpty()) return null;

        // The direction is inferred from the endpoints: a first entry later than the last one
        // means newest-first, so the scan starts at the tail to walk from earliest to latest.
        // Equal endpoint times are treated as oldest-first.
        boolean desc = DateTimeUtils.parseDateTimeToMillis(items.get(0).getItem().getFtime())
                > DateTimeUtils.parseDateTimeToMillis(items.get(items.size() - 1).getItem().getFtime());

        final int size = items.size();
        if (desc) {
            // For example, with times [12:00, 11:00, 10:00] and area codes ["A", "", ""], desc is
            // true, indexes 2 and 1 are skipped as empty, and the entry at index 0 is returned.
            for (int i = size - 1; i >= 0; i--) {
                ResultItem item = items.get(i);
                if (!StringUtils.isNullOrEmpty(item.getItem().getAreaCode())) {
                    return item;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                ResultItem item = items.get(i);
                if (!StringUtils.isNullOrEmpty(item.getItem().getAreaCode())) {
                    return item;
                }
            }
        }
        // Reached when no entry has an area code.
        return null;
    }

    /**
     * 从 QueryResultData 列表中按时间从早到晚查找，返回第一条 areaCode 不为空的物流
     */
    public static QueryResultData findLatestValidResult(List<QueryResultData> results) {
        // Same endpoint-based direction and earliest-first scan as findLatestValidItem, applied to
        // QueryResultData.
        if (results == null || results.isEmpty()) return null;

        boolean desc = DateTimeUtils.parseDateTimeToMillis(results.get(0).getFtime())
                > DateTimeUtils.parseDateTimeToMillis(results.get(results.size() - 1).getFtime());

        final int size = results.size();
        if (desc) {
            for (int i = size - 1; i >= 0; i--) {
                QueryResultData data = results.get(i);
                if (!StringUtils.isNullOrEmpty(data.getAreaCode())) {
                    return data;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                QueryResultData data = results.get(i);
                if (!StringUtils.isNullOrEmpty(data.getAreaCode())) {
                    return data;
                }
            }
        }
        // Reached when no entry has an area code.
        return null;
    }

    // ======================== 状态判断 ========================

    /**
     * 解析状态码
     * @return 状态码常量，0 表示无特殊状态
     */
    public static int resolveStatusCode(JSONObject kuai100Obj) {
        // A null response maps to 0, the no-state value that getStateIconRes and reportStateEvent
        // both ignore.
        if (kuai100Obj == null) return 0;

        // When system notifications are closed, 0 is returned before the response is inspected, so
        // no icon or event follows from it.
        if (NotificationUtil.isSystemNotifyClosed()) {
            return 0;
        }

        // 检查是否跨境
        int crossBorder = detectCrossRegion(kuai100Obj);
        // The cross-border check comes first and overrides whatever the state field says.
        if (crossBorder != 0) {
            return crossBorder;
        }

        String condition = kuai100Obj.optString("condition");
        String stateStr = kuai100Obj.optString("state");
        // A missing or empty state counts as 0; a non-numeric state string makes Integer.parseInt
        // throw NumberFormatException.
        int state = StringUtils.isNullOrEmpty(stateStr) ? 0 : Integer.parseInt(stateStr);

        // States 1 and 5 both map to STATE_DELIVERING. State 2 maps to STATE_PROBLEM only with one
        // of the five listed condition codes and otherwise falls through to 0. States 10 to 13 map
        // to STATE_CUSTOMS. For example, state "3" with condition "D01" gives
        // STATE_PENDING_PICKUP, and state "3" with any other condition gives STATE_SIGNED.
        if (state == 1) {
            return STATE_DELIVERING;
        } else if (state == 2 && (
                "Y01".equals(condition)
                        || "Y02".equals(condition)
                        || "Y03".equals(condition)
                        || "Y04".equals(condition)
                        || "Y05".equals(condition))) {
            return STATE_PROBLEM;
        } else if (state == 10 || state == 11 || state == 12 || state == 13) {
            return STATE_CUSTOMS;
        } else if (state == 5) {
            return STATE_DELIVERING;
        } else if (state == 3 && "D01".equals(condition)) {
            return STATE_PENDING_PICKUP;
        } else if (state == 3) {
            return STATE_SIGNED;
        }

        return 0;
    }

    /**
     * 检测跨境：判断 data 前2条的 areaCode 前2位是否一致
     *
     * @return STATE_CROSS_BORDER / 0
     */
    public static int detectCrossRegion(JSONObject kuai100Obj) {
        if (kuai100Obj == null) return 0;

        // This always reads the fixed "data" key, independent of the dataTag passed to the
        // parsers; fewer than two entries means 0.
        JSONArray dataArray = kuai100Obj.optJSONArray("data");
        if (dataArray != null && dataArray.length() >= 2) {
            JSONObject o1 = dataArray.optJSONObject(0);
            JSONObject o2 = dataArray.optJSONObject(1);
            // Only the first two characters of each code are compared, so "110000" and "310000"
            // give "11" versus "31" and count as cross-border, while "110000" and "110105" do not.
            String areaCode1 = o1.optString("areaCode");
            String areaCode2 = o2.optString("areaCode");
            // If either of the first two entries lacks an area code, no comparison is made and 0
            // is returned.
            if (!StringUtils.isNullOrEmpty(areaCode1) && !StringUtils.isNullOrEmpty(areaCode2)) {
                if (!areaCode1.substring(0, 2).equals(areaCode2.substring(0, 2))) {
                    return STATE_CROSS_BORDER;
                }
            }
        }
        return 0;
    }

    // ======================== 图标资源 ========================

    /**
     * 根据状态码获取状态图标资源 ID
     */
    public static int getStateIconRes(int stateCode) {
        // Codes without a case, including 0, return 0 as the no-drawable value.
        switch (stateCode) {
            case STATE_DISPATCHED:
                return R.drawable.bg_tuisong_fahuo;
            case STATE_PROBLEM:
                return R.drawable.bg_tuisong_yichang;
            case STATE_CROSS_BORDER:
                return R.drawable.bg_tuisong_yiguo;
            case STATE_CUSTOMS:
                return R.drawable.bg_tuisong_qinguan;
            case STATE_DELIVERING:
                return R.drawable.bg_tuisong_paisong;
            case STATE_PENDING_PICKUP:
                return R.drawable.bg_tuisong_daiqian;
            case STATE_SIGNED:
                return R.drawable.bg_tuisong_qianshou;
            default:
                return 0;
        }
    }

    // ======================== 埋点统计 ========================

    /**
     * 上报状态变化的友盟统计事件
     */
    public static void reportStateEvent(int stateCode) {
        // Each known state sends one Umeng event; unknown codes, including 0, send nothing.
        switch (stateCode) {
            case STATE_DISPATCHED:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "fahuo1");
                break;
            case STATE_PROBLEM:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "yinan1");
                break;
            case STATE_CROSS_BORDER:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "kuajing1");
                break;
            case STATE_CUSTOMS:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "qingguan1");
                break;
            case STATE_DELIVERING:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "paisong1");
                break;
            case STATE_PENDING_PICKUP:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "daiqian1");
                break;
            case STATE_SIGNED:
                MobclickAgent.onEvent(ExpressApplication.getAppContext(), "qianshou1");
                break;
            default:
                break;
        }
    }

}
