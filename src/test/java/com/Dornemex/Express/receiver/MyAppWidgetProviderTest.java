package com.Dornemex.Express.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The home-screen widget for a stored bill: its buttons reach the provider, which opens the app's screens by link. */
@RunWith(RobolectricTestRunner.class)
public class MyAppWidgetProviderTest {

    @Test
    public void widgetButtonsOpenQueryScanAndTheBillsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);
        MyExpress bill = new MyExpress();
        bill.setUserId("u1");
        bill.setCompanyNumber("sample_express");
        bill.setNumber("SE1000001");
        bill.setRemark("books");
        MyExpressServiceImpl.getInstance().insert(bill);
        MyExpress stored = MyExpressServiceImpl.getInstance().getExpress("u1", "SE1000001", "sample_express");

        View widget = MyAppWidgetProvider.buildRemoteViews(app, stored,
                Collections.singletonList(new String[]{"2026-12-14 15:20:00", "Left the Shanghai hub"}), null)
                .apply(app, new FrameLayout(app));
        assertEquals("Sample ExpressSE1000001", ((TextView) widget.findViewById(R.id.bill_num)).getText().toString());
        assertEquals("Left the Shanghai hub", ((TextView) widget.findViewById(R.id.last_result)).getText().toString());

        assertEquals("kuaidi100://ilovegirl/query", click(widget, R.id.btn_search));
        assertEquals("kuaidi100://ilovegirl/scan", click(widget, R.id.scan));
        assertEquals("kuaidi100://ilovegirl/express?num=SE1000001&com=sample_express", click(widget, R.id.more));
    }

    private static String click(View widget, int id) {
        widget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started.getDataString();
    }
}
