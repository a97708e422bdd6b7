/*
 * A labelled row: a left caption, and a right value shown either in a read-only TextView or in an
 * EditText, plus an optional resend view. The mode attribute picks which right view is visible at
 * construction, and enableEditMode can later switch to the EditText. The mode field decides which
 * right view setRightText and getRightText use, so it must match what is visible. The resend
 * listener is wrapped so it fires only while the resend view is visible.
 */
package com.eltara.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.text.StringUtils;
import com.eltara.widgets.R;

public class MakeInvoiceItem extends RelativeLayout{
    /**
     * Compared against the integer mode attribute; the constructor treats any value other than
     * MODE_EDIT as text mode.
     */
    private static final int MODE_TEXT = 0;
    private static final int MODE_EDIT = 1;
    private TextView leftText;
    private TextView rightText;
    private EditText rightEdit;
    private TextView resendView;

    private int mode;
    /**
     * Holds -1 until setEditLength stores the last length passed to it.
     */
    private int editLength = -1;

    public MakeInvoiceItem(Context context) {
        this(context,null);
    }

    public MakeInvoiceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view, which is what
        // lets the findViewById calls below find them.
        View.inflate(context, R.layout.make_invoice_item, this);
        leftText = findViewById(R.id.make_invoice_left_text);
        rightText = findViewById(R.id.make_invoice_right_text);
        rightEdit = findViewById(R.id.make_invoice_right_edit);
        resendView = findViewById(R.id.make_invoice_resend);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MakeInvoiceItem);
        String lText = a.getString(R.styleable.MakeInvoiceItem_leftText);
        String rText = a.getString(R.styleable.MakeInvoiceItem_rightText);
        String rHint = a.getString(R.styleable.MakeInvoiceItem_rightHint);
        int leftTextColor = a.getColor(R.styleable.MakeInvoiceItem_leftTextColor, ContextCompat.getColor(getContext(), R.color.make_invoice_left_text_default));
        int rightTextColor = a.getColor(R.styleable.MakeInvoiceItem_rightTextColor, ContextCompat.getColor(getContext(), R.color.make_invoice_right_text_default));
        // Falls back to the EditText's current hint colour, so setHintTextColor leaves it
        // unchanged when the attribute is absent.
        int rightHintColor = a.getColor(R.styleable.MakeInvoiceItem_rightHintColor, rightEdit.getCurrentHintTextColor());
        boolean hasResend = a.getBoolean(R.styleable.MakeInvoiceItem_hasResend,false);
        // Sizes are read as plain integers (default 16) and passed to setTextSize, which
        // interprets them as scaled pixels.
        int leftTextSize = a.getInteger(R.styleable.MakeInvoiceItem_leftTextSize,16);
        int rightTextSize = a.getInteger(R.styleable.MakeInvoiceItem_rightTextSize,16);
        mode = a.getInt(R.styleable.MakeInvoiceItem_mode,0);

        // All attribute values are already copied into locals, so the array can be recycled before
        // they are applied.
        a.recycle();
        if(mode == MODE_EDIT){
            rightEdit.setHint(rHint);
            // In edit mode the text colour comes from rightTextColor and the hint colour from
            // rightHintColor, and the rightText attribute is not applied.
            rightEdit.setTextColor(rightTextColor);
            rightEdit.setHintTextColor(rightHintColor);
            rightEdit.setTextSize(rightTextSize);
            rightEdit.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
        }else{
            rightText.setTextColor(rightTextColor);
            rightText.setText(rText);
            rightText.setTextSize(rightTextSize);
            // In text mode the hint shows on the TextView whenever rText is empty.
            rightText.setHint(rHint);
            rightEdit.setVisibility(GONE);
            rightText.setVisibility(VISIBLE);
        }
        leftText.setTextColor(leftTextColor);
        leftText.setText(lText);
        leftText.setTextSize(leftTextSize);
        resendView.setVisibility(hasResend ? VISIBLE : GONE);
    }

    public String getLeftText(){
        return leftText.getText().toString();
    }

    public void setLeftText(String text){
        leftText.setText(text);
    }

    public void setRightText(String text){
        if(mode == MODE_EDIT){
            rightEdit.setText(text);
            if(!StringUtils.isNullOrEmpty(text)) {
                try {
                    // Puts the cursor after the new text, e.g. "12.50" selects position 5; any
                    // exception is printed and swallowed, so the text set above stays.
                    rightEdit.setSelection(text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            rightText.setText(text);
        }

    }

    public String getRightText(){
        if(mode == MODE_EDIT){
            // Both branches trim, so "  abc " returns "abc"; getLeftText does not trim.
            return rightEdit.getText().toString().trim();
        }else{
            return rightText.getText().toString().trim();
        }

    }

    public void setTextInputType(int inputType){
        // Affects only the EditText, so it shows only in edit mode.
        rightEdit.setInputType(inputType);
    }

    public void enableEditMode(){
        // Switching is one-way, since no method returns to text mode; the text, hint, colour and
        // size applied to rightText are not copied onto rightEdit.
        mode = MODE_EDIT;
        rightEdit.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setRightEditWatcher(TextWatcher watcher){
        // Adds rather than replaces, so each call registers another watcher.
        rightEdit.addTextChangedListener(watcher);
    }

    public void setEditLength(int length){
        this.editLength = length;
        // Replaces all existing filters with this single one, e.g. 11 caps input at 11 characters.
        rightEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setOnResendListener(final OnClickListener listener){
        // The visibility check runs at click time, so hiding the view later also silences the
        // listener.
        resendView.setOnClickListener(v -> onResendClick(listener,v));
    }

    private void onResendClick(OnClickListener listener,View v){
        if(listener != null && resendView.getVisibility() == VISIBLE){
            listener.onClick(resendView);
        }
    }

}
