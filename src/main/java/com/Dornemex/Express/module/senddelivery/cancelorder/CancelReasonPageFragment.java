/*
 * Lets the user pick a cancel reason from five shuffled items or an "other" item with free text,
 * then sends the cancel request. Item taps go to selectReason, which checks one item and shows or
 * hides the text box. The cancel button first runs hasValidReason, which also stores the chosen
 * text in reason, and only then calls cancelOrder. On a successful response onCancelled posts a
 * CancelEvent, pops the back stack to backStackTag and opens CancelTipsDialog with a type derived
 * from the reason text. Subclasses replace getReasons and onCancelled.
 */
package com.Dornemex.Express.module.senddelivery.cancelorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.CancelEvent;
import com.android.volley.VolleyError;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;

/**
 * Describe: 取消订单原因页面
 * 一定要注意backStackTag参数的使用，调用完取消后退弹出顶部的fragment，保证往其他页面的正确回退
 */
public class CancelReasonPageFragment extends TitleBaseFragment implements View.OnClickListener {
    /**
     * Written only by hasValidReason and read by cancelOrder and getReasonType, so the validity
     * check must run before either.
     */
    private String reason;

    private CancelReasonItem othersItem;
    private TextView cancelButton;
    private CancelReasonItem demandChangedItem;
    private CancelReasonItem consultCourierItem;
    private CancelReasonItem courierNotTakeItem;
    private CancelReasonItem courierTooFarItem;
    private EditText reasonInput;
    private LinearLayout reasonContainer;
    /**
     * Read from the arguments in setupViews and handed to popBackStackChecked once the cancel
     * succeeds.
     */
    private String backStackTag;

    /**
     * An item whose reason equals this text shows the input box, and the typed text replaces it as
     * the reason sent.
     */
    public static final String OTHER_REASON = "其他原因";

    private void cancelOrder(long expid, final String sign, final String optor) {
        final JSONObject params = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever fields were
        // set.
        try {
            params.put("sign", sign);
            params.put("cancelmsg", reason);
            params.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog("取消订单", null);
        sendRequest("https://p.express-api.example/apicenter/order.dox", "cancelOrder", params, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                dismissLoadingDialog();
                ToastUtil.show("取消失败，服务器错误");
            }

            @Override
            public void onSuccess(JSONObject response) {
                dismissLoadingDialog();
                // Only a response accepted by ResponseChecker counts as cancelled; otherwise the
                // server's message field is appended to the toast.
                if (ResponseChecker.isSuccess(response)) {
                    ToastUtil.show("成功取消");
                    onCancelled(expid, sign, optor, backStackTag);
                } else {
                    ToastUtil.show("取消失败，" + response.optString("message"));
                }
            }
        });
    }

    /**
     * 选中指定原因，选中其他原因时显示输入框
     */
    private void selectReason(int checkId) {
        // Only CancelReasonItem children count: the one whose id equals checkId is checked and all
        // others are unchecked. If no id matches, every item ends up unchecked and the input box
        // keeps its visibility.
        int childCount = reasonContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = reasonContainer.getChildAt(i);
            if (child instanceof CancelReasonItem) {
                boolean selected = false;
                if (child.getId() == checkId) {
                    selected = true;
                }
                CancelReasonItem reasonItem = ((CancelReasonItem) child);
                reasonItem.setCheck(selected);
                if (selected) {
                    if (reasonItem.getReason().equals(OTHER_REASON)) {
                        showReasonInput();
                    } else {
                        hideReasonInput();
                    }
                }
            }
        }
    }

    /**
     * 构建页面参数
     */
    public static Bundle buildArguments(long expid, String sign, String optor) {
        Bundle args = new Bundle();
        args.putLong("expid", expid);
        args.putString("sign", sign);
        args.putString("optor", optor);
        return args;
    }

    public static CancelReasonPageFragment newInstance(long expid, String sign, String optor,
                                                       String backStackTag) {
        CancelReasonPageFragment fragment = new CancelReasonPageFragment();
        Bundle args = buildArguments(expid, sign, optor);
        args.putString("backStackTag", backStackTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments() != null) {
            // With no tag in the arguments backStackTag stays null.
            backStackTag = getArguments().getString("backStackTag", null);
        }
        // Arrays.asList gives a fixed-size list backed by the new array, so the in-place shuffle
        // is allowed.
        List<String> reasons = Arrays.asList(getReasons());
        // After the shuffle an item id no longer implies its text; getReasonType matches by text,
        // so the shuffle does not change the dialog type.
        Collections.shuffle(reasons);
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window, so the reason input stays visible above the
        // keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancelButton = view.findViewById(R.id.page_cancel_reason_cancel);
        reasonInput = view.findViewById(R.id.reason_input);
        othersItem = view.findViewById(R.id.reason_others);
        CancelReasonItem orderErrorItem = view.findViewById(R.id.reason_orderinfo_error);
        demandChangedItem = view.findViewById(R.id.reason_demand_changed);
        consultCourierItem = view.findViewById(R.id.reason_consult_with_courier);
        courierNotTakeItem = view.findViewById(R.id.reason_courier_not_take);
        courierTooFarItem = view.findViewById(R.id.reason_courier_to_far);

        // Needs getReasons to return at least five entries; indexes 0 to 4 are used.
        orderErrorItem.setReasonText(reasons.get(0));
        demandChangedItem.setReasonText(reasons.get(1));

        consultCourierItem.setReasonText(reasons.get(2));
        courierNotTakeItem.setReasonText(reasons.get(3));
        courierTooFarItem.setReasonText(reasons.get(4));

        reasonContainer = view.findViewById(R.id.page_cancel_reason_container);

        othersItem.setOnClickListener(this);
        courierNotTakeItem.setOnClickListener(this);
        consultCourierItem.setOnClickListener(this);
        demandChangedItem.setOnClickListener(this);
        orderErrorItem.setOnClickListener(this);
        courierTooFarItem.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 判断原因是否合适，所有item都没被选择的话再输入框里也没有文字
     */
    private boolean hasValidReason() {
        // The first checked item decides. For example, with "other" checked and input "  late ",
        // reason becomes "late" and the method returns true. Blank input, or no checked item,
        // gives false.
        for (int i = 0, count = reasonContainer.getChildCount(); i < count; i++) {
            View child = reasonContainer.getChildAt(i);
            if (!(child instanceof CancelReasonItem)) {
                continue;
            }
            CancelReasonItem reasonItem = ((CancelReasonItem) child);
            if (reasonItem.isChecked()) {
                reason = reasonItem.getReason();
                if (reason.equals(OTHER_REASON)) {
                    reason = reasonInput.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideReasonInput() {
        reasonInput.setVisibility(View.GONE);
    }

    private void showReasonInput() {
        reasonInput.setVisibility(View.VISIBLE);
        reasonInput.setFocusable(true);
        reasonInput.setFocusableInTouchMode(true);
        // Focus moves to the box as soon as "other" is chosen, so typing can start at once.
        reasonInput.requestFocus();
    }


    /**
     * 根据取消原因获取提示弹框类型
     */
    private int getReasonType() {

        // Maps the reason text by its position in getReasons: index 0 gives 0, index 3 gives 1,
        // index 1 gives 2, and anything else gives 3, including free text. For example, a reason
        // equal to getReasons()[1] returns 2 (TYPE_NO_COURIER). reason must already be set by
        // hasValidReason.
        if (!reason.equals(getReasons()[0])) {
            if (reason.equals(getReasons()[3])) {
                return 1;
            } else if (reason.equals(getReasons()[1])) {
                return 2;
            } else {
                return 3;
            }

        } else {
            return 0;
        }
    }

    /**
     * 取消原因列表
     */
    protected String[] getReasons() {
        return new String[]{
                "填错收寄件人信息",
                "需求有变，暂时不需要寄件",
                "电话联系不上快递员",
                "下单后等太久，快递员没来",
                "快递员说太远，不愿意来"
        };
    }

    protected void onCancelled(long expid, String sign, String optor, String backStackTag) {
        CancelEvent cancel = new CancelEvent();
        cancel.expId = expid;
        cancel.sign = sign;
        EventBus.getDefault().post(cancel);

        // The type is computed before the pop, and the dialog goes on the activity's fragment
        // manager, so popping this page does not take the dialog with it.
        int reasonType = getReasonType();
        popBackStackChecked(backStackTag);
        CancelTipsDialog dialog = CancelTipsDialog.newInstance(reasonType, sign, optor);
        dialog.show(activity.getSupportFragmentManager(), CancelTipsDialog.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.page_cancel_reason_cancel) {
            if (!hasValidReason()) {
                ToastUtil.show("请选择或者填写原因");
                return;
            }
            // Reads the arguments set by newInstance; expid falls back to 0 when it is missing.
            cancelOrder(getArguments().getLong("expid", 0),
                    getArguments().getString("sign"),
                    getArguments().getString("optor"));

        } else if (id == R.id.reason_others
                || id == R.id.reason_demand_changed
                || id == R.id.reason_consult_with_courier
                || id == R.id.reason_orderinfo_error
                || id == R.id.reason_courier_not_take
                || id == R.id.reason_courier_to_far
        ) {
            // All six reason-item ids go through the same selection routine.
            selectReason(id);
        }
    }

    @Override
    public void onDestroyView() {
        // Sets SOFT_INPUT_ADJUST_PAN on the way out. It does not read back the mode that was
        // set before.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_reason_page;
    }

    @Override
    public @NonNull
    String getTitleText() {
        return "取消原因";
    }
}
