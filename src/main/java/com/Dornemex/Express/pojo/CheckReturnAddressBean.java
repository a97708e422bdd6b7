/*
 * Carries one boolean result telling whether a checked address is the sending (return) address.
 */
package com.Dornemex.Express.pojo;

//校验反向寄件地址
public class CheckReturnAddressBean {
	private boolean isBackAddr; //是否是寄件地址

	public boolean isBackAddr() {
		return isBackAddr;
	}

	public void setBackAddr(boolean isBackAddr) {
		this.isBackAddr = isBackAddr;
	}
}
