package com.eltara.utils.string;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void aPasswordOfLettersAndDigitsIsOk() {
        assertTrue(StringUtils.isPasswordOk("abc12345"));
    }
}
