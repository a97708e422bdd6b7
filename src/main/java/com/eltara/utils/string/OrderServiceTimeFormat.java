/*
 * Splits a service time string at "-" and returns the part before or after it, or null when
 * EmptyCheck finds the string empty or it has no dash.
 */
package com.eltara.utils.string;

import com.eltara.utils.filter.EmptyCheck;

public class OrderServiceTimeFormat {

    public static String getServiceStartTime(String serviceTime){
        if (new EmptyCheck().check(serviceTime)==true||serviceTime.contains("-")==false){
            return null;
        }else {
            String[] st= serviceTime.split("-");
            return st[0];
        }
    }

    public static String getServiceEndTime(String serviceTime){
        if (new EmptyCheck().check(serviceTime)==true||serviceTime.contains("-")==false){
            return null;
        }else {
            // The -1 limit keeps trailing empty parts, so "09:00-" gives an empty end rather than
            // an index error.
            String[] st= serviceTime.split("-", -1);
            return st[1];
        }

    }
}
