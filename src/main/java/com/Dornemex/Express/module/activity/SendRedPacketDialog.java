/*
 * Shows a red-packet dialog built from a RedPacketBean passed in the fragment arguments. initView
 * reads the bean, binds the views, shows the formatted total and wires both buttons. The share
 * button starts a link share and dismisses the dialog at once. The coupon request only runs later,
 * from the share success callback, and its result is reported by toast. A missing bean leaves the
 * total unset and makes sharing a no-op, but closing still works.
 */
package com.Dornemex.Express.module.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.jiguang.SharePlatform;
import com.Dornemex.Express.module.payresult.CouponApi;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.observers.CommonObserver;

import share.ShareCallback;

/**
 * 活动红包弹窗
 */
public class SendRedPacketDialog extends BaseDialogFragment {


    private ImageView adsImage;//顶部广告图
    private TextView totalMoneyText;//红包总金额
    private ImageView shareButton;//分享按钮
    private ImageButton closeButton;//关闭按钮
    RedPacketBean redPacketBean;

    /**
     * Makes sure the text ends in "元" and shows that last character at 21dp. For example, "88"
     * becomes "88元" with start = 2, so only index 2 gets the span. "88元" is left as is. Null gives
     * null, which clears the TextView.
     */
    private SpannableString formatAmount(String amountStr) {
        if (amountStr == null) {
            return null;
        }
        if (!amountStr.endsWith("元")) {
            amountStr += "元";
        }
        int start = amountStr.lastIndexOf("元");
        SpannableString spannableString = new SpannableString(amountStr);
        AbsoluteSizeSpan yuanSizeSpan = new AbsoluteSizeSpan(21, true);
        spannableString.setSpan(yuanSizeSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The "data" key must match the one initView reads back with getParcelable.
     */
    public static SendRedPacketDialog newInstance(RedPacketBean data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        SendRedPacketDialog fragment = new SendRedPacketDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Called only from the share success callback, after shareRedPacket has already checked that
     * redPacketBean is not null.
     */
    private void receiveCoupon() {
        CouponApi couponApi = new CouponApi();
        couponApi.receiveCoupon(redPacketBean.getCouponId())
                .subscribe(new CommonObserver<CouponBean>() {
                    @Override
                    protected void onSuccess(CouponBean couponBean) {
                        // Only status 200 counts as success; a null body takes the failure toast
                        // too.
                        if (couponBean == null || couponBean.getStatus() != 200) {
                            ToastUtil.show("领券失败");
                        } else {
                            ToastUtil.show("已成功领取" + couponBean.getTitle() + "优惠券");
                        }
                        // The dialog is dismissed on success, on a failed status and on error
                        // alike.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("领券失败");
                        dismissAllowingStateLoss();
                    }

                    // Tags the request with the base class's className.
                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    private void bindClickListeners() {
        shareButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The share is only started here. Dismissing right after does not wait for the
                // share callback, which is what triggers receiveCoupon.
                shareRedPacket();
                dismissAllowingStateLoss();
            }
        });
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void shareRedPacket() {
        if (redPacketBean == null) return;
        // The link itself is fixed, while the title, text and image URL come from the bean. A
        // bitmap decoded from a local drawable is passed alongside them.
        JShareUtils.shareLink(
                redPacketBean.getShareTitle(),
                redPacketBean.getShareContent(),
                "https://m.express.example",
                redPacketBean.getShareImageUrl(),
                BitmapFactory.decodeResource(getResources(), R.drawable.bg_send_red_package_share),
                new ShareCallback() {
                    @Override
                    public void onSuccess(SharePlatform platform) {
                        // The coupon is requested once the share went through.
                        super.onSuccess(platform);
                        //用户领取优惠券
                        receiveCoupon();
                    }
                }
        );
    }

    /**
     * Uses the bean's totalMoney string as is, with only the "元" suffix handled by formatAmount.
     */
    private void showTotalMoney() {
        if (redPacketBean == null) return;
        SpannableString spannableString = formatAmount(redPacketBean.getTotalMoney());
        totalMoneyText.setText(spannableString);
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without arguments, redPacketBean stays null for the dialog's life.
        if (getArguments() != null) {
            redPacketBean = getArguments().getParcelable("data");
        }

        adsImage = view.findViewById(R.id.iv_image_ads);
        totalMoneyText = view.findViewById(R.id.tv_total_money);
        shareButton = view.findViewById(R.id.iv_share_btn);
        closeButton = view.findViewById(R.id.iv_close_dialog);

        if (redPacketBean != null) {
            showTotalMoney();
        }


        // Listeners are bound even when the bean is null, so the close button always works.
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_redpacket;
    }
}
