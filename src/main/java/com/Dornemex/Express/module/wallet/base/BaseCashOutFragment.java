/*
 * Shared cash-out screen that binds the way text, amount input, rules text, submit button and
 * WeChat-bind row, then creates a CashOutPresenterImpl for the express order id taken from the
 * arguments. After that it is a passive view. Taps on submit and on the bind row go to the
 * presenter. The presenter calls back to fill in the rules, way and money, to show or hide the
 * bind row, to swap the button background and to open the bind confirm dialog or the real-name
 * dialog. The presenter field is set only through onResult, so every click and dialog callback
 * relies on that callback having arrived.
 */
package com.Dornemex.Express.module.wallet.base;

import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.RealNameDialog;
import com.eltara.utils.InputHelper;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.text.StringUtils;

public class BaseCashOutFragment extends TitleBaseFragment implements CashOutContract.CashOutView {

    /**
     * Null until onResult runs; nothing in this class assigns it otherwise.
     */
    protected CashOutContract.CashOutPresenter presenter;
    protected long expId;   // 快递单ID
    protected TextView wayText;       // 提现方式文本
    protected EditText moneyInput;    // 提现金额输入框
    protected TextView submitButton;  // 提交按钮
    protected TextView rulesText;     // 提现规则文本
    protected ConstraintLayout bindWechatLayout; // 绑定微信布局


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cash_out;
    }

    @Override
    protected void setupViews(View rootView) {

        // 快递ID
        if (getArguments() != null) {
            // With no arguments, or no such key, expId stays 0 and that value is passed to the
            // presenter.
            expId = getArguments().getLong("expId");
        }

        wayText = rootView.findViewById(R.id.tv_cash_out_way);
        moneyInput = rootView.findViewById(R.id.et_cash_out_money);
        submitButton = rootView.findViewById(R.id.tv_cash_out_now);
        rulesText = rootView.findViewById(R.id.tv_cash_out_rules_detail);
        bindWechatLayout = rootView.findViewById(R.id.cl_bind_wechat);

        // Whole numbers only by default; a subclass returning true from shouldAllowDecimal lets
        // the field accept a decimal part.
        InputHelper.bindDecimalInput(moneyInput, shouldAllowDecimal());

        // 初始化CashOut信息，presenter 通过 onResult 回传；init 加载提现规则
        new CashOutPresenterImpl(this, expId);
        presenter.init();
        presenter.loadBalance();

        // 绑定点击事件
        bindClickListeners();
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "提现";
    }

    @Override
    public String getRequestTag() {
        return className;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * 是否允许输入小数
     */
    protected boolean shouldAllowDecimal() {
        return false;
    }

    @Override
    public void showRulesText(SpannableString rules) {
        rulesText.setText(rules);
        // Without a link movement method, clickable spans inside the rules text would not respond
        // to taps.
        rulesText.setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override
    public void onResult(CashOutContract.CashOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCashOutWay(String text) {
        wayText.setText(text);
    }

    @Override
    public void setMoney(String text) {
        moneyInput.setText(text);
    }

    @Override
    public void showBindLayout() {
        bindWechatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBindLayout() {
        bindWechatLayout.setVisibility(View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean isEnable) {
        // Only the background changes. The view stays enabled and its listener stays attached, so
        // taps still reach onWithdrawClick whichever background is shown.
        if (isEnable) {
            submitButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        } else {
            submitButton.setBackgroundResource(R.drawable.btn_cash_out_grey);
        }
    }

    private void bindClickListeners() {

        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.onWithdrawClick();
            }
        });

        bindWechatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.bindWechatOnClick();
            }
        });
    }


    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showBindDialog() {

        String cancel = "取消";
        String confirm = "授权微信";

        // Only confirming triggers authorization; no action of this class is attached to cancel.
        DialogUtils.showConfirmDialog(getHostActivity(), "提现至微信钱包，需先授权微信", cancel, confirm, new DialogUtils.ConfirmListener() {
            @Override
            public void confirm() {

                //去授权
                presenter.authorizeWechat();
            }
        });
    }

    @Override
    public void showWithdrawDialog() {

        RealNameDialog dialog = new RealNameDialog(activity,
                "因微信需资金安全校验，\n请填写你绑定的微信实名认证名字",
                "", "确定", "取消");
        // Touching outside the prompt does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new RealNameDialog.InputCallback() {
            @Override
            public void onConfirm(String text, Dialog dialog) {

                // An empty name keeps the dialog open and shows a toast. A non-empty name closes
                // the dialog first and then hands the name to the presenter's withdraw.
                if (StringUtils.isEmpty(text)) {

                    ToastUtil.show("请填写真实姓名");

                } else {

                    dialog.dismiss();
                    presenter.withdraw(text);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // Showing a dialog for a finishing activity can throw a BadTokenException, so the prompt
        // is skipped in that case.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
