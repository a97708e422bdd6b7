package com.Dornemex.Express.module.senddelivery.special;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** My couriers (link /special/courierlist, the mine tab's entry): the courier cards the account keeps; a remark on one is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCourierFragmentTest {

    private static final String PHONE = "13800000073";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void listsTheAccountsCourierCards() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": ["
                + "{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"exclusive\": 1, \"owner\": \"" + PHONE + "\"},"
                + "{\"mktName\": \"李师傅\", \"sign\": \"m2\", \"exclusive\": 0, \"owner\": \"" + PHONE + "\"},"
                + "{\"mktName\": \"孙师傅\", \"sign\": \"m3\", \"exclusive\": 1, \"owner\": \"13800000074\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/special/courierlist"))).setup().get();
        TestSupport.waitFor(() -> find(main) != null);
        MyCourierFragment screen = find(main);
        BaseQuickAdapter<?, ?> cards = screen.getAdapter();
        TestSupport.waitFor(() -> !cards.getData().isEmpty()); // the page asks for the cards 400 ms after it opens
        assertEquals(1, cards.getData().size());
        assertEquals("王师傅", ((CourierItemEntity) cards.getData().get(0)).getSpecialCourier().getMktName());
    }

    @Test
    public void remarkOnACardReachesTheServer() throws Exception {
        server.load(new ByteArrayInputStream(("{\"markets\": [{\"mktName\": \"王师傅\", \"sign\": \"m1\", \"exclusive\": 1, \"owner\": \"" + PHONE + "\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/special/courierlist"))).setup().get();
        TestSupport.waitFor(() -> find(main) != null && !find(main).getAdapter().getData().isEmpty());
        androidx.recyclerview.widget.RecyclerView list = find(main).getView().findViewById(com.Dornemex.Express.R.id.rv_list);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1) != null);
        int row = find(main).getAdapter().getHeaderLayoutCount();
        com.Dornemex.Express.module.mine.MineFragmentTest.tap(main, list.getLayoutManager().findViewByPosition(row).findViewById(com.Dornemex.Express.R.id.iv_collect_courier_menu));
        com.Dornemex.Express.module.mine.MineFragmentTest.tap(main, list.getLayoutManager().findViewByPosition(row).findViewById(com.Dornemex.Express.R.id.tv_remark_courier));
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(com.Dornemex.Express.R.id.tv_content)).setText("楼下驿站");
        input.findViewById(com.Dornemex.Express.R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> "楼下驿站".equals(remark()));
        assertEquals("楼下驿站", remark());
    }

    private String remark() {
        try {
            return TestSupport.post(server, "apicenter/kdmkt.dox", "{\"method\": \"mycourier\"}", com.Dornemex.Express.pojo.Account.getToken())
                    .getJSONArray("data").getJSONObject(0).optString("remark");
        } catch (Exception e) {
            return null;
        }
    }

    private static MyCourierFragment find(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCourierFragment) return (MyCourierFragment) f;
        }
        return null;
    }
}
