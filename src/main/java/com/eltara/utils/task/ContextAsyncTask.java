package com.eltara.utils.task;

/**
 * WeakAsyncTask under the step names its subclasses use: onPreExecute/doInBackground/
 * onPostExecute with the context, or onPrepare/runInBackground/onResult. The context is held
 * weakly; once it is gone the remaining steps are skipped.
 */
public abstract class ContextAsyncTask<Params, Progress, Result, Ctx> extends WeakAsyncTask<Params, Progress, Result, Ctx> {

    public ContextAsyncTask(Ctx context) {
        super(context);
    }

    @Override
    protected final void prepare(Ctx context) {
        onPreExecute(context);
    }

    @SafeVarargs
    @Override
    protected final Result executeInBackground(Ctx context, Params... params) {
        return doInBackground(context, params);
    }

    @Override
    protected final void handleResult(Ctx context, Result result) {
        onPostExecute(context, result);
    }

    protected void onPreExecute(Ctx context) {
        onPrepare(context);
    }

    protected void onPrepare(Ctx context) {
    }

    @SuppressWarnings("unchecked")
    protected Result doInBackground(Ctx context, Params... params) {
        return runInBackground(context, params);
    }

    @SuppressWarnings("unchecked")
    protected Result runInBackground(Ctx context, Params... params) {
        return null;
    }

    protected void onPostExecute(Ctx context, Result result) {
        onResult(context, result);
    }

    protected void onResult(Ctx context, Result result) {
    }
}
