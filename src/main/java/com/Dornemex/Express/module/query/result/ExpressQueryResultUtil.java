/*
 * Interprets a tracking-query JSON response for display and notification. The parse methods turn
 * one JSON array into list rows, with an optional head row first. They reorder the rows only when
 * the first and last times point one way, and they mark the edge rows. getExpressStatus reduces
 * the response to one of the STATUS_* codes, or 0. The status can then be passed to logStatusEvent
 * for an analytics event and to getStatusIcon for a drawable.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.QueryResultDateComparator;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.pojo.QueryResultData;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

import app.util.StringUtils;
import com.eltara.utils.date.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 判断物流查询结果的业务逻辑
 */
public class ExpressQueryResultUtil {

    /**
     * 揽件
     */
    public static final int STATUS_PICKUP = 1;
    /**
     * 疑难件
     */
    public static final int STATUS_TROUBLE = 2;
    /**
     * 跨境件
     */
    public static final int STATUS_EXCEPTION = 3;
    /**
     * 清关件
     */
    public static final int STATUS_CUSTOMS = 4;
    /**
     * 派送件
     */
    public static final int STATUS_DELIVERING = 6;

    /**
     * 待取件
     */
    public static final int STATUS_PENDING_PICKUP = 7;

    /**
     * 签收
     */
    public static final int STATUS_SIGNED = 8;

    /**
     * 判断前两条轨迹的 areaCode 前两位是否不一致
     */
    public static int getAreaMismatchStatus(JSONObject jsonData) {

        // Returns STATUS_EXCEPTION only when the first two "data" entries both carry an area code
        // and those codes differ in their first two characters. For example, "310000" and "320100"
        // give "31" and "32", so the result is 3. Any missing, short or blank input yields 0.
        if (null == jsonData) {
            return 0;
        }

        JSONArray dataArray = jsonData.optJSONArray("data");
        if (dataArray == null || dataArray.length()<2){
            return 0;
        }

        JSONObject firstData = dataArray.optJSONObject(0);
        JSONObject lastData = dataArray.optJSONObject(1);

        String firstAreacode = firstData.optString("areaCode");
        String lastAreacode = lastData.optString("areaCode");

        if (!StringUtils.isBlank(firstAreacode) && !StringUtils.isBlank(lastAreacode)) {
            firstAreacode = firstAreacode.substring(0, 2);
            lastAreacode = lastAreacode.substring(0, 2);
            if (!firstAreacode.equals(lastAreacode)) {
                return ExpressQueryResultUtil.STATUS_EXCEPTION;
            }
        }

        return 0;
    }

    /**
     * 从JSONObject中查找设定字段的列表，并转换为 List<QueryResultData>,已按照设定排序
     * @param key key 字段的名字
     * @param ascending key 字段的内容 是否正序
     * @throws JSONException
     */
    public static List<QueryResultData> parseTrackList(JSONObject responseResult, String key,QueryResultData headData, boolean ascending) throws JSONException {
        List<QueryResultData> data = new ArrayList<>();
        // When the key is absent the result is empty, even if headData is given, because the head
        // row is only added together with the array.
        if (responseResult.has(key)) {
            JSONArray dataArray = responseResult.getJSONArray(key);
            //添加头部信息
            if (headData != null) {
                data.add(headData);
            }
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject oneData = dataArray.getJSONObject(i);
                // The time comes from "ftime" when that field exists, otherwise from "time", so
                // mixed responses still fill the same column.
                QueryResultData queryResultData = new QueryResultData(oneData.has("ftime") ? oneData.optString("ftime", "") : oneData.optString("time", ""), oneData.optString("context", ""),
                        oneData.optString("areaCode", ""), oneData.optString("areaName", ""), oneData.optString("status"));
                data.add(queryResultData);
            }
        }
        // Only the first and last rows are compared, and a head row counts as the first. With
        // ascending true and times 08:00 … 20:00, start < end, so the list is sorted. Equal end
        // times, or the opposite direction, keep the response order.
        if (data.size() >= 2 ) {
            //起始时间
            long start = DateUtils.parseTimeMillis(data.get(0).getFtime());
            long end = DateUtils.parseTimeMillis(data.get(data.size() - 1).getFtime());
            boolean needSort = ascending ? start<end : start>end;
            if (needSort){
                Collections.sort(data, new QueryResultDateComparator(ascending));
            }
        }
        return data;
    }

    /**
     * 从JSONObject中查找设定字段的列表，并转换为 List<QueryResultData>,已按照设定排序
     * @throws JSONException
     */
    public static List<QueryResultData> parseTrackListSimple(JSONObject responseResult, String key, boolean ascending) throws JSONException {
        return parseTrackList(responseResult, key,null ,ascending);
    }

    /**
     * 从JSONObject中查找设定字段的列表，并转换为 List<ExpressListItem>,已按照设定排序
     * @param key key 字段的名字
     * @param ascending key 字段的内容 是否正序
     * @throws JSONException
     */
    public static List<ExpressListItem> parseCourierTrackList(JSONObject responseResult, String key, ExpressItemStyle headData, boolean ascending) throws JSONException {
        List<ExpressListItem> courierTrackItemList = new ArrayList<>();

        // Same parsing as parseTrackList, except that each row is wrapped in an ExpressListItem
        // and the time is read back through getItemStyle().getTime().
        if (responseResult.has(key)) {
            JSONArray dataArray = responseResult.getJSONArray(key);
            // 展示头部
            if (headData != null){
                ExpressListItem courierTrackItem = new ExpressListItem();
                courierTrackItem.setItemStyle(headData);
                courierTrackItemList.add(courierTrackItem);
            }

            //添加物流轨迹信息
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject oneData = dataArray.getJSONObject(i);
                ExpressItemStyle queryResultData = new ExpressItemStyle(oneData.has("ftime") ? oneData.optString("ftime", "") : oneData.optString("time", ""), oneData.optString("context", ""),
                        oneData.optString("areaCode", ""), oneData.optString("areaName", ""), oneData.optString("status"));

                ExpressListItem courierTrackItem = new ExpressListItem();
                courierTrackItem.setItemStyle(queryResultData);

                courierTrackItemList.add(courierTrackItem);
            }
        }

        if (courierTrackItemList.size() >= 2 ) {
            //起始时间
            long start = DateUtils.parseTimeMillis(courierTrackItemList.get(0).getItemStyle().getTime());
            long end = DateUtils.parseTimeMillis(courierTrackItemList.get(courierTrackItemList.size() - 1).getItemStyle().getTime());
            boolean needSort = ascending ? start<end : start>end;
            if (needSort){
                Collections.sort(courierTrackItemList, new ExpressTimeComparator(ascending));
            }

            //标记首尾item的位置
            courierTrackItemList.get(0).getItemStyle().setPosition("FIRST_ITEM");
            courierTrackItemList.get(courierTrackItemList.size() - 1).getItemStyle().setPosition("LAST_ITEM");

        }else if (courierTrackItemList.size() == 1) {
            // 只有一个Item
            courierTrackItemList.get(0).getItemStyle().setPosition("ONLY_ONE_ITEM");
        }

        return courierTrackItemList;
    }

    /**
     * 从JSONObject中查找设定字段的列表，并转换为 List<ExpressListItem>,已按照设定排序
     * @throws JSONException
     */
    public static List<ExpressListItem> parseCourierTrackListSimple(JSONObject responseResult, String key, boolean ascending) throws JSONException {
        return parseCourierTrackList(responseResult, key,null ,ascending);
    }


    /**
     * 按时间从早到晚找到第一条 areaCode 不为空的记录
     * @param trackList 已排序的list
     */
    public static QueryResultData findFirstAreaCodeRecord(List<QueryResultData>  trackList){
        if (trackList == null || trackList.isEmpty()){
            return null;
        }
        // The direction comes from the two end times: the list counts as descending only when the
        // first time is later than the last. Equal times are scanned from the front.
        boolean isDescend = DateUtils.parseTimeMillis(trackList.get(0).getFtime())>DateUtils.parseTimeMillis(trackList.get(trackList.size() - 1).getFtime());
        int size = trackList.size();
        // Either way the scan runs from the earliest end and returns the first row with a
        // non-blank areaCode, or null when none has one.
        if (isDescend){
            //降序的，从最后面查起
            for (int i = size - 1; i >= 0; i--) {
                QueryResultData queryResultData = trackList.get(i);
                if (!StringUtils.isBlank(queryResultData.getAreaCode())){
                    return queryResultData;
                }
            }
        }else {
            //升序的从前面查起
            for (int i = 0; i < size; i++) {
                QueryResultData queryResultData = trackList.get(i);
                if (!StringUtils.isBlank(queryResultData.getAreaCode())){
                    return queryResultData;
                }
            }
        }
        return null;
    }


    /**
     * 按时间从早到晚找到第一个 getStatus() 不为空的item
     * @param trackList 已排序的list
     */
    public static ExpressListItem findFirstAreaCodeItem(List<ExpressListItem>  trackList){
        if (trackList == null || trackList.isEmpty()){
            return null;
        }
        // Mirrors findFirstAreaCodeRecord, but it tests getStatus() rather than the area code, and
        // every item must have an item style.
        boolean isDescend = DateUtils.parseTimeMillis(trackList.get(0).getItemStyle().getTime()) > DateUtils.parseTimeMillis(trackList.get(trackList.size() - 1).getItemStyle().getTime());
        int size = trackList.size();
        if (isDescend){
            //降序的，从最后面查起
            for (int i = size - 1; i >= 0; i--) {
                ExpressListItem expressListItem = trackList.get(i);
                if (!StringUtils.isBlank(expressListItem.getItemStyle().getStatus())){
                    return expressListItem;
                }
            }
        }else {
            //升序的从前面查起
            for (int i = 0; i < size; i++) {
                ExpressListItem expressListItem = trackList.get(i);
                if (!StringUtils.isBlank(expressListItem.getItemStyle().getStatus())){
                    return expressListItem;
                }
            }
        }
        return null;
    }


    /**
     * 根据返回数据获取物流状态
     *
     * @param jsonData 数据
     * @return 物流状态
     */
    public static int getExpressStatus(JSONObject jsonData) {
        if (null == jsonData) {
            return 0;
        }

        // When NotificationUtil reports that notifications are disabled, every response yields 0
        // before any field is read.
        if (NotificationUtil.isDisabled()) {
            return 0;
        }

        // A region change between the first two entries takes precedence over the state field,
        // whatever it says.
        int areaMismatch = getAreaMismatchStatus(jsonData);
        if (areaMismatch != 0) {
            //地址不一致时直接按跨境处理
            return areaMismatch;
        }

        String condition = jsonData.optString("condition");
        String state = jsonData.optString("state");

        int stateStatus = 0;
        if (!StringUtils.isBlank(state)) {
            // A state that is present but not an integer throws NumberFormatException. A missing
            // or blank state counts as 0 and falls through to 0.
            stateStatus = Integer.parseInt(state);
        }

        // States 1 and 5 both map to delivering. This method never returns STATUS_PICKUP.
        if (stateStatus == 1) {
            return ExpressQueryResultUtil.STATUS_DELIVERING;
        }

        //疑难件匹配到 Y01 - Y05
        if (stateStatus == 2 && ("Y01".equals(condition) || "Y02".equals(condition) || "Y03".equals(condition) || "Y04".equals(condition) || "Y05".equals(condition))) {
            return ExpressQueryResultUtil.STATUS_TROUBLE;
        }
        //state 10 - 13 都认为是清关件
        if (stateStatus == 10 || stateStatus == 11 || stateStatus == 12 || stateStatus == 13) {
            return ExpressQueryResultUtil.STATUS_CUSTOMS;
        }

        if (stateStatus == 5) {
            return ExpressQueryResultUtil.STATUS_DELIVERING;
        }
        //代签收
        if (stateStatus == 3 && "D01".equals(condition)) {
            return STATUS_PENDING_PICKUP;
        }

        if (stateStatus == 3) {
            return STATUS_SIGNED;
        }

        return 0;
    }

    /**
     * 按物流状态上报统计事件
     * @param status 物流状态
     */
    public static void logStatusEvent(int status){
        // Each STATUS_* value sends its own event name; 0 and any other value send nothing.
        switch (status) {
            //发货
            case STATUS_PICKUP:
                StatManager.onEvent("fahuo1");
                break;
            //疑难件
            case STATUS_TROUBLE:
                StatManager.onEvent("yinan1");
                break;
            //跨境
            case STATUS_EXCEPTION:
                StatManager.onEvent("kuajing1");
                break;
            //清关件
            case STATUS_CUSTOMS:
                StatManager.onEvent("qingguan1");
                break;
            //派送
            case STATUS_DELIVERING:
                StatManager.onEvent("paisong1");
                break;
            //待签收
            case STATUS_PENDING_PICKUP:
                StatManager.onEvent("daiqian1");
                break;
            //签收
            case STATUS_SIGNED:
                StatManager.onEvent("qianshou1");
                break;
            default:
                break;
        }
    }

    /**
     * 前台展示页面的图标
     * @param status 物流状态
     * @return 图标资源id，没有则为0
     */
    public static int getStatusIcon(int status){
        // Returns 0 for 0 or any unlisted status, so callers can test for 0 to skip the icon.
        switch (status) {
            //发货
            case ExpressQueryResultUtil.STATUS_PICKUP:
                return R.drawable.bg_tuisong_fahuo;
            //疑难件
            case ExpressQueryResultUtil.STATUS_TROUBLE:
                return R.drawable.bg_tuisong_yichang;
            //跨境
            case ExpressQueryResultUtil.STATUS_EXCEPTION:
                return R.drawable.bg_tuisong_yiguo;
            //清关件
            case ExpressQueryResultUtil.STATUS_CUSTOMS:
                return R.drawable.bg_tuisong_qinguan;
            //派送
            case ExpressQueryResultUtil.STATUS_DELIVERING:
                return R.drawable.bg_tuisong_paisong;
            //待签收
            case ExpressQueryResultUtil.STATUS_PENDING_PICKUP:
                return R.drawable.bg_tuisong_daiqian;
            //签收
            case ExpressQueryResultUtil.STATUS_SIGNED:
                return R.drawable.bg_tuisong_qianshou;
            default:
                return 0;
        }
    }

}
