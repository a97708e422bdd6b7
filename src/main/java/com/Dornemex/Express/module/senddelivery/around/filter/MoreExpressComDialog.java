/*
 * Shows every company of one express type in a right-aligned, full-height panel with an
 * alphabetical index bar, marks the company already chosen, and reports a tap back through
 * EventBus. setupViews wires the adapter, index bar and decoration to one shared items list and
 * reads the arguments. It then marks the selection inside an Rx chain whose subscriber fills that
 * list. Tapping a row posts the tapped bean, which CourierFilterDialog receives in
 * onEventChooseCom, and closes the panel. The subscription is disposed when the view is destroyed.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.pojo.MoreComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.indexBar.decoration.IndexBarDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreExpressComDialog extends CommonDialogFragment {

    private TextView sideBarHint;//字母提示
    private IndexBar indexBar;//字母索引条
    private LinearLayoutManager layoutManager;//recyclerViewManager
    /**
     * Handle on the Rx chain started in setupViews; it is disposed in onDestroyView so no result
     * is delivered to a destroyed view.
     */
    private Disposable disposable;

    /**
     * Shared by the adapter, the index decoration and the index bar; showCompanies refills it in
     * place.
     */
    private final List<MoreComBean> items = new ArrayList<>();//item集合
    private IndexBarDecoration indexDecoration;

    private MoreExpressComAdapter adapter;


    /**
     * Filled from the arguments: the companies of the current type, and the code and tag of the
     * company to mark as chosen.
     */
    private List<MoreComBean> companies;
    private String selectedCom;
    private String expressType;

    public MoreExpressComDialog() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_express_company;
    }

    public static MoreExpressComDialog newInstance(List<MoreComBean> companies, String selectedCom, String expressType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) companies);
        bundle.putString("selectedCom", selectedCom);
        bundle.putString("expressType", expressType);
        MoreExpressComDialog dialog = new MoreExpressComDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void setupViews(View view, Bundle savedInstanceState) {

        sideBarHint = view.findViewById(R.id.tvSideBarHint);
        indexBar = view.findViewById(R.id.indexBar);
        RecyclerView rv = view.findViewById(R.id.rv);
        ImageButton backBtn = view.findViewById(R.id.activity_title_back);
        backBtn.setImageResource(R.drawable.ico_courier_back);
        backBtn.setOnClickListener(this::onBackClick);
        layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
        adapter = new MoreExpressComAdapter(items);
        // The decoration draws letter group titles over the same items list; its header count
        // comes from the adapter so titles line up with data rows.
        indexDecoration = new IndexBarDecoration(activity, items);
        indexDecoration
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(AppContext.getColor(R.color.white)).setTitleTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setTitleTextColor(AppContext.getColor(R.color.grey_878787)).setHeaderCount(adapter.getHeaderLayoutCount());

        rv.addItemDecoration(indexDecoration);
        rv.setAdapter(adapter);

        if (getArguments() != null) {
            companies = getArguments().getParcelableArrayList("list");
            // The getters return the empty default when a value is missing or null, so with no
            // chosen company filterSelected leaves the flags untouched.
            selectedCom = getArguments().getString("selectedCom", "");
            expressType = getArguments().getString("expressType", "");
        }

        // Marking runs in map, before the library's scheduler transformer is applied, and
        // showCompanies runs in the subscriber; an error at any step goes to ignoreError and items
        // stays as it was.
        disposable = Observable.just(companies)
                .map(new Function<List<MoreComBean>, List<MoreComBean>>() {
                    @Override
                    public List<MoreComBean> apply(List<MoreComBean> companies) throws Exception {
                        return filterSelected(companies);
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<MoreComBean>>() {
                    @Override
                    public void accept(List<MoreComBean> array) throws Exception {
                        showCompanies(array);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //其他情况忽略掉
                        ignoreError(throwable);
                    }
                });
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped bean itself is posted, so the receiver compares the same code and tag
                // against its visible cells.
                MoreComBean item = (MoreComBean)baseQuickAdapter.getItem(position);
                EventBus.getDefault().post(item);
                // EventBus delivers to a default subscriber during post, so the filter dialog has
                // already updated its choice when this panel closes.
                dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Errors from the list chain are discarded; the panel then shows whatever items already holds.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void onBackClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * With no chosen company the flags come back as they arrived. Otherwise each bean whose code
     * and tag both equal the chosen pair, ignoring case, gets flag 1 and every other bean gets 0;
     * the tag must match whole, unlike the substring test in CourierFilterDialog.filterByType.
     * Example: code abc with tag 1 marks a bean tagged 1 but not one tagged 1,2. The same list is
     * returned with its beans changed in place.
     */
    private List filterSelected(List<MoreComBean> companies) throws Exception {
        if (StringUtils.isNullOrEmpty(selectedCom)) {
            return companies;
        }

        for (MoreComBean moreComBean : companies) {
            if (selectedCom.equalsIgnoreCase(moreComBean.getKuaidiCom()) && expressType.equalsIgnoreCase(moreComBean.getTag())) {
                moreComBean.setSelected(1);
            } else {
                moreComBean.setSelected(0);
            }
        }

        return companies;
    }


    /**
     * items is cleared and refilled rather than replaced, so the adapter and decoration given this
     * instance in setupViews see the new rows; the index bar and decoration are pointed at it
     * again, with the adapter's header count, before notifyDataSetChanged redraws.
     */
    private void showCompanies(List companies) throws Exception {
        items.clear();
        items.addAll(companies);
        indexBar
                .setHintView(sideBarHint)
                .setReserveHeaderWidth(true)
                .setLayoutManager(layoutManager)//设置布局方式
                .setSourceData(items)//设置数据源
                .setHeaderCount(adapter.getHeaderLayoutCount())//设置头部数量
                .invalidate();
        indexDecoration.setData(items);//设置原始数据集合
        indexDecoration.setHeaderCount(adapter.getHeaderLayoutCount());
        adapter.notifyDataSetChanged();
    }


    /**
     * Fade animation, applied only once the dialog window exists.
     */
    @Override
    public void setupWindow() {
        super.setupWindow();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
    }

    /**
     * Same sizing as the filter panel: 302dp wide capped at the screen width, full height and
     * anchored to the end edge; example: if 302dp is 906px on a 600px-wide screen, the width
     * becomes 600.
     */
    @Override
    public void updateLayout() {
        //设置Dialog宽高
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = DensityUtils.dp2px(302);
        if (width > metrics.widthPixels) {
            width = metrics.widthPixels;
        }
        int height = metrics.heightPixels; //全屏
        getDialog().getWindow().setLayout(width, height);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.END;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wlp);
    }
}
