/*
 * Click handler for the first auto-change toggle. It reads the order's current flag and asks the
 * presenter for the opposite, so an open flag requests false; the same tips text is kept.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.text.SpannableString;
import android.view.View;

class AutoChangeToggleListener implements View.OnClickListener {

    final AutoChangeCompanyObserver observer;
    final SpannableString tipsText;

    AutoChangeToggleListener(AutoChangeCompanyObserver observer, SpannableString string) {
        this.observer = observer;
        this.tipsText = string;
    }

    @Override
    public void onClick(View v) {
        observer.presenter.updateAutoChangeFlag(tipsText, !observer.orderInfo.isOpenAutoChange());
    }
}
