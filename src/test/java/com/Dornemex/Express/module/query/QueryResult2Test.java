package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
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

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachBracketedOutletOfARouteLineIsItsOwnLink() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("setting_sound", false).commit();
        server.load(new ByteArrayInputStream(("{\"companies\": [{\"number\": \"zhongtong\", \"name\": \"Zhongtong\", \"shortName\": \"Zhongtong\"}],"
                + " \"parcels\": [{\"com\": \"zhongtong\", \"nu\": \"ZT4000004\", \"state\": \"0\", \"data\": [{\"time\": \"2026-12-14 08:00:00\","
                + " \"ftime\": \"2026-12-14 08:00:00\", \"context\": \"快件离开[上海转运中心]发往[北京网点]\"}]}]}").getBytes(StandardCharsets.UTF_8)));
        server.start();
        Company company = new Company();
        company.setNumber("zhongtong");
        company.setName("Zhongtong");
        CompanyRepository.getInstance().upsertCompany(company);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryResult2.class)
                .putExtra("number", "ZT4000004").putExtra("companyNumber", "zhongtong");
        View root = Robolectric.buildActivity(QueryResult2.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(waitShown(root, root.findViewById(R.id.rv_list), "北京网点"));
        Spanned route = (Spanned) find(root, "北京网点").getText();
        URLSpan[] links = route.getSpans(0, route.length(), URLSpan.class);
        assertEquals(2, links.length);
        // the keyword is the match, bracket and the character before it included
        assertTrue(links[0].getURL().endsWith("&keyword=开[上海转运中心]"));
        assertTrue(links[1].getURL().endsWith("&keyword=往[北京网点]"));
    }
}
