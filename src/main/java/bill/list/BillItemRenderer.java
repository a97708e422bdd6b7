package bill.list;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.MyExpress;

/**
 * 账单列表项渲染器
 * 定义列表项的布局和绑定逻辑
 */
public interface BillItemRenderer {
    /**
     * 获取布局ID
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 绑定数据到View
     */
    void bindItem(BaseViewHolder holder, MyExpress item, boolean hideMoreMenu);

    /**
     * 绑定选中状态
     */
    void bindCheckState(BaseViewHolder holder, boolean hideCheckbox, boolean checked);
}
