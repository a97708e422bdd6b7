package com.Dornemex.Express.module.query;

import static org.junit.Assert.assertEquals;

import com.Dornemex.Express.module.query.result.QueryResultUtil;
import com.Dornemex.Express.pojo.QueryResultData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Tracking rows as QueryResultUtil parses and sorts them (latest first) for the share text. */
@RunWith(RobolectricTestRunner.class)
public class QueryResultDateComparatorTest {

    @Test
    public void rowsOfTheSameTimeKeepTheOrderTheServerGave() throws Exception {
        JSONObject answer = new JSONObject("{\"data\":["
                + "{\"ftime\":\"2024-05-01 10:00:00\",\"context\":\"picked up\"},"
                + "{\"ftime\":\"2024-05-01 12:00:00\",\"context\":\"left the hub\"},"
                + "{\"ftime\":\"2024-05-01 12:00:00\",\"context\":\"on the way\"}]}");
        List<QueryResultData> rows = QueryResultUtil.parseResults(answer, "data", true);
        assertEquals("left the hub", rows.get(0).getLogisticsDetail());
        assertEquals("on the way", rows.get(1).getLogisticsDetail());
        assertEquals("picked up", rows.get(2).getLogisticsDetail());
    }
}
