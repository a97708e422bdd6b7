/*
 * Builds a composite search box that inflates its own layout and styles the icons, text colour,
 * hint colour and hint from XML attributes. It forwards the typed text to a SearchInputDebouncer.
 * Each text change schedules the current text with a 500 ms delay. The keyboard search action
 * schedules it with no delay and hides the soft keyboard. Nothing is dispatched until
 * setDelayInput supplies a debouncer. Attaching to a window focuses the input and shows the
 * keyboard after 500 ms, and detaching hides the keyboard.
 */
package com.eltara.widgets.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.R;
import com.eltara.widgets.DJEditText;

/**
 * 通用搜索框
 */
public class MySearchView extends RelativeLayout {

    private static final String TAG = "MySearchView";

    private Drawable backgroundDrawable ;

    private ImageView searchIconView;

    private Drawable searchIconDrawable;

    private DJEditText editText;

    private Drawable clearDrawable;

    // 搜索框右侧按钮的icon
    private Drawable rightIconDrawable;

    private ImageView rightIconView;

    private int textColor;

    private int hintColor;

    private String hintText;

    private SearchInputDebouncer delayInput;

    /**
     * Can be swapped at any time, because both listeners read this field on every event, so a new
     * debouncer takes effect from the next change.
     */
    public void setDelayInput(SearchInputDebouncer delayInput) {
        this.delayInput = delayInput;
    }

    public MySearchView(Context context) {
        this(context,null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, R.layout.my_search_view, this);
        // defStyleAttr from the three-argument constructor lets a theme attribute supply defaults,
        // and both colours fall back to white when neither the XML nor the style sets them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.mySearchView,defStyleAttr,0);
        backgroundDrawable = typedArray.getDrawable(R.styleable.mySearchView_Background);
        searchIconDrawable = typedArray.getDrawable(R.styleable.mySearchView_SearchIcon);
        clearDrawable = typedArray.getDrawable(R.styleable.mySearchView_ClearIcon);
        rightIconDrawable = typedArray.getDrawable(R.styleable.mySearchView_RightIcon);
        textColor = typedArray.getColor(R.styleable.mySearchView_TextColor,Color.WHITE);
        hintColor = typedArray.getColor(R.styleable.mySearchView_HintColor,Color.WHITE);
        hintText = typedArray.getString(R.styleable.mySearchView_HintText);
        // Recycled only after every attribute has been read, and the TypedArray is not touched
        // afterwards.
        typedArray.recycle();

        searchIconView = findViewById(R.id.searchIcon);
        rightIconView = findViewById(R.id.rightIcon);
        editText = findViewById(R.id.searchEditText);
        editText.setHint(hintText);

        // A missing background or icon attribute yields null, which clears that background or
        // image.
        setBackground(backgroundDrawable);
        editText.setClearDrawable(clearDrawable);
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        searchIconView.setImageDrawable(searchIconDrawable);

        // The right icon is made visible only when a drawable is supplied; otherwise its
        // visibility is whatever the inflated layout declares.
        if(rightIconDrawable != null){
            rightIconView.setImageDrawable(rightIconDrawable);
            rightIconView.setVisibility(View.VISIBLE);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also runs for programmatic changes such as setText, so those
                // changes go through the debouncer too.
                String text = s != null ? s.toString(): "";

                if(delayInput != null){
                    // Each keystroke reposts the task with the new text, so only the text left
                    // after a 500 ms pause reaches the listener.
                    delayInput.scheduleInput(text,500L);
                }
            }
        });

        // 开启搜索
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The field has no initializer and is still null during construction, so this default
        // listener is always installed here; setOnEditorActionListener can replace it later.
        if(editorActionListener == null){
            editorActionListener =  new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Editable editable = editText.getText();
                        String text = editable != null ? editable.toString(): "";
                        if(delayInput != null){
                            // A zero delay dispatches on the next main-looper turn; if the same
                            // text is still pending from typing, the debouncer keeps that earlier
                            // post instead.
                            delayInput.scheduleInput(text,0L);
                        }
                        KeyboardUtils.hideSoftInput(editText,getContext());
                        // Returning false lets the editor continue its own handling of the action.
                        return false;
                    }
                    return false;
                }
            };

        }
        editText.setOnEditorActionListener(editorActionListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested first so that the delayed keyboard has a focused target.
        editText.requestFocus();
        KeyboardUtils.showKeyboardDelayed(editText, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        KeyboardUtils.hideSoftInput(editText,getContext());
        super.onDetachedFromWindow();
    }

    /**
     * 取消所有尚未下发的延迟消息
     */
    public void cancelPendingInput(){
        if(delayInput != null){
            // Drops the delayed dispatch so the pending text never reaches the listener, while the
            // debouncer still remembers that text.
            delayInput.cancelAll();
        }
    }

    public void setText(String str){
        editText.setText(str);
        editText.requestFocus();
        // Puts the cursor after the new text; setText also fires the text watcher, so the value is
        // scheduled for dispatch.
        editText.setSelection(editText.getText().length());
    }

    public void setRightClick(OnClickListener click){
        rightIconView.setOnClickListener(click);

    }

    public String getInputStr(){
        return editText.getText().toString();
    }

    public void setHintText(String hint){
       editText.setHint(hint);
    }

    private TextView.OnEditorActionListener editorActionListener;

    /**
     * Replacing the listener removes the default search handling, so the IME search action no
     * longer dispatches immediately or hides the keyboard unless the new listener does so.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
        editText.setOnEditorActionListener(editorActionListener);
    }
}
