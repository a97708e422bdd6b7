/*
 * Reuses the progress timeline binding and changes only the label of the cancel button on
 * cancellable rows.
 */
package com.Dornemex.Express.module.complaint;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedComplaintAdapter extends CompliantProgressAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProgressItem(helper, (ComplaintProgressItem) item);
    }

    public FeedComplaintAdapter(List<ComplaintProgressItem> data) {
        super(data);
    }

    @Override
    protected void bindProgressItem(BaseViewHolder helper, ComplaintProgressItem item) {
        // The base binding runs first, so this label overrides whatever the row layout set.
        super.bindProgressItem(helper, item);
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_cancel_complaint, "取消申诉");
                break;
        }
    }
}
