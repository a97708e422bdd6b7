package com.Dornemex.Express.module.officeorder.presenter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

import com.eltara.text.StringUtils;

/**
 * 描述：生成订单分享图
 */
class ShareImageFunction implements Function<Integer, Bitmap> {


    final ShareBitmapCallback callback;
    final Bitmap bitmap;


    ShareImageFunction(ShareBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    /**
     * The Integer is only the seed from Observable.just(0) and is ignored. The output comes from
     * the captured bitmap and the order data.
     */
    @Override
    public Bitmap apply(@NonNull Integer integer) {
        String detail;
        String tabIdName = callback.presenter.orderModel.getOrderInfo().getTabIdName();
        //优先最新地址
        detail = StringUtils.isNotEmpty(callback.presenter.logisticsDetail)
                ? callback.presenter.logisticsDetail
                : tabIdName;
        // With no logistics time, the order's last update time is used instead. It stays local; the
        // presenter's field is only set or cleared by the logistics query.
        String time = callback.presenter.logisticsFtime;
        if (StringUtils.isEmpty(time)) {
            time = callback.presenter.orderModel.getOrderInfo().getLastupDate();
        }

        return callback.shareBuilder.createOfficialOrderCard(
                bitmap,
                callback.presenter.orderModel.getOrderInfo().getKuaidiNum(),
                callback.presenter.orderModel.getOrderInfo().getSendcity(),
                callback.presenter.orderModel.getOrderInfo().getReccity(),
                time,
                detail);
    }
}
