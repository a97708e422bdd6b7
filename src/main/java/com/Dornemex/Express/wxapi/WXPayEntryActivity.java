/*
 * Receives WeChat payment results and related responses: onCreate and onNewIntent pass the intent
 * to an IWXAPI, which calls onResp. For a payment response, the code reads the last payment
 * request JSON from GolbalCache and cancels or reports it through ExpressApi. It then shows a
 * toast and posts a cancel, result or fail event. Mini-program and business-view responses are
 * only logged. Each handled response type finishes the activity.
 */
package com.Dornemex.Express.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.event.PayCancelEvent;
import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.widgets.toast.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.eltara.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String logTag = "WXPayEntryActivity";

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this); 
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent keeps getIntent pointing at the newest callback when the activity
		// is reused.
		setIntent(intent);
	    wxApi.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		LogUtils.e("onReq:","req="+req);
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// -2 is the SDK's user-cancel code and 0 below is success; any other value falls to
			// the failure branch.
			if(resp.errCode == -2){
			     ToastUtil.showMessage("您已取消支付");	  
				 // The cancel call is sent only when the cached request JSON exists and has both
				 // couponid and expid keys. For example, a request with expid but no couponid
				 // skips it.
				 if(GolbalCache.getLastRequestWeChatPayJson()!=null&&
						 GolbalCache.getLastRequestWeChatPayJson().has("couponid")&&
						 GolbalCache.getLastRequestWeChatPayJson().has("expid")){
					 ExpressApi.cancelPay(GolbalCache.getLastRequestWeChatPayJson());
				 }

				 // The cancel event is posted only when something subscribes to it, unlike the
				 // result and fail events below, which are posted unconditionally.
				 if(EventBus.getDefault().hasSubscriberForEvent(PayCancelEvent.class)){
					 EventBus.getDefault().post(new PayCancelEvent());
				 }
			     finish();

			 } else if(resp.errCode == 0){

				// The success report needs the cached request; without it, the toast and event
				// still happen.
				if (GolbalCache.getLastRequestWeChatPayJson() != null) {
					ExpressApi.reportPayResult("WXPayEntryActivity", GolbalCache.getLastRequestWeChatPayJson(), "success");
				}

			     ToastUtil.showMessage("支付成功");	
			     EventBus.getDefault().post(new PayResultEvent());
			     finish();
			 } else{
			     ToastUtil.showMessage("支付失败");	
			     EventBus.getDefault().post(new PayFailEvent());
			     finish();
			 }
		} else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			// For this type, the response is cast to WXLaunchMiniProgram.Resp to read extMsg, the
			// data returned by the mini program, which is only logged.
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData = launchMiniProResp.extMsg;
            LogUtils.e("WXPayEntryActivity",extraData);
            finish();
		} else if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {

			// The business-view response is cast to read extMsg and businessType for the log; no
			// event is posted before finishing.
			WXOpenBusinessView.Resp opBusView = (WXOpenBusinessView.Resp) resp;
			LogUtils.log("WXPayEntryActivity", String.format("nextMsg=%snerrStr=%snbusinessType=%s", opBusView.extMsg, resp.errStr, opBusView.businessType));

			finish();
		}
	}
}
