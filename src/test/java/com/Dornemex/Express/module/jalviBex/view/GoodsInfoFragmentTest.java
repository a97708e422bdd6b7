package com.Dornemex.Express.module.jalviBex.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.FreshSendForm;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.widgets.custom.FragmentSettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import apiserver.ApiServer;

/**
 * The goods form of the fresh send (GoodsInfoFragment): the brand's goods set their temperature layer, the insured value
 * its fee; the form shows the goods. A photo of the goods is uploaded, and the address the goods keep serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoFragmentTest {

    private static final String PHONE = "13800000392";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        FreshSendForm.start(server, ("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"cargos\": [{\"name\": \"水果\", \"tempRange\": \"cold\"}, {\"name\": \"海鲜\", \"tempRange\": \"frozen\"}],"
                + " \"tempRanges\": [{\"code\": \"cold\", \"zhName\": \"冷藏\"}, {\"code\": \"frozen\", \"zhName\": \"冷冻\"}],"
                + " \"valinsPayConfigs\": [{\"range\": \"0-1000\", \"type\": \"2\", \"value\": \"0.01\"}, {\"range\": \"1000\", \"type\": \"1\", \"value\": \"20\"}]}]}"), PHONE);
    }

    @After
    public void stop() {
        FreshSendForm.stop(server);
    }

    @Test
    public void returnsTheGoodsWithTheirLayerAndInsuranceFee() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13900003922");

        FreshSendForm.view(send, R.id.item_goods_info).performClick();
        ShadowActivity.IntentForResult form = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(FragmentContainerActivity.class.getName(), form.intent.getComponent().getClassName());
        Activity goods = Robolectric.buildActivity(FragmentContainerActivity.class, form.intent).setup().get();
        ViewGroup cargos = goods.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> cargos.getChildCount() == 2);
        cargos.getChildAt(1).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("3");
        goods.findViewById(R.id.rbtn_baojia).performClick();
        ((EditText) goods.findViewById(R.id.et_valins)).setText("500");
        goods.findViewById(R.id.cb_valins_agree_protocol).performClick();
        goods.findViewById(R.id.tv_done).performClick();

        FreshSendGoodInfoModel result = shadowOf(goods).getResultIntent().getParcelableExtra("data");
        assertEquals("frozen", result.getGoodsDescription());
        assertEquals(500, result.getGoodsCount());
        assertEquals(5, result.getGoodsWeight());
        shadowOf(send).receiveResult(form.intent, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        TestSupport.waitFor(() -> "海鲜/3KG/保价".equals(((FragmentSettingItem) FreshSendForm.view(send, R.id.item_goods_info)).getRightText()));
        assertEquals("海鲜/3KG/保价", ((FragmentSettingItem) FreshSendForm.view(send, R.id.item_goods_info)).getRightText());
        // with the goods the form loads the pick-up times, then the fee, which it shows
        TestSupport.waitFor(() -> "show".equals(FreshSendForm.view(send, R.id.tv_feed_detail).getTag()));
        assertEquals("show", FreshSendForm.view(send, R.id.tv_feed_detail).getTag());
    }

    @Test
    public void aPhotoOfTheGoodsIsUploadedAndServedAtItsAddress() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13900003922");
        FreshSendForm.view(send, R.id.item_goods_info).performClick();
        ShadowActivity.IntentForResult form = shadowOf(send).getNextStartedActivityForResult();
        FragmentActivity goods = Robolectric.buildActivity(FragmentContainerActivity.class, form.intent).setup().get();
        ViewGroup cargos = goods.findViewById(R.id.fl_goods_item);
        TestSupport.waitFor(() -> cargos.getChildCount() == 2);
        cargos.getChildAt(0).performClick();
        ((EditText) goods.findViewById(R.id.et_input_weight)).setText("2");

        shadowOf(goods.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        goods.findViewById(R.id.iv_goods_photo).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) goods.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
                .findFragmentByTag("PhotoPickDialog")).getDialog().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(goods).getNextStartedActivityForResult();
        ByteArrayOutputStream photo = new ByteArrayOutputStream(); // the camera saves its picture where the app asked
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        Files.write(new File(FileUtils.getDirectory(goods, FileDirectory.IMAGE), "logo").toPath(), photo.toByteArray());
        shadowOf(goods).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> goods.findViewById(R.id.iv_del_photo).isShown());

        goods.findViewById(R.id.tv_done).performClick();
        String address = ((FreshSendGoodInfoModel) shadowOf(goods).getResultIntent().getParcelableExtra("data")).getGoodsRemark();
        assertArrayEquals(photo.toByteArray(), new URL(address).openStream().readAllBytes());
    }
}
