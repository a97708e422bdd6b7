package com.Dornemex.Express.module.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.clipboard.ClipboardMonitorFragment;
import com.Dornemex.Express.module.clipboard.ClipBroadMonitorFragmentForAndroidQ;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.CouponDataEventBus;
import com.Dornemex.Express.util.FragmentUtils;

import org.greenrobot.eventbus.EventBus;

import com.eltara.text.StringUtils;

/**
 * @Description 下单界面的展示，其主要包含寄快递以及各寄件场景
 */
public class DispatchActivity extends FragmentContainerActivity {

    /**
     * 是否需要显示填写寄件信息的弹框
     **/
    public static final String NEED_SHOW_CHECK_DIALOG_KEY = "needshowcheckdialog";
    /**
     * 重寄订单ID
     **/
    public static final String DISPATCH_ID_KEY = "dispatchId";
    /**
     * 货件信息
     **/
    public static final String GOODS_INFO_KEY = "goodsInfo";
    /**
     * 是否显示设置货件信息的弹框
     **/
    public static final String SHOW_GOODS_DIALOG_KEY = "showgoodsdialog";
    /**
     * 预下单ID
     **/
    public static final String PENDING_ORDER_ID_KEY = "pending_order_id";
    /**
     * 寄件地址
     **/
    public static final String PLACE_ORDER_ADDRESS_KEY = "place_order_address";

    /**
     * 订单来源 （订单详情页面进入的下单页面）
     **/
    public static final String ORDER_SOURCE_KEY = "orderSource";
    public static final String COM_LIST_KEY = "comList";
    public static final String FROM_ORDER_LIST_KEY = "fromOrderList";
    public static final String TAB_POSITION_KEY = "TabPosition";

    public static final String EXTRA_FLAG_FROM_PASTE = "EXTRA_FLAG_FROM_PASTE";//是否是粘贴导航进入的

    /**
     * These tab values are the posId values matched against the cached send labels in
     * DispatchMainFragment. Changing one changes which tab a start request or tracking event maps
     * to.
     */
    public static final int TAB_DISPATCH = 0;//寄快递
    public static final int TAB_RETURN_SENT = 1;//网购退货
    public static final int TAB_BATCH = 2;//批量寄件
    public static final int TAB_BIG_SENT = 3;//寄大件
    public static final int TAB_GLOBAL_SENT = 4;//国际港澳台
    public static final int TAB_CABINET = 5;//到站寄
    public static final int TAB_CITY_SENT = 6;//同城急送
    public static final int TAB_FRESH_SENT = 7;//生鲜冷运

    public static final String SEND_TYPE = "send";
    public static final String REC_TYPE = "rec";
    public static final String DISPATCH_TYPE = "dispatch";

    /**
     * @param tabPosition 0：寄快递 1：网购退货 2：批量急件 3:寄大件
     */
    public static void startWithTab(Context context, int tabPosition) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra(DispatchActivity.TAB_POSITION_KEY, tabPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * tabPosition 0：寄快递 1：网购退货 2：批量急件 3:寄大件
     */
    public static void startWithCom(Context context, int tabPosition, String comCode, String comName, int weight) {
        // Same intent shape as startWithTab. The carrier code, name and weight travel under
        // DispatchMainFragment's keys, and that fragment forwards them only to the tab fragment
        // matching tabPosition.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra(DispatchActivity.TAB_POSITION_KEY, tabPosition);
        intent.putExtra(DispatchMainFragment.COM_KEY, comCode);
        intent.putExtra(DispatchMainFragment.COM_NAME_KEY, comName);
        intent.putExtra(DispatchMainFragment.WEIGHT_KEY, weight);
        context.startActivity(intent);
    }



    /**
     * tabPosition 0：寄快递 1：网购退货 2：批量急件 3:寄大件
     */
    public static void startWithFullParams(Context context, int tabPosition, String comCode, String comName,
                                           String sendCity, String toCity, int weight,boolean postStation) {
        // Every parameter travels as an extra. A null city or carrier string is still put and
        // reaches the child fragment as null.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra(DispatchActivity.TAB_POSITION_KEY, tabPosition);
        intent.putExtra(DispatchMainFragment.COM_KEY, comCode);
        intent.putExtra(DispatchMainFragment.COM_NAME_KEY, comName);
        intent.putExtra(DispatchMainFragment.WEIGHT_KEY, weight);
        intent.putExtra(DispatchMainFragment.SEND_CITY_KEY, sendCity);
        intent.putExtra(DispatchMainFragment.END_CITY_KEY, toCity);
        intent.putExtra(DispatchMainFragment.POST_STATION_KEY, postStation);
        context.startActivity(intent);
    }

    public static void startByPath(Context context, String path) {
        // A null or empty path, "/dispatch/placeorder", or any path not listed below all fall back
        // to the express-dispatch tab.
        int tabPosition = TAB_DISPATCH;
        if (StringUtils.isNotEmpty(path) && !path.equals("/dispatch/placeorder")) {
            if (path.equals("/citysent/placeorder")) {//同城急送
                tabPosition = TAB_CITY_SENT;
            } else if (path.equals("/bigsent/placeorder")) {//寄大件
                tabPosition = TAB_BIG_SENT;
            } else if (path.equals("/zalvalix/placeorder")) {//国际港澳台
                tabPosition = TAB_GLOBAL_SENT;
            } else if (path.equals("/jalvibex/placeorder")) {//生鲜冷链
                tabPosition = TAB_FRESH_SENT;
            } else if (path.equals("/batch/placeorder")) {//批量寄件
                tabPosition = TAB_BATCH;
            } else if (path.equals("/returnsent/placeorder")) {//网购退货
                tabPosition = TAB_RETURN_SENT;
            }else if (path.equals("/normal/cabinet")){//到站寄
                tabPosition = TAB_CABINET;
            }
        }
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra(DispatchActivity.TAB_POSITION_KEY, tabPosition);
        context.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment(Bundle bundle) {
        // All intent extras, including the tab position, are handed unchanged to the fragment
        // as its arguments.
        return DispatchMainFragment.newInstance(bundle);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragments back from the fragment manager, so the clipboard
        // monitor is added only on a fresh start to avoid running two of them.
        if (savedInstanceState == null) {
            //监测剪切板信息
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FragmentUtils.addFragment(
                        getSupportFragmentManager(),
                        R.id.content_frame,
                        new ClipBroadMonitorFragmentForAndroidQ(),
                        false);
            } else {
                FragmentUtils.addFragment(
                        getSupportFragmentManager(),
                        R.id.content_frame,
                        new ClipboardMonitorFragment(),
                        false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press posts the event, not only back. The fragment's subscriber decides
        // whether to close the page at once or show a dialog first. super is not called, and false
        // is returned.
        EventBus.getDefault().post(new CouponDataEventBus());
        return false;
    }
}
