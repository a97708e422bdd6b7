package com.Dornemex.Express.module.query.result;

import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import com.eltara.utils.regex.RegexPatterns;

import com.eltara.util.crypto.AesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ExpressLinkifier {

    private static Map<String, String> COMPANY_CODE_MAP;
    /**
     * The match must start the text or follow one character other than 的, 员, 型 or 是, and that
     * character is part of the matched span.
     */
    private static String NOT_FOLLOWED_PREFIX_REGEX = "(?:(?!的|员|型|是).|^)"; // 前一个字符不能是 的/员/型/是

    /**
     * Used as a negative lookahead before every character of a name, so a name containing any
     * keyword is rejected: 【派件员】 fails, while 【杭州转运中心】 can match.
     */
    private static String KEYWORD_REGEX = ".?到达.?|.?问题.?|.?派件.?|.?签收.?|.?疑难.?|.?扫描.?|.?装袋.?|.?装包.?|.?妥投.?|.?操作员.?|" +
            ".?审核.?|.?备注.?|.?客服.?|.?网点经理.?|.?员工.?|.?门卫.?|.?本人.?|.?草签.?|.?图片.?";
    public static final String DEFAULT_AES_KEY = "REPLACE_WITH_KEY";

    /**
     * 物流站点，派送员，手机号等电话号码
     *
     * @param tipsView tipsView
     */
    public static void addExpressLinks(TextView tipsView,String time, String content, String companyCode) {
        // Without a view, content or carrier code, nothing is linked at all, not even phone or ID
        // numbers.
        if (tipsView == null || TextUtils.isEmpty(content) || TextUtils.isEmpty(companyCode)) {
            return;
        }

        // Built on the first call and kept afterwards. Lookups are case-sensitive, so only these
        // exact lower-case codes get carrier links.
        if (COMPANY_CODE_MAP == null) {
            COMPANY_CODE_MAP = new HashMap<>();
            COMPANY_CODE_MAP.put("shentong", "5");
            COMPANY_CODE_MAP.put("huitongkuaidi", "6");
            COMPANY_CODE_MAP.put("huiqiangkuaidi", "27");
            COMPANY_CODE_MAP.put("tiantian", "7");
            COMPANY_CODE_MAP.put("zhaijisong", "12");
            COMPANY_CODE_MAP.put("quanfengkuaidi", "23");
            COMPANY_CODE_MAP.put("longbanwuliu", "24");
            COMPANY_CODE_MAP.put("guotongkuaidi", "20");
            COMPANY_CODE_MAP.put("kuaijiesudi", "18");
            COMPANY_CODE_MAP.put("debangwuliu", "1");
            COMPANY_CODE_MAP.put("zhongtong", "3");
            COMPANY_CODE_MAP.put("yunda", "2");
        }

        String companyCodeNo = COMPANY_CODE_MAP.get(companyCode);
        if (!TextUtils.isEmpty(companyCodeNo)) {
            String regexStr = null;
            // Each of the twelve mapped codes falls into one of these three branches, so regexStr
            // is always set once the lookup succeeds.
            if ("shentong".equalsIgnoreCase(companyCode) ||
                    "huitongkuaidi".equalsIgnoreCase(companyCode) ||
                    "huiqiangkuaidi".equalsIgnoreCase(companyCode) ||
                    "tiantian".equalsIgnoreCase(companyCode) ||
                    "quanfengkuaidi".equalsIgnoreCase(companyCode) ||
                    "longbanwuliu".equalsIgnoreCase(companyCode) ||
                    "guotongkuaidi".equalsIgnoreCase(companyCode) ||
                    "kuaijiesudi".equalsIgnoreCase(companyCode)) {
                regexStr = NOT_FOLLOWED_PREFIX_REGEX + "【((?:(?!" + KEYWORD_REGEX + ")[^\\s\\d【])" + "{2,})】";
            } else if ("debangwuliu".equalsIgnoreCase(companyCode) ||
                    "zhaijisong".equalsIgnoreCase(companyCode) ||
                    "zhongtong".equalsIgnoreCase(companyCode)) {
                regexStr = NOT_FOLLOWED_PREFIX_REGEX + "\\[((?:(?!" + KEYWORD_REGEX + ")[^\\s\\d【\\[\\]])" + "{2,})\\]";
            } else if ("yunda".equalsIgnoreCase(companyCode)) {
                // Two or more non-space characters ending in a colon, with no prefix guard; the
                // colon is part of the match.
                regexStr = "((?:(?!" + KEYWORD_REGEX + ")\\S){2,}):";
            }
            tipsView.setAutoLinkMask(0);
            // The matched span is appended after keyword=, and the carrier code goes in unencoded.
            Linkify.addLinks(tipsView, Pattern.compile(regexStr), "website://kuaidi100/?company=" + companyCode + "&company_code=" + companyCodeNo + "&keyword=");
        }

        // A failure here is only printed, so the phone and coupon links are still added.
        try {
            //添加单号等
            Linkify.addLinks(tipsView, RegexPatterns.ID_PATTERN, "website://kuaidi100/?num=");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //普通电话号码  1[3-9]\d{9}
        Pattern PATTERN_PHONE_NUMBER = Pattern.compile("1[3456789]\\d{9}");

        // time and content are URL encoded before they go into the link.
        Linkify.addLinks(tipsView, PATTERN_PHONE_NUMBER, "website://kuaidi100/?" +
                "tips_time=" + Uri.encode(time) +
                "&tips_content=" + Uri.encode(content) +
                "&company=" + companyCode +
                "&phone=");

        // The page address is encrypted with DEFAULT_AES_KEY; if encryption throws, the coupon
        // phrase stays plain text.
        try {
            //返回的 aesKey 为加密字符串
            String aesKey = AesUtils.encrypt("https://m.express.example/activity/dispatchCoupon.jsp", DEFAULT_AES_KEY);

            //添加领取链接
            Linkify.addLinks(tipsView, Pattern.compile("点击立即领取"), "website://kuaidi100/?aes_key=" + aesKey + "&keyword=");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
