package com.eltara.widgets.flowlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The view of one {@link Tag} in a {@link TagListView}.
 */
public class TagView extends AppCompatTextView {

    private Tag tag;

    public TagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setSingleLine(true);
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(h, v, h, v);
    }

    public void bind(Tag tag, int clearIconRes) {
        this.tag = tag;
        setText(tag.getTitle());
        if (tag.getBackgroundResId() != 0) {
            setBackgroundResource(tag.getBackgroundResId());
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, tag.isChecked() ? clearIconRes : 0, 0);
    }

    public Tag getBoundTag() {
        return tag;
    }
}
