/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RecyclerAdUtils: undoes the wrapping a feed ad's binding put around the app's container (a TouchAdContainer, and
 * for GDT ads a NativeAdContainer around that), putting the container back in its place with its layout params, so
 * that binding again does not stack wrappers.
 */
package com.meishu.sdk.core.ad.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meishu.sdk.core.view.TouchAdContainer;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class RecyclerAdUtils {
    private RecyclerAdUtils() {
    }

    public static void removeTouchAdContainer(ViewGroup container) {
        if (container != null && container.getParent() instanceof TouchAdContainer) {
            unwrap((ViewGroup) container.getParent(), container);
        }
    }

    public static void removeGdtNativeAdContainer(ViewGroup container) {
        if (container == null) {
            return;
        }
        ViewParent parent = container.getParent();
        View inner = container;
        if (parent instanceof TouchAdContainer) {
            inner = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof NativeAdContainer) {
            unwrap((ViewGroup) parent, inner);
        }
    }

    private static void unwrap(ViewGroup wrapper, View child) {
        ViewParent outerParent = wrapper.getParent();
        if (!(outerParent instanceof ViewGroup)) {
            return;
        }
        ViewGroup outer = (ViewGroup) outerParent;
        int index = outer.indexOfChild(wrapper);
        ViewGroup.LayoutParams params = wrapper.getLayoutParams();
        wrapper.removeView(child);
        outer.removeView(wrapper);
        outer.addView(child, index, params);
    }
}
