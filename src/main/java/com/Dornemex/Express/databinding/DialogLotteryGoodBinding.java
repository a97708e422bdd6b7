/*
 * Gives typed access to the dialog_lottery_good layout, whose root is a RelativeLayout holding a
 * button, two image views, a title text view and two plain views. inflate loads the layout
 * unattached and calls bind. bind looks up the six children one after another and builds the
 * binding only when all are present; otherwise it throws, naming the first missing id. The fields
 * are final and public, so holders of the binding read the views directly and never repeat the
 * lookup.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogLotteryGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button getGoodButton;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final ImageView goodTipImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View closeView;

  private DialogLotteryGoodBinding(@NonNull RelativeLayout rootView,
      @NonNull Button getGoodButton, @NonNull ImageView goodImage, @NonNull ImageView goodTipImage,
      @NonNull TextView titleText, @NonNull View backgroundView, @NonNull View closeView) {
    this.rootView = rootView;
    this.getGoodButton = getGoodButton;
    this.goodImage = goodImage;
    this.goodTipImage = goodTipImage;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lottery_good, parent, false);
    // When attachToParent is true, parent must be non-null, since the view is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryGoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow the field order. If iv_lottery_good and view_close were both missing, the
      // exception would name iv_lottery_good, since the first miss leaves the block.
      Button getGoodButton = ViewBindings.findChildViewById(rootView, R.id.btn_get_lottery_good);
      if (getGoodButton == null) {
        id = R.id.btn_get_lottery_good;
        break missingId;
      }

      ImageView goodImage = ViewBindings.findChildViewById(rootView, R.id.iv_lottery_good);
      if (goodImage == null) {
        id = R.id.iv_lottery_good;
        break missingId;
      }

      ImageView goodTipImage = ViewBindings.findChildViewById(rootView, R.id.iv_lottery_good_tip);
      if (goodTipImage == null) {
        id = R.id.iv_lottery_good_tip;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_lottery_good_title);
      if (titleText == null) {
        id = R.id.tv_lottery_good_title;
        break missingId;
      }

      // view_bg and view_close are bound as plain View, so whatever widget type the layout gives
      // them, only View methods are available through these fields.
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.view_bg);
      if (backgroundView == null) {
        id = R.id.view_bg;
        break missingId;
      }

      View closeView = ViewBindings.findChildViewById(rootView, R.id.view_close);
      if (closeView == null) {
        id = R.id.view_close;
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a view whose type is
      // RelativeLayout or a subclass.
      return new DialogLotteryGoodBinding((RelativeLayout) rootView, getGoodButton, goodImage,
          goodTipImage, titleText, backgroundView, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
