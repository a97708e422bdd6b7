/*
 * Turns a pending order's detail into sender and recipient AddressBook entries and into the launch
 * arguments for the two screens that can follow the order list, and builds the signed
 * prepOrderInfo request. buildDispatchBundle and openQrFragment both use the same two address
 * builders, so both next screens get addresses built the same way. fetchOrderInfo returns the
 * request unsubscribed, so the caller chooses the schedulers and combines it with other requests.
 */
package com.Dornemex.Express.module.senddelivery.sendOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.market.view.PictureOrderFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderDetailBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderUtils {

    /**
     * Returns null for a null order, or when the name, province, city or phone is empty, so
     * callers must accept a null sender. A phone that is neither a mobile nor a landline number
     * gives an entry with no phone set.
     */
    public static AddressBook buildSendAddress(PendOrderDetailBean orderBean) {

        if (orderBean == null) {
            return null;
        }
        AddressBook ab = null;

        if (StringUtils.isNotEmpty(orderBean.getSendName()) &&
                StringUtils.isNotEmpty(orderBean.getSendprovince()) &&
                StringUtils.isNotEmpty(orderBean.getSendcity()) &&
                StringUtils.isNotEmpty(orderBean.getSendphone())
        ) {
            ab = new AddressBook();
            ab.setName(orderBean.getSendName());
            // The county is left out when empty, e.g. "Guangdong,Shenzhen,Nanshan" or "Beijing,Beijing".
            ab.setXzqName(orderBean.getSendprovince() + "," + orderBean.getSendcity() +
                    (StringUtils.isEmpty(orderBean.getSendcounty()) ? "" : ("," + orderBean.getSendcounty())));
            ab.setAddress(orderBean.getSendaddress());
            String sendphone = orderBean.getSendphone();
            if (PhoneUtils.isMobileNumber(sendphone)) {
                ab.setPhone(sendphone);
            } else if (PhoneUtils.isLandlineNumber(sendphone)) {
                ab.setFixedPhone(sendphone);
            }
        }

        return ab;

    }

    /**
     * Unlike the sender, no field is checked here, so any non-null order yields an entry; empty
     * fields pass straight through, and only an empty county is left out of the region.
     */
    public static AddressBook buildRecAddress(PendOrderDetailBean orderBean) {

        if (orderBean == null) {
            return null;
        }

        AddressBook ab = new AddressBook();
        ab.setName(orderBean.getRecName());
        ab.setXzqName(orderBean.getRecprovince() + "," + orderBean.getReccity() +
                (StringUtils.isEmpty(orderBean.getReccounty()) ? "" : ("," + orderBean.getReccounty())));
        ab.setAddress(orderBean.getRecaddress());
        String recphone = orderBean.getRecphone();
        if (PhoneUtils.isMobileNumber(recphone)) {
            ab.setPhone(recphone);
        } else if (PhoneUtils.isLandlineNumber(recphone)) {
            ab.setFixedPhone(recphone);
        }

        return ab;

    }

    public static Observable<BaseDataResult<PendOrderDetailBean>> fetchOrderInfo(long orderId) {
        JSONObject params = new JSONObject();
        try {
            // If put throws, the exception is only logged and the request is sent without orderid.
            params.put("orderid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> signParams = MessageParams.buildSignedParams("prepOrderInfo", params);
        // 创建被观察者对象
        return RxMartinHttp.createApi(MainApiService.class).prepOrderInfo(signParams);
    }

    /**
     * Keys "send", "rec", "dispatch" and "pending_order_id". "send" holds null when
     * buildSendAddress declines the sender. orderModel must be non-null because its id is read
     * directly.
     */
    public static Bundle buildDispatchBundle(PendOrderDetailBean orderModel, SpecialCourierBean courierBean) {
        Bundle extra = new Bundle();
        extra.putSerializable("send", PendingOrderUtils.buildSendAddress(orderModel));
        extra.putSerializable("rec", PendingOrderUtils.buildRecAddress(orderModel));
        extra.putSerializable("dispatch", courierBean);
        extra.putLong("pending_order_id", orderModel.getId());
        return extra;
    }

    public static void startDispatchActivity(Activity activity, Bundle extra) {
        Intent intent = new Intent(activity, DispatchMainActivity.class);
        intent.putExtras(extra);
        activity.startActivity(intent);
    }

    public static void openQrFragment(FragmentActivity activity, PendOrderDetailBean orderModel) {
        // Builds both addresses the same way as the dispatch bundle and adds the fragment to
        // content_frame with an animation.
        PictureOrderFragment frg = PictureOrderFragment.newInstance(orderModel.getId(), PendingOrderUtils.buildSendAddress(orderModel), PendingOrderUtils.buildRecAddress(orderModel), "android_QR");
        FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, frg, true);
    }
}
