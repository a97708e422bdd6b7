package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.AppUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.tv.countdown.CountDownTimerView;
import com.eltara.widgets.tv.countdown.MillisecondCountDownTimerView;

import java.text.MessageFormat;
import java.util.Date;

import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * Dialog offering a coupon when the user backs out of a dispatch order. It shows the amount,
 * title, usage condition, expiry date and a live countdown. The back key and outside touches do
 * not close it.
 */
public class DispatchBackCouponDialog extends BaseDialogFragment {

    private ResultCallback2<Integer> callback;
    //优惠券金额
    private double fee = 0.00;
    //优惠券截止时间
    private long deadline = 0;

    //描述 使用条件
    private String title = "";
    private String description = "";

    private TextView priceView;//价格
    private TextView titleView;//标题
    private TextView descriptionView;//描述
    private TextView dateView;//时间

    private MillisecondCountDownTimerView countDownView;//截止时间


    private ImageView continueOrderIcon;
    private TextView refuseSendView;
    private TextView feedbackView;

    /**
     * fee is in hundredths of a yuan and is divided by 100 for display. time is the deadline in
     * epoch milliseconds, because it is compared with the current time.
     */
    public static DispatchBackCouponDialog newInstance(double fee, long time, String title, String description) {

        Bundle bundle = new Bundle();
        bundle.putDouble("fee", fee);
        bundle.putLong("time", time);
        bundle.putString("title", title);
        bundle.putString("description", description);
        DispatchBackCouponDialog dialog = new DispatchBackCouponDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            fee = getArguments().getDouble("fee", 0.00);
            deadline = getArguments().getLong("time", 0);
            title = getArguments().getString("title", "");
            description = getArguments().getString("description", "");
        }

        setCancelable(false);

        descriptionView = view.findViewById(R.id.tv_dispatch_coupon_description);
        countDownView = view.findViewById(R.id.cdtv_dispatch_coupon_time);
        priceView = view.findViewById(R.id.tv_dispatch_coupon_price);
        titleView = view.findViewById(R.id.tv_dispatch_coupon_title);
        dateView = view.findViewById(R.id.tv_dispatch_coupon_date);

        continueOrderIcon = view.findViewById(R.id.iv_continue_order);
        refuseSendView = view.findViewById(R.id.tv_refuse_send);
        feedbackView = view.findViewById(R.id.tv_dispatch_feed_back);


        String price = "";
        // A fee of 1250 becomes 12.5 before formatting. If formatting throws, price stays "" and
        // only "元" is shown.
        double yuan = fee / 100.00;
        try {
            price = NumberUtils.formatNumber(yuan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The casts below require buildColorSpan to return a SpannableStringBuilder; any other
        // CharSequence throws ClassCastException.
        CharSequence priceWithYuan = SpanUtils.createColoredText(MessageFormat.format("{0}元", price), price, AppContext.getColor(R.color.white));
        // Longer amounts get a smaller size so they fit. The span covers only the number, never
        // the trailing 元. Length counts every character, so "12.5" is four and gets 33dp, "100"
        // gets 40dp and "5" gets 48dp.
        if (price.length() >= 4) {
            SpannableStringBuilder ssbKey = (SpannableStringBuilder) priceWithYuan;
            ssbKey.setSpan(new AbsoluteSizeSpan(33, true), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (price.length() == 3) {
            SpannableStringBuilder ssbKey = (SpannableStringBuilder) priceWithYuan;
            ssbKey.setSpan(new AbsoluteSizeSpan(40, true), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableStringBuilder ssbKey = (SpannableStringBuilder) priceWithYuan;
            ssbKey.setSpan(new AbsoluteSizeSpan(48, true), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(priceWithYuan);
        titleView.setText(title);
        descriptionView.setText(String.format("使用条件：%s", description));
        // The date is formatted with dashes and then shown with dots, e.g. 2024.01.31.
        String date = DateUtils.formatTime(deadline, "yyyy-MM-dd");
        date = date.replaceAll("-", ".");
        dateView.setText(String.format("有效期：%s", date));

        // The countdown runs from now to the deadline, and the dialog closes itself when it ends.
        long time = (new Date()).getTime();
        countDownView.setTime(deadline - time);
        countDownView.startCountDown();
        countDownView.setOnTimerListener(new CountDownTimerView.OnTimerListener() {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // This allows dismissing even after the host state has been saved, without
                // throwing.
                dismissAllowingStateLoss();
            }
        });
        bindClickListeners();
    }


    /**
     * Continue only closes the dialog. Refuse reports 1 to the callback before closing. Feedback
     * needs a logged-in user and opens a web page, leaving the dialog open.
     */
    public void bindClickListeners() {

        continueOrderIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        refuseSendView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.callBack(1);
                }
                dismissAllowingStateLoss();
            }
        });

        feedbackView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // No user id means not logged in, so login starts instead and the dialog stays up.
                if (StringUtils.isEmpty(Account.getUserId())) {
                    QuickLoginHelper.startLogin(activity);
                    return;
                }

                StringBuilder url = new StringBuilder();
                url.append("https://m.feedback-center.example/common/feedback/index.jsp?");
                // Spaces are stripped from the OS name because values go into the query string as
                // they are.
                url.append("platform=ANDROID&source=dispatch&os_version=" + AppUtils.getOsVersion() + "&versionCode=" + AppUtils.getVersionCode(ExpressApplication.getAppContext()) + "&os_name=" + AppUtils.getOsName().replace(" ", ""));
                url.append("&token=" + Account.getToken());

                WebPageActivity.open(activity, url.toString());
            }
        });

    }


    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped so it does not keep ticking after the view is gone. Nulling the
        // field makes a repeat call skip this.
        if (countDownView != null) {
            countDownView.stopCountDown();
            countDownView = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dispatch_back_coupon_dialog_layout;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }
}
