/*
 * Binds the views of the shixiao search layout to fields. bind looks up nine children of a
 * LinearLayout root in a fixed order and throws NullPointerException naming the first ID it cannot
 * find. inflate inflates the layout unattached, adds it to parent when asked, then calls bind on
 * the inflated root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * Instances are created only by bind after every lookup has succeeded, so no public field of a
 * returned binding is null.
 */
public final class CommonLayoutShixiaoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  /**
   * The root itself, not a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout llShixiaolSearch;

  @NonNull
  public final LinearLayout layoutLocationD;

  @NonNull
  public final LinearLayout layoutLocationS;

  @NonNull
  public final LinearLayout layoutQiehuan;

  /**
   * A descendant found by ID; findChildViewById searches below the root, so this is a different
   * object from llShixiaolSearch even though the names are alike.
   */
  @NonNull
  public final LinearLayout layoutShixiaoSearch;

  @NonNull
  public final TextView tvDAddress;

  @NonNull
  public final TextView tvDestinationLabel;

  @NonNull
  public final TextView tvSAddress;

  /**
   * Typed as plain View, so a view of any class with the ID view_down satisfies the lookup.
   */
  @NonNull
  public final View viewDown;

  private CommonLayoutShixiaoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRemove, @NonNull LinearLayout llShixiaolSearch,
      @NonNull LinearLayout layoutLocationD, @NonNull LinearLayout layoutLocationS,
      @NonNull LinearLayout layoutQiehuan, @NonNull LinearLayout layoutShixiaoSearch,
      @NonNull TextView tvDAddress, @NonNull TextView tvDestinationLabel,
      @NonNull TextView tvSAddress, @NonNull View viewDown) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.llShixiaolSearch = llShixiaolSearch;
    this.layoutLocationD = layoutLocationD;
    this.layoutLocationS = layoutLocationS;
    this.layoutQiehuan = layoutQiehuan;
    this.layoutShixiaoSearch = layoutShixiaoSearch;
    this.tvDAddress = tvDAddress;
    this.tvDestinationLabel = tvDestinationLabel;
    this.tvSAddress = tvSAddress;
    this.viewDown = viewDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShixiaoSearchBinding bind(@NonNull View rootView) {
    // id tracks the ID being resolved so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root cast comes after the btn_remove lookup, so a missing btn_remove is reported as a
      // missing ID even when the root is not a LinearLayout; past this point, a root of the wrong
      // type throws ClassCastException.
      LinearLayout llShixiaolSearch = (LinearLayout) rootView;

      id = R.id.layout_location_d;
      LinearLayout layoutLocationD = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationD == null) {
        break missingId;
      }

      id = R.id.layout_location_s;
      LinearLayout layoutLocationS = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationS == null) {
        break missingId;
      }

      id = R.id.layout_qiehuan;
      LinearLayout layoutQiehuan = ViewBindings.findChildViewById(rootView, id);
      if (layoutQiehuan == null) {
        break missingId;
      }

      id = R.id.layout_shixiao_search;
      LinearLayout layoutShixiaoSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutShixiaoSearch == null) {
        break missingId;
      }

      id = R.id.tv_d_address;
      TextView tvDAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDAddress == null) {
        break missingId;
      }

      id = R.id.tv_destination_label;
      TextView tvDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationLabel == null) {
        break missingId;
      }

      id = R.id.tv_s_address;
      TextView tvSAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSAddress == null) {
        break missingId;
      }

      id = R.id.view_down;
      // This lookup accepts any View subclass, so only an absent ID can make it fail.
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      return new CommonLayoutShixiaoSearchBinding((LinearLayout) rootView, btnRemove,
          llShixiaolSearch, layoutLocationD, layoutLocationS, layoutQiehuan, layoutShixiaoSearch,
          tvDAddress, tvDestinationLabel, tvSAddress, viewDown);
    }
    // Reached only through a break; the message uses the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonLayoutShixiaoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShixiaoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflater returns the LinearLayout root that bind expects. A given
    // parent only supplies layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.common_layout_shixiao_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
