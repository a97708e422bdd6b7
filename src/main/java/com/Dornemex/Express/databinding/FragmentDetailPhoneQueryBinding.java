/*
 * Binds the phone query detail layout under a CoordinatorLayout root: two indicator ImageViews,
 * the tvOnWay and tvSigned text views, and an EnableViewPager. Either inflate overload delegates
 * to bind, which resolves the five child ids in order. bind throws with the resource name of the
 * first id that is absent, so if both tv_on_way and vp_content are missing, only tv_on_way is
 * reported.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.viewpager.EnableViewPager;

public final class FragmentDetailPhoneQueryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivIndicatorSmileLine;

  @NonNull
  public final ImageView ivIndicatorSmileLineSigned;

  @NonNull
  public final TextView tvOnWay;

  @NonNull
  public final TextView tvSigned;

  @NonNull
  public final EnableViewPager vpContent;

  private FragmentDetailPhoneQueryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivIndicatorSmileLine, @NonNull ImageView ivIndicatorSmileLineSigned,
      @NonNull TextView tvOnWay, @NonNull TextView tvSigned, @NonNull EnableViewPager vpContent) {
    this.rootView = rootView;
    this.ivIndicatorSmileLine = ivIndicatorSmileLine;
    this.ivIndicatorSmileLineSigned = ivIndicatorSmileLineSigned;
    this.tvOnWay = tvOnWay;
    this.tvSigned = tvSigned;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPhoneQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPhoneQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_phone_query, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPhoneQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still set to the view that was not found, which
    // skips the constructor.
    missingId: {
      id = R.id.iv_indicator_smile_line;
      ImageView ivIndicatorSmileLine = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorSmileLine == null) {
        break missingId;
      }

      id = R.id.iv_indicator_smile_line_signed;
      ImageView ivIndicatorSmileLineSigned = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorSmileLineSigned == null) {
        break missingId;
      }

      id = R.id.tv_on_way;
      TextView tvOnWay = ViewBindings.findChildViewById(rootView, id);
      if (tvOnWay == null) {
        break missingId;
      }

      id = R.id.tv_signed;
      TextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      id = R.id.vp_content;
      EnableViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-CoordinatorLayout root
      // fails here with ClassCastException.
      return new FragmentDetailPhoneQueryBinding((CoordinatorLayout) rootView, ivIndicatorSmileLine,
          ivIndicatorSmileLineSigned, tvOnWay, tvSigned, vpContent);
    }
    // The id's resource name is built into the message; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
