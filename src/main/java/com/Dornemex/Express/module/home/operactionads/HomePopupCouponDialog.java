/*
 * Shows a full-width coupon popup: initView reads the coupon bundle, title and background URL from
 * the arguments, binds the views, fills a vertical list with a copy of the coupons and shows their
 * summed fee in the price text. The background image loads through Glide with a bundled drawable
 * as placeholder and error image. The close button only dismisses; the submit button first passes
 * 0 to an optional callback set through setCallback, then dismisses.
 */
package com.Dornemex.Express.module.home.operactionads;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.home.adapter.coupon.HomePopupCouponAdapter;
import com.Dornemex.Express.pojo.HomeCouponBean;
import com.Dornemex.Express.pojo.HomePopupCouponBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

public class HomePopupCouponDialog extends BaseDialogFragment {
    private HomePopupCouponBean coupon = null;
    private String title = null;
    private String bgImageUrl;
    private TextView titleText;
    private ImageView bgImageView;
    private TextView priceText;
    private RecyclerView couponList;
    private HomePopupCouponAdapter adapter;
    private List<HomeCouponBean> coupons;
    private ImageView submitButton;
    private ImageView closeButton;
    private ResultCallback2<Integer> callback;

    /**
     * Sums getTopLimitFee over all coupons and divides by 100 before formatting, e.g. fees 500 and
     * 300 give 800 / 100 = 8.0. With a null or empty list the price text is left as the layout set
     * it; if formatting throws, priceString stays empty and only the suffix is shown.
     */
    private void updatePrice() {
        String priceString = "";
        if (coupon != null && coupon.getList() != null && coupon.getList().size() > 0) {
            float totalPrice = 0;
            for (HomeCouponBean homeCouponBean : coupon.getList()) {
                totalPrice += homeCouponBean.getTopLimitFee();
            }
            try {
                priceString = NumberUtils.format(totalPrice / 100.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            priceText.setText(String.format("%s元寄件券", priceString));
        }
    }

    public static HomePopupCouponDialog newInstance(HomePopupCouponBean coupon, String title, String bgImageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("bgImage", bgImageUrl);
        bundle.putSerializable("coupon", coupon);

        HomePopupCouponDialog fragment = new HomePopupCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_popup_coupon_dialog_layout;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without arguments coupon stays null and title and bgImageUrl keep their null defaults,
        // which are also the fallbacks passed to getString.
        if (getArguments() != null) {
            coupon = (HomePopupCouponBean) getArguments().getSerializable("coupon");
            title = getArguments().getString("title", title);
            bgImageUrl = getArguments().getString("bgImage", bgImageUrl);
        }

        titleText = (TextView) view.findViewById(R.id.tv_home_popup_coupon_title);
        bgImageView = (ImageView) view.findViewById(R.id.view_home_popup_coupon_bg);
        priceText = (TextView) view.findViewById(R.id.tv_home_popup_coupon_price);
        couponList = (RecyclerView) view.findViewById(R.id.rv_home_popup_coupon_list);
        submitButton = (ImageView) view.findViewById(R.id.iv_submit_order);
        closeButton = (ImageView) view.findViewById(R.id.iv_close_home_popup_coupon);

        // The adapter gets its own list filled from the coupon bundle, so adding to or removing
        // from this list leaves the bean's list unchanged.
        coupons = new ArrayList<>();
        coupons.addAll(coupon.getList());
        adapter = new HomePopupCouponAdapter(coupons);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponList.setLayoutManager(layoutManager);
        couponList.setAdapter(adapter);


        titleText.setText(title);

        // updatePrice and bindClickListeners use the fields bound above, so they must stay after
        // the findViewById calls.
        updatePrice();
        bindClickListeners();
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
        // target size is screen width minus 50dp by 378dp.
        Glide.with(appContext)
                .load(bgImageUrl)
                .placeholder(R.drawable.home_popup_coupon_bg)
                .error(R.drawable.home_popup_coupon_bg)
                .override(DensityUtils.getScreenWidth(appContext) - DensityUtils.dp2px(50),
                        DensityUtils.dp2px(378))
                .apply(new RequestOptions()
                        .transform(new CenterCrop()
                                , new RoundedCorners(DensityUtils.dp2px(8))))
                .into(bgImageView);

    }

    /**
     * Besides returning the height, it makes a tap outside the dialog cancel it and sets the
     * window height to MATCH_PARENT; the returned -1 is the same value as MATCH_PARENT.
     */
    @Override
    protected int getDialogHeight() {
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return -1;
    }

    public void bindClickListeners() {
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The callback is optional; 0 is the only value sent from here, and the dialog is
                // dismissed whether or not a callback is set.
                if (callback != null) {
                    callback.callBack(0);
                }

                dismissAllowingStateLoss();
            }
        });
    }

    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }
}
