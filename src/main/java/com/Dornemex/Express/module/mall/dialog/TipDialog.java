/*
 * Shows a short tip in a transparent, undimmed window and closes it by itself after two seconds.
 * setupViews starts the timer and registers its subscription with RxHttpManager under the fragment
 * tag. onDismiss is reached by the timer or by any other dismissal. It notifies the optional
 * callback and cancels that tag, so a pending timer cannot fire after the dialog is gone.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class TipDialog extends CommonDialogFragment {
    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    private DismissCallback dismissListener;

    public static TipDialog newInstance(String tip) {
        TipDialog fragment = new TipDialog();
        Bundle args = new Bundle();
        // A null tip attaches no arguments, so tip stays null and the text view is given null.
        if (tip != null) {
            args.putString("tip", tip);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private TextView tipView;
    private String tip;

    public interface DismissCallback {
        public void onDismissed();
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            tip = getArguments().getString("tip");
        }

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setDimAmount(0f);

        tipView = view.findViewById(R.id.tv_mall_tip);
        tipView.setText(tip);

        // 2秒后自动关闭
        RxHttpManager.getInstance().add(tag, Observable.timer(2L, TimeUnit.SECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object along) throws Exception {
                        // The raw Consumer receives the timer's Long tick as an Object. Only the
                        // arrival of the tick matters, not its value.
                        dismissDialog((Long) along);
                    }

                    public void dismissDialog(Long along) throws Exception {
                        dismissAllowingStateLoss();
                    }
                }));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismissed();
        }

        // The tag is cancelled after the callback runs. This drops the timer and any other work
        // added under the same tag.
        RxHttpManager.getInstance().cancel(tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mall_tip;
    }
}
