/*
 * Wraps the home express footer service layout. inflate builds the tree from
 * R.layout.home_express_foot_service_layout, and bind records the root LinearLayout twice, as
 * rootView and llRoot, plus one child container found by id. That child is the only required
 * lookup; if it is absent, bind throws a NullPointerException naming the resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HomeExpressFootServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llServiceContent;

  private HomeExpressFootServiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llServiceContent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llServiceContent = llServiceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExpressFootServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExpressFootServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_express_foot_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExpressFootServiceLayoutBinding bind(@NonNull View rootView) {
    // llRoot is the root itself and not a looked-up child, so it and getRoot return the same
    // object; the root must be a LinearLayout or this cast throws.
    LinearLayout llRoot = (LinearLayout) rootView;

    // With only one id to check, the failure is raised inline instead of through a labeled block.
    LinearLayout llServiceContent = ViewBindings.findChildViewById(rootView, R.id.ll_service_content);
    if (llServiceContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_service_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeExpressFootServiceLayoutBinding((LinearLayout) rootView, llRoot, llServiceContent);
  }
}
