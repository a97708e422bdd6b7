/*
 * Shows the international courier brands for an order as a single horizontally scrolling row, plus
 * a small strip of up to three supported-company logos. The caller fills the row with setBrands
 * and gets a callback through setItemSelectListener when an unchecked brand is tapped. The caller
 * then refreshes the changed rows with refreshItem or refreshBrand. The brand list is created once
 * and shared with the adapter, so every update changes it in place. The logo strip is built from
 * code-created views that share one 18dp layout, so the logos and the overflow counter line up.
 */
package com.Dornemex.Express.module.globalsents;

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
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.adapter.InternationalBrandAdapter;
import com.Dornemex.Express.module.dispatchorder.view.BaseOrderView;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ZalvaLixCompanyInfo extends BaseOrderView {

    private TextView chooseOtherView;

    private RecyclerView brandRecycler;

    /**
     * This one list object is handed to the adapter in the constructor, so setBrands must clear
     * and refill it rather than replace it, and refreshBrand looks up indexes in it.
     */
    private final List<GlobalCompanyBean> brands;

    private InternationalBrandAdapter brandAdapter;

    /**
     * May stay null; taps on brands are then ignored.
     */
    private ItemSelectListener listener;

    private FragmentActivity activity;

    private LinearLayout supportCompanyLayout;

    public ZalvaLixCompanyInfo(FragmentActivity activity, View rootView) {
        super(rootView);
        this.activity = activity;
        chooseOtherView = (TextView) rootView.findViewById(R.id.tv_choose_other_company);
        // Hidden from the start; only showChooseOther makes it visible.
        chooseOtherView.setVisibility(View.GONE);
        supportCompanyLayout = rootView.findViewById(R.id.ll_support_company);
        brandRecycler = (RecyclerView) rootView.findViewById(R.id.rv_support_express_brand);
        brands = new ArrayList<>();
        // A grid with a span count of 1 in horizontal orientation lays the brands out as a single
        // row that scrolls sideways.
        brandRecycler.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        brandAdapter = new InternationalBrandAdapter(brands);
        brandRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets no offset and every later item gets a 5dp left gap, so gaps
                // appear only between brands and not before the first one.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = DensityUtils.dp2px(5);
                }
            }
        });
        brandRecycler.setAdapter(brandAdapter);
        brandRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GlobalCompanyBean bean = (GlobalCompanyBean) adapter.getItem(position);
                // Returns early when the item is missing, already checked or no listener is set,
                // so tapping the selected brand again does not fire a second selection.
                if(bean == null || bean.isChecked() || listener == null) return;
                listener.onItemSelected(bean, position);
            }
        });

        chooseOtherView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Shows an information-only confirm dialog; both button callbacks are empty, so
                // neither button triggers further work here.
                DialogUtils.showConfirmDialog(activity, "选择其他快递公司",
                        "若有其他指定的快递公司，请选择任意快递公司下单后与专业顾问联系及获取运费报价",
                        "我知道了",
                        null, new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void hideBrandList() {
        brandRecycler.setVisibility(View.GONE);
    }

    public void showBrandList() {
        brandRecycler.setVisibility(View.VISIBLE);
    }

    public void hideChooseOther() {
        this.chooseOtherView.setVisibility(View.GONE);
    }

    public void showChooseOther() {
        this.chooseOtherView.setVisibility(View.VISIBLE);
    }

    public void hideSupportCompany() {
        this.supportCompanyLayout.setVisibility(View.GONE);
    }

    /**
     * 设置国际品牌列表
     */
    public void setBrands(List<GlobalCompanyBean> list) {
        // The adapter is always created in the constructor, so this guard passes once construction
        // has finished; the list is refilled in place because the adapter holds the same object.
        if (brandAdapter != null) {
            brands.clear();
            brands.addAll(list);
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示此单支持的快递公司
     */
    public void showSupportCompany(List<ComBean> list) {
        // The layout is made visible first because fillLogos does nothing unless the layout is
        // visible.
        supportCompanyLayout.setVisibility(View.VISIBLE);
        supportCompanyLayout.removeAllViews();
        fillLogos(supportCompanyLayout, list);
    }

    // Shows at most three logos, followed by a "N+" counter when there are more
    private void fillLogos(LinearLayout layout, List<ComBean> coms) {
        // Example: with 5 companies, logos for entries 0 to 2 are added, then a counter reading
        // "5+"; with exactly 3, all three logos are added and there is no counter.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.removeAllViews();
            if (coms.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    this.addLogo(layout, coms.get(i).getLogo());
                }

                TextView tv = this.createCountView();
                // The counter shows the total count, not the number of hidden companies, and
                // MessageFormat applies locale number formatting to it.
                tv.setText(MessageFormat.format("{0}+", coms.size()));
                layout.addView(tv);
            } else {
                for (ComBean bean : coms) {
                    this.addLogo(layout, bean.getLogo());
                }
            }
        }

    }

    private void addLogo(LinearLayout layout, String url) {
        CircleImageView iv = this.createLogoView();
        // Loads the logo at 18dp square and uses the app icon both as the placeholder and when
        // loading fails.
        ImageLoader2.load(ImageLoadConfig.builder().setWidth(DensityUtils.dp2px(18)).setHeight(DensityUtils.dp2px(18)).setPlaceholder(R.drawable.app_icon).setErrorImage(R.drawable.app_icon).setImageView(iv).setUrl(url).setContext(activity).build());
        layout.addView(iv);
    }

    @NonNull
    private LinearLayout.LayoutParams createLayoutParams() {
        // Logos and the counter share this 18dp square with 2dp side margins, so they sit evenly
        // in the strip.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
        lp.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        return lp;
    }

    @NonNull
    private CircleImageView createLogoView() {
        CircleImageView iv = new CircleImageView(activity);
        iv.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        iv.setCircleBackgroundColorResource(R.color.white);
        iv.setBorderWidth(DensityUtils.dp2px(1));
        iv.setBackgroundResource(R.drawable.bg_exp_company);
        iv.setLayoutParams(this.createLayoutParams());
        return iv;
    }

    private TextView createCountView() {
        TextView tv = new TextView(activity);
        tv.setLayoutParams(this.createLayoutParams());
        tv.setTextSize(10.0f);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_circle_appback);
        tv.setTextColor(AppContext.getColor(R.color.white));
        return tv;
    }

    /**
     * position is an index into brands; the adapter's header count is added to turn it into an
     * adapter position.
     */
    public void refreshItem(int position) {
        if (brandAdapter != null)
            brandAdapter.notifyItemChanged(position + brandAdapter.getHeaderLayoutCount());
    }

    public void refreshBrand(GlobalCompanyBean brand) {
        if (brandAdapter != null) {
            // indexOf finds the brand through GlobalCompanyBean's equals, and the header count is
            // added to that index to give the adapter position.
            int index = brands.indexOf(brand);
            brandAdapter.notifyItemChanged(index + brandAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Receives the tapped brand and the position supplied by the click listener.
     */
    public interface ItemSelectListener {
        void onItemSelected(GlobalCompanyBean data, int position);
    }
}
