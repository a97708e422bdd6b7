package com.Dornemex.Express.event;

/**
 * [选中省，市，区后返回]
 *
 */

public class EventChooseProvince extends EventBaseChooseOuterAddress {
}
