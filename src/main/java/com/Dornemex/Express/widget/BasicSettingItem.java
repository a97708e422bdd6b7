/*
 * Builds a white, padded settings row from item_basic_setting, with a label on the left and a
 * value on the right, both filled from XML attributes. The right value lives in either a TextView
 * or an EditText, and editMode picks which one getRightText and setRightText use. showEditor
 * switches to the EditText with no way back, so call it before setRightText if the value should
 * land in the editor. Values read back are trimmed.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.screen.DensityUtils;

import com.Dornemex.Express.R;
import com.eltara.text.StringUtils;

public class BasicSettingItem extends RelativeLayout {
    /**
     * These are raw indices into the BasicSettingItem styleable array and must match the positions
     * of the left and right text attributes there, unlike the hint, which uses its generated
     * constant.
     */
    private static final int ATTR_LEFT_TEXT = 0;
    private static final int ATTR_RIGHT_TEXT = 1;
    private EditText rightEditText;
    private TextView leftTextView, rightTextView;
    //0 textview 1 edittext
    private int editMode;

    public BasicSettingItem(Context context) {
        this(context, null);
    }

    public BasicSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_basic_setting, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        //设置内边距
        int padding = DensityUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);
        leftTextView = (TextView) findViewById(R.id.item_basic_setting_text_left);
        rightTextView = (TextView) findViewById(R.id.item_basic_setting_text_right);
        rightEditText = (EditText) findViewById(R.id.item_basic_setting_text_right_edit);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BasicSettingItem);
        String leftText = ta.getString(ATTR_LEFT_TEXT);
        String rightText = ta.getString(ATTR_RIGHT_TEXT);
        String hintText = ta.getString(R.styleable.BasicSettingItem_bsi_hintText);
        ta.recycle();
        rightEditText.setHint(hintText);
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        // Starts in text mode, so the right value is read from and written to the TextView.
        editMode = 0;
    }

    public void showEditor() {
        editMode = 1;
        rightEditText.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
    }

    public String getLeftText() {
        return leftTextView.getText().toString();
    }

    public String getRightText() {
        if (editMode == 1) {
            return rightEditText.getText().toString().trim();
        } else
            return rightTextView.getText().toString().trim();
    }

    /**
     * Replaces any filters already on the editor with a single length limit.
     */
    public void setEditLength(int length) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        rightEditText.setFilters(filters);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    /**
     * Adds rather than replaces, so each call registers another watcher.
     */
    public void setRightEditWatcher(TextWatcher watcher) {
    rightEditText.addTextChangedListener(watcher);
    }

    public void setRightText(String text) {
        if (editMode == 1) {
            rightEditText.setText(text);
            // Moves the cursor to the end of non-empty text so typing continues after it.
            if (!StringUtils.isEmpty(text)) {
                try {
                    rightEditText.setSelection(text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else
            rightTextView.setText(text);
    }

    public void setTextInputType(int type) {
        rightEditText.setInputType(type);
    }

}
