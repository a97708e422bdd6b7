package com.Dornemex.Express.event;

/**
 * EventBus event: a country or district was picked.
 */
public class ChooseCountryEvent extends AreaChosenEvent {
}
