/*
 * Wraps the fragment_login_by_code layout, which must have a ConstraintLayout at its root, in a
 * typed holder of twenty required child views. inflate and inflateWithParent build the tree from
 * R.layout.fragment_login_by_code and pass its root to bind. bind finds each child by id in a
 * fixed order and hands them to the private constructor. Three fields are DJEditText and one is
 * NoAutoToggleCheckBox from com.eltara.widgets, so those views in the layout must be instances of
 * those classes. The first id not found stops binding with a NullPointerException that names it.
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

public final class FragmentLoginByCodeBinding implements ViewBinding {
    /**
     * Set from the cast rootView in bind; getRoot returns it as a ConstraintLayout, so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView civExpressLogo;

    /**
     * Typed as NoAutoToggleCheckBox, so a different view class at R.id.cv_check makes the
     * assignment in bind fail with ClassCastException.
     */
    @NonNull
    public final NoAutoToggleCheckBox cvCheck;

    /**
     * The field names do not match their ids: div1, div2 and div3 are bound from R.id.divider1,
     * R.id.divider2 and R.id.divider3. Searching for an id by field name will not find these
     * lookups.
     */
    @NonNull
    public final View div1;

    @NonNull
    public final View div2;

    @NonNull
    public final View div3;

    /**
     * etCode, etImageCode and etPhone are DJEditText. bind accepts only views of that class at
     * et_code, et_image_code and et_phone.
     */
    @NonNull
    public final DJEditText etCode;

    @NonNull
    public final DJEditText etImageCode;

    @NonNull
    public final DJEditText etPhone;

    @NonNull
    public final ImageView ivClosePage;

    @NonNull
    public final ImageView ivImageCode;

    @NonNull
    public final ImageView ivLoginByQq;

    @NonNull
    public final ImageView ivLoginBySina;

    @NonNull
    public final ImageView ivLoginByWechat;

    @NonNull
    public final TextView tvAgreeProtocol;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView tvLoginByMiui;

    @NonNull
    public final TextView tvLoginByPassword;

    @NonNull
    public final TextView tvLoginByYunzhijia;

    @NonNull
    public final TextView tvOtherLogin;

    /**
     * Only bind calls this, after every lookup has returned non-null. The arguments follow field
     * order, and bind's final call must match it: many parameters share a type, so a swapped pair
     * would compile silently.
     */
    private FragmentLoginByCodeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView btnConfirm, @NonNull ImageView civExpressLogo,
            @NonNull NoAutoToggleCheckBox cvCheck, @NonNull View div1, @NonNull View div2,
            @NonNull View div3, @NonNull DJEditText etCode,
            @NonNull DJEditText etImageCode, @NonNull DJEditText etPhone,
            @NonNull ImageView ivClosePage, @NonNull ImageView ivImageCode,
            @NonNull ImageView ivLoginByQq, @NonNull ImageView ivLoginBySina,
            @NonNull ImageView ivLoginByWechat, @NonNull TextView tvAgreeProtocol,
            @NonNull TextView tvGetVerifyCode, @NonNull TextView tvLoginByMiui,
            @NonNull TextView tvLoginByPassword, @NonNull TextView tvLoginByYunzhijia,
            @NonNull TextView tvOtherLogin) {
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.civExpressLogo = civExpressLogo;
        this.cvCheck = cvCheck;
        this.div1 = div1;
        this.div2 = div2;
        this.div3 = div3;
        this.etCode = etCode;
        this.etImageCode = etImageCode;
        this.etPhone = etPhone;
        this.ivClosePage = ivClosePage;
        this.ivImageCode = ivImageCode;
        this.ivLoginByQq = ivLoginByQq;
        this.ivLoginBySina = ivLoginBySina;
        this.ivLoginByWechat = ivLoginByWechat;
        this.tvAgreeProtocol = tvAgreeProtocol;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvLoginByMiui = tvLoginByMiui;
        this.tvLoginByPassword = tvLoginByPassword;
        this.tvLoginByYunzhijia = tvLoginByYunzhijia;
        this.tvOtherLogin = tvOtherLogin;
    }

    /**
     * Returns the ConstraintLayout that bind received, typed so that no cast is needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent and no attachment, the root's XML layout_* attributes have no effect until a
     * container supplies params.
     */
    @NonNull
    public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The parent only guides layout params during inflation, and attaching is done afterwards by
     * addView. This way the inflater returns the layout root for bind. An attachToParent of true
     * needs a non-null parent.
     */
    @NonNull
    public static FragmentLoginByCodeBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_by_code, parent, false);
        // Attachment happens before bind, so if a lookup then fails, the root remains in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a ConstraintLayout containing all twenty
     * ids. The first absent id ends binding, and no later id is checked.
     */
    @NonNull
    public static FragmentLoginByCodeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing leaves the block with its id.
        int id;
        // A break leaves this labelled block and skips its return, so the lines after the block
        // run only on failure, with id holding the failed lookup.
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

            id = R.id.divider2;
            View div2 = ViewBindings.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View div3 = ViewBindings.findChildViewById(rootView, id);
            if (div3 == null) {
                break missingId;
            }

            id = R.id.et_code;
            DJEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_image_code;
            DJEditText etImageCode = ViewBindings.findChildViewById(rootView, id);
            if (etImageCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            DJEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_close_page;
            ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePage == null) {
                break missingId;
            }

            id = R.id.iv_image_code;
            ImageView ivImageCode = ViewBindings.findChildViewById(rootView, id);
            if (ivImageCode == null) {
                break missingId;
            }

            id = R.id.iv_login_by_qq;
            ImageView ivLoginByQq = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginByQq == null) {
                break missingId;
            }

            id = R.id.iv_login_by_sina;
            ImageView ivLoginBySina = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginBySina == null) {
                break missingId;
            }

            id = R.id.iv_login_by_wechat;
            ImageView ivLoginByWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginByWechat == null) {
                break missingId;
            }

            id = R.id.tv_agree_protocol;
            TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeProtocol == null) {
                break missingId;
            }

            id = R.id.tv_get_verify_code;
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_login_by_miui;
            TextView tvLoginByMiui = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByMiui == null) {
                break missingId;
            }

            id = R.id.tv_login_by_password;
            TextView tvLoginByPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByPassword == null) {
                break missingId;
            }

            id = R.id.tv_login_by_yunzhijia;
            TextView tvLoginByYunzhijia = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByYunzhijia == null) {
                break missingId;
            }

            id = R.id.tv_other_login;
            TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            // This is reached only when all twenty lookups succeeded. No type test precedes the
            // cast, so a root other than a ConstraintLayout throws ClassCastException here rather
            // than the missing-view error.
            return new FragmentLoginByCodeBinding((ConstraintLayout) rootView, btnConfirm,
                    civExpressLogo, cvCheck, div1, div2, div3, etCode, etImageCode, etPhone,
                    ivClosePage, ivImageCode, ivLoginByQq, ivLoginBySina, ivLoginByWechat,
                    tvAgreeProtocol, tvGetVerifyCode, tvLoginByMiui, tvLoginByPassword,
                    tvLoginByYunzhijia, tvOtherLogin);
        }
        // The failing id is turned into its full resource name for the message; for example, if
        // the et_phone lookup failed, the name ends in id/et_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
