package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-waybill stub of an order: the host shows the company, the number and both parties of the order it is given. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicContainerActivityTest {

    @After
    public void stop() {
        TestSupport.closeActivities();
    }

    @Test
    public void showsTheWaybillOfTheOrder() {
        MarketOrderAddress address = new MarketOrderAddress();
        address.setSendName("Ann");
        address.setSendMobile("13900007191");
        address.setSendAddress("1 Sample Road");
        address.setRecName("Bob");
        address.setRecMobile("13900007192");
        address.setRecAddress("2 Lake Road");
        MarketCompanyEntity company = new MarketCompanyEntity();
        company.setName("Sample Express");
        company.setCom("sample_express");
        company.setNum("SE7191");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ElectronicContainerActivity.Launcher.launch(app, address, company, new MarketOrderPayInfo());
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity stub = Robolectric.buildActivity(ElectronicContainerActivity.class, next).setup().get();

        assertEquals("Sample Express", ((TextView) stub.findViewById(R.id.tv_kuaid_name)).getText().toString());
        assertEquals("SE7191", ((TextView) stub.findViewById(R.id.tv_exp_num)).getText().toString());
        assertEquals("Ann 13900007191 1 Sample Road", ((TextView) stub.findViewById(R.id.tv_send_info)).getText().toString());
        assertEquals("Bob 13900007192 2 Lake Road", ((TextView) stub.findViewById(R.id.tv_rec_info)).getText().toString());
    }
}
