/*
 * Controls the company section of the same-city order screen. It has a horizontal one-row list of
 * express brands, a strip of small supported-company logos, a no-company notice and a tips line.
 * The owning screen pushes data through setBrands and showSupportCompanies and switches the pieces
 * on and off with the show and hide methods. Brand rows are bound by CitySentBrandAdapter over the
 * brands list held here. Taps on enabled rows are forwarded to OnBrandClickListener with the row's
 * position.
 */
package com.Dornemex.Express.module.citysend.view;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.citysend.adapter.CitySentBrandAdapter;
import com.Dornemex.Express.module.dispatchorder.view.BaseOrderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 同城急送选择快递公司View
 */
public class CitySendCompanyInfo extends BaseOrderView {
    /**
     * Context used to create logo views and load images.
     */
    private FragmentActivity activity;
    private RecyclerView brandRecycler;
    private CitySentBrandAdapter brandAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter keeps seeing the current data.
     */
    private final List<ExpressBrandBean> brands;
    private TextView noCompanyView;
    private TextView tipsView;
    private LinearLayout supportCompanyLayout;
    private OnBrandClickListener itemClickListener;

    public CitySendCompanyInfo(FragmentActivity activity, View rootView) {
        super(rootView);
        this.activity = activity;
        // The tips line starts hidden until showTips is called.
        tipsView = rootView.findViewById(R.id.tv_express_brand_tips);
        tipsView.setVisibility(View.GONE);
        supportCompanyLayout = rootView.findViewById(R.id.ll_support_company);
        brandRecycler = rootView.findViewById(R.id.rv_support_express_brand);
        brands = new ArrayList<>();
        // A span count of 1 in horizontal orientation gives a single scrolling row.
        brandRecycler.setLayoutManager(new GridLayoutManager(activity,1,GridLayoutManager.HORIZONTAL, false));
        brandAdapter = new CitySentBrandAdapter(brands);
        // The first brand gets no horizontal offsets; each later one gets a 5 dp gap on its left.
        brandRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if(position == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = DensityUtils.dp2px(5);
                }
            }
        });
        brandRecycler.setAdapter(brandAdapter);
        noCompanyView = rootView.findViewById(R.id.tv_no_company);
        // Null or disabled items are ignored, and the listener is optional.
        brandRecycler.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击事件
                ExpressBrandBean bean = (ExpressBrandBean) adapter.getItem(position);
                if (bean != null && !bean.isDisabled()) {
                    if (itemClickListener != null){
                        itemClickListener.onBrandClick(bean,position);
                    }
                }
            }
        });
    }

    public void hideBrandList() {
        brandRecycler.setVisibility(View.GONE);
    }

    public void hideTips() {
        tipsView.setVisibility(View.GONE);
    }

    public void hideNoCompany() {
        if (noCompanyView != null) {
            noCompanyView.setVisibility(View.GONE);
        }
    }

    public void hideSupportCompany() {
        supportCompanyLayout.setVisibility(View.GONE);
    }

    /**
     * Also hides the brand list so only the notice remains.
     */
    public void showNoCompany() {
        noCompanyView.setVisibility(View.VISIBLE);
        hideBrandList();
    }

    public void setItemClickListener(OnBrandClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showBrandList() {
        brandRecycler.setVisibility(View.VISIBLE);
    }

    public void showTips(String msg) {
        tipsView.setText(msg);
        tipsView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the no-company notice, then refills the shared list before a full refresh.
     */
    public void setBrands(List<ExpressBrandBean> data) {
        if (brandAdapter != null) {
            noCompanyView.setVisibility(View.GONE);
            brands.clear();
            brands.addAll(data);
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the layout visible first, because renderCompanyLogos draws only into a visible
     * container.
     */
    public void showSupportCompanies(List<ExpressBrandBean> brands) {
        supportCompanyLayout.setVisibility(View.VISIBLE);
        supportCompanyLayout.removeAllViews();
        renderCompanyLogos(supportCompanyLayout, brands);
    }

    /**
     * Shows at most three logos. With more brands, a fourth circle shows the total count, so 5
     * brands give three logos and "5+". With three or fewer, every logo is shown and there is no
     * counter.
     */
    private void renderCompanyLogos(LinearLayout container, List<ExpressBrandBean> brands) {
        if (container.getVisibility() == View.VISIBLE) {
            container.removeAllViews();
            if (brands.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    addCompanyLogo(container, brands.get(i).getLogo());
                }
                TextView moreText = createMoreTextView();
                moreText.setText(MessageFormat.format("{0}+", brands.size()));
                container.addView(moreText);
            } else {
                for (ExpressBrandBean brand : brands) {
                    addCompanyLogo(container, brand.getLogo());
                }
            }
        }
    }

    /**
     * Each logo is an 18 dp circle with a 1 dp border, filled by ImageLoader2 from logoUrl.
     */
    private void addCompanyLogo(LinearLayout container, String logoUrl) {
        CircleImageView imageView = createLogoView();
        ImageLoader2.loadImage(activity, logoUrl, imageView, null);
        container.addView(imageView);
    }

    @NonNull
    private CircleImageView createLogoView() {
        CircleImageView imageView = new CircleImageView(activity);
        imageView.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        imageView.setCircleBackgroundColorResource(R.color.white);
        imageView.setBorderWidth(DensityUtils.dp2px(1));
        imageView.setBackgroundResource(R.drawable.bg_exp_company);
        LinearLayout.LayoutParams logoParams = createLogoLayoutParams();
        imageView.setLayoutParams(logoParams);
        return imageView;
    }

    @NonNull
    private LinearLayout.LayoutParams createLogoLayoutParams() {
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(18),
                DensityUtils.dp2px(18)
        );
        logoParams.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        return logoParams;
    }

    /**
     * Counter circle with the same size as a logo, using 10 sp white centered text on a circular
     * background.
     */
    private TextView createMoreTextView() {
        TextView moreText = new TextView(activity);
        LinearLayout.LayoutParams textParams = createLogoLayoutParams();
        moreText.setLayoutParams(textParams);
        moreText.setTextSize(10);
        moreText.setGravity(Gravity.CENTER);
        moreText.setBackgroundResource(R.drawable.shape_circle_appback);
        moreText.setTextColor(AppContext.getColor(R.color.white));
        return moreText;
    }

    /**
     * Receives the tapped enabled brand and its adapter position.
     */
    public interface OnBrandClickListener{
        void onBrandClick(ExpressBrandBean bean,int position);
    }

    /**
     * position is an index into brands; the header count is added to get the adapter position.
     */
    public void refreshBrandItem(int position){
        if (brandAdapter != null) {
            brandAdapter.notifyItemChanged(position + brandAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Finds the bean in brands by equals and refreshes that row, applying the same header offset.
     */
    public void refreshBrand(ExpressBrandBean bean ){
        if (brandAdapter != null) {
            int position = brands.indexOf(bean);
            brandAdapter.notifyItemChanged( position + brandAdapter.getHeaderLayoutCount());
        }
    }
}
