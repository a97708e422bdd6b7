/*
 * Wraps the dispatch_warning_tips layout, a ConstraintLayout root with an ImageView
 * iv_warning_tips and a TextView tv_content. bind checks for the ImageView first and the TextView
 * second, returning a binding only when both exist. The inflate overloads just produce the root
 * and delegate to bind.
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

public final class DispatchWarningTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarningTips;

  @NonNull
  public final TextView tvContent;

  private DispatchWarningTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWarningTips, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivWarningTips = ivWarningTips;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchWarningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchWarningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated ConstraintLayout as the returned view; attachment to
    // the parent, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.dispatch_warning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchWarningTipsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if tv_content is missing while iv_warning_tips was found,
    // it holds R.id.tv_content when the block is left.
    missingId: {
      id = R.id.iv_warning_tips;
      ImageView ivWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DispatchWarningTipsBinding((ConstraintLayout) rootView, ivWarningTips, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
