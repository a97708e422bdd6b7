package com.eltara.widgets.popup;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.widgets.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemPopupWindowTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void reusedRowOfAnItemWithoutIconShowsNoIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemPopupWindow popup = new ItemPopupWindow(activity);
        popup.addItem(new PopupItem(new ColorDrawable(Color.RED), "Share"));
        popup.addItem(new PopupItem(activity, "Help"));
        BaseAdapter adapter = popup.createAdapter();
        View row = adapter.getView(0, null, popup.listView);
        row = adapter.getView(1, row, popup.listView);
        assertNull(((ImageView) row.findViewById(R.id.iv_popup_icon)).getDrawable());
    }
}
