package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.ai.AIQuickAnswerBean;
import com.Dornemex.Express.pojo.ai.AITime;
import com.Dornemex.Express.pojo.ai.AllBody;
import com.Dornemex.Express.pojo.ai.BasePageDataInfo;
import com.Dornemex.Express.pojo.ai.BrandData;
import com.Dornemex.Express.pojo.ai.MessageInfo;
import com.Dornemex.Express.pojo.ai.QueryPriceReqMsg;
import com.Dornemex.Express.pojo.ai.SendImageReqMsg;
import com.Dornemex.Express.pojo.ai.SendListReqMsg;
import com.Dornemex.Express.pojo.ai.SendOwnerLinkmanReqMsg;
import com.Dornemex.Express.pojo.ai.SendSelectComReqMsg;
import com.Dornemex.Express.pojo.ai.SendTextReqMsg;
import com.Dornemex.Express.pojo.share.ShareRedBean;
import com.jalravex.httplib.bean.BaseDataResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of the order assistant ("小百"): the delivery-time forecast of an order and the share red
 * packet of an order. The signed parameters carry no method, so the method is named in the address.
 */
public interface ExpressChatApi {

    @FormUrlEncoded
    @POST("/apicenter/order.dox?method=queryTrackForecast")
    Observable<BaseDataResult<AITime>> queryTrackForecast(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/apicenter/order.dox?method=getShareInfo")
    Observable<BaseDataResult<ShareRedBean>> getShareInfo(@FieldMap Map<String, Object> params);
    // the AI send-parcel assistant (compose/ai): each sent message is answered with the assistant's reply

    @POST("/apicenter/aichat.dox?method=sendMsg")
    Observable<BaseDataResult<BasePageDataInfo<AllBody>>> sendTextMsg(@Body SendTextReqMsg msg);

    @POST("/apicenter/aichat.dox?method=sendMsg")
    Observable<BaseDataResult<BasePageDataInfo<AllBody>>> sendImageMsg(@Body SendImageReqMsg msg);

    @POST("/apicenter/aichat.dox?method=sendMsg")
    Observable<BaseDataResult<BasePageDataInfo<AllBody>>> sendOwnerLinkmanMsg(@Body SendOwnerLinkmanReqMsg msg);

    @POST("/apicenter/aichat.dox?method=sendMsg")
    Observable<BaseDataResult<BasePageDataInfo<AllBody>>> sendSelectComMsg(@Body SendSelectComReqMsg msg);

    @POST("/apicenter/aichat.dox?method=msgList")
    Observable<BaseDataResult<MessageInfo>> getMsgList(@Body SendListReqMsg msg);

    @FormUrlEncoded
    @POST("/apicenter/aichat.dox?method=quickAnswers")
    Observable<BaseDataResult<List<AIQuickAnswerBean>>> getQuickAnswers(@Field("type") String type);

    @POST("/apicenter/aichat.dox?method=queryPrice")
    Observable<BaseDataResult<List<BrandData>>> queryPrice(@Body QueryPriceReqMsg msg);
}
