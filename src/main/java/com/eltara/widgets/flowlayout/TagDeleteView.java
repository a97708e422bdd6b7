package com.eltara.widgets.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tag chip with a delete mark: tapping the text reports the tag, tapping the mark clears the
 * tag and reports the deletion. With no text set the chip hides itself.
 */
public class TagDeleteView extends LinearLayout {

    /**
     * Told about taps on the chip; both names of each callback are called.
     */
    public interface Callback {
        default void onTagClick(String tag) {
        }

        default void onTagSelected(String tag) {
        }

        default void onDelete() {
        }

        default void onClose() {
        }
    }

    private final TextView tagView;
    private final TextView deleteView;
    private Callback callback;

    public TagDeleteView(Context context) {
        this(context, null);
    }

    public TagDeleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = dp(10);
        int vertical = dp(4);
        setPadding(horizontal, vertical, dp(6), vertical);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(Color.parseColor("#F2F6FD"));
        background.setStroke(dp(1) / 2 + 1, Color.parseColor("#317EE7"));
        setBackground(background);

        tagView = new TextView(context);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setTextColor(Color.parseColor("#317EE7"));
        tagView.setSingleLine(true);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        deleteView.setTextColor(Color.parseColor("#317EE7"));
        deleteView.setPadding(dp(6), 0, dp(2), 0);
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tagView.setOnClickListener(v -> {
            if (callback != null) {
                String tag = getTagText();
                callback.onTagClick(tag);
                callback.onTagSelected(tag);
            }
        });
        deleteView.setOnClickListener(v -> {
            setTagText("");
            if (callback != null) {
                callback.onDelete();
                callback.onClose();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the tag; an empty text hides the chip.
     */
    public void setTagText(CharSequence text) {
        tagView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public String getTagText() {
        return tagView.getText().toString();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
