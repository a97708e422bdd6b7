/*
 * Applies the remark response: on success it stores the new text on the order item and refreshes
 * that row, and otherwise it shows the server's message.
 */
package com.Dornemex.Express.module.orderimport;

import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import app.util.StringUtils;

class SaveRemarkObserver extends CommonObserver<BaseDataResult> {
    final RemarkInputCallback callback;
    final String remark;
    SaveRemarkObserver(RemarkInputCallback callback, String remark) {
        this.callback = callback;
        this.remark = remark;
    }

    @Override
    protected void onSuccess(BaseDataResult res) {
        if (res.isSuccess()) {
            callback.item.setRemark(remark);
            // Adapter positions include header rows, so with position 2 and one header this
            // refreshes row 3.
            callback.listener.fragment.orderAdapter.notifyItemChanged(callback.position + callback.listener.fragment.orderAdapter.getHeaderLayoutCount());
            // A blank previous remark gets the "added" message; a non-blank one gets the
            // "modified" message.
            ToastUtil.show(StringUtils.isBlank(callback.remark)?"添加备注成功":"修改备注成功");
        } else {
            ToastUtil.show(res.getMessage());
        }
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtil.show("服务器错误，请稍后重试");
    }

    /**
     * RemarkCancelListener cancels by this same tag.
     */
    @Override
    protected String setTag() {
        return callback.listener.fragment.getClass().getName();
    }
}
