/*
 * Base holder of two public string fields, inherited by EventChooseCity, EventChooseProvince and
 * EventChooseCountry.
 */
package com.Dornemex.Express.event;

/**
 * [选中城市]
 *
 */
public class EventBaseChooseOuterAddress {
    public String xzqCode;
    public String city;
}
