/*
 * Wraps the fragment_login_by_password layout, which must have a ConstraintLayout root, in a
 * holder of ten required child views found by id. inflate and inflateWithParent inflate
 * R.layout.fragment_login_by_password and pass the root to bind. bind looks each child up in
 * order, passes them to the private constructor, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class FragmentLoginByPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView civExpressLogo;

    @NonNull
    public final NoAutoToggleCheckBox cvCheck;

    /**
     * div1 is bound from R.id.divider1 and div3 from R.id.divider3. This binding has no div2
     * field, so the numbers follow the ids rather than a count.
     */
    @NonNull
    public final View div1;

    @NonNull
    public final View div3;

    /**
     * This field is DJEditText, unlike the plain EditText field of the same name in
     * FragmentLoginBinding, so code shared between the two bindings cannot assume one type.
     */
    @NonNull
    public final DJEditText etAccount;

    @NonNull
    public final DJEditText etPsw;

    @NonNull
    public final ImageView ivClosePage;

    @NonNull
    public final TextView tvAgreeProtocol;

    @NonNull
    public final TextView tvGetBackPsw;

    /**
     * Only bind calls this. Its parameter order must match bind's final call, because several
     * arguments share a type and a swap would still compile.
     */
    private FragmentLoginByPasswordBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView btnConfirm, @NonNull ImageView civExpressLogo,
            @NonNull NoAutoToggleCheckBox cvCheck, @NonNull View div1, @NonNull View div3,
            @NonNull DJEditText etAccount, @NonNull DJEditText etPsw,
            @NonNull ImageView ivClosePage, @NonNull TextView tvAgreeProtocol,
            @NonNull TextView tvGetBackPsw) {
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.civExpressLogo = civExpressLogo;
        this.cvCheck = cvCheck;
        this.div1 = div1;
        this.div3 = div3;
        this.etAccount = etAccount;
        this.etPsw = etPsw;
        this.ivClosePage = ivClosePage;
        this.tvAgreeProtocol = tvAgreeProtocol;
        this.tvGetBackPsw = tvGetBackPsw;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout root for bind; the
     * root is then attached here only if asked. attachToParent true requires a non-null parent,
     * and attachment happens before bind can throw.
     */
    @NonNull
    public static FragmentLoginByPasswordBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_by_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ten lookups run in field order. If both et_account and et_psw are absent, only
     * et_account is reported, because the first break ends the search.
     */
    @NonNull
    public static FragmentLoginByPasswordBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.civ_express_logo;
            ImageView civExpressLogo = ViewBindings.findChildViewById(rootView, id);
            if (civExpressLogo == null) {
                break missingId;
            }

            id = R.id.cv_check;
            NoAutoToggleCheckBox cvCheck = ViewBindings.findChildViewById(rootView, id);
            if (cvCheck == null) {
                break missingId;
            }

            id = R.id.divider1;
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View div3 = ViewBindings.findChildViewById(rootView, id);
            if (div3 == null) {
                break missingId;
            }

            id = R.id.et_account;
            DJEditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.et_psw;
            DJEditText etPsw = ViewBindings.findChildViewById(rootView, id);
            if (etPsw == null) {
                break missingId;
            }

            id = R.id.iv_close_page;
            ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePage == null) {
                break missingId;
            }

            id = R.id.tv_agree_protocol;
            TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeProtocol == null) {
                break missingId;
            }

            id = R.id.tv_get_back_psw;
            TextView tvGetBackPsw = ViewBindings.findChildViewById(rootView, id);
            if (tvGetBackPsw == null) {
                break missingId;
            }

            // This is reached only if all ten lookups succeeded; the ConstraintLayout cast is not
            // preceded by a type test.
            return new FragmentLoginByPasswordBinding((ConstraintLayout) rootView, btnConfirm,
                    civExpressLogo, cvCheck, div1, div3, etAccount, etPsw, ivClosePage,
                    tvAgreeProtocol, tvGetBackPsw);
        }
        // The failing id is turned into its full resource name, package:type/entry, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
