package com.Dornemex.Express.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** The older recycle bin (opened by name in the fragment host) lists deleted parcels and reloads on SYNC_BILL (RecyclerBillListFragment$SyncBillReceiver). */
@RunWith(RobolectricTestRunner.class)
public class RecyclerBillListFragmentTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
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

    @Test
    public void listsDeletedParcelsAndReloadsOnSyncBill() throws Exception {
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        save("SE1000001", 1);
        MyExpress later = save("SE2000002", 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragmentName", RecyclerBillListFragment.class.getName());
        FragmentContainerActivity bin = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        View root = bin.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "SE1000001"));
        assertFalse(QueryResult2Test.shows(root, "SE2000002"));
        // The page loads its list more than once as it opens; let those loads land before the parcel changes.
        assertFalse(QueryResult2Test.waitShown(root, null, "SE2000002"));

        later.setIsDel(1);
        ExpressDao.getInstance().overwriteExpress(later);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
        // Parcels other tests left in the shared database may stand in the list too: look through all its rows.
        assertTrue(QueryResult2Test.waitShown(root, list(root), "SE2000002"));
    }

    private static androidx.recyclerview.widget.RecyclerView list(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
