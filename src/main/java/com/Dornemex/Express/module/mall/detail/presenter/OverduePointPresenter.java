/*
 * Loads the current account's overdue-point notice and passes the result to a view. The
 * constructor stores the view and a tag, then registers itself with the view. loadOverduePoints
 * sends the account token to the mall service and switches schedulers with the shared transformer.
 * On success it calls exactly one of the view's two display methods.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.OverduePointBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import app.util.StringUtils;
import contract.overdue.OverduePointContract;
import contract.overdue.OverduePointView;

public class OverduePointPresenter implements OverduePointContract {

    OverduePointView view;
    private String tag;

    public OverduePointPresenter(OverduePointView view, String tag) {
        this.view = view;
        this.tag = tag;
        // Registration happens after both fields are set, so a view that calls back at once sees a
        // ready presenter.
        this.view.setPresenter(this);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadOverduePoints() {
        RxMartinHttp.createApi(MallApi.class)
                .getOverdueNotice(Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<OverduePointBean>() {
                    @Override
                    protected void onSuccess(OverduePointBean overduePointBean) {
                        // A null response, null data, or a blank notice such as "   " all lead to
                        // showNoNotice.
                        if (overduePointBean!=null&&overduePointBean.getData() != null
                                && !StringUtils.isBlank(overduePointBean.getData().getNotice())) {
                            view.showOverdueNotice(overduePointBean.getData().getNotice());
                        } else {
                            view.showNoNotice();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected String setTag() {
                        // Hands the constructor's tag to the request observer.
                        return tag;
                    }
                });
    }
}
