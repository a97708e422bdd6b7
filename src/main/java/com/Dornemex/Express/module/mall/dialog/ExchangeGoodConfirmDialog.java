/*
 * Shows a confirmation dialog for spending points on a good. It displays the good's image and a
 * title with the points cost, both read from its arguments. Confirm reports 1 to the callback, if
 * one is set, and then dismisses the dialog. Cancel and the close view only dismiss it. The
 * callback is kept only in a field, not in the arguments, so setCallback has to be called on the
 * instance that is shown.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;

public class ExchangeGoodConfirmDialog extends BaseDialogFragment {

    private String imgUrl;
    private String credits;
    private ImageView goodImage;
    private TextView titleView;
    private Button confirmButton;
    private TextView cancelView;
    private ResultCallback2<Integer> callback;

    /**
     * The score is stored under the key "credits", and initView reads it back from there.
     */
    public static ExchangeGoodConfirmDialog newInstance(String score, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("credits", score);
        bundle.putString("imgUrl", imgUrl);
        ExchangeGoodConfirmDialog confirmDialog = new ExchangeGoodConfirmDialog();
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Both values default to null when missing, and null is passed straight on to the
            // image load and the title.
            imgUrl = getArguments().getString("imgUrl", null);
            credits = getArguments().getString("credits", null);
        }
        goodImage = view.findViewById(R.id.iv_exchange_good);
        titleView = view.findViewById(R.id.tv_exchange_good_title);
        confirmButton = view.findViewById(R.id.btn_get_good);
        cancelView = view.findViewById(R.id.tv_cancel_exchange);

        // Loads the image at 133×157 dp with 4 dp rounded corners, using the same fail drawable as
        // both the placeholder and the error image.
        ImageLoader2.load(ImageLoadConfig.newBuilder()
                .setWidth(DensityUtils.dp2px(133))
                .setHeight(DensityUtils.dp2px(157))
                .setContext(appContext)
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(4)))
                .setErrorImage(R.drawable.kd100_loading_fail)
                .setPlaceholder(R.drawable.kd100_loading_fail)
                .setImageView(goodImage)
                .setUrl(imgUrl)
                .build());

        // MessageFormat puts the credits string into {0} as it is. For example, "500" gives
        // "消耗500积分兑换商品", and a null value appears as the text "null".
        titleView.setText(MessageFormat.format("消耗{0}积分兑换商品", credits));

        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.callBack(1);
                }
                // dismissAllowingStateLoss still closes the dialog if the host has already saved
                // its state, where dismiss() would throw.
                dismissAllowingStateLoss();
            }
        });
        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.view_close).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        // Makes a tap outside the dialog close it, and returns MATCH_PARENT so the dialog's height
        // is reported as full-screen to the base class.
        Window window = getDialog().getWindow();
        /*设置触摸dialog外围是否关闭,默认是打开*/
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_exchange_good;
    }

    public void setCallback(ResultCallback2<Integer> callback) {

        this.callback = callback;
    }
}
