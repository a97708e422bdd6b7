/*
 * Drives one card of the global sending form: a sideways list of express brands built on
 * GlobalExpressAdapter, a strip of small round logos for supported companies, and a hidden link
 * that opens an explanatory dialog. The host supplies data with updateCompanies and
 * showSupportCompanies, and toggles each part with the show and hide methods. It registers an
 * OnCompanySelectedListener to hear which brand was tapped. After changing a company's checked
 * state, it calls refreshItem or refreshCompany so only that row is redrawn. Logo views are
 * created with the activity passed to the constructor.
 */
package com.Dornemex.Express.module.globalsents;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.adapter.BaseExpressBrandAdapter;
import com.Dornemex.Express.module.dispatchorder.view.BaseHolder;
import com.Dornemex.Express.module.globalsents.adapter.GlobalExpressAdapter;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GlobalSentsCompanyView extends BaseHolder {

    /**
     * Backing list handed to the brand adapter once in the constructor; it is never reassigned,
     * only cleared and refilled by updateCompanies.
     */
    private final List<GlobalCompanyBean> companies;
    private TextView otherCompanyText;
    private LinearLayout supportCompanyLayout;
    private RecyclerView supportBrandList;
    private RelativeLayout activitiesLayout;
    private TextView activitiesText;
    private BaseExpressBrandAdapter brandAdapter;
    private OnCompanySelectedListener listener;
    private FragmentActivity activity;

    public GlobalSentsCompanyView(FragmentActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        otherCompanyText = itemView.findViewById(R.id.tv_choose_other_company);
        otherCompanyText.setVisibility(View.GONE);
        supportCompanyLayout = itemView.findViewById(R.id.ll_support_company);
        supportBrandList = itemView.findViewById(R.id.rv_support_express_brand);
        activitiesLayout = itemView.findViewById(R.id.rl_preferential_activities);
        activitiesText = itemView.findViewById(R.id.tv_preferential_activities);
        companies = new ArrayList<>();
        // A grid with span count 1 laid out horizontally gives a single row that scrolls sideways.
        supportBrandList.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        brandAdapter = new GlobalExpressAdapter(companies);
        supportBrandList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item sits flush with no offsets, and each later item gets a 5dp gap on
                // its left, so gaps appear only between brands.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = DensityUtils.dp(5);
                }
            }
        });
        supportBrandList.setAdapter(brandAdapter);
        supportBrandList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                GlobalCompanyBean OBJ = (GlobalCompanyBean) adapter.getItem(position);
                //处于未选择的状态时点击公司选择
                if (OBJ != null && !OBJ.isChecked()) {
                    if (listener != null) {
                        listener.onItemCallBack(OBJ, position);
                    }
                }
            }
        });

        otherCompanyText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Both dialog callbacks do nothing, so the dialog only shows the advice to order
                // with any company and then contact an adviser.
                DialogUtils.showConfirmDialog(activity, "选择其他快递公司",
                        "若有其他指定的快递公司，请选择任意快递公司下单后与专业顾问联系及获取运费报价",
                        "我知道了",
                        null, new ConfirmDialog.ConfirmListener() {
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

    public void setListener(OnCompanySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the same list instance rather than swapping it, then redraws the whole
     * list; nothing happens if the adapter is null, and a null argument throws in addAll.
     */
    public void updateCompanies(List<GlobalCompanyBean> supportCompanys) {
        if (brandAdapter != null) {
            companies.clear();
            companies.addAll(supportCompanys);
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the strip visible before filling it, so the visibility check in addCompanyLogos passes
     * on this path.
     */
    public void showSupportCompanies(List<ComBean> company) {
        supportCompanyLayout.setVisibility(View.VISIBLE);
        supportCompanyLayout.removeAllViews();
        addCompanyLogos(supportCompanyLayout, company);
    }

    private void addCompanyLogos(LinearLayout parent, List<ComBean> company) {
        // Does nothing while the strip is hidden or gone, so logos are only built for a strip that
        // is showing.
        if (parent.getVisibility() == View.VISIBLE) {
            parent.removeAllViews();
            // With more than three companies only the first three logos are drawn, followed by a
            // count badge; for five companies that is three logos and a badge reading 5+. Three or
            // fewer get one logo each, and an empty list leaves the strip empty.
            if (company.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    addLogo(parent, company.get(i).getLogo());
                }
                TextView moreView = createCountView();
                // The badge shows the total count, not the number left out, and MessageFormat
                // applies locale number grouping to large counts.
                moreView.setText(MessageFormat.format("{0}+", company.size()));
                parent.addView(moreView);
            } else {
                for (ComBean express : company) {
                    addLogo(parent, express.getLogo());
                }
            }
        }
    }

    private CircleImageView createLogoView() {
        CircleImageView view = new CircleImageView(activity);
        view.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        view.setCircleBackgroundColorResource(R.color.white);
        view.setBorderWidth(DensityUtils.dp(1));
        view.setBackgroundResource(R.drawable.bg_exp_company);
        view.setLayoutParams(createLogoParams());
        return view;
    }

    private LinearLayout.LayoutParams createLogoParams() {
        // Each call builds a new 18dp square params object with 2dp margins on both sides; logos
        // and the count badge both use it, so the row lines up.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp(18), DensityUtils.dp(18));
        params.setMargins(DensityUtils.dp(2), 0, DensityUtils.dp(2), 0);
        return params;
    }

    private void addLogo(LinearLayout parent, String path) {
        CircleImageView logo = createLogoView();
        ImageLoader.load(activity, path, logo, null);
        parent.addView(logo);
    }

    /**
     * Round badge the same size as a logo, holding white 10sp text centered on the circle
     * background.
     */
    private TextView createCountView() {
        TextView moreView = new TextView(activity);
        moreView.setLayoutParams(createLogoParams());
        moreView.setTextSize(10f);
        moreView.setGravity(Gravity.CENTER);
        moreView.setBackgroundResource(R.drawable.shape_circle_appback);
        moreView.setTextColor(AppContext.getColor(R.color.white));
        return moreView;
    }

    public void hideSupportCompanies() {
        supportCompanyLayout.setVisibility(View.GONE);
    }

    public void showBrandList() {
        supportBrandList.setVisibility(View.VISIBLE);
    }

    public void hideBrandList() {
        supportBrandList.setVisibility(View.GONE);
    }

    public void showOtherCompany() {
        otherCompanyText.setVisibility(View.VISIBLE);
    }

    public void hideOtherCompany() {
        otherCompanyText.setVisibility(View.GONE);
    }

    public void refreshItem(int position) {
        if (brandAdapter != null) {
            // Position is an index into companies; the adapter's header count is added because
            // rows behind headers shift down, so with one header index 2 redraws adapter row 3.
            brandAdapter.notifyItemChanged(position + brandAdapter.getHeaderLayoutCount());
        }
    }

    public void refreshCompany(GlobalCompanyBean express) {
        if (brandAdapter != null) {
            // The lookup relies on the bean's equals, then the same header offset as refreshItem
            // is applied.
            int position = companies.indexOf(express);
            brandAdapter.notifyItemChanged(position + brandAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Called only for taps on a brand not yet checked, with the tapped bean and its adapter
     * position.
     */
    public interface OnCompanySelectedListener {
        void onItemCallBack(GlobalCompanyBean globalCompanyBean, int position);
    }
}
