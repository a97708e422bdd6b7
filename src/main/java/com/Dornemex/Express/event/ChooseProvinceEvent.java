package com.Dornemex.Express.event;

/**
 * EventBus event: a province was picked.
 */
public class ChooseProvinceEvent extends AreaChosenEvent {
}
