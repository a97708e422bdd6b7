/*
 * Binds the header-title layout by finding the back icon, the right-hand icon and the title text
 * among the children of a RelativeLayout root. Both inflate overloads end in bind, so bind is the
 * one place where a layout that lacks a required child is rejected. The rejection is a
 * NullPointerException that names that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutHeaderTitleNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadImgRight;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child, so headerLayout and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutHeaderTitleNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeadImgRight, @NonNull RelativeLayout headerLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeadImgRight = ivHeadImgRight;
    this.headerLayout = headerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderTitleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no parent LayoutParams and
    // the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTitleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, because inflating with attach true
    // would return the parent, not the root. The parent only supplies LayoutParams, and addView
    // attaches the root afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_header_title_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTitleNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head_img_right;
      ImageView ivHeadImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImgRight == null) {
        break missingId;
      }

      // The header layout is the root itself, and the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHeaderTitleNormalBinding((RelativeLayout) rootView, ivBack, ivHeadImgRight,
          headerLayout, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form for the message. For
    // example, a root that holds both icons but lacks tv_title ends here with id set to
    // R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
