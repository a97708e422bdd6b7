/*
 * Abstract clickable span that is also a NoCopySpan, so copies of the text leave it behind.
 */
package com.eltara.utils.span;

import android.text.NoCopySpan;
import android.text.style.ClickableSpan;

public abstract class NoCopyClickSpan extends ClickableSpan implements NoCopySpan {


}
