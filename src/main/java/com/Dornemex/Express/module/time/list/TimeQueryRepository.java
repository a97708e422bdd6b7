/*
 * Builds the time-and-price query request for a pair of addresses and keeps a copy of the same
 * inputs for later reading. queryTimeAndPrice puts the region names, start time, weight and sender
 * coordinates into a JSON body, signs it through MessageRequestParams and passes it to the API
 * service. fillQueryData stores those inputs in one reused QueryTimeData, which getQueryData
 * returns.
 */
package com.Dornemex.Express.module.time.list;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.eltara.common.database.table.AddressBook;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import app.util.StringUtils;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeQueryRepository {


    private QueryTimeData queryData;
    /**
     * Returns null until fillQueryData has run at least once.
     */
    public QueryTimeData getQueryData() {
        return queryData;
    }

    public Observable<BaseDataResult<List<TimeListBean>>> queryTimeAndPrice(AddressBook sendAddress, AddressBook receiveAddress, String weight, String startTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startxzq", StringUtils.nullToEmpty(sendAddress.getXzqName()));
            jsonObject.put("toxzq", StringUtils.nullToEmpty(receiveAddress.getXzqName()));
            jsonObject.put("startTime", startTime);
            jsonObject.put("weight", weight);
            jsonObject.put("lon", sendAddress.getLongitude());
            jsonObject.put("lat", sendAddress.getLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Map<String, Object> param = MessageRequestParams.buildSignedBody("queryTimeAndPrice", jsonObject);
        return RxMartinHttp.createApi(ExpressApiService.class).fetchTimeList(param);
    }

    public void fillQueryData(AddressBook sendAddress, AddressBook receiveAddress, String weight, String startTime) {
        if (queryData == null) {
            queryData = new QueryTimeData();
        }
        queryData.weight = weight;
        queryData.startTime = startTime;
        queryData.sendXzqName = sendAddress.getXzqName();
        queryData.recXzqName = receiveAddress.getXzqName();
        // A missing coordinate is stored as 0 here, while queryTimeAndPrice leaves the null to
        // JSONObject.put, which drops that key from the body.
        queryData.latitude = sendAddress.getLatitude() ==null ? 0 : sendAddress.getLatitude();
        queryData.longitude = sendAddress.getLongitude() ==null ? 0 : sendAddress.getLongitude();
    }
}
