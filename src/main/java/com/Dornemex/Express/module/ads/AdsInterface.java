/*
 * Ad lifecycle contract: build a view, expose it, show, close, click.
 */
package com.Dornemex.Express.module.ads;

import android.view.View;

public interface AdsInterface {

	void createAdsView();

	View getAdsView();

	void showAds();

	void closeAds();

	void clickAds();
}
