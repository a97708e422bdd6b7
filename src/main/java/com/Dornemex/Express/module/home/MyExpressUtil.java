/*
 * Turns a stored MyExpress record into list text. Status strings become numeric codes, and codes
 * become titles and colors. The latest tracking entry, stored as a JSON string with time and
 * context fields, is parsed for display. getStatusContent ties these together: it builds a colored
 * status prefix through getTranstatusSpan, then appends the route or the latest content.
 * isExpressUpdated compares a freshly received entry with that stored JSON. All methods are static
 * and hold no state, and colors are resolved through the application context.
 */
package com.Dornemex.Express.module.home;

import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.query.Transtatus;
import com.Dornemex.Express.module.query.result.SFNumberCheck;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与我的快递List有关的一些方法.
 */
public class MyExpressUtil {

    /**
     * Two-space separator placed after the colored status and after the route text.
     */
    public final static String BACKSPACE = "  ";

    /**
     * Maps a status string to its numeric code by matching it, ignoring case, against each
     * Transtatus constant's string in turn; the first match wins and its getStatus value is
     * returned.
     */
    public static int convertBillStatus(String trantstatus) {
        int status = 0;
        Transtatus transtatus = null;
        if (Transtatus.TRANS.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.TRANS;
        } else if (Transtatus.GOT.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.GOT;
        } else if (Transtatus.EXCEPTION.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.EXCEPTION;
        } else if (Transtatus.SIGNED.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.SIGNED;
        } else if (Transtatus.RETSIGNED.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.RETSIGNED;
        } else if (Transtatus.SENDING.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.SENDING;
        } else if (Transtatus.RET.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.RET;
        } else if (Transtatus.TOTHIRD.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.TOTHIRD;
        } else if (Transtatus.DQG.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.DQG;
        } else if (Transtatus.QGZ.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.QGZ;
        } else if (Transtatus.YQG.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.YQG;
        } else if (Transtatus.QGYC.getTranstatus().equalsIgnoreCase(trantstatus)) {
            transtatus = Transtatus.QGYC;
        } else {
            transtatus = null;
        }

        // Unmatched or null input leaves transtatus null, so the result stays 0.
        if (transtatus != null) {
            status = transtatus.getStatus();
        }
        return status;

    }

    /**
     * 根据快递状态文本，显示对应状态title
     *
     * @param state
     * @return
     */
    public static String getStateTitleByState(String state) {
        // Empty input returns an empty title without reaching the switch.
        if (StringUtils.isEmpty(state)) {
            return "";
        }
        String title = "";
        switch (state) {
            case "在途":
                title = "在途中";
                break;
            case "揽收":
                title = "已揽件";
                break;
            case "疑难":
                title = "疑难件";
                break;
            case "拒签":
                title = "已拒签";
                break;
            case "签收":
                title = "已签收";
                break;
            case "退签":
                title = "已退签";
                break;
            case "派件":
                title = "派件中";
                break;
            case "退回件":
                title = "退回件";
                break;
            case "转投":
                title = "转投中";
                break;
            case "待清关":
                title = "待清关";
                break;
            case "清关中":
                title = "清关中";
                break;
            case "已清关":
                title = "已清关";
                break;
            case "清关异常":
                title = "清关异常";
                break;
            default:
                // Unlisted text is returned unchanged rather than mapped to a default title.
                title = state;
                break;
        }
        return title;
    }

    /**
     * 根据快递状态[0-14]，显示对应状态content颜色
     *
     * @param state
     * @return
     */
    public static int getStateColorByState(int state) {
        // Picks a color resource id by numeric status. Code 3 gets the signed color; 2, 4, 6, 13
        // and 14 get red; every other code, including 0 and out-of-range values, gets the blue
        // default.
        int color = 0;
        switch (state) {
            case 3://已签收
                color = R.color.search_result_content_signed;
                break;
            case 2://疑难
            case 6://退回
            case 14://拒签
            case 4://退签
            case 13://清关异常
                color = R.color.red_ff0000;
                break;
            default:
                color = R.color.blue_kuaidi100;
                break;
        }
        // Resolves the resource id to an actual color int via the application context, so the
        // return value is a color, not an id.
        return ContextCompat.getColor(AppContext.getContext(), color);
    }

    /**
     * 判断快递最新内容是否有更新
     *
     * @return
     */
    public static boolean isExpressUpdated(JSONObject jsonObject, MyExpress myExpress) {
        // Returns true only when the stored entry is empty, or when its time or context differs
        // (ignoring case) from the new one. Null arguments and any exception, such as unparsable
        // stored JSON, give false.
        boolean isUpdated = false;
        if (jsonObject == null || myExpress == null) {
            return isUpdated;
        }
        try {
            if (StringUtils.isEmpty(jsonObject.toString())) {
                return false;
            }

            // With no stored entry yet, any non-empty new entry counts as an update.
            if (StringUtils.isEmpty(myExpress.getLatestContent())) {
                return true;
            }
            String oNewTime = jsonObject.optString("time");
            String oContext = jsonObject.optString("context");

            JSONObject jsonContent = new JSONObject(myExpress.getLatestContent());
            String nTime = jsonContent.optString("time");
            String nContent = jsonContent.optString("context");
            // Example: stored {time:"10:00",context:"A"} and new {time:"11:00",context:"A"} differ
            // in time, so the result is true. optString yields "" for a missing field on either
            // side.
            if (!oNewTime.equalsIgnoreCase(nTime) || !oContext.equalsIgnoreCase(nContent)) {
                isUpdated = true;
            }
        } catch (Exception e) {
            isUpdated = false;
            e.printStackTrace();
        }
        return isUpdated;
    }

    /**
     * 获取起始地及目的地
     *
     * @param myExpress
     * @return
     */
    public static String getStartEndPlace(MyExpress myExpress) {
        String startAddr = StringUtils.getString(myExpress.getSendAddr());//开始地址
        String endAddr = StringUtils.getString(myExpress.getRecaddr());//目的地址
        return getStartEndPlace(startAddr, endAddr);
    }

    /**
     * 获取"起点地 → 终点地"
     *
     * @param startAddr 开始地址
     * @param endAddr   结束地址
     * @return result：北京 → 深圳
     */
    public static String getStartEndPlace(String startAddr, String endAddr) {
        // Both addresses must be non-empty, otherwise the result is "". Each address with at least
        // two comma-separated parts is reduced to its second part; e.g.
        // "Guangdong,Shenzhen,Nanshan" and "Beijing" give "Shenzhen → Beijing".
        String result = "";
        if (!StringUtils.isEmpty(startAddr) && !StringUtils.isEmpty(endAddr)) {
            String[] split = startAddr.split(",");
            if (split.length >= 2) {
                startAddr = split[1];
            }
            split = endAddr.split(",");
            if (split.length >= 2) {
                endAddr = split[1];
            }
            result = startAddr + " → " + endAddr;
        }
        return result;
    }

    /**
     * 根据快递最新一条数据，返回时间字符串
     *
     * @param myExpress
     * @return
     */
    public static String getLatestTime(MyExpress myExpress) {
        // Parses the stored latest-entry JSON and returns its time field; empty storage, a missing
        // field or a parse failure all give "".
        String time = "";
        if (StringUtils.isNotEmpty(myExpress.getLatestContent())) {
            try {
                JSONObject jsonObject = new JSONObject(myExpress.getLatestContent());
                time = jsonObject.optString("time");
            } catch (JSONException e) {
                time = "";
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Same parsing as getLatestTime but returns the context field, with the same empty-string
     * fallbacks.
     */
    public static String getLatestContent(MyExpress myExpress) {
        String context = "";
        if (StringUtils.isNotEmpty(myExpress.getLatestContent())) {
            try {
                JSONObject jsonObject = new JSONObject(myExpress.getLatestContent());
                context = jsonObject.optString("context");
            } catch (JSONException e) {
                context = "";
                e.printStackTrace();
            }
        }
        return context;
    }

    /**
     * 获取状态内容，即带颜色的状态文本+快递内容
     *
     * @param myExpress 快递实体
     * @return 状态内容
     */
    public static SpannableStringBuilder getStatusContent(MyExpress myExpress) {
        // Signed records lead with the colored status. When both addresses exist, it is followed
        // by the route, two spaces and the content, even if the content is empty. Otherwise the
        // content follows alone when present, and failing that only the status is shown.
        String express_content = getLatestContent(myExpress);
        if (myExpress.isSigned()) {//已签收，拼接起止地点
            if (!StringUtils.isEmpty(myExpress.getSendAddr())
                    && !StringUtils.isEmpty(myExpress.getRecaddr())) {
                return getTranstatusSpan(myExpress).append(getStartEndPlace(myExpress)).append(BACKSPACE).append(express_content);
            } else if (StringUtils.isNotEmpty(express_content)) {
                return getTranstatusSpan(myExpress).append(express_content);
            } else {
                return getTranstatusSpan(myExpress);
            }

        } else {//未签收
            //最新内容为空  并且来源是淘宝  并且有发货时间  并且有发货内容 就显示发货信息
            if (StringUtils.isEmpty(express_content)
                    && "taobao".equals(myExpress.getSource())
                    && !StringUtils.isEmpty(myExpress.getSendtime())
                    && !StringUtils.isEmpty(myExpress.getSendtip())) {
                // The send tip replaces the status prefix entirely, with no coloring.
                return new SpannableStringBuilder(myExpress.getSendtip());
            }
            // Unsigned records with no content show a fixed no-logistics-info placeholder without
            // a status prefix; otherwise the colored status precedes the content.
            if (StringUtils.isEmpty(express_content)) {
                return new SpannableStringBuilder("暂无物流信息");
            } else {
                return getTranstatusSpan(myExpress).append(express_content);
            }
        }
    }

    /**
     * 获取【物流状态 + 空格】的SpannableStringBuilder
     */
    private static SpannableStringBuilder getTranstatusSpan(MyExpress express) {
        // getSigned supplies the numeric status, so the int overload is used and unknown codes
        // read as 在途中; the same code picks the color below.
        String transtatus = getStateTitleByState(express.getSigned());//状态
        SpannableStringBuilder builder = SpanTextUtils.spanColorBuilder(transtatus, transtatus, getStateColorByState(express.getSigned()));
        // A null builder from spanColorBuilder becomes an empty builder with no trailing
        // separator; otherwise two spaces are appended so the following text is set apart.
        if (builder == null) {
            builder = new SpannableStringBuilder();
        } else {
            builder.append(BACKSPACE);
        }
        return builder;


    }

    /**
     * 顺丰快递，没有校验码
     *
     * @param myExpress
     * @return
     */
    public static boolean isSfNotValidCode(MyExpress myExpress) {
        // True when SFNumberCheck.isSFExp accepts the company number and the record has no
        // validation code.
        return SFNumberCheck.isSFExp(myExpress.getCompanyNumber()) && StringUtils.isEmpty(myExpress.getValidCode());
    }


    /**
     * 根据快递状态[0-14]，显示对应状态title，未知状态显示为在途中
     *
     * @param state
     * @return
     */
    public static String getStateTitleByState(int state) {
        // Starts from 在途中, which every code without a case keeps, including 0, 8, 9 and anything
        // outside 0-14.
        String title = "在途中";
        switch (state) {
            case 1://揽收
                title = "已揽件";
                break;
            case 2://疑难
                title = "疑难件";
                break;
            case 3://签收
                title = "已签收";
                break;
            case 4://退签
                title = "已退签";
                break;
            case 5://派件
                title = "派件中";
                break;
            case 6://退回
                title = "退回件";
                break;
            case 7://转投
                title = "转投中";
                break;
            case 10://待清关
                title = "待清关";
                break;
            case 11://清关中
                title = "清关中";
                break;
            case 12://已清关
                title = "已清关";
                break;
            case 13://清关异常
                title = "清关异常";
                break;
            case 14://拒签
                title = "已拒签";
                break;
            default:
                break;
        }
        return title;
    }
}
