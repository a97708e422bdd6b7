/*
 * Holds WeChat mini program page paths, each tagged with a source query. Both launchers open a
 * path through PaySigner.launchMiniProgram with the same fixed id string.
 */
package app.wechat;

import com.Dornemex.Express.wxapi.PaySigner;

public class MiniProgramLinks {
    public static final String EXCLUSIVE_PAGE = "pages/index/exclusive?source=shipcoandroid";
    /**
     * 电商服务
     */
    public static final String ECOMMERCE_PAGE = "pages/landingpages/ecommerceManagement/index?source=shipcoandroid";
    /**
     * 智能识单
     */
    public static final String RECOGNITION_PAGE = "pages/queryPackage/pages/enter/recognition?source=shipcoappAndroid&type=fileHint";

    public static void launchPath(String mPath) {
        PaySigner.launchMiniProgram(mPath, "MINI_PROGRAM_ORIGINAL_ID");
    }

    public static void launchHomeWithSource(String source) {
        String mPath;
        // The source is appended without encoding, so "abc" gives
        // pages/index/index?channel=shipco&source=abc.
        mPath ="pages/index/index?channel=shipco&source=" + source;
        PaySigner.launchMiniProgram(mPath, "MINI_PROGRAM_ORIGINAL_ID");
    }

}
