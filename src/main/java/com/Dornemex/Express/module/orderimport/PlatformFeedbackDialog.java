/*
 * Collects the name of a missing platform from a text field and posts it with the user id as
 * feedback through OrderImportApiService. Cancel dismisses. Confirm calls submitPlatform, which
 * stops at a toast on blank input, and the dialog closes only after the server reports success.
 */
package com.Dornemex.Express.module.orderimport;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.OrderImportApiService;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.MorePlatformBean;
import com.Dornemex.Express.pojo.resp.BaseData;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

/**
 * 更多平台 反馈
 */
public class PlatformFeedbackDialog extends CommonDialogFragment {

    /**
     * Bound in setupViews, so submitPlatform relies on the views having been set up first.
     */
    private DJEditText platformInput;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_more_platform;
    }

    @Override
    protected int getWindowHeight() {
        return DensityUtils.dpToPx(304f);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        platformInput = view.findViewById(R.id.et_content);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitPlatform();
            }
        });

    }

    public void submitPlatform() {
        // Trimming makes whitespace-only input count as empty: three spaces show a toast and send
        // no request, while " Shop A " is sent as "Shop A".
        String platform = platformInput.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(platform)) {
            ToastUtil.show("");
            return;
        }
        MorePlatformBean requestBean = new MorePlatformBean();
        requestBean.setUser_id(Account.getUserId());
        requestBean.setPlatform(platform);
        RxMartinHttp
                .createApi(OrderImportApiService.class)
                .submitFeedBack(requestBean)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseData>() {

                    @Override
                    protected void onSuccess(BaseData bean) {
                        // Both branches show a toast, but only success dismisses; after a failed
                        // response the dialog stays open with the typed text so the user can
                        // submit again.
                        if (bean.isSuccess()) {
                            ToastUtil.show("");
                        } else {
                            ToastUtil.show(bean.getMessage());
                        }

                        if (bean.isSuccess()) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    // A request error only shows a toast and leaves the dialog open.
                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("");
                    }
                });
    }
}
