package com.Dornemex.Express.event;

/**
 *
 * [告知侧滑账户界面需要刷新数据]
 *
 */

public class EventUpdateAccountInfo {

}
