/*
 * Adds a province string to the inherited xzqCode and city fields.
 */
package com.Dornemex.Express.event;

/**
 * [选中城市]
 *
 */
public class EventChooseCity extends EventBaseChooseOuterAddress {
    public String province;
}
