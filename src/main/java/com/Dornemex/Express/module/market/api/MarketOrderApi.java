/*
 * Builds the market order network requests. Each method packs its arguments into a JSONObject,
 * signs it under an action name with MessageParams.buildSignedParams, and returns the matching
 * MainApiService call as an Observable. All but the two order-submit calls add
 * switchObservableSchedulers, so callers of the submit calls choose their own threads.
 */
package com.Dornemex.Express.module.market.api;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderApi {

	/**
	 * The flag argument is sent under the key optor, and the coordinates are sent as JSON numbers.
	 * If a put fails, the exception is printed and the request goes out with the fields put so
	 * far.
	 */
	public Observable<BaseDataResult<MarketInfo>> queryMarketInfo(String sign, String flag,double latitude,double longitude) {
		JSONObject object = new JSONObject();
		try {
			object.put("sign",sign);
			object.put("latitude",latitude);
			object.put("longitude",longitude);
			object.put("optor",flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.getMarketInfo(MessageParams.buildSignedParams("getMktInfo",object))
				.compose(Transformer.switchObservableSchedulers());
	}


	public Observable<BaseDataResult<List<TimeAndPriceBean>>> queryTimeAndPrice(String kuaidiCom,
                                                                       String signs,
                                                                       String startxzq,
                                                                       String toxzq,
                                                                       String servicetype) {
		JSONObject object = new JSONObject();
		try {
			object.put("kuaidiCom",kuaidiCom);
			object.put("signs",signs);
			object.put("platform","UNLOGINAPP");
			// Region codes arrive joined by '#' and are sent joined by commas, e.g. "a#b#c"
			// becomes "a,b,c". A null startxzq or toxzq throws NullPointerException here, which
			// the JSONException catch does not handle.
			object.put("startxzq",startxzq.replaceAll("#",","));
			object.put("toxzq",toxzq.replaceAll("#",","));
			object.put("servicetype",servicetype);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.getTimeAndPrice(MessageParams.buildSignedParams("getTimeAndPrice",object))
				.compose(Transformer.switchObservableSchedulers());
	}

	public Observable<BaseDataResult> bindMarket(String sign, String flag, String qrcodeInfo){
		JSONObject object = new JSONObject();
		try {
			object.put("sign",sign);
			object.put("optor",flag);
			object.put("qrcodeinfo",qrcodeInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.bindMkt(MessageParams.buildSignedParams("bindMkt",object))
				.compose(Transformer.switchObservableSchedulers());
	}

	/**
	 * Adds its fields to the caller's object in place, so that JSONObject holds preporderid and
	 * optor afterwards. A pre_orderid of 0 means none, and the key is then left out. On a
	 * JSONException this returns null, so callers must check for it.
	 */
	public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOneOrder(String flag, long pre_orderid, JSONObject object){

		try {
			if (pre_orderid!=0)
				object.put("preporderid",pre_orderid);
			object.put("optor",flag);
			return RxMartinHttp.createApi(MainApiService.class)
					.submitOneOrder(MessageParams.buildSignedParams("submitOrder",object));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * On a JSONException the caller's object is dropped and an empty object is signed and sent
	 * instead. The result is the bare batch bean rather than a BaseDataResult.
	 */
	public Observable<BatchMarketOrderBean> submitBatchOrder(String flag, JSONObject object){
		try {
			object.put("optor",flag);
		} catch (JSONException e) {
			e.printStackTrace();
			object=new JSONObject();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.submitBatchOrder(MessageParams.buildSignedParams("submitOrderBatch",object));
	}

	public Observable<BaseDataResult<String>> checkInnerArea(String sign,String flag,double latitude,double longitude){
		JSONObject object = new JSONObject();
		try {
			object.put("sign",sign);
			object.put("optor",flag);
			object.put("latitude",latitude);
			object.put("longitude",longitude);
			// The request labels the coordinates as GCJ02.
			object.put("ltype","GCJ02");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.checkInner(MessageParams.buildSignedParams("checkinner",object))
				.compose(Transformer.switchObservableSchedulers());
	}

	/**
	 * Sends only the two province codes, with no sign or optor field, unlike the other calls here.
	 */
	public Observable<BaseDataResult> checkSendStop(String sendProcode,String recProcode){
		JSONObject object = new JSONObject();
		try {
			object.put("sendProvince",sendProcode);
			object.put("recProvince",recProcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.checkstopsent(MessageParams.buildSignedParams("checkstopsent",object))
				.compose(Transformer.switchObservableSchedulers());
	}

}
