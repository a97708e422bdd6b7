/*
 * Base fragment that builds its screen from a ViewBinding supplied by createBinding instead of a
 * layout id. onCreateView creates the binding and optionally paints its root background. When
 * hasTitleBar is true, it stacks a new TitleBar above that root in a vertical LinearLayout. In
 * both paths setupViews then runs on the binding root, and EventBus registration follows if
 * enabled. onDestroyView clears the binding, so it is only usable between those two callbacks.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.eltara.util.AppContext;

import org.greenrobot.eventbus.EventBus;

/**
 * binding 只在 onCreateView 与 onDestroyView 之间可用，其余时候为 null
 */
public abstract class TitleBaseViewBindFragment<VB extends ViewBinding> extends TitleBaseFragment {
    /**
     * 创建布局Id
     *
     * @return 布局Id
     */
    @Deprecated
    @Override
    public int getLayoutId() {
        // Returns 0 because onCreateView here takes its views from createBinding, not from a
        // layout id.
        return 0;
    }

    /**
     * 创建ViewBinding
     * @return ViewBinding
     */
    protected abstract @NonNull
    VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * viewBinding
     */
    protected VB binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before anything else so setupViews and the title bar code can already read
        // binding.
        binding = createBinding(inflater, container);
        View contentView = binding.getRoot();
        // A color resource of 0 means no background is applied to the binding root.
        if (getBackgroundColorRes() != 0) {
            contentView.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), getBackgroundColorRes()));
        }
        // 有头布局
        if (hasTitleBar()) {
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(activity);
            ll.addView(titleBar);
            ll.addView(contentView);
            // setupViews gets the binding root, not the wrapper, so subclasses see the same view
            // in both branches.
            setupViews(contentView);
            titleBar.setTitleText(getTitleText())
                    .setTextRight(getRightText())
                    .setImageRight(getRightImageRes())
                    .setSecondImageRight(getSecondRightImageRes())
                    .setTitleBarListener(this);
            if (isEventBusEnabled()) {
                EventBus.getDefault().register(this);
            }
            return ll;
        }
        //没有头布局
        setupViews(contentView);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the fragment does not keep the destroyed view tree
        // reachable through binding.
        binding = null;
    }

    @Override
    protected void setupViews(View contentView) {
    }
}
