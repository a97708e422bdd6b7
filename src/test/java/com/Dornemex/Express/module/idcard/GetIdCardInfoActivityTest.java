package com.Dornemex.Express.module.idcard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Real-name authentication: the card type chosen on the wheel becomes the type of the photo to recognise. */
@RunWith(RobolectricTestRunner.class)
public class GetIdCardInfoActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeActivities();
        TestSupport.signOut();
    }

    @Test
    public void chosenCardTypeIsShown() {
        Activity activity = Robolectric.buildActivity(GetIdCardInfoActivity.class).setup().get();
        FragmentSettingItem type = activity.findViewById(R.id.f_card_type);
        assertEquals(IdCardType.TYPE_ID_CARD, type.getRightText());

        type.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(CardTypeDialogFragment.class.getSimpleName());
        WheelView wheel = picker.requireView().findViewById(R.id.wv_card_type);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCurrentItem(2);
        picker.requireView().findViewById(R.id.btn_ok).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IdCardType.TYPE_TW_PERMIT, type.getRightText());
    }
}
