package com.Dornemex.Express.event;

/**
 * EventBus event asking to sync the favourite companies; upload tells whether to upload them.
 */
public class SyncFavCompanyEvent {
    public boolean upload;
}
