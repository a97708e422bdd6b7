package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.bottomsheet.BottomMenuDialog;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;
import com.Dornemex.Express.module.login.TestSupport;

/** The tracking result of a number, as the app opens it for a company and number, with the stand-in's route. */
@RunWith(RobolectricTestRunner.class)
public class QueryResult2Test {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper, with time going on, until root shows the text, the list (if any) scrolled row by row (at most 10 s). */
    public static boolean waitShown(View root, RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int row = 0; list != null && row < list.getAdapter().getItemCount(); row++) {
                list.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                if (shows(root, text)) {
                    return true;
                }
            }
            if (shows(root, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheRouteOfTheNumbers() throws Exception {
        // sound off in the settings: Robolectric cannot play the result sound on Java 17
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("setting_sound", false).commit();
        server.load(getClass().getResourceAsStream("tracking.json"));
        server.load(new ByteArrayInputStream(("{\"parcels\": [{\"com\": \"sample_express\", \"nu\": \"SE3000003\", \"state\": \"5\","
                + " \"data\": [{\"time\": \"2026-12-14 08:00:00\", \"ftime\": \"2026-12-14 08:00:00\", \"context\": \"Out for delivery\"}]}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        Company company = new Company();
        company.setNumber("sample_express");
        company.setName("Sample Express");
        CompanyRepository.getInstance().upsertCompany(company);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryResult2.class)
                .putExtra("number", "SE1000001").putExtra("companyNumber", "sample_express");
        View root = Robolectric.buildActivity(QueryResult2.class, intent).setup().get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv_list);
        assertTrue(waitShown(root, list, "Picked up by courier"));
        assertTrue(waitShown(root, list, "In transit, left Shanghai hub"));

        // a parcel out for delivery (state 5): its first route row carries the state's push banner
        intent.putExtra("number", "SE3000003");
        View sending = Robolectric.buildActivity(QueryResult2.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(waitShown(sending, sending.findViewById(R.id.rv_list), "Out for delivery"));
    }

    @Test
    public void theMoreIconOpensTheOperationMenu() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("setting_sound", false).commit();
        server.load(getClass().getResourceAsStream("tracking.json"));
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryResult2.class)
                .putExtra("number", "SE1000001").putExtra("companyNumber", "sample_express");
        FragmentActivity result = Robolectric.buildActivity(QueryResult2.class, intent).setup().get();
        View root = result.getWindow().getDecorView();
        assertTrue(waitShown(root, root.findViewById(R.id.rv_list), "Picked up by courier"));

        root.findViewById(R.id.activity_title_image_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomMenuDialog menu = (BottomMenuDialog) result.getSupportFragmentManager().findFragmentByTag("BottomMenuDialog");
        assertTrue(shows(menu.getDialog().getWindow().getDecorView(), "复制全部信息"));
    }
}
