package com.Dornemex.Express.event;

/**
 * EventBus event base of a picked area (country, province or city): its name and region code.
 */
public class AreaChosenEvent {
    public String name;
    public String code;
}
