/*
 * Gives subclass fragments a shared toolkit: they stack fragments on the host activity's back
 * stack, wire a title bar, show toasts, show a progress dialog and a timed loading dialog, start
 * activities and queue Volley JSON requests. onAttach must run first, because it stores the host
 * FragmentActivity that every navigation and dialog helper uses and creates the Handler that
 * drives the loading dialog's elapsed-time counter. The loading dialog, its two text views,
 * costTime, timingStopped and the timing runnable are shared state. showLoadingDialog starts a 100
 * ms tick chain, and the dialog's dismiss listener stops that chain and resets the count.
 * onDestroyView dismisses both dialogs, clears the handler's queue and cancels Rx requests tagged
 * with the class name.
 */
package com.Dornemex.Express.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.AppContext;
import com.jalravex.httplib.utils.RxHttpManager;

import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class MyFragment extends Fragment {

	public static final int REQUEST_CODE = 12345;
	/**
	 * Tick period of the loading dialog's elapsed-time counter, in milliseconds; each tick adds it
	 * to costTime.
	 */
	public static final long TIMER_INTERVAL = 100;

	/**
	 * Taken from the runtime class, so each subclass gets its own name; className is the tag whose
	 * Rx requests onDestroyView cancels.
	 */
	protected String simpleName = getClass().getSimpleName();
	protected String className = getClass().getName();

	/**
	 * Created on the first showProgressDialog call and then reused for the fragment's lifetime.
	 */
	ProgressDialog progressDialog;

	/**
	 * Built once by showLoadingDialog together with loadingTextView and costTimeView; later calls
	 * only update and re-show it.
	 */
	Dialog loadingDialog;
	/**
	 * Created in onAttach and used to post the timing ticks, so onAttach must run before
	 * showLoadingDialog.
	 */
	public Handler handler = null;

	/**
	 * Set in onAttach only when the host is a FragmentActivity; every navigation and dialog helper
	 * here dereferences it.
	 */
	public FragmentActivity activity = null;
	/**
	 * Holds the application context, not the host activity.
	 */
	protected Context context;

	/**
	 * Milliseconds counted by the timing runnable since the loading dialog was shown; the dismiss
	 * listener resets it to 0.
	 */
	protected long costTime = 0;

	private TextView loadingTextView;
	private TextView costTimeView;
	/**
	 * Checked at the start of each tick; the dismiss listener sets it, so a tick that is already
	 * queued ends the chain without reposting.
	 */
	private boolean timingStopped = false;
	private Runnable timingRunnable;


	/**
	 * Adds f on top of the container's current fragment instead of replacing it, so the one below
	 * stays alive. The new fragment slides in from the right and slides out on pop, while the page
	 * below gets no animation. tag names both the fragment and its back-stack entry, so
	 * findFragmentByTag2 and popBackStackTo can find it. commitAllowingStateLoss lets this run
	 * after state is saved, at the cost that the transaction can be lost on restore.
	 */
	public void addFragmentSlideRight(int id, Fragment f, String tag) {
		activity.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim,
						R.anim.fragment_slide_right_exit)
				.add(id, f, tag)
				.addToBackStack(tag)
				.commitAllowingStateLoss();
	}

	/**
	 * Same as addFragmentSlideRight, with the container fixed to R.id.content_frame, which the
	 * host layout must contain.
	 */
	public void addFragmentToContent(Fragment f, String tag) {
		activity.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim,
						R.anim.fragment_slide_right_exit)
				.add(R.id.content_frame, f, tag)
				.addToBackStack(tag)
				.commitAllowingStateLoss();

	}

	/**
	 * Same stacking and back-stack rules as addFragmentSlideRight, but the new fragment enters and
	 * leaves through the bottom.
	 */
	public void addFragmentSlideBottom(int id, Fragment f, String tag) {
		activity.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.null_anim, R.anim.null_anim,
						R.anim.fragment_slide_bottom_exit)
				.add(id, f, tag)
				.addToBackStack(tag)
				.commitAllowingStateLoss();
	}

	protected void initLayout() {
		onInitViews();
	}

	protected void onInitViews() {
	}

	protected void dismissLoadingDialog() {
		// Does nothing when the dialog was never built or is hidden. A dismiss here fires the
		// dismiss listener set in showLoadingDialog, which stops the tick chain and zeroes
		// costTime.
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/***
	 * 根据标记获取Fragment
	 * @param tag
	 * @return
	 */
	public Fragment findFragmentByTag2(String tag) {
		// Searches the host activity's manager, so it finds fragments added by the add helpers
		// under their tag.
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	protected void dismissProgressDialog() {
		// Keeps the dialog instance, so the next showProgressDialog call re-shows it.
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}


	/**
	 * Title-only variant: neither right-side view is made visible.
	 */
	protected void setupTitleBar(View rootView, String title) {
		setupTitleBarFull(rootView, title, null, null, null);
	}

	protected void setupTitleBarWithImage(View rootView, String title, Drawable rightDrawable, View.OnClickListener ivRightOnClickListener) {
		setupTitleBarFull(rootView, title, rightDrawable, null, ivRightOnClickListener);
	}

	protected void setupTitleBarWithText(View rootView, String title, String rightTextValue, View.OnClickListener ivRightOnClickListener) {
		setupTitleBarFull(rootView, title, null, rightTextValue, ivRightOnClickListener);
	}

	/**
	 * rootView must contain iv_back and tv_title; iv_right or tv_right is looked up only when its
	 * variant is used. A non-null drawable wins over text, so passing both shows only the image,
	 * and the one click listener goes to whichever view is shown. When neither is given, the right
	 * views keep the visibility the layout gives them.
	 */
	protected void setupTitleBarFull(View rootView, String title, Drawable rightDrawable, String rightTextValue, View.OnClickListener rightOnClickListener) {
		if (null == rootView) {
			return;
		}
		rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hides the keyboard before popping, so it does not stay open over the previous
				// page.
				KeyboardUtils.hideKeyboard(activity);
				goBack();
			}
		});

		((TextView) rootView.findViewById(R.id.tv_title)).setText(title);

		if (null != rightDrawable) {
			ImageView ivRight = rootView.findViewById(R.id.iv_right);
			ivRight.setImageDrawable(rightDrawable);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setOnClickListener(rightOnClickListener);
		} else if (!StringUtils.isEmpty(rightTextValue)) {
			TextView tvRight = rootView.findViewById(R.id.tv_right);
			tvRight.setText(rightTextValue);
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setOnClickListener(rightOnClickListener);

		}


	}


	/**
	 * Replaces with a back-stack entry named tag, so back returns to the replaced fragment.
	 */
	protected void replaceFragment(int id, Fragment f, String tag) {
		replaceFragmentWithBackStack(id, f, tag, true);

	}


	public void showToast(String msg) {
		ToastUtil.show(msg);
	}


	/***
	 * 返回上一个Fragment
	 */
	public void goBack() {
		// Pops synchronously, so the top transaction is reversed before this returns; with an
		// empty back stack nothing changes.
		activity.getSupportFragmentManager().popBackStackImmediate();

	}

	/***
	 * 返回到某个Fragment
	 * @param tag
	 */
	public void popBackStackTo(String tag) {
		// POP_BACK_STACK_INCLUSIVE also pops the entry named tag itself. Example: A, B and C are
		// added with their names as tags, and popBackStackTo("B") pops C and B and leaves A on
		// top. When no entry has that name, nothing is popped.
		activity.getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Uses commit rather than commitAllowingStateLoss, so it must run before the activity saves
	 * its state or the fragment manager throws IllegalStateException.
	 */
	protected void replaceFragmentWithBackStack(int id, Fragment f, String tag, boolean addToStack) {

		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(id, f, tag);
		if (addToStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commit();
	}


	/**
	 * A null msg falls back to a default loading message. The cancel listener, cancelable flag and
	 * outside-touch setting are applied only when the dialog is first created, so later calls keep
	 * the first listener.
	 */
	protected void showProgressDialog(String msg, DialogInterface.OnCancelListener listener) {
		if (msg == null) {
			msg = "奋力加载中...";
		}

		if (null == progressDialog) {
			progressDialog = ProgressDialog.show(activity, null, msg);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(listener);
		}

		// While the dialog is already showing, an empty msg leaves the current message in place
		// and any other msg replaces it; a hidden dialog always gets msg and is shown again.
		if (progressDialog.isShowing()) {
			if (!TextUtils.isEmpty(msg)) {
				progressDialog.setMessage(msg);
			}
		} else {
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	/**
	 * Unlike the progress dialog, this one has its cancel listener replaced on every call, and msg
	 * is not given a default.
	 */
	protected void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {
		if (null == loadingDialog) {
			loadingDialog = new Dialog(activity);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = LayoutInflater.from(activity).inflate(R.layout.layout_timing_loading, null);
			loadingTextView = view.findViewById(R.id.tv_loading);
			costTimeView = view.findViewById(R.id.tv_cost_time);
			loadingDialog.setContentView(view);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			// Runs on any dismissal, including cancel and onDestroyView. It zeroes costTime, flags
			// the chain to stop, removes any queued tick and drops the runnable, so the next show
			// builds a fresh one.
			loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					costTime = 0;
					timingStopped = true;
					handler.removeCallbacks(timingRunnable);
					timingRunnable = null;
				}
			});
		}

		loadingDialog.setOnCancelListener(listener);
		if (null != loadingTextView) {
			loadingTextView.setText(msg);
		}

		if (null != costTimeView) {
			// Clears the old reading until the first tick of this show writes a new one.
			costTimeView.setText(null);
		}

		loadingDialog.show();
		// Reset after show, so a chain stopped by an earlier dismiss can run again.
		timingStopped = false;

		if (null == timingRunnable) {
			timingRunnable = new Runnable() {
				@Override
				public void run() {
					// Each tick adds TIMER_INTERVAL and prints costTime / 1000 as seconds: after
					// 15 ticks costTime is 1500 and the view shows 1.5 followed by the seconds
					// unit. If showLoadingDialog is called again while the dialog stays up,
					// costTime is not reset, so the count continues from its current value.
					try {
						if (timingStopped) {
							return;
						}
						costTime = costTime + TIMER_INTERVAL;
						if (null != costTimeView) {
							costTimeView.setText((double) costTime / 1000 + "秒");
						}
						// Reposting from inside the tick keeps the counter running; the chain ends
						// only through timingStopped or the removal of callbacks.
						handler.postDelayed(this, TIMER_INTERVAL);
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("exception...");
					}
				}
			};
		}
		// Every call drops any pending tick and posts one, so only one chain runs. The chain then
		// keeps reposting itself until the dialog is dismissed or the view is destroyed.
		handler.removeCallbacks(timingRunnable);
		handler.postDelayed(timingRunnable, TIMER_INTERVAL);
	}

	/**
	 *  提示没有网络
	 */
	public void showNoNetworkToast() {
		showToast(R.string.error_no_network);
	}

	public void showToast(int resID) {
		// Resolves the string through AppContext rather than through the fragment's own context.
		ToastUtil.show(AppContext.getContext().getString(resID));
	}

	/***
	 * 显示Toast
	 *
	 * @param toastMessage toast消息
	 * @param duration     toast显示时长
	 */
	public void showToastWithDuration(String toastMessage, int duration) {
		ToastUtil.showWithDuration(toastMessage, duration);
	}

	/**
	 * Extras are copied into the intent only when b is non-null, and the launch goes through the
	 * fragment's startActivity.
	 */
	protected void startActivityWithBundle(Class cls, Bundle b) {
		Intent intent = new Intent(activity, cls);
		if (null != b) {
			intent.putExtras(b);
		}

		startActivity(intent);
	}

	protected void sendRequest(String url, String tag, JSONObject jsonObject, VolleyApi.ResponseListener responseListener) {
		// A null body is sent as an empty JSON object, and the request joins the application's
		// queue under tag, which is the handle for cancelling it.
		ApiRequest request = VolleyApi.createJsonRequest(url, tag, jsonObject == null ? new JSONObject() : jsonObject, responseListener);

		ExpressApplication.getInstance().addToRequestQueue(request, tag);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The helpers here require a FragmentActivity host; any other host leaves activity null.
		if (context instanceof FragmentActivity) {
			activity = (FragmentActivity) context;
		}

		// Created on the main thread during attach, so ticks posted through it run on the UI
		// thread and may touch views.
		handler = new Handler();
		this.context = ExpressApplication.getAppContext();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissing the loading dialog here runs its dismiss listener, and
		// removeCallbacksAndMessages(null) then clears anything still queued on the handler, so no
		// tick outlives the view.
		dismissProgressDialog();
		dismissLoadingDialog();
		handler.removeCallbacksAndMessages(null);

		RxHttpManager.getInstance().cancel(className);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// A clickable root consumes touches, so taps do not fall through to a fragment left
		// underneath by the add helpers.
		super.onViewCreated(view, savedInstanceState);
		/**
		 * 防止穿透BUG
		 */
		view.setClickable(true);
	}

}
