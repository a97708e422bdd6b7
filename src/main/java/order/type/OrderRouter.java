/*
 * Opens the order-detail screen that matches an order's numeric type. Some types start a dedicated
 * activity, and others add a detail fragment into the current activity's content frame. The isType
 * helpers compare a code with the OrderTypeCode constants and drive that choice.
 */
package order.type;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.eltara.util.number.NumberUtils;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.view.DesignatedCourierOrderDetailFragment;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.util.FragmentUtils;

/**
 * These codes are numbered independently of OrderTypes.OrderTypeCodes: here 2 is dispatch and 6 is
 * official, the reverse of that class.
 */
public class OrderRouter {
    //订单详情跳转使用到的页面
    public @interface OrderTypeCode{
        //普通单号
        int CODE_0 = 0;
        //调度单
        int CODE_2 = 2;
        //同城快递
        int CODE_5 = 5;
        //官网订单
        int CODE_6 = 6;
        //全球寄
        int CODE_8 = 8;
        //快递柜
        int CODE_9 = 9;
        int CODE_10 = 10;
        //线下指派单
        int CODE_7 = 7;
        //新版同城快递
        int CODE_12 = 12;



    }

    public static void openOrderDetail(FragmentActivity activity, long operatorId, long id, String dataKey,
                                                      String type) {
        // The type arrives as a string and is converted before matching; for example "8" becomes 8
        // and opens the global-sending screen.
        int orderType = NumberUtils.toInt(type);
        if(OrderRouter.isType9(orderType)){
            // Fragment routes need the content_frame container in the caller's layout; without it
            // the method returns and nothing opens.
            if (activity.findViewById(R.id.content_frame) == null) return;
            FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame, CabinetOrderDetailFragment.newInstance(dataKey, id), true);
        }else if(OrderRouter.isType2(orderType)){
            // operatorId is used only by this dispatch route.
            DispatchOrderMainActivity.start(activity, operatorId, id);
        }else if(OrderRouter.isType8(orderType)){
            GlobalSentsOrderMainActivity.start(activity, dataKey, id);
        }else if (OrderRouter.isType6(orderType)) {
            // The official order page is hosted by FragmentContainerActivity, which receives the
            // fragment class name plus the data key under "data" and the id under "data1".
            Bundle bundle = FragmentContainerActivity.newArguments(OfficialOrderFragment.class.getName());
            bundle.putString("data", dataKey);
            bundle.putLong("data1", id);
            Intent intent = new Intent(activity, FragmentContainerActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }else {
            // Any code without its own branch, such as 0, 5, 7, 10 or 12, lands here and shows the
            // designated-courier detail.
            if (activity.findViewById(R.id.content_frame) == null) return;
            FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame, DesignatedCourierOrderDetailFragment.newInstance(dataKey, id), true);
        }
    }


    /**
     * 判断单号是否是快递柜单号
     * */
    public static boolean isType9(int type){
        return  OrderTypeCode.CODE_9 == type;
    }

    /**
     * 判断单号是否是同城快递
     * */
    public static boolean isType5(int type){
        return  OrderTypeCode.CODE_5 == type;
    }

    /**
     * 判断单号是否是新版同城快递
     * */
    public static boolean isType12(int type){
        return  OrderTypeCode.CODE_12 == type;
    }

    /**
     * 判断单号是否是线下指派单号
     * */
    public static boolean isType7(int type){
        return  OrderTypeCode.CODE_7 == type;
    }

    /**
     * 判断单号是否是官网订单
     * */
    public static boolean isType6(int type){
        return  OrderTypeCode.CODE_6 == type;
    }

    /**
     * 判断单号是否是调度单
     * */
    public static boolean isType2(int type){
        return  OrderTypeCode.CODE_2 == type;
    }

    /**
     * 判断单号是否是全球寄单
     * */
    public static boolean isType8(int type){
        return  OrderTypeCode.CODE_8 == type;
    }

    public static boolean isType10(int type){
        return  OrderTypeCode.CODE_10 == type;
    }

}
