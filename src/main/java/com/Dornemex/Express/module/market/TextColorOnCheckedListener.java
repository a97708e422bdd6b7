/*
 * Recolors a compound button's text on each checked-state change: blue when checked, grey when
 * unchecked.
 */
package com.Dornemex.Express.module.market;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;

public class TextColorOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both colors are resolved from the application context on every callback, so the listener
        // keeps no fields and one instance can serve several buttons.
        int ch = ContextCompat.getColor(ExpressApplication.getAppContext(), R.color.blue_kuaidi100);
        int unChecked = ContextCompat.getColor(ExpressApplication.getAppContext(), R.color.grey_878787);
        buttonView.setTextColor(isChecked ? ch : unChecked);
    }
};
