/*
 * A settings row that inflates a layout with a left label, a right label and a switch, then shows
 * them by item type. Each constructor runs initView, then applyAttributes, then refreshViews, in
 * that order: refreshViews writes into the views that initView looks up, using the values that
 * applyAttributes stored in the fields. Type 0 shows right text with a trailing icon, type 1 hides
 * the right text and shows the switch, and type 2 shows both. The public setters change the same
 * views after construction.
 */
package com.jalravex.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.Dornemex.Express.R;

public class FragmentSettingItem extends RelativeLayout {
    /**
     * Picks the branch in refreshViews; any value other than 0, 1 or 2 leaves the right text and
     * switch as the layout inflated them.
     */
    private int itemType;
    /**
     * The three resource ids use -1 for "not given"; setTextResource and setRightDrawable skip -1.
     */
    private int leftTextResId;
    private int rightTextResId;
    private int rightTextIconResId;
    /**
     * Both sizes are in pixels and are applied with COMPLEX_UNIT_PX.
     */
    private int leftTextSize, rightTextSize;
    private int leftTextColor, rightTextColor;
    private boolean switchViewOn;
    private TextView leftTextView;
    private TextView rightTextView;
    private SwitchButton switchView;

    public FragmentSettingItem(Context context) {
        super(context);

        initView(context);
        // With null attrs the resource ids become -1 and every other field keeps its zero default, so itemType is 0.
        applyAttributes(context, null);

        refreshViews();
    }

    public FragmentSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        applyAttributes(context, attrs);

        refreshViews();
    }

    public FragmentSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        applyAttributes(context, attrs);

        refreshViews();
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        if (attrs == null) {
            // do not apply any attributes
            leftTextResId = rightTextResId = rightTextIconResId = -1;
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FragmentSettingItem);
        itemType = a.getInt(R.styleable.FragmentSettingItem_item_type,0);
        leftTextResId = a.getResourceId(R.styleable.FragmentSettingItem_left_text,-1);
        // getDimensionPixelSize returns the default unchanged, so a missing size is 16 raw pixels,
        // not 16sp.
        leftTextSize = a.getDimensionPixelSize(R.styleable.FragmentSettingItem_left_text_size,16);
        rightTextSize = a.getDimensionPixelSize(R.styleable.FragmentSettingItem_right_text_size,16);
        leftTextColor = a.getColor(R.styleable.FragmentSettingItem_left_text_color, ContextCompat.getColor(context,R.color.black_000000));
        // The right text color is always this grey; no attribute overrides it.
        rightTextColor = ContextCompat.getColor(context,R.color.grey_878787);
        rightTextResId = a.getResourceId(R.styleable.FragmentSettingItem_right_text,-1);
        rightTextIconResId = a.getResourceId(R.styleable.FragmentSettingItem_right_text_icon,-1);
        switchViewOn = a.getBoolean(R.styleable.FragmentSettingItem_switch_view_state,false);
        // The TypedArray is released only after every attribute has been read; reading it after
        // recycle is not allowed.
        a.recycle();
    }

    private View initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout
        // and returns this, so the lookups below search this row's own children.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_setting_item_normal,this);
        leftTextView = (TextView) view.findViewById(R.id.tv_setting_item_left_text);
        rightTextView = (TextView) view.findViewById(R.id.tv_setting_item_right_text);
        switchView = (SwitchButton) view.findViewById(R.id.switch_view_setting);
        return view;
    }

    private void refreshViews(){

        setTextResource(leftTextView,leftTextResId);
        setTextSizePx(leftTextView,leftTextSize);
        setTextColorValue(leftTextView,leftTextColor);

        if(itemType == 0){
            setTextResource(rightTextView,rightTextResId);
            setTextSizePx(rightTextView,rightTextSize);
            setTextColorValue(rightTextView,rightTextColor);
            // With no icon attribute, the row falls back to the image_next_pressed arrow, so a
            // type 0 row always has a trailing drawable.
            setRightDrawable(rightTextView,rightTextIconResId==-1?R.drawable.image_next_pressed:rightTextIconResId);
        }else if(itemType == 1){
            // Type 1 removes the right label from layout, so text set later with setRightText is
            // not shown.
            rightTextView.setVisibility(GONE);
            switchView.setVisibility(VISIBLE);
            switchView.setChecked(switchViewOn);
        }else if(itemType == 2){
            // Type 2 shows the right label next to the switch but gives it no drawable.
            switchView.setVisibility(VISIBLE);
            switchView.setChecked(switchViewOn);
            setTextResource(rightTextView,rightTextResId);
            setTextSizePx(rightTextView,rightTextSize);
            setTextColorValue(rightTextView,rightTextColor);
        }
    }
    public void setTextResource(TextView textView, int resId){
        if(resId!=-1 && textView!=null){
            textView.setText(resId);
        }
    }
    /**
     * Replaces the label text at runtime whatever the item type.
     */
    public void setRightText(String text){
        setTextString(rightTextView,text);
    }
    private void setTextString(TextView textView,String text){
        if(textView!=null)
            textView.setText(text);
    }

    private void setTextSizePx(TextView textView,int textSizePx){
        if(textView!=null){
            // The sizes are already pixels, so setting them in the default sp unit would scale
            // them a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }
    private void setTextColorValue(TextView textView,int textColor){
        if(textView!=null){
            textView.setTextColor(textColor);
        }
    }
    public void setRightDrawable(TextView textView,int drawableResId){
        if(textView!=null && drawableResId!=-1){
            // The relative end slot follows layout direction (right in left-to-right text); older
            // releases lack it and get the drawable on the absolute right instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(),drawableResId), null);
            }
        }
    }
    public void setSwitchViewState(boolean checked){
        if(switchView!=null)
            switchView.setChecked(checked);
    }

    /**
     * Turns the single checked-change callback into two calls, each passed the switch view.
     */
    public interface SwitchListener{
        public void onChecked(View view);
        public void onUnchecked(View view);
    }
    /**
     * Each call replaces the previous listener. The listener is called without a null check, so
     * callers must pass a non-null one.
     */
    public void setSwitchViewListener(final SwitchListener listener){
        if(switchView!=null){
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                        listener.onChecked(buttonView);
                    else
                        listener.onUnchecked(buttonView);
                }
            });
        }
    }
}
