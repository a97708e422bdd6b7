/*
 * Adapter for a bill list that mixes ad rows and express rows, keyed by ExpressItemEntity's item
 * type. Express rows go through DefaultBillItemRenderer for their content and check box. Ad rows
 * get the ad layout and no binding here. Selection is kept as data indices in selectedPositions,
 * which callers can edit directly or through clearSelected and deselectPosition.
 */
package com.Dornemex.Express.module.home.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.adapter.renderer.BillItemRenderer;
import com.Dornemex.Express.module.home.adapter.renderer.DefaultBillItemRenderer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 含广告条目的物流单列表适配器
 */

public class BillMultiItemAdapter extends BaseMultiItemQuickAdapter<ExpressItemEntity, BaseViewHolder> {
    /**
     * This flag is handed to the renderer on each bind. The setter does not refresh the list, so a
     * change only reaches rows bound afterwards.
     */
    private boolean showLoading = true;

    public boolean hideCheckBox = false;

    //记录已选中的条目
    public List<Integer> selectedPositions = new ArrayList<>();

    private BillItemRenderer renderer = new DefaultBillItemRenderer();

    public BillMultiItemAdapter(List<ExpressItemEntity> data) {
        super(data);
        addItemType(ExpressItemEntity.TYPE_AD, R.layout.layout_bill_list_feed_ads);
        addItemType(ExpressItemEntity.TYPE_EXPRESS, renderer.getLayoutId());
    }


    public void setShowLoading(boolean isShowLoading) {
        this.showLoading = isShowLoading;
    }

    public void clearSelected() {
        selectedPositions.clear();
    }

    public void deselectPosition(int position) {
        if (selectedPositions == null || selectedPositions.size() == 0) return;

        for (int i = 0; i < selectedPositions.size(); i++) {
            if (position == selectedPositions.get(i)) {
                selectedPositions.remove(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ExpressItemEntity item) {

        switch (helper.getItemViewType()) {
            case ExpressItemEntity.TYPE_AD:
                break;
            case ExpressItemEntity.TYPE_EXPRESS:
                if (item.getExpress() == null) return;
                renderer.render(helper, item.getExpress(), showLoading);
                // Adapter positions count header rows, so the header count is subtracted to get
                // the data index stored in selectedPositions. For example, with one header,
                // adapter position 3 checks index 2.
                renderer.renderCheck(helper, hideCheckBox, selectedPositions.contains(helper.getAdapterPosition() - getHeaderLayoutCount()));
                break;
        }

    }
}
