/*
 * Colours a CompoundButton's text blue when it is checked and grey when it is not, looking up both
 * colours from the application context each time the state changes.
 */
package com.Dornemex.Express.module.market;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;

public class MyOnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int blue = ContextCompat.getColor(ExpressApplication.getAppContext(), R.color.blue_kuaidi100);
        int gray = ContextCompat.getColor(ExpressApplication.getAppContext(), R.color.grey_878787);

        buttonView.setTextColor(isChecked ? blue : gray);

    }

}
