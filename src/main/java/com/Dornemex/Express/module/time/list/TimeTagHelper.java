/*
 * Rebuilds the label chips in a horizontal row of a recycled list item. Children before
 * firstTagIndex stay, every later child is removed, and then one small white-text TextView is
 * appended per label. Labels containing "优选" or "优惠" get the first background drawable, and all
 * others get the second.
 */
package com.Dornemex.Express.module.time.list;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class TimeTagHelper {
    public static void addTagViews(LinearLayout parent, List<String> tags, int firstTagIndex) {
        // Removal comes before the empty check, so a row whose item has no labels still loses the
        // chips of the item shown there before. For example, 4 children with index 1 leave only
        // the first.
        if (parent.getChildCount() > firstTagIndex)
            removeTagViews(parent, firstTagIndex);
        if (tags == null || tags.isEmpty())
            return;
        for (String tag : tags) {
            TextView tagView = createTagView(parent.getContext());
            if (tag.contains("优选") || tag.contains("优惠"))
                tagView.setBackgroundResource(R.drawable.item_shixiao_bg);
            else
                tagView.setBackgroundResource(R.drawable.item_shixiao_bg2);
            tagView.setText(tag);
            parent.addView(tagView);
        }
    }

    private static void removeTagViews(LinearLayout parent, int firstTagIndex) {
        if (parent.getChildCount() <= firstTagIndex)
            return;
        // The count removed is everything from firstTagIndex to the end, e.g. 5 children and index
        // 1 remove 4.
        parent.removeViews(firstTagIndex, parent.getChildCount() - firstTagIndex);
    }

    private static TextView createTagView(Context context) {
        TextView tagView = new TextView(context);
        // setTextSize(11) is in sp. The 16 dp height, 4 dp side padding and 6 dp left margin are
        // converted to pixels for the current screen.
        tagView.setTextSize(11);
        tagView.setTextColor(AppContext.getColor(R.color.white));
        int paddingPx = DensityUtils.dpToPx(4);
        tagView.setPadding(paddingPx, 0, paddingPx, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(16));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = DensityUtils.dpToPx(6);
        tagView.setLayoutParams(params);
        return tagView;
    }
}
