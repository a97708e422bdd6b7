package com.jalravex.customui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.Dornemex.Express.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class FragmentSettingItemTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowBuiltInCodeKeepsItsLayoutText() {
        FragmentSettingItem item = new FragmentSettingItem(context);
        assertEquals("设置剩余", ((TextView) item.findViewById(R.id.tv_setting_item_left_text)).getText().toString());
    }

    @Test
    public void textSizeFromLayoutIsShownAsSet() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.left_text_size, "20sp").build();
        FragmentSettingItem item = new FragmentSettingItem(context, attrs);
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
        assertEquals(expected, ((TextView) item.findViewById(R.id.tv_setting_item_left_text)).getTextSize(), 1f);
    }
}
