/*
 * Tells whether a company code contains either of two fixed substrings; null gives false.
 */
package com.Dornemex.Express.module.query.result;

public class SFNumberCheck {

    public static boolean isSFExp(String comCode) {
        return comCode != null && (comCode.contains("shunfeng") || comCode.contains("fengwang"));
    }
}
