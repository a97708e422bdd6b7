/*
 * Applies the reply to a remark save. On success it writes the text into the row's bean and
 * redraws that row; otherwise it shows the server message or a generic error toast.
 */
package com.Dornemex.Express.module.orderimport;

import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.eltara.text.StringUtils;

class RemarkSaveObserver extends CommonObserver<BaseDataResult> {
    final RemarkInputListener inputListener;

    final String content;

    RemarkSaveObserver(RemarkInputListener inputListener, String content) {
        this.inputListener = inputListener;

        this.content = content;
    }

    @Override
    protected void onSuccess(BaseDataResult baseDataResult) {
        if (baseDataResult.isSuccess()) {
            //本地修改后更新列表
            inputListener.bean.setRemark(content);
            // Adapter positions count header views, so the data position is offset, e.g. position
            // 2 with one header redraws item 3.
            inputListener.listener.fragment.orderAdapter
                    .notifyItemChanged(inputListener.position + inputListener.listener.fragment.orderAdapter.getHeaderLayoutCount());
            // An empty previous remark means a remark was added; any other means it was changed.
            ToastUtil.show(StringUtils.isEmpty(inputListener.remark) ? "添加备注成功" : "修改备注成功");
        } else {
            // The server's own message is shown and the row keeps its old remark.
            ToastUtil.show(baseDataResult.getMessage());
        }
    }

    @Override
    protected void onError(String s) {
        ToastUtil.show("服务器错误，请稍后重试");
    }

    @Override
    protected String setTag() {
        return inputListener.listener.fragment.getClass().getName();
    }
}
