/*
 * Shows a bottom-anchored, non-cancelable pre-payment sheet for the DispatchOrder passed in the
 * arguments, with a countdown of the time left to pay. setupViews registers with EventBus, reads
 * the order, fills the price, coupon and night-fee texts, wires the pay and close buttons and
 * starts a one-second interval whose Disposable is stored with RxHttpManager under TAG. Payment
 * outcomes arrive as PayResultEvent or PayFailEvent, are forwarded to the PrePayListener and end
 * the dialog. onDismiss undoes the EventBus registration and cancels the TAG-keyed work, and
 * onDestroyView drops the listener.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;
import com.jalravex.httplib.utils.RxHttpManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DispatchPrePayDialog extends CommonDialogFragment {
    private static final String TAG = "DispatchPrePayDialog";
    /**
     * Set through setDismissListener and nulled in onDestroyView, so every use below checks it for
     * null first.
     */
    PrePayListener listener;
    private DispatchOrder order;
    /**
     * Kept so the tick handler can stop its own interval once the time runs out.
     */
    private Disposable countdownDisposable;

    public void setDismissListener(PrePayListener prePayListener) {
        this.listener = prePayListener;
    }

    /**
     * The order travels as a Parcelable under "data" and is read back in setupViews.
     */
    public static DispatchPrePayDialog newInstance(DispatchOrder orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", orderInfo);
        DispatchPrePayDialog dialog = new DispatchPrePayDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void initWindow() {
        super.initWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public void setupViews(View view, Bundle saveInstance) {
        // Registration happens before the null-order return below, so the unregister in onDismiss
        // stays balanced on both paths.
        EventBus.getDefault().register(this);
        // Back press and outside touches cannot close the sheet; only the close icon, the pay
        // events and the caller can.
        setCancelable(false);
        if (getArguments() != null) {
            order = getArguments().getParcelable("data");
        }
        if (order == null) return;

        float price = order.getPprice();
        String priceValue = "" + price;
        String prePayValue = MessageFormat.format("", priceValue);
        SpannableStringBuilder prePayPrice = HighlightUtils.highlightText(prePayValue, "" + price,
                AppContext.getColor(R.color.orange_ff7f02));
        if (prePayPrice != null) {
            // The first priceValue.length() characters are drawn at 35dp and the rest of the
            // formatted text at 12dp.
            prePayPrice.setSpan(new AbsoluteSizeSpan(35, true), 0, priceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            prePayPrice.setSpan(new AbsoluteSizeSpan(12, true), priceValue.length(), prePayValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView leftTimeText = view.findViewById(R.id.tv_prepay_left_time);
        TextView prepayStateText = view.findViewById(R.id.tv_prepay_state);
        TextView tvPrepayTips = view.findViewById(R.id.tv_prepay_tips);
        TextView tvPrepayDetail = view.findViewById(R.id.tv_prepay_detail);
        TextView payNowText = view.findViewById(R.id.tv_prepay_now);

        prepayStateText.setText(prePayPrice);
        tvPrepayTips.setText(MessageFormat.format("优惠券已抵扣{0}元", order.getCostprice() + ""));
        // With a coupon amount of 0 or less the deduction line is hidden entirely.
        tvPrepayTips.setVisibility(order.getCostprice() > 0 ? View.VISIBLE : View.GONE);
        // A night flag of exactly 1 inserts the phrase "and night pickup fee" into the tip; any
        // other value inserts nothing.
        tvPrepayDetail.setText(AppContext.getString(R.string.dispatch_tips, order.getNightFlag() == 1 ? "和夜间取件费" : ""));
        // The order is kept as the view's tag and checked with instanceof in the click handler
        // before it is used.
        payNowText.setTag(order);
        payNowText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Object data = v.getTag();
                if (data instanceof DispatchOrder) {
                    // TAG is handed to the payment entry along with the order's expId.
                    PayEntry.prePayDispatch(activity, ((DispatchOrder) data).expId, TAG);
                }
            }


        });
        ImageView ivClose = view.findViewById(R.id.iv_close_dialog);
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Closing by hand is reported to the listener as a failed payment before the sheet
                // goes away.
                if (listener != null) {
                    listener.onPayFailure();
                }
                DispatchPrePayDialog.this.dismissAllowingStateLoss();
            }
        });


        // Shows the starting value at once, because the interval's first tick arrives only after
        // one second.
        leftTimeText.setText("剩余支付时间：" + DurationFormatter.format(order.getPremanenttime()));
        //开启倒计时
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The remaining time is decremented before the check. With 2 seconds left,
                        // tick one shows 1, tick two shows 0, and tick three reaches -1 and stops.
                        order.setPremanenttime(order.getPremanenttime() - 1);
                        if (order.getPremanenttime() < 0) {
                            // This path stops the countdown and notifies the listener, but does
                            // not dismiss the dialog itself.
                            countdownDisposable.dispose();
                            if (listener != null) {
                                listener.onPayFailure();
                            }
                            return;
                        }
                        leftTimeText.setText(String.format("剩余支付时间：%s", DurationFormatter.format(order.getPremanenttime())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // Registering under TAG is what lets the cancel(TAG) call in onDismiss stop the countdown.
        RxHttpManager.getInstance().add(TAG, countdownDisposable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().unregister(this);
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        listener = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onPaySucess(PayResultEvent event) {
        if (listener != null) {
            listener.onPaySuccess();
        }
        dismissAllowingStateLoss();
    }

    @Subscribe
    public void onPayFail(PayFailEvent event) {
        if (listener != null) {
            listener.onPayFailure();
        }
        dismissAllowingStateLoss();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM; //从底部弹出
    }


    @Override
    protected float getWidthRatio() {
        return 1.0f; //窗口宽度为全屏宽度的 1 倍
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_prepay;
    }

    /**
     * Callers receive exactly one of these calls for each terminal outcome: an event, the close
     * button or the countdown running out.
     */
    public interface PrePayListener {
        void onPaySuccess();

        void onPayFailure();
    }
}
