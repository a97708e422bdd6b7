package com.Dornemex.Express.module.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The list of all my parcels (BaseChildBillListFragment): the item menu's note entry opens the note editor. */
@RunWith(RobolectricTestRunner.class)
public class AllBillListFragmentTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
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
    public void noteEntryOfTheItemMenuOpensTheNoteEditor() throws Exception {
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber("sample_express");
        parcel.setNumber("SE4000004");
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragmentName", AllBillListFragment.class.getName());
        FragmentContainerActivity all = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // The tab loads once shown to the user, as its pager would tell it.
        for (androidx.fragment.app.Fragment f : all.getSupportFragmentManager().getFragments()) {
            f.setUserVisibleHint(true);
        }
        View root = all.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        assertTrue(QueryResult2Test.waitShown(root, list, "SE4000004"));

        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = QueryResult2Test.shows(list.getChildAt(i), "SE4000004") ? list.getChildAt(i) : row;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(row.findViewById(R.id.iv_menu_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.pop_content_remark).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor != null && editor.isShowing());
    }
}
