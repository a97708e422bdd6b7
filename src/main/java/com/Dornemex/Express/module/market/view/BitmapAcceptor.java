/*
 * Forwards each share-card bitmap, delivered on the main thread by ShareImageCallback's stream, to
 * the callback that ShareImageCallback holds.
 */
package com.Dornemex.Express.module.market.view;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

class BitmapAcceptor implements Consumer<Bitmap>{
    final ShareImageCallback outer;
    BitmapAcceptor(ShareImageCallback outer){
        this.outer = outer;
    }
    @Override
    public void accept(Bitmap result) throws Exception {
        outer.callback.callBack(result);
    }
}
