/*
 * Pairs a contact string with styled tip text that can hold spans, exposed as public mutable
 * fields.
 */
package com.Dornemex.Express.pojo.market;

import android.text.SpannableString;

public class MarketSpecialTips {
    public String contact;
    public SpannableString specialTips;
}
