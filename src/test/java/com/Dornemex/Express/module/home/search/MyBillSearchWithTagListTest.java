package com.Dornemex.Express.module.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.widgets.flowlayout.TagListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Searching my parcels by tag: the tag list offers my favourite companies, and a company's tag searches within it only. */
@RunWith(RobolectricTestRunner.class)
public class MyBillSearchWithTagListTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    private static void save(String company, String shortName, String number) {
        Company c = new Company();
        c.setNumber(company);
        c.setName(shortName + " Express");
        c.setShortName(shortName);
        CompanyRepository.getInstance().upsertCompany(c);
        CompanyRepository.getInstance().storeLabel(Account.getUserId(), company);
        MyExpress parcel = new MyExpress();
        parcel.setUserId(Account.getUserId());
        parcel.setCompanyNumber(company);
        parcel.setNumber(number);
        parcel.setRemark("books");
        parcel.setAddTime(System.currentTimeMillis());
        assertTrue(ExpressDao.getInstance().createOrUpdateExpress(parcel));
    }

    @Test
    public void aCompanyTagSearchesWithinThatCompany() throws Exception {
        save("sample_express", "Sample", "SE1000001");
        save("other_express", "Other", "OT2000002");

        MyBillSearchWithTagList tags = Robolectric.buildActivity(MyBillSearchWithTagList.class).setup().get();
        ViewGroup tagList = (TagListView) tags.getEmptyView();
        View other = null;
        for (int i = 0; i < tagList.getChildCount(); i++) {
            View tag = tagList.getChildAt(i);
            other = tag instanceof TextView && "Other".contentEquals(((TextView) tag).getText()) ? tag : other;
        }
        other.performClick();
        Intent open = shadowOf(tags).getNextStartedActivity();
        assertEquals(MyBillSearchWithSingleTag.class.getName(), open.getComponent().getClassName());
        assertEquals("other_express", open.getStringExtra("comcode"));

        MyBillSearchWithSingleTag search = Robolectric.buildActivity(MyBillSearchWithSingleTag.class, open).setup().get();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("books");
        View root = search.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, search.findViewById(R.id.list_location), "OT2000002"));
        assertFalse(QueryResult2Test.shows(root, "SE1000001"));
    }

    @Test
    public void clearingTheSearchBoxDoesNotSayNoParcelWasFound() throws Exception {
        save("sample_express", "Sample", "SE1000001");
        MyBillSearchWithTagList search = Robolectric.buildActivity(MyBillSearchWithTagList.class).setup().get();
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("books");
        assertTrue(QueryResult2Test.waitShown(search.getWindow().getDecorView(), search.findViewById(R.id.list_location), "SE1000001"));

        box.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("未搜索到符合条件的快递单", ShadowToast.getTextOfLatestToast());
    }
}
