/*
 * Static helpers that turn stored tracking records into display values: status codes become
 * numeric states through getStateCode, each numeric state picks a label and a color, and
 * buildStatusText builds the list-row text from those pieces. The latest tracking entry is kept on
 * MyExpress as a JSON string with "time" and "context" keys. getLatestTime, getLatestContext and
 * hasNewContent each parse that string again on every call. buildStatusText first calls
 * isPrivacyHidden and then buildSignedPrefix, which passes the same numeric state to both
 * getStateName and getStateColor. Colors are resolved through the application context, so they
 * need it to be available.
 */
package com.Dornemex.Express.module.home;

import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.ExpressStatus;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.eltara.common.database.table.MyExpress;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和物流相关的一些静态工具方法
 *
 */
public class ExpressUtils {

    /**
     * Separator that buildStatusText and buildSignedPrefix put between the status label, the
     * address text and the description.
     */
    public static final String SPACE = "  ";

    /**
     * 物流状态编码转换为状态值，未匹配时返回0
     */
    public static int getStateCode(String state) {

        // Each status is checked in turn with a case-insensitive match against its code, and the
        // first match wins. A null state fails every equalsIgnoreCase call and falls through to 0.
        if (ExpressStatus.TRANS.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.TRANS.getValue();
        }

        if (ExpressStatus.GOT.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.GOT.getValue();
        }

        if (ExpressStatus.EXCEPTION.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.EXCEPTION.getValue();
        }

        if (ExpressStatus.SIGNED.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.SIGNED.getValue();
        }

        if (ExpressStatus.RETSIGNED.getCode().equalsIgnoreCase(state)) {

            return ExpressStatus.RETSIGNED.getValue();
        }

        if (ExpressStatus.SENDING.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.SENDING.getValue();
        }

        if (ExpressStatus.RET.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.RET.getValue();
        }

        if (ExpressStatus.TOTHIRD.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.TOTHIRD.getValue();
        }

        if (ExpressStatus.DQG.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.DQG.getValue();
        }

        if (ExpressStatus.QGZ.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.QGZ.getValue();
        }

        if (ExpressStatus.YQG.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.YQG.getValue();
        }

        if (ExpressStatus.QGYC.getCode().equalsIgnoreCase(state)) {
            return ExpressStatus.QGYC.getValue();
        }

        // 0 is the unmatched result, and getStateColor sends it to its default color branch.
        return 0;
    }

    /**
     * 规范化订阅物流的状态描述文字，未匹配时原样返回
     */
    public static String normalizeStatus(String status) {

        String state = "";

        // Null or empty input returns before the switch, because a switch on a null String would
        // throw a NullPointerException.
        if (StringUtils.isNullOrEmpty(status)) {
            return state;
        }

        switch (status) {
            case "揽收":
                state = "";
                break;
            case "在途":
                state = "";
                break;
            case "派件":
                state = "";
                break;
            case "签收":
                state = "";
                break;
            case "退回件":
                state = "";
                break;
            case "清关异常":
                state = "";
                break;
            case "待清关":
                state = "";
                break;
            case "清关中":
                state = "";
                break;
            case "疑难":
                state = "";
                break;
            case "转投":
                state = "";
                break;
            case "拒签":
                state = "";
                break;
            case "已清关":
                state = "";
                break;
            case "退签":
                state = "";
                break;
            // Any text not listed above is passed back unchanged.
            default:
                state = status;
                break;
        }
        return state;
    }


    //获取物流状态字体颜色
    public static int getStateColor(int state) {
        int colorRes;
        // States 2, 4, 6, 13 and 14 share the red resource and 3 uses the signed resource. Every
        // other value, including the 0 that an unmatched getStateCode returns, uses the default
        // blue resource.
        switch (state) {
            case 2:
            case 4:
            case 6:
            case 13:
            case 14:
                colorRes = R.color.red_ff0000;
                break;
            case 3:
                colorRes = R.color.search_result_content_signed;
                break;
            default:
                colorRes = R.color.blue_kuaidi100;
                break;
        }
        // The resource id is resolved to an actual color through the application context, so
        // callers get a color int, not a resource id.
        return ContextCompat.getColor(AppContext.getContext(), colorRes);
    }

    //有新的物流更新
    public static boolean hasNewContent(JSONObject newly, MyExpress myexpress) {
        // Missing input gives false. A saved record with no latest content counts as new, so the
        // first entry fetched for a parcel reports an update.
        if (newly == null || myexpress == null) return false;
        try {
            if (StringUtils.isNullOrEmpty(newly.toString())) {
                return false;
            }

            if (StringUtils.isNullOrEmpty(myexpress.getLatestContent())) {
                return true;
            }

            // optString returns a default for absent keys instead of throwing, so two entries that
            // both lack time and context compare equal.
            String newTime = newly.optString("time");
            String nwContext = newly.optString("context");


            JSONObject savedObjet = new JSONObject(myexpress.getLatestContent());
            String oldTime = savedObjet.optString("time");
            String oldContext = savedObjet.optString("context");

            // The entry counts as unchanged only when both time and context match, ignoring case.
            // For example, the same time with a different context counts as new.
            if (newTime.equalsIgnoreCase(oldTime)
                    && nwContext.equalsIgnoreCase(oldContext)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取物流发件地址和收件地址的原始拼接文本
     */
    public static String getAddressText(MyExpress item) {
        // Null addresses become empty strings first, so combineAddresses never sees null, and a
        // missing side gives its empty result.
        return combineAddresses(StringUtils.nullToEmpty(item.getSendAddr()), StringUtils.nullToEmpty(item.getRecaddr()));
    }

    /**
     * Joins the sender and recipient addresses, keeping only the second comma-separated segment of
     * each when there is one. For example, "A,B" and "C,D,E" give B joined with D, while "X" with
     * no comma is used whole.
     */
    public static String combineAddresses(String sendAddr, String recAddr) {

        // If either address is missing, neither one is shown.
        if (StringUtils.isNullOrEmpty(sendAddr) || StringUtils.isNullOrEmpty(recAddr)) return "";

        // 地址以逗号分隔时取第二段
        String[] source = sendAddr.split(",");
        if (source.length >= 2) {
            sendAddr = source[1];
        }

        String[] target = recAddr.split(",");
        if (target.length >= 2) {
            recAddr = target[1];
        }
        return sendAddr + "" + recAddr;
    }

    /**
     * 获取物流时间
     */
    public static String getLatestTime(MyExpress item) {
        String timeText = "";
        // Returns the "time" field of the saved JSON, or the initial value when the content is
        // missing or cannot be parsed.
        if (StringUtils.isNotEmpty(item.getLatestContent())) {
            try {
                timeText = new JSONObject(item.getLatestContent()).optString("time");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return timeText;
    }

    /**
     * 获取物流描述
     */
    public static String getLatestContext(MyExpress item) {
        String context = "";
        // Same parsing as getLatestTime, but it reads the "context" field.
        if (StringUtils.isNotEmpty(item.getLatestContent())) {
            try {
                context = new JSONObject(item.getLatestContent()).optString("context");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * 构建物流内容信息
     */
    public static SpannableStringBuilder buildStatusText(MyExpress item) {

        // Privacy-restricted records return before any content is read, so no tracking text
        // reaches the row until a validation code is stored.
        if (isPrivacyHidden(item)) {
            return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.red_ff0000))
                    .append(ExpressUtils.SPACE)
                    .append("为保护用户隐私，请验证手机尾号");
        }

        //最新物流描述
        String context = ExpressUtils.getLatestContext(item);
        //普通物流状态拼接地址
        if (item.isSigned()) {
            // A signed record with both addresses shows the prefix, the addresses, a separator and
            // the description, in that order. If either address is missing, the address part is
            // dropped.
            if (StringUtils.isNotEmpty(item.getSendAddr()) && StringUtils.isNotEmpty(item.getRecaddr())) {
                return ExpressUtils.buildSignedPrefix(item)//已签收前缀
                        .append(ExpressUtils.getAddressText(item))//签收地址
                        .append(ExpressUtils.SPACE)
                        .append(context);
            }

            if (StringUtils.isNotEmpty(context)) {
                return ExpressUtils.buildSignedPrefix(item)//已签收前缀
                        .append(context);
            }

            //签收状态下，地址和签收描述都为空时，仍返回签收前缀
            return ExpressUtils.buildSignedPrefix(item);
        }

        else if (StringUtils.isNullOrEmpty(context)//物流信息为空
                && "".equals(item.getSource())
                && !StringUtils.isNullOrEmpty(item.getSendtime())
                && !StringUtils.isNullOrEmpty(item.getSendtip())
        ) {
            // Reached only when there is no description, the source equals the literal compared
            // above, and both a send time and a send tip are present; the tip is then shown
            // instead of a description.
            return new SpannableStringBuilder(item.getSendtip());
        }

        else if (StringUtils.isNullOrEmpty(context)) {
            // Any other record without a description gets a fixed placeholder message, with no
            // status prefix.
            return new SpannableStringBuilder("暂无物流信息");
        }

        //其他正常物流状态信息
        else {
            //前缀状态 + 物流描述
            SpannableStringBuilder spb = ExpressUtils.buildSignedPrefix(item);
            // Unlike the signed branch, this branch never adds addresses.
            spb.append(context);
            return spb;
        }
    }

    /**
     * 构建物流状态标签
     */
    private static SpannableStringBuilder buildSignedPrefix(MyExpress item) {

        // Both the label and the color come from getSigned, the numeric state, so they always
        // match the same state.
        String signedStatus = ExpressUtils.getStateName(item.getSigned());
        final int color = ExpressUtils.getStateColor(item.getSigned());

        SpannableStringBuilder result = HighlightUtils.highlightText(signedStatus, signedStatus, color);

        // When highlighting returns null there is no label, so an empty builder comes back without
        // the separator. Otherwise the separator is added so callers can append text directly.
        if (result == null) {
            result = new SpannableStringBuilder();
        } else {
            result.append(ExpressUtils.SPACE);
        }
        return result;
    }

    /**
     * 是否为隐私专案，内容不显示直到手机号验证
     */
    public static boolean isPrivacyHidden(MyExpress item) {
        // A record is hidden only when its carrier is in the special-company set and no validation
        // code has been stored yet.
        return SpecialCompanyChecker.isSpecialCompany(item.getCompanyNumber())
                && StringUtils.isNullOrEmpty(item.getValidCode());
    }

    // 物流状态值对应的状态名称
    public static String getStateName(int state) {
        String stateName;
        // Covers states 1 to 7 and 10 to 14; anything else, including 0, falls to the default.
        switch (state) {
            case 1:
                stateName = "";
                break;
            case 2:
                stateName = "";
                break;
            case 7:
                stateName = "";
                break;
            case 3:
                stateName = "";
                break;
            case 5:
                stateName = "";
                break;
            case 4:
                stateName = "";
                break;
            case 6:
                stateName = "";
                break;
            case 10:
                stateName = "";
                break;
            case 11:
                stateName = "";
                break;
            case 12:
                stateName = "";
                break;
            case 13:
                stateName = "";
                break;
            case 14:
                stateName = "";
                break;
            default:
                stateName = "";
        }
        return stateName;
    }


}
