/*
 * Pay screen variant whose tip line opens the extra-info address: the tip appears only when
 * getExtraInfo is non-empty, and tapping it passes that address to AdsNavigator.
 */
package com.Dornemex.Express.module.pay.rule;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pay.basepay.BasePayFragment;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;

public class RuleFragment extends BasePayFragment {

    public static RuleFragment parseArguments(Bundle arguments) {
        RuleFragment fragment = new RuleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public SpannableStringBuilder buildPriceText() {
        return new SpannableStringBuilder("");
    }

    @Override
    public String getTipText() {
        if(StringUtils.isNotEmpty(getExtraInfo())){
            return "";
        }else{
            // null here makes the visibility check in addTipsView leave the tip line hidden.
            return null;
        }
    }

    @Override
    public int getTipColor() {
        return AppContext.getColor(R.color.blue_kuaidi100);
    }

    @Override
    public void onTipClick() {
        AdsNavigator.openUrl(activity, getExtraInfo());
    }

}
