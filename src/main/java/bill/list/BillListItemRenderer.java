/*
 * Renders one express bill row: bindItem gathers the company, the latest tracking entry and the
 * item's own fields, then fills the row's views. Private helpers turn those inputs into display
 * text and icons, falling back when any input is blank or missing. The company and the parsed
 * status JSON are each computed once per bind and shared by the logo, number, status and time
 * text. bindCheckState only toggles the selection checkbox and does not depend on bindItem.
 */
package bill.list;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.module.datacache.AppSpManager;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.interfaces.impl.CompanyDbStore;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.express.TimeLabelView;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的账单列表项渲染器
 * 实现列表项的显示逻辑
 */
public class BillListItemRenderer implements BillItemRenderer {
    /**
     * Two spaces placed between the company short name and the number, and after the colored state
     * name.
     */
    private static final String SEPARATOR = "  ";

    /**
     * Uses the company already attached to the item; otherwise looks it up by company code, which
     * may still give null.
     */
    private Company getCompany(MyExpress express) {
        if (express.getCom() != null) {
            return express.getCom();
        }
        return CompanyDbStore.getInstance().findByCode(express.getCompanyNumber());
    }

    private String getLogoUrl(Company company) {
        if (company != null) {
            return company.getLogo();
        }
        return null;
    }

    private String getCompanyShortName(Company company) {
        if (company != null) {
            return company.getShortName();
        }
        return null;
    }

    /**
     * A non-blank latest content string is parsed as a whole object; otherwise the first element
     * of the "data" array in the stored JSON is used. Both paths give null on blank or malformed
     * input.
     */
    private JSONObject getLatestStatusJson(MyExpress express) {
        if (StringUtils.notBlank(express.getLatestContent())) {
            return parseJson(express.getLatestContent());
        }
        return parseFirstData(express.getLastestJson());
    }

    private String getStatusContext(JSONObject statusJson) {
        if (statusJson != null) {
            return statusJson.optString("context");
        }
        return null;
    }

    /**
     * For {"data":[{...},{...}]} this returns the first object; an absent or empty array gives
     * null.
     */
    private JSONObject parseFirstData(String lastestJson) {
        if (StringUtils.isBlank(lastestJson)) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONObject(lastestJson).optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                return jsonArray.optJSONObject(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getStatusTime(JSONObject statusJson) {
        if (statusJson != null) {
            return statusJson.optString("time");
        }
        return null;
    }

    /**
     * With no company name only the number is shown; for example "SF" and "123" give "SF  123".
     */
    private String joinCompanyAndNumber(String companyName, String number) {
        if (StringUtils.isBlank(companyName)) {
            return number;
        }
        return new StringBuilder(companyName).append(SEPARATOR).append(number).toString();
    }

    /**
     * Returns 0 for any source other than "send" or "rec", ignoring case.
     */
    @DrawableRes
    private int getDirectionIcon(String source) {
        if ("send".equalsIgnoreCase(source)) {
            return R.drawable.home_list_send;
        }
        if ("rec".equalsIgnoreCase(source)) {
            return R.drawable.home_list_receive;
        }
        return 0;
    }

    /**
     * A blank time falls back to the item's add time, formatted as "yyyy-MM-dd HH:mm:ss" before
     * being made relative.
     */
    @NonNull
    private StringBuilder formatTime(MyExpress item, String time) {
        return DateUtils.formatRelativeDateString(StringUtils.isBlank(time) ?
                DateUtils.formatTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss") : time);
    }

    /**
     * The colored state name is followed by the separator, so text appended afterwards stays apart
     * from it; if no span is built, an empty builder without a separator is returned.
     */
    private SpannableStringBuilder buildSignedPrefix(MyExpress item) {
        String statusText = ExpressUtils.getStateName(item.getSigned());
        SpannableStringBuilder spannableStringBuilder = SpanUtils
                .createColoredText(statusText, statusText,
                        ExpressUtils.getStateColor(item.getSigned()));
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder();
        } else {
            spannableStringBuilder.append(SEPARATOR);
        }
        return spannableStringBuilder;
    }

    /**
     * Keeps the second comma-separated field of each address when there is one; "A,B,C" and "X"
     * give "B-X". A blank end returns an empty string.
     */
    @NonNull
    private String buildRouteText(MyExpress item) {
        String start = StringUtils.nullToEmpty(item.getSendAddr());
        String end = StringUtils.nullToEmpty(item.getRecaddr());
        if (StringUtils.isBlank(start) || StringUtils.isBlank(end)) {
            return "";
        }

        String[] startArr = start.split(",");
        String startRes = startArr.length >= 2 ? startArr[1] : start;

        String[] endArr = end.split(",");
        String endRes = endArr.length >= 2 ? endArr[1] : end;

        return new StringBuilder(startRes).append("-").append(endRes).toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_express_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, MyExpress item, boolean hideMoreMenu) {
        // Rows with top greater than 0 get the blue pinned background, and the rest get the white
        // selector.
        if (item.getTop() > 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext() ,R.color.list_set2top_blue_ecf4ff));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        }

        // The setGone flag means visible here, so the top divider is hidden and the bottom divider
        // shown.
        holder.setGone(R.id.top_divider, false);
        holder.setGone(R.id.bill_list_bottom_divider, true);

        // The red dot appears only for unread items; read items keep the space but drop the
        // drawable.
        ImageView imgNew = holder.getView(R.id.img_bill_new);
        if (!item.getIsRead()) {
            imgNew.setImageResource(R.drawable.shape_circle_red_10dp);
            imgNew.setVisibility(View.VISIBLE);
        } else {
            imgNew.setVisibility(View.INVISIBLE);
            imgNew.setImageDrawable(null);
        }
        // While refreshing, the logo and status icon give way to the loading view.
        holder.setGone(R.id.iv_bill_list_company_logo, !item.isRefreshing());
        holder.setGone(R.id.img_bill_status, !item.isRefreshing());
        holder.setGone(R.id.pb, item.isRefreshing());
        CircleLoadingView circleLoadingView = holder.getView(R.id.pb);
        // The loading view is detached on every bind so a recycled row does not keep a previous
        // animation, and it is restarted only when it is visible.
        circleLoadingView.detachView();
        if (item.isRefreshing()) {
            if (circleLoadingView.getVisibility() == View.VISIBLE) {
                circleLoadingView.startAnimation(400);
            }
        }
        Company company = getCompany(item);
        ImageLoader.displayWithConfig(
                ImageOptions.loadFailBuilder()
                        .setContext(ContextUtils.getContext())
                        .setUrl(getLogoUrl(company))
                        .setImageView(holder.getView(R.id.iv_bill_list_company_logo))
                        .build()
        );

        // These branches run after the refreshing toggle and set the status icon's visibility
        // again: signed and "taobao" items show it, and the rest hide it.
        if (item.isSigned()) {
            holder.setGone(R.id.img_bill_status, true);
            holder.setImageResource(R.id.img_bill_status, R.drawable.img_bill_signed);
        } else if ("taobao".equalsIgnoreCase(item.getSource())) {
            holder.setGone(R.id.img_bill_status, true);
            holder.setImageDrawable(R.id.img_bill_status, null);
            // For "taobao" items the icon URL comes from a string resource formatted with the
            // source.
            String dianshang = ContextUtils.getContext().getString(R.string.dianshang_flag, item.getSource());
            ImageLoader.displayWithConfig(
                    ImageOptions.newBuilder()
                            .setContext(ContextUtils.getContext())
                            .setImageView(holder.getView(R.id.img_bill_status))
                            .setUrl(dianshang)
                            .build()
            );
        } else {
            holder.setImageDrawable(R.id.img_bill_status, null);
            holder.setGone(R.id.img_bill_status, false);
        }

        // Without a remark, the company and number take the main line; with a remark, they move to
        // the secondary number line.
        if (TextUtils.isEmpty(item.getRemark())) {
            holder.setText(R.id.tv_remark, joinCompanyAndNumber(getCompanyShortName(company), item.getNumber()));
            holder.setGone(R.id.tv_exp_number, false);
        } else {
            holder.setText(R.id.tv_remark, item.getRemark());
            holder.setGone(R.id.tv_exp_number, true);
            holder.setText(R.id.tv_exp_number, joinCompanyAndNumber(getCompanyShortName(company), item.getNumber()));
        }

        JSONObject jsonObject = getLatestStatusJson(item);
        String content = getStatusContext(jsonObject);
        holder.setTextColor(R.id.tv_status_content, ContextUtils.getColor(R.color.grey_878787));
        holder.setText(R.id.tv_status_content, buildStatusText(item, content));

        TimeLabelView timeLabelView = holder.getView(R.id.time_label);
        timeLabelView.setLabelDrawable(getDirectionIcon(item.getSource()));
        timeLabelView.setTime(buildTimeText(item, jsonObject, content).toString());
        timeLabelView.updateUI();

        holder.setGone(com.Dornemex.Express.R.id.iv_menu_more, !hideMoreMenu);
        holder.addOnClickListener(com.Dornemex.Express.R.id.iv_menu_more);
    }

    @Override
    public void bindCheckState(BaseViewHolder holder, boolean hideCheckbox, boolean checked) {
        holder.setGone(R.id.check_bill, !hideCheckbox);
        holder.setChecked(R.id.check_bill, checked);
    }

    /**
     * Signed items show the prefix followed by the route when both addresses exist, otherwise the
     * tracking text, otherwise the prefix alone. Unsigned items with no tracking text show the
     * "taobao" send tip when one applies, or else a fixed placeholder.
     */
    private SpannableStringBuilder buildStatusText(MyExpress item, String content){
        if (item.isSigned()) {
            if (StringUtils.notBlank(item.getSendAddr()) && StringUtils.notBlank(item.getRecaddr())) {
                return buildSignedPrefix(item).append(buildRouteText(item));
            }
            if (StringUtils.notBlank(content)) {
                return buildSignedPrefix(item).append(content);
            }
            return buildSignedPrefix(item);
        }
        // This check is case-sensitive and matches the one in buildTimeText, so the send tip and
        // the send time are shown together.
        if (StringUtils.isBlank(content) && "taobao".equals(item.getSource()) && !StringUtils.isBlank(item.getSendtime()) && !StringUtils.isBlank(item.getSendtip())) {
            return new SpannableStringBuilder(item.getSendtip());
        }
        if (StringUtils.isBlank(content)) {
            return new SpannableStringBuilder("暂无物流信息");
        }
        return buildSignedPrefix(item).append(content);
    }

    @NonNull
    private StringBuilder buildTimeText(MyExpress item, JSONObject latestJson, String content) {
        StringBuilder timeText;
        if (StringUtils.isBlank(content) && "taobao".equals(item.getSource()) && !StringUtils.isBlank(item.getSendtime()) && !StringUtils.isBlank(item.getSendtip())) {
            timeText = formatTime(item, item.getSendtime());
        } else if (AppSpManager.getInstance().getExpressListShowRule() == 0) {
            timeText = formatTime(item, DateUtils.formatTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            timeText = formatTime(item, getStatusTime(latestJson));
        }
        return timeText;
    }

    /**
     * Returns null for blank or malformed text instead of throwing.
     */
    public JSONObject parseJson(String jsonString) {
        if (StringUtils.isBlank(jsonString)) {
            return null;
        }
        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
