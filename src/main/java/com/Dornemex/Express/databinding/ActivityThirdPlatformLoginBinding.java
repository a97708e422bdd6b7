/*
 * Gives typed access to the activity_third_platform_login layout: two EditText fields with their
 * LinearLayout rows and ImageView clear icons, a login TextView, a container LinearLayout and an
 * included header bound through its own binding class. inflate produces the tree, and bind
 * resolves all nine ids in declaration order. The binding is built only when every id is found.
 * Because each field is final and set once, callers can read the fields directly after bind
 * returns.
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

public final class ActivityThirdPlatformLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final LinearLayout etAccountLine;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final LinearLayout etPswLine;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivPwdClear;

  /**
   * Wraps the included header; its inner views are reached through this nested binding rather than
   * through fields here.
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding layoutActionbar;

  @NonNull
  public final LinearLayout layoutLoginPart;

  @NonNull
  public final TextView tvLogin;

  private ActivityThirdPlatformLoginBinding(@NonNull RelativeLayout root,
      @NonNull EditText etAccount, @NonNull LinearLayout etAccountLine, @NonNull EditText etPsw,
      @NonNull LinearLayout etPswLine, @NonNull ImageView ivAccountClear,
      @NonNull ImageView ivPwdClear, @NonNull LayoutHeaderRightTextviewBinding layoutActionbar,
      @NonNull LinearLayout layoutLoginPart, @NonNull TextView tvLogin) {
    this.root = root;
    this.etAccount = etAccount;
    this.etAccountLine = etAccountLine;
    this.etPsw = etPsw;
    this.etPswLine = etPswLine;
    this.ivAccountClear = ivAccountClear;
    this.ivPwdClear = ivPwdClear;
    this.layoutActionbar = layoutActionbar;
    this.layoutLoginPart = layoutLoginPart;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityThirdPlatformLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPlatformLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater does not add it to parent; the optional addView below
    // does that, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_third_platform_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPlatformLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      // Example: if et_psw and tv_login are both absent, the message names et_psw, because it is
      // checked third and the block exits there.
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

      id = R.id.iv_account_clear;
      ImageView ivAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountClear == null) {
        break missingId;
      }

      id = R.id.iv_pwd_clear;
      ImageView ivPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdClear == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // Binding the header here means a view missing inside it raises its own exception before
      // layout_login_part and tv_login are looked up.
      LayoutHeaderRightTextviewBinding binding_layoutActionbar = LayoutHeaderRightTextviewBinding.bind(layoutActionbar);

      id = R.id.layout_login_part;
      LinearLayout layoutLoginPart = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginPart == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share a type
      // (two EditTexts, two ImageViews, three LinearLayouts), so a swap would still compile.
      return new ActivityThirdPlatformLoginBinding((RelativeLayout) rootView, etAccount,
          etAccountLine, etPsw, etPswLine, ivAccountClear, ivPwdClear, binding_layoutActionbar,
          layoutLoginPart, tvLogin);
    }
    // getResourceName gives the full package:type/name form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
