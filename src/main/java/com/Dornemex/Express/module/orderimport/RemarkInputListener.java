/*
 * Receives the text typed in the remark dialog and sends it as the order's new remark for the
 * current user. The reply goes to RemarkSaveObserver together with the typed text, which uses the
 * stored row, position and previous remark to update the list and choose its toast.
 */
package com.Dornemex.Express.module.orderimport;

import com.Dornemex.Express.api.service.OrderApiService;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.RemarkOrderReq;
import com.Dornemex.Express.pojo.resp.dianshang.PlatformListBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

class RemarkInputListener implements DialogUtils.InputDialogCallback {
    final ItemChildClickListener listener;
    final PlatformListBean.PageDataBean bean;
    final int position;
    /**
     * Remark before editing; RemarkSaveObserver uses it to choose between the "add" and "edit"
     * success toasts.
     */
    final String remark;

    RemarkInputListener(ItemChildClickListener listener, PlatformListBean.PageDataBean bean, int position, String remark) {

        this.listener = listener;
        this.bean = bean;
        this.position = position;
        this.remark = remark;
    }

    @Override
    public void callback(String content) {
        //保存
        RemarkOrderReq req = new RemarkOrderReq();
        req.setUser_id(Account.getUserId());
        req.setOrder_id(bean.getId());
        req.setRemark(content);
        RxMartinHttp.createApi(OrderApiService.class)
                .remarkOrder(req)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(listener.fragment.activity, "备注中", true,
                                v1 -> {
                                })))
                .subscribe(new RemarkSaveObserver(this, content));
    }
}
