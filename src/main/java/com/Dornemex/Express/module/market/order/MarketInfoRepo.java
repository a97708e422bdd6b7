/*
 * Keeps the last MarketInfo for one sign and optor pair and can fetch a fresh one.
 * requestMarketInfo stores nothing itself, so the caller must hand the fetched data back through
 * setMarketInfo before getCompanies can see it.
 */
package com.Dornemex.Express.module.market.order;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketInfoRepo {
	private MarketInfo marketInfo;
	private String sign;
	private String optor;


	public MarketInfoRepo(String sign,String optor){
		this.sign=sign;
		this.optor=optor;
	}
	/**
	 * Before any MarketInfo is set, this returns a new empty list. After that it returns the
	 * info's company list cast to ArrayList.
	 */
	public ArrayList<ComBean> getCompanies(){
		if (marketInfo==null){
			return new ArrayList<>();
		}else {
			return (ArrayList<ComBean>) marketInfo.getComlist();
		}
	}
	public void setMarketInfo(MarketInfo marketInfo){
		this.marketInfo=marketInfo;
	}
	/**
	 * Sends the same getMktInfo action as MarketOrderApi.queryMarketInfo, but with only sign and
	 * optor and no coordinates.
	 */
	public Observable<BaseDataResult<MarketInfo>> requestMarketInfo(){
		JSONObject object=new JSONObject();
		try {
			object.put("sign",sign);
			object.put("optor",optor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RxMartinHttp.createApi(MainApiService.class)
				.getMarketInfo(MessageParams.buildSignedParams("getMktInfo",object))
				.compose(Transformer.switchObservableSchedulers());
	}
}
