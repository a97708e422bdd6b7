package com.Dornemex.Express.module.address.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.citysendaddress.fragment.CitySendFragment;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Same-city addresses: the account's list from the server; a tapped one opens in the form, is checked and saved back. */
@RunWith(RobolectricTestRunner.class)
public class CitySendAddressListFragmentTest {

    static final String PHONE = "13800016027";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"citySendAddresses\":[{\"owner\":\"" + PHONE + "\",\"id\":1,"
                + "\"name\":\"张三\",\"phone\":\"13900000001\",\"xzqName\":\"广东省,深圳市,南山区\",\"building\":\"科兴科学园\","
                + "\"house\":\"A栋101\",\"detailaddress\":\"科苑路15号\",\"latitude\":22.54,\"longitude\":113.95}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void tappedAddressIsEditedAndSavedOnTheServer() throws Exception {
        Intent intent = new Intent().putExtras(FragmentContainerActivity.newArguments(CitySendAddressListFragment.class.getName()));
        Activity list = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        TestSupport.tapRow(rows, 0, false);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(CitySendFragment.class.getName(), edit.getStringExtra("fragmentName"));

        Activity form = Robolectric.buildActivity(FragmentContainerActivity.class, edit).setup().get();
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13900000001", ((EditText) form.findViewById(R.id.et_contact)).getText().toString());
        EditText house = form.findViewById(R.id.et_house);
        assertEquals("A栋101", house.getText().toString());

        house.setText("");
        form.findViewById(R.id.tv_save_outer_address).performClick();
        assertEquals("请填写门牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        house.setText("B栋202");
        ((CheckBox) form.findViewById(R.id.cb_save_outer_addresbook)).setChecked(true);
        Thread.sleep(1100); // the save button takes one tap a second
        form.findViewById(R.id.tv_save_outer_address).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONObject saved = TestSupport.post(server, "apicenter/order.do?method=citySentAddrList", "{}", Account.getToken())
                .getJSONArray("data").getJSONObject(0);
        assertEquals("B栋202", saved.getString("house"));
        assertEquals("科兴科学园", saved.getString("building"));
        assertEquals("科苑路15号", saved.getString("detailaddress"));
    }
}
