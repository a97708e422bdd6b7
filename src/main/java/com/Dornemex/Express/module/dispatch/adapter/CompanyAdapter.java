/*
 * Binds a list of courier choices into two row kinds. The first is a priced company row showing
 * the name, the displayed price, a struck-through list price, the over-weight rate, an arrival tip
 * and a logo, all styled by the item's checked flag. The second is a trailing row showing up to
 * three overlapping logos of the remaining companies. The row kind comes from
 * CompanyMultiItem.getItemType() and is mapped to a layout in the constructor. Company-row taps on
 * cl_root go to the library's item-child click listener, taps on the trailing row go to the
 * callback set with setMoreListener, and every company row shares the minVisible flag.
 */
package com.Dornemex.Express.module.dispatch.adapter;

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
import com.eltara.util.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseMultiItemQuickAdapter<CompanyMultiItem, BaseViewHolder> {

    /**
     * Receives true when the trailing row is tapped; while it is null, such taps do nothing.
     */
    private ResultCallback<Boolean> moreListener;

    /**
     * Shared by all company rows and read only during binding, so a change reaches rows already on
     * screen only after they are rebound, for example through notifyDataSetChanged.
     */
    private boolean minVisible = true;

    public CompanyAdapter(List<CompanyMultiItem> data) {
        super(data);
        // These keys must equal the values CompanyMultiItem.getItemType() returns, or a row gets no
        // layout.
        addItemType(0, R.layout.layout_dispatch_normal_company);
        addItemType(1, R.layout.layout_dispatch_more_company);
    }

    /**
     * Dispatches on the item type; a type other than 0 or 1 leaves the row's views untouched.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyMultiItem item) {
        switch (item.getItemType()) {
            case 0:
                CompanyBean companyBean = item.getCompanyBean();
                // With a null bean nothing on the row is rebound, so its views keep whatever the
                // recycled holder showed before.
                if (companyBean != null) {
                    View clRoot = helper.getView(R.id.cl_root);
                    TextView tvMin = helper.getView(R.id.tv_min);
                    tvMin.setVisibility(minVisible ? View.VISIBLE : View.GONE);
                    String totalPriceStr = "";
                    // isShowOrigin picks which of the two price strings is displayed, and the same
                    // choice decides below which price the list price is compared against.
                    if (companyBean.isShowOrigin()) {
                        totalPriceStr = companyBean.getTotalPrice();
                    } else {
                        totalPriceStr = companyBean.getCostTotalPrice();
                    }
                    helper.setText(R.id.tv_company_name, companyBean.getName())
                            .setText(R.id.tv_price, String.format("%s", totalPriceStr))
                            .setText(R.id.tv_time, companyBean.getArriveTipsDate())
                            .setVisible(R.id.iv_selected, item.isChecked())
                            .setTextColor(R.id.tv_company_name, ContextCompat.getColor(mContext, item.isChecked() ? R.color.color_B2FFFFFF : R.color.color_B2001A32))
                            .setBackgroundRes(R.id.ll_top, item.isChecked() ?
                                    R.drawable.bg_dispatch_selected_company_name : R.drawable.bg_dispatch_normal_company_name);
                    // The card background follows the checked flag on every bind, so a recycled
                    // row never keeps the selected look of an earlier item.
                    clRoot.setBackground(AppCompatResources.getDrawable(mContext, item.isChecked() ? R.drawable.bg_dispatch_company_selector : R.drawable.bg_dispatch_normal_company_selector));
                    TextView tvLinePrice = helper.getView(R.id.tv_line_price);
                    double linePrice = NumberUtils.toDouble(companyBean.getLinePrice());
                    double totalPrice = NumberUtils.toDouble(companyBean.getTotalPrice());
                    double newCouponPrice = NumberUtils.toDouble(companyBean.getCostTotalPrice());
                    // The list price is shown only when it exceeds the price actually displayed;
                    // for example a line price of 20 against a total of 15 shows ￥20.0, because %s
                    // prints the double's default form. INVISIBLE rather than GONE keeps the
                    // view's space, so the row layout does not shift between rows.
                    if (companyBean.isShowOrigin()) {
                        if (linePrice > totalPrice) {
                            tvLinePrice.setVisibility(View.VISIBLE);
                            tvLinePrice.setText(String.format("￥%s", NumberUtils.toDouble(companyBean.getLinePrice())));
                            // setFlags replaces the paint's whole flag set with just the
                            // strike-through flag.
                            tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            tvLinePrice.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (linePrice > newCouponPrice) {
                            tvLinePrice.setVisibility(View.VISIBLE);
                            tvLinePrice.setText(String.format("￥%s", NumberUtils.toDouble(companyBean.getLinePrice())));
                            tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            tvLinePrice.setVisibility(View.INVISIBLE);
                        }
                    }
                    double overWeightPrice = NumberUtils.toDouble(companyBean.getOverWeightPrice());
                    TextView tvOverWeight = helper.getView(R.id.tv_over_weight);
                    // A zero or negative over-weight price clears the text, so a recycled row does
                    // not keep the previous company's rate.
                    if (overWeightPrice > 0) {
                        helper.setText(R.id.tv_over_weight, String.format("续重￥%s/kg", overWeightPrice));

                    } else {
                        helper.setText(R.id.tv_over_weight, "");
                    }
                    // The logo is requested at 17dp square, converted to pixels for the current
                    // density.
                    ImageLoader2.loadImage(ImageLoadConfig
                            .newDefaultBuilder()
                            .setTarget((ImageView) helper.getView(R.id.iv_logo))
                            .setUrl(companyBean.getLogo())
                            .setContext(mContext)
                            .setWidth(DensityUtils.dp2px(17))
                            .setHeight(DensityUtils.dp2px(17))
                            .build());
                    // Makes taps anywhere on the card reach the adapter's item-child click
                    // listener rather than a listener set here.
                    helper.addOnClickListener(R.id.cl_root);
                }
                break;
            case 1:
                LinearLayoutCompat llLogo = helper.getView(R.id.ll_logo);
                List<String> logoList = item.getLeftCompanyLogos();
                bindLogos(mContext, llLogo, logoList);
                // A new listener is attached on each bind and replaces the previous one on the
                // recycled view; it reads moreListener at tap time, so a callback set after
                // binding still receives the tap.
                helper.getView(R.id.cl_more_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null) {
                            moreListener.onSuccess(true);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Shows the container only for a non-empty list, then rebuilds it from scratch with at most
     * the first three logos. The first logo is added at 18dp with no margin, and each later one
     * goes through addLogoView, whose negative left margin overlaps it onto its neighbour. With
     * five URLs, three views are added: one plain and two overlapped.
     */
    private void bindLogos(Context context, LinearLayoutCompat linearLayoutCompat, List<String> logoList) {
        if(logoList != null && logoList.size() !=0){
            linearLayoutCompat.setVisibility(View.VISIBLE);
        }else {
            linearLayoutCompat.setVisibility(View.GONE);
        }
        if (linearLayoutCompat.getVisibility() == View.VISIBLE) {
            // Clearing first is required because the container belongs to a recycled row and would
            // otherwise stack logos from earlier binds.
            linearLayoutCompat.removeAllViews();
            if(logoList == null){
                return;
            }
            List<String> tempLogoList = new ArrayList<>();
            if (logoList.size() > 3) {
                // subList returns a view backed by logoList, so indexing logoList with i below
                // reaches the same first three elements.
                tempLogoList = logoList.subList(0, 3);
            } else {
                tempLogoList = logoList;
            }
            for (int i = 0; i < tempLogoList.size(); i++) {
                if (i == 0) {
                    CircleImageView circleImageView = new CircleImageView(context);
                    circleImageView.setBorderColor(ContextCompat.getColor(context, R.color.white_3FFF));
                    circleImageView.setCircleBackgroundColorResource(R.color.white);
                    circleImageView.setBorderWidth(DensityUtils.dp2px(1));
                    circleImageView.setBackgroundResource(R.drawable.bg_exp_company);
                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
                    circleImageView.setLayoutParams(layoutParams);
                    ImageLoader2.loadImage(ImageLoadConfig
                            .newBuilder()
                            .setHeight(DensityUtils.dp2px(18))
                            .setWidth(DensityUtils.dp2px(18))
                            .setErrorResId(R.drawable.kd100_loading_fail)
                            .setPlaceholderResId(R.drawable.kd100_loading_fail)
                            .setTarget(circleImageView)
                            .setUrl(logoList.get(i))
                            .setContext(AppContext.getContext())
                            .build());
                    linearLayoutCompat.addView(circleImageView);

                } else {
                    addLogoView(context,linearLayoutCompat,    logoList.get(i));
                }

            }
        }
    }

    /**
     * Builds one overlapping logo view, loads the URL into it with the failure drawable as both
     * placeholder and error image, and appends it after the views already in the container.
     */
    private void addLogoView(Context context,  LinearLayoutCompat linearLayoutCompat, String imgUrl){
        CircleImageView circleImageView = createLogoView(context);
        ImageLoader2.loadImage(ImageLoadConfig
                .newBuilder()
                .setHeight(DensityUtils.dp2px(18))
                .setWidth(DensityUtils.dp2px(18))
                .setErrorResId(R.drawable.kd100_loading_fail)
                .setPlaceholderResId(R.drawable.kd100_loading_fail)
                .setTarget(circleImageView)
                .setUrl(imgUrl)
                .setContext(AppContext.getContext())
                .build());
        linearLayoutCompat.addView(circleImageView);
    }

    @NonNull
    private LinearLayout.LayoutParams createLogoParams() {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
        // setMargins takes pixels, so the -10 shifts each later logo 10 px left onto the previous
        // one at any screen density.
        layoutParams.setMargins(-10,0,0,0);
        return layoutParams;
    }

    @NonNull
    private CircleImageView createLogoView(Context context) {
        CircleImageView circleImageView = new CircleImageView(context);
        circleImageView.setBorderColor(ContextCompat.getColor(context, R.color.white_3FFF));
        circleImageView.setCircleBackgroundColorResource(R.color.white);
        circleImageView.setBorderWidth(DensityUtils.dp2px(1));
        circleImageView.setBackgroundResource(R.drawable.bg_exp_company);
        circleImageView.setLayoutParams(createLogoParams());
        return circleImageView;
    }

    public boolean isMinVisible() {
        return minVisible;
    }

    /**
     * Stored only; convert checks it for null at tap time, so it may be set before or after
     * binding.
     */
    public void setMoreListener(ResultCallback<Boolean> moreListener) {
        this.moreListener = moreListener;
    }

    public void setMinVisible(boolean minVisible) {
        this.minVisible = minVisible;
    }
}
