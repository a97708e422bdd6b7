/*
 * Builds the courier detail screen as a stack of header views on the base list fragment's adapter.
 * initViews creates a MarketPresenter from the "sign" and "optor" arguments, and the presenter
 * calls back through the MarketContract.View2 methods. One callback sets a top text row, one fills
 * the market info card, one shows the supported companies row, and three others each append a
 * badge to a shared auth card. Each header is inflated lazily on first use and kept in a field, so
 * later calls only update it. The auth card and its children are created only through
 * ensureAuthLayout.
 */
package com.Dornemex.Express.module.market;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.market.contract.MarketContract;
import com.Dornemex.Express.module.market.order2.MarketPresenter;
import com.Dornemex.Express.module.market.view.CourierMarketDetailView;
import com.Dornemex.Express.module.market.view.CourierSupportComView;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

import java.util.List;

/**
 * 快递员详情页
 */

public class CourierDetailFragment extends RecyclerListFragment implements MarketContract.View2 {

    /**
     * Assigned only in setPresenter. The cast there makes any Presenter that is not a
     * MarketPresenter fail with a ClassCastException.
     */
    private MarketPresenter presenter;

    private CourierMarketDetailView marketInfoView;

    private CourierSupportComView companyTagsView;

    private ConstraintLayout authLayout;

    SupportMaxLineFlowLayout flowLayout;

    TextView noAuthView;

    private View expNumberHeader;

    private TextView expNumberView;

    /**
     * The tracking number is stored under "sign" and the employee name under "optor"; initViews
     * reads the same keys back.
     */
    public static CourierDetailFragment newInstance(String expNumber, String empName) {
        Bundle args = new Bundle();
        args.putString("sign", expNumber);
        args.putString("optor", empName);
        CourierDetailFragment fragment = new CourierDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {

        super.initViews(view);

        String sign = null;
        String optor = null;

        // Without arguments, both values stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            sign = getArguments().getString("sign");
            optor = getArguments().getString("optor");
        }

        // the presenter registers itself through setPresenter
        new MarketPresenter(this, sign, optor, requestTag);
        presenter.release();
    }

    @Override
    public void showToast(String text) {

        // The header is created once and inserted at position 0, so it sits above every other
        // header. Later calls only restyle it and replace its text.
        if (expNumberHeader == null) {
            expNumberHeader = inflateView(R.layout.dispatch_order_exp_number);
            expNumberView = expNumberHeader.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberHeader, 0);
        }

        expNumberView.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberView.setTextSize(14);
        expNumberView.setGravity(Gravity.CENTER_VERTICAL);
        expNumberView.setText(text);
    }

    private View inflateView(int layoutId) {
        // Inflating against the RecyclerView's parent gives the view that parent's layout params
        // without attaching it, because the adapter adds it as a header.
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public void showMarketInfo(final MarketInfo info) {

        // The first call inflates the info card, gives it 10dp side and top margins and 20dp
        // bottom padding, and appends it after any existing headers. Later calls reuse the same
        // card.
        if (marketInfoView == null) {

            View view = inflateView(R.layout.courier_detail_mktinfo);
            marketInfoView = new CourierMarketDetailView(view);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.leftMargin = DensityUtils.dpToPx(10);
            params.rightMargin = DensityUtils.dpToPx(10);
            params.topMargin = DensityUtils.dpToPx(10);

            view.setPadding(0, 0, 0, DensityUtils.dpToPx(20));
            view.setBackgroundResource(R.drawable.bg_coupon_content);
            view.setLayoutParams(params);
            adapter.addHeaderView(view);
        }

        marketInfoView.showCourierLog(info.getLogo());
        marketInfoView.isOpen(info.isOpen());
        // When the role type is exactly "THRID", the join name is passed as empty so only the
        // market name shows. The address a few lines below is blanked in the same case.
        marketInfoView.showOnlyOriginName(info.getMktName(), "THRID".equals(info.getRoletype()) ? "" : info.getJoinName());
        marketInfoView.setMarketCall(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The listener captures this call's info, so each showMarketInfo call installs a
                // new listener for the new phone number.
                CallUtils.callPhone(activity, info.getPhone());
            }
        });
        marketInfoView.setTag(info.getTaglist());

        // A null or empty service time passes null instead of a label with no time after it.
        if (StringUtils.isNullOrEmpty(info.getServiceTime())) {
            marketInfoView.setMarketTime((String) null);
        } else {
            marketInfoView.setMarketTime("营业时间：" + info.getServiceTime());
        }

        marketInfoView.setMarketLocation(!"THRID".equals(info.getRoletype()) ? info.getAddress() : "");

        String likeRate = info.getLikeRate();
        if (StringUtils.isNotEmpty(likeRate)) {

            // Builds a two-part label. For example, likeRate "98" becomes "98%" of length 3, so
            // [0,3) gets 21dp orange text. The range from the label's index to the end gets 12dp
            // grey text, with two line breaks in between.
            String satisfactionRate = likeRate + "%";
            String temp = satisfactionRate + "\n\n好评率";
            int satisfactionLength = satisfactionRate.length();
            SpannableStringBuilder satisfaction = new SpannableStringBuilder(temp);
            satisfaction.setSpan(new AbsoluteSizeSpan(21, true), 0, satisfactionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            satisfaction.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), 0, satisfactionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int startPos = temp.indexOf("好评率");
            int endPos = temp.length();
            satisfaction.setSpan(new AbsoluteSizeSpan(12, true), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            satisfaction.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.grey_888888)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            marketInfoView.setHaoPinlv(satisfaction);
        }

        String allOrderCount = info.getOrdertotalStr();
        // Same layout as the rate above, but the count has no percent sign and its number uses
        // black_333. For example, "120" styles [0,3) large.
        if (StringUtils.isNotEmpty(allOrderCount)) {
            String temp = allOrderCount + "\n\n订单数";
            int satisfactionLength = allOrderCount.length();
            SpannableStringBuilder satisfaction = new SpannableStringBuilder(temp);
            satisfaction.setSpan(new AbsoluteSizeSpan(21, true), 0, satisfactionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            satisfaction.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), 0, satisfactionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int startPos = temp.indexOf("订单数");
            int endPos = temp.length();
            satisfaction.setSpan(new AbsoluteSizeSpan(12, true), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            satisfaction.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.grey_888888)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            marketInfoView.setQujianshu(satisfaction);
        }

        String acceptrate = info.getAcceptrate();
        // Same pattern with a percent sign added, so "95" becomes "95%" and its first 3 characters
        // get the large black_333 style.
        if (StringUtils.isNotEmpty(acceptrate)) {
            String acceptrateString = acceptrate + "%";
            String temp = acceptrateString + "\n\n取件率";
            int satisfactionLength = acceptrateString.length();
            SpannableStringBuilder satisfaction = new SpannableStringBuilder(temp);
            satisfaction.setSpan(new AbsoluteSizeSpan(21, true), 0, satisfactionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            satisfaction.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), 0, satisfactionLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int startPos = temp.indexOf("取件率");
            int endPos = temp.length();
            satisfaction.setSpan(new AbsoluteSizeSpan(12, true), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            satisfaction.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.grey_888888)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            marketInfoView.setQujianLv(satisfaction);
        }

    }

    @Override
    public void showTags(List<String> coms) {

        // The company row is built once with a fixed 44dp height and vertical centring; later
        // calls reuse it.
        if (companyTagsView == null) {
            companyTagsView = new CourierSupportComView(activity);
            View view = companyTagsView.getView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, DensityUtils.dpToPx(44));
            params.leftMargin = DensityUtils.dpToPx(10);
            params.rightMargin = DensityUtils.dpToPx(10);
            params.topMargin = DensityUtils.dpToPx(10);
            params.gravity = Gravity.CENTER_VERTICAL;

            view.setBackgroundResource(R.drawable.bg_coupon_content);
            view.setLayoutParams(params);
            adapter.addHeaderView(view);
        }

        // These calls run on every invocation, not only when the row is created, so the label,
        // arrow and company list are reapplied to the same view each time.
        companyTagsView.addLeftLabel("支持的快递公司");
        companyTagsView.addRightImage(R.drawable.btn_arrow_pressed);
        companyTagsView.addSupportCom(coms);
        companyTagsView.setOnClick(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Tapping the row makes the presenter run loadMarketInfo.
                presenter.loadMarketInfo();
            }
        });
    }

    @Override
    public void showLoading(boolean isloading) {

        // Each call inflates and appends a new real-name badge to the shared flow layout. Nothing
        // here removes earlier badges, so two calls show the badge twice.
        ensureAuthLayout();

        //实名认证
        ConstraintLayout item = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.courier_detail_auth_item, authLayout, false);

        ImageView ivAuthImg = item.findViewById(R.id.iv_auth_img);
        ivAuthImg.setImageResource(R.drawable.ico_courier_detail_realname_auth);

        TextView tvContent = item.findViewById(R.id.tv_content);
        tvContent.setText("实名认证");

        flowLayout.addView(item);

        flowLayout.refresh();

    }

    void ensureAuthLayout() {

        // The auth card is shared by the three badge methods and hideKeyboard. Whichever of them
        // runs first creates the card and appends it as a header, so its position among the
        // headers depends on that first call.
        if (authLayout == null) {

            authLayout = (ConstraintLayout) inflateView(R.layout.courier_detail_auth);

            // flowLayout and noAuthView are assigned only here, so any code that touches them must
            // call this method first.
            flowLayout = authLayout.findViewById(R.id.slf_auth_view);

            noAuthView = authLayout.findViewById(R.id.tv_no_auth);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.leftMargin = DensityUtils.dpToPx(10);
            params.rightMargin = DensityUtils.dpToPx(10);
            params.topMargin = DensityUtils.dpToPx(10);

            authLayout.setBackgroundResource(R.drawable.bg_coupon_content);
            authLayout.setLayoutParams(params);

            adapter.addHeaderView(authLayout);
        }

    }

    @Override
    public void setSubmitEnabled(boolean isSubmitEnabled) {

        // Appends a courier-certification badge, with the same shared-card and one-badge-per-call
        // behaviour as showLoading.
        ensureAuthLayout();

        //快递员认证
        ConstraintLayout item = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.courier_detail_auth_item, authLayout, false);

        ImageView ivAuthImg = item.findViewById(R.id.iv_auth_img);
        ivAuthImg.setImageResource(R.drawable.ico_courier_auth);

        TextView tvContent = item.findViewById(R.id.tv_content);
        tvContent.setText("快递员认证");

        flowLayout.addView(item);

        flowLayout.refresh();

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

        // Appends an official-sending badge, following the same rules as the other two badge
        // methods.
        ensureAuthLayout();

        //官方寄件
        ConstraintLayout item = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.courier_detail_auth_item, authLayout, false);

        ImageView ivAuthImg = item.findViewById(R.id.iv_auth_img);
        ivAuthImg.setImageResource(R.drawable.icon_auth_office);

        TextView tvContent = item.findViewById(R.id.tv_content);
        tvContent.setText("官方寄件");

        flowLayout.addView(item);

        flowLayout.refresh();

    }

    /**
     * 显示无认证信息的提示
     */
    @Override
    public void hideKeyboard() {
        ensureAuthLayout();
        // This is the only place noAuthView's visibility changes; nothing in this class hides it
        // again after a badge is added.
        noAuthView.setVisibility(View.VISIBLE);
    }

    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        this.presenter = (MarketPresenter) presenter;

    }

    @Override
    public String getTitleText() {
        return "快递员详情";
    }
}
