/*
 * Shows one card package: a list of the cards it contains, framed by a header (image, title,
 * prices, tags) and a footer (validity text, usage text), plus a buy button. setupViews inflates
 * and binds the header and footer, then creates the presenter, which hands itself back through
 * setPresenter, and calls initData; the view-contract show methods then write into those bound
 * views and replace the list. Payment results arrive as EventBus events, and each one swaps this
 * fragment for a success or failure page in content_frame. When the view is destroyed, the
 * globally cached card page bean is cleared.
 */
package com.Dornemex.Express.module.coupon.cardpackage;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.coupon.cardpackage.presenter.CardPackagePresenter;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.Dornemex.Express.module.coupon.cardpackage.contract.CardPackageContract;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * Each list row is one FetchCardPageBean.CardBean, bound by convertItem into the header_card_list
 * layout.
 */
public class CarPackageDetailFragment extends BaseListFragment<FetchCardPageBean.CardBean> implements CardPackageContract.View {
    private ImageView cardImageView;
    private TextView cardTitleView;
    private TextView realPriceView;
    private TextView expectPriceView;
    private TextView tagsView;
    private TextView validateContentView;

    /**
     * Package-private and null until the CardPackagePresenter constructor calls setPresenter,
     * which casts the contract presenter to this concrete type.
     */
    CardPackagePresenter presenter;
    private TextView useTutorialsView;
    private TextView buyNowView;

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true; payFail and paySuccess at the bottom depend on EventBus delivering pay
        // events to this fragment.
        return true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.header_card_list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_card_package;
    }

    @Override
    public void convertItem(BaseViewHolder helper, FetchCardPageBean.CardBean item) {
        super.convertItem(helper, item);
        helper.setImageResource(R.id.card_logo, R.drawable.ico_card_package);
        // Joins the title and count, e.g. title "洗车" with count 3 gives "洗车 * 3张".
        helper.setText(R.id.tv_card_item_title, item.getTitle() + " * " + item.getCount() + "张");
        // Every ASCII semicolon becomes a full-width one, so "a;b;c" is shown as "a；b；c".
        helper.setText(R.id.tv_card_item_description, StringUtils.nonNull(item.getDescription()).replaceAll(";", "；"));
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        buyNowView = view.findViewById(R.id.tv_buy_now);
        // the presenter registers itself through setPresenter
        new CardPackagePresenter(this,className);
        // The header and footer must exist before presenter.initData(), because the callbacks write
        // into views these two methods bind.
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());
        // The presenter field is only assigned by the constructor call above, so initData must
        // follow it or this line would hit a null presenter.
        presenter.initData();
        buyNowView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.buyNow();
            }
        });
    }

    private View createHeaderView() {
        // Inflating against the recycler's parent with attachToRoot false gives the header layout
        // params from that parent without adding it there; the adapter adds it as a header
        // instead.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_cardpage, (ViewGroup) recyclerView.getParent(), false);
        cardImageView = headerView.findViewById(R.id.iv_card_image);
        cardTitleView = headerView.findViewById(R.id.tv_card_title);
        realPriceView = headerView.findViewById(R.id.tv_real_price);
        expectPriceView = headerView.findViewById(R.id.tv_expect_price);
        tagsView = headerView.findViewById(R.id.tv_tags);
        return headerView;
    }

    private View createFooterView() {
        // Inflated the same way as the header, and bound here to the validity and usage text views
        // that showVadiateStr and showDescription fill.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_card_package, (ViewGroup) recyclerView.getParent(), false);
        validateContentView = footerView.findViewById(R.id.tv_validate_content);
        useTutorialsView = footerView.findViewById(R.id.tv_use_tutorials);

        return footerView;
    }


    @Override
    public void setPresenter(CardPackageContract.Presenter presenter) {
        this.presenter = (CardPackagePresenter) presenter;
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public void showImageDetail(String cardUrl) {
        ImageLoader2.loadImage(cardImageView, cardUrl);
    }

    @Override
    public void showTitle(String cardTitle) {
        cardTitleView.setText(cardTitle);
    }

    @Override
    public void showPrice(String realPrice, String expectPrice, String tags) {
        realPriceView.setText(realPrice);
        expectPriceView.setText(expectPrice);
        // setFlags replaces every paint flag with anti-alias plus strike-through, so the expected
        // price is drawn crossed out next to the real price.
        expectPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tagsView.setText(tags);
    }

    @Override
    public void showVadiateStr(String content) {
        validateContentView.setText(content);
    }

    @Override
    public void showDescription(String cardUrl) {
        // The string passed in is set directly as the text of the usage view.
        useTutorialsView.setText(cardUrl);
    }

    @Override
    public void showDetailList(List<FetchCardPageBean.CardBean> list) {
        // Clearing first makes each call replace the rows instead of appending, so a repeated
        // callback does not duplicate cards.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "我的卡券";
    }

    @Override
    public void onDestroyView() {
        // Clears the shared card page cache before the base class tears the view down.
        GolbalCache.clearCardpageBean();
        super.onDestroyView();
    }

    @Subscribe
    public void payFail(PayFailEvent failEvent) {
        // Opens a new failure page in content_frame in place of this fragment; paySuccess below
        // does the same with the success page.
        FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame, this, new CardPayResultFail(), true);
    }

    @Subscribe
    public void paySuccess(PayResultEvent resultEvent) {
        FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame, this, new CardPayResultSuccess(), true);
    }
}
