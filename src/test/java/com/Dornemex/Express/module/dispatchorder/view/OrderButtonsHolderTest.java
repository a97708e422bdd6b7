package com.Dornemex.Express.module.dispatchorder.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.util.screen.DensityUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The order's button row, styled while the row is not yet on screen, as at its first bind: the row then draws, and
 * its buttons take their share of the row's width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class OrderButtonsHolderTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void twoButtonsStyledBeforeTheRowIsShownDrawAtHalfTheWidth() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout row = new LinearLayout(a);
        TextView first = button(row, R.id.tv_order_first_btn);
        button(row, R.id.tv_order_middle_btn);
        button(row, R.id.tv_order_right_btn);

        new OrderButtonsHolder(row).showFirstTwo().selectMiddleButton();
        a.setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();

        int gap = DensityUtils.dp2px(10f);
        assertEquals((row.getMeasuredWidth() - gap * 3) / 2, first.getLayoutParams().width);
    }

    private static TextView button(LinearLayout row, int id) {
        TextView b = new TextView(row.getContext());
        b.setId(id);
        row.addView(b);
        return b;
    }
}
