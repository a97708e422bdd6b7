/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * SubsamplingScaleImageView (the SDK's copy of the library): the served library's view, taking the SDK-package
 * ImageSource/ImageViewState as well.
 */
package com.meishu.sdk.meishu_ad.view.scaleImage;

import android.content.Context;
import android.util.AttributeSet;

public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImage(ImageSource source, ImageViewState state) {
        setImage(source.source, state);
    }
}
