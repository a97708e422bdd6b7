/*
 * Handles the reply to an update of the order's auto-change flag. On success the order model's
 * flag is set to "Y" or "N" to match the requested value; on failure the server message is shown
 * as a toast. In every case the view is redrawn from the stored flag with a new
 * AutoChangeToggleAction, so a failed update still shows the old state.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.text.SpannableString;

import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.pojo.ChangeCompanyBean;
import com.jalravex.httplib.observers.CommonObserver;

/**
 * 描述：     更新自动改派标志
 */
class AutoChangeFlagObserver extends CommonObserver<ChangeCompanyBean> {

    final OfficialOrderPresenter presenter;
    /**
     * The value this request asked for. AutoChangeToggleAction sends its opposite on the next
     * click.
     */
    final boolean autoChange;
    final SpannableString tipsText;

    AutoChangeFlagObserver(OfficialOrderPresenter presenter, boolean autoChange, SpannableString tipsText) {
        this.presenter = presenter;
        this.autoChange = autoChange;
        this.tipsText = tipsText;
    }

    @Override
    protected String setTag() {
        return "updateAutoChangeFlag";
    }

    @Override
    protected void onError(String errMsg) {
        ToastUtil.show(errMsg);
    }

    @Override
    protected void onSuccess(ChangeCompanyBean baseDataResult) {
        if (baseDataResult != null) {
            if (baseDataResult.isSuccess()) {
                presenter.orderModel.getOrderInfo().setAutoChangeFlag(autoChange ? "Y" : "N");
            } else {
                ToastUtil.show(baseDataResult.getMessage());
            }
        }

        //通知view刷新
        presenter.view.ensureAiAssistantView()
                .setData(tipsText)
                .showOpenAutoChange(presenter.orderModel.getOrderInfo().isOpenAutoChange(), new AutoChangeToggleAction(this));
    }
}
