/*
 * One public flag that stays false unless the sender sets isUpload.
 */
package com.Dornemex.Express.event;

/**
 *
 * [同步快递公司]
 *
 */
public class EventSyncFavCompany {

    public boolean isUpload;
}
