/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.Dornemex.Express.module.notification;

public interface NotificationCallback {
}
