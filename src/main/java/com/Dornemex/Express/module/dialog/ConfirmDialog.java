/*
 * Builds a two-button confirmation dialog. Text, colors, gravity, button order and width are
 * stored in fields by the setters, and initViews applies them to the inflated layout when onCreate
 * runs at first creation. Setters called after that change only the fields, not the views, unless
 * initViews runs again. Either button dismisses the dialog if it is showing and then calls the one
 * stored ConfirmListener. The nested sub-interfaces let a caller implement those two callbacks
 * under other method names.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;

public class ConfirmDialog extends Dialog {
    /**
     * 普通字体颜色 #888888
     */
    private static final int defaultBodyColor = Color.parseColor("#888888");
    /**
     * 标题颜色 #333333
     */
    private static final int defaultTitleColor = Color.parseColor("#333333");
    /**
     * Hidden by default because tipsHidden starts true; no text is set on it here, so when shown
     * it displays whatever the layout gives it.
     */
    private TextView tipsView;
    //是否隐藏提示
    private boolean tipsHidden = true;
    //是否隐藏取消按钮
    private boolean cancelHidden = false;
    /**
     * May be null from the two five-argument constructors; setText then receives null for that
     * button.
     */
    private String confirmText;
    private String cancelText;

    private LinearLayout titleLayout;
    private TextView titleView;
    private String title;
    //是否显示标题
    private boolean titleVisible = true;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Styled body text; the String constructor turns a null body into an empty builder via
     * nullToEmpty, while the Spannable constructor stores its argument as given.
     */
    private SpannableStringBuilder body;
    private LinearLayout bodyLayout;
    private TextView bodyView;
    private ConfirmListener listener;
    //弹窗宽度占界面的比例 例如占界面一半 0.5
    private double widthRatio = 0;
    //标题、内容的显示位置
    private int titleGravity;
    private int bodyGravity;
    /**
     * Kept for inflating the layout and reading display metrics in initViews.
     */
    private Context context;
    //按钮是否反向(取消在右 确定在左)
    private boolean buttonsReversed = false;
    //普通字体颜色
    private int bodyTextColor = defaultBodyColor;
    //标题颜色
    private int titleTextColor = defaultTitleColor;
    //标题是否加粗
    private boolean titleBold;
    //标题下方是否显示分割线
    private boolean separatorVisible;
    private View separatorView;


    public void setSeparatorVisible(boolean separatorVisible) {
        this.separatorVisible = separatorVisible;
    }

    /**
     * @param title   不展示title，传null
     * @param body    内容
     * @param confirm 确定按钮文字
     * @param cancel  取消按钮文字
     */
    public ConfirmDialog(Context context, String title, SpannableStringBuilder body, String confirm, String cancel) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.body = body;
        this.confirmText = confirm;
        this.cancelText = cancel;

    }

    /**
     * @param title   不展示title，传null
     * @param body    内容
     * @param confirm 确定按钮文字
     * @param cancel  取消按钮文字
     */
    public ConfirmDialog(Context context, String title, String body, String confirm, String cancel) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        // Wrapping the plain string lets both constructors feed the same SpannableStringBuilder
        // field used by bodyView.setText.
        this.body = new SpannableStringBuilder(StringUtils.nullToEmpty(body));
        this.confirmText = confirm;
        this.cancelText = cancel;

    }

    /**
     * 确定、取消按钮使用默认文字
     */
    public ConfirmDialog(Context context, String body) {
        // Passes a null title, so the title row stays GONE, then replaces the null button texts
        // with the app's standard confirm and cancel strings.
        this(context, null, body, null, null);
        this.confirmText = context.getResources().getString(R.string.btn_confirm);
        this.cancelText = context.getResources().getString(R.string.btn_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup happens here, so setter values must already be in the fields when the
        // dialog is first created.
        initViews();
    }

    public void initViews() {
        // Inflated without a parent, so the root's own layout params are dropped; the window width
        // is set explicitly at the end of this method instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_custom, null);
        setContentView(contentView);
        separatorView = contentView.findViewById(R.id.view_dialog_sep_line);
        titleView = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        bodyView = (TextView) contentView.findViewById(R.id.tv_dialog_body);
        tipsView = (TextView) contentView.findViewById(R.id.tv_dialog_tips);
        confirmButton = contentView.findViewById(R.id.btn_ok);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        titleLayout = contentView.findViewById(R.id.layout_dialog_title);
        bodyLayout = contentView.findViewById(R.id.layout_body);
        // The title row is GONE when the title is empty or titleVisible is false; otherwise it is
        // shown.
        titleLayout.setVisibility(TextUtils.isEmpty(title) || !titleVisible ? View.GONE : View.VISIBLE);
        tipsView.setVisibility(tipsHidden ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
        // Only backgrounds and text colors swap: the confirm button takes the left-side drawable
        // and dark text, and cancel takes the right-side drawable and white text. Ids and
        // callbacks stay with each button.
        if (buttonsReversed) {
            cancelButton.setBackgroundResource(R.drawable.dialog_button_2_right);
            confirmButton.setBackgroundResource(R.drawable.dialog_button_2_left);
            confirmButton.setTextColor(AppContext.getColor(R.color.black_7000));
            cancelButton.setTextColor(AppContext.getColor(R.color.white));
        } else {
            cancelButton.setBackgroundResource(R.drawable.dialog_button_2_left);
            confirmButton.setBackgroundResource(R.drawable.dialog_button_2_right);
            cancelButton.setTextColor(AppContext.getColor(R.color.black_7000));
            confirmButton.setTextColor(AppContext.getColor(R.color.white));
        }
        titleView.setText(title);
        // Zero means unset. A body gravity from setBodyGravity is applied to both container and
        // text. Otherwise, when a title is shown, only the container is aligned START. With no
        // title, the layout's own gravity stays.
        if (bodyGravity != 0) {
            bodyLayout.setGravity(bodyGravity);
            bodyView.setGravity(bodyGravity);
        } else if (!TextUtils.isEmpty(title) && titleVisible) {
            bodyLayout.setGravity(Gravity.START);

        }
        if (titleGravity != 0) {
            titleView.setGravity(titleGravity);
        }
        // A color of 0 is treated as unset here, so setBodyTextColor(0) keeps the current color
        // instead of making the text fully transparent; the same holds for the title below.
        if (bodyTextColor != 0) {
            bodyView.setTextColor(bodyTextColor);
        }
        if (titleTextColor != 0) {
            titleView.setTextColor(titleTextColor);
        }
        separatorView.setVisibility(separatorVisible ? View.VISIBLE : View.GONE);
        // Fake bold is drawn by the Paint, so it works whatever typeface the layout gives the
        // title.
        titleView.getPaint().setFakeBoldText(titleBold);
        bodyView.setText(body);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        //设置监听
        confirmButton.setOnClickListener(new ButtonClickListener());
        cancelButton.setOnClickListener(new ButtonClickListener());
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        // The window attributes are copied out, edited and pushed back with setAttributes; editing
        // lp alone would not resize the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: on a display 1080 pixels wide with ratio 0.5, lp.width = (int)(1080 * 0.5) =
        // 540; the int cast truncates. A ratio of 0 falls back to WRAP_CONTENT.
        if (widthRatio != 0) {
            lp.width = (int) (d.widthPixels * widthRatio);
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialogWindow.setAttributes(lp);
    }

    /**
     * This setter and the four after it all assign the same field, so whichever is called last
     * wins.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setButtonListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setDialogButtonListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setClicklistener(ConfirmListener listener) {
        this.listener = listener;
    }


    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public boolean isTipsHidden() {
        return tipsHidden;
    }

    public void setTipsHidden(boolean tipsHidden) {
        this.tipsHidden = tipsHidden;
    }

    public boolean isCancelHidden() {
        return cancelHidden;
    }

    public void setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
    }

    /**
     * set width as screen * ratio
     *
     * @param ratio range(0,1)
     */
    public void setWidthRatio(double ratio) {
        this.widthRatio = ratio;
    }

    /**
     * 设置标题的显示位置
     *
     * @param gravity GravityCompat.START  END CENTER
     */
    public void setTitleGravity(int gravity) {
        this.titleGravity = gravity;
    }

    /**
     * 确定取消位置反转
     */
    public void setButtonsReversed(boolean buttonsReversed) {
        this.buttonsReversed = buttonsReversed;
    }

    public void setBodyGravity(int gravity) {
        bodyGravity = gravity;
    }

    /**
     * 设置标题文字颜色
     */
    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    /**
     * 设置普通字体颜色
     */
    public void setBodyTextColor(int color) {
        this.bodyTextColor = color;
    }

    private class ButtonClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dismisses first, then calls the listener, so the callback runs after the close is
            // requested. If the dialog is not showing, the listener is still called.
            switch (v.getId()) {
                case R.id.btn_ok:
                    if (isShowing()) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    break;
                case R.id.tv_cancel:
                    if (isShowing()) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;

            }
        }

    }

    /**
     * Base callback type held by the dialog; every other listener interface here extends it, so
     * any of them can be passed to the setters.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * ConfirmListener under the other names the callers implement. The confirm button (btn_ok,
     * right) calls onConfirm and the cancel button (tv_cancel, left) onCancel; each default passes
     * the call on to the next name, so the one name a caller overrides receives it.
     */
    public interface DialogButtonListener extends ConfirmListener {
        /**
         * Example: a caller that overrides only onRightClick gets it through onConfirm →
         * onPositiveClick → onPositive → confirm → onConfirmClick → onRightClick. The chain stops
         * at the first name the caller overrides.
         */
        @Override
        default void onConfirm() { onPositiveClick(); }

        default void onPositiveClick() { onPositive(); }

        default void onPositive() { confirm(); }

        default void confirm() { onConfirmClick(); }

        default void onConfirmClick() { onRightClick(); }

        default void onRightClick() { onSecondButtonClick(); }

        default void onSecondButtonClick() { }

        @Override
        default void onCancel() { onNegativeClick(); }

        default void onNegativeClick() { onNegative(); }

        default void onNegative() { cancel(); }

        default void cancel() { onCancelClick(); }

        default void onCancelClick() { onLeftClick(); }

        default void onLeftClick() { onFirstButtonClick(); }

        default void onFirstButtonClick() { }
    }

    /**
     * This and the next three interfaces add no members; they are other type names for the same
     * forwarding chain.
     */
    public interface ConfirmDialogListener extends DialogButtonListener {
    }

    public interface OnButtonClickListener extends DialogButtonListener {
    }

    public interface OnDialogClickListener extends DialogButtonListener {
    }

    public interface Callback extends DialogButtonListener {
    }

    /**
     * Listener with doConfirm / doCancel.
     */
    public interface ClickListenerInterface extends ConfirmListener {
        void doConfirm();

        void doCancel();

        @Override
        default void onConfirm() { doConfirm(); }

        @Override
        default void onCancel() { doCancel(); }
    }
}
