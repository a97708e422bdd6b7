package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.manager.AddressModifyListActivity;
import com.Dornemex.Express.module.login.LoginByCodeFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.Dornemex.Express.pojo.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The mine tab of the main screen: its entries ask for sign-in, then open their screens; the nickname is changed. */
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
        main.findViewById(R.id.tv_mine).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.tab_my_fav_express) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened by itself
        }
        return main;
    }

    private static void click(MainActivity main, int id) throws InterruptedException {
        Thread.sleep(1100); // the entries share one listener that takes one click a second
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        click(main, R.id.tab_my_setting);
        Fragment setting = main.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        setting.requireView().findViewById(R.id.fsetting_secrity_and_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTitle(main, SecurityPrivacyFragment.class, R.string.security_and_privacy);
        setting.requireView().findViewById(R.id.fsetting_message_notify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTitle(main, MessageNotifyFragment.class, R.string.new_message_notify);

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
}
