/*
 * Gives typed, final references to the views of the account-info fragment layout, so callers need
 * no findViewById calls. Either inflate overload builds R.layout.fragment_my_account_info and
 * hands its root to bind. bind casts the root to LoadingLayout, then resolves fourteen required
 * descendants by id before calling the private constructor. If any descendant is missing, bind
 * throws a NullPointerException naming that id, so a returned binding has every field set. The
 * root and the loadingLayout field are the same object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mine.widgets.AccountInfoItemView;
import com.eltara.widgets.custom.SettingItemView;

import ezy.ui.layout.LoadingLayout;

/**
 * Instances come only from bind, because the constructor is private, and every field is final. A
 * binding therefore cannot be pointed at other views once created.
 */
public final class FragmentMyAccountInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it with the view it was given, after casting that view to
     * LoadingLayout.
     */
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final SettingItemView bingQq;

    @NonNull
    public final SettingItemView bingSina;

    @NonNull
    public final SettingItemView bingWechat;

    @NonNull
    public final SettingItemView bingXiaomi;

    @NonNull
    public final AccountInfoItemView changeAvatar;

    @NonNull
    public final AccountInfoItemView changeNickname;

    @NonNull
    public final AccountInfoItemView changePassword;

    @NonNull
    public final AccountInfoItemView changePhone;

    /**
     * This is the root itself, not a child looked up by id. It needs no id and can never be the
     * view named by the missing-view exception.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final AccountInfoItemView idcardAuth;

    @NonNull
    public final AccountInfoItemView location;

    @NonNull
    public final AccountInfoItemView setBirthday;

    @NonNull
    public final AccountInfoItemView setGender;

    @NonNull
    public final TextView accountLabel;

    @NonNull
    public final TextView basicInfo;

    /**
     * Only bind calls this, and only after every lookup has succeeded. It stores references and
     * does no checks of its own.
     */
    private FragmentMyAccountInfoBinding(@NonNull LoadingLayout rootView, @NonNull SettingItemView bingQq,
            @NonNull SettingItemView bingSina, @NonNull SettingItemView bingWechat,
            @NonNull SettingItemView bingXiaomi, @NonNull AccountInfoItemView changeAvatar,
            @NonNull AccountInfoItemView changeNickname, @NonNull AccountInfoItemView changePassword,
            @NonNull AccountInfoItemView changePhone, @NonNull LoadingLayout loadingLayout,
            @NonNull AccountInfoItemView idcardAuth, @NonNull AccountInfoItemView location,
            @NonNull AccountInfoItemView setBirthday, @NonNull AccountInfoItemView setGender,
            @NonNull TextView accountLabel, @NonNull TextView basicInfo) {
        this.rootView = rootView;
        this.bingQq = bingQq;
        this.bingSina = bingSina;
        this.bingWechat = bingWechat;
        this.bingXiaomi = bingXiaomi;
        this.changeAvatar = changeAvatar;
        this.changeNickname = changeNickname;
        this.changePassword = changePassword;
        this.changePhone = changePhone;
        this.loadingLayout = loadingLayout;
        this.idcardAuth = idcardAuth;
        this.location = location;
        this.setBirthday = setBirthday;
        this.setGender = setGender;
        this.accountLabel = accountLabel;
        this.basicInfo = basicInfo;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nowhere, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static FragmentMyAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater itself never attaches. The parent only supplies
        // layout params, and any attachment is done by the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_my_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a required view is missing, the exception is thrown
        // once the root is already inside parent.
        return bind(root);
    }

    /**
     * Works on any tree built from this layout, including one inflated elsewhere. rootView must
     * itself be a LoadingLayout, or the cast inside throws ClassCastException.
     */
    @NonNull
    public static FragmentMyAccountInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.account_info_bing_qq;
            // findChildViewById searches only rootView's descendants, not rootView itself. It
            // returns null when nothing has the id, or when rootView is not a ViewGroup.
            SettingItemView bingQq = ViewBindings.findChildViewById(rootView, id);
            if (bingQq == null) {
                break missingId;
            }

            id = R.id.account_info_bing_sina;
            SettingItemView bingSina = ViewBindings.findChildViewById(rootView, id);
            if (bingSina == null) {
                break missingId;
            }

            id = R.id.account_info_bing_wechat;
            SettingItemView bingWechat = ViewBindings.findChildViewById(rootView, id);
            if (bingWechat == null) {
                break missingId;
            }

            id = R.id.account_info_bing_xiaomi;
            SettingItemView bingXiaomi = ViewBindings.findChildViewById(rootView, id);
            if (bingXiaomi == null) {
                break missingId;
            }

            id = R.id.account_info_change_avatar;
            AccountInfoItemView changeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (changeAvatar == null) {
                break missingId;
            }

            id = R.id.account_info_change_nickname;
            AccountInfoItemView changeNickname = ViewBindings.findChildViewById(rootView, id);
            if (changeNickname == null) {
                break missingId;
            }

            id = R.id.account_info_change_password;
            AccountInfoItemView changePassword = ViewBindings.findChildViewById(rootView, id);
            if (changePassword == null) {
                break missingId;
            }

            id = R.id.account_info_change_phone;
            AccountInfoItemView changePhone = ViewBindings.findChildViewById(rootView, id);
            if (changePhone == null) {
                break missingId;
            }

            // This step is not a lookup. The root is reused as loadingLayout, so it cannot break
            // out on a missing id; it can fail only with ClassCastException.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = R.id.rl_idcard_auth;
            AccountInfoItemView idcardAuth = ViewBindings.findChildViewById(rootView, id);
            if (idcardAuth == null) {
                break missingId;
            }

            id = R.id.rlayout_location;
            AccountInfoItemView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.rlayout_set_birthday;
            AccountInfoItemView setBirthday = ViewBindings.findChildViewById(rootView, id);
            if (setBirthday == null) {
                break missingId;
            }

            id = R.id.rlayout_set_gender;
            AccountInfoItemView setGender = ViewBindings.findChildViewById(rootView, id);
            if (setGender == null) {
                break missingId;
            }

            id = R.id.tv_account_label;
            TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountLabel == null) {
                break missingId;
            }

            id = R.id.tv_basic_info;
            TextView basicInfo = ViewBindings.findChildViewById(rootView, id);
            if (basicInfo == null) {
                break missingId;
            }

            // rootView is cast a second time instead of reusing loadingLayout. Both arguments
            // refer to the same object.
            return new FragmentMyAccountInfoBinding((LoadingLayout) rootView, bingQq, bingSina,
                    bingWechat, bingXiaomi, changeAvatar, changeNickname, changePassword,
                    changePhone, loadingLayout, idcardAuth, location, setBirthday, setGender,
                    accountLabel, basicInfo);
        }
        // id still holds the last id tried, which is the missing one. For example, if every view
        // except tv_basic_info is found, the message carries the full resource name of
        // R.id.tv_basic_info in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a partly filled binding. Only the first
        // missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
