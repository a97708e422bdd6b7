package com.Dornemex.Express.imageloader.config.huawei;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type HuaweiRequestManager keeps as its default options.
 */
public class HuaweiRequestOptions extends RequestOptions {
}
