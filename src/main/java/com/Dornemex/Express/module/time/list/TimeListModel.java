/*
 * Sends the signed time-and-price query for a start and destination and remembers the inputs of
 * the last query that was saved. queryTimeAndPrice packs both region names, the start time, the
 * weight and the start coordinates into a JSON body, signs it through MessageParams and returns
 * the service call as an Observable. saveQueryData copies the same inputs into one QueryTimeData,
 * which getQueryData returns and which stays null until the first save.
 */
package com.Dornemex.Express.module.time.list;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeListModel {
    private QueryTimeData queryData;

    public QueryTimeData getQueryData() {
        return queryData;
    }

    public Observable<BaseDataResult<List<TimeListBean>>> queryTimeAndPrice(AddressBook start, AddressBook dest, String weight, String startTime){
        JSONObject json = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before the failure.
        try {
            json.put("startxzq", StringUtils.nullToEmpty(start.getXzqName()));
            json.put("toxzq", StringUtils.nullToEmpty(dest.getXzqName()));
            json.put("startTime", startTime);
            json.put("weight", weight);
            json.put("lon", start.getLongitude());
            json.put("lat", start.getLatitude());
        }catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> param = MessageParams.buildSignedParams("queryTimeAndPrice",json);
        return RxMartinHttp.createApi(MainApiService.class)
                .queryPriceAndTime(param);
    }

    public void saveQueryData(AddressBook start, AddressBook dest, String weight, String startTime) {
        // Created once and then reused, so each save overwrites the previous query in place rather
        // than making a new object.
        if (queryData == null) {
            queryData = new QueryTimeData();
        }
        queryData.weight = weight;
        queryData.startTime = startTime;
        queryData.startXzq = start.getXzqName();
        queryData.destXzq = dest.getXzqName();
        // Missing coordinates are stored as 0, so a start with no latitude is saved as 0.0, not
        // null.
        queryData.latitude = start.getLatitude() == null ? 0D : start.getLatitude();
        queryData.longitude = start.getLongitude() == null ? 0D : start.getLongitude();
    }
}
