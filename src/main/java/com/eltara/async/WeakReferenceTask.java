package com.eltara.async;

import com.eltara.utils.task.WeakAsyncTask;

/**
 * WeakAsyncTask under the step names its subclasses use: handlePreExecute, handleBackground and
 * handleResult, each with the weakly held target. Once the target is gone the remaining steps are
 * skipped.
 */
public abstract class WeakReferenceTask<Params, Progress, Result, Target> extends WeakAsyncTask<Params, Progress, Result, Target> {

    public WeakReferenceTask(Target target) {
        super(target);
    }

    @Override
    protected final void prepare(Target target) {
        handlePreExecute(target);
    }

    @SafeVarargs
    @Override
    protected final Result executeInBackground(Target target, Params... params) {
        return handleBackground(target, params);
    }

    protected void handlePreExecute(Target target) {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result handleBackground(Target target, Params... params);

    @Override
    protected void handleResult(Target target, Result result) {
    }
}
