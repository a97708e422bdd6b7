/*
 * One row of a QQ template: a label, plus either a static text or an editor, as chosen by
 * setVisiable. The layout is inflated straight into this RelativeLayout. The setters colour
 * certain labels orange and fill and lock the editor, and the row reports whether its editor is
 * showing so callers collect only editable values.
 */
package com.Dornemex.Express.module.notifice.template;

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
 * 自定义模板视图，方便多个页面公用
 */
public class QQTemplateView extends RelativeLayout{
	private TextView labelView;
	private TextView contentView;
	private EditText editText;

	public QQTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public QQTemplateView(Context context){
		super(context);
		initViews();
	}
	
	private void initViews(){
		// attachToRoot true makes the returned root this view, so the children are looked up
		// inside it.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_qqtemplate_view, this,true);
		labelView = rootView.findViewById(R.id.custom_qqtemplate_view_tv_label);
		contentView = rootView.findViewById(R.id.custom_qqtemplate_view_tv_content);
		editText= rootView.findViewById(R.id.custom_qqtemplate_view_edit_content);
	}
	public void setItemLabel(String label){
		if(labelView != null){
			if(!TextUtils.isEmpty(label)){
				labelView.setText(label);
				// A label starting with any of these six prefixes turns the value text orange, in
				// both the static and the editable view; an empty label changes nothing.
				if (label.startsWith("取件时间") ||label.startsWith("取件地点")
					|| label.startsWith("解决措施")||label.startsWith("揽收时间")
					||label.startsWith("收件时间")||label.startsWith("收件地址")) {
					//重点标记颜色修改处理
					contentView.setTextColor(getResources().getColor(R.color.orange_ff7f02));
					editText.setTextColor(getResources().getColor(R.color.orange_ff7f02));
				}
			}
		}
	}
	public void setItemLabelColor(int color){
		if(labelView!=null) {
			labelView.setTextColor(color);
		}
	}
	public void setItemContent(String content){
		if(contentView != null){
			if(!TextUtils.isEmpty(content)){
				contentView.setText(content);
			}
		}
	}
	/**
	 * 设置编辑框内容
	 */
	public void setEditTextContent(String content){
		if(contentView != null){
			if(!TextUtils.isEmpty(content)){
				editText.setText(content);
				//光标默认定位到未尾
				editText.setSelection(content.length());
			}
		}
		//包含编号字段的都不允许编辑和选中
		if(content.contains("编号")){
			// Any content containing 编号 makes the editor neither focusable nor clickable, so the
			// prefilled value stays as set.
			editText.setFocusable(false);
			editText.setClickable(false);
		}
	}

	/**
	 * 返回编辑框
	 */
	public EditText getEditText(){
		return editText;
	}
	/**
	 * 如果有{DATA}的，我们设置模板可以编辑
	 */
	public void setVisiable(boolean isDataText){
		if(isDataText){
		    if(editText!=null){
                editText.setVisibility(View.VISIBLE);
            }
		    if(contentView!=null){
                contentView.setVisibility(View.GONE);
            }
        }else{
			if(editText!=null){
				editText.setVisibility(View.GONE);
			}
			if(contentView!=null){
				contentView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 返回编辑框最新的内容
	 */
	public String getEditTextContent(){
		if(editText!=null){
			// Trimmed, so whitespace-only input reads as empty and the QQ confirm check refuses
			// it.
			return editText.getText().toString().trim();
		}else {
			return null;
		}
	}

	/**
	 * 编辑框是否可见
	 */
	public boolean getEditTextVisibility(){
		// True only when the editor exists and is VISIBLE, which setVisiable(true) arranges.
		return editText!=null&&editText.getVisibility()==View.VISIBLE;
	}
}
