/*
 * Builds a dialog from a fixed layout with a root container, a top close button, an optional
 * bottom close button and a content container that subclasses fill. initView is final and runs the
 * hooks in a set order: initArguments when arguments exist, then the close buttons, then
 * createContent, getContainerParams and initContent. Window height is the measured natural height
 * of the root layout, and onStart asks the container to lay out again. Both close buttons go
 * through onCloseRequested, which reports to the optional callback.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;

import com.eltara.util.screen.DensityUtils;

/**
 * @description 基本的对话框
 */
public abstract class BaseNewDialog extends BaseBottomDialogFragment {
    protected ConstraintLayout rootLayout;
    private   ConstraintLayout containerLayout;
    private   ImageView        closeButton;
    private   ImageView        bottomCloseButton;

    @Override
    public final void initView(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only called when arguments were set, so subclasses must not rely on it having run.
            initArguments(arguments);
        }
        rootLayout = rootView.findViewById(R.id.cl_root_layout);
        closeButton = rootView.findViewById(R.id.iv_close_dialog);
        bottomCloseButton = rootView.findViewById(R.id.iv_bottom_close_dialog);
        closeButton.setImageResource(getCloseIconRes());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseRequested()) {
                    // Dismisses only when onCloseRequested returns true; dismissAllowingStateLoss
                    // also works after the host has saved its state.
                    dismissAllowingStateLoss();
                }
            }
        });
        bottomCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseRequested()) {
                    dismissAllowingStateLoss();
                }
            }
        });
        closeButton.setVisibility(isCloseVisible() ? View.VISIBLE : View.GONE);
        bottomCloseButton.setVisibility(isBottomCloseEnabled() ? View.VISIBLE : View.GONE);

        containerLayout = rootView.findViewById(R.id.view_container);
        // The default createContentView returns null, so initContent receives null unless a
        // subclass builds a view.
        View content = createContent(containerLayout);
        ConstraintLayout.LayoutParams containerParams = getContainerParams();
        if (isBottomCloseEnabled()) {
            // setMargins replaces all four margins, so left, top and right become 0 and 50 dp is
            // kept below the container.
            containerParams.setMargins(0, 0, 0, DensityUtils.dp2px(50.0F));
        }

        containerLayout.setLayoutParams(containerParams);
        initContent(content);
    }

    /**
     * Builds the content put into the container. Dialogs name it createContent or
     * createContentView; initContent / bindContentView and getContainerParams /
     * getContainerLayoutParams likewise.
     */
    protected View createContent(ViewGroup parent) {
        return createContentView(parent);
    }

    protected View createContentView(ViewGroup parent) {
        return null;
    }

    protected abstract void initArguments(@NonNull Bundle argument);

    protected boolean isCloseVisible() {
        return true;
    }

    protected boolean isBottomCloseEnabled() {
        return false;
    }


    @Override
    protected final int getDialogHeight() {
        // measure(0, 0) passes UNSPECIFIED specs for both axes, so the height is what the content
        // wants regardless of screen size; rootLayout must already be set by initView.
        rootLayout.measure(0, 0);
        return rootLayout.getMeasuredHeight();
    }

    protected void initContent(View content) {
        bindContentView(content);
    }

    protected void bindContentView(View content) {
    }

    protected boolean onCloseRequested() {
        if (callback != null) {
            callback.close();
        }
        // This default always allows closing; a subclass returning false keeps the dialog open.
        return true;
    }

    protected ConstraintLayout.LayoutParams getContainerParams() {
        return getContainerLayoutParams();
    }

    protected ConstraintLayout.LayoutParams getContainerLayoutParams() {
        // Returns the container's own params object, so the margin change in initView edits it in
        // place.
        return (ConstraintLayout.LayoutParams) containerLayout.getLayoutParams();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_base_new;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public  ConstraintLayout getContainerLayout() {
        return containerLayout;
    }


    public int getCloseIconRes() {
        return R.drawable.dialog_ico_close;
    }

    protected void clearContainerBackground() {
        containerLayout.setBackground(null);
    }

    protected void setContainerBackground(@DrawableRes int drawableRes) {
        containerLayout.setBackgroundResource(drawableRes);
    }

    public void setCallback(@NonNull DialogCallback callback) {
        this.callback = callback;
    }

    public DialogCallback callback;

    @Override
    public void onStart() {
        super.onStart();
        // containerLayout is set in initView, so this relies on the view having been created
        // before start.
        containerLayout.requestLayout();
    }

    public interface DialogCallback<T> {
        void onResult(T result);

        void close();
    }

    public interface ExtendedDialogCallback<T> {
        void onResult(T result);

        void onSkip();

        void close();
    }
}
