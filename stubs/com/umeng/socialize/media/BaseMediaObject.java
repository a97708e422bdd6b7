/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * BaseMediaObject: common part of the shareable media (title, description, thumbnail).
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mTitle = "";
    protected String mDescription = "";
    protected UMImage mThumb;

    public void setTitle(String title) { mTitle = title; }
    public String getTitle() { return mTitle; }
    public void setDescription(String description) { mDescription = description; }
    public String getDescription() { return mDescription; }
    public void setThumb(UMImage thumb) { mThumb = thumb; }
    public UMImage getThumbImage() { return mThumb; }
}
