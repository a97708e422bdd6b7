/*
 * Plain public-field holder of two strings and an int position.
 */
package com.eltara.kd100app.pojo.time;

public class TimePathModel {
    public String arrivalAddress;
    public String arrivalTime;
    public int pos;
}
