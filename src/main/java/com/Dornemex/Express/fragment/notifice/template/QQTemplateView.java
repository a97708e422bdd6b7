/*
 * Shows one template item as a label plus its content, which appears either as read-only text or
 * in an edit box, with the two swapped by setVisiable. The item's views are inflated and bound
 * once in the constructor, and the setters then fill them. Labels starting with certain pickup,
 * collection or address prefixes turn both content views orange. Content containing "编号" locks the
 * edit box so it cannot take focus or clicks.
 */
package com.Dornemex.Express.fragment.notifice.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 模板单项：标签、文本内容与编辑框
 */
public class QQTemplateView extends RelativeLayout {

    //文字
    private TextView labelView;
    private TextView contentView;
    //编辑状态
    private EditText editText;

    public QQTemplateView(Context context) {
        super(context);
        bindViews();
    }

    public QQTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    /**
     * Inflating with attachToRoot true adds the layout to this view and returns this view, so the
     * lookups below find its children.
     */
    private void bindViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_qqtemplate_view, this, true);
        labelView = (TextView) view.findViewById(R.id.custom_qqtemplate_view_tv_label);
        contentView = (TextView) view.findViewById(R.id.custom_qqtemplate_view_tv_content);
        editText = (EditText) view.findViewById(R.id.custom_qqtemplate_view_edit_content);
    }

    public void setItemLabel(String label) {
        // An empty or null label is ignored, so any earlier label text stays.
        if (labelView != null && !TextUtils.isEmpty(label)) {
            labelView.setText(label);
            // The orange colour is applied to both the text and the edit box, so it holds in
            // either mode, and no later label resets it.
            if (label.startsWith("取件时间") || label.startsWith("取件地点") || label.startsWith("解决措施")
                    || label.startsWith("揽收时间") || label.startsWith("收件时间") || label.startsWith("收件地址")) {
                contentView.setTextColor(getResources().getColor(R.color.orange_ff7f02));
                editText.setTextColor(getResources().getColor(R.color.orange_ff7f02));

            }
        }
    }

    public void setItemLabelColor(int color) {
        if (labelView != null) {
            labelView.setTextColor(color);
        }
    }

    public void setItemContent(String content) {
        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    /**
     * 给可编辑项，设置内容
     */
    public void setEditTextContent(String content) {
        if (contentView != null && !TextUtils.isEmpty(content)) {
            editText.setText(content);
            // Puts the cursor after the last character, e.g. at index 5 for a five-character
            // string.
            editText.setSelection(content.length());
        }
        //包含编号不能编辑取消focus
        if (content != null && content.contains("编号")) {
            editText.setFocusable(false);
            editText.setClickable(false);
        }
    }

    public EditText getEditText() {
        return this.editText;
    }

    /**
     * 控制文本与编辑切换
     */
    public void setVisiable(boolean visibility) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        if (visibility) {
            if (editText != null)
                editText.setVisibility(VISIBLE);
            if (contentView != null)
                contentView.setVisibility(GONE);
        } else {
            if (editText != null)
                editText.setVisibility(GONE);
            if (contentView != null)
                contentView.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取可编辑项，编辑后的内容
     */
    public String getEditTextContent() {
        if (editText != null) {
            // Trimmed, so input made only of spaces comes back as an empty string.
            return editText.getText().toString().trim();
        }
        return null;
    }


    /**
     * True only when the edit box is VISIBLE, i.e. after setVisiable(true).
     */
    public boolean getEditTextVisibility() {
        if (editText != null) {
            return editText.getVisibility() == VISIBLE;
        }
        return false;
    }

}
