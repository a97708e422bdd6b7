package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.senddelivery.around.CourierAddTypeActivity;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Adding a courier by hand from the add-courier choice: name, phone and a picked company are saved; a saved one opened for editing is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ExpressDetailFragmentAddCourierTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void aCourierTypedInIsSavedWithThePickedCompany() {
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        company.setShortName("Sample");
        CompanyRepository.getInstance().upsertCompany(company);

        Activity choice = Robolectric.buildActivity(CourierAddTypeActivity.class).setup().get();
        choice.findViewById(R.id.tv_add_manual).performClick();
        Intent open = shadowOf(choice).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ExpressDetailFragmentAddCourier.class, open).setup().get();

        ((EditText) page.findViewById(R.id.et_add_name)).setText("Wang");
        ((EditText) page.findViewById(R.id.et_add_phone)).setText("12345");
        page.findViewById(R.id.btn_done).performClick();
        assertFalse(page.isFinishing());
        assertNotNull(((EditText) page.findViewById(R.id.et_add_phone)).getError());
        assertNotNull(((TextView) page.findViewById(R.id.et_add_company)).getError());

        ((EditText) page.findViewById(R.id.et_add_phone)).setText("13600000041");
        page.findViewById(R.id.et_add_company).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(ExpressCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("number", "sample_express"));
        assertEquals("Sample", ((TextView) page.findViewById(R.id.et_add_company)).getText().toString());
        page.findViewById(R.id.btn_done).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Courier saved = CourierRepository.getInstance().findByCodeAndName(Account.getUserId(), "13600000041", "sample_express");
        assertNotNull(saved);
        assertEquals("Wang", saved.getName());
        shadowOf(choice).receiveResult(open, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertTrue(choice.isFinishing());
    }

    /** A saved courier opened for editing, as its detail page's edit item opens it: 删除 can be reached and deletes it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aSavedCourierOpenedForEditingIsDeleted() {
        Courier courier = new Courier();
        courier.setCourierId("c-del-1");
        courier.setUserId(Account.getUserId());
        courier.setName("Zhao");
        courier.setPhone("13800800001");
        courier.setCom("sample_express");
        CourierRepository.getInstance().upsertCourier(courier);

        Activity page = Robolectric.buildActivity(ExpressDetailFragmentAddCourier.class, new Intent()
                .putExtra("id", "c-del-1").putExtra("isAdd", false).putExtra("isEditable", true)).setup().get();
        View delete = page.findViewById(R.id.btn_del);
        assertTrue(TestSupport.reachable(delete));
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the dialog hands the tap on through the main looper
        assertTrue(page.isFinishing());
        assertTrue(CourierRepository.getInstance().findByCode(Account.getUserId(), "c-del-1").getIsDel());
    }
}
