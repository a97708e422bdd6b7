/*
 * Shows the details of one card package as a list of its cards, between a header with image,
 * title, prices and tags and a footer with validity and notes. A CouponPresenterImpl fetches the
 * data and pushes it back through the CouponView callbacks, each of which writes to a view built
 * in initViews. The buy button asks the presenter to pay. Pay success and failure arrive as
 * event-bus events, and each swaps this page for the matching result page. The package data
 * arrives through GolbalCache, which this page clears when its view is destroyed.
 */
package com.Dornemex.Express.module.coupon.card;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.coupon.card.contract.CouponContract;
import com.Dornemex.Express.module.coupon.card.presenter.CouponPresenterImpl;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.text.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：卡包详情页面
 */
public class CardPackageFragment extends RecyclerListFragment<FetchCardPageBean.CardBean> implements CouponContract.CouponView {

    /**
     * Assigned only in setPresenter, which casts the incoming interface to CouponPresenterImpl.
     */
    CouponPresenterImpl presenter;
    private TextView buyNowButton;
    private ImageView cardImageView;
    private TextView cardTitleView;
    private TextView realPriceView;
    private TextView expectPriceView;
    private TextView tagsView;
    private TextView validateContentView;
    private TextView footerTutorialsView;

    @Override
    public int getContentLayoutId() {
        return R.layout.detail_card_package;
    }

    @Override
    public String getTitleText() {
        return "我的卡券";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.header_card_list;
    }

    @Override
    public void convertItem(BaseViewHolder helper, FetchCardPageBean.CardBean item) {
        super.convertItem(helper, item);
        helper.setImageResource(R.id.card_logo, R.drawable.ico_card_package);
        // For example, a title of "Express" with count 3 renders as "Express * 3张".
        helper.setText(R.id.tv_card_item_title, item.getTitle() + " * " + item.getCount() + "张");
        // A null description becomes an empty string, and ASCII semicolons become full-width ones,
        // so "a;b" shows as "a；b".
        helper.setText(R.id.tv_card_item_description, StringUtils.nullToEmpty(item.getDescription()).replaceAll(";", "；"));
    }

    @Override
    protected void initViews(View container) {
        super.initViews(container);

        buyNowButton = container.findViewById(R.id.tv_buy_now);

        // The instance isn't stored here. The presenter field is filled only by setPresenter, so
        // presenter.loadCoupon below requires that call to have happened already.
        new CouponPresenterImpl(this, requestTag);

        // The header and footer must be built before loadCoupon, because the show callbacks write
        // to views that exist only after these calls.
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());

        presenter.loadCoupon();

        buyNowButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.goToPay();
            }
        });
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_card_package, (ViewGroup) recyclerView.getParent(), false);
        validateContentView = footerView.findViewById(R.id.tv_validate_content);
        footerTutorialsView = footerView.findViewById(R.id.tv_use_tutorials);
        return footerView;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_cardpage, (ViewGroup) recyclerView.getParent(), false);
        cardImageView = headerView.findViewById(R.id.iv_card_image);
        cardTitleView = headerView.findViewById(R.id.tv_card_title);
        realPriceView = headerView.findViewById(R.id.tv_real_price);
        expectPriceView = headerView.findViewById(R.id.tv_expect_price);
        tagsView = headerView.findViewById(R.id.tv_tags);
        return headerView;
    }

    @Override
    public void showImage(String url) {
        com.Dornemex.Express.imageloader.ImageLoader.load(cardImageView, url);
    }

    @Override
    public void showTitle(String title) {
        cardTitleView.setText(title);
    }

    @Override
    public void showPriceAndTags(String realPrice, String expectPrice, String tags) {
        realPriceView.setText(realPrice);
        expectPriceView.setText(expectPrice);
        // setFlags replaces every existing paint flag with strike-through plus anti-aliasing, so
        // the expected price is drawn crossed out.
        expectPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tagsView.setText(tags);
    }

    @Override
    public void showCardList(List<FetchCardPageBean.CardBean> cardBeans) {
        // The list is replaced wholesale, not appended to, so calling this again never duplicates
        // cards.
        dataList.clear();
        dataList.addAll(cardBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showValidity(String time) {
        validateContentView.setText(time);
    }

    @Override
    public void showNotes(String notes) {
        footerTutorialsView.setText(notes);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setPresenter(CouponContract.CouponPresenter presenter) {
        this.presenter = (CouponPresenterImpl) presenter;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared before the base teardown, so the package chosen on the coupon list
        // doesn't outlive this page.
        GolbalCache.clearCardpageBean();//退出当前页面清除数据
        super.onDestroyView();
    }

    @Subscribe
    public void paySuccess(PayResultEvent paySuccessEvent) {
        // Shows the success page over this fragment in the same container; the fail handler below
        // does the same with PayFailFragment.
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.content_frame, this, new PayResultFragment(), true);
    }

    @Subscribe
    public void payFail(PayFailEvent payFailEvent) {
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), R.id.content_frame, this, new PayFailFragment(), true);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
