/*
 * Collects a platform name from the user in a fixed-height dialog and submits it with the current
 * user's id through the order API. Cancel closes the dialog. Confirm validates the input, builds
 * the request and subscribes to the call, and the dialog closes only when the server reports
 * success.
 */
package com.Dornemex.Express.module.orderimport;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.OrderApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.orderimport.MorePlatformBean;
import com.Dornemex.Express.pojo.resp.BaseData;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class MorePlatformDialog extends BaseDialogFragment {

    /**
     * Bound in initView, so submitPlatform must not run before the view is created.
     */
    private DJEditText contentInput;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_more_platform;
    }

    @Override
    protected int getDialogHeight() {
        // 304 dp converted to pixels for the current screen density.
        return DensityUtils.dp2px(304.0F);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        contentInput = view.findViewById(R.id.et_content);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismisses even if instance state was already saved, instead of throwing.
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitPlatform();
            }
        });

    }

    public void submitPlatform() {
        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and is rejected
        // below.
        String content = contentInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.show("请输入平台名");
            return;
        }

        MorePlatformBean bean = new MorePlatformBean();
        bean.setUser_id(Account.getUserId());
        bean.setPlatform(content);

        RxMartinHttp.createApi(OrderApiService.class)
                .submitMorePlatform(bean)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseData>() {

                    @Override
                    protected void onSuccess(BaseData baseData) {
                        // Shows the server's own message when the success flag is false; the
                        // dialog then stays open so the user can edit and retry.
                        ToastUtil.show(baseData.isSuccess() ? "提交成功" : baseData.getMessage());
                        if (baseData.isSuccess()) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // The error text passed in is ignored, a generic failure toast is shown,
                        // and the dialog stays open.
                        ToastUtil.show("提交失败");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }
}
