package com.Dornemex.Express.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import apiserver.ApiServer;

/** The recycle bin (mine tab) lists my deleted parcels only; recovering one puts it back among my parcels. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinFragmentTest {

    private final ApiServer server = new ApiServer();
    private ActivityController<MainActivity> screen;

    /** Signed out, as the parcels are saved: an earlier test's account (statics) would be signed out by the app mid-test. */
    @Before
    public void signOut() {
        TestSupport.signOut();
    }

    /** The main screen destroyed, so that its fragments leave the EventBus and act on no later test's events. */
    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    private static MyExpress save(String number, int isDel) {
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber("sample_express");
        parcel.setNumber(number);
        parcel.setIsDel(isDel);
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));
        return parcel;
    }

    /** A tap on a view, given to its window as the finger gives it. */
    private static void tap(View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View window = target.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDeletedParcelsAndRecoversOne() throws Exception {
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        company.setShortName("Sample");
        CompanyRepository.getInstance().upsertCompany(company);
        save("SE1000001", 1);
        save("SE3000003", 0);

        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_express_trash).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecycleBinFragment bin = (RecycleBinFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View root = bin.getView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        assertTrue(QueryResult2Test.waitShown(root, list, "SE1000001"));
        assertFalse(QueryResult2Test.shows(root, "SE3000003"));

        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = QueryResult2Test.shows(list.getChildAt(i), "SE1000001") ? list.getChildAt(i) : row;
        }
        tap(row.findViewById(R.id.iv_menu_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.pop_content_recovery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), "SE1000001", "sample_express", false).getIsDel());
    }

    /** A parcel deleted while the bin is open (by a sync) appears once the SYNC_BILL broadcast reaches the bin's receiver (RecycleBinFragment$SyncReceiver). */
    @Test
    public void syncBillBroadcastReloadsTheBin() throws Exception {
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        save("SE1000001", 1);
        MyExpress later = save("SE2000002", 0);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_express_trash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        assertTrue(QueryResult2Test.waitShown(root, list, "SE1000001"));

        later.setIsDel(1);
        ExpressDao.getInstance().overwriteExpress(later);
        assertFalse(QueryResult2Test.shows(root, "SE2000002"));
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("android.intent.action.SYNC_BILL"));
        assertTrue(QueryResult2Test.waitShown(root, list, "SE2000002"));
    }
}
