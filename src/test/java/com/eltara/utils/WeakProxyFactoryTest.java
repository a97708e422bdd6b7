package com.eltara.utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class WeakProxyFactoryTest {

    interface Form {
        boolean isInputValid();
    }

    /** A failing call of a method that returns boolean gives false instead of throwing. */
    @Test
    public void aFailedBooleanCallGivesFalse() {
        Form form = () -> {
            throw new IllegalStateException("view gone");
        };
        assertFalse(WeakProxyFactory.createWeakProxy(form).isInputValid());
    }
}
