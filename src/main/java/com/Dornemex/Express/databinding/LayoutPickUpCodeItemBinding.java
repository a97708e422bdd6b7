/*
 * Binds a pickup-code list item: three images, delete and pick-up buttons, and five text views.
 * inflate creates the tree from R.layout.layout_pick_up_code_item and sends it to bind. bind casts
 * the root to ConstraintLayout, which is exposed both as content and through getRoot. It then
 * finds the ten children in the order the fields are declared and returns the binding only when
 * every one is present.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutPickUpCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * firstImage, secondImage and thirdImage map to R.id.imageView66, imageView67 and imageView69,
   * in that order.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final QMUIRoundButton deleteButton;

  @NonNull
  public final QMUIRoundButton pickUpButton;

  /**
   * codeLabel, codeValue and codeHint are bound to R.id.textView90, textView91 and textView92.
   */
  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView codeValue;

  @NonNull
  public final TextView codeHint;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView timeText;

  private LayoutPickUpCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull QMUIRoundButton deleteButton, @NonNull QMUIRoundButton pickUpButton,
      @NonNull TextView codeLabel, @NonNull TextView codeValue, @NonNull TextView codeHint,
      @NonNull TextView addressText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.content = content;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.deleteButton = deleteButton;
    this.pickUpButton = pickUpButton;
    this.codeLabel = codeLabel;
    this.codeValue = codeValue;
    this.codeHint = codeHint;
    this.addressText = addressText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. Inflating detached returns the item root
    // rather than parent, and bind needs that root. addView then attaches the view when asked, and
    // a null parent with true fails at that call.
    View root = inflater.inflate(R.layout.layout_pick_up_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpCodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups sets id before searching, and the first null breaks out. For
    // example, if imageView66 and imageView67 exist but imageView69 does not, the exception names
    // R.id.imageView69 and the buttons and text views are never searched.
    missingId: {
      // The root cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.imageView66;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imageView67;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.imageView69;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.qrb_delete;
      QMUIRoundButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.qrb_pick_up;
      QMUIRoundButton pickUpButton = ViewBindings.findChildViewById(rootView, id);
      if (pickUpButton == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView codeValue = ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView codeHint = ViewBindings.findChildViewById(rootView, id);
      if (codeHint == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new LayoutPickUpCodeItemBinding((ConstraintLayout) rootView, content, firstImage,
          secondImage, thirdImage, deleteButton, pickUpButton, codeLabel, codeValue, codeHint,
          addressText, timeText);
    }
    // getResourceName resolves id against the root's resources, so the message shows the resource
    // entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
