package com.Dornemex.Express.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The map preview of an address shows the address; without one it closes with a notice. */
@RunWith(RobolectricTestRunner.class)
public class LocationOnMapActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsTheAddressOrClosesWithoutOne() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressBook address = new AddressBook();
        address.setName("Ann");
        address.setXzqName("广东省,深圳市,南山区");
        address.setAddress("科技园1号");
        LocationOnMapActivity.start(caller, address, "Address", false, 1);
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        LocationOnMapActivity map = Robolectric.buildActivity(LocationOnMapActivity.class, open).setup().get();
        assertEquals("科技园1号", ((TextView) map.findViewById(R.id.tv_address_detail)).getText().toString());
        assertEquals("广东省\t深圳市\t南山区", ((TextView) map.findViewById(R.id.tv_address_xzq)).getText().toString());

        LocationOnMapActivity none = Robolectric.buildActivity(LocationOnMapActivity.class,
                new Intent(caller, LocationOnMapActivity.class)).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("地址数据异常", ShadowToast.getTextOfLatestToast());
    }
}
