/*
 * The row object is captured when the delete starts, not when the reply comes, so a reply still
 * removes the right row if the list shifted meanwhile. On success it removes that row and, when
 * anyone listens for the count, lowers the platform's imported-order count by one and posts it.
 */
package com.Dornemex.Express.module.orderimport;

import com.Dornemex.Express.event.OrderCountChangedEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to deleting one imported order, given the row captured at click time.
 */
class DeleteOrderObserver extends CommonObserver<BaseDataResult> {
    private final ItemChildClickListener listener;
    private final BaseQuickAdapter adapter;
    private final int position;
    private final Object item;

    DeleteOrderObserver(ItemChildClickListener listener, BaseQuickAdapter adapter, int position) {

        this.listener = listener;
        this.adapter = adapter;
        this.position = position;
        // Read now because position may point to a different row by the time the reply arrives.
        this.item = adapter.getItem(position);
    }

    @Override
    protected void onSuccess(BaseDataResult baseDataResult) {
        if (baseDataResult.isSuccess()) {
            ToastUtil.show("删除成功");
            //删除后更新数据
            int index = adapter.getData().indexOf(item);
            // indexOf is -1 when a refresh already dropped the row; the list is then left alone.
            if (index >= 0) {
                adapter.remove(index);
            }
            //通知父级更新导入订单数量
            if (EventBus.getDefault().hasSubscriberForEvent(OrderCountChangedEvent.class)) {
                OrderCountChangedEvent event = new OrderCountChangedEvent();
                // The count is lowered only inside this check, so with no subscriber the
                // platform's count stays as loaded.
                listener.fragment.platform.setImported_order_count(listener.fragment.platform.getImported_order_count() - 1);
                event.setPlatform(listener.fragment.platform);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    protected void onError(String errorMsg) {
        // The row stays in place when the request fails.
        ToastUtil.show("删除失败");
    }

    @Override
    protected String setTag() {
        return listener.fragment.getClass().getName();
    }
}
