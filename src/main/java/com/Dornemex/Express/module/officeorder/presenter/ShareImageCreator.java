/*
 * Draws the official-order share card from the captured bitmap and the presenter's order data; it
 * runs as the chain's map step, so the integer input is ignored.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

import com.eltara.text.StringUtils;

class ShareImageCreator implements Function<Integer, Bitmap> {

    final BitmapCallbackImpl callbackImpl;
    final Bitmap bitmap;

    ShareImageCreator(BitmapCallbackImpl callbackImpl, Bitmap bitmap) {
        this.callbackImpl = callbackImpl;
        this.bitmap = bitmap;
    }
    @Override
    public Bitmap apply(@NonNull Integer i) {

        // Defaults the status label to the order's tab name.
        String showName = callbackImpl.presenter.orderModel.getOrderInfo().getTabIdName();
        //如果后台返回了物流状态，就使用后台的
        if(StringUtils.isNotEmpty(callbackImpl.presenter.logisticsDetail)){
            showName =  callbackImpl.presenter.logisticsDetail;
        }
        //返回空的时候使用手机本地的
        if (StringUtils.isEmpty(callbackImpl.presenter.logisticsFtime)){
            // Writes the fallback back into the presenter, so later calls see the local date in
            // logisticsFtime as if the server had sent it.
            callbackImpl.presenter.logisticsFtime = callbackImpl.presenter.orderModel.getOrderInfo().getLastupDate();
        }

        // The card shows the tracking number, the sending and receiving cities, the time and the
        // status label.
        return callbackImpl.shareHelper.createOfficialOrderCard(bitmap,
                callbackImpl.presenter.orderModel.getOrderInfo().getKuaidiNum(),
                callbackImpl.presenter.orderModel.getOrderInfo().getSendcity(),
                callbackImpl.presenter.orderModel.getOrderInfo().getReccity(),
                callbackImpl.presenter.logisticsFtime,
                showName);
    }
}
