/*
 * Gives final, typed references to the views of the dialog_taobao layout inside a ConstraintLayout
 * root: a background view, a close icon, a CircleImageView, a result row, a check box and three
 * status texts. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * eight required ids in a fixed order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogTaobaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bg_dialog is accepted without a cast failure.
   */
  @NonNull
  public final View bgDialog;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The lookup result is cast to CircleImageView, so iv_load_taobao_img must be that class or a
   * subclass.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout resultLayout;

  /**
   * Although named radioButton, this field is an AppCompatCheckBox, and the view under
   * radio_button must be one, or the assignment cast fails.
   */
  @NonNull
  public final AppCompatCheckBox radioButton;

  @NonNull
  public final TextView loadButtonText;

  @NonNull
  public final TextView loadResultText;

  @NonNull
  public final TextView loadingStateText;

  private DialogTaobaoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDialog,
      @NonNull ImageView closeIcon, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout resultLayout, @NonNull AppCompatCheckBox radioButton,
      @NonNull TextView loadButtonText, @NonNull TextView loadResultText,
      @NonNull TextView loadingStateText) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.closeIcon = closeIcon;
    this.avatarImage = avatarImage;
    this.resultLayout = resultLayout;
    this.radioButton = radioButton;
    this.loadButtonText = loadButtonText;
    this.loadResultText = loadResultText;
    this.loadingStateText = loadingStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no container-derived layout
   * parameters.
   */
  @NonNull
  public static DialogTaobaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only shapes the root's layout parameters, and addView
   * attaches when asked. That needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogTaobaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_taobao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaobaoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Each null result breaks out with id still set to the view being sought. The order runs from
    // bg_dialog to tv_loading_state_tips, so if both are absent only bg_dialog is reported.
    missingId: {
      id = R.id.bg_dialog;
      View bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_load_taobao_img;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_load_result;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatCheckBox radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_load_btn;
      TextView loadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (loadButtonText == null) {
        break missingId;
      }

      id = R.id.tv_load_result;
      TextView loadResultText = ViewBindings.findChildViewById(rootView, id);
      if (loadResultText == null) {
        break missingId;
      }

      id = R.id.tv_loading_state_tips;
      TextView loadingStateText = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast to ConstraintLayout fails
      // with ClassCastException for any other root class.
      return new DialogTaobaoBinding((ConstraintLayout) rootView, bgDialog, closeIcon, avatarImage,
          resultLayout, radioButton, loadButtonText, loadResultText, loadingStateText);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
