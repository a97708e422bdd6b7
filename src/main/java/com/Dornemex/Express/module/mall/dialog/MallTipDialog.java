/*
 * Shows a short tip in a transparent dialog with no dim that closes itself after two seconds.
 * initView starts the timer and registers it with RxHttpManager under className. onDismiss cancels
 * the timer when the dialog is closed early. An optional listener from setDismissListener is told
 * when the dialog goes away.
 */
package com.Dornemex.Express.module.mall.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 商城浮层提示信息（固定时长自动消失）
 *
 */
public class MallTipDialog extends BaseDialogFragment {

	private String tipContent;

	private TextView tipText;

	private OnDismissListener dismissListener;


	/**
	 * Arguments are attached only for a non-null tip, so a null tip leaves getArguments null and
	 * the text empty.
	 */
	public static MallTipDialog newInstance(String tip) {
		MallTipDialog fragment = new MallTipDialog();
		Bundle bundle = new Bundle();
		if (tip!=null) {
			bundle.putString("tip", tip);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_mall_tip;
	}

	@Override
	public void initView(View parent, Bundle state) {

		if (getArguments() != null) {
			tipContent = getArguments().getString("tip");
		}

		Window window = getDialog().getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setDimAmount(0f);

		tipText = parent.findViewById(R.id.tv_mall_tip);
		tipText.setText(tipContent);
	    // The timer emits once after 2 s. It calls the listener and then clears it, so the later
	    // onDismiss call skips it and the listener runs only once.
	    RxHttpManager.getInstance().add(className, Observable.timer(2L, TimeUnit.SECONDS)
									.compose(Transformer.switchObservableSchedulers())
									.subscribe(new Consumer<Long>() {
										@Override
										public void accept(Long aLong) throws Exception {
											if (dismissListener != null) {
												dismissListener.onDismiss();
												dismissListener = null;
											}
											MallTipDialog.this.dismissAllowingStateLoss();
										}
									}));


	}

	public void setDismissListener(OnDismissListener dismissListener){
		this.dismissListener = dismissListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null){
			dismissListener.onDismiss();
		}
		// Cancels the pending timer by tag so that it cannot fire after an early dismissal.
		RxHttpManager.getInstance().cancel(className);

	}

	public interface OnDismissListener {
		void onDismiss();
	}

}
