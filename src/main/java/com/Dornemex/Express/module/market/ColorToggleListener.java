/*
 * Recolours a compound button's text whenever its checked state changes: blue when checked, grey
 * otherwise. Both colours are looked up from the application context on each change, so one
 * instance can serve many buttons.
 */
package com.Dornemex.Express.module.market;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;

public class ColorToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        int blue = ContextCompat.getColor(ExpressApplication.getAppContext(), R.color.blue_kuaidi100);
        int grey = ContextCompat.getColor(ExpressApplication.getAppContext(), R.color.grey_878787);
        view.setTextColor(isChecked ? blue:grey);
    }
}
