package com.Dornemex.Express.module.jalviBex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.state.MainState;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.eltara.common.database.table.AddressBook;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The fresh-send form as its tests drive it: the stand-in with the given brands, a signed-in sender in Shanghai, the form with both addresses picked. */
public final class FreshSendForm {

    private FreshSendForm() {
    }

    public static void start(ApiServer server, String data, String phone) throws Exception {
        server.load(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, phone);
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setProvince("上海市");
        here.setCity("上海市");
        AMapLocationClient.setTestLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void stop(ApiServer server) {
        AMapLocationClient.setTestLocation(null);
        MainState.lastLocation = null;
        // the singleton keeps the first test application's preferences: the consents a test gave would stay given in the next
        AppSpUtils.getInstance().setFreshSendProtocolChecked(false);
        AppSpUtils.getInstance().setFreshSendInsuredProtocolChecked(false);
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    /**
     * The form, opened as the /jalvibex/placeorder link opens it, sent from Ann (the sender's phone) in Shanghai to Bob in
     * Hangzhou, once it shows the brands' services (the last rows of its list).
     */
    public static FragmentActivity open(String phone, String receiverPhone) throws InterruptedException {
        FragmentActivity send = Robolectric.buildActivity(FreshSendMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreshSendMainActivity.class).putExtra("dispatchId", 0L)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(send, R.id.tv_go2_send_addressbook, address("Ann", phone, "上海市,上海市,黄浦区", "人民大道1号"));
        pick(send, R.id.tv_go2_rec_addressbook, address("Bob", receiverPhone, "浙江省,杭州市,西湖区", "文三路3号"));
        TestSupport.waitFor(() -> view(send, R.id.smlf) != null && view(send, R.id.smlf).getVisibility() == View.VISIBLE);
        return send;
    }

    private static AddressBook address(String name, String phone, String xzq, String street) {
        AddressBook a = new AddressBook();
        a.setName(name);
        a.setPhone(phone);
        a.setXzqName(xzq);
        a.setAddress(street);
        return a;
    }

    private static void pick(FragmentActivity a, int id, AddressBook picked) {
        view(a, id).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_book", picked));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A row of the form, scrolled into view first where the list has not laid it out. */
    public static View view(FragmentActivity a, int id) {
        if (a.findViewById(id) == null) {
            RecyclerView list = a.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return a.findViewById(id);
    }
}
