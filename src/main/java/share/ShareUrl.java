/*
 * Holds the share text, base links and app download links, and picks the link to share for a given
 * share type. buildShareUrl returns BASE_URL for an app share, for an unknown type, and for an
 * express share that lacks a company or a number.
 */
package share;

import android.text.TextUtils;

public class ShareUrl {

    /**
     * 分享app
     */
    public static final int SHARE_APP = 1;
    /**
     * 分享物流详情页
     */
    public static final int SHARE_EXPRESS = 2;
    /**
     * 分享快递员
     */
    public static final int SHARE_COURIER = 3;

    private static final int STATE_IDLE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_SUCCESS = 3;
    private static final int STATE_FAILED = 4;
    private static final int STATE_CANCEL = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_RETRY = 7;

    public static final String SHARE_TEXT = "查快递，寄快递，请用包裹宝.免费下载：";

    public static final String BASE_URL = "http://m.parcel.example/app/";
    public static final String APP_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";

    //分享时使用的链接
    public static final String COURIER_URL = "http://m.parcel.example/app/courier/";
    public static final String COURIER_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.eltara.courier";


    /**
     * 单号分享的链接地址
     */
    public static String buildShareUrl(int shareType, String com, String num) {
        switch (shareType) {
            case SHARE_APP:
                return ShareUrl.BASE_URL;

            case SHARE_EXPRESS:
                if (TextUtils.isEmpty(com) || TextUtils.isEmpty(num)) {
                    return ShareUrl.BASE_URL;
                }
                // The number goes in under nu, not num: com "abc" with num "123" ends the link
                // with com=abc&nu=123&from=appshare.
                return "http://m.parcel.example/result.jsp?com=" + com + "&nu=" + num + "&from=appshare";

            case SHARE_COURIER:
                // Courier shares ignore com and num.
                return ShareUrl.COURIER_URL;
            default:
                //不在这三种适用范围内的，默认使用app下载地址
                return ShareUrl.BASE_URL;
        }
    }

}
