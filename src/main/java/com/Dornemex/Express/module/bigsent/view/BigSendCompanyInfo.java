/*
 * Shows quoted courier brands as a horizontal row inside the container view it is given and
 * forwards taps to listeners set by the caller. updateBrands copies at most
 * BigSendPresenter.MOST_COM_SHOW_SIZE brands into the list the adapter was built with. It then
 * either refreshes a reusable "more" footer, which previews the leftover brands as small round
 * logos, or removes that footer. Item taps reach OnBrandClickListener after
 * adapter.setShowSinglePrice(false), and footer taps reach OnMoreClickListener. Both listeners are
 * read at click time, so they can be set after construction.
 */
package com.Dornemex.Express.module.bigsent.view;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.bigsent.adapter.BigSentBrandAdapter;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.presenter.BigSendPresenter;
import com.Dornemex.Express.module.dispatchorder.view.BaseOrderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BigSendCompanyInfo extends BaseOrderView {

    //当前 View 容器对象
    private View container;

    //Activity 对象，提供上下文
    private FragmentActivity activity;

    //快递公司 RecyclerView
    private RecyclerView brandList;

    // 快递公司数据实体
    private final List<ExpressBrandBean> brands;

    /**
     * Built over the brands list object itself. updateBrands changes that list in place and then
     * notifies, so brands is never replaced.
     */
    private BigSentBrandAdapter adapter;

    //更多按钮View
    private View moreView;

    private OnBrandClickListener brandClickListener;

    private OnMoreClickListener moreClickListener;

    /**
     * The logo row inside moreView, looked up again on each updateMoreFooter call.
     */
    private LinearLayoutCompat logoContainer;

    public interface OnBrandClickListener {
        void onBrandClick(ExpressBrandBean bean, int position);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public BigSendCompanyInfo(FragmentActivity activity, View container) {
        super(container);
        this.container = container;
        this.activity = activity;
        this.brandList = container.findViewById(R.id.rv_support_express_brand);
        brands = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.brandList.setLayoutManager(layoutManager);
        this.adapter = new BigSentBrandAdapter(this.brands);

        // The first item gets no horizontal offset and every later item a 10dp left gap, so there
        // is spacing between items but no margin before the first.
        this.brandList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = DensityUtils.dp2px(10f);
                }
            }
        });
        this.brandList.setAdapter(this.adapter);
        this.brandList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ExpressBrandBean bean = (ExpressBrandBean) adapter.getItem(position);
                // A missing or disabled item is ignored, and no listener is called for it.
                if (bean == null || bean.isDisabled()) {
                    return;
                }
                // Runs before the callback, so the single-price display is switched off even when
                // no brand listener is set.
                setClickEnabled(false);
                if (brandClickListener != null) {
                    brandClickListener.onBrandClick(bean, position);
                }

            }
        });
    }

    public void hideBrandList() {
        brandList.setVisibility(View.GONE);
    }

    /**
     * Its only effect in this class is passing the flag to adapter.setShowSinglePrice.
     */
    public void setClickEnabled(boolean clickEnable) {
        if (adapter != null) {
            adapter.setShowSinglePrice(clickEnable);
        }
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setBrandClickListener(OnBrandClickListener brandClickListener) {
        this.brandClickListener = brandClickListener;
    }

    public void showBrandList() {
        brandList.setVisibility(View.VISIBLE);
    }

    public void updateBrands(List<ExpressBrandBean> brandBeans, boolean scroll2Top) {
        // A null or empty list only swaps the background. The brands already shown and any footer
        // stay as they were, and scroll2Top still applies.
        if (brandBeans == null || brandBeans.isEmpty()) {
            container.setBackground(ContextCompat.getDrawable(activity, R.drawable.top_radius_4dp));
        } else {
            container.setBackground(ContextCompat.getDrawable(activity, R.drawable.single_radius_8dp));
            if (adapter != null) {
                brands.clear();
                // Caps the row. For example, if the limit were 3 and five brands arrived, items 0
                // to 2 are shown here and items 3 and 4 go to the footer below.
                int realSize = Math.min(brandBeans.size(), BigSendPresenter.MOST_COM_SHOW_SIZE);
                for (int i = 0; i < realSize; i++) {
                    brands.add(brandBeans.get(i));
                }
                adapter.notifyDataSetChanged();
            }

            if (brandBeans.size() > BigSendPresenter.MOST_COM_SHOW_SIZE) {
                // subList is a view backed by brandBeans, not a copy, and updateMoreFooter reads
                // it at once to build the logos.
                updateMoreFooter(brandBeans.subList(BigSendPresenter.MOST_COM_SHOW_SIZE, brandBeans.size()));
            } else {
                if (adapter != null) {
                    // With no overflow the footer is removed, but moreView is kept for a later
                    // call.
                    adapter.removeFooterView(moreView);
                }
            }
        }
        if (scroll2Top && brandList != null) {
            brandList.smoothScrollToPosition(0);
        }
    }

    public void setLoadingState(boolean isLoading) {
        if (adapter != null) {
            adapter.setShowPriceHint(isLoading);
        }
    }

    public void notifyAllBrandsChanged(int price) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyBrandItemChanged(ExpressBrandBean bean) {
        if (adapter != null) {
            //数量不变，只更新数据
            adapter.notifyDataSetChanged();
        }
    }

    private View inflateView(@LayoutRes int layout) {
        // The RecyclerView's parent is used only to build matching layout params. attachToRoot is
        // false because the adapter adds the view as a footer.
        return LayoutInflater.from(activity).inflate(layout, (ViewGroup) brandList.getParent(), false);
    }

    public void updateMoreFooter(List<ExpressBrandBean> subList) {
        // moreView and its click listener are created once and reused on every later update.
        if (moreView == null) {
            moreView = inflateView(R.layout.layout_big_sent_more_company);
            moreView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick();
                    }
                }
            });
        }
        logoContainer = moreView.findViewById(R.id.ll_logo);
        if (!subList.isEmpty()) {
            logoContainer.setVisibility(View.VISIBLE);
            fillLogos(logoContainer, subList);
        } else {
            logoContainer.setVisibility(View.GONE);
        }

        // Removing before adding keeps a single copy of moreView in the footer when this runs
        // repeatedly. The width change then applies to the adapter's footer layout that holds it.
        adapter.removeFooterView(moreView);
        adapter.addFooterView(moreView);
        adapter.getFooterLayout().getLayoutParams().width = DensityUtils.dp2px(140);
    }

    private void fillLogos(LinearLayoutCompat logoContainer, List<ExpressBrandBean> subList) {
        // Clears the previous update's logos first. The count is capped by the same limit as the
        // row, so the footer previews at most that many leftover brands.
        logoContainer.removeAllViews();
        int count = Math.min(subList.size(), BigSendPresenter.MOST_COM_SHOW_SIZE);
        for (int i = 0; i < count; i++) {
            addLogoView(logoContainer, subList.get(i).getLogo());
        }

    }

    private void addLogoView(LinearLayoutCompat logoContainer, String logo) {
        CircleImageView logoView = createLogoView();

        // Each logo loads at 18dp square, with the same drawable as both placeholder and error
        // image, using the application context rather than the activity.
        ImageLoader2.load(ImageLoadConfig.builder()
                        .setWidth(DensityUtils.dp2px(18))
                        .setHeight(DensityUtils.dp2px(18))
                        .setErrorImage(R.drawable.kd100_loading_fail)
                        .setPlaceholder(R.drawable.kd100_loading_fail)
                        .setImageView(logoView)
                        .setUrl(logo)
                        .setContext(AppContext.getContext())
                        .build()
        );
        logoContainer.addView(logoView);
    }

    @NonNull
    private CircleImageView createLogoView() {
        CircleImageView logoView = new CircleImageView(activity);
        logoView.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        logoView.setCircleBackgroundColorResource(R.color.white);
        logoView.setBorderWidth(DensityUtils.dp2px(1));
        logoView.setBackgroundResource(R.drawable.bg_exp_company);
        logoView.setLayoutParams(createLogoParams());
        return logoView;
    }

    /**
     * Uses the same 18dp params and margins as the logos, with centred 10sp white text on a circle
     * background.
     */
    private TextView createBadgeView() {
        TextView badge = new TextView(activity);
        badge.setLayoutParams(createLogoParams());
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundResource(R.drawable.shape_circle_appback);
        badge.setTextColor(AppContext.getColor(R.color.white));
        return badge;
    }

    @NonNull
    private LinearLayout.LayoutParams createLogoParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(18),
                DensityUtils.dp2px(18)
        );
        // 18dp plus 2dp on each side means every logo takes 22dp of row width, so three logos need
        // 66dp.
        params.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        return params;
    }
}
