/*
 * Picks a push implementation by device brand and loads it by class name through reflection, so
 * the factory needs no compile-time reference to any vendor class. Each class is created with its
 * no-argument constructor and returned as a PushLifecycle. If loading or creating the class fails,
 * the error is printed and null is returned.
 */
package com.Dornemex.Express.module.push;

public class PushProviderFactory {

    public static PushLifecycle createPushProvider(String brand) {
        // Matching is on the exact, case-sensitive string; a null brand makes the switch throw
        // NullPointerException.
        switch (brand) {
            case "huawei":
                try {
                    Class<?> cls = Class.forName("com.Dornemex.Express.push.HuaweiPushFactory");

                    // newInstance needs an accessible no-argument constructor; the class must also
                    // implement PushLifecycle for this cast to succeed.
                    return (PushLifecycle) cls.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "oppo":
                try {
                    Class<?> cls = Class.forName("com.Dornemex.Express.push.OppoPushFactory");

                    return (PushLifecycle) cls.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            case "vivo":
                try {
                    Class<?> cls = Class.forName("com.Dornemex.Express.push.VivoPushFactory");

                    return (PushLifecycle) cls.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            // "miui" and every unmatched brand share this branch and load the MIUI factory.
            case "miui":
            default:
                try {
                    Class<?> cls = Class.forName("com.Dornemex.Express.module.push.miui.MiuiPushFactory");
                    return (PushLifecycle) cls.newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached only after one of the caught exceptions, so callers must handle null.
        return null;
    }
}
