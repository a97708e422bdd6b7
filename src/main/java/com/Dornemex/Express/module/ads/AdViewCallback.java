/*
 * Receives ad view show, click, close and destroy events, and supplies the view itself.
 */
package com.Dornemex.Express.module.ads;

import android.view.View;

public interface AdViewCallback {
  void onAdShow();
  void onAdClick();
  void onAdClose();
  void onAdDestroy();
    View getAdView();
}
