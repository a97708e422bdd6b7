/*
 * Gives typed access to the fragment_dispatch_company_layout layout: a ConstraintLayout root with
 * five required children (a FrameLayout, an ImageButton, a LinearLayoutCompat, a RelativeLayout
 * and a TextView). Callers use either inflate overload, both of which route to bind, or call bind
 * on an existing view. bind fills every field or throws, so a returned binding never holds a null
 * child.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentDispatchCompanyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageButton ibTitleBack;

  @NonNull
  public final LinearLayoutCompat llCompanyHead;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private, so instances come only from bind, which has checked that every argument is non-null.
   */
  private FragmentDispatchCompanyLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull ImageButton ibTitleBack,
      @NonNull LinearLayoutCompat llCompanyHead, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitleText) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.ibTitleBack = ibTitleBack;
    this.llCompanyHead = llCompanyHead;
    this.rlTitle = rlTitle;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDispatchCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout params for the root and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater create layout params for the root
    // from that parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_dispatch_company_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchCompanyLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id the error names when several are missing. For
      // example, with content_frame and rl_title both absent, the message names content_frame.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ib_title_back;
      ImageButton ibTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ibTitleBack == null) {
        break missingId;
      }

      id = R.id.ll_company_head;
      LinearLayoutCompat llCompanyHead = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyHead == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The root is cast last, and getRoot later returns this same object.
      return new FragmentDispatchCompanyLayoutBinding((ConstraintLayout) rootView, contentFrame,
          ibTitleBack, llCompanyHead, rlTitle, tvTitleText);
    }
    // Reached only through a break, with id still holding the id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
