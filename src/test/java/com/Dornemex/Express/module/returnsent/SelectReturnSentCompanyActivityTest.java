package com.Dornemex.Express.module.returnsent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.SelectCompanyFragment;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apiserver.ApiServer;

/** Picking the company of a return parcel: the companies serving the route are listed, and the pick goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class SelectReturnSentCompanyActivityTest {

    private static final String PHONE = "13800000716";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"tariffs\": ["
                + "{\"com\": \"sample_express\", \"name\": \"Sample Express\", \"from\": \"Shanghai\", \"to\": \"Zhejiang\", \"kdbest\": \"Y\"},"
                + "{\"com\": \"demo_post\", \"name\": \"Demo Post\", \"from\": \"Shanghai\", \"to\": \"Zhejiang\"},"
                + "{\"com\": \"far_post\", \"name\": \"Far Post\", \"from\": \"Beijing\", \"to\": \"Beijing\"}]}")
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

    private static AddressBook book(String name, String phone, String xzq, String address) {
        AddressBook b = new AddressBook();
        b.setName(name);
        b.setPhone(phone);
        b.setXzqName(xzq);
        b.setAddress(address);
        return b;
    }

    @Test
    public void listsTheRoutesCompaniesAndReturnsThePick() throws Exception {
        DispatchGoodBean goods = new DispatchGoodBean();
        goods.setGoodName("shoes");
        goods.setPictureUrl("1");
        // as the return send form (ReturnSentPresenter.chooseCompany) builds it
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), SelectReturnSentCompanyActivity.class);
        intent.putExtras(SelectReturnSentCompanyActivity.createArguments(null,
                book("Ann", "13900007161", "Shanghai#Shanghai#Huangpu", "1 Sample Road"),
                book("Shop", "13900007162", "Zhejiang#Hangzhou#Xihu", "2 Lake Road"), goods, 0, 0, true, null));
        Activity page = Robolectric.buildActivity(SelectReturnSentCompanyActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, shown.size());

        page.findViewById(R.id.tv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        List<?> picked = (List<?>) shadowOf(page).getResultIntent().getSerializableExtra(SelectCompanyFragment.EXTRA_COMPANY_LIST);
        assertEquals("sample_express", ((AllCompanyBean) picked.get(0)).getKuaidiCom());
    }
}
