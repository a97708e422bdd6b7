package com.Dornemex.Express.event;

/**
 * [刷新首页活动广告]
 *
 */
public class EventHomeActivityAd {
}
