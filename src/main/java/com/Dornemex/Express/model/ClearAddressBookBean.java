package com.Dornemex.Express.model;

/**
 * EventBus message ClearAddressBookBean: posted and subscribed as is; it carries no data.
 */
public class ClearAddressBookBean {
}
