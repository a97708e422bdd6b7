/*
 * Gives final, typed references to the views of the dialog_system_dispatch layout: a check box, an
 * icon, two tip texts and the agree and disagree texts inside a ConstraintLayout root. inflate
 * builds the tree and hands its root to bind. bind finds six required child ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogSystemDispatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView subTipsText;

  @NonNull
  public final TextView titleTipsText;

  @NonNull
  public final TextView disagreeText;

  /**
   * Not looked up by id: bind sets it to the root itself, so contentLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private DialogSystemDispatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView recommendIcon, @NonNull TextView agreeText,
      @NonNull TextView subTipsText, @NonNull TextView titleTipsText, @NonNull TextView disagreeText,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.recommendIcon = recommendIcon;
    this.agreeText = agreeText;
    this.subTipsText = subTipsText;
    this.titleTipsText = titleTipsText;
    this.disagreeText = disagreeText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so no layout parameters come from a container.
   */
  @NonNull
  public static DialogSystemDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so the inflater can build layout parameters for it; attaching happens
   * through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogSystemDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_system_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemDispatchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups run from cb_not_tips_more through tv_un_agree. A null result breaks out with id
    // still set, so only the first missing id of the six is reported.
    missingId: {
      id = R.id.cb_not_tips_more;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView recommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_tips;
      TextView subTipsText = ViewBindings.findChildViewById(rootView, id);
      if (subTipsText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title_tips;
      TextView titleTipsText = ViewBindings.findChildViewById(rootView, id);
      if (titleTipsText == null) {
        break missingId;
      }

      id = R.id.tv_un_agree;
      TextView disagreeText = ViewBindings.findChildViewById(rootView, id);
      if (disagreeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and again for rootView, so a root of another
      // class throws ClassCastException before any binding exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new DialogSystemDispatchBinding((ConstraintLayout) rootView, checkBox, recommendIcon,
          agreeText, subTipsText, titleTipsText, disagreeText, contentLayout);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
