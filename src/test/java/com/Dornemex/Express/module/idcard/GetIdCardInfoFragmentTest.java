package com.Dornemex.Express.module.idcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.mine.IdCardDetailFragment;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.Dornemex.Express.pojo.Account;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.widgets.custom.BasicSettingItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Real-name check: a photo of the card goes to recognition, the result page shows what was read, and submitting it authenticates the account, whose card detail then shows the name. */
@RunWith(RobolectricTestRunner.class)
public class GetIdCardInfoFragmentTest {

    private static final String PHONE = "13800006601";
    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void cardPhotoIsReadAndSubmitted() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\"}], \"cardPhotos\": [{\"cardType\": 1,"
                + " \"id\": \"11010519491231002X\", \"name\": \"张三\", \"gender\": \"女\", \"nation\": \"汉\","
                + " \"birthday\": \"1949-12-31\", \"idaddress\": \"北京市朝阳区\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(GetIdCardInfoActivity.class).setup().get();

        activity.findViewById(R.id.activity_get_id_info_pic).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(FileUtils.getDirectory(activity, FileDirectory.IMAGE), "logo");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[64 * 40], 64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        TestSupport.waitFor(() -> result(activity) != null);
        BasicSettingItem number = result(activity).requireView().findViewById(R.id.bsi_idcard_no);
        assertEquals("11010519491231002X", number.getRightText());
        assertEquals("张三", ((BasicSettingItem) result(activity).requireView().findViewById(R.id.bsi_idcard_name)).getRightText());

        result(activity).requireView().findViewById(R.id.tv_submit_data).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("110****002X", TestSupport.post(server, "apicenter/order.dox", "{\"method\": \"queryUserCardInfo\"}",
                Account.getToken()).getJSONObject("data").getString("cardno"));

        // the account page's real-name row then opens the card detail, with the name of the card
        FragmentContainerActivity page = com.Dornemex.Express.module.mine.IdCardDetailFragmentTest.openAccountPage();
        TestSupport.waitFor(() -> page.findViewById(R.id.rl_idcard_auth) != null
                && "已实名".equals(((AccountInfoItemView) page.findViewById(R.id.rl_idcard_auth)).getTv_right().getText().toString()));
        page.findViewById(R.id.rl_idcard_auth).performClick();
        TestSupport.waitFor(() -> detail(page) != null
                && !((BasicSettingItem) detail(page).requireView().findViewById(R.id.bsi_idcard_name)).getRightText().isEmpty());
        assertEquals("张三", ((BasicSettingItem) detail(page).requireView().findViewById(R.id.bsi_idcard_name)).getRightText());
    }

    private static Fragment detail(FragmentContainerActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof IdCardDetailFragment && f.getView() != null) return f;
        }
        return null;
    }

    private static Fragment result(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IdCardResultFragment && f.getView() != null) return f;
        }
        return null;
    }
}
