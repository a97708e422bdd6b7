/*
 * Shows a card-package image with pay and cancel actions for one card id, and closes once payment
 * succeeds. setupViews registers with the default EventBus and onDismiss unregisters, so
 * PayResultEvent and PayFailEvent reach it only while it is shown. Pay and cancel both first
 * record the card id in AppDataCache; pay then starts PayEntry, while cancel dismisses.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.home.dialog.BaseCardDialog;
import com.Dornemex.Express.module.pay.PayEntry;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardSendDialog extends BaseCardDialog {
    private static final String TAG="CardSendDialog";
    private String imagePath;
    private long cardId;

    public static CardSendDialog newInstance(String imagePath, long cardId) {
        Bundle args = new Bundle();
        args.putString("imagePop", imagePath);
        args.putLong("id", cardId);
        CardSendDialog fragment = new CardSendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Registration follows the base setup and is paired with the unregister in onDismiss.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().unregister(this);
        super.onDismiss(dialog);
    }

    @Override
    protected void readArguments(Bundle args) {
        cardId = args.getLong("id");
        imagePath = args.getString("imagePop");
    }

    /**
     * A success event shows a toast and then dismisses; a failure event only shows a toast and
     * leaves the dialog open for another try.
     */
    @Subscribe
    public void paySuccess(PayResultEvent event) {
        ToastUtil.show("购买成功，已发放至“我的卡券”");
        dismissAllowingStateLoss();
    }

    @Subscribe
    public void payFail(PayFailEvent event) {
        ToastUtil.show("购买失败");
    }



    @Override
    public void onPayClick() {
        AppDataCache.getInstance().setCloseCardSendDialog(String.valueOf(cardId));
        PayEntry.payCardPackage(activity, cardId, "CardSendDialog");
    }

    @Override
    public void onCancelClick() {
        AppDataCache.getInstance().setCloseCardSendDialog(String.valueOf(cardId));
        dismissAllowingStateLoss();
    }

    @Override
    protected LoadConfig.Builder buildImageLoadConfig() {
        return DefaultOptions.emptyOptions()
                .setHeight(DensityUtils.dp2px(375.0F))
                .setWidth(300)
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(10.0F)))
                .setUrl(imagePath)
                .setCallback(new LoadCallback() {
                    @Override
                    public void onLoadFailed(Exception e) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Object source) {
                    }
                });
    }
}
