/*
 * Wraps an already inflated part of the order screen and drives the express-brand area in it: a
 * horizontal list of DispatchService items, a strip of small circular company logos, a bottom tips
 * line and a promotion banner. The owning screen keeps the selection state; it pushes lists in
 * with updateBrands and showCompanyLogos and asks for single-row redraws with the notify methods
 * after changing an item. Taps on a brand that is not already checked go to the
 * OnCompanyClickListener, so the selection itself is decided outside this class. The tips line
 * starts hidden; the other areas keep their layout visibility until a show or hide method is
 * called.
 */
package com.Dornemex.Express.module.bigsent.dialog;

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
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.dispatch.adapter.ExpressBrandAdapter;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.dispatchorder.view.BaseHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * description ：下单界面快递品牌的更新UI和更新动作的实现
 */
public class ExpressBrandView extends BaseHolder {
    private FragmentActivity activity;
    //服务商图标显示区
    private LinearLayout companyContainer;
    //服务商图标列表
    private final List<DispatchService> brands;
    //服务商图标的adapter
    private ExpressBrandAdapter brandAdapter;

    private TextView chooseCompanyText;


    private TextView tipsText;
    private RecyclerView brandList;
    private RelativeLayout preferentialLayout;
    private TextView preferentialText;

    /**
     * 服务商图标的点击监听
     */
    public interface OnCompanyClickListener {
        void onCompanyClick(DispatchService item, int position);
    }

    private ExpressBrandView.OnCompanyClickListener companyClickListener;

    public void setCompanyClickListener(ExpressBrandView.OnCompanyClickListener companyClickListener) {
        this.companyClickListener = companyClickListener;
    }

    public ExpressBrandView(FragmentActivity activity, View rootView){
        super(rootView);
        this.activity = activity;
        //底部温馨提示
        tipsText = rootView.findViewById(R.id.tv_express_brand_tips);
        tipsText.setVisibility(View.GONE);
        //服务商图标的显示区域
        companyContainer = rootView.findViewById(R.id.ll_support_company);
        //品牌列表
        brandList = rootView.findViewById(R.id.rv_support_express_brand);
        preferentialLayout = rootView.findViewById(R.id.rl_preferential_activities);
        preferentialText = rootView.findViewById(R.id.tv_preferential_activities);
        //初始化服务商图标列表
        brands = new ArrayList<>();
        // A grid with span count 1 and horizontal orientation lays the brands out as a single
        // scrolling row.
        brandList.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        brandAdapter = new ExpressBrandAdapter(brands);
        // The first item gets no left or right offset, and every later item gets a 5dp left gap,
        // so the gaps appear only between items.
        brandList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = DensityUtils.dp2px(5f);
                }
            }
        });
        brandList.setAdapter(brandAdapter);

        chooseCompanyText = rootView.findViewById(R.id.tv_choose_company);
        //服务商图标列表的点击监听
        brandList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //服务中列表被点击的position对应的item是否已经是被选中的状态
                DispatchService item = (DispatchService) adapter.getItem(position);
                if (item == null || item.isChecked()) {
                    return;
                }
                //执行外部传入的监听
                if(companyClickListener!=null){
                    companyClickListener.onCompanyClick(item,position);
                }
            }
        });
    }

    /**
     * 更新品牌列表
     */
    public void updateBrands(List<DispatchService> data) {
        if (brandAdapter != null) {
            brands.clear();
            brands.addAll(data);
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置选中的公司的Logo
     */
    public void showCompanyLogos(List<DispatchService> data) {
        companyContainer.setVisibility(View.VISIBLE);
        companyContainer.removeAllViews();
        addCompanyLogos(companyContainer, data);
    }

    /**
     * 上面添加快递公司logo的动态添加，这里做了一个>4个的小处理
     */
    private void addCompanyLogos(LinearLayout container, List<DispatchService> data) {
        if (container.getVisibility() != View.VISIBLE) {
            return;
        }
        container.removeAllViews();
        if (data.size() > 4) {
            for (int i = 0; i < 3; i++) {
                addLogo(container, data.get(i).getLogo());
            }
            TextView textView = createMoreView();
            textView.setText(MessageFormat.format("{0}+", 4));
            container.addView(textView);
        } else {
            for (DispatchService service : data) {
                addLogo(container, service.getLogo());
            }
        }
    }

    /**
     * 创建公司logo图标的控件
     */
    private CircleImageView createLogoView() {
        CircleImageView imageView = new CircleImageView(activity);
        imageView.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        imageView.setCircleBackgroundColorResource(R.color.white);
        imageView.setBorderWidth(DensityUtils.dp2px(1f));
        imageView.setBackgroundResource(R.drawable.bg_exp_company);
        imageView.setLayoutParams(createLogoParams());
        return imageView;
    }

    /**
     * 创建公司logo控件对应的布局
     */
    private LinearLayout.LayoutParams createLogoParams() {
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(18f),
                DensityUtils.dp2px(18f));
        imageParams.setMargins(DensityUtils.dp2px(2f), 0, DensityUtils.dp2px(2f), 0);
        return imageParams;
    }

    /**
     * 添加公司图标到容器中
     */
    private void addLogo(LinearLayout container, String logoUrl) {
        CircleImageView imageView = createLogoView();
        ImageLoader.load(activity, logoUrl, imageView, null);
        container.addView(imageView);
    }

    /**
     * logo超过4个时，右边的+号图标
     */
    private TextView createMoreView() {
        TextView textView = new TextView(activity);
        textView.setLayoutParams(createLogoParams());
        textView.setTextSize(10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_circle_appback);
        textView.setTextColor(AppContext.getColor(R.color.white));
        return textView;
    }

    /**
     * 隐藏快递公司Logo
     */
    public void hideCompanyLogos() {
        companyContainer.setVisibility(View.GONE);
    }

    /**
     * 显示品牌列表
     */
    public void showBrandList() {
        brandList.setVisibility(View.VISIBLE);
    }

    /*
     * 隐藏品牌列表
     */
    public void hideBrandList() {
        brandList.setVisibility(View.GONE);
    }

    /**
     * 底部温馨提示
     */
    public void showTips(String tipsText) {
        this.tipsText.setText(tipsText);
        this.tipsText.setVisibility(View.VISIBLE);
    }

    public void hideTips() {
        tipsText.setVisibility(View.GONE);
    }

    /**
     * 优惠提示
     */
    public void showPreferential(String text) {
        preferentialText.setText(text);
        preferentialLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 优惠提示
     */
    public void hidePreferential() {
        preferentialLayout.setVisibility(View.GONE);
    }


    /**
     * Adapter positions count header views, so the data index is shifted by the header count
     * before notifying.
     */
    public void notifyBrandChangedAt(int newSelectIndex) {
        if (brandAdapter != null) {
            brandAdapter.notifyItemChanged(newSelectIndex + brandAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Finds the row with indexOf, which depends on how DispatchService defines equals, and applies
     * the same header offset as notifyBrandChangedAt.
     */
    public void notifyBrandChanged(DispatchService item) {
        if (brandAdapter != null) {
            int index = brands.indexOf(item);
            brandAdapter.notifyItemChanged(index + brandAdapter.getHeaderLayoutCount());
        }
    }
}
