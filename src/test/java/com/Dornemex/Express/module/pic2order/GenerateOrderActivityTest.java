package com.Dornemex.Express.module.pic2order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/** The order from a photo: the recognized sender and receiver, confirmed on the result form, fill the place-order screen. */
@RunWith(RobolectricTestRunner.class)
public class GenerateOrderActivityTest {

    private static final String PHONE = "13800000151";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream("{}".getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, PHONE);
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    private static String header(Activity a, int id) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        android.view.View header = list == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        return header == null ? "" : ((TextView) header.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void fillsThePlaceOrderScreenWithTheRecognizedAddresses() throws Exception {
        FragmentActivity place = Robolectric.buildActivity(DispatchMainActivity.class, new Intent()).setup().get();
        TestSupport.waitFor(() -> header(place, R.id.tv_receive_name).equals("收件人信息"));
        // the place-order screen's own title bar: 传图下单 (order from a photo)
        place.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
                .findViewById(R.id.activity_title_text_right).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(place).getNextStartedActivityForResult();
        assertEquals(PictureRecognitionActivity.class.getName(), photo.intent.getComponent().getClassName());
        // the photo page's picture area, which opens the photo picker, shows and can be tapped
        Activity picture = Robolectric.buildActivity(PictureRecognitionActivity.class, photo.intent).setup().get();
        assertTrue(TestSupport.reachable(picture.findViewById(R.id.rl_image_container)));

        // what PictureRecognitionActivity hands on (openGenerateOrder): the recognized entries, sender first
        Intent recognized = new Intent(place, GenerateOrderActivity.class).putExtra("result", "["
                + "{\"name\": \"Ann\", \"nmobile\": \"13900001511\", \"areainfo\": {\"fullName\": \"Shanghai,Shanghai,Huangpu\", \"subarea\": \"1 Sample Road\"}},"
                + "{\"name\": \"Bob\", \"nmobile\": \"13900001512\", \"areainfo\": {\"fullName\": \"Zhejiang,Hangzhou,Xihu\", \"subarea\": \"2 Lake Road\"}}]");
        Activity form = Robolectric.buildActivity(GenerateOrderActivity.class, recognized).setup().get();
        assertEquals("Bob", ((TextView) form.findViewById(R.id.et_rec_name)).getText().toString());
        assertTrue(TestSupport.reachable(form.findViewById(R.id.ll_exchange)));
        form.findViewById(R.id.tv_generate_order).performClick();
        assertEquals(PictureRecognitionActivity.RESULT_FINISH, shadowOf(form).getResultCode());

        // PictureRecognitionActivity passes the form's result on to the place-order screen
        shadowOf(place).receiveResult(photo.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TestSupport.waitFor(() -> header(place, R.id.tv_receive_name).startsWith("Bob"));
        assertEquals("Bob  139****1512", header(place, R.id.tv_receive_name));
        assertEquals("Ann  139****1511", header(place, R.id.tv_send_name));
    }

    /** The photo page's camera, once refused: asked again, the explanation offers its two buttons. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void asksForTheCameraAgainWithItsButtons() throws Exception {
        FragmentActivity picture = Robolectric.buildActivity(PictureRecognitionActivity.class, new Intent()).setup().get();
        shadowOf(picture.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        TestSupport.waitFor(() -> picture.getSupportFragmentManager().findFragmentByTag("PhotoPickDialog") != null);
        DialogFragment pick = (DialogFragment) picture.getSupportFragmentManager().findFragmentByTag("PhotoPickDialog");
        pick.getDialog().findViewById(R.id.tv_take_photo).performClick();
        TestSupport.waitFor(() -> pick.getChildFragmentManager().findFragmentByTag(RationaleDialogFragmentCompat.TAG) != null);
        AlertDialog rationale = (AlertDialog) ((DialogFragment) pick.getChildFragmentManager()
                .findFragmentByTag(RationaleDialogFragmentCompat.TAG)).getDialog();
        assertTrue(TestSupport.reachable(rationale.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(TestSupport.reachable(rationale.getButton(DialogInterface.BUTTON_NEGATIVE)));
    }
}
