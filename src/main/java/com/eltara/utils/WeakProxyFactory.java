/*
 * Wraps an object in a dynamic proxy that reaches it only through a WeakReference, so the proxy
 * alone does not keep the target alive. The proxy implements interfaces found by walking up from
 * the target's class. Each call is forwarded reflectively to the target while it still exists.
 */
package com.eltara.utils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 弱引用创建代理
 */
public class WeakProxyFactory {

    /**
     * Returns the interfaces declared directly by the nearest class that declares any. If C
     * extends B implements Runnable and C declares none, B's are used, and interfaces above that
     * class are not added. Reaching Object throws.
     */
    private static Class<?>[] findInterfaces(Class<?> clazz) {
        do {
            final Class<?>[] interfaces = clazz.getInterfaces();
            if (interfaces.length != 0) {
                return interfaces;
            }
            clazz = clazz.getSuperclass();
        } while (clazz != Object.class);
        throw new UnsupportedOperationException("The type does not implement any interface");
    }

    /**
     * The result can be cast only to those interfaces, never to the target's own class.
     */
    @NonNull
    public static <T> T createWeakProxy(T target) {
        //noinspection unchecked
        return (T) Proxy.newProxyInstance(
                target.getClass().getClassLoader(),
                findInterfaces(target.getClass()),
                new WeakInvocationHandler(target));
    }

    private static class WeakInvocationHandler implements InvocationHandler {

        private WeakReference<Object> ref;

        public WeakInvocationHandler(Object ref) {
            this.ref = new WeakReference<>(ref);
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) {
            try {
                // Any failure is printed and the call returns null, or zero or false for a
                // primitive return type. This includes a collected target, where invoking on
                // null throws.
                return method.invoke(ref.get(), args);
            } catch (Throwable e) {
                e.printStackTrace();
                return defaultValue(method.getReturnType());
            }
        }

        /**
         * Gives the value a failed call returns: zero or false for each primitive type, so the
         * proxy can unbox it without a NullPointerException, and null for void and reference
         * types.
         */
        private static Object defaultValue(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            if (type == byte.class) return (byte) 0;
            if (type == short.class) return (short) 0;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            return null;
        }

    }

}
