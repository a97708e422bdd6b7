/*
 * Callback reporting whether an ad load succeeded or failed.
 */
package com.Dornemex.Express.module.ads;

public interface AdsLoadCallBack {
	
	void onLoadSuccess();
	
	void onLoadFail();

}
