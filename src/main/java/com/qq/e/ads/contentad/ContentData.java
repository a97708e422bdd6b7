/*
 * Declares the contract for one content-feed ad item: binding it to a container view, forwarding
 * clicks, and reading its text, image and video details.
 */
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

public interface ContentData extends ContentAdData {
    /**
     * 绑定view和广告
     */
    void bindView(View container);

    String getTitle();

    int getAdPatternType();

    ContentType getContentType();

    String getDesc();

    int getDisplayType();

    void onClick(View view);

    boolean isVideo();

    String getFrom();

    long getVideoDuration();

    long getVideoPosition();

    int getImageCount();

    String getContent(); // Display Content

    List<String> getImageUrls();
}
