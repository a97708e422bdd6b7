package com.eltara.utils.regex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRegexTest {

    /** A scanned link with its scheme, as the import page's scanner hands it over, is a link. */
    @Test
    public void aLinkWithASchemeIsALink() {
        assertTrue(PhoneRegex.isUrl("https://ckd.im/abc123"));
    }
}
