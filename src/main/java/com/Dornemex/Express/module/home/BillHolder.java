/*
 * Plain holder of three public strings with no logic; each starts null until set.
 */
package com.Dornemex.Express.module.home;

public class BillHolder {
    public String title;
    public String subtitle;
    public String desc;
}
