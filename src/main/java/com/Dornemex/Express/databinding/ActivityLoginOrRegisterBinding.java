/*
 * Binds the activity_login_or_register layout to typed fields. inflate or inflateWithParent build
 * the tree and hand its top view to bind, which looks up 35 child IDs one after another. Only if
 * every one is found does bind build the object holding them. The lookups include a nested header
 * binding for layout_actionbar, EditText and ImageView inputs, LinearLayout containers and many
 * TextViews. The first absent ID stops the chain and is reported by name in a
 * NullPointerException, so a successful bind means every field is set. getRoot hands back the
 * RelativeLayout at the top.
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
 * Immutable holder: every field is final and assigned once in the private constructor, which only
 * bind calls, so instances exist only for layouts in which all required views were found.
 */
public final class ActivityLoginOrRegisterBinding implements ViewBinding {

    /**
     * The layout's top view, cast to RelativeLayout in bind; kept private and exposed through
     * getRoot, the one method the ViewBinding interface asks for.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Filled from R.id.et_account. Like every public field here it is never null, because bind
     * throws before construction when any lookup fails.
     */
    @NonNull
    public final EditText etAccount;

    /**
     * A LinearLayout, not an EditText: bind casts the view under R.id.et_account_line to
     * LinearLayout, so changing that view's class in the layout makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout etAccountLine;

    /**
     * The field order here, the parameter order of the constructor and the argument order in bind
     * all match; the constructor is positional, so the three must be kept in step.
     */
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

    /**
     * From R.id.et_verify_code, the ninth of the 35 lookups in bind.
     */
    @NonNull
    public final EditText etVerifyCode;

    /**
     * The ImageView fields come from the iv_* IDs, looked up tenth to fourteenth in bind.
     */
    @NonNull
    public final ImageView ivAccountClear;

    @NonNull
    public final ImageView ivLoginByQq;

    @NonNull
    public final ImageView ivLoginBySina;

    @NonNull
    public final ImageView ivLoginByWechat;

    @NonNull
    public final ImageView ivPwdClear;

    /**
     * Holds a nested binding rather than a view: bind finds the included view under
     * R.id.layout_actionbar, passes it to LayoutHeaderRightTextviewBinding.bind and stores that
     * result here.
     */
    @NonNull
    public final LayoutHeaderRightTextviewBinding layoutActionbar;

    @NonNull
    public final LinearLayout layoutLoginPart;

    /**
     * Typed as a plain View, so whatever class the layout uses under R.id.line_step3 is accepted
     * without a cast failure.
     */
    @NonNull
    public final View lineStep3;

    /**
     * Set from the local lyRegisterLayout in bind, which holds the lookup of
     * R.id.ly_register_part.
     */
    @NonNull
    public final LinearLayout lyRegisterPart;

    /**
     * The three register-step LinearLayouts are looked up in order step1, step2, step3, as the
     * nineteenth to twenty-first lookups.
     */
    @NonNull
    public final LinearLayout lyRegisterStep1;

    @NonNull
    public final LinearLayout lyRegisterStep2;

    @NonNull
    public final LinearLayout lyRegisterStep3;

    /**
     * The TextView fields from tv_account_login to tv_step3 are the last fourteen lookups and are
     * checked only after the twenty-one earlier views have been found.
     */
    @NonNull
    public final TextView tvAccountLogin;

    @NonNull
    public final TextView tvAcountRegister;

    @NonNull
    public final TextView tvGetBackPsw;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvLoginByTaobao;

    @NonNull
    public final TextView tvLoginByVerifyCode;

    @NonNull
    public final TextView tvLoginByYunzhijia;

    @NonNull
    public final TextView tvLoginOthers;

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

    /**
     * From R.id.tv_step3, the final lookup; the object is built right after it succeeds.
     */
    @NonNull
    public final TextView tvStep3;

    /**
     * Private, so bind is the only way to build one. Arguments are positional and many share a
     * type (five EditTexts, nine LinearLayouts, five ImageViews, fourteen TextViews), so swapping
     * two of the same type still compiles but binds a field to the wrong view.
     */
    private ActivityLoginOrRegisterBinding(
            @NonNull RelativeLayout root,
            @NonNull EditText etAccount,
            @NonNull LinearLayout etAccountLine,
            @NonNull EditText etNewAccount,
            @NonNull LinearLayout etNewAccountLine,
            @NonNull EditText etNewPsw,
            @NonNull LinearLayout etNewPswLine,
            @NonNull EditText etPsw,
            @NonNull LinearLayout etPswLine,
            @NonNull EditText etVerifyCode,
            @NonNull ImageView ivAccountClear,
            @NonNull ImageView ivLoginByQq,
            @NonNull ImageView ivLoginBySina,
            @NonNull ImageView ivLoginByWechat,
            @NonNull ImageView ivPwdClear,
            @NonNull LayoutHeaderRightTextviewBinding layoutActionbar,
            @NonNull LinearLayout layoutLoginPart,
            @NonNull View lineStep3,
            @NonNull LinearLayout lyRegisterPart,
            @NonNull LinearLayout lyRegisterStep1,
            @NonNull LinearLayout lyRegisterStep2,
            @NonNull LinearLayout lyRegisterStep3,
            @NonNull TextView tvAccountLogin,
            @NonNull TextView tvAcountRegister,
            @NonNull TextView tvGetBackPsw,
            @NonNull TextView tvLogin,
            @NonNull TextView tvLoginByTaobao,
            @NonNull TextView tvLoginByVerifyCode,
            @NonNull TextView tvLoginByYunzhijia,
            @NonNull TextView tvLoginOthers,
            @NonNull TextView tvNoVerifyCode,
            @NonNull TextView tvRegisterByEmail,
            @NonNull TextView tvSendVerifyCode,
            @NonNull TextView tvStep1,
            @NonNull TextView tvStep2,
            @NonNull TextView tvStep3
    ) {
        // Plain field copies with no checks; the non-null guarantee rests entirely on bind having
        // tested each value.
        this.root = root;
        this.etAccount = etAccount;
        this.etAccountLine = etAccountLine;
        this.etNewAccount = etNewAccount;
        this.etNewAccountLine = etNewAccountLine;
        this.etNewPsw = etNewPsw;
        this.etNewPswLine = etNewPswLine;
        this.etPsw = etPsw;
        this.etPswLine = etPswLine;
        this.etVerifyCode = etVerifyCode;
        this.ivAccountClear = ivAccountClear;
        this.ivLoginByQq = ivLoginByQq;
        this.ivLoginBySina = ivLoginBySina;
        this.ivLoginByWechat = ivLoginByWechat;
        this.ivPwdClear = ivPwdClear;
        // Stores the nested header binding returned by its bind, not the raw included view.
        this.layoutActionbar = layoutActionbar;
        this.layoutLoginPart = layoutLoginPart;
        this.lineStep3 = lineStep3;
        this.lyRegisterPart = lyRegisterPart;
        this.lyRegisterStep1 = lyRegisterStep1;
        this.lyRegisterStep2 = lyRegisterStep2;
        this.lyRegisterStep3 = lyRegisterStep3;
        this.tvAccountLogin = tvAccountLogin;
        this.tvAcountRegister = tvAcountRegister;
        this.tvGetBackPsw = tvGetBackPsw;
        this.tvLogin = tvLogin;
        this.tvLoginByTaobao = tvLoginByTaobao;
        this.tvLoginByVerifyCode = tvLoginByVerifyCode;
        this.tvLoginByYunzhijia = tvLoginByYunzhijia;
        this.tvLoginOthers = tvLoginOthers;
        this.tvNoVerifyCode = tvNoVerifyCode;
        this.tvRegisterByEmail = tvRegisterByEmail;
        this.tvSendVerifyCode = tvSendVerifyCode;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    /**
     * Walks the 35 required IDs in a fixed order, each lookup nested inside the previous one's
     * null check, and builds the binding in the innermost branch. The IDs are checked in
     * alphabetical order rather than layout order, so when several views are absent only the
     * alphabetically first is reported. rootView must already hold the inflated layout; it is also
     * the view cast and kept as root.
     */
    @NonNull
    public static ActivityLoginOrRegisterBinding bind(@NonNull View rootView) {
        // id is reassigned just before every lookup, so after any failed check it still holds the
        // ID that came back null; the throw at the end depends on that.
        int id = R.id.et_account;
        // The lookup's result type is inferred from the variable, so a view found under this ID
        // but of another class raises ClassCastException on assignment instead of the missing-view
        // error.
        EditText etAccount = ViewBindings.findChildViewById(rootView, id);
        // A null here skips every nested lookup below and drops straight to the throw after the
        // chain.
        if (etAccount != null) {
            // Each *_line LinearLayout is looked up right after its EditText, so the pairs are
            // checked in the order account, new account, new password, password.
            id = R.id.et_account_line;
            LinearLayout etAccountLine = ViewBindings.findChildViewById(rootView, id);
            if (etAccountLine != null) {
                id = R.id.et_new_account;
                EditText etNewAccount = ViewBindings.findChildViewById(rootView, id);
                if (etNewAccount != null) {
                    id = R.id.et_new_account_line;
                    LinearLayout etNewAccountLine = ViewBindings.findChildViewById(rootView, id);
                    if (etNewAccountLine != null) {
                        // Fifth lookup; reaching it means both account pairs are present.
                        id = R.id.et_new_psw;
                        EditText etNewPsw = ViewBindings.findChildViewById(rootView, id);
                        if (etNewPsw != null) {
                            id = R.id.et_new_psw_line;
                            LinearLayout etNewPswLine = ViewBindings.findChildViewById(rootView, id);
                            if (etNewPswLine != null) {
                                // Example: if both et_psw and tv_login are absent, the chain stops
                                // here as the seventh lookup and only et_psw is named; tv_login is
                                // reported only once et_psw exists.
                                id = R.id.et_psw;
                                EditText etPsw = ViewBindings.findChildViewById(rootView, id);
                                if (etPsw != null) {
                                    id = R.id.et_psw_line;
                                    LinearLayout etPswLine = ViewBindings.findChildViewById(rootView, id);
                                    if (etPswLine != null) {
                                        // Example: if the layout has et_psw_line but not
                                        // et_verify_code, eight lookups succeed, this ninth
                                        // returns null, and the error names et_verify_code.
                                        id = R.id.et_verify_code;
                                        EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
                                        if (etVerifyCode != null) {
                                            // Tenth lookup; the five ImageView IDs run
                                            // alphabetically from iv_account_clear to
                                            // iv_pwd_clear.
                                            id = R.id.iv_account_clear;
                                            ImageView ivAccountClear = ViewBindings.findChildViewById(rootView, id);
                                            if (ivAccountClear != null) {
                                                id = R.id.iv_login_by_qq;
                                                ImageView ivLoginByQq = ViewBindings.findChildViewById(rootView, id);
                                                if (ivLoginByQq != null) {
                                                    id = R.id.iv_login_by_sina;
                                                    ImageView ivLoginBySina = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivLoginBySina != null) {
                                                        id = R.id.iv_login_by_wechat;
                                                        ImageView ivLoginByWechat = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivLoginByWechat != null) {
                                                            id = R.id.iv_pwd_clear;
                                                            ImageView ivPwdClear = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivPwdClear != null) {
                                                                id = R.id.layout_actionbar;
                                                                // Fetched as a plain View because it is handed whole
                                                                // to another binding's bind next, not stored
                                                                // directly.
                                                                View layoutActionbarView = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutActionbarView != null) {
                                                                    // Wrapping happens before id moves on; whatever that
                                                                    // nested bind throws propagates out of this method
                                                                    // unchanged, since nothing here catches it.
                                                                    LayoutHeaderRightTextviewBinding layoutActionbarBinding = LayoutHeaderRightTextviewBinding.bind(layoutActionbarView);
                                                                    // Sixteenth lookup; layoutActionbarBinding already
                                                                    // exists at this point, and if this or a later
                                                                    // lookup fails it is simply dropped.
                                                                    id = R.id.layout_login_part;
                                                                    LinearLayout layoutLoginPart = ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutLoginPart != null) {
                                                                        id = R.id.line_step3;
                                                                        // A plain View, so this lookup can only fail by
                                                                        // being absent, never by a class mismatch.
                                                                        View lineStep3 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (lineStep3 != null) {
                                                                            id = R.id.ly_register_part;
                                                                            // The local name differs from the field: this value
                                                                            // becomes the lyRegisterPart argument.
                                                                            LinearLayout lyRegisterLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (lyRegisterLayout != null) {
                                                                                id = R.id.ly_register_step1;
                                                                                // Steps 1 to 3 are fetched in order; a gap at step 2
                                                                                // is reported before step 3 is even looked up.
                                                                                LinearLayout lyRegisterStep1 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (lyRegisterStep1 != null) {
                                                                                    id = R.id.ly_register_step2;
                                                                                    LinearLayout lyRegisterStep2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (lyRegisterStep2 != null) {
                                                                                        id = R.id.ly_register_step3;
                                                                                        LinearLayout lyRegisterStep3 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (lyRegisterStep3 != null) {
                                                                                            id = R.id.tv_account_login;
                                                                                            // From here on, all fourteen remaining lookups are
                                                                                            // TextViews.
                                                                                            TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvAccountLogin != null) {
                                                                                                id = R.id.tv_acount_register;
                                                                                                // The ID tv_acount_register and the field
                                                                                                // tvAcountRegister are spelled alike; both must
                                                                                                // change together if the layout's ID is renamed.
                                                                                                TextView tvAcountRegister = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvAcountRegister != null) {
                                                                                                    id = R.id.tv_get_back_psw;
                                                                                                    TextView tvGetBackPsw = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvGetBackPsw != null) {
                                                                                                        id = R.id.tv_login;
                                                                                                        TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvLogin != null) {
                                                                                                            // tv_login_by_taobao, tv_login_by_verify_code and
                                                                                                            // tv_login_by_yunzhijia follow tv_login because the
                                                                                                            // bare prefix sorts before its longer forms, and
                                                                                                            // tv_login_others follows them since _o sorts after
                                                                                                            // _b.
                                                                                                            id = R.id.tv_login_by_taobao;
                                                                                                            TextView tvLoginByTaobao = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvLoginByTaobao != null) {
                                                                                                                id = R.id.tv_login_by_verify_code;
                                                                                                                TextView tvLoginByVerifyCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvLoginByVerifyCode != null) {
                                                                                                                    id = R.id.tv_login_by_yunzhijia;
                                                                                                                    TextView tvLoginByYunzhijia = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvLoginByYunzhijia != null) {
                                                                                                                        id = R.id.tv_login_others;
                                                                                                                        TextView tvLoginOthers = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvLoginOthers != null) {
                                                                                                                            id = R.id.tv_no_verify_code;
                                                                                                                            TextView tvNoVerifyCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvNoVerifyCode != null) {
                                                                                                                                id = R.id.tv_register_by_email;
                                                                                                                                TextView tvRegisterByEmail = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvRegisterByEmail != null) {
                                                                                                                                    id = R.id.tv_send_verify_code;
                                                                                                                                    TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvSendVerifyCode != null) {
                                                                                                                                        // The three step TextViews close the chain, after
                                                                                                                                        // the matching ly_register_step LinearLayouts were
                                                                                                                                        // checked much earlier.
                                                                                                                                        id = R.id.tv_step1;
                                                                                                                                        TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvStep1 != null) {
                                                                                                                                            id = R.id.tv_step2;
                                                                                                                                            // Example: a layout with every view except tv_step2
                                                                                                                                            // fails here as the thirty-fourth lookup, and
                                                                                                                                            // tv_step3 is never looked up.
                                                                                                                                            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvStep2 != null) {
                                                                                                                                                id = R.id.tv_step3;
                                                                                                                                                // Last lookup: if it succeeds, all 35 views are
                                                                                                                                                // known to be present.
                                                                                                                                                TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvStep3 != null) {
                                                                                                                                                    // The only branch that returns. rootView is cast to
                                                                                                                                                    // RelativeLayout here, after all children are found,
                                                                                                                                                    // so a wrong root class surfaces as
                                                                                                                                                    // ClassCastException only once the children check
                                                                                                                                                    // out.
                                                                                                                                                    return new ActivityLoginOrRegisterBinding(
                                                                                                                                                            (RelativeLayout) rootView,
                                                                                                                                                            etAccount,
                                                                                                                                                            etAccountLine,
                                                                                                                                                            etNewAccount,
                                                                                                                                                            etNewAccountLine,
                                                                                                                                                            etNewPsw,
                                                                                                                                                            etNewPswLine,
                                                                                                                                                            etPsw,
                                                                                                                                                            etPswLine,
                                                                                                                                                            etVerifyCode,
                                                                                                                                                            ivAccountClear,
                                                                                                                                                            ivLoginByQq,
                                                                                                                                                            ivLoginBySina,
                                                                                                                                                            ivLoginByWechat,
                                                                                                                                                            ivPwdClear,
                                                                                                                                                            layoutActionbarBinding,
                                                                                                                                                            layoutLoginPart,
                                                                                                                                                            lineStep3,
                                                                                                                                                            lyRegisterLayout,
                                                                                                                                                            lyRegisterStep1,
                                                                                                                                                            lyRegisterStep2,
                                                                                                                                                            lyRegisterStep3,
                                                                                                                                                            tvAccountLogin,
                                                                                                                                                            tvAcountRegister,
                                                                                                                                                            tvGetBackPsw,
                                                                                                                                                            tvLogin,
                                                                                                                                                            tvLoginByTaobao,
                                                                                                                                                            tvLoginByVerifyCode,
                                                                                                                                                            tvLoginByYunzhijia,
                                                                                                                                                            tvLoginOthers,
                                                                                                                                                            tvNoVerifyCode,
                                                                                                                                                            tvRegisterByEmail,
                                                                                                                                                            tvSendVerifyCode,
                                                                                                                                                            tvStep1,
                                                                                                                                                            tvStep2,
                                                                                                                                                            tvStep3
                                                                                                                                                    );
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached whenever any check in the chain failed. getResourceName returns the full
        // package:type/entry name, so a missing tv_step2 gives a message ending in :id/tv_step2;
        // an ID unknown to rootView's resources would throw Resources.NotFoundException here
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with this fixed prefix, the same as
        // in the other bindings with required children in this package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Entry point for a detached tree: delegates with no parent and no attach.
     */
    @NonNull
    public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the layout_* attributes on the layout's top element produce no
        // LayoutParams until the view is added to a container.
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds. Passing attachToParent as
     * true requires a non-null parent.
     */
    @NonNull
    public static ActivityLoginOrRegisterBinding inflateWithParent(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot is always false here, so inflate returns the new root rather than parent; a
        // non-null parent is still used to build that root's LayoutParams.
        View root = layoutInflater.inflate(R.layout.activity_login_or_register, parent, false);
        // Attaching by hand keeps the returned view the layout root whatever attachToParent is.
        if (attachToParent) {
            // Throws NullPointerException if parent is null. The view is added before bind runs,
            // so if bind then throws, the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same RelativeLayout instance for the binding's whole lifetime, fixed in the
     * constructor.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
