package com.eltara.utils;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {

    /** A copied link (a uri, no text) reads as no text, not as the word "null". */
    @Test
    public void aClipWithoutTextReadsAsEmpty() {
        ClipboardManager clipboard = (ClipboardManager) ContextUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://media/external/images/1")));
        assertEquals("", ClipboardUtils.getClipboardText());
    }
}
