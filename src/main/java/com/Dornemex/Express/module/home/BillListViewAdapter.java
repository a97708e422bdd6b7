/*
 * Binds each MyExpress record to a row of layout_bill_list__item2 in a BaseQuickAdapter list.
 * convert hands every row to bindExpress, which sets the pinned background, company logo and
 * number line, remark, source badge, unread dot and send or receive icon. It then takes the latest
 * trace either from latestContent as one JSON object or from the first element of the "data" array
 * in lastestJson. When neither yields an object, bindStatusFallback fills the status and time from
 * the signed state, the company contact or the taobao shipping fields. The adapter keeps no state
 * of its own beyond the list.
 */
package com.Dornemex.Express.module.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.common.data.database.dao.company.CompanyCache;
import lib.common.utils.span.SpanUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.status.ExpressStatusUtils;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.util.ExpressDateUtils;
import com.eltara.text.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillListViewAdapter
        extends BaseQuickAdapter<MyExpress, BaseViewHolder> {

    public BillListViewAdapter(@Nullable List<MyExpress> data) {
        // Every row uses the same layout, so the adapter has a single view type.
        super(R.layout.layout_bill_list__item2, data);
    }

    private void bindExpress(BaseViewHolder helper, MyExpress item) {
        // Position within the data, excluding header views; for example getPosition 3 with one
        // header gives 2. A value of -1 switches the row to its loading look further down.
        final int position = helper.getPosition() - getHeaderLayoutCount();
        View convertView = helper.itemView;
        // Rows are recycled, so both branches must set the background; otherwise a pinned row's
        // blue would stay on a reused unpinned row.
        if (item.getTop() > 0) {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_set2top_blue_ecf4ff));//置顶时单独设置背景
        } else {
            convertView.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        }
        helper.setVisible(R.id.top_divider, false);
        helper.setVisible(R.id.bill_list_bottom_divider, true);
        // Empty defaults are kept when the record has no company, so the name part of the number
        // line is left out.
        String logoUrl = "";
        String companyName = "";

        Company com = item.getCom();
        String source = item.getSource();
        if (com != null) {
            logoUrl = com.getLogo();
            companyName = com.getShortName();
        }
        CircleImageView companyLogo = helper.getView(R.id.iv_bill_list_company_logo);
        //设置默认的公司图标
        companyLogo.setImageResource(R.drawable.ic_launcher);
        // The launcher icon is set before the async load so a recycled view does not keep showing
        // the previous row's logo while this one loads; a failed load shows the loading-fail
        // image.
        ImageLoader.getInstance().displayImage(logoUrl, companyLogo, new FailImageLoadingListener(R.drawable.kd100_loading_fail));

        //设置单号的显示信息
        StringBuilder sb = new StringBuilder();
        // The name and number are joined with four spaces, for example "ShortName    123456";
        // without a company name the line is just the number.
        if (StringUtils.isNotEmpty(companyName)) {
            sb.append(companyName).append("    ");
        }
        sb.append(item.getNumber());
        // With no remark, the company and number line takes the main text slot and the second line
        // is hidden; with a remark, the remark leads and the number line moves to tv_exp_number.
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_remark, sb.toString());
            helper.setVisible(R.id.tv_exp_number, false);
        } else {
            helper.setText(R.id.tv_remark, item.getRemark());
            helper.setVisible(R.id.tv_exp_number, true);
            helper.setText(R.id.tv_exp_number, sb.toString());
        }

        // A signed record always gets the signed badge. An empty source, or one of the four listed
        // shop sources, gets no badge. Any other source, including "send" and "rec", gets an image
        // loaded from the URL built by formatting dianshang_flag with the source.
        if (item.isSigned()) {
            helper.setVisible(R.id.img_bill_status, true);
            helper.setImageResource(R.id.img_bill_status, R.drawable.img_bill_signed);
        } else if (StringUtils.isEmpty(source)
                || "jdorder".equals(source)
                || "suning".equals(source)
                || "amusorder".equals(source)
                || "vipshop".equals(source)) {
            helper.setImageDrawable(R.id.img_bill_status, null);
            helper.setVisible(R.id.img_bill_status, false);
        } else {
            helper.setVisible(R.id.img_bill_status, true);
            // The old drawable is cleared before the async load so a recycled row does not flash
            // the previous badge.
            helper.setImageDrawable(R.id.img_bill_status, null);
            final String dianshangLogo = mContext.getString(R.string.dianshang_flag, source);
            ImageLoader.getInstance().displayImage(dianshangLogo,
                    (ImageView) helper.getView(R.id.img_bill_status));
        }

        final ImageView newMsgImg = helper.getView(R.id.img_bill_new);
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
        // between read and unread records.
        if (!item.getIsRead()) {
            newMsgImg.setImageResource(R.drawable.shape_circle_red_10dp);
            newMsgImg.setVisibility(View.VISIBLE);
        } else {
            newMsgImg.setImageDrawable(null);
            newMsgImg.setVisibility(View.INVISIBLE);
        }

        // Only "send" and "rec" set an icon here, compared without regard to case; other sources
        // leave iv_exp_from as it already is.
        if ("send".equalsIgnoreCase(item.getSource())) {
            helper.setImageResource(R.id.iv_exp_from, R.drawable.home_list_send);
        } else if ("rec".equalsIgnoreCase(item.getSource())) {
            helper.setImageResource(R.id.iv_exp_from, R.drawable.home_list_receive);
        }
        //加载中
        helper.setVisible(R.id.iv_bill_list_company_logo, -1 != position);
        // At position -1 the logo and badge are hidden and the progress bar is shown, overriding
        // the badge visibility chosen above.
        helper.setVisible(R.id.img_bill_status, -1 != position);
        helper.setVisible(R.id.pb, -1 == position);
        helper.addOnClickListener(R.id.iv_menu_more);

        JSONObject jo;
        // latestContent is preferred as a single trace object; only when it is empty is
        // lastestJson parsed and the first element of its "data" array used.
        if (StringUtils.isNotEmpty(item.getLatestContent())) {
            jo = parseJsonObject(item.getLatestContent());
        } else {
            jo = parseFirstDataObject(item.getLastestJson());
        }
        // A null result covers empty input, malformed JSON and an empty or missing "data" array,
        // and all of these fall back to record-level text.
        if (jo == null) {
            bindStatusFallback(helper, item);
        } else {
            String time = jo.optString("time");
            // A trace time in "yyyy-MM-dd HH:mm:ss" is shortened to "MM-dd". When the trace has no
            // time, the record's add time is formatted instead.
            helper.setText(R.id.tv_status_time, StringUtils.isEmpty(time) ? ExpressDateUtils.formatDate(item.getAddTime(), "MM-dd") : ExpressDateUtils.convertDate(time, "yyyy-MM-dd HH:mm:ss", "MM-dd"));

            final String statusContent = jo.optString("context");
            final TextView tvStatus = helper.getView(R.id.tv_status_content);
            // The text is cleared first because the view is recycled and the following lines only
            // append.
            tvStatus.setText(null);
            String strSign = ExpressStatusUtils.getStatusText(item.getSigned());
            // A non-empty status label is prepended as a colored span followed by four spaces, and
            // the trace context comes after it.
            if (StringUtils.isNotEmpty(strSign)) {
                tvStatus.append(SpanUtils.buildSpan(strSign, strSign, ExpressStatusUtils.getStatusColor(item.getSigned())));
                tvStatus.append("    ");
            }
            tvStatus.append(statusContent);
            // The view is hidden when the context is empty, even if a status label was appended.
            helper.setVisible(R.id.tv_status_content, !StringUtils.isEmpty(statusContent));
        }
        // The more-menu button is hidden on every row, although its click listener is still
        // registered above.
        helper.setVisible(R.id.iv_menu_more, false);
    }

    /**
     * 降级处理
     */
    private void bindStatusFallback(BaseViewHolder helper, MyExpress item) {
        // The null guard makes the method a no-op rather than a crash.
        if (item == null || helper == null) {
            return;
        }
        // For signed records the company comes from the record or, failing that, from the cache by
        // company number. Text appears only when a company is found, and the contact is appended
        // only if present.
        if (item.isSigned()) {
            Company com = item.getCom();
            if (com == null) {
                com = CompanyCache.getInstance().getCompanyByNumber(item.getCompanyNumber());
            }
            StringBuilder strBd = new StringBuilder();
            if (com != null) {
                strBd.append("已签收，如有疑问拨打");
                strBd.append(StringUtils.isEmpty(com.getContact()) ? "" : com.getContact());
            }
            helper.setText(R.id.tv_status_content, strBd.toString());
            // The content line is hidden when no company was found, because the built text is then
            // empty.
            helper.setVisible(R.id.tv_status_content, !StringUtils.isEmpty(strBd.toString()));
            helper.setText(R.id.tv_status_time, ExpressDateUtils.formatDate(item.getAddTime(), "MM-dd"));
        } else {
            //已降级的处理
            helper.setVisible(R.id.tv_status_content, true);
            // Unsigned taobao records show the shipping tip and its time only when both sendtime
            // and sendtip are present; otherwise, like every other source, they show the
            // no-logistics placeholder with the add date.
            if ("taobao".equals(item.getSource())) {//如果是淘宝单 且 绑定结果包含sendtime 和sendtip显示发货信息
                if (StringUtils.isEmpty(item.getSendtime()) || StringUtils.isEmpty(item.getSendtip())) {
                    helper.setText(R.id.tv_status_content, "暂无物流信息");
                    helper.setText(R.id.tv_status_time, ExpressDateUtils.formatDate(item.getAddTime(), "MM-dd"));
                } else {
                    String time = item.getSendtime();
                    helper.setText(R.id.tv_status_time, StringUtils.isEmpty(time) ? ExpressDateUtils.formatDate(item.getAddTime(), "MM-dd") : ExpressDateUtils.convertDate(time, "yyyy-MM-dd HH:mm:ss", "MM-dd"));
                    helper.setText(R.id.tv_status_content, item.getSendtip());
                }
            } else {
                helper.setText(R.id.tv_status_content, "暂无物流信息");
                helper.setText(R.id.tv_status_time, ExpressDateUtils.formatDate(item.getAddTime(), "MM-dd"));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExpress item) {
        bindExpress(helper, item);
    }

    /**
     * Returns the first element of the top-level "data" array. It returns null for empty input, a
     * missing or empty array, a non-object first element, or a parse error, and the error is
     * printed rather than thrown.
     */
    private JSONObject parseFirstDataObject(String content) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }

        try {
            JSONObject allTrace = new JSONObject(content);
            JSONArray dataArray = allTrace.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                return dataArray.optJSONObject(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses the whole string as one object; empty or malformed input yields null, and the error
     * is printed rather than thrown.
     */
    private JSONObject parseJsonObject(String content) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }

        JSONObject result = null;
        try {
            result = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
