/*
 * Binds a parcel-tracking result list of seven row types: header, delivery forecast, route info,
 * status line, status line with push entry, no-data help, and ad. The constructor maps type ids
 * 0–6 to layouts, and convert() dispatches each row to the matching bind method by that id.
 * Binding the header row stores the parcel's signed flag and courier number in adapter fields.
 * bindStatus later reads them, so status styling depends on the header bound last and on the
 * expanded flag set via setExpanded. Clickable child views are registered with addOnClickListener
 * so the host receives their taps. Ad rows show either ad data carried by the item or an SDK ad,
 * with InMobi tried before the banner SDK.
 */
package com.Dornemex.Express.module.query;

import android.graphics.Paint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.AppContext;

import com.Dornemex.Express.R;
import com.Dornemex.Express.config.AdConfig;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.status.ExpressStatusUtils;
import com.Dornemex.Express.util.CompanyLogoUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.ExpressDisplayUtils;
import com.Dornemex.Express.util.config.AppConfigUtils;
import com.Dornemex.Express.util.config.PushSettingUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 物流信息界面 adapter
 */

public class QueryResultMultiItemAdapter extends BaseMultiItemQuickAdapter<QueryResultItem, BaseViewHolder> {

    Callback callback;
    private BannerView bannerView = null;
    /**
     * Starts true. bindStatus uses it to choose dot icons, lines and colours, and setExpanded
     * redraws every row when it changes.
     */
    private boolean expanded = true;
    /**
     * 是否签收
     */
    private boolean signed = false;
    /**
     * Copied from the header's express record in bindExpressHeader and passed on to
     * ExpressDisplayUtils.setStatusText for every status row bound afterwards.
     */
    private String companyNumber;

    /**
     * Shared by all logo loads so a failed company logo falls back to the same loading-failure
     * drawable.
     */
    private ImageLoadingListener imageLoadingListener = new FailImageLoadingListener(R.drawable.kd100_loading_fail);
    /**
     * 是否是标准格式的时间
     */
    private boolean timeFormat = true;


    /**
     * The ids registered here must match the cases in convert(); a row whose type has no case gets
     * no binding.
     */
    public QueryResultMultiItemAdapter(List<QueryResultItem> data) {
        super(data);

        addItemType(0, R.layout.query_result_header);
        addItemType(1, R.layout.query_result_timeliness);
        addItemType(2, R.layout.express_header_logistics);
        addItemType(3, R.layout.query_result_item_constrainlayout);
        addItemType(4, R.layout.query_result_item_with_push_view);
        addItemType(5, R.layout.query_result_no_data);
        addItemType(6, R.layout.layout_bill_list_head_adview);
    }

    /**
     * 加载腾讯广告SDK的banner广告
     *
     * @param holder
     * @param item
     */
    private void loadBannerAd(BaseViewHolder holder, QueryResultItem item) {
        // Both the app id and the position id are required; if either is empty the container is
        // left untouched.
        if (StringUtils.isEmpty(AdConfig.qqAppId) || StringUtils.isEmpty(AdConfig.qqPosId)) {
            return;
        }
        RelativeLayout bannerContainerLayout = holder.getView(R.id.banner_container);

        TextView tvAdsLabel = holder.getView(R.id.tv_ads_label);

        ImageView ivMore = holder.getView(R.id.iv_ads_more);

        // One BannerView is kept per adapter. Later binds reuse it and move it, with its
        // listener, to the container of the holder being bound.
        if (null == bannerView) {
            bannerView = new BannerView((Activity) mContext, ADSize.BANNER, AdConfig.qqAppId,
                    AdConfig.qqPosId);

            bannerView.setRefresh(30);
            bannerView.setDownConfirmPilicy(DownAPPConfirmPolicy.Default);
        }
        // An Android view can have only one parent, so the shared banner is detached from its
        // previous container before addView; adding it while still attached would throw
        // IllegalStateException.
        if (bannerView.getParent() != bannerContainerLayout) {
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // A fresh listener is attached on each move so ad callbacks update the label and
            // "more" icon of the holder now showing the banner.
            bannerView.setADListener(new BannerAdListener(this,
                    bannerContainerLayout, tvAdsLabel, ivMore));

            bannerContainerLayout.addView(bannerView);
        }

        bannerView.b();
    }

    /**
     * Besides filling the header views, this overwrites the adapter-wide signed and companyNumber
     * fields that later status rows read.
     */
    private void bindExpressHeader(BaseViewHolder helper, QueryResultItem item) {
        MyExpress element = item.getExpress();
        ImageView imgBillStatus = helper.getView(R.id.img_bill_status);
        if (element != null) {
            String source = element.getSource();

            signed = element.isSigned();
            companyNumber = element.getCompanyNumber();

            // Badge choice: a signed parcel shows the signed stamp. Otherwise a non-empty source
            // outside the excluded list loads a flag image from a URL built from the source.
            // Anything else hides the badge; for example, source "vipshop" or an empty source
            // hides it.
            if (element.isSigned()) {
                imgBillStatus.setVisibility(View.VISIBLE);
                imgBillStatus.setImageResource(R.drawable.img_bill_signed);

            } else if (!StringUtils.isEmpty(source) && !"jdorder".equals(source)
                    && !"suning".equals(source) && !"amusorder".equals(source)
                    && !"vipshop".equals(source)) {
                imgBillStatus.setVisibility(View.VISIBLE);
                // Clears the recycled view's previous drawable so the old badge is not shown while
                // the new image loads.
                imgBillStatus.setImageDrawable(null);
                String flagUrl = mContext.getString(R.string.dianshang_flag, source);
                ImageLoader.getInstance().displayImage(flagUrl, imgBillStatus);
            } else {
                imgBillStatus.setVisibility(View.GONE);
            }

            String remark = element.getRemark();
            TextView tvBillRemark = helper.getView(R.id.tv_exp_remark);
            TextView tvBillNumber = helper.getView(R.id.tv_exp_name_or_remark);
            String companyLogoUrl = "";
            String companyName = "";
            // The company record's logo and short name are used only when a company number exists.
            // If no logo URL results, one is built from the company number, with null becoming an
            // empty string.
            boolean isNotEmpty = StringUtils.isNotEmpty(companyNumber);
            if (isNotEmpty) {
                Company company = element.getCom();
                if (company != null) {
                    companyLogoUrl = company.getLogo();
                    companyName = company.getShortName();
                }
            }
            if (StringUtils.isEmpty(companyLogoUrl)) {
                companyLogoUrl = AppContext.getString(R.string.company_log_url,
                        StringUtils.nullToEmpty(companyNumber));
            }

            // With no remark, the first line shows company plus number (e.g. "X  123") and the
            // second is cleared; with a remark, the remark goes first and "X  123" moves to the
            // second line.
            if (TextUtils.isEmpty(remark)) {
                tvBillRemark.setText(companyName + "  " + element.getNumber());
                tvBillNumber.setText(null);
            } else {
                tvBillRemark.setText(remark);
                tvBillNumber.setText(companyName + "  " + element.getNumber());
            }

            CircleImageView companyLogo = helper.getView(R.id.iv_query_company_logo);
            CompanyLogoUtils.displayLogo(companyLogo, companyLogoUrl, imageLoadingListener);

            // These ids become child click and long-click targets handled by the host through the
            // adapter's child listeners.
            helper.addOnClickListener(R.id.layout_show_copy_popu);
            helper.addOnLongClickListener(R.id.layout_show_copy_popu);
            helper.addOnClickListener(R.id.iv_query_company_logo);
        } else {
            // A header without express data only hides the badge; the red-packet entry below is
            // still loaded.
            imgBillStatus.setVisibility(View.GONE);
        }
        loadRedPacketAd(helper);
    }

    /**
     * Dereferences the item's ExpressInfo without a null check, so type-2 rows must carry one. The
     * title's right icon reflects reverse order. Cost time is hidden when empty. Areas have commas
     * turned into spaces: "A,B" and "C,D" give "A B-C D", shown only when both areas are
     * non-empty.
     */
    private void bindExpressInfo(BaseViewHolder helper, QueryResultItem item) {
        ExpressInfo expressInfo = item.getExpressInfo();
        TextView tvTitle = helper.getView(R.id.tv_express_info_title);
        tvTitle.setText(expressInfo.getTitle());
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, expressInfo.isReverse() ?
                R.drawable.icon_nixu_show : R.drawable.icon_shunxu_show, 0);
        helper.setText(R.id.tv_express_info_cost_time, expressInfo.getCostTime());
        helper.setVisible(R.id.tv_express_info_cost_time, StringUtils.isNotEmpty(expressInfo.getCostTime()));
        helper.addOnClickListener(R.id.tv_send_2_friends);
        helper.setText(R.id.tv_express_info_start_end_xzq, StringUtils.nullToEmpty(expressInfo.getStartArea())
                .replaceAll(",", " ") + "-" + StringUtils.nullToEmpty(expressInfo.getEndArea()).
                replaceAll(",", " "));
        helper.setVisible(R.id.tv_express_info_start_end_xzq, StringUtils.isNotEmpty(expressInfo.getStartArea())
                && StringUtils.isNotEmpty(expressInfo.getEndArea()));

        helper.addOnClickListener(R.id.tv_express_info_title);
    }

    /**
     * 无物流信息，显示帮助提示
     *
     * @param helper
     * @param item
     */
    private void bindHelpView(BaseViewHolder helper, QueryResultItem item) {
        // With help data, the keyword is formatted into the help string and a clickable span is
        // set over its first occurrence. LinkMovementMethod is required for a TextView to deliver
        // taps to that span. Without help data the text stays in the layout but is invisible.
        final ExpressHelp help = item.getHelpInfo();
        TextView tvHelp = helper.getView(R.id.tv_query_help);
        helper.setImageResource(R.id.img_logo, R.drawable.bg_no_data);
        if (help != null) {
            String keywords = StringUtils.nullToEmpty(help.getKeyword());
            String src = mContext.getString(R.string.tv_query_help, keywords);
            int start = src.indexOf(keywords);
            int end = start + keywords.length();
            HelpClickableSpan what = new HelpClickableSpan(this,
                    mContext.getApplicationContext(), keywords);
            SpannableStringBuilder style = new SpannableStringBuilder(src);
            style.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
            tvHelp.setText(style);
            tvHelp.setVisibility(View.VISIBLE);
        } else {
            tvHelp.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dereferences the forecast express, so type-1 rows must carry one. Addresses are shown one
     * comma-separated part per line, e.g. "Province,City" becomes two lines.
     */
    private void bindForecast(BaseViewHolder helper, QueryResultItem item) {
        MyExpress copy = item.getForecastExpress();
        String sendAddress = StringUtils.nullToEmpty(copy.getSendAddr());
        helper.addOnClickListener(R.id.tv_shixiao_dest_place);
        helper.setText(R.id.tv_shixiao_start_place, sendAddress.replace(",", "\n"));

        String recAddr = StringUtils.nullToEmpty(copy.getRecaddr());
        String recTime = StringUtils.formatTime(copy.getRecTime());

        TextView tvInfo = helper.getView(R.id.tv_forecast);
        TextView tvShixiaoDestPlace = helper.getView(R.id.tv_shixiao_dest_place);
        helper.addOnClickListener(R.id.tv_shixiao_dest_place);

        if (StringUtils.isEmpty(recAddr)) {
            // 下划线
            tvInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvInfo.getPaint().setAntiAlias(true);
            tvInfo.setText("设置收获地址,预测到达时间");
            tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.grey_878787));
            helper.setText(R.id.tv_shixiao_dest_place, "收件人\n地址\n(请选择)");
        } else {
            // Clears the underline a recycled view may still have from the empty-address branch.
            tvInfo.getPaint().setFlags(0);
            tvInfo.getPaint().setAntiAlias(true);
            if (StringUtils.isEmpty(recTime)) {
                tvInfo.setText(recTime);
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02));
            } else {
                tvInfo.setText("预计" + StringUtils.formatTime(copy.getRecTime()) + "送达");
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02));
            }

            tvShixiaoDestPlace.setText(recAddr.replace(",", "\n"));
            // A signed parcel shows the destination in black without the drop-down arrow; an
            // unsigned one gets the arrow and blue text.
            if (copy.isSigned()) {
                tvShixiaoDestPlace.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0, 0, 0);
                tvShixiaoDestPlace.setTextColor(ContextCompat.getColor(mContext, R.color.black_000000));
            } else {
                tvShixiaoDestPlace.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0,
                        R.drawable.more_arrow_down, 0);
                tvShixiaoDestPlace.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3b84e8));
            }

        }

        helper.setImageResource(R.id.iv_shixiao_state,
                copy.isSigned() ? R.drawable.ico_shixiao_qianshou : R.drawable.ico_shixiao_onway);
    }

    /**
     * 绑定push入口
     *
     * @param helper
     * @param item
     */
    private void bindPushView(BaseViewHolder helper, QueryResultItem item) {
        // The push entry appears only when the status has both a push id and an icon and the user
        // has not closed that push id. Otherwise all three views are hidden, which recycled
        // holders need.
        ExpressStatus expressStatus = item.getStatus();
        if (expressStatus.getPushId() != 0 && expressStatus.getPushIconRes() != 0
                && !PushSettingUtils.getInstance().isClosed(expressStatus.getPushId())) {

            helper.setVisible(R.id.iv_result_push_whole, true);
            helper.setVisible(R.id.iv_result_close_push_notify, true);
            helper.setVisible(R.id.iv_open_push_whole, true);
            helper.setImageResource(R.id.iv_result_push_whole, expressStatus.getPushIconRes());
            helper.addOnClickListener(R.id.iv_result_push_whole);
            helper.addOnClickListener(R.id.iv_result_close_push_notify);
        } else {
            helper.setVisible(R.id.iv_result_push_whole, false);
            helper.setVisible(R.id.iv_result_close_push_notify, false);
            helper.setVisible(R.id.iv_open_push_whole, false);
        }

    }

    /**
     * 绑定广告
     *
     * @param helper
     * @param item
     */
    public void bindAds(BaseViewHolder helper, QueryResultItem item) {
        // The ads label click is registered in every case. Item-supplied ad data wins: its
        // background image loads with a listener that gets the label and "more" views, and taps go
        // to AdClickListener. Without it, InMobi is used when a placement id is set, else the
        // banner when a position id is set, else nothing is shown.
        NativeAds ads = item.getNativeAds();
        helper.addOnClickListener(R.id.ll_ads_label);
        if (ads == null) {
            if (AdConfig.inMobiPlacementId != 0) {
                loadInMobiAd(helper);
            } else if (StringUtils.isNotEmpty(AdConfig.qqPosId)) {
                loadBannerAd(helper, item);
            }
        } else {
            ImageView ivBg = helper.getView(R.id.iv_customs_banner);
            ImageView ivMore = helper.getView(R.id.iv_ads_more);
            TextView tvAdsLabel = helper.getView(R.id.tv_ads_label);
            ImageLoader.getInstance().displayImage(ads.getBgimage(), ivBg,
                    new AdImageLoadingListener(this, ivBg, tvAdsLabel, ivMore, ads));
            ivBg.setOnClickListener(new AdClickListener(this, ads));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Types 3 and 4 share bindStatus but pass different TextView ids from their own layouts; type
     * 4 also binds the push entry first.
     */
    @Override
    protected void convert(BaseViewHolder helper, QueryResultItem item) {
        switch (item.getItemType()) {
            case 0:
                bindExpressHeader(helper, item);
                break;
            case 1:
                bindForecast(helper, item);
                break;
            case 2:
                bindExpressInfo(helper, item);
                break;
            case 3:
                TextView latestStatus1 = helper.getView(R.id.tv_express_state);
                TextView latestStatus2 = helper.getView(R.id.tv_content);
                bindStatus(helper, latestStatus1, latestStatus2, item);
                break;
            case 4:
                bindPushView(helper, item);
                TextView latestStatus1V2 = helper.getView(R.id.tv_express_state2);
                TextView latestStatus2V2 = helper.getView(R.id.tv_content2);
                bindStatus(helper, latestStatus1V2, latestStatus2V2, item);
                break;
            case 5:
                bindHelpView(helper, item);
                break;
            case 6:
                bindAds(helper, item);
                break;
        }
    }

    InMobiNative inMobiNative;

    /**
     * 加载inmobi的广告
     *
     * @param helper
     */
    private void loadInMobiAd(BaseViewHolder helper) {
        RelativeLayout bannerContainerLayout = helper.getView(R.id.banner_container);
        TextView tvAdsLabel = helper.getView(R.id.tv_ads_label);
        ImageView ivMore = helper.getView(R.id.iv_ads_more);

        // Every bind of an ad row initialises the SDK and starts a new native ad load, so
        // rebinding the row loads again.
        InMobiSdk.init(mContext, AppConfigUtils.getInstance().getInMobiAppId());
        // 长整数,广告placementid
        new InMobiNative(mContext, AdConfig.inMobiPlacementId,
                new InMobiAdListener(this, bannerContainerLayout, tvAdsLabel, ivMore)).load();
    }


    /**
     * 展示物流通知内容
     */
    void loadRedPacketAd(final BaseViewHolder helper) {
        // Logo URL, news id and news URL come from the "key_query_result_news" preferences, each
        // defaulting to an empty string. A blocked logo or disabled red packets hide the view and
        // stop there. A value that is not a URL leaves the view's visibility and image as they
        // were.
        SharedPreferences preferences = mContext.getSharedPreferences("key_query_result_news",
                Context.MODE_PRIVATE);
        String url = preferences.getString("query_result_news_logo", "");
        ImageView ivRedPacket = helper.getView(R.id.iv_red_packet_ads);
        if (AppConfigUtils.getInstance().isLogoBlocked(url)
                || AppConfigUtils.getInstance().isRedPacketDisabled()) {
            ivRedPacket.setVisibility(View.INVISIBLE);
            return;
        }
        String newsId = preferences.getString("key_query_result_news_id", "");
        String newsUrl = preferences.getString("query_result_news_url", "");
        if (StringUtils.isUrl(url)) {
            ImageLoader.getInstance().displayImage(url, ivRedPacket,
                    new RedPacketImageListener(this, newsUrl, newsId, ivRedPacket));
            helper.addOnClickListener(R.id.iv_red_packet_ads);
        }
    }

    /**
     * Single callback that hands a logo string back to whoever set it via setCallback.
     */
    public interface Callback {
        void onResult(String logoString);
    }


    /**
     * The value set here lasts only until the next header bind, which overwrites signed from its
     * express record.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }


    /**
     * Icon and colour decision: a status marked signed hides the top line. Collapsed, it uses
     * normal colours. Expanded, it shows the blue "new" icon if the adapter's signed flag is
     * false, or the signed icon and colour if true. A non-latest status uses normal colours. The
     * latest status, when expanded, hides the bottom line with normal colours. When collapsed, it
     * gets the down-pointing new icon or the signed icon depending on signed.
     */
    private void bindStatus(BaseViewHolder helper, TextView latestStatus, TextView latestContent,
                            QueryResultItem item) {
        //绑定状态
        ExpressStatus status = item.getStatus();
        ImageView imgExpState = helper.getView(R.id.img_status);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvTime = helper.getView(R.id.tv_time);

        View lineBottom = helper.getView(R.id.line_bottom);
        View lineTop = helper.getView(R.id.line_top);

        //未处于展开状态,应该显示带点的小竖线
        int icon = expanded ? R.drawable.image_exp_status_wait : R.drawable.image_exp_status_wait_down;
        lineBottom.setVisibility(View.VISIBLE);

        String temp = status.getStatus();
        // A status whose text contains this keyword gets the customs icon, but branches below may
        // still replace it.
        if (!StringUtils.isEmpty(temp) && temp.contains("清关")) {
            icon = R.drawable.image_exp_status_haiguan;
        }

        //签收状态下样式
        int moreViewColor = R.color.search_result_content_signed;
        int latestStatusColor = R.color.search_result_content_new;
        if (status.isSigned()) {
            lineTop.setVisibility(View.INVISIBLE);
            //未展开,显示普通样式
            if (!expanded) {
                moreViewColor = R.color.search_result_content_normal;
                latestStatusColor = R.color.black_333;
            } else {
                //未签收,显示蓝色样式
                if (!signed) {
                    icon = R.drawable.image_exp_status_new;
                    latestContent.setLinkTextColor(ContextCompat.getColor(mContext,
                            R.color.search_result_content_new));
                    moreViewColor = R.color.search_result_content_new;
                } else {
                    //已签收,显示签收样式
                    latestContent.setLinkTextColor(ContextCompat.getColor(mContext,
                            R.color.search_result_content_signed));
                    icon = R.drawable.image_exp_status_ok;
                    latestStatusColor = R.color.search_result_content_signed;

                }
            }
        } else if (!status.isLatest()) {//非最新状态下,显示普通样式
            latestContent.setLinkTextColor(ContextCompat.getColor(mContext,
                    R.color.search_result_content_normal));
            moreViewColor = R.color.search_result_content_normal;
            latestStatusColor = R.color.black_333;

        } else if (expanded) {
            //最后一条物流信息,隐藏底部竖线,显示普通样式
            lineBottom.setVisibility(View.INVISIBLE);
            moreViewColor = R.color.search_result_content_normal;
            latestStatusColor = R.color.black_333;
        } else {
            //已签收,最后一条信息按照签收样式显示
            //未签收,最后一条信息按照新状态的图标展示
            if (!signed) {
                icon = R.drawable.image_exp_status_new_down;
                latestContent.setLinkTextColor(ContextCompat.getColor(mContext,
                        R.color.search_result_content_new));
                moreViewColor = R.color.search_result_content_new;
            } else {
                latestContent.setLinkTextColor(ContextCompat.getColor(mContext,
                        R.color.search_result_content_signed));
                icon = R.drawable.image_exp_status_ok;
                latestStatusColor = R.color.search_result_content_signed;
            }

        }

        imgExpState.setImageResource(icon);


        int moreColor = ContextCompat.getColor(mContext, moreViewColor);
        int statusColorRes = ContextCompat.getColor(mContext, latestStatusColor);
        tvDate.setTextColor(moreColor);
        tvTime.setTextColor(moreColor);
        latestContent.setTextColor(moreColor);
        latestStatus.setTextColor(statusColorRes);

        // When no friendly label maps from the raw status, the row collapses to one line: the
        // description sits in the status view at 15sp, the content view is hidden, and the dot
        // icon replaces the icon chosen above. Otherwise the label shows at 16sp with the
        // description underneath.
        String stateText = ExpressStatusUtils.getStatusLabel(status.getStatus());
        //根据已知状态,转换更为友好的提示
        if (StringUtils.isEmpty(stateText)) {
            latestStatus.setTextColor(moreColor);
            latestStatus.setTextSize(15);
            latestStatus.setText(status.getDesc());
            ExpressDisplayUtils.setStatusText(latestStatus, status.getTime(), status.getDesc(), companyNumber);
            // Runs after setStatusText so any links it produced are restyled with the row's
            // content colour.
            applyNoUnderlineLinks(latestStatus, moreViewColor);
            latestContent.setVisibility(View.GONE);
            imgExpState.setImageResource(R.drawable.lis_line_yuandian);
        } else {
            latestStatus.setTextSize(16);
            latestStatus.setText(stateText);
            latestContent.setText(status.getDesc());
            ExpressDisplayUtils.setStatusText(latestContent, status.getTime(), status.getDesc(), companyNumber);
            applyNoUnderlineLinks(latestContent, moreViewColor);
            latestContent.setVisibility(View.VISIBLE);
        }


        // formatDateTime yields a date and a time string; when it returns null the two views keep
        // whatever text they had.
        String[] time = StringUtils.formatDateTime(mContext, status.getTime(), timeFormat);
        if (null != time) {
            tvDate.setText(time[0]);
            tvTime.setText(time[1]);
        }
    }

    /**
     * Rebuilds the text as a SpannableString and swaps each URLSpan for a URLSpanNoUnderline over
     * the same range and with the same URL. Text with no URLSpan is set back unchanged.
     */
    private void applyNoUnderlineLinks(TextView textView, @ColorRes int linkColor) {
        Spannable spannable = new SpannableString(textView.getText());
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan url : spans) {
            int start = spannable.getSpanStart(url);
            int end = spannable.getSpanEnd(url);
            spannable.removeSpan(url);
            URLSpanNoUnderline span = new URLSpanNoUnderline(url.getURL(), linkColor);
            spannable.setSpan(span, start, end, 0);
        }
        textView.setText(spannable);
    }

    private class URLSpanNoUnderline extends URLSpan {
        @ColorRes
        private int linkColor = R.color.search_result_content_normal;
        private boolean underline = false;

        public URLSpanNoUnderline(String url, @ColorRes int linkColor) {
            super(url);
            // Uri.getQueryParameter throws for non-hierarchical URIs such as "tel:123", so those
            // fall into the catch and get the plain style.
            try {
                Uri uri = Uri.parse(url);
                // 只单独处理电话的链接
                String phone = uri.getQueryParameter("phone");
                if (StringUtils.isNotEmpty(phone)) {
                    underline = true;
                    this.linkColor = R.color.blue_kuaidi100;
                } else {
                    underline = false;
                    this.linkColor = linkColor;
                }

            } catch (Exception e) {
                underline = false;
                this.linkColor = linkColor;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour resource is resolved at draw time through the enclosing adapter's
            // context, which is why this span is an inner class.
            ds.setColor(ContextCompat.getColor(mContext, linkColor));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(underline);
        }

    }


    /**
     * Every status row's icons and colours depend on expanded, so all rows are rebound rather than
     * one.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }


}
