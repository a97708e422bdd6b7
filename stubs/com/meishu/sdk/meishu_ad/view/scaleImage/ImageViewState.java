/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ImageViewState (of the SDK's copy of subsampling-scale-image-view): scale, centre and orientation to start with.
 */
package com.meishu.sdk.meishu_ad.view.scaleImage;

import android.graphics.PointF;

public class ImageViewState extends com.davemorrissey.labs.subscaleview.ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
        super(scale, center, orientation);
    }
}
