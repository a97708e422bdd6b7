/*
 * Shows a selectable list of order-cancellation reasons and passes each user action to a presenter
 * that decides what the screen shows. A static factory packs the order identifiers into the
 * arguments, and initViews reads them back, builds CancelOrderPresenterImpl with them and asks it
 * to load reasons. The presenter then drives the screen through the View2 callbacks: it replaces
 * the list, adds or removes a free-text footer for another reason, shows the principle text and
 * switches between one and two bottom buttons. Reason taps, the first button and the principle
 * text go to the presenter, while the second button posts ModifyOrderEvent and closes the page.
 */
package com.Dornemex.Express.module.cancelorder;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.ModifyOrderEvent;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.module.cancelorder.contract.CancelOrderContract;
import com.Dornemex.Express.module.cancelorder.model.CancelReason;
import com.Dornemex.Express.module.cancelorder.presenter.CancelOrderPresenterImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderFragment extends RecyclerListFragment<CancelReason> implements CancelOrderContract.View2 {

    private TextView principleText;
    private EditText otherReasonInput;
    private String payway;
    private TextView firstButton;
    private TextView secondButton;
    private TextView modifyTipsView;

    private String bussType;
    private String orderType;
    private int orderTypeInt;
    private String sign;//sign 标示符
    private String optor;
    private long dispatchId;
    private long expId;
    private boolean oneHourMore;
    private String batchNo;

    /**
     * When false, the second button only shows a toast. It is read from the arguments, and only
     * newInstanceWithModifyOptions stores it, so pages built by the other factories always get
     * false.
     */
    private boolean modifyAble;
    private boolean showModifyBtn;


    /**
     * Null until setPresenter is called. loadReasons and every listener attached in initViews
     * dereference it.
     */
    private CancelOrderContract.Presenter presenter;

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    /**
     * Each factory stores only its own keys, but initViews reads every key, so an omitted key
     * comes back as 0, false or null. Here dispatchId stays 0 and payway, optor and batchNo stay
     * null.
     */
    public static CancelOrderFragment newInstanceWithOrderTypeInt(String bussType, String orderType, int orderTypeInt, String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString("bussType", bussType);
        bundle.putString("orderType", orderType);
        bundle.putInt("orderTypeInt", orderTypeInt);
        bundle.putString("sign", sign);
        bundle.putLong("expId", expId);

        CancelOrderFragment fragment = new CancelOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same pattern as the factory above, but orderTypeInt is omitted here and reads back as 0.
     */
    public static CancelOrderFragment newInstanceWithOptor(String bussType, String orderType, String sign, String optor, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString("bussType", bussType);
        bundle.putString("orderType", orderType);
        bundle.putString("sign", sign);
        bundle.putLong("expId", expId);
        bundle.putString("optor", optor);

        CancelOrderFragment fragment = new CancelOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves sign null. Without the modify flags, the second button of this page can only show its
     * toast.
     */
    public static CancelOrderFragment newInstanceWithDispatch(String bussType, String orderType, boolean oneHourMore, long dispatchId, long expId, String payway) {
        Bundle bundle = new Bundle();
        bundle.putString("bussType", bussType);
        bundle.putString("orderType", orderType);
        bundle.putLong("dispatchId", dispatchId);
        bundle.putLong("expId", expId);
        bundle.putString("payway", payway);
        bundle.putBoolean("isOneHourMore", oneHourMore);

        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        cancelOrderFragment.setArguments(bundle);
        return cancelOrderFragment;
    }

    /**
     * The only factory that stores isModifyAble and showModifyBtn; both values are later passed to
     * the presenter constructor.
     */
    public static CancelOrderFragment newInstanceWithModifyOptions(String bussType, String orderType, boolean oneHourMore, long dispatchId, long expId, String payway, boolean isModifyAble, boolean showModifyButton) {
        Bundle bundle = new Bundle();
        bundle.putString("bussType", bussType);
        bundle.putString("orderType", orderType);
        bundle.putLong("dispatchId", dispatchId);
        bundle.putLong("expId", expId);
        bundle.putString("payway", payway);
        bundle.putBoolean("isOneHourMore", oneHourMore);
        bundle.putBoolean("isModifyAble", isModifyAble);
        bundle.putBoolean("showModifyBtn", showModifyButton);

        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        cancelOrderFragment.setArguments(bundle);
        return cancelOrderFragment;
    }



    /**
     * Stores only the batch number and the two types, so expId and dispatchId read back as 0.
     */
    public static CancelOrderFragment newInstanceWithBatchNo(String bussType, String orderType, String batchNo) {
        Bundle bundle = new Bundle();
        bundle.putString("batchNo", batchNo);
        bundle.putString("bussType", bussType);
        bundle.putString("orderType", orderType);
        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        cancelOrderFragment.setArguments(bundle);
        return cancelOrderFragment;
    }

    /**
     * Draws a row from the reason's checked flag. The check image is selected and the text is dark
     * when checked, and the text is light grey otherwise. A change to the flag shows only after
     * refreshAdapter or showReasons rebinds the rows.
     */
    @Override
    public void convertItem(BaseViewHolder helper, CancelReason item) {
        super.convertItem(helper, item);
        ImageView checkImg = helper.getView(R.id.item_cancel_reason_check);
        checkImg.setSelected(item.isChecked());
        helper.setText(R.id.item_cancel_reason_reason, item.getReasonText());
        helper.setTextColor(R.id.item_cancel_reason_reason, item.isChecked() ? AppContext.getColor(R.color.black_333) : AppContext.getColor(R.color.grey_878787));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_cancel_order;
    }

    @Override
    public String getTitleText() {
        return "取消订单";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cancel_order;
    }

    /**
     * Order matters here. The views are looked up and the header added first. The arguments are
     * read before the presenter is constructed, because its constructor receives them as values.
     * loadReasons can run only after the presenter has been set.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        principleText = view.findViewById(R.id.tv_cancel_principle);
        firstButton = view.findViewById(R.id.tv_first_btn);
        secondButton = view.findViewById(R.id.tv_second_btn);
        modifyTipsView = view.findViewById(R.id.tv_modify_tips);

        // Added before any data arrives, so the header sits above the reasons.
        adapter.addHeaderView(createHeaderView());
        // Default single-button look. showTwoButtons restyles this button, and showSingleButton
        // restores this look.
        firstButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        firstButton.setTextColor(AppContext.getColor(R.color.white));

        // Without arguments, every field keeps its Java default and the presenter receives those
        // defaults.
        if (getArguments() != null) {
            bussType = getArguments().getString("bussType");
            orderType = getArguments().getString("orderType");
            orderTypeInt = getArguments().getInt("orderTypeInt");
            payway = getArguments().getString("payway");
            expId = getArguments().getLong("expId");
            oneHourMore = getArguments().getBoolean("isOneHourMore");
            dispatchId = getArguments().getLong("dispatchId");
            sign = getArguments().getString("sign");
            optor = getArguments().getString("optor");
            batchNo = getArguments().getString("batchNo");
            modifyAble = getArguments().getBoolean("isModifyAble");
            showModifyBtn=getArguments().getBoolean("showModifyBtn");
        }

        // the presenter registers itself through setPresenter
        new CancelOrderPresenterImpl(this, bussType, orderType, orderTypeInt, payway, sign, optor, dispatchId, expId, oneHourMore, batchNo,modifyAble,showModifyBtn);

        presenter.loadReasons();

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CancelReason item = (CancelReason) adapter.getItem(position);
                // A tapped position with no adapter item is ignored. Any real reason goes to the
                // presenter, which handles the selection.
                if (item == null) {
                    return;
                }

                presenter.onReasonSelected(item);
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitCancel();
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When modification is not allowed, the page stays open and no event is sent.
                if (!modifyAble) {
                    ToastUtil.show("已经修改过一次订单信息，若要修改其他信息，请直接与快递员联系");
                    return;
                }
                // The event is posted only when something subscribes to it, but the page closes
                // either way.
                if(EventBus.getDefault().hasSubscriberForEvent(ModifyOrderEvent.class)){
                    EventBus.getDefault().post(new ModifyOrderEvent());
                }
                closePage();
            }
        });

        principleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the host activity and the payway read from the arguments to the presenter
                // on each tap.
                presenter.onReasonLinkClick(activity, payway);
            }
        });
    }


    /**
     * Inflates against the list's parent so that layout parameters resolve, but does not attach
     * the view, because the adapter owns the header.
     */
    private View createHeaderView() {
        return LayoutInflater.from(activity).inflate(R.layout.item_cancel_header, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public void setPresenter(CancelOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces the whole list in place rather than appending to it, then redraws every row. An
     * empty list leaves only the header and any footer.
     */
    @Override
    public void showReasons(List<CancelReason> reasons) {
        dataList.clear();
        dataList.addAll(reasons);
        adapter.notifyDataSetChanged();
    }

    /**
     * For reasons changed in place, such as a checked flag, when no new list is supplied.
     */
    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPrincipleText(SpannableStringBuilder details) {
        principleText.setText(details);
        principleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePrincipleText() {
        principleText.setVisibility(View.GONE);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * The text is cleared before removal, so getOtherReason returns an empty string rather than
     * stale text after hiding. Before the first show, this does nothing.
     */
    @Override
    public void hideOtherReasonInput() {
        if (otherReasonInput != null) {
            otherReasonInput.setText(null);
            adapter.removeFooterView(otherReasonInput);
        }
    }

    @Override
    public void showOtherReasonInput() {
        // The input is created once and reused on later shows, and each show starts with empty
        // text.
        if (otherReasonInput == null) {
            otherReasonInput = createOtherReasonInput();
        }
        otherReasonInput.setText(null);
        adapter.addFooterView(otherReasonInput);
    }

    @Override
    public String getOtherReason() {
        // Returns null if the input was never created, and an empty string after
        // hideOtherReasonInput.
        return otherReasonInput != null ? otherReasonInput.getText().toString() : null;
    }

    /**
     * Swaps the styles: the first button takes the left, dark-text look and the second takes the
     * right, white-text look that the first button had by default.
     */
    @Override
    public void showTwoButtons(String firstButtonTxt, String secondButtonTxt, String modifyTips) {
        firstButton.setText(firstButtonTxt);
        secondButton.setText(secondButtonTxt);
        modifyTipsView.setText(modifyTips);
        secondButton.setVisibility(View.VISIBLE);
        firstButton.setVisibility(View.VISIBLE);
        modifyTipsView.setVisibility(View.VISIBLE);
        firstButton.setBackgroundResource(R.drawable.dialog_button_2_left);
        firstButton.setTextColor(AppContext.getColor(R.color.black_333));
        secondButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        secondButton.setTextColor(AppContext.getColor(R.color.white));
    }


    /**
     * Restores the first button to the look set in initViews and hides the second button and the
     * modify tips.
     */
    @Override
    public void showSingleButton(String btnTxt) {
        firstButton.setText(btnTxt);
        secondButton.setVisibility(View.GONE);
        modifyTipsView.setVisibility(View.GONE);
        firstButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        firstButton.setTextColor(AppContext.getColor(R.color.white));
    }

    /**
     * Built in code: full width and 80dp tall, with 6dp padding and left, top and right margins of
     * 60dp, 10dp and 20dp, using LinearLayout layout params.
     */
    private EditText createOtherReasonInput() {
        EditText editText = new EditText(activity);
        editText.setHorizontallyScrolling(true);
        editText.setBackgroundResource(R.drawable.bg_appback_stroke_white_center);
        editText.setTextColor(AppContext.getColor(R.color.black_333));
        editText.setTextSize(16);
        editText.setGravity(Gravity.START);
        editText.setHintTextColor(AppContext.getColor(R.color.color_bebebe));
        editText.setHint("请填写其他原因");
        editText.setPadding(DensityUtils.dip2px(6f), DensityUtils.dip2px(6f), DensityUtils.dip2px(6f), DensityUtils.dip2px(6f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(80f));
        params.setMargins(DensityUtils.dip2px(60f), DensityUtils.dip2px(10f), DensityUtils.dip2px(20f), 0);
        editText.setLayoutParams(params);
        return editText;
    }
}
