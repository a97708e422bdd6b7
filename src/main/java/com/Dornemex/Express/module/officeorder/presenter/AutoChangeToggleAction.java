/*
 * Click handler for the toggle shown after a flag update. It asks the presenter to set the
 * opposite of the value its AutoChangeFlagObserver requested, and reuses the same tips text.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.view.View;

import com.Dornemex.Express.interfaces.SingleClickListener;

/**
 * 描述：     设置改派的开关
 */
class AutoChangeToggleAction extends SingleClickListener {
    final AutoChangeFlagObserver observer;

    AutoChangeToggleAction(AutoChangeFlagObserver observer) {
        this.observer = observer;
    }

    @Override
    protected void onSingleClick(View v) {
        observer.presenter.updateAutoChangeFlag(observer.tipsText, !observer.autoChange);
    }
}
