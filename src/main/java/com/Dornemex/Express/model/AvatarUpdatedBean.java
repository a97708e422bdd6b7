package com.Dornemex.Express.model;

/**
 * EventBus message AvatarUpdatedBean: posted and subscribed as is; it carries no data.
 */
public class AvatarUpdatedBean {
}
