package com.eltara.utils.span;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkMovementClickMethodTest {

    @Test
    public void oneQuickTapOnALinkIsASingleClick() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        SpannableString link = new SpannableString("查看详情");
        link.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) { }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setLayoutParams(new ViewGroup.LayoutParams(300, 100));
        text.setText(link);
        text.setMovementMethod(LinkMovementClickMethod.getInstance());
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 300, 100);

        long now = SystemClock.uptimeMillis();
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));

        assertEquals("1", text.getTag());
    }
}
