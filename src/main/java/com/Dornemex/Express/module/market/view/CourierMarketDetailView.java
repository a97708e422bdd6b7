/*
 * Binds the courier-in-market detail card. It finds its child views once from the given root, then
 * exposes setters that fill the logo, names, up to three tags, time, location, three statistic
 * texts and a stop marker. Each setter touches only its own views, except that the three statistic
 * setters also reveal the shared ll_stat row, and none of them hides it again. In setMarketTime
 * and setMarketLocation, a view set to GONE for empty input is not made visible by a later
 * non-empty call. setTag only ever shows tags and never hides one.
 */
package com.Dornemex.Express.module.market.view;

import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.module.dispatchorder.view.BaseOrderView;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.KdCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CourierMarketDetailView extends BaseOrderView {

    private KdCircleImageView civMarketCourierLogo;
    private ImageView ivMarketCall;
    private TextView tvMarketRemarkName;
    private TextView tvMarketOriginName;
    private TextView tvMarketTips;
    private TextView tvMarketTips2;
    private TextView tvMarketTips3;

    private TextView icoMarketTime;
    private TextView icoMarketLocation;
    private TextView tvHaopinglv;
    private TextView tvQujianshu;
    private TextView tvQujianlv;
    private LinearLayout ll_stat;
    private ImageView ivStop;
    /**
     * The three tip TextViews are kept in display order, so setTag fills tvMarketTips first.
     */
    private List<TextView> tagListTextView;


    public CourierMarketDetailView(View rootView) {
        super(rootView);
        initView(rootView);
    }

    private void initView(View rootView) {
        civMarketCourierLogo = rootView.findViewById(R.id.civ_market_courier_logo);
        ivMarketCall = rootView.findViewById(R.id.iv_market_call);
        tvMarketRemarkName =  rootView.findViewById(R.id.tv_market_remark_name);
        tvMarketOriginName =  rootView.findViewById(R.id.tv_market_origin_name);
        tvMarketTips =  rootView.findViewById(R.id.tv_market_tips);
        tvMarketTips2 =  rootView.findViewById(R.id.tv_market_tips2);
        tvMarketTips3 =  rootView.findViewById(R.id.tv_market_tips3);
        icoMarketTime =  rootView.findViewById(R.id.ico_market_time);
        icoMarketLocation =  rootView.findViewById(R.id.ico_market_location);
        tvHaopinglv =  rootView.findViewById(R.id.tv_haopinglv);
        tvQujianshu =  rootView.findViewById(R.id.tv_qujianshu);
        tvQujianlv = rootView.findViewById(R.id.tv_qujianlv);
        ll_stat = rootView.findViewById(R.id.ll_stat);
        ivStop = rootView.findViewById(R.id.iv_stop);

        tagListTextView = new ArrayList<>();
        tagListTextView.add(tvMarketTips);
        tagListTextView.add(tvMarketTips2);
        tagListTextView.add(tvMarketTips3);
    }

    /**
     * The logo URL goes into the default courier-logo image config, which GlideUtil then loads
     * into the round image view.
     */
    public void showCourierLog(String logo) {
        GlideUtil.displayImage(ConfigUtil.getDefaultCourierLogo().setUrl(logo)
                .setContext(getView().getContext()).setImageView(civMarketCourierLogo).build());
    }

    /**
     * With both names, each goes into its own TextView and the layout is unchanged. With only one
     * name, that name goes into tvMarketRemarkName, which is re-anchored 14 dp right of the logo
     * and vertically centred on it, and tvMarketOriginName is not touched. With neither name,
     * nothing changes.
     */
    public void showOnlyOriginName(String remarkName,String originName) {
        if (StringUtils.isNotEmpty(remarkName) && StringUtils.isNotEmpty(originName)) {
            tvMarketRemarkName.setText(remarkName);
            tvMarketOriginName.setText(originName);
            return;
        }
        if (StringUtils.isNotEmpty(remarkName)) {//只有业务员备注
            // setLayoutParams replaces the params from the layout file, so only these three
            // anchors and the margin remain on the remark view.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftToRight = R.id.civ_market_courier_logo;
            layoutParams.topToTop = R.id.civ_market_courier_logo;
            layoutParams.bottomToBottom = R.id.civ_market_courier_logo;
            layoutParams.leftMargin = DensityUtils.dp2px(14);
            tvMarketRemarkName.setText(remarkName);
            tvMarketRemarkName.setGravity(Gravity.CENTER);
            tvMarketRemarkName.setLayoutParams(layoutParams);
            return;
        }


        // The origin name is shown in the remark TextView, not in tvMarketOriginName, so both
        // single-name cases look the same.
        if (StringUtils.isNotEmpty(originName)) {//只有原始名称
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftToRight = R.id.civ_market_courier_logo;
            layoutParams.topToTop = R.id.civ_market_courier_logo;
            layoutParams.bottomToBottom = R.id.civ_market_courier_logo;
            layoutParams.leftMargin = DensityUtils.dp2px(14);
            tvMarketRemarkName.setText(originName);
            tvMarketRemarkName.setGravity(Gravity.CENTER);
            tvMarketRemarkName.setLayoutParams(layoutParams);
        }

    }

    public void setMarketCall(View.OnClickListener listener) {
        ivMarketCall.setOnClickListener(listener);
    }

    public void setTag(List<String> labels) {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        // At most three labels are shown; with five labels only the first three appear. With two
        // labels the third slot keeps whatever text and visibility it had before.
        int count = Math.min(3, labels.size());
        for (int i = 0; i < count; i++) {
            TextView textView = tagListTextView.get(i);
            textView.setText(labels.get(i));
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void setMarketTime(String marketTime) {
        // An empty value hides the row, and the else branch sets only the text, so a hidden row
        // stays hidden after a later non-empty call.
        if (StringUtils.isEmpty(marketTime)) {
            icoMarketTime.setVisibility(View.GONE);
        } else {
            icoMarketTime.setText(marketTime);
        }
    }

    public void setMarketLocation(String marketLocation) {
        if (StringUtils.isEmpty(marketLocation)) {
            icoMarketLocation.setVisibility(View.GONE);
        } else {
            icoMarketLocation.setText(marketLocation);
        }
    }

    /**
     * A null value hides only this text; ll_stat is never set to GONE here, so the row stays
     * visible once any statistic has been shown. The two setters below follow the same rule.
     */
    public void setHaoPinlv(SpannableStringBuilder stringBuilder) {
        if (stringBuilder != null) {
            tvHaopinglv.setVisibility(View.VISIBLE);
            ll_stat.setVisibility(View.VISIBLE);
            tvHaopinglv.setText(stringBuilder);
        } else {
            tvHaopinglv.setVisibility(View.GONE);
        }
    }


    public void setQujianshu(SpannableStringBuilder stringBuilder) {
        if (stringBuilder != null) {
            tvQujianshu.setVisibility(View.VISIBLE);
            ll_stat.setVisibility(View.VISIBLE);
            tvQujianshu.setText(stringBuilder);
        } else {
            tvQujianshu.setVisibility(View.GONE);
        }

    }

    public void setQujianLv(SpannableStringBuilder stringBuilder) {
        if (stringBuilder != null) {
            tvQujianlv.setVisibility(View.VISIBLE);
            ll_stat.setVisibility(View.VISIBLE);
            tvQujianlv.setText(stringBuilder);
        } else {
            tvQujianlv.setVisibility(View.GONE);
        }
    }

    /**
     * The stop icon is shown only when the market is not open.
     */
    public void isOpen(boolean open) {
        ivStop.setVisibility(open ? View.GONE : View.VISIBLE);
    }

}
