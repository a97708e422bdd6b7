package dimens;

/**
 * Heights in dp of the ad banners the screens load into list headers; callers turn them into
 * pixels with DensityUtils.dp2px.
 */
public class DimensionRes {

    /**
     * Banner of the points mall (carousel and header).
     */
    public static final float BANNER_HEIGHT = 80F;

    /**
     * Header banner of the "mine" tab.
     */
    public static final float HEADER_BANNER_HEIGHT = 80F;

    /**
     * Ad banner above the nearby-courier list.
     */
    public static final float AD_BANNER_HEIGHT = 80F;

    /**
     * Ad banner above the "my couriers" list.
     */
    public static final float bannerHeight = 80F;
}
