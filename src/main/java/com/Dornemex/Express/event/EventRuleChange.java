package com.Dornemex.Express.event;

/**
 *
 * [完成气泡步骤后，通知登录界面或者刷新热敏列表]
 *
 */

public class EventRuleChange {
}
