/*
 * Builds the official order card for ShareImageCallback's stream on an io thread. It combines the
 * given bitmap with the tracking number, the cities, the trade time and a status taken from the
 * fragment's markerOrder.
 */
package com.Dornemex.Express.module.market.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

class ShareImageMapper implements Function<Integer,Bitmap> {
    final Bitmap bitmap;
    final ShareImageCallback outer;
    ShareImageMapper(ShareImageCallback outer, Bitmap bitmap){
        this.outer = outer;this.bitmap = bitmap;
    }
    @Override
    public Bitmap apply(@NonNull Integer integer) {
        // The markerOrder fields are read when apply runs, not when the mapper is built. The
        // status shown is the tab id name.
        String orderStatus = outer.fragment.markerOrder.getTabIdName();
        return outer.shareBuilder.createOfficialOrderCard(bitmap,
                outer.fragment.markerOrder.getKuaidiNum(),
                outer.fragment.markerOrder.getSendCity(),
                outer.fragment.markerOrder.getRecCity(),
                outer.fragment.markerOrder.getTradeTime(), orderStatus);
    }
}
