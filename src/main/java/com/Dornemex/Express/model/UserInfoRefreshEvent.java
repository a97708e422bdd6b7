package com.Dornemex.Express.model;

/**
 * EventBus event UserInfoRefreshEvent: posted and subscribed as is; it carries no data.
 */
public class UserInfoRefreshEvent {
}
