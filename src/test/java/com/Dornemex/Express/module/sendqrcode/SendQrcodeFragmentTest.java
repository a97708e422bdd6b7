package com.Dornemex.Express.module.sendqrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The send-QR-code link of an account without avatar: without a default sender it asks for one; the picked sender is shown with the QR code of the server's page. */
@RunWith(RobolectricTestRunner.class)
public class SendQrcodeFragmentTest {

    private static final String PHONE = "13800000193";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"users\": [{\"telephone\": \"" + PHONE + "\"}],"
                + " \"xcxRedirects\": [{\"urlkey\": \"share4preporder\","
                + " \"url\": \"https://m.courier.example/xcx/border?orderSource=android_share\"}]}")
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
    public void asksForASenderThenShowsItsQrCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kuaidi100://ilovegirl/my/sendqrcode"))).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        TestSupport.waitFor(() -> !PHONE.equals(Account.getUserId())); // the main screen reads the account's id from the server
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(SendQrcodeFragment.class, ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass());

        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请选择默认寄件人", ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(AddressSinglePickListActivity.class.getName(), pick.getComponent().getClassName());

        AddressBook sender = new AddressBook();
        sender.setName("张三");
        sender.setPhone("13900000001");
        sender.setXzqName("广东省,深圳市,南山区");
        sender.setAddress("科技园1号");
        sender.setGuid("g-193");
        sender.setServerId(193L);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address_book", sender));
        TestSupport.waitFor(() -> ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);

        assertEquals("张三", ((TextView) page.findViewById(R.id.tv_send_name)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) page.findViewById(R.id.tv_sent_address)).getText().toString());
        android.graphics.Bitmap qrcode = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qrcode.getWidth() * qrcode.getHeight()];
        qrcode.getPixels(pixels, 0, qrcode.getWidth(), 0, 0, qrcode.getWidth(), qrcode.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qrcode.getWidth(), qrcode.getHeight(), pixels)))).getText();
        assertEquals("https://m.courier.example/xcx/border?orderSource=android_share&sharetoken=" + Account.getUserId()
                + "&addrid=193&guid=g-193&logo=", text);
    }
}
