/*
 * Entry activity of the dispatch flow. It defines the intent extra keys used across the flow,
 * hosts DispatchFragment with the launching intent's full extras, and cancels requests through
 * RxHttpManager when destroyed.
 */
package com.Dornemex.Express.module.dispatch;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.jalravex.httplib.utils.RxHttpManager;

/**
 * 派件主入口
 * 
 */
public class DispatchMainActivity extends TitleBaseFragmentActivity {

    /**
     * These three values name which side an address belongs to: sender, receiver or awaiting
     * reassignment.
     */
    public static final String SEND_TYPE = "send";//寄方
    public static final String REC_TYPE = "rec";//收方
    public static final String DISPATCH_TYPE = "dispatch";//待改派

    public static final String NEED_SHOW_CHECK_DIALOG = "needshowcheckdialog";
    //历史派件订单id
    public static final String DISPATCH_ID = "dispatchId";
    //商品信息
    public static final String GOODS_INFO = "goodsInfo";
    //是否要再次弹出填写商品信息弹窗
    public static final String SHOW_GOODS_DIALOG = "showgoodsdialog";

    /**
     * 代寄件订单id
     */
    public static final String PENDING_ORDER_ID = "pending_order_id";

    /**
     * 下一页跳转是否要替换当前的下单地址
     */
    public static final String PLACE_ORDER_ADDRESS = "place_order_address";

    public static final String ORDER_SOURCE = "orderSource";

    public static final String COM_LIST = "comList";


    @Override
    protected void onDestroy() {
        // Requests are cancelled before the base class runs its own teardown.
        RxHttpManager.getInstance().cancelAll();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The whole extras bundle goes to the fragment unchanged. getExtras() may be null when
            // the intent carries no extras.
            replaceFragment(R.id.content_frame,  DispatchFragment.newInstance(getIntent().getExtras()),false);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    /**
     * 不需要支持手势返回
     */
    @Override
    public boolean canGoBack() {
        // Gesture-based back is turned off for this screen.
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

}
