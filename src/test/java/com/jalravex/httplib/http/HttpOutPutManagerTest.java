package com.jalravex.httplib.http;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class HttpOutPutManagerTest {

    @Test
    public void cutOffGzipReplyIsAnErrorNotAShorterReply() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("{\"status\":\"200\",\"data\":[1,2,3,4,5,6,7,8,9]}".getBytes("UTF-8"));
        }
        byte[] cut = Arrays.copyOf(zipped.toByteArray(), zipped.size() - 12);
        try {
            HttpOutPutManager.getGzipInputResult(new ByteArrayInputStream(cut));
            fail("a cut-off reply was returned as complete");
        } catch (Exception expected) {
        }
    }
}
