/*
 * Shows the reasons for cancelling a same-city send order and hands every user action to a
 * CancelOrderContract presenter. setupViews reads the fragment arguments, builds
 * CitySentCancelPresenter with them, then asks the presenter to load reasons. The presenter then
 * drives the screen through showReasons, refreshList, showOneButton or showTwoButtons, and by
 * showing or clearing the other-reason input. Item taps go to selectCancelReason and the first
 * button goes to onConfirm. The second button either shows a toast or posts CancelOrderEvent2 and
 * leaves, and the free-text input is created lazily and sits in the list as a footer only while
 * the presenter shows it.
 */
package com.Dornemex.Express.module.citysend.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.event.CancelOrderEvent2;
import com.Dornemex.Express.module.citysend.presenter.CitySentCancelPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import com.Dornemex.Express.module.cancelorder.model.CancelReason;

import contract.CancelOrderContract;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消同城寄送的取消订单UI
 */
public class CitySentCancelOrderFragment extends BaseListFragment<CancelReason> implements CancelOrderContract.CancelOrderView {

    /**
     * Null until showOtherReasonInput first runs, then kept for reuse; after clearOtherReason the
     * instance stays but is emptied and detached, so getOtherReason returns an empty string rather
     * than null.
     */
    private EditText otherReasonInput;// 其他原因输入框
    private TextView cancelPrincipleView;// 取消原则

    private TextView firstBtn;

    private TextView secondBtn;
    
    private boolean showModifyBtn;// 是否显示修改订单按键

    /**
     * When false, the second button shows a toast and keeps this screen open instead of posting
     * CancelOrderEvent2.
     */
    private boolean isModifyAble;// 是否可修改

    /**
     * Assigned only through setPresenter; loadReasons and every listener below dereference it, so
     * it must be set before setupViews reaches loadReasons.
     */
    private CancelOrderContract.CancelOrderPresenter presenter;

    private String bussType;
    private String orderType;
    private int orderTypeInt;

    private String payway;

    private long expId;
    private boolean isOneHourMore;// 一小时以上的同城单

    private long dispatchId;

    private String optor;

    private String sign;

    private String batchNo;


    /**
     * Puts five values into the arguments bundle, which setupViews reads back by the same keys.
     */
    public static CitySentCancelOrderFragment newInstance(String bussType, String orderType, int orderTypeInt, String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString("bussType", bussType);
        bundle.putString("orderType", orderType);
        bundle.putInt("orderTypeInt", orderTypeInt);
        bundle.putString("sign", sign);
        bundle.putLong("expId", expId);
        CitySentCancelOrderFragment fragment = new CitySentCancelOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView modifyTipsView;

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        cancelPrincipleView = view.findViewById(R.id.tv_cancel_principle);
        // 取消原则默认隐藏
        cancelPrincipleView.setVisibility(View.GONE);

        firstBtn = view.findViewById(R.id.tv_first_btn);
        secondBtn = view.findViewById(R.id.tv_second_btn);
        modifyTipsView = view.findViewById(R.id.tv_modify_tips);

        // The header is added before any data arrives, so it takes adapter position 0 ahead of the
        // reason rows.
        adapter.addHeaderView(createHeaderView());
        // Starts in the single-button look, the same styling showOneButton applies, until the
        // presenter picks a layout.
        firstBtn.setBackgroundResource(R.drawable.dialog_button_2_right);
        firstBtn.setTextColor(AppContext.getColor(R.color.white));

        // Keys absent from the bundle read as null, 0 or false, and those defaults are passed to
        // the presenter unchanged.
        if (getArguments() != null) {
            bussType = getArguments().getString("bussType");
            orderType = getArguments().getString("orderType");
            orderTypeInt = getArguments().getInt("orderTypeInt");
            payway = getArguments().getString("payway");
            expId = getArguments().getLong("expId");
            isOneHourMore = getArguments().getBoolean("isOneHourMore");
            dispatchId = getArguments().getLong("dispatchId");
            sign = getArguments().getString("sign");
            optor = getArguments().getString("optor");
            batchNo = getArguments().getString("batchNo");

            isModifyAble = getArguments().getBoolean("isModifyAble");
            showModifyBtn = getArguments().getBoolean("showModifyBtn");
        }

        // 创建取消单的Presenter，Presenter通过setPresenter回传给本界面
        new CitySentCancelPresenter(this,  bussType,  orderType,  orderTypeInt,  className,  sign,  optor,  dispatchId, expId, isOneHourMore,
                batchNo, isModifyAble,showModifyBtn);

        // Depends on the presenter constructor having already called setPresenter; without that
        // callback presenter would be null here and this call would throw.
        presenter.loadReasons();


        // 列表项单击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored, so the presenter never receives a null reason.
                CancelReason cancelReason = (CancelReason) adapter.getItem(position);
                if (cancelReason == null) {
                    return;
                }
                presenter.selectCancelReason(cancelReason);
            }
        });


        // 确定按钮
        firstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirm();
            }
        });
        // 修改订单
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the order has already been modified, the user is told to contact the
                // courier and the screen stays open.
                if (!isModifyAble) {
                    ToastUtil.show("已经修改过一次订单信息，若要修改其他信息，请直接与快递员联系");
                    return;
                }
                // The event is posted only when something subscribes to it, but the fragment
                // leaves through goBack either way.
                if (EventBus.getDefault().hasSubscriberForEvent(CancelOrderEvent2.class)) {
                    EventBus.getDefault().post(new CancelOrderEvent2());
                }
                goBack();
            }
        });

    }

    /**
     * Reverses the default styling: the first button takes the left drawable with dark text, the
     * second takes the right drawable with white text, and the tips text becomes visible.
     */
    @Override
    public void showTwoButtons(String first, String second, String secondTips) {
        firstBtn.setText(first);
        secondBtn.setText(second);
        modifyTipsView.setText(secondTips);
        secondBtn.setVisibility(View.VISIBLE);
        firstBtn.setVisibility(View.VISIBLE);
        modifyTipsView.setVisibility(View.VISIBLE);
        firstBtn.setBackgroundResource(R.drawable.dialog_button_2_left);
        firstBtn.setTextColor(AppContext.getColor(R.color.black_333));
        secondBtn.setBackgroundResource(R.drawable.dialog_button_2_right);
        secondBtn.setTextColor(AppContext.getColor(R.color.white));

    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * The check icon's selected state and the text colour both follow isChecked, so after that
     * flag changes, refreshList is enough to redraw the selection.
     */
    @Override
    public void convertItem(BaseViewHolder helper, CancelReason item) {
        super.convertItem(helper, item);
        ImageView checkView = helper.getView(R.id.item_cancel_reason_check);
        checkView.setSelected(item.isChecked());
        helper.setText(R.id.item_cancel_reason_reason, item.getReasonText());
        helper.setTextColor(R.id.item_cancel_reason_reason, item.isChecked() ?
                AppContext.getColor(R.color.black_333) : AppContext.getColor(R.color.grey_878787));
    }


    /**
     * Returns null only before the input has ever been created.
     */
    @Override
    public String getOtherReason() {
        if (otherReasonInput != null) {
            return otherReasonInput.getText().toString();
        }
        return null;
    }

    @Override
    public void setPresenter(CancelOrderContract.CancelOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears and refills dataList rather than replacing it, then redraws; a null list would throw
     * at addAll.
     */
    @Override
    public void showReasons(List<CancelReason> list) {
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Restores the single-button look from setupViews and hides both the second button and its
     * tips.
     */
    @Override
    public void showOneButton(String one) {
        firstBtn.setText(one);
        secondBtn.setVisibility(View.GONE);
        modifyTipsView.setVisibility(View.GONE);
        firstBtn.setBackgroundResource(R.drawable.dialog_button_2_right);
        firstBtn.setTextColor(AppContext.getColor(R.color.white));
    }

    @Override
    public void clearOtherReason() {
        // Clearing the text before removing the footer means a later getOtherReason returns an
        // empty string; the EditText is kept so showOtherReasonInput can add it back.
        if (otherReasonInput != null) {
            // 移除输入框
            otherReasonInput.setText(null);
            adapter.removeFooterView(otherReasonInput);
        }
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOtherReasonInput() {
        if (otherReasonInput == null) {
            otherReasonInput = createOtherReasonInput();
        }

        // A reused input is emptied so text typed for an earlier choice does not reappear.
        otherReasonInput.setText(null);

        // 添加输入框
        adapter.addFooterView(otherReasonInput);
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "取消订单";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cancel_order;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_cancel_order;
    }

    private View createHeaderView() {
        // The RecyclerView's parent is passed only to resolve layout params; attachToRoot is false
        // because addHeaderView inserts the view itself.
        return LayoutInflater.from(activity).inflate(R.layout.item_cancel_header, (ViewGroup) recyclerView.getParent(), false);
    }

    private EditText createOtherReasonInput() {
        EditText editText = new EditText(activity);
        editText.setHorizontallyScrolling(true);
        editText.setBackgroundResource(R.drawable.bg_appback_stroke_white_center);
        editText.setTextColor(AppContext.getColor(R.color.black_333));
        editText.setTextSize(16);
        editText.setGravity(Gravity.START);
        editText.setHintTextColor(AppContext.getColor(R.color.color_bebebe));
        editText.setHint("请填写其他原因");
        // 6dp padding on every side, converted to pixels.
        int padding = DensityUtils.dp2px(6);
        editText.setPadding(padding, padding, padding, padding);
        // Height is a fixed 80dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80));
        // Margins are 60dp left, 10dp top, 20dp right and none at the bottom.
        lp.setMargins(DensityUtils.dp2px(60), DensityUtils.dp2px(10), DensityUtils.dp2px(20), 0);
        editText.setLayoutParams(lp);
        return editText;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }
}
