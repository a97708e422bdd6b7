package com.Dornemex.Express.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.Dornemex.Express.pojo.Account;
import com.eltara.widgets.custom.BasicSettingItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The account page's real-name row opens the card detail (IdCardDetailFragment); unbinding there removes the card at the server and the row shows none. */
@RunWith(RobolectricTestRunner.class)
public class IdCardDetailFragmentTest {

    private static final String PHONE = "13800006602";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void unbindRemovesTheCard() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\","
                + " \"id_card\": \"11010519491231002X\", \"realname\": \"张三\", \"cardType\": 1}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        FragmentContainerActivity page = openAccountPage();
        TestSupport.waitFor(() -> page.findViewById(R.id.rl_idcard_auth) != null && "已实名".equals(row(page).getText().toString()));

        page.findViewById(R.id.rl_idcard_auth).performClick();
        TestSupport.waitFor(() -> detail(page) != null
                && !((BasicSettingItem) detail(page).requireView().findViewById(R.id.bsi_idcard_name)).getRightText().isEmpty());
        detail(page).requireView().findViewById(R.id.tv_unbind_idcard_info).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView unbind = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok);
        assertEquals("解除绑定", unbind.getText().toString());
        unbind.performClick();

        TestSupport.waitFor(() -> detail(page) == null && "未实名".equals(row(page).getText().toString()));
        assertEquals("未实名", row(page).getText().toString());
        assertEquals("400", TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"queryUserCardInfo\"}",
                Account.getToken()).getString("status"));
    }

    /** The account page, opened by its link as the app opens it. */
    public static FragmentContainerActivity openAccountPage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/my/usercenter"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !FragmentContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        return page;
    }

    private static TextView row(FragmentContainerActivity page) {
        return ((AccountInfoItemView) page.findViewById(R.id.rl_idcard_auth)).getTv_right();
    }

    private static Fragment detail(FragmentContainerActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof IdCardDetailFragment && f.getView() != null) return f;
        }
        return null;
    }
}
