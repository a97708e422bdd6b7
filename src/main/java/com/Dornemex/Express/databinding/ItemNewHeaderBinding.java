/*
 * Turns the item_new_header layout into typed references to its header image, tips container,
 * label and title. inflate builds the view tree and hands its root to bind. bind searches the four
 * IDs in a fixed order and stops at the first one that is absent. The returned holder keeps the
 * root and the found views in final fields, and getRoot gives back the RelativeLayout root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemNewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final LinearLayoutCompat llTips;

  @NonNull
  public final TextView tvHeaderLabel;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  private ItemNewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeaderImg,
      @NonNull LinearLayoutCompat llTips, @NonNull TextView tvHeaderLabel,
      @NonNull AppCompatTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivHeaderImg = ivHeaderImg;
    this.llTips = llTips;
    this.tvHeaderLabel = tvHeaderLabel;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get layout params from parent.
    // addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewHeaderBinding bind(@NonNull View rootView) {
    // id is updated before each search, so the exception below reports the first missing view in
    // the order image, tips, label, title; later IDs are not checked.
    int id;
    missingId: {
      id = R.id.iv_header_img;
      ImageView ivHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImg == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayoutCompat llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_header_label;
      TextView tvHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLabel == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      // The found view is cast to the declared variable type, so a plain TextView under
      // tv_header_title would fail with ClassCastException rather than the missing-view error.
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new ItemNewHeaderBinding((RelativeLayout) rootView, ivHeaderImg, llTips, tvHeaderLabel,
          tvHeaderTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
