/*
 * Draws one express row of layout_express_item from a MyExpress record. It sets the pinned
 * background, unread dot, spinner or company logo, status icon, remark and number lines, status
 * text and a relative time. The newest tracking entry is parsed once per bind and passed to both
 * buildStatusText and buildTimeText. The company comes from the record or, failing that, a
 * CompanyRepository lookup, and every helper tolerates it being null. The only field is a
 * constant, so one instance can serve a whole adapter.
 */
package com.Dornemex.Express.module.home.adapter.renderer;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.Dornemex.Express.module.home.adapter.ExpSource;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.express.TimeLabelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultBillItemRenderer implements BillItemRenderer {
    /**
     * Two spaces, placed between company and number and after the state name in the status line.
     */
    private static final String SEPARATOR = "  ";

    @Override
    public int getLayoutId() {
        return R.layout.layout_express_item;
    }

    @Override
    public void render(BaseViewHolder holder, MyExpress item, boolean showLoading) {
        // 处理置顶背景色
        if (item.getTop() > 0) {
            // Both branches set a background, because a recycled row would otherwise keep the
            // previous item's pinned colour.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.list_set2top_blue_ecf4ff));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        }

        holder.setGone(R.id.top_divider, false);
        holder.setGone(R.id.bill_list_bottom_divider, true);

        // 处理未读状态
        ImageView imgBillNew = holder.getView(R.id.img_bill_new);
        // Read rows use INVISIBLE rather than GONE, so the dot's space stays reserved and the
        // drawable is dropped.
        if (!item.getIsRead()) {
            imgBillNew.setImageResource(R.drawable.shape_circle_red_10dp);
            imgBillNew.setVisibility(View.VISIBLE);
        } else {
            imgBillNew.setVisibility(View.INVISIBLE);
            imgBillNew.setImageDrawable(null);
        }

        // While the record is refreshing, the spinner takes the place of the logo and the status
        // icon.
        holder.setGone(R.id.iv_bill_list_company_logo, !item.isRefreshing());
        holder.setGone(R.id.img_bill_status, !item.isRefreshing());
        holder.setGone(R.id.pb, item.isRefreshing());
        CircleLoadingView circleLoadingView = holder.getView(R.id.pb);
        // detachView runs on every bind before any restart, so only rows whose record is
        // refreshing and whose spinner is visible animate.
        circleLoadingView.detachView();
        if (item.isRefreshing() && circleLoadingView.getVisibility() == View.VISIBLE) {
            circleLoadingView.startAnimation(400);
        }

        // This can be null when neither the record nor the repository has the company, and the
        // logo then loads with a null URL.
        Company company = getCompany(item);
        //设置logo
        ImageLoader.load(DefaultOptions.defaultLogoOptions().setContext(AppContext.getContext()).setUrl(getCompanyLogo(company)).setImageView((ImageView) holder.getView(R.id.iv_bill_list_company_logo)).build());

        //设置签收状态标识
        if (item.isSigned()) {
            holder.setGone(R.id.img_bill_status, true);
            holder.setImageResource(R.id.img_bill_status, R.drawable.img_bill_signed);
        } else if ("".equalsIgnoreCase(item.getSource())) {
            holder.setGone(R.id.img_bill_status, true);
            holder.setImageDrawable(R.id.img_bill_status, null);
            String source = AppContext.getContext().getString(R.string.dianshang_flag, item.getSource());
            ImageLoader.load(DefaultOptions.emptyOptions().setContext(AppContext.getContext()).setImageView((ImageView) holder.getView(R.id.img_bill_status)).setUrl(source).build());
        } else {
            // Any other record has its status icon cleared and hidden.
            holder.setImageDrawable(R.id.img_bill_status, null);
            holder.setGone(R.id.img_bill_status, false);
        }

        //设置快递公司和单号，有备注时优先展示备注
        if (TextUtils.isEmpty(item.getRemark())) {
            // Without a remark, the first line holds company and number, such as "ZT  123", and
            // the second line is hidden. With a remark, the remark takes the first line and
            // company plus number move to the second.
            holder.setText(R.id.tv_remark, joinWithSeparator(getCompanyShortName(company), item.getNumber()));
            holder.setGone(R.id.tv_exp_number, false);
        } else {
            holder.setText(R.id.tv_remark, item.getRemark());
            holder.setGone(R.id.tv_exp_number, true);
            holder.setText(R.id.tv_exp_number, joinWithSeparator(getCompanyShortName(company), item.getNumber()));
        }

        // This is null when the record has no usable latest JSON, so the context and time read
        // from it are null too.
        JSONObject latestJsonObject = getLatestJsonObject(item);

        //显示最后一条物流内容
        String context = getContextFromJson(latestJsonObject);
        holder.setTextColor(R.id.tv_status_content, AppContext.getColor(R.color.grey_878787));
        holder.setText(R.id.tv_status_content, buildStatusText(item, context));

        //设置时间
        TimeLabelView timeLabelView = holder.getView(R.id.time_label);
        // getSourceIcon returns 0 for every source other than send and receive.
        timeLabelView.setLabelDrawable(getSourceIcon(item.getSource()));
        timeLabelView.setTime(buildTimeText(item, latestJsonObject, context).toString());
        timeLabelView.refresh();

        //拓展菜单状态
        holder.setGone(R.id.iv_menu_more, showLoading);
        // This routes taps on the more button to the adapter's item-child click listener instead
        // of handling them here.
        holder.addOnClickListener(R.id.iv_menu_more);
    }


    @Override
    public void renderCheck(BaseViewHolder holder, boolean hideCheckBox, boolean isSelected) {
        //显示CheckBox
        holder.setGone(R.id.check_bill, hideCheckBox);
        holder.setChecked(R.id.check_bill, isSelected);
    }

    private String joinWithSeparator(String shortName, String postId) {
        if (StringUtils.isNullOrEmpty(shortName)) {
            return postId;
        } else {
            return new StringBuilder(shortName)
                    .append(SEPARATOR)
                    .append(postId)
                    .toString();
        }
    }

    private String getCompanyShortName(Company item) {
        return item != null ? item.getShortName() : null;
    }


    private String getCompanyLogo(Company item) {
        return item != null ? item.getLogo() : null;
    }

    /**
     * Uses the company already attached to the record and queries CompanyRepository by company
     * number only when it is absent.
     */
    private Company getCompany(MyExpress item) {
        if (item.getCom() != null) {
            return item.getCom();
        } else {
            CompanyRepository instance = CompanyRepository.getInstance();
            return instance.findByCode(item.getCompanyNumber());
        }

    }

    /**
     * Rule 1 uses the same test as the send-tip branch of buildStatusText, so a row showing the
     * send tip also shows the send time. Rule 2 reads a stored list preference, so every row
     * switches together when it changes. The chosen string always passes through formatTime.
     */
    private StringBuilder buildTimeText(MyExpress item, JSONObject itemJson, String context) {
        // 1.没有物流内容且有 sendtime 和 sendtip 时，展示 sendtime
        // 2.列表展示规则为 0 时，展示添加时间
        // 3.其他情况展示最新一条物流的时间
        if (StringUtils.isNullOrEmpty(context) && "".equals(item.getSource()) && !StringUtils.isNullOrEmpty(item.getSendtime()) && !StringUtils.isNullOrEmpty(item.getSendtip())) {
            return formatTime(item, item.getSendtime());
        } else if (AppSpUtils.getInstance().getExpressListShowRule() == 0) {
            return formatTime(item, DateTimeUtils.formatTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            return formatTime(item, getTimeFromJson(itemJson));
        }

    }

    private StringBuilder formatTime(MyExpress item, String timeStr) {
        // An empty time falls back to the record's add time in yyyy-MM-dd HH:mm:ss before relative
        // formatting, so a row with no tracking time still shows when it was added.
        if (StringUtils.isNullOrEmpty(timeStr)) {
            timeStr = DateTimeUtils.formatTime(item.getAddTime(), "yyyy-MM-dd HH:mm:ss");
        }
        return DateTimeUtils.formatRelativeDateTime(timeStr);
    }


    private String getTimeFromJson(JSONObject obj) {
        // optString returns an empty string for a missing key, and formatTime's empty check covers
        // that case.
        return obj != null ? obj.optString("time") : null;
    }

    private String getContextFromJson(JSONObject obj) {
        return obj != null ? obj.optString("context") : null;
    }

    private JSONObject getLatestJsonObject(MyExpress item) {
        // latestContent holds a single entry object. lastestJson holds an object whose data array
        // lists entries, and only element 0 is used.
        if (StringUtils.isNotEmpty(item.getLatestContent())) {
            return parseJson(item.getLatestContent());
        } else {
            return parseLatestJson(item.getLastestJson());
        }
    }

    private JSONObject parseLatestJson(String lastestJson) {
        if (StringUtils.isNullOrEmpty(lastestJson)) {
            return null;
        }

        // Malformed JSON, a missing data array or an empty array all give null. Exceptions are
        // printed, not thrown.
        try {
            JSONObject obj = new JSONObject(lastestJson);
            JSONArray array = obj.optJSONArray("data");
            if (array != null && array.length() > 0) {
                return array.optJSONObject(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for empty input or when parsing fails.
     */
    public JSONObject parseJson(String latestJson) {
        if (StringUtils.isNullOrEmpty(latestJson)) {
            return null;
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(latestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private int getSourceIcon(String source) {
        if (ExpSource.SEND.equalsIgnoreCase(source)) {
            return R.drawable.home_list_send;
        } else if (ExpSource.REC.equalsIgnoreCase(source)) {
            return R.drawable.home_list_receive;
        } else {
            return 0;
        }
    }

    /**
     * The checks run in order and the first match wins: a special company without a valid code,
     * then signed records, then the send tip, then the no-information text. Otherwise the result
     * is the state name plus the latest tracking text.
     */
    private SpannableStringBuilder buildStatusText(MyExpress item, String context) {

        if (SpecialCompanyChecker.isSpecialCompany(item.getCompanyNumber()) && StringUtils.isNullOrEmpty(item.getValidCode())) {
            return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.red_ff0000));
        }

        //如果已签收，使用特殊标记并显示寄-收
        if (item.isSigned()) {
            //寄件地址和收件地址都有值时展示寄-收地址
            if (StringUtils.isNotEmpty(item.getSendAddr()) && StringUtils.isNotEmpty(item.getRecaddr())) {
                return buildSignedStatus(item)
                        .append(buildAddressRoute(item));
            } else if (StringUtils.isNotEmpty(context)) {
                return buildSignedStatus(item)
                        .append(context);
            } else {
                return buildSignedStatus(item);
            }
        }

        if (StringUtils.isNullOrEmpty(context) && "".equals(item.getSource()) && !StringUtils.isNullOrEmpty(item.getSendtime()) && !StringUtils.isNullOrEmpty(item.getSendtip())) {
            return new SpannableStringBuilder(item.getSendtip());
        }

        if (StringUtils.isNullOrEmpty(context)) {
            return new SpannableStringBuilder("暂无物流信息");
        }

        return buildSignedStatus(item).append(context);
    }

    /**
     * Builds the coloured state-name prefix from the numeric signed state. When highlightText
     * returns null, the prefix is empty and no separator is added. For example, state name S gives
     * "S  " before the content.
     */
    private SpannableStringBuilder buildSignedStatus(MyExpress item) {

        SpannableStringBuilder ssb;
        String stateName = ExpressUtils.getStateName(item.getSigned());
        ssb = HighlightUtils.highlightText(stateName, stateName, ExpressUtils.getStateColor(item.getSigned()));
        if (ssb == null) {
            ssb = new SpannableStringBuilder();
        } else {
            ssb.append(SEPARATOR);
        }
        return ssb;
    }

    /**
     * Uses the second comma-separated segment of each address when one exists, otherwise the whole
     * address. For example, "A,B,C" and "D,E" give "B-E", and "A" with "D,E" gives "A-E". Returns
     * an empty string when either address is empty.
     */
    private String buildAddressRoute(MyExpress item) {
        String start = StringUtils.nullToEmpty(item.getSendAddr());
        String end = StringUtils.nullToEmpty(item.getRecaddr());
        String address = "";
        if (StringUtils.isNullOrEmpty(start) || StringUtils.isNullOrEmpty(end)) {
            return address;
        }
        String[] startArray = start.split(",");
        String dest1 = startArray.length >= 2 ? startArray[1] : start;
        String[] endArray = end.split(",");
        String dest2 = endArray.length >= 2 ? endArray[1] : end;
        address = dest1 + "-" + dest2;
        return address;
    }
}
