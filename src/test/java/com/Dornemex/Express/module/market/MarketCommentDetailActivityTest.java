package com.Dornemex.Express.module.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A courier market's comments page lists that market's comments from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MarketCommentDetailActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        server.load(new ByteArrayInputStream(("{\"marketComments\": ["
                + "{\"sign\": \"mk723\", \"name\": \"Ann\", \"content\": \"Quick pick-up\", \"level\": 5, \"created\": \"2026-12-13 09:00:00\"},"
                + "{\"sign\": \"mk723\", \"name\": \"Bob\", \"content\": \"Late\", \"level\": 2, \"created\": \"2026-12-14 09:00:00\"},"
                + "{\"sign\": \"mk999\", \"name\": \"Cid\", \"content\": \"Other depot\", \"level\": 4, \"created\": \"2026-12-14 10:00:00\"}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void listsTheMarketsComments() throws Exception {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), MarketCommentDetailActivity.class)
                .putExtra(MarketCommentDetailActivity.EXTRA_SIGN, "mk723");
        Activity page = Robolectric.buildActivity(MarketCommentDetailActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.market_recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount()); // the market header and its two comments
        assertEquals("Late", ((TextView) row(list, 1).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("5分", ((TextView) row(list, 2).findViewById(R.id.tv_comment_score)).getText().toString());
    }

    /** The row at a position, scrolled into view (the market header above the comments is taller than the list). */
    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
