package com.eltara.utils.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * <p>
 *         $Desc 以一个弱引测来防止内存泄漏AsyncTask<br/>
 * @param <Params>
 *            The type of the parameters sent to the task upon
 *            execution.
 * @param <Progress>
 *            The type of the progress units published during
 *            the background computation.
 * @param <Result>
 *            The type of the result of the background
 *            computation.
 * @param <WeakTarget>
 *            弱引用的类型
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
		extends AsyncTask<Params, Progress, Result> {

	/**
	 * Only a weak reference is held, so a running task does not keep the target reachable.
	 */
	protected WeakReference<WeakTarget> targetRef;

	public WeakAsyncTask(WeakTarget target) {
		targetRef = new WeakReference<WeakTarget>(target);
	}

	protected Result doInBackground(Params... params) {
		// Each stage reads the reference again. The target can be gone between stages, so prepare
		// may run without handleResult following it.
		WeakTarget target = targetRef.get();
		if (target != null) {
			return executeInBackground(target, params);
		}
		// When the target is gone, null is returned and handleResult is skipped.
		return null;
	}

	protected void onPostExecute(Result result) {
		WeakTarget target = targetRef.get();
		if (target != null) {
			handleResult(target, result);
		}
	}

	protected void onPreExecute() {
		WeakTarget target = targetRef.get();
		if (target != null) {
			prepare(target);
		}
	}

	/**
	 * 准备数据，或者叫预处理方法
	 */
	protected abstract void prepare(WeakTarget target);

	/**
	 * 子线程执行方法
	 */
	protected abstract Result executeInBackground(WeakTarget target,
                                                  Params... params);

	/**
	 * 子线程执行后，在主线程处理结果的回调方法
	 */
	protected abstract void handleResult(WeakTarget target, Result result);

}
