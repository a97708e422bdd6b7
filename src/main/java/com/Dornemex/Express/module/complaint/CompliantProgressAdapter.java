/*
 * Binds complaint progress rows into a vertical timeline, choosing one of three layouts by item
 * type and hiding the connector lines at the ends.
 */
package com.Dornemex.Express.module.complaint;

import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.text.StringUtils;

import java.util.List;

public class CompliantProgressAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list element must be a ComplaintProgressItem, or this cast throws.
        bindProgressItem(helper, (ComplaintProgressItem) item);
    }

    public CompliantProgressAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_complaint_progress);
        addItemType(1, R.layout.item_complaint_progress_with_cancel);
        addItemType(-1, R.layout.item_complaint_progress_with_grade);
    }


    /**
     * Row positions include header views, so the first data row sits at getHeaderLayoutCount() and
     * the last at getHeaderLayoutCount() + mData.size() - 1. For example, with one header and
     * three items the rows sit at positions 1 to 3: row 1 hides its top line, and row 3 hides its
     * bottom line and gets the other status icon. A single item hides both lines.
     */
    protected void bindProgressItem(BaseViewHolder helper, ComplaintProgressItem item) {
        helper.setText(R.id.tv_complaint_title, item.getTitle());
        View lineTop = helper.getView(R.id.line_top);
        View lineBottom = helper.getView(R.id.line_bottom);
        ImageView img = helper.getView(R.id.img_status);
        int status = helper.getAdapterPosition() == getHeaderLayoutCount() + mData.size() - 1 ? R.drawable.yonghutousu_tousujindulanse : R.drawable.yonghutousu_tousujindu;
        img.setImageResource(status);
        lineTop.setVisibility(helper.getAdapterPosition() == getHeaderLayoutCount() ? View.INVISIBLE : View.VISIBLE);
        lineBottom.setVisibility(helper.getAdapterPosition() == getHeaderLayoutCount() + mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        switch (helper.getItemViewType()) {
            case 0:
                // The content text is cleared when empty so a recycled view does not keep text
                // from an earlier row.
                if (StringUtils.isNullOrEmpty(item.getContent())) {
                    helper.setText(R.id.tv_complaint_time, item.getTime());
                    helper.setText(R.id.tv_complaint_content, "");
                } else {
                    helper.setText(R.id.tv_complaint_content, item.getContent());
                    helper.setText(R.id.tv_complaint_time, item.getTime());
                }

                break;
            case 1:
                // Taps on the button reach the adapter's child-click listener rather than being
                // handled here.
                helper.addOnClickListener(R.id.tv_cancel_complaint);
                helper.setText(R.id.tv_complaint_content, item.getContent());
                break;
            // Rateable rows bind only the title plus the two answer buttons, whose taps also go to
            // the child-click listener.
            case -1:
                helper.addOnClickListener(R.id.tv_ok_complaint);
                helper.addOnClickListener(R.id.tv_not_ok_complaint);
                break;
        }
    }
}
