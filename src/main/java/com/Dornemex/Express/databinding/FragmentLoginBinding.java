/*
 * Wraps the fragment_login layout in a typed holder of its views. inflate and inflateWithParent
 * build the tree from R.layout.fragment_login and pass its root to bind. bind looks up thirty-one
 * required child views by id in a fixed order and hands them, with the root, to the private
 * constructor. Every field is final and set once, so the binding holds the tree as it stood at
 * bind time. The root must be a RelativeLayout, and every listed id must be present under it; the
 * first absent id raises a NullPointerException naming that resource, and no binding is created.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout this class wraps.
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * This is the inflated top view itself, not a looked-up child. bind obtains it by casting
     * rootView inside its final return, so a root of another type fails with ClassCastException
     * before the constructor runs.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Each public view field holds the view found under the root for its matching R.id entry, for
     * example btnAccountClear from R.id.btn_account_clear. The inflated view must be an instance
     * of the field's type, because the generic result of findChildViewById is cast on assignment
     * in bind and a mismatch throws ClassCastException there.
     */
    @NonNull
    public final ImageView btnAccountClear;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ImageView btnPwdClear;

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final EditText etAccount;

    /**
     * This field is bound from R.id.et_account_line and typed LinearLayout, so it is a view
     * distinct from the EditText etAccount. etNewAccountLine, etNewPswLine and etPswLine pair with
     * their EditText fields the same way.
     */
    @NonNull
    public final LinearLayout etAccountLine;

    @NonNull
    public final EditText etNewAccount;

    @NonNull
    public final LinearLayout etNewAccountLine;

    @NonNull
    public final EditText etNewPsw;

    @NonNull
    public final LinearLayout etNewPswLine;

    @NonNull
    public final EditText etPsw;

    @NonNull
    public final LinearLayout etPswLine;

    @NonNull
    public final EditText etVerifyCode;

    /**
     * layoutActionbar and layoutBindOtherAccounts are the only RelativeLayout children bound here;
     * the other containers are LinearLayout.
     */
    @NonNull
    public final RelativeLayout layoutActionbar;

    @NonNull
    public final RelativeLayout layoutBindOtherAccounts;

    @NonNull
    public final LinearLayout layoutLoginPart;

    @NonNull
    public final LinearLayout layoutRegisterPart;

    /**
     * The three step containers and tvStep1 to tvStep3 are bound independently, and the binding
     * keeps no record of which step is current; callers must track that themselves.
     */
    @NonNull
    public final LinearLayout layoutRegisterStep1;

    @NonNull
    public final LinearLayout layoutRegisterStep2;

    @NonNull
    public final LinearLayout layoutRegisterStep3;

    /**
     * Declared as a plain View, so only View methods are available without a cast; bind accepts
     * any view type carrying R.id.line_step3.
     */
    @NonNull
    public final View lineStep3;

    @NonNull
    public final TextView tvFindPsw;

    @NonNull
    public final TextView tvLogin;

    /**
     * This field is bound from R.id.tv__no_verify_code, which is spelled with two underscores.
     * Renaming that id in the layout means changing the lookup in bind to match.
     */
    @NonNull
    public final TextView tvNoVerifyCode;

    @NonNull
    public final TextView tvRegisterByEmail;

    @NonNull
    public final TextView tvSendVerifyCode;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing and only stores references.
     */
    private FragmentLoginBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView btnAccountClear,
            @NonNull ImageView btnBack, @NonNull TextView btnLogin, @NonNull TextView btnNext,
            @NonNull ImageView btnPwdClear, @NonNull TextView btnRegister, @NonNull EditText etAccount,
            @NonNull LinearLayout etAccountLine, @NonNull EditText etNewAccount,
            @NonNull LinearLayout etNewAccountLine, @NonNull EditText etNewPsw,
            @NonNull LinearLayout etNewPswLine, @NonNull EditText etPsw,
            @NonNull LinearLayout etPswLine, @NonNull EditText etVerifyCode,
            @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout layoutBindOtherAccounts,
            @NonNull LinearLayout layoutLoginPart, @NonNull LinearLayout layoutRegisterPart,
            @NonNull LinearLayout layoutRegisterStep1, @NonNull LinearLayout layoutRegisterStep2,
            @NonNull LinearLayout layoutRegisterStep3, @NonNull View lineStep3,
            @NonNull TextView tvFindPsw, @NonNull TextView tvLogin, @NonNull TextView tvNoVerifyCode,
            @NonNull TextView tvRegisterByEmail, @NonNull TextView tvSendVerifyCode,
            @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3) {
        this.rootLayout = rootLayout;
        this.btnAccountClear = btnAccountClear;
        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.btnNext = btnNext;
        this.btnPwdClear = btnPwdClear;
        this.btnRegister = btnRegister;
        this.etAccount = etAccount;
        this.etAccountLine = etAccountLine;
        this.etNewAccount = etNewAccount;
        this.etNewAccountLine = etNewAccountLine;
        this.etNewPsw = etNewPsw;
        this.etNewPswLine = etNewPswLine;
        this.etPsw = etPsw;
        this.etPswLine = etPswLine;
        this.etVerifyCode = etVerifyCode;
        this.layoutActionbar = layoutActionbar;
        this.layoutBindOtherAccounts = layoutBindOtherAccounts;
        this.layoutLoginPart = layoutLoginPart;
        this.layoutRegisterPart = layoutRegisterPart;
        this.layoutRegisterStep1 = layoutRegisterStep1;
        this.layoutRegisterStep2 = layoutRegisterStep2;
        this.layoutRegisterStep3 = layoutRegisterStep3;
        this.lineStep3 = lineStep3;
        this.tvFindPsw = tvFindPsw;
        this.tvLogin = tvLogin;
        this.tvNoVerifyCode = tvNoVerifyCode;
        this.tvRegisterByEmail = tvRegisterByEmail;
        this.tvSendVerifyCode = tvSendVerifyCode;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    /**
     * Returns the RelativeLayout that bind received; the covariant return type lets callers use
     * RelativeLayout methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent the inflater cannot build layout params for the root. The root's own
     * layout_* attributes therefore have no effect until some container adds it.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout params during inflation. Passing false to
     * the inflater makes it return the layout root rather than the parent, which is the view bind
     * needs. Calling this with attachToParent true and a null parent throws NullPointerException
     * at addView.
     */
    @NonNull
    public static FragmentLoginBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // The root is attached before bind runs. If a lookup then fails, the root stays in parent
        // even though the exception escapes.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because it works on an already inflated tree, bind also serves views inflated elsewhere, as
     * long as the root is a RelativeLayout. The search stops at the first failure, so the
     * exception reports one id even when several are absent.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing leaves the block with its id.
        int id;
        // The label marks a plain block, not a loop. A break jumps past the closing brace and
        // skips the return, so the code after the block runs only when a lookup failed.
        missingId: {
            // id is reassigned before each lookup, so at any break it names the view just searched
            // for. For example, if btn_account_clear is found but btn_back is not, id equals
            // R.id.btn_back when control leaves the block.
            id = R.id.btn_account_clear;
            ImageView btnAccountClear = ViewBindings.findChildViewById(rootView, id);
            if (btnAccountClear == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_login;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_pwd_clear;
            ImageView btnPwdClear = ViewBindings.findChildViewById(rootView, id);
            if (btnPwdClear == null) {
                break missingId;
            }

            id = R.id.btn_register;
            TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.et_account;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.et_account_line;
            LinearLayout etAccountLine = ViewBindings.findChildViewById(rootView, id);
            if (etAccountLine == null) {
                break missingId;
            }

            id = R.id.et_new_account;
            EditText etNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (etNewAccount == null) {
                break missingId;
            }

            id = R.id.et_new_account_line;
            LinearLayout etNewAccountLine = ViewBindings.findChildViewById(rootView, id);
            if (etNewAccountLine == null) {
                break missingId;
            }

            id = R.id.et_new_psw;
            EditText etNewPsw = ViewBindings.findChildViewById(rootView, id);
            if (etNewPsw == null) {
                break missingId;
            }

            id = R.id.et_new_psw_line;
            LinearLayout etNewPswLine = ViewBindings.findChildViewById(rootView, id);
            if (etNewPswLine == null) {
                break missingId;
            }

            id = R.id.et_psw;
            EditText etPsw = ViewBindings.findChildViewById(rootView, id);
            if (etPsw == null) {
                break missingId;
            }

            id = R.id.et_psw_line;
            LinearLayout etPswLine = ViewBindings.findChildViewById(rootView, id);
            if (etPswLine == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.layout_actionbar;
            RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutActionbar == null) {
                break missingId;
            }

            id = R.id.layout_bind_other_accounts;
            RelativeLayout layoutBindOtherAccounts = ViewBindings.findChildViewById(rootView, id);
            if (layoutBindOtherAccounts == null) {
                break missingId;
            }

            id = R.id.layout_login_part;
            LinearLayout layoutLoginPart = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoginPart == null) {
                break missingId;
            }

            id = R.id.layout_register_part;
            LinearLayout layoutRegisterPart = ViewBindings.findChildViewById(rootView, id);
            if (layoutRegisterPart == null) {
                break missingId;
            }

            id = R.id.layout_register_step1;
            LinearLayout layoutRegisterStep1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutRegisterStep1 == null) {
                break missingId;
            }

            id = R.id.layout_register_step2;
            LinearLayout layoutRegisterStep2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutRegisterStep2 == null) {
                break missingId;
            }

            id = R.id.layout_register_step3;
            LinearLayout layoutRegisterStep3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutRegisterStep3 == null) {
                break missingId;
            }

            id = R.id.line_step3;
            View lineStep3 = ViewBindings.findChildViewById(rootView, id);
            if (lineStep3 == null) {
                break missingId;
            }

            id = R.id.tv_find_psw;
            TextView tvFindPsw = ViewBindings.findChildViewById(rootView, id);
            if (tvFindPsw == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv__no_verify_code;
            TextView tvNoVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNoVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_register_by_email;
            TextView tvRegisterByEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterByEmail == null) {
                break missingId;
            }

            id = R.id.tv_send_verify_code;
            TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_step1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tv_step2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tv_step3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            // This is reached only when all thirty-one lookups succeeded. Arguments must follow
            // the constructor's parameter order exactly, and since many share a type, a swapped
            // pair would still compile.
            return new FragmentLoginBinding((RelativeLayout) rootView, btnAccountClear, btnBack,
                    btnLogin, btnNext, btnPwdClear, btnRegister, etAccount, etAccountLine,
                    etNewAccount, etNewAccountLine, etNewPsw, etNewPswLine, etPsw, etPswLine,
                    etVerifyCode, layoutActionbar, layoutBindOtherAccounts, layoutLoginPart,
                    layoutRegisterPart, layoutRegisterStep1, layoutRegisterStep2,
                    layoutRegisterStep3, lineStep3, tvFindPsw, tvLogin, tvNoVerifyCode,
                    tvRegisterByEmail, tvSendVerifyCode, tvStep1, tvStep2, tvStep3);
        }
        // The numeric id is turned into its full resource name, of the form package:type/entry, so
        // the message is readable. The local String reuses the label's name, which Java allows
        // because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // On this path no binding is returned, so callers never receive one with a null field. The
        // exception propagates out of inflate and inflateWithParent as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
