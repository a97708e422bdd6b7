/*
 * A multi-type list adapter that renders express rows and an ad row from ExpressItemEntity items.
 * convert switches on the view type: type 2 binds the entity's MyExpress through bindExpress and
 * type 1 binds its AdInfo through bindAd. Shared mutable state set from outside drives the
 * binding. The ad sources are tried in order: native ads first, then InMobi, then the gdt ad.
 * checkable and checkedPositions control the per-row checkboxes, and showMoreMenu shows or hides
 * the menu button. Status text comes from the latest trace JSON, with fallbacks for signed,
 * unverified and taobao records. Changes to this state show only on rows bound after the change.
 */
package com.Dornemex.Express.module.home;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.common.data.database.dao.company.CompanyCache;
import com.eltara.util.AppContext;
import lib.common.utils.span.SpanUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.pojo.AdInfo;
import com.Dornemex.Express.status.ExpressStatusUtils;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.util.ExpressDateUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.CompanyLogoUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.inmobi.ads.InMobiNative;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 账单列表的适配器
 */

public class BillMultiItemAdapter extends BaseMultiItemQuickAdapter<ExpressItemEntity, BaseViewHolder> {

    /**
     * This source is checked first in bindAd, so when it is set the InMobi and gdt ads are
     * ignored.
     */
    NativeAds nativeAds;
    private InMobiNative inMobiAd;
    private NativeADDataRef gdtAd;
    int mode;
    /**
     * When true, every express row shows its checkbox on the next bind.
     */
    public boolean checkable = false;
    /**
     * Holds data positions, excluding headers, whose checkboxes render checked; bindExpress
     * compares each row's header-adjusted position against it.
     */
    public List<Integer> checkedPositions = new ArrayList<>();
    /**
     * Read on each express bind to show or hide the menu button; it defaults to shown.
     */
    private boolean showMoreMenu = true;

    /**
     * One listener instance is created in the constructor and shared by every company logo load.
     */
    private ImageLoadingListener failImageListener;

    /**
     * Two spaces placed after the company name in the number line and after the status label.
     */
    String separator = "  ";

    /**
     * View type 1 is the ad feed row and type 2 the express row. A ExpressItemEntity's type must be one of
     * these to get a layout.
     */
    public BillMultiItemAdapter(List<ExpressItemEntity> data) {
        super(data);
        addItemType(1, R.layout.layout_bill_list_feed_ads);
        addItemType(2, R.layout.layout_bill_list__item2);
        failImageListener = new FailImageLoadingListener(R.drawable.kd100_loading_fail);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public NativeAds getNativeAds() {
        return nativeAds;
    }

    public void setGdtAd(NativeADDataRef gdtAd) {
        this.gdtAd = gdtAd;
    }

    public InMobiNative getInMobiAd() {
        return inMobiAd;
    }

    public NativeADDataRef getGdtAd() {
        return gdtAd;
    }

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

    public void setNativeAds(NativeAds nativeAds) {
        this.nativeAds = nativeAds;
    }

    public void setInMobiAd(InMobiNative inMobiAd) {
        this.inMobiAd = inMobiAd;
    }


    @Override
    protected void convert(BaseViewHolder helper, ExpressItemEntity item) {
        // A view type other than 1 or 2, or an entity whose payload is null, leaves the recycled
        // view exactly as it was.
        switch (helper.getItemViewType()) {
            case 2:
                MyExpress express = item.getExpress();
                if (express != null) {
                    bindExpress(helper, express);
                }
                break;
            case 1:
                AdInfo adItem = item.getAd();
                if (adItem != null) {
                    bindAd(helper, adItem);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清空选中的位置
     */
    public void clearChecked() {
        checkedPositions.clear();
    }

    /**
     * 移除position
     */
    public void removeChecked(int position) {
        // With nothing checked there is nothing to remove.
        if (checkedPositions == null || checkedPositions.size() == 0) {
            return;
        }
        // get(i) unboxes to int, so the comparison is by value; remove(i) takes an index, so the
        // element at i is removed rather than the value i.
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (position == checkedPositions.get(i)) {
                checkedPositions.remove(i);
            }
        }
    }


    /**
     * Returns null for empty or malformed input instead of throwing; the parse error is only
     * printed.
     */
    public JSONObject parseJsonObject(String content) {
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

    private void bindExpress(BaseViewHolder helper, MyExpress item) {
        // The header-adjusted position is used for the checkbox state below; for example
        // getPosition 4 with one header gives 3.
        final int position = helper.getPosition() - getHeaderLayoutCount();
        View convertView = helper.itemView;
        // Both branches reset the background, so a recycled row never keeps the pinned blue.
        if (item.getTop() > 0) {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_set2top_blue_ecf4ff));//置顶时单独设置背景
        } else {
            convertView.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        }
        helper.setVisible(R.id.top_divider, false);
        helper.setVisible(R.id.bill_list_bottom_divider, true);
        Company com = item.getCom();
        // Records without an attached company are looked up in the cache by company number; if
        // that also fails, the logo URL and name stay null.
        if (com == null) {
            //根据编码查找公司
            com = CompanyCache.getInstance().getCompanyByNumber(item.getCompanyNumber());
        }
        String logoUrl = null;
        String companyName = null;
        if (com != null) {
            logoUrl = com.getLogo();
            companyName = com.getShortName();
        }

        CircleImageView companyLogo = helper.getView(R.id.iv_bill_list_company_logo);
        ImageLoader.getInstance().displayImage(logoUrl, companyLogo, failImageListener);

        //设置单号的显示信息
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(companyName)) {
            // For example "ShortName  123456" with the two-space separator; without a company name
            // only the number is shown.
            sb.append(companyName).append(separator);
        }
        sb.append(item.getNumber());
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_remark, sb.toString());
            helper.setVisible(R.id.tv_exp_number, false);
        } else {
            helper.setText(R.id.tv_remark, item.getRemark());
            helper.setVisible(R.id.tv_exp_number, true);
            helper.setText(R.id.tv_exp_number, sb.toString());
        }

        final String source = item.getSource();
        // Signed records get the signed badge. Taobao records get a badge loaded from the
        // dianshang_flag URL formatted with the source, compared without regard to case. Every
        // other record has the badge cleared and hidden.
        if (item.isSigned()) {
            helper.setVisible(R.id.img_bill_status, true);
            helper.setImageResource(R.id.img_bill_status, R.drawable.img_bill_signed);
        } else if ("taobao".equalsIgnoreCase(source)
                && !"send".equalsIgnoreCase(item.getSource())
                && !"rec".equalsIgnoreCase(item.getSource())
        ) {
            helper.setVisible(R.id.img_bill_status, true);
            helper.setImageDrawable(R.id.img_bill_status, null);
            final String dianshangLogo = mContext.getString(R.string.dianshang_flag, source);
            ImageLoader.getInstance().displayImage(dianshangLogo,
                    (ImageView) helper.getView(R.id.img_bill_status));
        } else {
            helper.setImageDrawable(R.id.img_bill_status, null);
            helper.setVisible(R.id.img_bill_status, false);
        }
        if ("send".equalsIgnoreCase(item.getSource())) {
            helper.setImageResource(R.id.iv_exp_from, R.drawable.home_list_send);
        } else if ("rec".equalsIgnoreCase(item.getSource())) {
            helper.setImageResource(R.id.iv_exp_from, R.drawable.home_list_receive);
        } else {
            // Resetting to 0 clears the icon for other sources so a recycled row does not keep a
            // send or receive icon.
            helper.setImageResource(R.id.iv_exp_from, 0);
        }
        final ImageView newMsgImg = helper.getView(R.id.img_bill_new);
        if (!item.getIsRead()) {
            newMsgImg.setImageResource(R.drawable.shape_circle_red_10dp);
            newMsgImg.setVisibility(View.VISIBLE);
        } else {
            newMsgImg.setVisibility(View.INVISIBLE);
            newMsgImg.setImageDrawable(null);
        }

        //加载中
        helper.setVisible(R.id.check_bill, checkable);
        helper.setChecked(R.id.check_bill, checkedPositions.contains(position));
        // While the record refreshes, the progress bar replaces the logo, and the status badge is
        // hidden even if set visible above.
        helper.setVisible(R.id.iv_bill_list_company_logo, !item.isRefreshing());
        if (item.isRefreshing()) {
            helper.setVisible(R.id.img_bill_status, false);
        }
        helper.setVisible(R.id.pb, item.isRefreshing());
        helper.setVisible(R.id.iv_menu_more, showMoreMenu);
        helper.addOnClickListener(R.id.iv_menu_more);


        JSONObject jo;
        // latestContent is preferred as a single trace object; otherwise the first element of
        // lastestJson's "data" array is used.
        if (StringUtils.isNotEmpty(item.getLatestContent())) {
            jo = parseJsonObject(item.getLatestContent());
        } else {
            jo = parseFirstDataObject(item.getLastestJson());
        }

        String statusContent = null, time = null;
        // The grey color is reset on every bind because the red unverified label is a span and
        // recycled rows must start from the same base color.
        helper.setTextColor(R.id.tv_status_content, AppContext.getColor(R.color.grey_878787));
        if (jo != null) {
            statusContent = jo.optString("context");
            time = jo.optString("time");
        }
        final TextView tvStatus = helper.getView(R.id.tv_status_content);

        // The text is cleared because recycling leaves old text and the branches below mostly
        // append.
        tvStatus.setText(null);
        //设置时间
        helper.setText(R.id.tv_status_time, buildTimeText(item, time).toString());
        // 顺丰单没有验证码时显示未验证
        if ("shunfeng".equals(item.getCompanyNumber()) && StringUtils.isEmpty(item.getValidCode())) {
            tvStatus.append(SpanUtils.buildSpan("未验证", "未验证", AppContext.getColor(R.color.red_ff0000)));
        } else if (item.isSigned()) {
            appendSignInfo(item, tvStatus);
            //设置始发地目的地简写
            if (StringUtils.isNotEmpty(item.getSendAddr()) && StringUtils.isNotEmpty(item.getRecaddr())) {
                tvStatus.append(buildRouteSummary(item));
            } else {
                if (StringUtils.isNotEmpty(statusContent)) {
                    tvStatus.append(statusContent);
                }
            }
        } else {
            // Unsigned with no trace context: a taobao record having both sendtime and sendtip
            // shows the tip and replaces the time with the send time; every other case shows the
            // no-logistics placeholder.
            if (StringUtils.isEmpty(statusContent)) {
                //已降级的处理
                if ("taobao".equals(item.getSource())) {//如果是淘宝单 且 绑定结果包含sendtime 和sendtip显示发货信息
                    if (StringUtils.isEmpty(item.getSendtime()) || StringUtils.isEmpty(item.getSendtip())) {
                        helper.setText(R.id.tv_status_content, "暂无物流信息");
                    } else {
                        helper.setText(R.id.tv_status_time, buildTimeText(item, item.getSendtime()).toString());
                        helper.setText(R.id.tv_status_content, item.getSendtip());
                    }
                } else {
                    helper.setText(R.id.tv_status_content, "暂无物流信息");
                }
            } else {
                appendSignInfo(item, tvStatus);
                tvStatus.append(statusContent);
                // The view is shown here because the context is known to be non-empty in this
                // branch.
                helper.setVisible(R.id.tv_status_content, !StringUtils.isEmpty(statusContent));
            }
        }
    }

    /**
     * 添加签收状态标签
     */
    private void appendSignInfo(MyExpress item, TextView tvStatus) {
        // Appends the status label as a span colored for the record's signed state, then the
        // separator; nothing is added when the label text is empty.
        String strSign = ExpressStatusUtils.getStatusText(item.getSigned());
        if (StringUtils.isNotEmpty(strSign)) {
            tvStatus.append(SpanUtils.buildSpan(strSign, strSign, ExpressStatusUtils.getStatusColor(item.getSigned())));
            tvStatus.append(separator);
        }
    }

    /**
     * 设置路由简写
     */
    @NonNull
    private String buildRouteSummary(MyExpress item) {
        // Builds "from-to" from the cleaned addresses using the second comma-separated part of
        // each when there are at least two parts, else the whole address. For example "A,B,C" and
        // "D,E" give "B-E", and "X" and "Y,Z" give "X-Z". Either address cleaning to empty gives
        // "".
        String route;
        String sendAddr = StringUtils.cleanAddress(item.getSendAddr());
        String recAddr = StringUtils.cleanAddress(item.getRecaddr());

        if (!StringUtils.isEmpty(sendAddr) && !StringUtils.isEmpty(recAddr)) {
            String[] s = sendAddr.split(",");
            String sendSummary = s.length >= 2 ? s[1] : sendAddr;
            String[] r = recAddr.split(",");
            String recSummary = r.length >= 2 ? r[1] : recAddr;
            route = sendSummary + "-" + recSummary;
        } else {
            route = "";
        }
        return route;
    }

    @NonNull
    private StringBuilder buildTimeText(MyExpress item, String time) {
        // With no time given, the record's add time is formatted as "yyyy-MM-dd HH:mm:ss". The
        // first two parts returned by splitTimeParts are joined with a space, and a null result
        // leaves the text empty.
        String timeStr = StringUtils.isEmpty(time) ? ExpressDateUtils.formatDate(item.getAddTime(), "yyyy-MM-dd HH:mm:ss")
                : time;
        String[] timeArr = StringUtils.splitTimeParts(mContext, timeStr, true);
        StringBuilder timeText = new StringBuilder();
        if (timeArr != null) {
            timeText.append(timeArr[0]).append(" ").append(timeArr[1]);
        }
        return timeText;
    }

    private void bindAd(BaseViewHolder helper, AdInfo adItem) {
        // The close-button click is registered on every bind so the row can be dismissed whichever
        // ad source fills it.
        helper.addOnClickListener(R.id.iv_close_ads);
        if (nativeAds != null) {
            final String showType = nativeAds.getShowType();
            // The label falls back to "广告" when the native ad has no show type.
            helper.setText(R.id.tv_inmobis_ads_label, StringUtils.isEmpty(showType) ? "广告" : showType);
            CircleImageView adsIcon = helper.getView(R.id.iv_ads_logo);
            // The listener receives this adapter along with the loading-fail image.
            CompanyLogoUtils.load(adsIcon, nativeAds.getBgimage(), new AdLogoListener(this, R.drawable.kd100_loading_fail));
            helper.setText(R.id.tv_ads_title, nativeAds.getTitle());
            helper.setText(R.id.tv_ads_des, nativeAds.getDescription());
        } else if (inMobiAd != null) {
            CircleImageView adsIcon = helper.getView(R.id.iv_ads_logo);
            CompanyLogoUtils.load(adsIcon, inMobiAd.getAdIconUrl(), new FailImageLoadingListener(R.drawable.kd100_loading_fail));
            helper.setText(R.id.tv_ads_title, inMobiAd.getAdCtaText());
            helper.setText(R.id.tv_ads_des, inMobiAd.getAdDescription());
            final RelativeLayout container = helper.getView(R.id.rl_container);
            // The container is emptied before the InMobi primary view is added, so rebinding the
            // same row does not stack several ad views.
            container.removeAllViews();
            View primaryView = inMobiAd.getPrimaryViewOfWidth(container, container, 75);
            container.addView(primaryView);
        } else if (gdtAd != null) {
            gdtAd.b(helper.itemView);
            CircleImageView adsIcon = helper.getView(R.id.iv_ads_logo);
            CompanyLogoUtils.load(adsIcon, gdtAd.c(), new FailImageLoadingListener(R.drawable.kd100_loading_fail));
            helper.setText(R.id.tv_ads_title, gdtAd.getTitle());
            helper.setText(R.id.tv_ads_des, gdtAd.b());
        }

    }

    public void setShowMoreMenu(boolean showMoreMenu) {
        // Takes effect only on rows bound after the call, because bindExpress reads the field at
        // bind time.
        this.showMoreMenu = showMoreMenu;
    }

    public void onItemRemoved(int position) {
    }
}
