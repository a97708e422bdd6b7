package com.Dornemex.Express.event;

/**
 * EventBus event with the filter picked for the courier list: sort way, merchant type tag and company code ("" when not set).
 */
public class CourierFilterEvent {
    public String sortVal = "";
    public String filterTag = "";
    public String filterComs = "";
}
