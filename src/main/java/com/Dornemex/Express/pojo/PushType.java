/*
 * Groups push constants: an int limit MAX_SUBSCRIBE of 50, and string tags whose values equal
 * their own constant names, such as SIGNED.
 */
package com.Dornemex.Express.pojo;

public class PushType {
	public static final int MAX_SUBSCRIBE = 50;
	public static final String SENDING = "SENDING";
	public static final String GOT = "GOT";
	public static final String SIGNED = "SIGNED";
	public static final String EXCEPTION = "EXCEPTION";
	public static final String SIGNBY = "SIGNBY";
	public static final String SENDPREDICT = "SENDPREDICT";
	public static final String FOREIGN = "FOREIGN";
	public static final String QGZ = "QGZ";
}
