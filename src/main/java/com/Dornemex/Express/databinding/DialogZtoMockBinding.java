/*
 * Binds the dialog_zto_mock layout, whose root is a ConstraintLayout, to an input field, two
 * images, two round buttons, the bar holding them and a title text. Both inflate overloads end in
 * bind. bind resolves each child by id and throws on the first one missing; otherwise it builds an
 * immutable holder through the private constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogZtoMockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final QMUIRoundButton cancelButton;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final QMUIRoundButton sureButton;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field declaration order. bind must pass views in this order,
   * because the two QMUIRoundButton and two ImageView parameters would swap without a compile
   * error.
   */
  private DialogZtoMockBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton cancelButton, @NonNull ImageView codeImage, @NonNull EditText etCode,
      @NonNull ImageView refreshIcon, @NonNull LinearLayoutCompat buttonBar,
      @NonNull QMUIRoundButton sureButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.cancelButton = cancelButton;
    this.codeImage = codeImage;
    this.etCode = etCode;
    this.refreshIcon = refreshIcon;
    this.sureButton = sureButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZtoMockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZtoMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zto_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZtoMockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks start with et_code and end with textView71. If iv_refresh is the first absent id, for
    // example, the exception message is the fixed prefix followed by iv_refresh's full resource
    // name.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // The view with id linearLayoutCompat10 is exposed under the field name buttonBar, so
      // renaming that id in the layout means changing this lookup too.
      id = R.id.linearLayoutCompat10;
      LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.qb_cancel;
      QMUIRoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.qb_sure;
      QMUIRoundButton sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogZtoMockBinding((ConstraintLayout) rootView, cancelButton, codeImage, etCode,
          refreshIcon, buttonBar, sureButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and a broken layout fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
