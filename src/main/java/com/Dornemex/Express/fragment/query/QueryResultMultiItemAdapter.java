/*
 * Binds the rows of a query-result list whose seven layouts are registered under integer types 0
 * to 6, casting each item to QueryItem and dispatching on its type. The bill header (type 0)
 * stores the bill's signed state and company number in fields. The logistics rows (types 3 and 4)
 * read those fields for icons, colors and link building, so they reflect the most recently bound
 * header. setExpanded flips which end of the logistics list carries the highlighted status icon
 * and rebinds everything. Ad rows reuse one banner view across holders, and static flags in
 * AdShowFlags limit "show" reports to one per arming.
 */
package com.Dornemex.Express.fragment.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.WebPageActivity;
import com.Dornemex.Express.activity.main.MainActivity;
import com.Dornemex.Express.coupon.CouponHelper;
import com.Dornemex.Express.data.model.Bill;
import com.Dornemex.Express.data.model.ExpressCompany;
import com.Dornemex.Express.pojo.AdConfig;
import com.Dornemex.Express.pojo.AdItem;
import com.Dornemex.Express.util.BaseClickableSpan;
import com.eltara.image.BitmapUtils;
import com.Dornemex.Express.util.ImageLoadUtil;
import com.Dornemex.Express.util.LinkUtil;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.manager.PushNotifyManager;
import com.Dornemex.Express.util.manager.RedPacketAdManager;
import com.Dornemex.Express.widget.CircleImageView;
import com.baidu.ocr.sdk.utils.LogUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 搜索结果页面的多类型adapter*
 */
public class QueryResultMultiItemAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Set by bindBillItem from the bound bill and handed to LinkUtil.addLinks for every logistics
     * row; stays null until a header with a non-null bill has bound.
     */
    private String companyNumber;
    /**
     * Created lazily on the first SDK banner bind and then moved between holders rather than
     * rebuilt.
     */
    private BannerView bannerView = null;
    /**
     * Read only by bindLogisticsItem: when true the first logistics row gets the highlighted icon
     * and the last row drops its bottom line; when false the last row is highlighted.
     */
    private boolean expanded = true;//是否是展开状态
    /**
     * Written both by bindBillItem and setSigned; picks the "ok" icon and signed color for the
     * highlighted logistics row instead of the "new" ones.
     */
    private boolean signed = false;//当前运单是否是已签收的状态
    // 时间显示方式的标识
    private boolean dateFormatFlag = true;


    /**
     * The cast requires every element of the data list to be a QueryItem; any other element throws
     * ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        QueryItem queryItem = (QueryItem) item;

        convertByType(helper, queryItem);

    }

    /**
     * Each integer key maps to the layout inflated for items reporting that type, and
     * convertByType switches on exactly the same keys, so both must change together.
     */
    public QueryResultMultiItemAdapter( List data) {
        super(data);
        addItemType(0, R.layout.query_result_header);
        addItemType(1, R.layout.query_result_timeliness);
        addItemType(2, R.layout.express_header_logistics);
        addItemType(3, R.layout.query_result_item_constrainlayout);
        addItemType(4, R.layout.query_result_item_with_push_view);
        addItemType(5, R.layout.query_result_no_data);
        addItemType(6, R.layout.layout_bill_list_head_adview);
    }

    protected void convertByType(BaseViewHolder helper, QueryItem item) {

        LogUtils.d("QueryResultMultiItemAdapter", "itemType:" + item.getItemType());

        // A type outside 0 to 6 matches no case and the inflated row is left unbound.
        switch (item.getItemType()) {

            case 0:
                bindBillItem(helper, item);
                break;
            case 1:
                bindTimelinessItem(helper, item);
                break;
            case 2:
                bindExpressHeader(helper, item);
                break;
            case 4:
                bindPushItem(helper, item);
                // 带推送按钮的项同样绑定物流内容
            case 3:
                bindLogisticsItem(helper, item);
                break;
            case 5:
                bindQueryHelp(helper, item);
                break;
            case 6:
                bindAdItem(helper, item);
                break;
        }

    }

    /**
     * Copies title and cost time from the item's ExpressInfo, which must be non-null.
     */
    private void bindExpressHeader(BaseViewHolder helper, QueryItem item) {
        ExpressInfo currentExpressCompany = item.getExpressInfo();
        helper.setText(R.id.tv_express_info_title, currentExpressCompany.getTitle())
                .setText(R.id.tv_express_info_cost_time, currentExpressCompany.getCostTime());
    }


    /**
     * Shows sender and recipient addresses with each comma turned into a line break, e.g. "A,B"
     * becomes "A\nB", plus an arrival forecast and a signed or on-way icon.
     */
    private void bindTimelinessItem(BaseViewHolder helper, QueryItem item) {
        Bill currentBill = item.getTimelinessBill();
        String sendaddr = currentBill.getSendAddr();
        sendaddr = StringUtils.nullToEmpty(sendaddr);
        // Registering the destination as a child-click view lets the adapter's item-child click
        // listener react to taps on it.
        helper.addOnClickListener(R.id.tv_shixiao_dest_place);
        helper.setText(R.id.tv_shixiao_start_place, sendaddr.replace(",", "\n"));

        String recadrr = currentBill.getRecaddr();
        recadrr = StringUtils.nullToEmpty(recadrr);

        // Formatted once here and tested below to pick between the two forecast texts.
        String recStatus = StringUtils.formatRecTime(currentBill.getRecTime());

        TextView forecastView = helper.getView(R.id.tv_forecast);
        TextView shixiaoDestPlace = helper.getView(R.id.tv_shixiao_dest_place);

        helper.addOnClickListener(R.id.tv_shixiao_dest_place);
        // No recipient address: the forecast line becomes an underlined grey prompt and the
        // destination shows placeholder text.
        if (StringUtils.isEmpty(recadrr)) {
            forecastView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            forecastView.getPaint().setAntiAlias(true);// 抗锯齿
            forecastView.setText("设置收获地址,预测到达时间");
            forecastView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_878787));
            helper.setText(R.id.tv_shixiao_dest_place, "收件人\n地址\n(请选择)");
        } else {
            // setFlags(0) clears the underline a recycled view may carry from the prompt branch,
            // but also clears anti-aliasing, which is why the next line turns it back on.
            forecastView.getPaint().setFlags(0);
            forecastView.getPaint().setAntiAlias(true);// 抗锯齿
            // An empty formatted time leaves the forecast showing that empty text; otherwise it
            // reads "预计" + time + "送达", both in orange.
            if (StringUtils.isEmpty(recStatus)) {
                forecastView.setText(recStatus);
                forecastView.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02));
            } else {
                forecastView.setText("预计" + StringUtils.formatRecTime(currentBill.getRecTime()) + "送达");
                forecastView.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02));
            }
            shixiaoDestPlace.setText(recadrr.replace(",", "\n"));

            // Signed bills show only the left location icon in black; unsigned ones add a down
            // arrow on the right and use blue.
            if (currentBill.isSigned()) {
                shixiaoDestPlace.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0, 0, 0);
                shixiaoDestPlace.setTextColor(ContextCompat.getColor(mContext, R.color.black_000000));
            } else {
                shixiaoDestPlace.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0, R.drawable.more_arrow_down, 0);
                shixiaoDestPlace.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3b84e8));
            }

        }


        // The state icon depends only on the signed flag, so it is set whichever address branch
        // ran.
        helper.setImageResource(R.id.iv_shixiao_state, currentBill.isSigned() ? R.drawable.ico_shixiao_qianshou : R.drawable.ico_shixiao_onway);
    }

    /**
     * A configured AdItem shows a custom image banner; a null AdItem falls back to the SDK banner
     * in bindBannerAd.
     */
    public void bindAdItem(BaseViewHolder helper, QueryItem item) {
        final AdItem adItem = item.getAdItem();
        // The label click is registered in both branches so the adapter can handle it either way.
        helper.addOnClickListener(R.id.ll_ads_label);

        if (adItem == null) {
            bindBannerAd(helper, item);
        } else {
            final ImageView banner = helper.getView(R.id.iv_customs_banner);
            final ImageView moreIcon = helper.getView(R.id.iv_ads_more);
            final TextView label = helper.getView(R.id.tv_ads_label);

            // Banner, label and more icon become visible only once a non-null bitmap arrives, and
            // a failed load hides all three.
            ImageLoader.getInstance().displayImage(adItem.getImageUrl(), banner, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        banner.setVisibility(View.VISIBLE);
                        label.setVisibility(View.VISIBLE);
                        moreIcon.setVisibility(View.VISIBLE);

                        // Screen size comes from the Activity's window, so mContext must be an
                        // Activity here or the cast throws.
                        DisplayMetrics dm = new DisplayMetrics();
                        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                        BitmapUtils.fitToScreen(dm.widthPixels, dm.heightPixels, banner, loadedImage);
                        MobclickAgent.onEvent(mContext, "ad_result_show");
                        // adShown works as a one-shot switch: the first successful load reports
                        // "show" and clears it, so later rebinds do not report again until
                        // something sets it true once more.
                        if (AdShowFlags.adShown) {
                            AdShowFlags.adShown = false;
                            CouponHelper.report("queryResult", adItem.getLinkUrl(),"show",adItem.getAdId());
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    banner.setVisibility(View.GONE);
                    label.setVisibility(View.GONE);
                    moreIcon.setVisibility(View.GONE);
                }
            });
            // Every tap reports "click" before navigating.
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ad_result_click");
                    CouponHelper.report("queryResult",adItem.getLinkUrl(),"click",adItem.getAdId());
                    // Browser ads open through ACTION_VIEW; if starting it throws, for example
                    // when no app handles the URI, the in-app WebPageActivity is used instead.
                    try {
                        if (adItem.isOpenInBrowser()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(adItem.getLinkUrl());
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                        } else {
                            WebPageActivity.startWithProtocol(mContext, adItem.getLinkUrl(), adItem.getTitle());
                        }
                    } catch (Exception e) {
                        WebPageActivity.startWithProtocol(mContext, adItem.getLinkUrl(), adItem.getTitle());
                    }
                }
            });
        }
    }

    /**
     * Returns without touching the row when either SDK id is empty, leaving the container as the
     * layout defines it.
     */
    private void bindBannerAd(final BaseViewHolder helper, QueryItem item) {
        if (StringUtils.isEmpty(AdConfig.appId) || StringUtils.isEmpty(AdConfig.bannerId)) {
            LogUtil.e("queryResult", "APPId or bannerId is null");
            return;
        }
        final FrameLayout frameLayout = helper.getView(R.id.banner_container);
        final TextView label = helper.getView(R.id.tv_ads_label);
        final ImageView moreIcon = helper.getView(R.id.iv_ads_more);
        // One BannerView per adapter. Later binds move it, with a listener on the bound holder's
        // views, to the container of the holder being bound.
        if (bannerView == null) {//预防多次重新构造
            bannerView = new BannerView((Activity) mContext, ADSize.BANNER, AdConfig.appId, AdConfig.bannerId);
            bannerView.setRefresh(30);
            bannerView.setDownConfirmPilicy(DownAPPConfirmPolicy.Default);
        }
        // A View can have only one parent, so the banner is removed from its old container before
        // addView; the listener is replaced so callbacks toggle this holder's views, not the
        // previous one's.
        if (bannerView.getParent() != frameLayout) {
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(int errorCode) {
                    LogUtils.d("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
                    frameLayout.setVisibility(View.GONE);
                    label.setVisibility(View.GONE);
                    moreIcon.setVisibility(View.GONE);
                }

                @Override
                public void onADReceiv() {
                    LogUtils.d("AD_DEMO", "ONBannerReceive");
                    frameLayout.setVisibility(View.VISIBLE);
                    label.setVisibility(View.VISIBLE);
                    moreIcon.setVisibility(View.VISIBLE);
                }
            });
            frameLayout.addView(bannerView);
        }
        // Runs on every bind, including when the banner is already in this container, so each bind
        // requests an ad.
        bannerView.loadAD();
    }

    /**
     * Builds help text with the phone number as a tappable span that dials it.
     */
    private void bindQueryHelp(BaseViewHolder helper, QueryItem item) {
        QueryHelp queryHelp = item.getQueryHelp();
        TextView helpTv = helper.getView(R.id.tv_query_help);

        // INVISIBLE rather than GONE keeps the row's space when there is no help data.
        if (queryHelp == null) {
            helpTv.setVisibility(View.INVISIBLE);
            return;
        }
        // Null becomes "" so indexOf and length below cannot throw. If the text is "call 123 now"
        // and the phone is "123", spanStart is 5 and spanEnd 8; the span relies on the formatted
        // string containing the phone verbatim.
        final String phone = StringUtils.nullToEmpty(queryHelp.getPhone());
        String text = mContext.getString(R.string.tv_query_help, phone);
        int spanStart = text.indexOf(phone);
        int spanEnd = spanStart + phone.length();
        BaseClickableSpan urlSpan = new BaseClickableSpan(mContext.getApplicationContext()) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // ACTION_CALL places the call directly, which Android allows only with the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                mContext.startActivity(intent);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(urlSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan's
        // onClick.
        helpTv.setMovementMethod(LinkMovementMethod.getInstance());
        helpTv.setText(spannableStringBuilder);
        helpTv.setVisibility(View.VISIBLE);

    }

    /**
     * 运单头部：状态标识、公司名称或备注、公司图标
     */
    private void bindBillItem(BaseViewHolder helper, QueryItem item) {
        // A null bill only hides the status image; the red packet is still bound below.
        Bill bill = item.getBill();
        ImageView imgBillStatus = helper.getView(R.id.img_bill_status);
        if (bill != null) {
            String tempSource = bill.getSource();
            // Saved for the logistics rows that bind after this header.
            signed = bill.isSigned();
            companyNumber = bill.getCompanyNumber();
            // Signed bills show the signed badge; an empty source or one of the listed sources
            // hides the image; any other source loads an image from the dianshang_flag string
            // formatted with the source.
            if (bill.isSigned()) {// 如果已签收
                imgBillStatus.setVisibility(View.VISIBLE);
                imgBillStatus.setImageResource(R.drawable.img_bill_signed);
            } else if (StringUtils.isEmpty(tempSource) || "jdorder".equals(tempSource) || "suning".equals(tempSource) || "amusorder".equals(tempSource) || "vipshop".equals(tempSource)) {
                imgBillStatus.setVisibility(View.GONE);
            } else {
                imgBillStatus.setVisibility(View.VISIBLE);
                // Cleared before the async load so a recycled view does not show the previous
                // bill's image meanwhile.
                imgBillStatus.setImageDrawable(null);
                String dianshang = mContext.getString(R.string.dianshang_flag, tempSource);
                ImageLoader.getInstance().displayImage(dianshang, imgBillStatus);
            }
            String remark = bill.getRemark();
            TextView tv_exp_remark = helper.getView(R.id.tv_exp_remark);
            TextView tv_exp_name_or_remark = helper.getView(R.id.tv_exp_name_or_remark);
            ExpressCompany expressCompany = bill.getCompany();

            String logoUrl = bill.getLogoUrl();
            // The displayed name falls back from the bill's company name to the company's short
            // name, then to "".
            String showCompanyName = bill.getCompanyName();
            if (StringUtils.isEmpty(showCompanyName)) {
                if (expressCompany == null) {
                    showCompanyName = "";
                } else {
                    showCompanyName = expressCompany.getShortName();
                }
            }

            // With no remark, the first text shows name and number (e.g. "X  123") and the second
            // shows only a remark icon; with a remark, the remark takes the first text and "X
            // 123" moves to the second.
            if (TextUtils.isEmpty(remark)) {
                String text = showCompanyName + "  " + bill.getNumber();
                tv_exp_remark.setText(text);
                tv_exp_name_or_remark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_remarks_details, 0, 0, 0);
                tv_exp_name_or_remark.setText(null);
            } else {
                tv_exp_remark.setText(remark);
                tv_exp_name_or_remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                String text = showCompanyName + "  " + bill.getNumber();
                tv_exp_name_or_remark.setText(text);
            }

            CircleImageView ivExpressLogo = helper.getView(R.id.iv_query_company_logo);
            // A known company's logo replaces the bill's logo URL; the launcher icon is set first
            // so non-URL values leave a default rather than a recycled logo.
            if (expressCompany != null) {
                logoUrl = expressCompany.getLogo();
            }
            ivExpressLogo.setImageResource(R.drawable.ic_launcher);
            if (StringUtils.isUrl(logoUrl)) {
                ImageLoadUtil.display(ivExpressLogo, logoUrl);
            }

            // Child-click ids the adapter's listener uses for the copy popup and the logo.
            helper.addOnClickListener(R.id.layout_show_copy_popu);
            helper.addOnClickListener(R.id.iv_query_company_logo);
        } else {
            imgBillStatus.setVisibility(View.GONE);
        }

        bindRedPacketAd(helper);
    }

    /**
     * Reads the red packet image URL, id and link URL from the "key_query_result_news" preferences
     * and either hides the icon or loads the image into it.
     */
    void bindRedPacketAd(BaseViewHolder helper) {
        SharedPreferences sf = mContext.getSharedPreferences("key_query_result_news", Context.MODE_PRIVATE);
        String mImgUrl = sf.getString("query_result_news_logo", "");
        final ImageView redPacketIcon = helper.getView(R.id.iv_red_packet_ads);
        // When QueryState forbids red packets, the manager's state for this image URL is cleared
        // as well as the icon hidden.
        if (!QueryState.canShowRedPacket()) {
            RedPacketAdManager.getInstance().clear(mImgUrl);
            redPacketIcon.setVisibility(View.INVISIBLE);
        } else if (RedPacketAdManager.getInstance().isConsumed(mImgUrl)||RedPacketAdManager.getInstance().isClosed()) {
            redPacketIcon.setVisibility(View.INVISIBLE);
        } else {
            final String pid = sf.getString("key_query_result_news_id", "");
            final String url = sf.getString("query_result_news_url", "");
            // Nothing loads for a non-URL value, and the icon's visibility is left unchanged.
            if (StringUtils.isUrl(mImgUrl)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.float_view, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_float_view);
                ImageView iv_ads_close = (ImageView) view.findViewById(R.id.iv_ads_close);
                iv_ads_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.isBusy=true;
                        RedPacketAdManager.getInstance().close();
                    }
                });
                // The loaded bitmap is copied onto the row's icon, which becomes visible only when
                // a non-null bitmap arrives.
                ImageLoader.getInstance().displayImage(mImgUrl, iv, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // The analytics event fires on every completed load, while the "show"
                        // report uses the same one-shot flag pattern as adShown.
                        MobclickAgent.onEvent(mContext, "hongbao_show");
                        if (AdShowFlags.redPacketShown) {
                            AdShowFlags.redPacketShown = false;
                            CouponHelper.report("redpacket", url, "show", pid);
                        }
                        if (loadedImage != null) {
                            redPacketIcon.setImageBitmap(loadedImage);
                            redPacketIcon.setVisibility(View.VISIBLE);
                        }
                    }
                });
                helper.addOnClickListener(R.id.iv_red_packet_ads);
            }
        }
    }

    /**
     * The push views are hidden when the status has push type 0, image resource 0, or a type the
     * manager reports as closed; otherwise they are shown with the status's image. The item's
     * ExpressStatus must be non-null.
     */
    private void bindPushItem(final BaseViewHolder helper, final QueryItem item) {
        /*
            没有推送类型或推送图片，或该类型已关闭时，隐藏推送按钮
         */

        ExpressStatus status = item.getExpressStatus();
        if (status.getPushType() == 0 || status.getPushImageRes() == 0 || PushNotifyManager.getInstance().isClosed(status.getPushType())) {
            helper.setVisible(R.id.iv_result_push_whole, false);
            helper.setVisible(R.id.iv_result_close_push_notify, false);
            helper.setVisible(R.id.iv_open_push_whole, false);
        } else {
            helper.setVisible(R.id.iv_result_push_whole, true);
            helper.setVisible(R.id.iv_result_close_push_notify, true);
            helper.setVisible(R.id.iv_open_push_whole, true);
            helper.setImageResource(R.id.iv_result_push_whole, status.getPushImageRes());
            helper.addOnClickListener(R.id.iv_result_push_whole);
            helper.addOnClickListener(R.id.iv_result_close_push_notify);
        }
    }

    /**
     * Styles one logistics row: the status icon, one shared color for date, time and content,
     * formatted time, then links restyled from the content.
     */
    private void bindLogisticsItem(BaseViewHolder helper, QueryItem item) {
        ExpressStatus data = item.getExpressStatus();
        int drawable;
        ImageView imgStatus = helper.getView(R.id.img_status);
        TextView textViewDate = helper.getView(R.id.tv_date);
        TextView textViewTime = helper.getView(R.id.tv_time);
        TextView textViewContent = helper.getView(R.id.tv_content);
        View viewLineBottom = helper.getView(R.id.line_bottom);


        /**
         * 状态项的图标
         */
        if (expanded) {
            drawable = R.drawable.image_exp_status_wait;
        } else {
            drawable = R.drawable.image_exp_status_wait_down;
        }
        // Reset on every bind because a recycled view may have had the line hidden as a last row.
        viewLineBottom.setVisibility(View.VISIBLE);
        String status = data.getStatus();
        // Content mentioning the literal "清关" gets the customs icon, though the first and last row
        // rules below can still replace it.
        if (!StringUtils.isEmpty(status) && status.contains("清关")) {
            drawable = R.drawable.image_exp_status_haiguan;
        }
        int contentColor;
        // Example: expanded, signed, first row gives image_exp_status_ok with the signed color;
        // collapsed, unsigned, last row gives image_exp_status_new_down with the new color; middle
        // rows always use the normal color.
        if (data.isFirst()) {
            // 第一个Item
            if (expanded) {
                if (signed) {
                    drawable = R.drawable.image_exp_status_ok;
                    contentColor = R.color.search_result_content_signed;
                    textViewContent.setLinkTextColor(ContextCompat.getColor(mContext, R.color.search_result_content_signed));
                } else {
                    drawable = R.drawable.image_exp_status_new;
                    contentColor = R.color.search_result_content_new;
                    textViewContent.setLinkTextColor(ContextCompat.getColor(mContext, R.color.search_result_content_new));
                }
            } else {
                contentColor = R.color.search_result_content_normal;
            }

        } else if (data.isLast()) {
            //最后一个Item
            if (expanded) {//展开状态时，最后一个item的底线设置不可见
                viewLineBottom.setVisibility(View.INVISIBLE);
                contentColor = R.color.search_result_content_normal;
            } else {
                if (signed) {
                    drawable = R.drawable.image_exp_status_ok;
                    contentColor = R.color.search_result_content_signed;
                    textViewContent.setLinkTextColor(ContextCompat.getColor(mContext, R.color.search_result_content_signed));
                } else {
                    drawable = R.drawable.image_exp_status_new_down;
                    contentColor = R.color.search_result_content_new;
                    textViewContent.setLinkTextColor(ContextCompat.getColor(mContext, R.color.search_result_content_new));
                }

            }
        } else {
            contentColor = R.color.search_result_content_normal;
            textViewContent.setLinkTextColor(ContextCompat.getColor(mContext, R.color.search_result_content_normal));
        }

        // 根据状态绘制时间节点
        imgStatus.setImageResource(drawable);

        /******************************
         * 运单内容
         ******************************/
        int colorResId = contentColor;
        // One resolved color is applied to date, time and content so the whole row matches.
        int timeColor = ContextCompat.getColor(mContext, colorResId);
        textViewDate.setTextColor(timeColor);
        textViewTime.setTextColor(timeColor);
        textViewContent.setTextColor(timeColor);

        //根据标识显示时间
        String[] timeStamp = StringUtils.formatDateTime(mContext, data.getTime(), dateFormatFlag);
        // formatDateTime returns date and time as two strings, and the texts are written only when
        // it returns non-null.
        if (timeStamp != null) {
            textViewDate.setText(timeStamp[0]);
            textViewTime.setText(timeStamp[1]);
        }
        textViewContent.setText(data.getContent());

        // addLinks creates URLSpans in the content; applyUrlSpanColor must run after it to restyle
        // those spans.
        LinkUtil.addLinks(textViewContent, data.getTime(), data.getContent(), companyNumber);
        applyUrlSpanColor(textViewContent, contentColor);
    }

    /**
     * Copies the text into a SpannableString, replaces every URLSpan with a URLSpanNoUnderline
     * over the same range, and sets the result back.
     */
    private void applyUrlSpanColor(TextView textView, @ColorRes int contentColor) {
        Spannable tmp = new SpannableString(textView.getText());
        URLSpan[] spans = tmp.getSpans(0, tmp.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = tmp.getSpanStart(span);
            int end = tmp.getSpanEnd(span);
            // Removing the old span first leaves each range with only the restyled span.
            tmp.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL(), contentColor);
            tmp.setSpan(span, start, end, 0);
        }
        textView.setText(tmp);
    }

    private class URLSpanNoUnderline extends URLSpan {
        @ColorRes
        private int linkColor = R.color.search_result_content_normal;
        private boolean phoneLink = false;

        public URLSpanNoUnderline(String url, @ColorRes int contentColor) {
            super(url);

            // A URL that fails to parse is treated as a plain link in the row's color.
            try {
                Uri uri = Uri.parse(url);
                String phone = uri.getQueryParameter("phone");

                if (StringUtils.isNotEmpty(phone)) {
                    phoneLink = true;
                    linkColor = R.color.blue_kuaidi100;
                } else {
                    phoneLink = false;
                    linkColor = contentColor;
                }
            } catch (Exception e) {
                phoneLink = false;
                linkColor = contentColor;
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline first, and the lines below
            // override both.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, linkColor));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(phoneLink);
        }
    }

    /**
     * notifyDataSetChanged is needed because the highlight moves between the first and last rows,
     * so every row must rebind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered, so the value shows on the next bind, and a header bind with a bill
     * overwrites it.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }


}
