/*
 * String tags marking an express record's source, kept as annotation constants.
 */
package com.Dornemex.Express.module.home.adapter;

/**
 * 来源标识
 */
public @interface ExpressSourceType {
    String SEND = "send";
    String REC = "rec";
    String REC_PHONE = "rec_phone";
    String SEND_PHONE = "send_phone";
}
