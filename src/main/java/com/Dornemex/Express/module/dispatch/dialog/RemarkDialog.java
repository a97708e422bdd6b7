/*
 * Presents a bottom sheet for writing a remark to the courier, with selectable tag chips loaded
 * from the courierLeaMsgList API. initContent finds the views, binds the listeners, puts the
 * initial remark into the editor and then requests the tags. Tapping a chip appends its label plus
 * a space to the text, or removes it again. Edits to the text recompute which chips are selected
 * by looking for "label " substrings. Appending a chip is blocked with a shake of the counter once
 * it would pass 30 characters, and Done hands the text, with newlines removed, to the callback.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.market.bean.MarketLabel;
import com.Dornemex.Express.module.message.MessageParams;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RemarkDialog extends ContainerDialogFragment {

    protected Callback<String> callback;
    private static final String TAG = "REMARK";
    /**
     * Separator appended after an inserted label; the selection test relies on a label being
     * followed by it.
     */
    private static final String SPACE = " ";
    private ImageView clearButton;
    private EditText remarkEditText;
    private TextView wordCountText;
    private TextView doneView;
    private SupportMaxLineFlowLayout tagLayout;
    private String initialRemark = "";
    /**
     * Created in findViews, which must run before the tag request returns, because handleRemarks
     * clears and refills this list.
     */
    private List<MarketLabel> remarkTags;

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    public static RemarkDialog newInstance(String remarkValue) {
        Bundle bundle = new Bundle();
        bundle.putString("data", remarkValue);
        RemarkDialog remarkDialog = new RemarkDialog();
        remarkDialog.setArguments(bundle);
        return remarkDialog;
    }

    @Override
    public void initWindow() {
        super.initWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void setupWindow() {
        // The ratio-based width set through setLayout is then overridden by MATCH_PARENT in the
        // attributes, so the sheet ends up full width at the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * getWidthRatio()), getDialog().getWindow().getAttributes().height);
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        initialRemark = arguments.getString("data");
    }

    @Override
    protected View createContentView(ViewGroup containerView) {
        // With attachToRoot true, inflate returns containerView itself, not the layout's own root
        // view.
        return LayoutInflater.from(activity)
                .inflate(R.layout.dialog_disaptch_remark_2_courier, containerView, true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams containerParams = super.getContainerParams();
        // The container is fixed at 460dp tall, whatever the content needs.
        containerParams.height = DensityUtils.dp2px(460);
        return containerParams;
    }

    @Override
    protected void initContent(View contentView) {
        findViews(contentView);

        // Listeners are bound before the initial text is set, so the counter and clear icon
        // reflect that text. At this point the chip layout has no children, so no chip can be
        // selected yet.
        bindListeners();
        remarkEditText.setText(initialRemark);

        loadCourierRemarks();
    }

    private void loadCourierRemarks() {
        // The request is tagged with TAG so onDismiss can cancel it, and errors are ignored, which
        // leaves the chip area empty.
        RxMartinHttp.createApi(MainApiService.class).courierLeaMsgList(MessageParams.buildSignedParams("courierLeaMsgList", null)).compose(Transformer.switchObservableSchedulers()).subscribe(new DataObserver<List<MarketLabel>>() {
            @Override
            protected String setTag() {
                return TAG;
            }

            @Override
            protected void onSuccess(List<MarketLabel> data) {
                handleRemarks(data);
            }

            protected void handleRemarks(List<MarketLabel> remarks) {
                if (remarks == null) {
                    return;
                }
                remarkTags.clear();
                remarkTags.addAll(remarks);
                renderTags(remarkTags);
                // Once the chips exist, those whose labels already appear in the initial remark
                // are marked selected.
                updateTagSelection(remarkEditText.getText().toString());
            }

            @Override
            protected void onError(String errMsg) {
            }

        });
    }

    protected void findViews(View contentView) {
        remarkEditText = (EditText) contentView.findViewById(R.id.et_extra_things);
        clearButton = (ImageView) contentView.findViewById(R.id.iv_clear_text);
        wordCountText = (TextView) contentView.findViewById(R.id.tv_number_text);
        remarkTags = new ArrayList<>();

        doneView = (TextView) contentView.findViewById(R.id.tv_comment_done);
        // Forces the Done button visible, whatever visibility the layout gives it.
        doneView.setVisibility(View.VISIBLE);
        tagLayout = (SupportMaxLineFlowLayout) contentView.findViewById(R.id.fl_comment_item);
    }

    private void bindListeners() {
        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String remark = null;
                if (remarkEditText.getText() != null) {
                    // Newlines are stripped from the remark; if the editor had no Editable, the
                    // callback receives null.
                    remark = remarkEditText.getText().toString().replaceAll("\n", "");
                }

                if (callback != null) {
                    callback.callBack(remark);
                }
                dismissAllowingStateLoss();
            }
        });

        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only pure insertions (before 0) or pure deletions (count 0) re-run the
                // selection. A replacement of text, such as a setText over non-empty text, does
                // not.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String text = remarkEditText.getText().toString();
                    updateTagSelection(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int size = s.length();
                    // The counter shows the current length against 30, for example "12/30", and
                    // does not itself cut the text.
                    wordCountText.setText(MessageFormat.format("{0}/30", size));
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Delete key presses also re-run the selection; returning false lets the EditText still
        // handle the key.
        remarkEditText.setOnKeyListener((v, keyCode, event) -> onEditKey(v, keyCode, event));

        clearButton.setOnClickListener(view -> onClearClick(view));
    }

    private boolean onEditKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            String text = remarkEditText.getText().toString();
            updateTagSelection(text);
        }
        return false;
    }

    private void onClearClick(View view) {
        clearTagSelection();
        // Selections are cleared directly because setText triggers the watcher, which does not
        // always re-run the selection.
        remarkEditText.setText(null);
    }

    private void clearTagSelection() {
        if (tagLayout == null) return;
        int count = tagLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            tagLayout.getChildAt(i).setSelected(false);
        }
    }

    private void updateTagSelection(String text) {
        if (text == null || tagLayout == null) return;
        int count = tagLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View tagView = tagLayout.getChildAt(i);
            // A chip counts as present only when its label is followed by a space. For labels
            // "Fragile" and "Urgent", "Fragile Urgent" selects only Fragile, since Urgent has no
            // trailing space.
            if (tagView instanceof TextView && text.contains(((TextView) tagView).getText().toString() + SPACE)) {
                tagView.setSelected(true);
            } else {
                tagView.setSelected(false);
            }
        }
    }

    private void renderTags(List<MarketLabel> remarks) {
        for (MarketLabel remark : remarks) {
            TextView tagView = createTagView();
            tagView.setText(remark.getLabel());
            tagView.setTag(remark);
            tagView.setSelected(remark.isSelected());
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = ((TextView) v).getText().toString();
                    // Deselecting removes "label " first and then any bare occurrences of the
                    // label, including ones the user typed inside other words.
                    if (tagView.isSelected()) {
                        tagView.setSelected(false);
                        String remark = remarkEditText.getText().toString();
                        remark = remark.replace(tag + SPACE, "");
                        remark = remark.replace(tag, "");
                        remarkEditText.setText(remark);
                        remarkEditText.setSelection(remarkEditText.getText().length());
                    } else {
                        String remark = remarkEditText.getText().toString();
                        int length = remark.length();
                        String remarkWithTag = remark + tag;
                        // Text already over 30 characters cannot take another chip, so the counter
                        // shakes and the text stays unchanged.
                        if (length > 30) {
                            Animation shakeAnimation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            wordCountText.startAnimation(shakeAnimation);
                        } else if (length <= 30 && remarkWithTag.length() > 30) {
                            Animation shakeAnimation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            wordCountText.startAnimation(shakeAnimation);
                        } else {
                            // When the trailing space alone would push past 30 (26 plus a
                            // 4-character label gives 30), the label is added without it. The
                            // substring test can later deselect such a chip.
                            String finalRemark = remarkWithTag + SPACE;
                            if (finalRemark.length() > 30) {
                                finalRemark = remarkWithTag;
                            }
                            // Selection is set by hand here because setText over non-empty text
                            // does not reach the watcher's selection update.
                            tagView.setSelected(true);
                            remarkEditText.setText(finalRemark);
                            remarkEditText.setSelection(remarkEditText.getText().length());
                        }
                    }
                }
            });
            // Chips are 30dp tall, fit their text in width and have 10dp margins on each side.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(30));
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            layoutParams.rightMargin = DensityUtils.dp2px(10);
            tagView.setLayoutParams(layoutParams);
            tagLayout.addView(tagView);
        }
    }

    private TextView createTagView() {
        TextView tagView = new TextView(activity);
        tagView.setTextSize(14);
        tagView.setSingleLine();
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setPadding(DensityUtils.dp2px(14), DensityUtils.dp2px(6), DensityUtils.dp2px(14), DensityUtils.dp2px(6));
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        // A color state list lets the text color follow the chip's selected state.
        tagView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return tagView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops a tag request that is still pending, so its result cannot touch views after the
        // dialog closes.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }
}
