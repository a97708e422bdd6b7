/*
 * Turns a detail query into a signed request and the stored response into the rows of the detail
 * list. requestDetail builds the request body; the presenter stores a successful response with
 * setDetailResult, after which buildItems can be called any number of times to produce header,
 * path and footer rows for the collapsed or expanded route. buildItem reuses one header item and
 * wrapper across those calls, and path positions are written onto the response's own TimePathModel
 * objects.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.module.time.TimePathFooter;
import com.Dornemex.Express.pojo.time.TimeDetailBean;
import com.Dornemex.Express.pojo.time.TimePathModel;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeDetailModel {
    TimeDetailWrapper detailWrapper = null;
    TimeDetailItem item;
    private BaseDataResult<TimeDetailBean> detailResult;

    public TimeDetailItem buildItem(QueryTimeData queryData, TimeDetailBean detailBean) {
        // The header item and its wrapper are created together on the first call and reused
        // afterwards, since item.getDetail() is only null before the first setDetail; each rebuild
        // updates the same objects.
        if(item ==null){
            item = new TimeDetailItem();
        }
        if(item.getDetail() == null){
            detailWrapper = new TimeDetailWrapper();
        }
        detailWrapper.detail=detailBean;
        detailWrapper.weight = queryData.weight;
        item.setDetail(detailWrapper);
        return item;
    }

    public Observable<BaseDataResult<TimeDetailBean>> requestDetail(QueryTimeData queryData) {
        JSONObject itemJson = new JSONObject();
        try {
            itemJson.put("startxzq", StringUtils.nullToEmpty(queryData.startXzq));
            itemJson.put("toxzq",StringUtils.nullToEmpty(queryData.destXzq));
            // A slash-separated start time is reformatted from yyyy/MM/dd HH:mm to yyyy-MM-dd
            // HH:mm; any other value is put as is.
            if (queryData.startTime != null && queryData.startTime.contains("/")) {
                itemJson.put("sendtime", DateTimeUtils.convertDateFormat(queryData.startTime,"yyyy/MM/dd HH:mm","yyyy-MM-dd HH:mm"));
            } else {
                itemJson.put("sendtime", queryData.startTime);
            }
            itemJson.put("longitude", queryData.longitude);
            itemJson.put("weight", queryData.weight);
            itemJson.put("latitude", queryData.latitude);
            itemJson.put("kuaidiCom", queryData.kuaidiCom);
            itemJson.put("sign", queryData.sign);
            itemJson.put("orderType",queryData.orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is wrapped by MessageParams under the method name queryTimeAndPriceDetail
        // before the API call is built.
        Map<String, Object> map = MessageParams.buildSignedParams("queryTimeAndPriceDetail", itemJson);
        return RxMartinHttp.createApi(MainApiService.class)
                .queryPriceAndTimeDetail(map)
                .compose(Transformer.switchObservableSchedulers());
    }

    public void setDetailResult(BaseDataResult<TimeDetailBean> result) {
        detailResult = result;
    }

    /**
     * Returns an empty list when no result or no data is stored; otherwise the header, then path
     * rows, then one footer. Example: five stations collapsed give the first and last stations and
     * the footer title 途经3站点, and expanded give all five. Two or fewer stations are always listed
     * in full and leave the title null, which hides the toggle.
     */
    public List<TimeDetailItem> buildItems(boolean expand, QueryTimeData queryData) {
        List<TimeDetailItem> itemList = new ArrayList<>();
        if(detailResult==null
                || detailResult.getData()==null){
            return itemList;
        }
        TimeDetailBean detailBean = detailResult.getData();
        // The header shows the query's weight and label, so they are copied onto the response bean
        // on each build.
        detailBean.totalWeight = queryData.weight;
        detailBean.label = queryData.label;
        List<TimePathModel> pathList = detailResult.getData().timePathList;
        itemList.add(buildItem(queryData, detailBean));

        TimeDetailItem footerItem = new TimeDetailItem();
        TimePathFooter timePathFooter = new TimePathFooter();
        timePathFooter.orderType = queryData.subType;
        if (pathList!=null) {
            if (!expand && pathList.size() > 2) {
                addFirstAndLast(pathList, itemList);
            } else {
                addPathItems(pathList, itemList);
            }
            if (pathList.size() > 2) {
                timePathFooter.title = "途经" + (pathList.size() - 2) + "站点";
                timePathFooter.expanded = expand;
            }
        }
        footerItem.setFooter(timePathFooter);
        itemList.add(footerItem);
        return itemList;
    }

    /**
     * Needs at least two stations, which buildItems ensures by calling it only when there are more
     * than two.
     */
    private void addFirstAndLast(List<TimePathModel> pathList, List<TimeDetailItem> itemList) {
        TimePathModel startPoint = pathList.get(0);
        startPoint.pos = 0;
        TimeDetailItem startItem = new TimeDetailItem();
        startItem.setPathModel(startPoint);
        itemList.add(startItem);
        TimePathModel endPoint = pathList.get(pathList.size() - 1);
        endPoint.pos = 1;
        TimeDetailItem endItem = new TimeDetailItem();
        endItem.setPathModel(endPoint);
        itemList.add(endItem);
    }

    public void addPathItems(List<TimePathModel> pathList, List<TimeDetailItem> itemList) {
        int size =pathList.size();
        for (int i = 0; i < size; i++) {
            TimePathModel item = pathList.get(i);
            // The end check comes first, so a one-station route gets pos 1 and is drawn as the end
            // point; an empty list adds nothing.
            if (i == pathList.size() - 1) {
                //end position.
                item.pos = 1;
            } else if (i == 0) {
                //start position.
                item.pos = 0;
            } else {
                //middle position.
                item.pos = -1;
            }
            TimeDetailItem timeDetailItem = new TimeDetailItem();
            timeDetailItem.setPathModel(item);
            itemList.add(timeDetailItem);
        }
    }
}
