package splash;

/**
 * 广告加载结果回调
 */
public interface AdLoadCallback {

    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败或无广告
     */
    void onAdFailed();
}
