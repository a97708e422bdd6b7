/*
 * Empty marker class with no data, so only its type distinguishes it.
 */
package com.Dornemex.Express.event;

public class EventEShopImport {
}
