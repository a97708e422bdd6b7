/*
 * Shows an editable list of goods declaration items, using the inherited dataList and adapter,
 * with a footer to add rows, a delete icon per row, a summary line and a submit button. initViews
 * switches the window to pan mode, reads arguments, builds the views, then creates the presenter.
 * The presenter field is filled only through setPresenter. The presenter fills the list through
 * showDeclarations and showDeclaration. Each list change, and each GoodsChangedEvent from the
 * event bus, calls presenter.calculatePrice, whose results return through showSummary and
 * showError. onDestroyView restores the saved soft-input mode, and the back button asks for
 * confirmation once any row holds entered data.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.GoodsChangedEvent;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog.DialogButtonListener;
import com.Dornemex.Express.module.globalsentsorder.adapter.DeclarationAdapter;
import com.Dornemex.Express.module.globalsentsorder.contract.DeclarationContract;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.Dornemex.Express.module.globalsentsorder.presenter.DeclarePresenterBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardHeightWatcher;
import com.eltara.text.StringUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 申报项列表Fragment
 */
@SuppressWarnings("ALL")
public class DeclarationFragment extends RecyclerListFragment<GoodsItem>
        implements DeclarationContract.DeclarationView{

    private DeclarationContract.DeclarationPresenter presenter;
    /**
     * Read from the "expid" argument in loadArguments; stays 0 when the fragment has no arguments.
     */
    private long expId;
    private TextView feedExpectView;
    private TextView feedExpectUsView;
    private TextView submitOrderView;
    private ConstraintLayout bottomLayout;

    // 保存原来的窗口模式
    private int savedSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    /**
     * Stays false until the US-amount view has been measured with a nonzero width; showError holds
     * back text until then.
     */
    private boolean feedExpectUsReady = false;

    /**
     * Stores the id under "expid", the same key loadArguments reads.
     */
    public static DeclarationFragment newInstance(long expId){
        Bundle bundle = new Bundle();
        bundle.putLong("expid",expId);
        DeclarationFragment fragment = new DeclarationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        // Turns on event-bus registration so onCalculatePrice receives GoodsChangedEvent.
        return true;
    }

    @Override
    protected BaseQuickAdapter<GoodsItem, BaseViewHolder> createAdapter() {
        return new DeclarationAdapter(dataList);
    }

    @Override
    protected void initViews(View view) {
        // 软键盘弹出时平移窗口，避免遮挡输入框
        savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
        // The mode read just above is put back in onDestroyView, so the window is returned to the
        // mode it had before this screen.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.initViews(view);
        // Must come before initPresenter, because the presenter is built from expId, or from
        // cacheKey in the cached subclass.
        loadArguments();

        feedExpectView = view.findViewById(R.id.tv_feed_expect);
        feedExpectUsView = view.findViewById(R.id.tv_feed_expect_us);
        submitOrderView = view.findViewById(R.id.tv_submit_order);

        // The footer adds to the adapter's positions, which onAddGoodsClick allows for when it
        // scrolls.
        adapter.addFooterView(createFooterView());

        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(10.0f)));

        // The created presenter is not stored here; the click and event callbacks below use the
        // presenter field that setPresenter fills.
        initPresenter();

        bindItemListeners();

        bottomLayout = (ConstraintLayout) view.findViewById(R.id.cl_bottom_operaction);

        // The bottom bar is hidden while the soft keyboard is up and shown again 500 ms after it
        // goes down.
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                bottomLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       bottomLayout.setVisibility(View.VISIBLE);
                    }
                },500);
            }
        });

        feedExpectUsView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showConfirmDialog(activity,"" ,
                        "申报金额对应美金的汇率会根据当天的汇率进行调整",
                        "",null,null);
            }
        });
    }

    protected void loadArguments(){
        if(getArguments() != null){
            expId = getArguments().getLong("expid");
        }
    }

    protected void initPresenter(){
        new DeclarePresenterBase(this,expId,requestTag);
    }

    private void bindItemListeners(){
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // Only taps on a row's delete icon are handled; the row is removed only after the
                // user confirms.
                if (v.getId() == R.id.iv_delete_declaration){
                    DialogUtils.showConfirmDialog(getHostActivity(), "", "",
                            "","",new DialogButtonListener() {
                                @Override
                                public void onConfirm() {
                                    // The position is the one captured at tap time. calculatePrice
                                    // runs whether or not the removal succeeded, so the summary is
                                    // refreshed either way.
                                    try {
                                        adapter.remove(position);
                                    }catch (Exception e){
                                        // 删除失败时忽略
                                    }

                                    presenter.calculatePrice();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });

        // Submission is handed entirely to the presenter.
        submitOrderView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.submit();
            }
        });
    }

    private View createFooterView(){
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter attaches the footer itself.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_add_delaration_goods, (ViewGroup) recyclerView.getParent(), false);

        footerView.findViewById(R.id.tv_add_goods).setOnClickListener(this::onAddGoodsClick);

        return footerView;
    }

    private void onAddGoodsClick(View v){
        //新增申报项
        presenter.addDeclarationDialog();
        // The target is the item count minus one plus the footer count. With 3 items and 1 footer
        // it is 3, the first position after the last item, where the footer sits when there is no
        // header.
        recyclerView.scrollToPosition(dataList.size() - 1 + adapter.getFooterLayoutCount());
    }

    @Override
    public void showDeclarations(List<GoodsItem> goodsItems) {
        // Replaces the whole list, then recalculates the totals for the new contents.
        dataList.clear();
        dataList.addAll(goodsItems);
        adapter.notifyDataSetChanged();
        presenter.calculatePrice();
    }

    @NonNull
    @Override
    public List<GoodsItem> getDeclarations() {
        // Returns the live list, not a copy, so changes the presenter makes here change the
        // adapter's data directly.
        return dataList;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showDeclaration(GoodsItem goodsItem) {
        // Appends one item; notifyDataSetChanged rebinds every row, not just the new one.
        dataList.add(goodsItem);
        adapter.notifyDataSetChanged();

        presenter.calculatePrice();
    }

    @Subscribe
    public void onCalculatePrice(GoodsChangedEvent event) {
        // Any GoodsChangedEvent posted on the bus triggers a recalculation while this fragment is
        // registered.
        presenter.calculatePrice();
    }

    @Override
    public void showSummary(SpannableStringBuilder spannableOrder) {
        feedExpectView.setText(spannableOrder);
    }

    @Override
    public void showError(String hint) {
        // Before the view has a nonzero measured width, the text is set from a pre-draw listener.
        // That listener removes itself and raises the flag, so later calls set the text directly.
        if(feedExpectUsReady){
            feedExpectUsView.setText(hint);
        } else {
            ViewTreeObserver vto = feedExpectUsView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if(feedExpectUsView.getMeasuredWidth() > 0) {
                        feedExpectUsView.setText(hint);
                        vto.removeOnPreDrawListener(this);
                        feedExpectUsReady = true;
                    }
                    // Returning true lets the pending draw go ahead, including passes where the
                    // view is still unmeasured.
                    return true;
                }
            });
        }
    }

    @Override
    public void setPresenter(DeclarationContract.DeclarationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BaseTitleFragment getBaseHost() {
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_declaration;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onDestroyView(){
        // Puts back the mode saved in initViews before the base class tears the view down.
        activity.getWindow().setSoftInputMode(savedSoftInputMode); //恢复window模式
        super.onDestroyView();
    }

    @Override
    public void onLeftClick(){
        //先检验列表数据是否是默认数据（确切的应该是判断数据是否有变更，这里没这么做）
        boolean dataChanged = false;
        // A row counts as entered when its count is above 0, its name is non-empty, or its price
        // is set with a value of 0 or more. For example, a row with count 0, an empty name and a
        // null price does not count, but a price of 0 does.
        if(dataList != null && !dataList.isEmpty()){

            for(int i = 0, size = dataList.size(); i < size; i++){
                if(dataList.get(i).getCountValue() > 0
                        || StringUtils.isNotEmpty(dataList.get(i).getName())
                        || (dataList.get(i).getPrice() != null && dataList.get(i).getPriceValue() >= 0) ){
                    dataChanged = true;
                }
            }

        }

        // With no entered data, or an empty or null list, the page closes without asking.
        if(!dataChanged){
            closePage();
            return ;
        }

        // Closes only on confirm; cancelling leaves the page and its data as they are.
        DialogUtils.showConfirmDialog(activity,"",
                "返回后将丢失所有未提交的信息，真的要返回上一步吗？",
                "",
                "",
                new DialogButtonListener() {
                    @Override
                    public void onConfirm() {
                        closePage();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
