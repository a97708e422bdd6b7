package com.Dornemex.Express.imageloader.config.huawei;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The RequestBuilder that HuaweiRequestManager hands out for every typed request.
 */
public class HuaweiRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public HuaweiRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                                @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
