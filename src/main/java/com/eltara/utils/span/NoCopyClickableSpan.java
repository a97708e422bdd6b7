package com.eltara.utils.span;

import android.text.NoCopySpan;
import android.text.style.ClickableSpan;

/**
*         $Desc 不让复制的ClickableSpan
*/
public abstract class NoCopyClickableSpan extends ClickableSpan implements NoCopySpan {
}
