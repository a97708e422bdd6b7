/*
 * Shows a red-packet amount in a dialog and offers a share button that sends a mini-program card
 * and then asks the server for a coupon. newInstance stores the bean in the fragment arguments,
 * and setupViews reads it back before filling in the amount and binding the buttons. Share, close
 * and both coupon outcomes each end in dismissAllowingStateLoss. The share button dismisses right
 * after starting the share, so the coupon request and its toast run from callbacks after the
 * dialog is gone.
 */
package com.Dornemex.Express.module.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.payresult.PayResultCouponApi;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.CommonObserver;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * desc   : 红包对话框
 */
public class RedPacketDialog extends CommonDialogFragment {

    private ImageView adsImage;
    private TextView totalMoneyView;
    private ImageView shareButton;
    private ImageButton closeButton;

    /**
     * Read from the arguments in setupViews. It stays null when no arguments were set, and then
     * the amount is left blank and share() does nothing.
     */
    RedPacketBean redPacket;

    /**
     * The bean goes into the arguments Bundle under "data", the same key setupViews reads, so the
     * fragment can rebuild it from its arguments when it is re-created.
     */
    public static RedPacketDialog newInstance(RedPacketBean redPacket){
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",redPacket);
        RedPacketDialog dialog = new RedPacketDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if(getArguments() != null){
            redPacket = getArguments().getParcelable("data");
        }
        adsImage = view.findViewById(R.id.iv_image_ads);
        totalMoneyView = view.findViewById(R.id.tv_total_money);
        shareButton = view.findViewById(R.id.iv_share_btn);
        closeButton = view.findViewById(R.id.iv_close_dialog);

        // showAmount runs only after the views above are found, because it writes into
        // totalMoneyView.
        if(redPacket != null){
            showAmount();
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        // share() runs before the dismiss, so the coupon request starts later from the share
        // callback and not from this click.
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                share();
                RedPacketDialog.this.dismissAllowingStateLoss();
            }
        });

        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                RedPacketDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    private void share() {
        if(redPacket == null){
            return;
        }

        // The share title is passed twice, as both the card title and its description, and the
        // card image is a bundled drawable.
        UMMin min = ShareUtils.buildMiniProgram(
                "https://m.express.example",
                redPacket.getShareTitle(),
                redPacket.getShareTitle(),
                redPacket.getSharePath(),
                new UMImage(this.activity, R.drawable.bg_send_red_package_share)
        );

        // The coupon request starts only from onResult, after the share callback reports a
        // platform.
        ShareUtils.shareMiniProgram(activity, min, new ShareCallback(){
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                receiveCoupon();
            }
        });
    }

    /**
     * Reached only through share(), which has already returned when redPacket is null, so getId()
     * is called on a set bean.
     */
    private void receiveCoupon() {
        new PayResultCouponApi().requestCoupon(redPacket.getId()).subscribe(
                new CommonObserver() {
                    @Override
                    protected void onSuccess(Object couponBean) {
                        handleCoupon((CouponBean) couponBean);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.show("领券失败");
                        RedPacketDialog.this.dismissAllowingStateLoss();
                    }

                    protected void handleCoupon(CouponBean coupon) {
                        // A coupon counts as received only when its status is exactly 200. A null
                        // bean or any other status shows the failure toast.
                        if (coupon == null || coupon.getStatus() != 200) {
                            ToastUtil.show("领券失败");
                        } else {
                            ToastUtil.show("已成功领取" + coupon.getTitle() + "优惠券");
                        }

                        // Dismisses on both branches, as onError does, so every coupon outcome
                        // closes the dialog.
                        RedPacketDialog.this.dismissAllowingStateLoss();
                    }
                }
        );
    }

    private void showAmount() {
        if(redPacket == null){
            return;
        }
        SpannableString totalMoney = formatAmount(redPacket.getTotalMoney());
        totalMoneyView.setText(totalMoney);
    }

    /**
     *
     * @param totalMoney 比如：12.90
     * @return 比如：12.90元（“元”字号为21dp）
     */
    private SpannableString formatAmount(String totalMoney) {
        // A null amount returns null, so the amount view is given null text.
        if(totalMoney == null){
            return null;
        }

        // The suffix is added only when it is missing. For example, "12.90" becomes "12.90元",
        // while "12.90元" stays the same.
        if(!totalMoney.endsWith("元")){
            totalMoney = totalMoney + "元";
        }

        // For "12.90元", yuanIndex is 5, so the span below covers just the last character, [5, 6).
        int yuanIndex = totalMoney.lastIndexOf("元");

        SpannableString ss = new SpannableString(totalMoney);
        // The second argument, true, makes 21 a dp size and not a pixel size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(21,true);
        ss.setSpan(ass,yuanIndex, yuanIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_redpacket;
    }
}
