package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.manager.AddressModifyListActivity;
import com.Dornemex.Express.module.datacache.PushSettings;
import com.Dornemex.Express.module.login.LoginByCodeFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The mine tab of the main screen: its entries, tapped where they show, ask for sign-in, then open their screens; the
 * nickname and the avatar are changed; the 7–22 push switch of the message settings keeps its choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    static final String PHONE = "13800000015";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.start();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static MainActivity openMineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, main.findViewById(R.id.tv_mine));
        TestSupport.waitFor(() -> main.findViewById(R.id.tab_my_fav_express) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        return main;
    }

    private static void click(MainActivity main, int id) throws InterruptedException {
        Thread.sleep(1100); // the entries share one listener that takes one click a second
        tap(main, main.findViewById(id));
    }

    /** A finger's tap on the middle of the view, scrolled into sight first: the view shows there and takes the touch. */
    public static void tap(MainActivity main, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = main.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("not in sight: " + view, view.isShown() && view.getHeight() > 0 && at[1] >= 0
                && at[1] + view.getHeight() <= window.getHeight());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The words a user sees in a view. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static void assertTitle(MainActivity main, Class<? extends Fragment> page, int title) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(page.getSimpleName());
        assertEquals(main.getString(title), ((TextView) f.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void entriesAskASignedOutUserToSignIn() throws Exception {
        TestSupport.signOut();
        MainActivity main = openMineTab();
        click(main, R.id.tab_my_exp_address);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContainerBottomEnterAndExitActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginByCodeFragment.class.getName(), login.getStringExtra("fragmentName"));
    }

    @Test
    public void entriesOpenTheirScreensAndTheNicknameIsChanged() throws Exception {
        TestSupport.signIn(server, PHONE);
        MainActivity main = openMineTab();
        click(main, R.id.tab_my_fav_express);
        assertEquals(FavExpressCompanyListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tab_my_exp_address);
        assertEquals(AddressModifyListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tab_about_us);
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tab_scan_2_login); // the small scan screen (mode 1) of the sign-in on another device
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(scanner.findViewById(R.id.viewfinder_view).isShown());
        scanner.finish();
        assertEquals(List.of("我的设置"), shownTexts(main.findViewById(R.id.tab_my_setting))); // its title alone
        click(main, R.id.tab_my_setting);
        Fragment setting = main.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        setting.requireView().findViewById(R.id.fsetting_secrity_and_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTitle(main, SecurityPrivacyFragment.class, R.string.security_and_privacy);
        setting.requireView().findViewById(R.id.fsetting_message_notify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTitle(main, MessageNotifyFragment.class, R.string.new_message_notify);
        for (int i = 0; i < 5 && main.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName()) != null; i++) {
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }

        click(main, R.id.tab_my_rl_account_detail);
        Fragment info = main.getSupportFragmentManager().findFragmentByTag(MyAccountInfoFragment.class.getSimpleName());
        info.requireView().findViewById(R.id.account_info_change_nickname).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tv_content)).setText("Bob");
        edit.findViewById(R.id.btn_ok).performClick();
        String done = main.getString(R.string.modify_nickname_success);
        TestSupport.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertEquals("Bob", Account.getNickName());
        assertEquals("Bob", TestSupport.post(server, "app_web/mobile_userinfo/getuserinfo", "{}", Account.getToken())
                .getJSONObject("data").getString("nickname"));
        assertEquals("Bob", ((AccountInfoItemView) info.requireView().findViewById(R.id.account_info_change_nickname))
                .getTv_right().getText().toString());
    }

    @Test
    public void theSevenToTwentyTwoPushSwitchKeepsItsChoiceAtTheServer() throws Exception {
        TestSupport.signIn(server, PHONE);
        MainActivity main = openMineTab();
        click(main, R.id.tab_my_setting);
        Fragment setting = main.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        setting.requireView().findViewById(R.id.fsetting_message_notify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View item = main.getSupportFragmentManager().findFragmentByTag(MessageNotifyFragment.class.getSimpleName())
                .requireView().findViewById(R.id.fsetting_message_notify_at_7_22);
        assertTrue(PushSettings.getInstance().isPushAt722());
        item.findViewById(R.id.switch_view_setting).performClick(); // off: pushes come all day
        try {
            TestSupport.waitFor(() -> !PushSettings.getInstance().isPushAt722());
            assertEquals(false, PushSettings.getInstance().isPushAt722());
            assertEquals(false, TestSupport.post(server, "app_web/mobile_userinfo/getuserinfo", "{}", Account.getToken())
                    .getJSONObject("data").getBoolean("timelimit"));
        } finally {
            PushSettings.getInstance().setPushAt722(true);
        }
    }

    @Test
    public void aNewAvatarIsKeptByTheServerAndTheAccount() throws Exception {
        TestSupport.signIn(server, PHONE);
        MainActivity main = openMineTab();
        click(main, R.id.tab_my_rl_account_detail);
        Fragment info = main.getSupportFragmentManager().findFragmentByTag(MyAccountInfoFragment.class.getSimpleName());
        File face = new File(main.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the picture the clip screen hands back
        info.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("face_path", face.getPath()));
        String done = main.getString(R.string.modify_avatar_success);
        TestSupport.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        String held = TestSupport.post(server, "app_web/mobile_userinfo/getuserinfo", "{}", Account.getToken())
                .getJSONObject("data").getString("avatar");
        assertTrue(held.startsWith("data:image/jpeg;base64,"));
        assertEquals(held, Account.getAvatarUrl());
    }
}
