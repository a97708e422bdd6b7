/*
 * Plain holder pairing a contact string with styled tip text, both public fields set directly.
 */
package com.eltara.kd100app.pojo.market;

import android.text.SpannableString;

public class MarketSpecialTips {
    public String contact;
    /**
     * 功能：用于记录设置过的特殊提示语
     */
    public SpannableString specialTips;
}
