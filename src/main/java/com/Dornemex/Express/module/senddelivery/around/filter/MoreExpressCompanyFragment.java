/*
 * Shows every company handed over by the courier filter dialog in a right-side list with a letter
 * index bar and sticky section titles, and posts the tapped company on EventBus before closing.
 * The adapter, SuspensionDecoration and IndexBar all hold displayedCompanies, which showCompanies
 * refills in place, so all three see the same contents. Loading is an RxJava chain:
 * markSelectedCompany flags the argument list, showCompanies then displays it, and onDestroyView
 * disposes the subscription.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

import android.os.Bundle;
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
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.pojo.MoreComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.indexBar.suspension.SuspensionDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 * 更多快递品牌列表
 */
public class MoreExpressCompanyFragment extends BaseDialogFragment {
    private TextView sideBarHintView;
    private IndexBar indexBar;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private MoreExpressComAdapter adapter;
    /**
     * Shared by reference with the adapter, decoration and index bar, so it must be changed in
     * place and never replaced.
     */
    private final List<MoreComBean> displayedCompanies = new ArrayList<>();
    private List<MoreComBean> sourceCompanies;
    private String selectedCom;
    private String expressType;
    private Disposable loadDisposable;

    private void onBackClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * 标记选中项
     */
    private List<MoreComBean> markSelectedCompany(List<MoreComBean> companies) throws Exception {
        // With no selected company the flags stay as they arrived. Otherwise each company whose
        // code equals selectedCom and whose tag equals expressType, both ignoring case, is flagged
        // and every other is cleared; unlike the filter dialog's contains check, the tag must
        // match in full.
        if (StringUtils.isEmpty(selectedCom)) {
            return companies;
        }
        for (MoreComBean company : companies) {
            if (selectedCom.equalsIgnoreCase(company.getKuaidiCom()) && expressType.equalsIgnoreCase(company.getTag())) {
                company.setSelected(1);
            } else {
                company.setSelected(0);
            }
        }
        return companies;
    }

    /**
     * Refills the shared list, then gives it and the header count to the index bar and decoration
     * so their section positions line up with the adapter's, and redraws the whole list.
     */
    private void showCompanies(List<MoreComBean> companies) throws Exception {
        // 显示处理之后的数据
        displayedCompanies.clear();
        displayedCompanies.addAll(companies);
        //绑定索引
        indexBar.setmPressedShowTextView(sideBarHintView)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(displayedCompanies)//设置数据
                .setHeaderViewCount(adapter.getHeaderLayoutCount())
                .invalidate();
        suspensionDecoration.setData(displayedCompanies);
        suspensionDecoration.setHeaderViewCount(adapter.getHeaderLayoutCount());
        adapter.notifyDataSetChanged();
    }

    public static MoreExpressCompanyFragment newInstance(List<MoreComBean> list, String selectedCom, String expressType) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", (ArrayList<MoreComBean>) list);
        args.putString("selectedCom", selectedCom);
        args.putString("expressType", expressType);
        MoreExpressCompanyFragment fragment = new MoreExpressCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_express_company;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        //索引标签显示
        sideBarHintView = view.findViewById(R.id.tvSideBarHint);
        //索引栏
        indexBar = view.findViewById(R.id.indexBar);
        //公司列表
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        //返回按钮
        ImageButton titleBack = view.findViewById(R.id.activity_title_back);
        titleBack.setImageResource(R.drawable.ico_courier_back);
        titleBack.setOnClickListener(this::onBackClicked);

        // The adapter is built before the decoration so its header count can be handed over.
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MoreExpressComAdapter(displayedCompanies);
        suspensionDecoration = new SuspensionDecoration(activity, displayedCompanies)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setTitleBgColor(AppContext.getColor(R.color.white))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setTitleFontColor(AppContext.getColor(R.color.grey_878787))
                .setHeaderViewCount(adapter.getHeaderLayoutCount());

        recyclerView.addItemDecoration(suspensionDecoration);
        recyclerView.setAdapter(adapter);

        //数据
        if (getArguments() != null) {
            // The filter dialog passes null when nothing is chosen, and getString with a default
            // returns "" for a null value, so markSelectedCompany then skips flagging.
            sourceCompanies = getArguments().getParcelableArrayList("list");
            selectedCom = getArguments().getString("selectedCom", "");
            expressType = getArguments().getString("expressType", "");
        }
        // Flagging runs inside the chain before showCompanies; the subscription is kept so
        // onDestroyView can cancel it if the view goes first.
        loadDisposable = Observable.just(sourceCompanies)
                .map(this::markSelectedCompany)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(this::showCompanies, MoreExpressCompanyFragment::handleError);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MoreComBean company = (MoreComBean) adapter.getItem(position);
                // CourierFilterDialogFragment.onEventChooseCom receives this company and marks it
                // there.
                EventBus.getDefault().post(company);
                dismissAllowingStateLoss();
            }
        });

    }

    private static void handleError(Throwable throwable) throws Exception {
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        //设置弹出动画
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.AnimationFade);
        }
    }

    @Override
    public void updateDialogLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int fixedWidth = DensityUtils.dp2px(302.0F);
        // Same sizing as the filter dialog: at most 302 dp wide, full height, pinned to the right.
        int targetWidth = fixedWidth > dm.widthPixels ? dm.widthPixels : fixedWidth;
        getDialog().getWindow().setLayout(targetWidth, dm.heightPixels);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.RIGHT | Gravity.END;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending showCompanies from touching views of the destroyed layout.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }
}
