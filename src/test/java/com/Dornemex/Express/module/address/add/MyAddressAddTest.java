package com.Dornemex.Express.module.address.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.xzq.CityWheel;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apiserver.ApiServer;

/** Adding an address: checks of the form, text pasted and split by the server, saved and synced. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressAddTest {

    static final String PHONE = "13800000011";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        server.load(new ByteArrayInputStream(("{\"regions\":[{\"province\":\"广东省\",\"city\":\"深圳市\","
                + "\"district\":\"南山区\",\"code\":\"440305\"}]}").getBytes(StandardCharsets.UTF_8)));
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
    public void pastedTextFillsTheFormAndTheSavedAddressIsSynced() throws Exception {
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send")).setup().get();
        activity.findViewById(R.id.tv_save_address).performClick();
        assertEquals("请输入2-20字的寄件人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_paste_content)).setText("张三 13900000001 广东省深圳市南山区科技园1号");
        EditText name = activity.findViewById(R.id.et_add_name);
        TestSupport.waitFor(() -> name.length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("广东省,深圳市,南山区", ((TextView) activity.findViewById(R.id.tv_add_address_area)).getText().toString());
        assertEquals("科技园1号", ((TextView) activity.findViewById(R.id.et_add_address_detail)).getText().toString());

        activity.findViewById(R.id.tv_save_address).performClick();
        assertTrue(activity.isFinishing());
        AddressBook saved = (AddressBook) shadowOf(activity).getResultIntent().getSerializableExtra("address_book");
        assertEquals("13900000001", saved.getPhone());
        assertEquals("1", saved.getTag());
        List<AddressBook> rows = AddressBookDao.getInstance().getAddressBooks(PHONE, null);
        assertEquals(1, rows.size());
        assertEquals(saved.getGuid(), rows.get(0).getGuid());

        // the sync the save starts hands the address to the server
        JSONArray[] onServer = new JSONArray[1];
        TestSupport.waitFor(() -> {
            try {
                onServer[0] = TestSupport.post(server, "baseaddress/pullAddressBook", "{\"ut\":0}", Account.getToken())
                        .getJSONArray("list");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return onServer[0].length() > 0;
        });
        assertEquals(1, onServer[0].length());
        assertEquals(saved.getGuid(), onServer[0].getJSONObject(0).getString("guid"));
        assertEquals("科技园1号", onServer[0].getJSONObject(0).getString("address"));
    }

    @Test
    public void theRegionPickerOpensOnTheRegionTheFormShows() throws Exception {
        AddressBook book = new AddressBook();
        book.setGuid("g-region");
        book.setUserId(PHONE);
        book.setName("张三");
        book.setPhone("13900000001");
        book.setXzqName("广东省#深圳市#南山区");
        book.setAddress("科技园1号");
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send").putExtra("address_book", book)).setup().get();
        assertEquals("广东省,深圳市,南山区", ((TextView) activity.findViewById(R.id.tv_add_address_area)).getText().toString());

        activity.findViewById(R.id.tv_add_address_area).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent wheel = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CityWheel.class.getName(), wheel.getComponent().getClassName());
        assertEquals("广东省", wheel.getStringExtra("province"));
        assertEquals("深圳市", wheel.getStringExtra("city"));
        assertEquals("南山区", wheel.getStringExtra("district"));
    }

    private static AddressBook storedBook() {
        AddressBook book = new AddressBook();
        book.setGuid("g-code");
        book.setUserId(PHONE);
        book.setName("张三");
        book.setPhone("13900000001");
        book.setXzqName("广东省#深圳市#南山区");
        book.setXzqNumber("440305");
        book.setAddress("科技园1号");
        return book;
    }

    private static AddressBook saveUnstored(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_save_addresbook)).setChecked(false);
        activity.findViewById(R.id.tv_save_address).performClick();
        assertTrue(activity.isFinishing());
        return (AddressBook) shadowOf(activity).getResultIntent().getSerializableExtra("address_book");
    }

    @Test
    public void anEditedAddressKeepsItsRegionCode() {
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send").putExtra("address_book", storedBook())).setup().get();
        assertEquals("440305", saveUnstored(activity).getXzqNumber());
    }

    @Test
    public void aRegionPickedForAnEditedAddressBringsItsCode() throws Exception {
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send").putExtra("address_book", storedBook())).setup().get();
        activity.findViewById(R.id.tv_add_address_area).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        LandMark picked = new LandMark();
        picked.setProvinceName("广东省");
        picked.setCityName("深圳市");
        picked.setAreaName("福田区");
        picked.setXzqNumber("440304");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("LandMark", picked));
        assertEquals("广东省,深圳市,福田区", ((TextView) activity.findViewById(R.id.tv_add_address_area)).getText().toString());
        assertEquals("440304", saveUnstored(activity).getXzqNumber());
    }

    @Test
    public void aDigitDeletedInTheMiddleOfThePhoneLeavesTheCursorThere() {
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send")).setup().get();
        EditText phone = activity.findViewById(R.id.et_add_phone);
        phone.setText("13900000001");
        assertEquals("139 0000 0001", phone.getText().toString());

        // the second digit of the middle group goes, and a 5 is typed where it was
        phone.getText().delete(5, 6);
        assertEquals(5, phone.getSelectionStart());
        phone.getText().insert(phone.getSelectionStart(), "5");
        assertEquals("13905000001", phone.getText().toString().replace(" ", ""));
    }

    @Test
    public void aRecognizedPhotoWithoutAreaPutsNoNullInThePastedText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send")).setup().get();
        activity.findViewById(R.id.iv_myaddress_pic_reconginze).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent recognize = shadowOf(activity).getNextStartedActivity();

        shadowOf(activity).receiveResult(recognize, Activity.RESULT_OK, new Intent()
                .putExtra("result", "[{\"name\":\"张三\",\"mobile\":\"13900000001\",\"address\":\"科技园1号\"}]"));
        assertEquals("张三 13900000001  科技园1号",
                ((EditText) activity.findViewById(R.id.et_paste_content)).getText().toString());
    }

    /** The phone's contacts, as the contacts provider gives them: one contact with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) phones.addRow(new Object[]{"+86 139-0000-0007"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{uri.getLastPathSegment(), "王五", "1"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactPickedFromTheAddressBookFillsNameAndPhone() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity activity = Robolectric.buildActivity(MyAddressAdd.class,
                new Intent().putExtra("addressType", "send")).setup().get();
        activity.findViewById(R.id.btn_pick).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("王五", ((EditText) activity.findViewById(R.id.et_add_name)).getText().toString());
        assertEquals("13900000007",
                ((EditText) activity.findViewById(R.id.et_add_phone)).getText().toString().replace(" ", ""));
    }
}
