/*
 * Base activity that sets its content from a ViewBinding built by createBinding. onCreate prepares
 * the window before super.onCreate and colors the status bar. It then creates the binding and
 * either wraps the binding root under a TitleBar through buildContentWithTitleBar or uses the root
 * directly. Only after that does it call initView and handleIntent, so both can rely on the
 * binding and the content view.
 */
package com.Dornemex.Express.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.widgets.statusbar.StatusBarUtil;

public abstract class TitleBaseViewBindFragmentActivity<VB extends ViewBinding> extends TitleBaseFragmentActivity {
    /**
     * 创建ViewBinding
     * @return ViewBinding
     */
    protected abstract @NonNull
    VB createBinding();

    /**
     * viewBinding
     */
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        prepareWindow();
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, AppContext.getColor(R.color.blue_kuaidi100));
        trackTag = this;
        // Must run before buildContentWithTitleBar, which reads binding.getRoot() instead of
        // inflating its own content.
        binding = createBinding();
        if (hasTitleBarLayout()) {
            View root = buildContentWithTitleBar();
            setContentView(root);
        } else {
            setContentView(binding.getRoot());
        }

        initView(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected View buildContentWithTitleBar() {
        // 这里复用已创建的 ViewBinding
        View contentView = binding.getRoot();
        LinearLayout ll = new LinearLayout(trackTag);
        ll.setOrientation(LinearLayout.VERTICAL);
        marketInfoRelayout = new TitleBar(trackTag);
        ll.addView(marketInfoRelayout);
        ll.addView(contentView);
        // The background color is set on the wrapper, so it spans the area of both the title bar
        // and the content.
        ll.setBackgroundColor(ContextCompat.getColor(trackTag, getBackgroundColorRes()));
        marketInfoRelayout.setTitleText(getTitleText())
                .setTextRight(getRightText())
                .setBackBtnVisible(isBackBtnVisible())
                .setTitleBarListener(this);
        return ll;
    }

    @Override
    boolean isTitleBarEnabled() {
        return true;
    }

    @Deprecated
    @Override
    public int getRightTextResId() {
        return 0;
    }
}
