/*
 * Dialog shell with a fixed layout that holds a close icon and a container for content supplied by
 * subclasses. When the view is set up, it first passes any arguments to parseArguments. It then
 * wires the close icon to notify closeListener and dismiss, asks createContentView for the
 * content, reapplies the container's layout params and calls initContent. The height comes from
 * measuring the root layout, and onStart asks the container to lay out again.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;

/**
 * 容器提示对话框
 */
public abstract class ContainerDialogFragment extends BaseDialogFragment {

    protected ConstraintLayout rootLayout;
    private ImageView closeIcon;
    private ConstraintLayout containerLayout;

    public interface CloseListener<T> {

        void onResult(T result);

        void onClose();
    }

    protected abstract void parseArguments(Bundle arguments);

    protected abstract View createContentView(@NonNull ViewGroup container);

    protected abstract void initContent(View contentView);

    /**
     * Raw type, so the type of onResult's argument is not checked here; this class itself only
     * ever calls onClose.
     */
    public CloseListener closeListener;

    public ConstraintLayout getContainerLayout(){
        return containerLayout;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            parseArguments(getArguments());
        }

        rootLayout = view.findViewById(R.id.cl_root_layout);

        // 设置关闭按钮图标
        closeIcon = view.findViewById(R.id.iv_close_dialog);
        closeIcon.setImageResource(getCloseIconRes());
        // 设置关闭按钮监听器
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dismiss, and dismissAllowingStateLoss lets the
                // close go through even after the state has been saved.
                notifyClose();
                dismissAllowingStateLoss();
            }
        });

        containerLayout = view.findViewById(R.id.view_container);
        // createContentView gets the container as its parent; this code only passes the returned
        // view on to initContent.
        View contentView = createContentView(containerLayout);
        // The default getContainerParams returns the container's current params, which are set
        // back unchanged; subclasses can return altered params to resize the container.
        containerLayout.setLayoutParams(getContainerParams());
        initContent(contentView);
    }

    protected void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    protected final int getDialogHeight() {
        // Measuring with 0,0 passes an UNSPECIFIED MeasureSpec for both sides, so the result is
        // the height the content asks for with no limit; rootLayout must already be set by
        // initView.
        rootLayout.measure(0,0);
        return rootLayout.getMeasuredHeight();
    }

    @Override
    public void onStart() {
        super.onStart();
        // containerLayout is assigned in initView, so this relies on the view being created before
        // onStart.
        containerLayout.requestLayout();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_base_new;
    }

    protected ConstraintLayout.LayoutParams getContainerParams(){
        return (ConstraintLayout.LayoutParams) containerLayout.getLayoutParams();
    }

    public int getCloseIconRes() {
        return R.drawable.dialog_ico_close;
    }
}
