/*
 * Binds the dialog_upgrade layout, whose ConstraintLayout root holds title and details texts, a
 * background image and two action texts. inflate builds the tree and hands its root to bind. bind
 * looks up five required ids in order and constructs the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.XCRoundRectImageView;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView titleText;

  /**
   * The lookup result is cast to XCRoundRectImageView, so iv_upgrade_bg must be that class or a
   * subclass, or ClassCastException is thrown.
   */
  @NonNull
  public final XCRoundRectImageView backgroundImage;

  @NonNull
  public final TextView noUpgradeText;

  @NonNull
  public final TextView updateNowText;

  /**
   * Called only from bind after every lookup succeeded, so every public field is non-null.
   */
  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailsText,
      @NonNull TextView titleText, @NonNull XCRoundRectImageView backgroundImage,
      @NonNull TextView noUpgradeText, @NonNull TextView updateNowText) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.titleText = titleText;
    this.backgroundImage = backgroundImage;
    this.noUpgradeText = noUpgradeText;
    this.updateNowText = updateNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, with parent used only for layout parameters;
   * addView then attaches, and it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups run from dialog_upgrade_details to tv_update_now. A null result breaks out with id
    // still set, so only the first missing id is reported.
    missingId: {
      id = R.id.dialog_upgrade_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.dialog_upgrade_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_bg;
      XCRoundRectImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The id is used exactly as tv_no_upgradle, matching the generated resource name.
      id = R.id.tv_no_upgradle;
      TextView noUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (noUpgradeText == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView updateNowText = ViewBindings.findChildViewById(rootView, id);
      if (updateNowText == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a ConstraintLayout fails this
      // cast.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, detailsText, titleText,
          backgroundImage, noUpgradeText, updateNowText);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
