/*
 * Binds the bind-phone screen, rooted at a RelativeLayout, to its phone and verification code
 * inputs, message text, send-code text and an included header. The header is bound through
 * LayoutHeaderRightTextviewBinding, so its own children are reached through the actionBar field.
 * bind checks the five ids in order and throws an exception naming the first one missing. inflate
 * creates the layout, optionally adds it to a parent, and passes the root to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText verifyCodeInput;

  @NonNull
  public final LayoutHeaderRightTextviewBinding actionBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView sendVerifyCodeText;

  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText phoneInput, @NonNull EditText verifyCodeInput,
      @NonNull LayoutHeaderRightTextviewBinding actionBar, @NonNull TextView messageText,
      @NonNull TextView sendVerifyCodeText) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.verifyCodeInput = verifyCodeInput;
    this.actionBar = actionBar;
    this.messageText = messageText;
    this.sendVerifyCodeText = sendVerifyCodeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_yanzheng;
      EditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      id = R.id.layout_action_bar;
      // The include is found as a plain View and only then handed to the header's own bind, so a
      // missing header root is reported here with this id.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Any failure inside the nested bind, such as an absent header child, surfaces from this
      // call before the remaining ids below are checked.
      LayoutHeaderRightTextviewBinding binding_actionBar = LayoutHeaderRightTextviewBinding.bind(actionBar);

      id = R.id.tv_msg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_send_verify_code;
      TextView sendVerifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCodeText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, phoneInput, verifyCodeInput,
          binding_actionBar, messageText, sendVerifyCodeText);
    }
    // Converts the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
