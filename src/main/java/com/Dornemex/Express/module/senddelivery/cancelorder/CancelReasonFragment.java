/*
 * Variant of the cancel-reason page with its own reason list. Its success step posts the same
 * change event and pops the back stack but shows no follow-up dialog, so getReasonIndex is not
 * reached from here.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.model.MarketChangeBean;

import org.greenrobot.eventbus.EventBus;

public class CancelReasonFragment extends CancelReasonBaseFragment implements View.OnClickListener{

  /**
   * Builds arguments under the same keys that the base class reads in onClick and initViews.
   */
  public static CancelReasonFragment newInstance13(long expid,String sign,String optor,String pageTag){
    CancelReasonFragment fragment = new CancelReasonFragment();
    Bundle args = createArgs(expid,sign,optor);
    args.putString("backStackTag",pageTag);
    fragment.setArguments(args);
    return fragment;
  }

  public static Bundle createArgs(long expid, String sign, String optor){
    Bundle args = new Bundle();
    args.putLong("expid",expid);//主键id
    args.putString("sign",sign);//订单id
    args.putString("optor",optor);//操作员
    return args;
  }

  @Override
  protected void onCancelSucceeded(long expid, String sign, String optor,String backStackTag) {
    MarketChangeBean marketChangeBean = new MarketChangeBean();
    marketChangeBean.timestamp = expid;
    marketChangeBean.message = sign;
    EventBus.getDefault().post(marketChangeBean);
    popBackStackTo(backStackTag);
  }

  @Override
  protected String[] getReasons(){
    return  new String[]{
        "填错收寄件人信息",
        "需求有变，暂时不需要寄件",
        "",
        "",
        "快递柜太远，不愿意去"
    };
  }
}
