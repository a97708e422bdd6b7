/*
 * Handles the reply to a request about switching the order's courier company, and fills the
 * presenter's assistant view from it. A reply is used only when it is non-null and successful,
 * carries data "Y", and names both a change type and a company. If the order timed out waiting for
 * acceptance, the view shows a switch offer with a button bound to ChangeOrderClickAction.
 * Otherwise it shows the 30-minute auto-switch notice with a toggle bound to
 * AutoChangeToggleListener.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.text.SpannableString;
import android.text.TextUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.ChangeCompanyParamsBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.jalravex.httplib.observers.CommonObserver;

import com.eltara.text.StringUtils;

class AutoChangeCompanyObserver extends CommonObserver<ChangeCompanyParamsBean> {
    final OfficialOrderPresenter presenter;
    final OrderInfoBean orderInfo;

    AutoChangeCompanyObserver(OfficialOrderPresenter presenter, OrderInfoBean bean) {
        this.presenter = presenter;
        this.orderInfo = bean;
    }

    @Override
    protected String setTag() {
        // Uses the presenter's shared request tag, which is the same tag ProgressCancelListener
        // cancels.
        return presenter.requestTag;
    }

    @Override
    protected void onError(String errMsg) {

    }

    @Override
    protected void onSuccess(ChangeCompanyParamsBean data) {
        // Each guard that fails returns silently and leaves the assistant view untouched.
        if (data == null) return;
        if (!data.isSuccess()) return;
        if (!TextUtils.equals(data.getData(), "Y")) return;
        if (TextUtils.isEmpty(data.getChangeOrderType())) return;
        if (TextUtils.isEmpty(data.getKuaidiComName())) return;

        presenter.view.ensureAiAssistantView();
        // Timed-out orders get a one-tap switch, while other orders only get the option to switch
        // automatically later.
        if (orderInfo.isWaitAcceptTimeOut()) {
            String company = String.format("【%s】上门服务", data.getKuaidiComName());
            // Only the company phrase is passed as link text, so only that part is coloured. The
            // pricing clause names the original company taken from orderInfo.
            SpannableString string = SpanUtils.createLinkTexts(String.format("很抱歉，原快递公司运力紧张接单较慢，平台可为您更换为%s，仍然按照%s哦～", company, String.format("%s的标准计费", orderInfo.getKuaidiComName())),
                    new String[]{company},
                    new int[]{AppContext.getColor(R.color.blue_kuaidi100)},
                    null);
            presenter.view.ensureAiAssistantView()
                    .setData(string)
                    .setChangeCompany(String.format("原价转%s", data.getKuaidiComName()), new ChangeOrderClickAction(this, data, company));
        } else {
            String company4Button = StringUtils.isNotEmpty(data.getKuaidiComName()) ?
                    String.format("自动更换%s快递", data.getKuaidiComName())
                    : "自动更换其他优质快递";
            SpannableString string = SpanUtils.createLinkTexts("正在为您分配快递员，您可以开启自动更换按钮，若30分钟后还未有快递员接单，系统将为您"
                            + company4Button
                            + "，还请您耐心等待～",
                    new String[]{"30分钟", company4Button},
                    new int[]{AppContext.getColor(R.color.blue_kuaidi100), AppContext.getColor(R.color.blue_kuaidi100)},
                    null
            );

            // The toggle starts from the order's stored auto-change flag.
            presenter.view.ensureAiAssistantView()
                    .setData(string)
                    .showOpenAutoChange(orderInfo.isOpenAutoChange(), new AutoChangeToggleListener(this, string));
        }
    }
}
