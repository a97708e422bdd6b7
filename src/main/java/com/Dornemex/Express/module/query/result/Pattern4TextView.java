package com.Dornemex.Express.module.query.result;

import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import com.eltara.util.crypto.AesUtils;
import com.eltara.utils.regex.Kd100Regex;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Pattern4TextView {

    /***
     * aes加密截取的密钥
     */
    public static final String AES_KEY = "1234567812345678";
    /***
     * 提示词语，识别网点名称时排除其中提示词
     */
    private static String keyword = ".?到达.?|.?问题.?|.?派件.?|.?签收.?|" +
            ".?疑难.?|.?扫描.?|.?装袋.?|.?装包.?|" +
            ".?妥投.?|.?操作员.?|.?审核.?|.?备注.?|" +
            ".?客服.?|.?网点经理.?|.?员工.?|.?门卫.?|" +
            ".?本人.?|.?草签.?|.?图片.?";
    //快递公司网点编码
    private static Map<String, String> companyNetworkCodes;

    /**
     * Requires the bracket to be at the start of the text or to follow any character other than
     * the four listed ones. That preceding character becomes part of the match.
     */
    private static String beforeKeyword = "(?:(?!的|员|型|是).|^)";

    /**
     * 将文字中的网点名称、快递单号和手机号码转换成超级链接显示
     *
     * @param content
     * @param kuaiditype
     */
    public static void extractMention2Link(final TextView tv, final String time, String content, String kuaiditype) {
        if (tv == null || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(kuaiditype)) {
            return;
        }
        if (companyNetworkCodes == null) {
            companyNetworkCodes = new HashMap<>();
            companyNetworkCodes.put("shentong", "5");
            companyNetworkCodes.put("huitongkuaidi", "6");
            companyNetworkCodes.put("huiqiangkuaidi", "27");
            companyNetworkCodes.put("tiantian", "7");
            companyNetworkCodes.put("zhaijisong", "12");
            companyNetworkCodes.put("quanfengkuaidi", "23");
            companyNetworkCodes.put("longbanwuliu", "24");
            companyNetworkCodes.put("guotongkuaidi", "20");
            companyNetworkCodes.put("kuaijiesudi", "18");
            companyNetworkCodes.put("debangwuliu", "1");
            companyNetworkCodes.put("zhongtong", "3");
            companyNetworkCodes.put("yunda", "2");

        }
        // The lookup is case-sensitive, so only the exact lowercase keys get branch links. Every
        // one of the twelve keys falls into one of the four branches below.
        String companyCode = companyNetworkCodes.get(kuaiditype);
        if (!TextUtils.isEmpty(companyCode)) {
            String expContentRule = null;
            if ("shentong".equalsIgnoreCase(kuaiditype) || "huitongkuaidi".equalsIgnoreCase(kuaiditype) || "huiqiangkuaidi".equalsIgnoreCase(kuaiditype)) {
                // Matches two or more characters in full-width brackets; none may be whitespace, a
                // digit or an opening full-width bracket, and none may start a keyword. The first
                // two branches build the same rule.
                expContentRule = beforeKeyword + "【((?:(?!" + keyword + ")[^\\s\\d【])" + "{2,})】";
            } else if ("tiantian".equalsIgnoreCase(kuaiditype) || "quanfengkuaidi".equalsIgnoreCase(kuaiditype) || "longbanwuliu".equalsIgnoreCase(kuaiditype) || "guotongkuaidi".equalsIgnoreCase(kuaiditype) || "kuaijiesudi".equalsIgnoreCase(kuaiditype)) {
                expContentRule = beforeKeyword + "【((?:(?!" + keyword + ")[^\\s\\d【])" + "{2,})】";
            } else if ("debangwuliu".equalsIgnoreCase(kuaiditype) || "zhaijisong".equalsIgnoreCase(kuaiditype) || "zhongtong".equalsIgnoreCase(kuaiditype)) {
                // Same idea with square brackets; the inner text may also not contain either
                // square bracket.
                expContentRule = beforeKeyword + "\\[((?:(?!" + keyword + ")[^\\s\\d【\\[\\]])" + "{2,})\\]";
            } else if ("yunda".equalsIgnoreCase(kuaiditype)) {
                //非空字符
                expContentRule = "((?:(?!" + keyword + ")\\S)" + "{2,}):";
            }
            // Turns off the TextView's own auto-link types before the pattern links are added.
            tv.setAutoLinkMask(0);
            // The link ends with "&keyword=" followed by the whole match, so brackets or the colon
            // are included in it.
            Linkify.addLinks(tv, Pattern.compile(expContentRule), "website://kuaidi100/?company=" + kuaiditype + "&company_code=" + companyCode + "&keyword=");
        }
        //id识别(号码识别)
        try {
            // Wrapped in try so that a failure here still lets the phone and coupon links be
            // added.
            Linkify.addLinks(tv, Kd100Regex.EXPRESSNUMBERPATTERN_IN_CONTENT, "website://kuaidi100/?num=");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //手机号码识别
        Linkify.addLinks(tv, Pattern.compile("1[3456789]\\d{9}"), "website://kuaidi100/?tips_time=" + Uri.encode(time) + "&tips_content=" + Uri.encode(content) + "&company=" + kuaiditype + "&phone=");

        //领券链接
        try {
            // The coupon address is encrypted and its ciphertext is placed in the aes_key
            // parameter. Any exception skips only this link.
            String url = AesUtils.encrypt("https://m.parcel-app.example/activity/dispatchCoupon.jsp", AES_KEY);
            Linkify.addLinks(tv, Pattern.compile("点击立即领取"), "website://kuaidi100/?aes_key=" + url + "&keyword=");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
