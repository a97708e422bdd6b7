package com.Dornemex.Express.module.jalviBex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jalviBex.FreshSendForm;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;

/** The value-added services of the fresh send (AddValueServiceFragment): the brand's packing service is picked with its price; the form shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddValueServiceFragmentTest {

    private static final String PHONE = "13800000394";
    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        FreshSendForm.start(server, ("{\"brands\": [{\"kind\": \"fresh\", \"com\": \"coldexpress\", \"name\": \"冷运\", \"useable\": \"Y\","
                + " \"firstWeight\": 1, \"firstPrice\": 20, \"overPrice\": 5, \"serviceTypes\": [{\"serviceType\": \"标快\", \"price\": 20}],"
                + " \"addServices\": [{\"type\": \"2\", \"price\": \"8\"}, {\"type\": \"1\", \"price\": \"12\"}]}]}"), PHONE);
    }

    @After
    public void stop() {
        FreshSendForm.stop(server);
    }

    @Test
    public void thePickedServiceComesBackToTheForm() throws Exception {
        FragmentActivity send = FreshSendForm.open(PHONE, "13900003942");

        FreshSendForm.view(send, R.id.rl_add_service).performClick();
        ShadowActivity.IntentForResult page = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(FragmentContainerActivity.class.getName(), page.intent.getComponent().getClassName());
        Activity services = Robolectric.buildActivity(FragmentContainerActivity.class, page.intent).setup().get();
        RecyclerView list = services.findViewById(R.id.rl_temp);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("12元", ((TextView) services.findViewById(R.id.tv_price)).getText().toString());
        services.findViewById(R.id.tv_done).performClick();

        shadowOf(send).receiveResult(page.intent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        TestSupport.waitFor(() -> "包装服务".equals(((TextView) FreshSendForm.view(send, R.id.tv_add_service_value)).getText().toString()));
        assertEquals("包装服务", ((TextView) FreshSendForm.view(send, R.id.tv_add_service_value)).getText().toString());
    }
}
