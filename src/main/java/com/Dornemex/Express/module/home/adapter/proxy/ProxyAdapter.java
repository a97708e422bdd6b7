/*
 * Binds one parcel tracking list row from a MyExpress record: background, unread dot, refresh
 * spinner, company logo, status badge, name and number or remark, latest tracking text and time
 * label. Tracking data comes from the item's latestContent JSON object, or else from the first
 * element of the "data" array in its stored JSON. getStatusContent and getTimeBuilder both read
 * that one parsed object. The company is taken from the item or looked up by company number; if it
 * is null, the row shows only the number and passes a null logo URL. Holders are recycled, so both
 * branches of each toggle set the view.
 */
package com.Dornemex.Express.module.home.adapter.proxy;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.home.MyExpressUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.express.TimeLabelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyAdapter implements IProxyAdapter {

    /**
     * Two-space separator placed between the company short name and the number, and after the
     * colored state title.
     */
    private static final String BACKSPACE = "  ";

    @Override
    public void setItemExpress(BaseViewHolder helper, MyExpress item, boolean isMenuGone) {

        // Pinned rows (top above zero) get a flat highlight color and all others get the white
        // selector. Both branches set a background, so a recycled holder never keeps the previous
        // row's background.
        if (item.getTop() > 0) {
            //置顶项时
            helper.itemView.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.list_set2top_blue_ecf4ff));
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        }

        // Every row hides the top divider and shows the bottom one.
        helper.setGone(R.id.top_divider, false);
        helper.setGone(R.id.bill_list_bottom_divider, true);
        //小红点逻辑
        ImageView imgNew = helper.getView(R.id.img_bill_new);
        // Unread rows show the red dot. Read rows use INVISIBLE rather than GONE so the dot's
        // space stays reserved, and the drawable is cleared.
        if (!item.getIsRead()) {
            imgNew.setImageResource(R.drawable.shape_circle_red_10dp);
            imgNew.setVisibility(View.VISIBLE);
        } else {
            imgNew.setVisibility(View.INVISIBLE);
            imgNew.setImageDrawable(null);
        }
        //刷新时转圈动画
        helper.setGone(R.id.iv_bill_list_company_logo, !item.isRefreshing());
        // The status badge visibility set here is replaced by the signed, taobao or normal branch
        // further down.
        helper.setGone(R.id.img_bill_status, !item.isRefreshing());
        helper.setGone(R.id.pb, item.isRefreshing());
        CircleLoadingView pb = helper.getView(R.id.pb);
        // detachView runs on every bind; the animation starts only when the row is refreshing and
        // the loading view is visible.
        pb.detachView();
        if (item.isRefreshing() && pb.getVisibility() == View.VISIBLE) {
            pb.startAnimation(400);
        }
        //快递公司LOGO
        Company company = getCompany(item);
        // The logo URL is null when no company could be resolved, and the image request is still
        // made with it.
        GlideUtil.displayImage(ConfigUtil.getDefaultExpressConfig()
                .setContext(AppContext.getContext())
                .setUrl(getCompanyLogo(company))
                .setImageView((ImageView) helper.getView(R.id.iv_bill_list_company_logo))
                .build()
        );
        //表单状态
        if (item.isSigned()) {
            //item已签收
            helper.setGone(R.id.img_bill_status, true);
            // Signed rows show the fixed signed badge.
            helper.setImageResource(R.id.img_bill_status, R.drawable.img_bill_signed);
        } else if ("taobao".equalsIgnoreCase(item.getSource())) {
            //淘宝物流item
            helper.setGone(R.id.img_bill_status, true);
            // The local drawable is cleared before the remote image loads. This match is
            // case-insensitive, unlike the "taobao" checks in getTimeBuilder and getStatusContent.
            helper.setImageDrawable(R.id.img_bill_status, null);
            // The badge URL is the dianshang_flag string resource formatted with the item's
            // source.
            final String dianShangText = AppContext.getContext().getString(R.string.dianshang_flag, item.getSource());
            //填充淘宝logo
            GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                    .setContext(AppContext.getContext())
                    .setImageView((ImageView) helper.getView(R.id.img_bill_status))
                    .setUrl(dianShangText)
                    .build()
            );
        } else {
            //正常item
            helper.setImageDrawable(R.id.img_bill_status, null);
            helper.setGone(R.id.img_bill_status, false);
        }

        //用户备注
        if (TextUtils.isEmpty(item.getRemark())) {
            //未填写用户备注时
            helper.setText(R.id.tv_remark, getNameAndNumBuilder(getCompanyShortName(company), item.getNumber()));
            // Without a remark, the name and number go into the remark view and the separate
            // number view is hidden.
            helper.setGone(R.id.tv_exp_number, false);
        } else {
            //与快递名称的拼装分开
            helper.setText(R.id.tv_remark, item.getRemark());
            // With a remark, the remark takes the main line and the name plus number show in the
            // secondary view.
            helper.setGone(R.id.tv_exp_number, true);
            helper.setText(R.id.tv_exp_number, getNameAndNumBuilder(getCompanyShortName(company), item.getNumber()));
        }

        //物流轨迹信息
        JSONObject latestData = getExpressData(item);
        //最新内容
        String latestJsonContent = getLatestContent(latestData);
        // The base grey is reapplied on every bind; only the state title inside the text carries
        // its own span color.
        helper.setTextColor(R.id.tv_status_content, AppContext.getColor(R.color.grey_878787));
        helper.setText(R.id.tv_status_content, getStatusContent(item, latestJsonContent));

        TimeLabelView timeLabelView = helper.getView(R.id.time_label);
        // Send and receive sources get their own label icon; any other source, including null,
        // passes 0.
        timeLabelView.setLabelDrawable(getTimeLabelDrawable(item.getSource()));
        // getTimeBuilder chooses between the send time, the add time and the latest tracking time.
        timeLabelView.setTime(getTimeBuilder(item, latestData, latestJsonContent).toString());
        timeLabelView.updateUI();

        //item menu显示 or 隐藏
        helper.setGone(R.id.iv_menu_more, isMenuGone);
        // The more menu's visibility follows the flag as passed. Its click is registered so the
        // adapter's item child click listener receives it.
        helper.addOnClickListener(R.id.iv_menu_more);
    }

    /**
     * The checkbox is visible only in manager mode, but its checked state is set either way.
     */
    @Override
    public void setCheckBox(BaseViewHolder helper, boolean isManager, boolean isChecked) {
        //是否显示checkbox
        helper.setGone(R.id.check_bill, isManager);
        //checkbox选中状态
        helper.setChecked(R.id.check_bill, isChecked);
    }


    @Override
    public int getLayoutId() {
        // Layout whose view ids setItemExpress and setCheckBox bind.
        return R.layout.layout_express_item;
    }

    /**
     * Example: ("ABC", "123") gives "ABC  123" with the two-space separator, and an empty name
     * gives just "123".
     */
    private String getNameAndNumBuilder(String companyName, String number) {
        if (StringUtils.isEmpty(companyName)) {
            return number;
        }
        return new StringBuilder(companyName).append(BACKSPACE).append(number).toString();
    }

    /**
     * Returns null for an unresolved company, so the row text falls back to the number alone.
     */
    private String getCompanyShortName(Company com) {
        if (com != null) {
            return com.getShortName();
        }
        return null;
    }

    private String getCompanyLogo(Company com) {
        if (com != null) {
            return com.getLogo();
        }
        return null;
    }

    /**
     * Prefers the company already attached to the item, otherwise looks it up by company number;
     * the lookup result may still be null.
     */
    private Company getCompany(MyExpress item) {
        if (item.getCom() != null) {
            return item.getCom();
        }
        return CompanyServiceImpl.getInstance().getCompanyByNumber(item.getCompanyNumber());
    }

    /**
     * Order of choice: a taobao row with no tracking text but with both send time and send tip
     * uses the send time. Otherwise list rule 0 uses the add time, and any other rule value uses
     * the latest entry's time.
     */
    private StringBuilder getTimeBuilder(MyExpress item, JSONObject data, String latelyJsonContext) {
        if (StringUtils.isEmpty(latelyJsonContext) && "taobao".equals(item.getSource()) && !StringUtils.isEmpty(item.getSendtime()) && !StringUtils.isEmpty(item.getSendtip())) {
            //淘宝物流无数据时取物流数据
            return getTimeStr(item, item.getSendtime());
        }

        if (AppSpUtils.getInstance().getExpressListShowRule() == 0) {
            return getTimeStr(item, MyDateUtil.formatLong2Str(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        return getTimeStr(item, getLatestTime(data));
    }

    /**
     * An empty time falls back to the add time in the same yyyy-MM-dd HH:mm:ss pattern before
     * week-style formatting.
     */
    private StringBuilder getTimeStr(MyExpress item, String time) {
        if (StringUtils.isEmpty(time)) {
            time = MyDateUtil.formatLong2Str(item.getAddTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return MyDateUtil.formatDateToWheekTime(time);
    }

    /**
     * optString gives an empty string for a missing key, and getTimeStr then treats it as absent.
     */
    private String getLatestTime(JSONObject timeAndContent) {
        if (timeAndContent != null) {
            return timeAndContent.optString("time");
        }
        return null;
    }

    /**
     * Gives the latest entry's "context" text: empty if the key is missing, null if there is no
     * entry.
     */
    private String getLatestContent(JSONObject latestExpress) {
        if (latestExpress != null) {
            return latestExpress.optString("context");
        }
        return null;
    }

    /**
     * The single-object latestContent field wins over the stored full JSON. Both paths return null
     * on empty input or unparsable JSON.
     */
    private JSONObject getExpressData(MyExpress item) {
        if (StringUtils.isNotEmpty(item.getLatestContent())) {
            return getLatestDataFromLatestContent(item.getLatestContent());
        } else {
            return getLatestData(item.getLastestJson());
        }
    }


    //解析快递获得最新一条数据
    private JSONObject getLatestData(String jsonString) {
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }
        // Expects an object with a "data" array whose first element is the newest entry; an empty
        // or missing array returns null.
        try {
            JSONObject jsonData = new JSONObject(jsonString);
            JSONArray data = jsonData.optJSONArray("data");
            if (data != null && data.length() > 0) {
                return data.optJSONObject(0);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the method then returns null as in the empty case.
            e.printStackTrace();
        }
        return null;
    }


    //转换latestContent为json串
    public JSONObject getLatestDataFromLatestContent(String latestContent) {
        if (StringUtils.isEmpty(latestContent)) {
            return null;
        }
        // Starts as null so a parse failure returns null.
        JSONObject latestExpress = null;
        try {
            latestExpress = new JSONObject(latestContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return latestExpress;
    }

    private int getTimeLabelDrawable(String source) {
        if ("send".equalsIgnoreCase(source)) {
            return R.drawable.home_list_send;
        } else if ("rec".equalsIgnoreCase(source)) {
            return R.drawable.home_list_receive;
        }
        return 0;
    }

    private SpannableStringBuilder getStatusContent(MyExpress item, String latelyJsonContext) {
        // Signed rows show the route between the two addresses if both exist, else the latest
        // tracking text, else the state title alone.
        if (item.isSigned()) {
            if (StringUtils.isNotEmpty(item.getSendAddr())
                    && StringUtils.isNotEmpty(item.getRecaddr())) {
                return getTranstatusSpan(item)
                        .append(getStartEndPlace(item));
            } else if (StringUtils.isNotEmpty(latelyJsonContext)) {
                return getTranstatusSpan(item)
                        .append(latelyJsonContext);
            } else {
                return getTranstatusSpan(item);
            }
        } else if (StringUtils.isEmpty(latelyJsonContext) && "taobao".equals(item.getSource()) && !StringUtils.isEmpty(item.getSendtime()) && !StringUtils.isEmpty(item.getSendtip())) {
            //淘宝物流无数据时取物流数据
            return new SpannableStringBuilder(item.getSendtip());
        } else if (StringUtils.isEmpty(latelyJsonContext)) {
            // Reached only for unsigned rows with no tracking text and no usable taobao send tip.
            return new SpannableStringBuilder("暂无物流信息");
        } else {
            return getTranstatusSpan(item)
                    .append(latelyJsonContext);
        }
    }

    private SpannableStringBuilder getTranstatusSpan(MyExpress item) {
        // The title and its color both come from the item's signed-state code through
        // MyExpressUtil.
        String flagState = MyExpressUtil.getStateTitleByState(item.getSigned());

        SpannableStringBuilder ssb = SpanTextUtils.spanColorBuilder(flagState, flagState,
                MyExpressUtil.getStateColorByState(item.getSigned()));
        // If the span helper returns null, the result is an empty builder with no separator;
        // otherwise two spaces follow the title.
        if (ssb == null) {
            ssb = new SpannableStringBuilder();
        } else {
            ssb.append(BACKSPACE);
        }
        return ssb;
    }

    /**
     * Keeps the second comma-separated part of each address when there are at least two parts,
     * otherwise the whole string: "P1,C1,D1" and "P2,C2" give "C1-C2", while "X" and "P2,C2" give
     * "X-C2".
     */
    private String getStartEndPlace(MyExpress item) {
        String sendAddr = StringUtils.getString(item.getSendAddr());
        String recAddr = StringUtils.getString(item.getRecaddr());
        // Either address being empty gives an empty route.
        if (StringUtils.isEmpty(sendAddr) || StringUtils.isEmpty(recAddr)) {
            return "";
        }
        String[] sendArray = sendAddr.split(",");
        sendAddr = sendArray.length >= 2 ? sendArray[1] : sendAddr;
        String[] recArray = recAddr.split(",");
        recAddr = recArray.length >= 2 ? recArray[1] : recAddr;
        return sendAddr + "-" + recAddr;
    }

}
