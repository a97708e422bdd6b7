/*
 * Saves a typed order remark: onInput builds a RemarkOrderReq for the current user and the chosen
 * order, sends it through OrderImportApi, and shows a cancellable loading dialog while it runs.
 * SaveRemarkObserver handles the reply, and RemarkCancelListener cancels the request if that
 * dialog is cancelled. The remark field holds the order's previous remark, while the text passed
 * to onInput is the new one.
 */
package com.Dornemex.Express.module.orderimport;

import com.Dornemex.Express.api.service.OrderImportApi;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.RemarkOrderReq;
import com.Dornemex.Express.pojo.resp.dianshang.PlatformListBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

class RemarkInputCallback implements CommonDialogs.InputCallback {
    final ItemChildClickListener listener;
    final PlatformListBean.PageDataBean item;
    final int position;
    final String remark;

    RemarkInputCallback(ItemChildClickListener listener, PlatformListBean.PageDataBean item, int position, String remark) {
        this.listener = listener;
        this.item = item;
        this.position = position;
        this.remark = remark;
    }

    @Override
    public void onInput(String editText) {
        // The request carries only the new text; the stored previous remark is used later just to
        // choose the toast wording.
        RemarkOrderReq remarkReq = new RemarkOrderReq();
        remarkReq.setUser_id(Account.getUserId());
        remarkReq.setOrder_id(item.getId());
        remarkReq.setRemark(editText);
        // The loading dialog is tied to the fragment's activity and is cancellable, with
        // RemarkCancelListener(this) as its cancel handler, so the observer can reach this
        // callback's item, position and old remark.
        RxMartinHttp.createApi(OrderImportApi.class)
                .remarkOrder(remarkReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(
                        listener.fragment.activity,
                        "备注中",
                        true, new RemarkCancelListener(this)
                )))
                .subscribe(new SaveRemarkObserver(this, editText));
    }
}
