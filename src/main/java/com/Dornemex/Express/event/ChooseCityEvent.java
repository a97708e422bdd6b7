package com.Dornemex.Express.event;

/**
 * EventBus event: a city was picked (city and province are set by the city-send list).
 */
public class ChooseCityEvent extends AreaChosenEvent {
    public String city;
    public String province;
}
