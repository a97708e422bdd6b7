/*
 * Adds no members to BaseTextBean; it gives the same title and content a separate type.
 */
package com.Dornemex.Express.model;

public class DetailedTextBean extends BaseTextBean {
}
