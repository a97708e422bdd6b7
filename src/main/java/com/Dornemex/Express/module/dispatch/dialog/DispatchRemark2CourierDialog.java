/*
 * A bottom dialog for writing a remark to the courier, with preset phrases from the server shown
 * as tappable chips that append or remove their text in the edit field. newInstance stores the
 * starting remark, initArguments reads it back, and initContent binds views, attaches listeners
 * and then loads the chips. A chip counts as selected when the field contains its text followed by
 * SEPARATOR, so edits to the field re-run updateSelection to keep chip states in step. The done
 * button passes the text, with newlines removed, to the callback and dismisses; dismissing cancels
 * the pending chip request by TAG.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.eltara.util.AppContext;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 * 给快递员的留言的底部弹框
 */

public class DispatchRemark2CourierDialog extends BaseNewDialog {

    /**
     * Field for the remark; its length drives the counter, and its content decides which chips are
     * selected.
     */
    private EditText etRemark;
    private ImageView ivClear;
    private TextView tvNumber;
    /**
     * Holds one TextView chip per CourierMessage; updateSelection and clearSelection walk its
     * children.
     */
    private SupportMaxLineFlowLayout flowLayout;

    /**
     * Request tag shared by the chip request and onDismiss, so that closing the dialog cancels a
     * request still in flight.
     */
    private static final String TAG = "REMARK";
    private List<CourierMessage> remarkItems;

    /**
     * Starting text from the arguments; if initArguments has not run, it stays empty.
     */
    private String remark = "";
    protected ResultCallback2<String> callback;
    private TextView tvDone;

    /**
     * Every listener dereferences the views, so this must run after bindViews.
     */
    private void bindListeners() {
        tvDone.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Stays null when the field has no Editable, and then the callback receives null.
                String remakrText = null;
                if (etRemark.getText() != null) {
                    remakrText = etRemark.getText().toString().replaceAll("\n", "");
                }
                if (callback != null) {
                    callback.callBack(remakrText);
                }
                // Runs after the callback, so the caller sees the text before the dialog goes
                // away.
                dismissAllowingStateLoss();
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pure insertions and pure deletions resync the chips here. A setText of new text
                // over non-empty text reports before > 0 and count > 0, so it is skipped.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String text = etRemark.getText().toString();
                    updateSelection(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shows the current length against the 30-character limit that the chip
                    // handler enforces, e.g. "12/30".
                    tvNumber.setText(MessageFormat.format("{0}/30", s.length()));
                    if (StringUtils.isNotEmpty(s.toString())) {
                        // INVISIBLE rather than GONE keeps the icon's space, so the layout does
                        // not jump as text comes and goes.
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Returning false from onEditorKey leaves the key event unconsumed, so the field still
        // performs the deletion.
        etRemark.setOnKeyListener(this::onEditorKey);
        ivClear.setOnClickListener(this::onClearClick);
    }

    /**
     * Each chip keeps its CourierMessage as its tag and starts selected according to isSelected.
     * Chips are added after any children already in the layout.
     */
    private void renderItems(List<CourierMessage> remarkItems) {
        for (CourierMessage remarkItem : remarkItems) {
            TextView itemView = createItemView();
            itemView.setText(remarkItem.getContent());
            itemView.setTag(remarkItem);
            itemView.setSelected(remarkItem.isSelected());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String remarkItemText = ((TextView) v).getText().toString();

                    // Deselecting: a setText that replaces non-empty text is skipped by
                    // onTextChanged, so the chip's state is set here by hand.
                    if (itemView.isSelected()) {
                        itemView.setSelected(false);
                        String remark = etRemark.getText().toString();
                        //移除多余的空格
                        remark = remark.replace(remarkItemText + SEPARATOR, "");
                        remark = remark.replace(remarkItemText, "");
                        etRemark.setText(remark);
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        etRemark.setSelection(etRemark.getText().length());
                    } else {
                        String remark = etRemark.getText().toString();
                        // The field is already over the limit, so the counter shakes and nothing
                        // is added.
                        if (remark.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);//shake为动画的名字
                            tvNumber.startAnimation(shake);
                            return;
                        }
                        // The phrase is appended directly after the current text. If that passes
                        // 30, e.g. 25 + 6 = 31, the chip is refused with a shake.
                        String remarkFinale = remark + remarkItemText;
                        if (remarkFinale.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);//shake为动画的名字
                            tvNumber.startAnimation(shake);
                            return;
                        }
                        // The trailing space is dropped when it alone passes the limit: 26 + 4 =
                        // 30, then 31 with the space, so the text goes back to 30. A chip left
                        // without its space is not matched by updateSelection.
                        remarkFinale += SEPARATOR;
                        if (remarkFinale.length() > 30) {
                            remarkFinale = remarkFinale.substring(0, remarkFinale.length() - SEPARATOR.length());
                        }
                        // Set by hand for the same reason as in the deselect branch: replacing
                        // non-empty text does not trigger a resync.
                        itemView.setSelected(true);
                        etRemark.setText(remarkFinale);
                        etRemark.setSelection(etRemark.getText().length());
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(30));
            params.leftMargin = DensityUtils.dp2px(10);
            params.rightMargin = DensityUtils.dp2px(10);
            itemView.setLayoutParams(params);
            flowLayout.addView(itemView);
        }
    }

    /**
     * Follows every appended phrase, and is the marker updateSelection looks for after a chip's
     * text.
     */
    private static final String SEPARATOR = " ";

    /**
     * A chip is selected when the text contains its phrase plus SEPARATOR, and deselected
     * otherwise. For "Call Door ", both "Call" and "Door" are selected; for "Call Door", only
     * "Call" is. Children that are not TextViews are always deselected.
     */
    private void updateSelection(String text) {
        if (text != null && flowLayout != null) {
            int count = flowLayout.getChildCount();
            if (count <= 0) {
                return;
            }
            for (int i = 0; i < count; i++) {
                View child = flowLayout.getChildAt(i);
                if (child instanceof TextView
                        && text.contains(((TextView) child).getText().toString() + SEPARATOR)) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * The starting text is set before any chip exists. updateSelection then returns early on an
     * empty layout, which is why onSuccess calls it again.
     */
    private void requestRemarks() {
        etRemark.setText(remark);
        // Fetches the preset phrases under the "courierLeaMsgList" key with no extra parameters.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierLeaveMsgList(ReqParamsHelper.getRequestParams(
                        "courierLeaMsgList",
                        null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected void onSuccess(List<CourierMessage> data) {
                        // A null response leaves the existing chips and list unchanged.
                        if (data == null) {
                            return;
                        }
                        remarkItems.clear();
                        remarkItems.addAll(data);
                        // The initial text was set while the flow layout was still empty, so
                        // updateSelection is called again once the chips exist.
                        renderItems(remarkItems);
                        updateSelection(etRemark.getText().toString());

                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                    // Errors are ignored, so the dialog still works as a plain text field without
                    // chips.
                    @Override
                    protected void onError(String msg) {
                    }
                });
    }

    /**
     * The remark goes under "data", the key initArguments reads back.
     */
    public static DispatchRemark2CourierDialog newInstance(String remark) {
        Bundle args = new Bundle();
        args.putString("data", remark);
        DispatchRemark2CourierDialog dialog = new DispatchRemark2CourierDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private TextView createItemView() {
        // Uses the base dialog's context; the color state list lets the selected state change the
        // chip's text color.
        TextView itemView = new TextView(context);
        itemView.setTextSize(14);
        itemView.setSingleLine();
        // Long phrases are cut to a single line ending in an ellipsis.
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setPadding(DensityUtils.dp2px(14), DensityUtils.dp2px(6),
                DensityUtils.dp2px(14), DensityUtils.dp2px(6));
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        itemView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return itemView;
    }

    /**
     * 对编辑框键盘监听的回调
     */
    private boolean onEditorKey(View view, int keyCode, KeyEvent event) {
        // View key listeners fire before the field handles the key, for both the down and the up
        // event, so the down event still sees the text as it was before the deletion.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            updateSelection(etRemark.getText().toString());
        }
        return false;
    }

    /**
     * 清除按钮点击后的回调
     */
    private void onClearClick(View v) {
        // Chips are cleared first; setting empty text then resyncs as a pure deletion, resets the
        // counter to 0/30 and hides the clear icon.
        clearSelection();
        etRemark.setText(null);
    }

    /**
     * 清理已选的TAG
     */
    private void clearSelection() {
        // Before bindViews has run there is no layout to clear.
        if (flowLayout == null) {
            return;
        }
        int count = flowLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            flowLayout.getChildAt(i).setSelected(false);
        }
    }

    public void setCallback(ResultCallback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the window's enter and exit animation style.
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public void applyWindowLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels * getDialogHeight(),
                    getDialog().getWindow().getAttributes().height);
        }
        // The width set by setLayout is then replaced by MATCH_PARENT in the attributes, and
        // gravity comes from getGravity, which is BOTTOM. The dialog therefore spans the screen
        // width at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Fixes the content container at 460dp high, whatever the chip count.
        params.height = DensityUtils.dp2px(460);
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // With attachToRoot true, inflate returns the container itself rather than the layout's
        // own root.
        return LayoutInflater.from(context).inflate(R.layout.dialog_disaptch_remark_2_courier, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        // getString returns null if "data" is missing, and setText(null) then leaves the field
        // empty.
        this.remark = arguments.getString("data");
    }

    @Override
    protected void initContent(View contentView) {
        // Order matters: views first, then listeners, so that the starting text set in
        // requestRemarks already updates the counter and clear icon.
        bindViews(contentView);
        bindListeners();
        requestRemarks();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels the chip request by TAG, so a late response does not render into a closed
        // dialog.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }

    protected void bindViews(View view) {
        etRemark = view.findViewById(R.id.et_extra_things);
        ivClear = view.findViewById(R.id.iv_clear_text);
        tvNumber = view.findViewById(R.id.tv_number_text);
        // Created here, so the list exists before requestRemarks fills it.
        remarkItems = new ArrayList<>();
        tvDone = view.findViewById(R.id.tv_comment_done);
        tvDone.setVisibility(View.VISIBLE);
        flowLayout = view.findViewById(R.id.fl_comment_item);
    }

}
