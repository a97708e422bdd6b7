/*
 * A form row with a left caption and a right value, shown either as a read-only TextView or as an
 * EditText, plus an optional resend link. The constructor inflates the row, reads its styled
 * attributes and picks the mode. After that, getRightText and setRightText go to whichever view
 * inputMode selects, and switchToEdit moves to the EditText at run time. Each other setter acts on
 * one fixed view whatever the mode.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.text.StringUtils;

public class MakeInvoiceItem extends RelativeLayout {
    private TextView leftTextView, rightTextView;
    TextView resendView;
    private EditText rightEditText;

    /**
     * Set from attribute index 5; only MODE_EDIT is ever tested, so any value other than 1 behaves
     * as text mode.
     */
    private int inputMode;

    private static final int MODE_TEXT = 0, MODE_EDIT = 1;

    /**
     * Starts at -1 and is written only by setEditLength; the limit itself is enforced by the
     * EditText's filter.
     */
    private int editLength = -1;

    public MakeInvoiceItem(Context context) {
        this(context, null);
    }

    public String getLeftText(){
        return leftTextView.getText().toString();
    }

    public String getRightText(){
        if(inputMode==MODE_EDIT){
            // Trimmed, so a value made only of spaces reads back as empty.
            return rightEditText.getText().toString().trim();
        }else{
            return rightTextView.getText().toString().trim();
        }
    }

    public void setEditLength(int max){
        editLength = max;
        // Replaces any existing filters with this one length filter; with max 20, typed or pasted
        // text is cut at 20 characters.
        rightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setLeftText(String s){
        leftTextView.setText(s);
    }

    public void setOnResendListener(final OnClickListener listener){
        resendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires only when the right TextView has text. That view is hidden in
                // edit mode, and it is still the one checked there, not the EditText.
                if(rightTextView.getText()!=null && !TextUtils.isEmpty(rightTextView.getText().toString())){
                    listener.onClick(v);
                }
            }
        });
    }

    public void setRightEditWatcher(TextWatcher watcher){
        rightEditText.addTextChangedListener(watcher);
    }

    public void setRightText(String s){
        if(inputMode==MODE_EDIT){
            rightEditText.setText(s);
            // Puts the cursor after the new text; this is skipped when StringUtils.isEmpty(s) is
            // true, and any exception from setSelection is printed instead of thrown.
            if(!StringUtils.isEmpty(s)){
                try {
                    rightEditText.setSelection(s.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            rightTextView.setText(s);
        }
    }

    public void setTextInputType(int inputType){
        rightEditText.setInputType(inputType);
    }

    public MakeInvoiceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_make_invoice,this);
        setBackgroundResource(R.drawable.bill_list_item_white_selector);
        leftTextView = (TextView) findViewById(R.id.module_invoice_item_tv_left);
        rightTextView = (TextView) findViewById(R.id.module_invoice_item_tv_right);
        rightEditText = (EditText) findViewById(R.id.module_invoice_item_et_right);
        resendView = (TextView) findViewById(R.id.module_invoice_item_tv_resend);
        // Read by position in the styleable array: 0 left text, 1 left size, 2 right text, 3 hint,
        // 4 right size, 5 mode, 6 left color, 7 edit color, 8 right color, 9 resend flag. The
        // sizes are integers with a default of 16, and setTextSize reads them as sp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MakeInvoiceItem);
        String left = ta.getString(0);
        String right = ta.getString(2);
        String hintStr = ta.getString(3);
        int leftColor = ta.getColor(6, ContextCompat.getColor(getContext(), R.color.grey_878787));
        int rightColor = ta.getColor(8, ContextCompat.getColor(getContext(), R.color.black_000000));
        int editColor = ta.getColor(7, ContextCompat.getColor(getContext(), R.color.black_000000));
        int hintColor = ta.getColor(8, rightEditText.getCurrentHintTextColor());
        boolean showResend = ta.getBoolean(9, false);
        int leftTextSize = ta.getInteger(1, 16);
        int rightTextSize = ta.getInteger(4, 16);
        inputMode = ta.getInt(5, MODE_TEXT);
        // Recycled before any value is applied, since each one has already been copied into a
        // local.
        ta.recycle();
        // In edit mode the right text attribute is ignored, and color 8 colors the hint.
        if (inputMode == MODE_EDIT){
            rightEditText.setHint(hintStr);
            rightEditText.setTextColor(editColor);
            rightEditText.setHintTextColor(hintColor);
            rightEditText.setTextSize(rightTextSize);
            rightEditText.setVisibility(VISIBLE);
            rightTextView.setVisibility(GONE);
        }else {
            rightTextView.setTextColor(rightColor);
            rightTextView.setText(right);
            rightTextView.setTextSize(rightTextSize);
            rightTextView.setHint(hintStr);
            rightEditText.setVisibility(GONE);
            rightTextView.setVisibility(VISIBLE);
        }
        leftTextView.setTextColor(leftColor);
        leftTextView.setText(left);
        leftTextView.setTextSize(leftTextSize);
        // The resend link stays hidden unless attribute 9 is true.
        resendView.setVisibility(showResend?VISIBLE:GONE);
    }

    /**
     * Only the mode and visibility change; text, color and hint already set on the TextView are
     * not copied to the EditText.
     */
    public void switchToEdit() {
        inputMode = MODE_EDIT;
        rightEditText.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
    }
}
