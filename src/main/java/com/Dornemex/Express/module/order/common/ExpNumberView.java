/*
 * Shows the express number row on an order screen: a number label, a copy button, an optional stub
 * link and a label image, all looked up in the parent view. setExpNumber drives it. It rearranges
 * the RelativeLayout rules, stores the bare number as the label's tag and shows the copy button
 * only when that tag is non-empty. It then wires the copy click and sets the displayed text. The
 * copy listener reads the tag rather than the text, so the clipboard gets the number without the
 * company prefix.
 */
package com.Dornemex.Express.module.order.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatchorder.view.BaseOrderView;
import com.eltara.util.AppContext;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;

/**
 * 下单界面的单号展示View
 */
public class ExpNumberView extends BaseOrderView {

    /**
     * When true and a number exists, the stub text is shown and the number and copy button are
     * laid out before it.
     */
    private final boolean showElectronicStubView;
    private TextView tvExpNumber;
    private ImageView ivCopy;
    private ImageView ivExpLabel;
    private TextView tvCunGen;

    public ExpNumberView(View parent) {
        this(parent, false);
    }

    public ExpNumberView(View parent, boolean showElectronicStubView) {
        super(parent);
        initView(parent);
        // Assigned after initView, which does not read it; only setElectronicStubParams uses it.
        this.showElectronicStubView = showElectronicStubView;
    }

    private void initView(View parentView) {
        tvExpNumber = parentView.findViewById(R.id.tv_exp_number);
        ivCopy = parentView.findViewById(R.id.iv_copy_btn);
        ivExpLabel = parentView.findViewById(R.id.iv_exp_label);
        tvCunGen = parentView.findViewById(R.id.tv_cun_gen);
    }

    /**
     * 下单完成后可获取到的快递单号
     *
     * @param expNumber 快递单号
     */
    public ExpNumberView setExpNumber(String comName, String expNumber) {
        // Order matters here. The tag must be set before copyNumber reads it, and copyNumber must
        // make the button visible before onCLick checks that visibility, or no copy listener would
        // be attached.
        setElectronicStubParams(expNumber);
        tvExpNumber.setTag(expNumber);
        copyNumber();
        onCLick();
        // An empty number shows "{company}单号：暂无快递单号" with the placeholder greyed. MessageFormat
        // renders a null comName as the text null.
        if (StringUtils.isEmpty(expNumber)) {
            String strOne = MessageFormat.format("{0}单号：{1}", comName, "暂无快递单号");
            tvExpNumber.setText(
                    SpanTextUtils.spanColorBuilder(
                            strOne,
                            "暂无快递单号",
                            AppContext.getColor(R.color.grey_888888)
                    )
            );
        } else {
            String strOne = MessageFormat.format("{0}单号：{1}", comName, expNumber);
            tvExpNumber.setText(strOne);
        }
        return this;
    }

    /**
     * 根据是否显示存根以及单号是否为空，调整单号和复制按钮的布局
     */
    private void setElectronicStubParams(String expNumber) {
        // The stub is visible only when the flag is set and the number is non-empty.
        tvCunGen.setVisibility(showElectronicStubView && StringUtils.isNotEmpty(expNumber) ? View.VISIBLE : View.GONE);
        // An empty number centres the label whatever the stub flag, and leaves the copy button's
        // rules unchanged, since copyNumber hides it.
        if (StringUtils.isEmpty(expNumber)) {
            // The instanceof checks skip rule changes when the parent is not a RelativeLayout.
            if (tvExpNumber.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvExpNumber.getLayoutParams();
                // The opposite rule is removed before adding, because rules persist on the view. A
                // row reused between calls would otherwise keep both alignments.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            return;
        }
        // With a stub, the row reads number, copy, stub: the number starts at the parent's start
        // with a 10dp margin and ends at the copy button, which sits before the stub.
        if (showElectronicStubView) {
            if (tvExpNumber.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvExpNumber.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.leftMargin = DensityUtils.dp2px(10.0F);
                layoutParams.addRule(RelativeLayout.START_OF, ivCopy.getId());
            }
            if (ivCopy.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCopy.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.END_OF);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.START_OF, tvCunGen.getId());
            }
        } else {
            if (tvExpNumber.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvExpNumber.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if (ivCopy.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCopy.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.START_OF);
                layoutParams.addRule(RelativeLayout.END_OF, tvExpNumber.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
        }
    }

    public ExpNumberView setElectronicStubClick(View.OnClickListener listener) {
        tvCunGen.setOnClickListener(listener);
        return this;
    }

    public ExpNumberView setQueryClick(View.OnClickListener listener) {
        tvExpNumber.setOnClickListener(listener);
        return this;
    }

    /**
     * 复制单号点击事件
     */
    private void onCLick() {
        // When the number is empty, copyNumber has already hidden the button, so this returns
        // without attaching a new listener.
        if (ivCopy.getVisibility() != View.VISIBLE) {
            LogUtils.e("ivCopy 按钮 不可见");
            return;
        }
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the raw number stored by setExpNumber.
                String number = String.valueOf(tvExpNumber.getTag());
                ClipboardUtils.copyToClipboard(AppContext.getContext(), number);
                ToastUtil.toast("已复制单号到剪贴板");
            }
        });
    }

    /**
     * 是否显示复制按钮
     */
    private ExpNumberView copyNumber() {
        Object tag = tvExpNumber.getTag();
        // A null tag, or one that becomes an empty string, hides the button.
        if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
            ivCopy.setVisibility(View.GONE);
        } else {
            ivCopy.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * This is the only place the label image's visibility changes; this class never hides it
     * again.
     */
    public ExpNumberView showExpLabel(int labelRes) {
        ivExpLabel.setVisibility(View.VISIBLE);
        ivExpLabel.setImageResource(labelRes);
        return this;
    }
}
