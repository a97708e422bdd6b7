package com.Dornemex.Express.module.query.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.module.query.phonequery.PhoneQueryFragment;
import com.Dornemex.Express.module.query.phonequery.PhoneQueryFragmentTest;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

/** Query by phone: adding a phone with the code sent to it puts it in the list of the account's phones. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneFragmentTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.signOut();
        TestSupport.closeActivities();
        server.stop();
    }

    private static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneAddedWithItsCodeIsListed() throws Exception {
        server.load(PhoneQueryFragmentTest.class.getResourceAsStream("phones.json"));
        server.start();
        TestSupport.signIn(server, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.tab_my_phone_query));
        View root = main.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "13900000009"));
        click(main.findViewById(R.id.tv_add_phone));

        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BindPhoneFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_phone)).setText("13600000064");
        ((EditText) page.findViewById(R.id.et_image_code)).setText("a1b2");
        click(page.findViewById(R.id.tv_get_verify_code));
        TestSupport.waitFor(() -> server.smsLog().size() > 1);
        // the app's answer to the code request comes after the server sent the code
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sms = server.smsLog().get(server.smsLog().size() - 1);
        assertTrue(sms.contains("13600000064"));
        ((EditText) page.findViewById(R.id.et_code)).setText(sms.replaceAll(".*code is ", ""));
        click(page.findViewById(R.id.btn_confirm));
        TestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhoneQueryFragment) {
                list = f.getView().findViewById(R.id.rv_list);
            }
        }
        assertTrue(QueryResult2Test.waitShown(root, list, "13600000064"));
    }

    @Test
    public void theImageCodeIsAskedForThePhoneAsTyped() throws Exception {
        server.load(PhoneQueryFragmentTest.class.getResourceAsStream("phones.json"));
        server.start();
        TestSupport.signIn(server, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.tab_my_phone_query));
        assertTrue(QueryResult2Test.waitShown(main.getWindow().getDecorView(), null, "13900000009"));
        click(main.findViewById(R.id.tv_add_phone));
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BindPhoneFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_phone)).setText("+86 13600000064");
        ImageView image = page.findViewById(R.id.iv_image_code);
        click(image);
        // the request Glide keeps on the view names the url it loads: "...[model=<url>, transcodeClass=..."
        String request = String.valueOf(new DrawableImageViewTarget(image).getRequest());
        String url = request.substring(request.indexOf("[model=") + 7, request.indexOf(", transcodeClass"));
        assertEquals("+86 13600000064", Uri.parse(url).getQueryParameter("phone"));
    }
}
