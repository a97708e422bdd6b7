package com.Dornemex.Express;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressApplicationTest {

    @Test
    public void manifestApplicationHandsOverToTheDelegateThroughTinker() {
        Express100Application app = (Express100Application) RuntimeEnvironment.getApplication();
        ExpressApplication delegate = ExpressApplication.getInstance();
        assertNotNull(delegate);
        assertSame(app, delegate.getApplication());
        assertSame(app, ExpressApplication.getAppContext());
        assertTrue(delegate.getString(R.string.app_name).length() > 0);
    }
}
