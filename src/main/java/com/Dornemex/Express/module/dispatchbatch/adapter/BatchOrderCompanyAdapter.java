/*
 * Shows the courier companies in the company-picker dialog as cards, plus one extra entry that
 * opens more companies. Each CompanyMultiItem picks its layout by item type. Type 0 binds a
 * company card whose colours follow the item's checked flag, and a tap on its root goes to the
 * adapter's child-click listeners. Type 1 shows up to three overlapping logos of the remaining
 * companies and calls the more-click callback when tapped. Logos are built at bind time as
 * circular image views and loaded through ImageLoader2.
 */
package com.Dornemex.Express.module.dispatchbatch.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.ResultCallback;
import com.Dornemex.Express.module.dispatch.model.CompanyBean;
import com.Dornemex.Express.module.dispatch.model.CompanyMultiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.util.number.NumberUtils;

/**
 * class note：选择快递公司弹窗 快递公司列表适配器
 */

public class BatchOrderCompanyAdapter extends BaseMultiItemQuickAdapter<CompanyMultiItem, BaseViewHolder> {

    /**
     * This callback fires with true when the more entry is tapped. Until one is set through
     * setMoreClickListener, taps on that entry do nothing.
     */
    private ResultCallback<Boolean> mMoreClickListener;

    /**
     * The view types 0 and 1 must match the values CompanyMultiItem.getItemType() returns. 0 is a
     * normal company card and 1 is the "more companies" entry.
     */
    public BatchOrderCompanyAdapter(List<CompanyMultiItem> data) {
        super(data);
        addItemType(0, R.layout.layout_batch_order_normal_company);
        addItemType(1, R.layout.layout_dispatch_more_company);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanyMultiItem item) {
        switch (item.getItemType()) {
            case 1:
                LinearLayoutCompat llLogo = (LinearLayoutCompat) holder.getView(R.id.ll_logo);
                showLogos(mContext, llLogo, item.getLeftCompanyLogos());

                // A new listener is attached on every bind. It reads mMoreClickListener at click
                // time, so a callback set after binding still receives the tap.
                holder.getView(R.id.cl_more_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mMoreClickListener != null) {
                            mMoreClickListener.onSuccess(true);
                        }
                    }
                });
                break;
            case 0:
                CompanyBean companyBean = item.getCompanyBean();
                // A type-0 item without a CompanyBean skips all card binding, including the click
                // registration below.
                if (companyBean == null) {
                    break;
                }
                View clItemRoot = holder.getView(R.id.cl_root);
                holder.setText(R.id.tv_company_name, companyBean.getName())
                        .setText(R.id.tv_price, String.format("%s", companyBean.getCostTotalPrice()))
                        .setVisible(R.id.iv_selected, item.isChecked())
                        .setTextColor(R.id.tv_company_name, ContextCompat.getColor(mContext,
                                item.isChecked() ? R.color.color_B2FFFFFF : R.color.color_B2001A32))
                        .setBackgroundRes(R.id.ll_top, item.isChecked() ?
                                R.drawable.bg_dispatch_selected_company_name :
                                R.drawable.bg_dispatch_normal_company_name);
                clItemRoot.setBackground(AppCompatResources.getDrawable(mContext,
                        item.isChecked() ? R.drawable.bg_dispatch_company_selector : R.drawable.bg_dispatch_normal_company_selector));
                TextView linePrice = (TextView) holder.getView(R.id.tv_line_price);
                double linePriceDouble = NumberUtils.parseDouble(companyBean.getLinePrice());
                double calcPriceDouble = NumberUtils.parseDouble(companyBean.getCostTotalPrice());
                // The list price shows only when it is positive and above the cost, with both
                // values parsed from strings. For example, list "20" and cost "15" show ￥20.0
                // struck through, because the parsed double is printed. In every other case
                // INVISIBLE keeps the card's layout space.
                if (linePriceDouble > 0 && linePriceDouble > calcPriceDouble) {
                    linePrice.setVisibility(View.VISIBLE);
                    linePrice.setText(String.format("￥%s", NumberUtils.parseDouble(companyBean.getLinePrice())));
                    linePrice.getPaint().setFlags(linePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    linePrice.setVisibility(View.INVISIBLE);
                }
                ImageLoader2.loadImage(ImageLoadConfig.newPlainBuilder()
                        .setImageView((ImageView) holder.getView(R.id.iv_logo))
                        .setUrl(companyBean.getLogo())
                        .setContext(mContext)
                        .setWidth(DensityUtils.dp2px(17f))
                        .setHeight(DensityUtils.dp2px(17f))
                        .build());

                // Registers cl_root as a child view, so taps reach the adapter's item-child click
                // listener rather than the plain item click listener.
                holder.addOnClickListener(R.id.cl_root);
                break;
            default:
                break;
        }
    }

    public void setMoreClickListener(ResultCallback<Boolean> moreClickListener) {
        this.mMoreClickListener = moreClickListener;
    }

    /**
     * Visibility is decided first, and only a visible strip is rebuilt. removeAllViews is needed
     * because the holder is recycled; without it, each rebind would append more logos. Only the
     * first three URLs are used, taken through a subList view of the caller's list.
     */
    private void showLogos(Context context, LinearLayoutCompat llLogo, List<String> logoUrls) {
        if (logoUrls == null || logoUrls.size() == 0) {
            llLogo.setVisibility(View.GONE);
        } else {
            llLogo.setVisibility(View.VISIBLE);
        }

        if (llLogo.getVisibility() == View.VISIBLE) {
            llLogo.removeAllViews();
            if (logoUrls == null) return;

            List<String> logoUrlsMax = new ArrayList<>();
            //保留最多三个logo
            if (logoUrls.size() > 3) {
                logoUrlsMax = logoUrls.subList(0, 3);
            } else {
                logoUrlsMax = logoUrls;
            }
            for (int i = 0; i < logoUrlsMax.size(); i++) {
                // The first logo gets plain 18dp layout params with no margin, so it sits at the
                // start of the strip. Later logos come from addLogoImage with a negative left
                // margin, so each overlaps the one before it.
                if (i == 0) {
                    CircleImageView ivLogo = new CircleImageView(context);
                    ivLogo.setBorderColor(ContextCompat.getColor(context, R.color.white_3FFF));
                    ivLogo.setCircleBackgroundColorResource(R.color.white);
                    ivLogo.setBorderWidth(DensityUtils.dp2px(1));
                    ivLogo.setBackgroundResource(R.drawable.bg_exp_company);
                    ivLogo.setLayoutParams(new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(18f), DensityUtils.dp2px(18f)));
                    // Images load with the application context and share the same placeholder and
                    // error drawable across all logos.
                    ImageLoader2.loadImage(ImageLoadConfig.newBuilder().setHeight(DensityUtils.dp2px(18f))
                            .setWidth(DensityUtils.dp2px(18f))
                            .setPlaceholder(R.drawable.kd100_loading_fail)
                            .setErrorImage(R.drawable.kd100_loading_fail)
                            .setImageView(ivLogo)
                            .setUrl(logoUrlsMax.get(i))
                            .setContext(AppContext.getContext())
                            .build());
                    llLogo.addView(ivLogo);
                } else {
                    addLogoImage(context, llLogo, logoUrlsMax.get(i));
                }
            }
        }
    }

    /**
     * Builds a circular logo view, starts its image load and appends it to the end of the strip,
     * so logos appear in list order.
     */
    private void addLogoImage(Context context, LinearLayoutCompat llLogo, String logoUrl) {
        CircleImageView ivLogo = createLogoView(context);
        ImageLoader2.loadImage(ImageLoadConfig.newBuilder().setHeight(DensityUtils.dp2px(18f))
                .setWidth(DensityUtils.dp2px(18f))
                .setPlaceholder(R.drawable.kd100_loading_fail)
                .setErrorImage(R.drawable.kd100_loading_fail)
                .setImageView(ivLogo)
                .setUrl(logoUrl)
                .setContext(AppContext.getContext())
                .build());
        llLogo.addView(ivLogo);
    }

    /**
     * Gives the same styling as the first logo in showLogos: a 1dp border, white circle fill and
     * company background. It differs only in its overlapping layout params.
     */
    @NonNull
    private CircleImageView createLogoView(Context context) {
        CircleImageView ivLogo = new CircleImageView(context);
        ivLogo.setBorderColor(ContextCompat.getColor(context, R.color.white_3FFF));
        ivLogo.setCircleBackgroundColorResource(R.color.white);
        ivLogo.setBorderWidth(DensityUtils.dp2px(1));
        ivLogo.setBackgroundResource(R.drawable.bg_exp_company);
        ivLogo.setLayoutParams(createLogoLayoutParams());
        return ivLogo;
    }

    @NonNull
    private LinearLayout.LayoutParams createLogoLayoutParams() {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(18f), DensityUtils.dp2px(18f));
        // The -10 is in raw pixels, not dp, and pulls each logo left over its neighbour. The
        // visible overlap therefore varies with screen density.
        params.setMargins(-10, 0, 0, 0);
        return params;
    }
}
