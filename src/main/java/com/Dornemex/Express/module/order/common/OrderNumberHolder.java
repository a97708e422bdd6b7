/*
 * Binds an express order number into a row of views found in the supplied layout: a number text, a
 * copy icon, a label image and a side text. bindOrderNumber drives the work: it repositions the
 * views through RelativeLayout rules, stores the raw number as the number text's tag, shows or
 * hides the copy icon from that tag, attaches the copy listener, and then sets the formatted text.
 * The tag is the shared state, and the copy listener reads it at click time. Public setters return
 * this so calls can be chained.
 */
package com.Dornemex.Express.module.order.common;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatchorder.view.BaseHolder;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;

import java.text.MessageFormat;

/**
 * 快递单号视图封装，支持两种布局
 * 1. 居中排列，显示：单号：XXXXX 文本，后面跟一个复制图标
 * 2. 紧凑排列，单号靠左，复制图标和存根文本靠右
 * 默认使用第一种居中布局
 */
public class OrderNumberHolder extends BaseHolder {

    private TextView numberText;
    private ImageView copyButton;
    private ImageView labelImage;
    private TextView cunGenText;

    // 是否使用紧凑布局（即存根靠右排列）
    private final boolean compactLayout;


    /**
     * Defaults to the centered arrangement.
     */
    public OrderNumberHolder(View baseView) {
        this(baseView,false);
    }

    public OrderNumberHolder(View baseView, boolean compactLayout) {
        super(baseView);
        this.numberText = baseView.findViewById(R.id.tv_exp_number);
        this.copyButton = baseView.findViewById(R.id.iv_copy_btn);
        this.labelImage = baseView.findViewById(R.id.iv_exp_label);
        this.cunGenText = baseView.findViewById(R.id.tv_cun_gen);
        this.compactLayout = compactLayout;
    }

    /**
     * The icon's visibility follows the string form of the number text's tag, so the tag must be
     * set before this runs.
     */
    private OrderNumberHolder updateCopyVisibility(){
        if (StringUtils.isBlank(String.valueOf(numberText.getTag()))) {
            copyButton.setVisibility(View.GONE);
        } else {
            copyButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    private void setupCopyClick(){
        // The listener is only attached when the icon is already visible, so updateCopyVisibility
        // has to run first.
        if (copyButton.getVisibility() != View.VISIBLE) {
            LogUtils.logWarningMessage("ivCopy \u6309\u94ae \u4e0d\u53ef\u89c1");
            return;
        }
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag when clicked rather than capturing the number, so a later rebind
                // copies the newest number.
                String text = String.valueOf(numberText.getTag());
                ClipboardUtils.copyToClipboard(ContextUtils.getContext(),text);
                ToastUtil.show("\u5df2\u590d\u5236\u5355\u53f7\u5230\u526a\u8d34\u677f");
            }
        });
    }

    /**
     * The rules are toggled on the existing LayoutParams objects, so each branch removes the
     * opposite branch's rule. Without that, a reused holder would keep conflicting rules from an
     * earlier bind. The side text shows only in compact mode with a non-blank number.
     */
    private void layoutNumber(String number){
        cunGenText.setVisibility(compactLayout && StringUtils.notBlank(number) ? View.VISIBLE:View.GONE);
        // A blank number is always centered, even in compact mode.
        if (StringUtils.isBlank(number)) {
            if(numberText.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberText.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

        }else {
            if (compactLayout) {
                if(numberText.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberText.getLayoutParams();
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    // In compact mode the number sits 10dp from the parent's start edge and ends
                    // before the copy icon, and the copy icon in turn ends before the side text.
                    params.leftMargin = DensityUtils.dpToPx(10.0F);
                    params.addRule(RelativeLayout.START_OF,copyButton.getId());
                }
                if(copyButton.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) copyButton.getLayoutParams();
                    params.removeRule(RelativeLayout.END_OF);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    params.addRule(RelativeLayout.START_OF,cunGenText.getId());
                }
            }else {
                if(numberText.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberText.getLayoutParams();
                    params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                if(copyButton.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) copyButton.getLayoutParams();
                    params.removeRule(RelativeLayout.START_OF);
                    // In centered mode the copy icon follows the number text and is also anchored
                    // to the parent's end edge.
                    params.addRule(RelativeLayout.END_OF,numberText.getId());
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                }
            }
        }

    }

    public OrderNumberHolder setCunGenClickListener(View.OnClickListener listener) {
        this.cunGenText.setOnClickListener(listener);
        return this;
    }

    /**
     * The order of steps matters: the layout is set first, then the tag, then the icon's
     * visibility, then the click listener.
     */
    public OrderNumberHolder bindOrderNumber(String titleTag, final String number) {
        layoutNumber(number);
        numberText.setTag(number);
        updateCopyVisibility();
        setupCopyClick();

        if (StringUtils.isBlank(number)) {
            // For a blank number, {1} is filled with a fixed placeholder phrase, and
            // createColoredText turns that phrase grey within the full string.
            String resultTag = MessageFormat.format("{0}\u5355\u53f7\uff1a{1}", titleTag, "\u6682\u65e0\u5feb\u9012\u5355\u53f7");
            SpannableStringBuilder stringBuilder = SpanUtils.createColoredText(resultTag, "\u6682\u65e0\u5feb\u9012\u5355\u53f7",
                    ContextUtils.getColor(R.color.grey_888888));
            numberText.setText(stringBuilder);
        } else {
            // The result is titleTag, then the fixed label text, then the number. For example,
            // titleTag "A" with number "123" yields "A", the label, then "123".
            String resultTag = MessageFormat.format("{0}\u5355\u53f7\uff1a{1}", titleTag, number);
            numberText.setText(resultTag);
        }
        return this;
    }

    public OrderNumberHolder setNumberClickListener(View.OnClickListener listener) {
        this.numberText.setOnClickListener(listener);
        return this;
    }

    /**
     * Makes the label image visible; nothing in this class hides it again.
     */
    public OrderNumberHolder setLabelImage(@DrawableRes int res) {
        labelImage.setVisibility(View.VISIBLE);
        labelImage.setImageResource(res);
        return this;
    }
}
