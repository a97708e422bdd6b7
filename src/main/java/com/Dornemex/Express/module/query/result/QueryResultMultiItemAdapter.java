/*
 * Binds the rows of a parcel-tracking result list, where each row uses one of seven layouts picked
 * by an integer item type, and sends each row to the binder for its type. Binding a header row
 * (type 0) writes shared fields: the signed and problem flags, the company code, the tracking
 * number, the short name and the customer-service contacts. The logistics-row binder and the
 * service-prompt builder later read those fields. Until a header with a parcel has been bound,
 * those fields keep their defaults (unsigned, no problem, null names and contacts). The ascending
 * and expanded flags are set from outside and decide which end of the trace gets the status
 * styling and how many lines long entries show.
 */
package com.Dornemex.Express.module.query.result;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.Dornemex.Express.imageloader.config.ImageLoaderConfig;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.datacache.ClosedPushCache;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.DataCache;
import com.Dornemex.Express.module.home.MyExpressUtil;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.search.ExpressBindOrderBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.util.crypto.AesUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.span.SpanUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.KdCircleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

/**
 * 多布局Adapter
 */
public class QueryResultMultiItemAdapter extends BaseMultiItemQuickAdapter {

    /**
     * When true, the first trace row gets the current-status icon and colours and the last row
     * gets the start icon; when false the two ends swap. It also picks the arrow icon used by
     * middle rows.
     */
    private boolean ascending = true;

    /**
     * 是否已经签收
     */
    private boolean signed = false;

    /**
     * 是否存在物流问题件
     */
    private boolean problem = false;

    /**
     * Passed as the third argument to DateUtils.splitDateTimeRelative each time a trace row's date
     * and time are split.
     */
    private boolean showTime = true;

    /**
     * 物流公司编号
     */
    private String companyNumber;
    /**
     * 物流单号
     */
    private String number;
    /**
     * 物流公司简称
     */
    private String shortName;

    /**
     * The company's contact value. It is also the number passed to CallUtils.dial when the phone
     * link in the service prompt is tapped.
     */
    private String contactName;
    /**
     * The company's contact URL, with the tracking number appended when the URL ends in "=". When
     * this and contactName are both empty, buildServicePrompt returns null and no prompt is shown.
     */
    private String contactUrl;

    /**
     * When true, long entries show with no line limit and no expand icon. The setter does not
     * refresh the list, so callers must trigger a rebind themselves.
     */
    private boolean expanded;

    /**
     * Maps each item type 0 to 6 to its layout. The values must match what ResultItem.getItemType
     * returns, because the base adapter inflates rows by this mapping.
     */
    public QueryResultMultiItemAdapter(List data) {
        super(data);
        addItemType(0, R.layout.query_result_header);
        addItemType(1, R.layout.query_result_timeliness);
        addItemType(2, R.layout.express_header_logistics);
        addItemType(3, R.layout.query_result_item_constrainlayout);
        addItemType(4, R.layout.query_result_item_with_push_view);
        addItemType(5, R.layout.query_result_no_data);
        addItemType(6, R.layout.query_result_bind_order);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ResultItem; any other object makes this cast throw
        // ClassCastException.
        dispatchItem(helper, (ResultItem) item);
    }

    protected void dispatchItem(BaseViewHolder holder, ResultItem item) {
        // Each of the seven registered types has a case, and a type not listed here binds nothing.
        // Type 4 is a logistics row with a push banner, so it binds the banner first and then
        // fills the second state and content views of that layout.
        switch (item.getItemType()) {
            case 0:
                bindHeader(holder, item);
                break;
            case 1:
                bindTimeliness(holder, item);
                break;
            case 3:
                // 物流
                bindLogisticItem(holder,
                        holder.getView(R.id.tv_express_state),
                        holder.getView(R.id.tv_content),
                        item);
                break;
            case 4:
                // 物流推送
                bindPushView(holder, item);
                // The content goes into the "2" views of the push layout, while the icon, date,
                // time and line views are still looked up by their shared ids.
                bindLogisticItem(holder,
                        holder.getView(R.id.tv_express_state2),
                        holder.getView(R.id.tv_content2),
                        item);
                break;
            case 5:
                bindNoData(holder, item);
                break;
            case 6:
                bindOrderItem(holder, item);
                break;
            case 2:
                bindExpressInfo(holder, item);
                break;
        }
    }

    /**
     * Shows the courier avatar and name for an order linked to this parcel. The phone icon and the
     * detail link are forwarded to the host's child-click listener.
     */
    private void bindOrderItem(BaseViewHolder holder, ResultItem item) {
        ExpressBindOrderBean bindOrderBean = item.getBindOrder();

        KdCircleImageView ivHeader = holder.getView(R.id.civ_courier_logo);
        // The default courier logo is used both while the avatar loads and when it fails to load.
        ImageLoader.display(
                ImageLoaderConfig.newBuilder()
                        .placeholder(R.drawable.courier_default_logo)
                        .error(R.drawable.courier_default_logo)
                        .size(DensityUtils.dp2px(30f))
                        .size(DensityUtils.dp2px(30f))
                        .context(AppContext.getContext())
                        .url(bindOrderBean.getCourierImg())
                        .imageView(ivHeader)
                        .build()

        );
        holder.setText(R.id.tv_courier_name, bindOrderBean.getCourierName());
        holder.addOnClickListener(R.id.iv_normal_courier_call);
        holder.addOnClickListener(R.id.tv_go2_order_detail);

        TextView tvGo2OrderDetail = holder.getView(R.id.tv_go2_order_detail);
        // A positive expid marks a linked order, shown as a blue link with an arrow and the tab
        // name; otherwise grey tips with no arrow are shown. Both branches set the drawable,
        // colour and text, so a recycled row never keeps the previous row's look.
        if (bindOrderBean.getExpid() > 0) {
            tvGo2OrderDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_query_arrow, 0);
            tvGo2OrderDetail.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            tvGo2OrderDetail.setText(bindOrderBean.getTabIdName());
        } else {
            tvGo2OrderDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvGo2OrderDetail.setTextColor(AppContext.getColor(R.color.grey_888888));
            tvGo2OrderDetail.setText(bindOrderBean.getTips());
        }

    }

    /**
     * 绑定头部物流信息
     */
    private void bindExpressInfo(BaseViewHolder holder, ResultItem item) {
        // Binds the heading of the trace section. The order icon follows info.isReversed(), and
        // the start/end place and elapsed-time views are hidden when their text is empty.
        ExpressHeaderInfo info = item.getHeaderInfo();

        TextView tvInfoTitle = holder.getView(R.id.tv_express_info_title);
        tvInfoTitle.setText(info.getTitle());
        tvInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, info.isReversed() ? R.drawable.icon_nixu_show : R.drawable.icon_shunxu_show, 0);
        // Null places become empty strings before MyExpressUtil combines them.
        String place = MyExpressUtil.getStartEndPlace(StringUtils.nullToEmpty(info.getStartPlace()), StringUtils.nullToEmpty(info.getEndPlace()));

        holder.setText(R.id.tv_express_info_start_end_xzq, place);
        // In this adapter library the second argument of setGone means visible, so an empty place
        // hides the view.
        holder.setGone(R.id.tv_express_info_start_end_xzq, StringUtils.isNotEmpty(place));

        holder.setText(R.id.tv_express_info_cost_time, StringUtils.nullToEmpty(info.getCostTime()));
        holder.setGone(R.id.tv_express_info_cost_time, StringUtils.isNotEmpty(info.getCostTime()));

        // Tapping the title is reported to the host through the child-click listener.
        holder.addOnClickListener(R.id.tv_express_info_title);
    }

    /**
     * 绑定时效件布局
     */
    private void bindTimeliness(BaseViewHolder holder, ResultItem item) {
        // Binds the delivery-time row. Commas in the addresses become line breaks, so an address
        // "A,B" shows as two lines "A" and "B".
        MyExpress express = item.getTimelinessExpress();
        String sendAddr = StringUtils.nullToEmpty(express.getSendAddr());

        holder.addOnClickListener(R.id.tv_shixiao_dest_place);
        holder.setText(R.id.tv_shixiao_start_place, sendAddr.replace(",", "\n"));
        String recAddr = StringUtils.nullToEmpty(express.getRecaddr());
        String recTime = DateUtils.formatDateWithPeriod(express.getRecTime());

        /* 设置预计送达时间和用户设置/点击的收货地址 */
        TextView tvForeCast = holder.getView(R.id.tv_forecast);
        TextView tvDest = holder.getView(R.id.tv_shixiao_dest_place);
        holder.addOnClickListener(R.id.tv_shixiao_dest_place);

        /* 在未设置收货地址时收货地址固定显示为"收件人\n地址\n(请选择)"*/
        if (StringUtils.isEmpty(recAddr)) {
            // With no receiving address, the forecast text is underlined as a prompt and the
            // destination shows a fixed three-line placeholder.
            tvForeCast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvForeCast.getPaint().setAntiAlias(true);
            tvForeCast.setText("设置收获地址,预测到达时间");
            tvForeCast.setTextColor(ContextCompat.getColor(mContext, R.color.grey_878787));
            holder.setText(R.id.tv_shixiao_dest_place, "收件人\n地址\n(请选择)");
        } else {
            // setFlags replaces every paint flag, so it also clears anti-aliasing. That is why
            // anti-aliasing is switched back on right after, here and in the branch above. Setting
            // 0 here removes an underline left by an earlier bind of a recycled view.
            tvForeCast.getPaint().setFlags(0);
            tvForeCast.getPaint().setAntiAlias(true);
            if (StringUtils.isEmpty(recTime)) {
                tvForeCast.setText(recTime);
                tvForeCast.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02));
            } else {
                tvForeCast.setText("预计" + DateUtils.formatDateWithPeriod(express.getRecTime()) + "送达");
                tvForeCast.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02));
            }
            tvDest.setText(recAddr.replace(",", "\n"));
            // A signed parcel shows the destination in dark text with only the location icon. An
            // unsigned one also gets a down arrow and blue text.
            if (express.isSigned()) {
                tvDest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0, 0, 0);
                tvDest.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            } else {
                tvDest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0, R.drawable.more_arrow_down, 0);
                tvDest.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3b84e8));
            }
        }
        // The state icon is set on every bind, whether or not an address exists.
        holder.setImageResource(R.id.iv_shixiao_state, express.isSigned() ?
                R.drawable.ico_shixiao_qianshou : R.drawable.ico_shixiao_onway);
    }

    /**
     * 绑定没有数据布局
     */
    private void bindNoData(BaseViewHolder helper, ResultItem item) {
        // Binds the empty-result row. The tip and the visibility of the other-reasons link depend
        // on whether the error is blamed on the company.
        QueryErrorInfo error = item.getErrorInfo();
        TextView tvTips = helper.getView(R.id.tv_query_result_tips);
        TextView tvReason = helper.getView(R.id.tv_check_detail);
        TextView tvContant = helper.getView(R.id.tv_query_result_contact);
        helper.setImageResource(R.id.img_logo, R.drawable.bg_no_data);
        tvContant.setText(error.getContact());
        // A new debounced listener replaces the previous one on each bind. It opens the article
        // only when the adapter's context is a FragmentActivity.
        tvReason.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (mContext instanceof FragmentActivity) {
                    EventTracker.onEvent("c_detailpage_information_otherreason");
                    WebPageActivity.openUrl((FragmentActivity) mContext, "https://forum.example/article/1568284261279");
                }
            }
        });
        // A company data error hides the other-reasons link. Any other failure is treated as a
        // number not yet in the system and shows the link.
        if (error.isCompanyError()) {
            // 快递公司异常，无法查询，不显示点击查看其它原因
            tvTips.setText("当前快递公司存在数据异常，暂时无法查询");
            tvReason.setVisibility(View.GONE);
        } else {
            // 单号不存在
            tvTips.setText("单号可能还未录入系统");
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("点击查看其它无法查询的原因");
        }
        // Without this movement method, links inside the contact text would not respond to taps.
        tvContant.setMovementMethod(LinkClickMovement.getInstance());
    }

    /**
     * 设置列表头
     */
    private void bindHeader(BaseViewHolder helper, ResultItem item) {
        // Copies the parcel's state into the shared fields before anything else, because later
        // trace-row binds read them. With a null express, only the status icon is hidden and the
        // ad is still bound.
        MyExpress express = item.getExpress();
        int color = AppContext.getColor(R.color.blue_kuaidi100);
        ImageView ivSignStatus = helper.getView(R.id.img_bill_status);
        if (express != null) {
            signed = express.isSigned();
            problem = express.isProblem();
            companyNumber = express.getCompanyNumber();
            number = express.getNumber();
            // Icon priority: signed wins over problem, and problem wins over on-the-way.
            if (express.isSigned()) {
                ivSignStatus.setVisibility(View.VISIBLE);
                ivSignStatus.setImageResource(R.drawable.icon_query_result_signed);
            } else if (express.isProblem()) {
                ivSignStatus.setVisibility(View.VISIBLE);
                ivSignStatus.setImageResource(R.drawable.icon_query_result_problem);
            } else {
                ivSignStatus.setVisibility(View.VISIBLE);
                ivSignStatus.setImageResource(R.drawable.icon_query_result_onway);
            }

            String logoUrl = "";
            String logisticsRemark = express.getRemark();
            TextView logisticsRemarkTextView = helper.getView(R.id.tv_exp_remark);
            TextView tvExpNumber = helper.getView(R.id.tv_exp_number);
            TextView tvCompanyName = helper.getView(R.id.tv_company_name);

            // Company logo, colour, short name and contacts are read only when the company code is
            // non-empty and a Company is attached. Otherwise shortName, contactName and contactUrl
            // keep the values from an earlier bind.
            if (StringUtils.isNotEmpty(companyNumber)) { //是否是已知快递公司
                Company company = express.getCom();
                if (company != null) {
                    logoUrl = company.getLogo();
                    shortName = company.getShortName();
                    contactName = company.getContact();
                    // number was assigned above, before updateContactUrl runs, so the URL is built
                    // with this parcel's tracking number.
                    updateContact(company);
                    updateContactUrl(company);
                    // A tip colour of 0 is taken as unset, and the default blue is used instead.
                    if (company.getTipcolor() == 0) {
                        color = AppContext.getColor(R.color.blue_kuaidi100);
                    } else {
                        color = company.getTipcolor();
                    }
                }
            }
            helper.setBackgroundColor(R.id.view_background, color);
            // With no company logo, a logo URL is built from a string resource formatted with the
            // company code, or with an empty string when the code is null.
            if (StringUtils.isEmpty(logoUrl)) {
                logoUrl = AppContext.getFormattedString(
                        R.string.company_log_url, StringUtils.nullToEmpty(companyNumber));
            }
            tvExpNumber.setText(express.getNumber());
            // With a remark, the remark view shows the remark and the company-name view is shown
            // with the arrow. Without one, the company-name view is hidden and the short name
            // moves into the remark view, which then carries the arrow.
            boolean hasRemark = StringUtils.isNotEmpty(logisticsRemark);
            helper.setGone(R.id.tv_company_name, hasRemark);
            // The tag records whether the remark view holds a remark (true) or the short name
            // (false), for code that reads the view later.
            logisticsRemarkTextView.setTag(hasRemark);
            if (hasRemark) {
                logisticsRemarkTextView.setText(logisticsRemark);
                logisticsRemarkTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                tvCompanyName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_monitor_next, 0);
                tvCompanyName.setText(shortName);
            } else {
                logisticsRemarkTextView.setText(shortName);
                logisticsRemarkTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_monitor_next, 0);
                tvExpNumber.setText(express.getNumber());
            }

            helper.setText(R.id.tv_modify_remark, hasRemark ? "修改备注" : "新增备注");
            // The subscribe button's text, colour, background and icon all switch together on
            // getIsOrdered().
            helper.setText(R.id.tv_subscribe_logistic, express.getIsOrdered() ? "已提醒   " : "物流提醒");
            helper.setTextColor(R.id.tv_subscribe_logistic, AppContext.getColor(express.getIsOrdered() ? R.color.orange_ff7f02 : R.color.black_333));
            helper.setBackgroundRes(R.id.tv_subscribe_logistic, express.getIsOrdered() ? R.drawable.border_corner_orange_ff7f02 : R.drawable.dialog_button_normal);
            TextView textView = helper.getView(R.id.tv_subscribe_logistic);
            textView.setCompoundDrawablesWithIntrinsicBounds(express.getIsOrdered() ? R.drawable.tv_query_result_subscribed : R.drawable.tv_query_result_subscribe, 0, 0, 0);

            CircleImageView ivCom = helper.getView(R.id.iv_query_company_logo);
            ImageLoader.display(
                    ImageLoaderConfig.simpleBuilder()
                            .context(AppContext.getContext())
                            .imageView(ivCom)
                            .url(logoUrl)
                            .build());

            // Long-press on the copy area and taps on the header controls all go to the host's
            // listeners instead of being handled here.
            helper.addOnLongClickListener(R.id.layout_show_copy_popu);
            helper.addOnClickListener(R.id.iv_query_company_logo);
            helper.addOnClickListener(R.id.tv_modify_remark);
            helper.addOnClickListener(R.id.tv_subscribe_logistic);
            helper.addOnClickListener(R.id.tv_share_2_friend);
            helper.addOnClickListener(R.id.tv_company_name);
            helper.addOnClickListener(R.id.tv_exp_remark);
            helper.addOnClickListener(R.id.tv_copy_exp_number);
        } else {
            ivSignStatus.setVisibility(View.GONE);
        }

        // Runs whether or not a parcel is present.
        bindRedPacketAds(helper);
    }

    /**
     * Shows the cached red-packet ad in the header. With no ad the view becomes INVISIBLE, so it
     * keeps its space.
     */
    void bindRedPacketAds(BaseViewHolder holder) {
        // 绑定红包广告
        ImageView imageRedPacketAds = holder.getView(R.id.iv_red_packet_ads);

        NativeAds nativeAds = AdsCache.getInstance().getRedPacketAds();
        if (nativeAds == null) {
            imageRedPacketAds.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isUrl(nativeAds.getBgimage())) {
            imageRedPacketAds.setVisibility(View.VISIBLE);
            // The image-ready callback reports the show event only while the fragment's static
            // refresh flag is set. It then clears the flag, so later rebinds do not report again
            // until the fragment sets it once more.
            final ImageLoadListener callback = new ImageLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap, Object extra) {
                    if (QueryResultFragment.sNeedRefresh) {
                        EventTracker.onEvent("s_app_detailpage_topad");
                        QueryResultFragment.sNeedRefresh = false;
                        AdsStatReporter.reportAdsEvent("redpacket", nativeAds.getUrl(), "show", nativeAds.getId());
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    // A failed load hides the ad but keeps its layout space.
                    imageRedPacketAds.setVisibility(View.INVISIBLE);
                }
            };
            ImageLoader.display(ImageLoaderConfig.newBuilder()
                    .size(DensityUtils.dp2px(50f))
                    .size(DensityUtils.dp2px(50f))
                    .context(AppContext.getContext())
                    .url(nativeAds.getBgimage())
                    .imageView(imageRedPacketAds)
                    .callback(callback)
                    .build());
            // Taps on the ad are forwarded to the host.
            holder.addOnClickListener(R.id.iv_red_packet_ads);
        }
    }

    /**
     * The push banner, its close button and the open view are shown together only when the push id
     * and the image resource are both non-zero and ClosedPushCache does not mark the id as closed.
     * Otherwise all three are hidden.
     */
    private void bindPushView(BaseViewHolder holder, ResultItem item) {
        LogisticsItem data = item.getLogisticsItem();
        if (data.getPushId() != 0 && data.getPushImage() != 0 && !ClosedPushCache.getInstance().isClosed(data.getPushId())) {
            holder.setGone(R.id.iv_result_push_whole, true);
            holder.setGone(R.id.iv_result_close_push_notify, true);
            holder.setGone(R.id.iv_open_push_whole, true);
            holder.setImageResource(R.id.iv_result_push_whole, data.getPushImage());
            holder.addOnClickListener(R.id.iv_result_push_whole);
            holder.addOnClickListener(R.id.iv_result_close_push_notify);
        } else {
            holder.setGone(R.id.iv_result_push_whole, false);
            holder.setGone(R.id.iv_result_close_push_notify, false);
            holder.setGone(R.id.iv_open_push_whole, false);
        }
    }


    /**
     * 绑定物流信息
     */
    private void bindLogisticItem(BaseViewHolder helper,
                                  TextView expressState,
                                  TextView content,
                                  ResultItem item) {
        // Chooses the icon, two colour resources and boldness from the row's position (only,
        // first, last or middle), the ascending flag and the header's signed/problem flags, then
        // applies them. Only the row at the current end gets status colours, bold text and a
        // possible service prompt.
        LogisticsItem data = item.getLogisticsItem();
        int originalColorRes;
        int currentColorRes;
        int currentTextResource;
        //日期和时间
        ImageView ivStatus = helper.getView(R.id.img_status);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvServicePrompt = helper.getView(R.id.tv_contact_service);
        View viewBottomLine = helper.getView(R.id.line_bottom);
        View viewTopLine = helper.getView(R.id.line_top);

        // Middle rows use an arrow that points according to the sort order.
        int defaultIcon = (ascending) ?
                R.drawable.icon_logistic_arrow_up : R.drawable.icon_query_logisitic_arrow_down;
        // 默认字体和字体颜色
        currentTextResource = R.color.black_333;
        // 重置顶部和底部线条
        viewBottomLine.setVisibility(View.VISIBLE);
        // Both connector lines are made visible again, because a recycled row may have hidden one
        // as an end row.
        viewTopLine.setVisibility(View.VISIBLE);

        boolean bold = false;
        int iconRes = 0;

        String statusMsg = data.getStatus();

        // A status containing "清关" (customs clearance) gets the customs icon; other statuses get
        // the arrow. The end-row branches below overwrite this icon.
        if (!StringUtils.isEmpty(statusMsg) && statusMsg.contains("清关")) {
            iconRes = R.drawable.image_exp_status_haiguan;
        } else {
            iconRes = defaultIcon;
        }

        // A lone entry is both start and end. It gets the status styling and hides both connector
        // lines.
        if (data.isOnly()) {
            if (signed) {
                originalColorRes = R.color.search_result_content_signed;
                content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                iconRes = R.drawable.icon_query_logistic_signed;
                currentColorRes = originalColorRes;
                currentTextResource = originalColorRes;
            } else if (problem) {
                originalColorRes = R.color.search_result_content_problem;
                content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                iconRes = R.drawable.icon_query_logistic_problem;
                currentColorRes = originalColorRes;
                currentTextResource = originalColorRes;
            } else {
                originalColorRes = R.color.search_result_content_new;
                content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                iconRes = R.drawable.icon_query_logistic_onwaying;
                currentColorRes = originalColorRes;
                currentTextResource = originalColorRes;
            }
            // 判断是否要显示服务电话提示
            if (!isOverdue(data.getTime()) || buildServicePrompt() == null) {
                tvServicePrompt.setVisibility(View.GONE);
            } else {
                // 显示服务提示
                tvServicePrompt.setText(buildServicePrompt());
                // The movement method lets the clickable spans in the prompt receive taps.
                tvServicePrompt.setMovementMethod(LinkClickMovement.getInstance());
                tvServicePrompt.setVisibility(View.VISIBLE);
            }
            bold = true;
            viewBottomLine.setVisibility(View.INVISIBLE);
            viewTopLine.setVisibility(View.INVISIBLE);
        } else if (data.isFirst()) {
            viewTopLine.setVisibility(View.INVISIBLE);
            if (ascending) {
                if (signed) {
                    originalColorRes = R.color.search_result_content_signed;
                    content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                    iconRes = R.drawable.icon_query_logistic_signed;
                    currentColorRes = originalColorRes;
                    currentTextResource = originalColorRes;
                } else if (problem) {
                    originalColorRes = R.color.search_result_content_problem;
                    content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                    iconRes = R.drawable.icon_query_logistic_problem;
                    currentColorRes = originalColorRes;
                    currentTextResource = originalColorRes;
                } else {
                    originalColorRes = R.color.search_result_content_new;
                    content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                    iconRes = R.drawable.icon_query_logistic_onwaying;
                    currentColorRes = originalColorRes;
                    currentTextResource = originalColorRes;
                }
                // 判断是否要显示服务电话提示
                if (!isOverdue(data.getTime()) || buildServicePrompt() == null) {
                    tvServicePrompt.setVisibility(View.GONE);
                } else {
                    // 显示服务提示
                    tvServicePrompt.setText(buildServicePrompt());
                    tvServicePrompt.setMovementMethod(LinkClickMovement.getInstance());
                    tvServicePrompt.setVisibility(View.VISIBLE);
                }
                bold = true;
            } else {
                // Here currentTextResource stays black, so the state title is dark while the date,
                // time and content use the normal colour.
                originalColorRes = R.color.search_result_content_normal;
                content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                iconRes = R.drawable.icon_query_logistic_start;
                currentColorRes = originalColorRes;
                tvServicePrompt.setVisibility(View.GONE);
            }

        } else if (data.isLast()) {
            // Mirrors the first-row case: the last row hides its bottom line and is the current
            // end only when ascending is false.
            viewBottomLine.setVisibility(View.INVISIBLE);
            if (ascending) {
                originalColorRes = R.color.search_result_content_normal;
                content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                iconRes = R.drawable.icon_query_logistic_start;
                currentColorRes = originalColorRes;
                tvServicePrompt.setVisibility(View.GONE);
            } else {
                if (signed) {
                    originalColorRes = R.color.search_result_content_signed;
                    content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                    iconRes = R.drawable.icon_query_logistic_signed;
                    currentColorRes = originalColorRes;
                    currentTextResource = originalColorRes;
                } else if (problem) {
                    originalColorRes = R.color.search_result_content_problem;
                    content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                    iconRes = R.drawable.icon_query_logistic_problem;
                    currentColorRes = originalColorRes;
                    currentTextResource = originalColorRes;
                } else {
                    originalColorRes = R.color.search_result_content_new;
                    content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
                    iconRes = R.drawable.icon_query_logistic_onwaying;
                    currentColorRes = originalColorRes;
                    currentTextResource = originalColorRes;
                }
                // 判断是否要显示服务电话提示
                if (!isOverdue(data.getTime()) || buildServicePrompt() == null) {
                    tvServicePrompt.setVisibility(View.GONE);
                } else {
                    // 显示服务提示
                    tvServicePrompt.setText(buildServicePrompt());
                    tvServicePrompt.setMovementMethod(LinkClickMovement.getInstance());
                    tvServicePrompt.setVisibility(View.VISIBLE);
                }
                bold = true;
            }

        } else {
            // Middle rows keep the arrow or customs icon chosen above and never show the prompt.
            originalColorRes = R.color.search_result_content_normal;
            content.setLinkTextColor(ContextCompat.getColor(mContext, originalColorRes));
            currentColorRes = originalColorRes;
            tvServicePrompt.setVisibility(View.GONE);
        }
        ivStatus.setImageResource(iconRes);
        // currentColorRes colours the date, time and content, and currentTextResource colours the
        // state title. On status rows both are the same resource.
        int textColorOri = ContextCompat.getColor(mContext, currentColorRes);
        int textContentColor = ContextCompat.getColor(mContext, currentTextResource);

        tvDate.setTextColor(textColorOri);
        tvTime.setTextColor(textColorOri);
        content.setTextColor(textColorOri);
        expressState.setTextColor(textContentColor);

        TextPaint paint = expressState.getPaint();
        paint.setFakeBoldText(bold);

        // When the status maps to no title, the content is shown in the state view at 13sp and the
        // content view is hidden. Otherwise the title is shown at 15sp on one line, with the
        // content below it.
        String newStatus = MyExpressUtil.getStateTitleByState(data.getStatus());
        if (StringUtils.isEmpty(newStatus)) {
            expressState.setTextColor(textColorOri);
            expressState.setTextSize(13);
            expressState.setText(data.getContent());
            // Links are added first and then restyled, because applyUrlSpanColor only rewrites
            // URLSpans that already exist in the text.
            ExpressLinkifier.addExpressLinks(expressState, data.getTime(), data.getContent(), companyNumber);
            applyUrlSpanColor(expressState, currentColorRes);

            content.setVisibility(View.GONE);
            expressState.setMaxLines(maxLinesFor(data.isLongText()));
        } else {
            expressState.setTextSize(15);
            expressState.setText(newStatus);
            content.setText(data.getContent());
            ExpressLinkifier.addExpressLinks(content, data.getTime(), data.getContent(), companyNumber);
            applyUrlSpanColor(content, currentColorRes);
            content.setVisibility(View.VISIBLE);
            content.setMaxLines(maxLinesFor(data.isLongText()));
            expressState.setMaxLines(1);
        }

        // 长文显示展开图标
        boolean showExpand = !expanded && data.isLongText();
        // The expand icon appears only for long text while the list is not expanded.
        helper.setGone(R.id.iv_expand_view, showExpand);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) content.getLayoutParams();
        // When the prompt is visible, the content's bottom constraint is set to -1 (unset) so the
        // prompt can sit below it. Otherwise the content is pinned to the root's bottom.
        if (tvServicePrompt.getVisibility() == View.VISIBLE) {
            lp.bottomToBottom = -1;
        } else {
            lp.bottomToBottom = R.id.cl_query_root;
        }
        content.setLayoutParams(lp);

        // Index 0 holds the date and index 1 the time. A null result leaves both views unchanged.
        String[] date = DateUtils.splitDateTimeRelative(mContext, data.getTime(), showTime);
        if (date != null) {
            tvDate.setText(date[0]);
            tvTime.setText(date[1]);
        }
    }

    /**
     * The argument is the row's long-text flag. Expanded lists and short entries get 100 lines,
     * and a long entry in a collapsed list gets 1.
     */
    private int maxLinesFor(boolean showExpandView) {
        //如果已经展开，或者不是长文，展示无限行数
        return expanded || !showExpandView ? 100 : 1;
    }

    /**
     * 根据时间判断物流是否超出一天
     */
    private boolean isOverdue(String time) {
        // True when at least 86,400,000 ms (24 h) have passed since the entry and the parcel is
        // not signed. For example, an unsigned entry from 25 hours ago counts as overdue.
        long now = new Date().getTime();
        long dateTime = DateUtils.parseTimeMillis(time);
        long delta = now - dateTime;
        return delta >= 24 * 60 * 60 * 1000 && !signed;
    }


    /**
     * 创建写服务电话的提示信息 eg:物流太久没更新？咨询{com}客服电话
     * 1、客服电话、url都为空，不创建
     * 2、客服电话、url其中只有一个不为空，显示对应的可点击
     * 3、客服电话、url都不为空，显示多条件的点击
     */
    private SpannableString buildServicePrompt() {
        // Returns null when both contacts are empty, so callers hide the prompt. Otherwise the
        // short name fills {0} and only the named phrase is made clickable in blue. For example,
        // with only a phone number, "客服电话" dials contactName. The web link opens contactUrl only
        // when the context is a FragmentActivity.
        if (StringUtils.isEmpty(contactName) && StringUtils.isEmpty(contactUrl)) {
            return null;
        } else if (StringUtils.isNotEmpty(contactName) && StringUtils.isEmpty(contactUrl)) {
            return SpanUtils.createLinkText(MessageFormat.format("物流太久没更新？咨询{0}客服电话", shortName),
                    "客服电话", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallUtils.dial(mContext, contactName);
                        }
                    });
        } else if (StringUtils.isEmpty(contactName) && StringUtils.isNotEmpty(contactUrl)) {
            return SpanUtils.createLinkText(MessageFormat.format("物流太久没更新？咨询{0}在线客服", shortName),
                    "在线客服", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mContext instanceof FragmentActivity) {
                                WebPageActivity.openUrl((FragmentActivity) mContext, contactUrl);
                            }
                        }
                    });
        } else {
            return SpanUtils.createLinkTexts(MessageFormat.format("物流太久没更新？咨询{0}客服电话或在线客服", shortName),
                    new String[]{"客服电话", "在线客服"},
                    new int[]{AppContext.getColor(R.color.blue_kuaidi100), AppContext.getColor(R.color.blue_kuaidi100)},
                    new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallUtils.dial(mContext, contactName);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mContext instanceof FragmentActivity) {
                                WebPageActivity.openUrl((FragmentActivity) mContext, contactUrl);
                            }
                        }
                    }});
        }
    }

    /**
     * 拿到url对颜色进行改变
     */
    private void applyUrlSpanColor(TextView content, int colorRes) {

        // Copies the current text into a new SpannableString and replaces each URLSpan with a
        // URLSpanNoUnderline over the same range, then sets the text again so the new spans take
        // effect.
        Spannable htmlDescSpannable = new SpannableString(content.getText());
        URLSpan[] urlSpans = htmlDescSpannable.getSpans(0, htmlDescSpannable.length(), URLSpan.class);
        for (URLSpan urlItem : urlSpans) {
            int start = htmlDescSpannable.getSpanStart(urlItem);
            int end = htmlDescSpannable.getSpanEnd(urlItem);
            // The old span is removed first so that each range keeps only the restyled span.
            htmlDescSpannable.removeSpan(urlItem);
            URLSpanNoUnderline urlSpanNoUnderline = new URLSpanNoUnderline(urlItem.getURL(), colorRes);
            htmlDescSpannable.setSpan(urlSpanNoUnderline, start, end, 0);
        }
        content.setText(htmlDescSpannable);
    }


    /**
     * Styles a link from its URL's query parameters. The style is fixed when the span is created,
     * and updateDrawState applies it at draw time.
     */
    private class URLSpanNoUnderline extends URLSpan {
        private boolean underlined = false;
        private int colorRes;
        private boolean boldText = true;

        public URLSpanNoUnderline(String url, int colorRes) {
            super(url);
            // The checks run in order: a phone parameter gives an underlined, bold, blue link; a
            // non-blank decrypted aes_key value gives underlined, non-bold text in the row colour;
            // keyword plus company gives underlined and bold; anything else gives plain bold.
            try {
                Uri uri = Uri.parse(url);
                String keyNumber = uri.getQueryParameter("phone");
                String keyContact = AesUtils.decrypt(uri.getQueryParameter("aes_key"), "AES_KEY_16_BYTES");
                String keyword = uri.getQueryParameter("keyword");
                String company = uri.getQueryParameter("company");
                if (StringUtils.isNotEmpty(keyNumber)) {
                    underlined = true;
                    boldText = true;
                    this.colorRes = R.color.blue_kuaidi100;
                } else if (StringUtils.isNotBlank(keyContact)) {
                    this.underlined = true;
                    this.boldText = false;
                    this.colorRes = colorRes;
                } else if (StringUtils.isNotEmpty(keyword) && StringUtils.isNotEmpty(company)) {
                    this.underlined = true;
                    this.boldText = true;
                    this.colorRes = colorRes;
                } else {
                    this.underlined = false;
                    this.boldText = true;
                    this.colorRes = colorRes;
                }
            } catch (Exception e) {
                // Any exception, such as getQueryParameter on an opaque URI like a tel: link, or a
                // failed decryption, falls back to bold without an underline.
                this.underlined = false;
                this.boldText = true;
                this.colorRes = colorRes;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent sets the default link colour and underline first, so the three calls
            // after it override those defaults.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, colorRes));
            ds.setFakeBoldText(boldText);
            ds.setUnderlineText(underlined);
        }
    }


    public void setAscending(boolean ascending) {
        this.ascending = ascending;
        // A full rebind is needed because every trace row's icon, colours and end-row styling
        // depend on this flag.
        notifyDataSetChanged();
    }

    /**
     * Copies the company's contact value, which the service prompt uses as the number to dial.
     */
    private void updateContact(Company company) {
        contactName = company.getContact();

    }

    private void updateContactUrl(Company company) {
        //url以=结尾时拼接单号
        contactUrl = company.getContactUrl();
        // For example, a contact URL ending in "id=" with number "123" becomes the same URL ending
        // in "id=123". A null number leaves the URL unchanged.
        if (StringUtils.isNotEmpty(contactUrl) && contactUrl.endsWith("=")
                && number != null) {
            contactUrl = contactUrl + number;
        }
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag. Rows pick it up on their next bind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
