/*
 * Fills a LinearLayout with small white-text label views, keeping only its first from children and
 * replacing everything after them. setTags trims the layout first, then appends one styled
 * TextView per tag, picking between two backgrounds by the tag's text.
 */
package com.Dornemex.Express.module.time.list;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.utils.ContextUtils;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class ShixiaoTagHelper {

    private static TextView createTag(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(11);
        view.setTextColor(ContextUtils.getColor(R.color.white));
        view.setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
        // Height is fixed at 16dp while width follows the text, and the 6dp left margin spaces
        // consecutive labels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(16));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = DensityUtils.dp2px(6);
        view.setLayoutParams(params);
        return view;
    }

    private static void removeTagsFrom(LinearLayout tagsLayout, int from) {
        // With no more than from children, nothing sits past that index, so it returns early; e.g.
        // 3 children and from 3 remove nothing.
        if (tagsLayout.getChildCount() <= from) return;
        tagsLayout.removeViews(from, tagsLayout.getChildCount() - from);
    }

    public static void setTags(LinearLayout tagsLayout, List<String> tags, int from) {
        removeTagsFrom(tagsLayout, from);
        if (tags == null || tags.isEmpty()) {
            return;
        }
        for (String tag : tags) {
            TextView textView = createTag(tagsLayout.getContext());
            // A tag containing either substring gets the first background, and every other tag
            // gets the second.
            if (tag.contains("优选") || tag.contains("优惠")) {
                textView.setBackgroundResource(R.drawable.item_shixiao_bg);
            } else {
                textView.setBackgroundResource(R.drawable.item_shixiao_bg2);
            }
            textView.setText(tag);
            tagsLayout.addView(textView);
        }
    }
}
