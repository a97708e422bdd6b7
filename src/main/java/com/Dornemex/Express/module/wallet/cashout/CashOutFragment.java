/*
 * Cash-out screen that implements the contract's view. initViews reads expId from the arguments
 * and finds the views. It then builds a CashOutPresenter, which hands itself back through
 * setPresenter, asks it to load ways, rules and balance, and binds the submit and WeChat-bind
 * clicks to it. The presenter drives the screen by calling the show, hide and set methods here.
 * The authorize and real-name dialogs return the user's answer to the presenter, so most decisions
 * are made by the presenter rather than by this class.
 */
package com.Dornemex.Express.module.wallet.cashout;

import android.app.Dialog;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.RealNameDialog;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.text.StringUtils;
import com.eltara.util.EditTextUtil;
import com.eltara.widgets.toast.ToastUtil;

public class CashOutFragment extends BaseTitleFragment  implements CashOutContract.View2 {

   protected TextView wayText  ;
   protected EditText moneyInput ;
   protected TextView submitButton ;
   protected TextView rulesText ;
   protected ConstraintLayout wechatBindLayout ;

   /**
    * Assigned only by setPresenter; it is null until the presenter's constructor runs.
    */
   protected CashOutContract.Presenter presenter;
   /**
    * Stays 0 when no arguments were given.
    */
   protected long expId ;

    @Override
    protected void initViews(final View v) {

        if( getArguments()!=null ) {
            // getLong gives 0 if the key is missing from the bundle.
            expId = getArguments().getLong("expId") ;
        }

        wayText = v.findViewById( R.id.tv_cash_out_way );
        moneyInput = v.findViewById( R.id.et_cash_out_money );
        submitButton = v.findViewById( R.id.tv_cash_out_now );
        rulesText = v.findViewById( R.id.tv_cash_out_rules_detail );
        wechatBindLayout = v.findViewById( R.id.cl_bind_wechat );

        // The flag comes from an overridable hook, so subclasses can allow decimals without
        // changing this setup.
        EditTextUtil.setFocusState( moneyInput, allowDecimalInput());

        // The field presenter is assigned only in setPresenter, so the calls below rely on this
        // constructor having passed itself back there. The views are looked up first in case the
        // presenter touches them right away.
        new CashOutPresenter(this,expId);

        // These load calls need the presenter field, which the constructor above has already
        // filled through setPresenter.
        presenter.loadCashOutWays();
        presenter.loadRules();
        presenter.loadBalance();

        // Listeners are bound after the presenter exists, so no click can reach a null presenter.
        bindClickListeners();

    }

    /**
     * Returns false here, so whole amounts only, unless a subclass overrides it.
     */
    protected boolean allowDecimalInput(){
        return false;
    }

    private void bindClickListeners(){

        //提交按钮
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                presenter.onSubmitClick();
            }
        });

        //绑定微信
        wechatBindLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                presenter.onBindWeChatClick();
            }
        });
    }

    @Override
    public void showBindWeChat() {

        //显示绑定微信布局
        wechatBindLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBindWeChat() {
        //隐藏绑定微信布局
        wechatBindLayout.setVisibility(View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        // Only the background changes; the button stays clickable, and onSubmitClick still reaches
        // the presenter either way.
        if( enable ){
            submitButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        }else{
            submitButton.setBackgroundResource(R.drawable.btn_cash_out_grey);
        }

    }

    @Override
    public void setMoney(String money) {
        moneyInput.setText(money);
    }

    @Override
    public void setWayName(String wayName) {
        wayText.setText( wayName  );
    }

    @Override
    public void showRules(SpannableString spannableString) {
        rulesText.setText( spannableString  );
        // The movement method is needed for clickable spans in the rules text to respond to taps.
        rulesText.setMovementMethod( DebouncedLinkMovementMethod.getInstance() );
    }

    @Override
    public String getPageName() {
        // The page name is the base fragment's request tag.
        return super.requestTag ;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return super.activity;
    }

    @Override
    public void showAuthorizeDialog() {
        //弹窗确认是否授权
        DialogUtils.showConfirmDialog(getHostActivity(), "提现至微信钱包，需先授权微信", "取消", "授权微信", new DialogUtils.ConfirmListener() {
            @Override
            public void confirm() {
                presenter.onAuthorizeConfirmed();
            }
        });
    }

    @Override
    public void showRealNameDialog() {
        RealNameDialog realNameDialog = new RealNameDialog(activity, "因微信需资金安全校验，\n请填写你绑定的微信实名认证名字", "", "确定", "取消");
        // The dialog cannot be closed by an outside tap, so it ends only through its buttons.
        realNameDialog.setCanceledOnTouchOutside( false );

        realNameDialog.setListener(new RealNameDialog.InputCallback() {
            @Override
            public void onConfirm(String realName,Dialog dialog) {
                // An empty name leaves the dialog open and shows a toast instead of submitting.
                if( StringUtils.isNullOrEmpty( realName )  ) {
                    ToastUtil.show("请填写真实姓名");
                    return;
                }
                // The dialog is closed before the presenter is told, so the presenter's follow-up
                // runs with it already gone.
                dialog.dismiss();
                presenter.onRealNameSubmit( realName );
            }

            @Override
            public void onCancel() {
            }

        });

        // The dialog is not shown if the activity is finishing.
        if (!activity.isFinishing()) {
            realNameDialog.show();
        }
    }

    @Override
    public void setPresenter(CashOutContract.Presenter presenter) {
        // Called from the CashOutPresenter constructor during initViews; this is the only
        // assignment of the field.
        this.presenter = presenter ;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_cash_out;
    }

    @Override
    public String getTitleText() {
        return "提现";
    }
}
