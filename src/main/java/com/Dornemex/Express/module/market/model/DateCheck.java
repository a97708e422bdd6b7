/*
 * Tells whether the current time is before a fixed cutoff; Calendar months count from zero, so
 * month index 1 is February.
 */
package com.Dornemex.Express.module.market.model;

import java.util.Calendar;

public class DateCheck {
    public static boolean before2019_2_11_23_59_59() {
        Calendar calendar = Calendar.getInstance();
        Calendar final_feb = Calendar.getInstance();
        final_feb.set(Calendar.YEAR, 2019);
        final_feb.set(Calendar.MONTH, 1);
        final_feb.set(Calendar.DAY_OF_MONTH, 11);
        final_feb.set(Calendar.HOUR_OF_DAY, 23);
        final_feb.set(Calendar.MINUTE, 59);
        final_feb.set(Calendar.SECOND, 59);

        // MILLISECOND is never set on the cutoff, so it keeps the current millisecond value from
        // getInstance.
        return calendar.before(final_feb);
    }

}
