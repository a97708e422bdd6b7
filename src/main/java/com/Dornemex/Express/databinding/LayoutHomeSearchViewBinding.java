/*
 * Binds a LinearLayoutCompat-rooted layout to seven typed child views, including a custom edit
 * text, a ConstraintLayout, two images and a RecyclerView. Both inflate overloads create the tree,
 * optionally add it to a parent, and pass the root to bind. bind checks every child by id in a set
 * order; the first missing one ends binding with a NullPointerException carrying its resource
 * name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class LayoutHomeSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnQueryExp;

  @NonNull
  public final ConstraintLayout clInput;

  /**
   * Bound from et_search. The generic lookup result is cast to DJEditText on assignment, so a
   * different view type under that id throws ClassCastException rather than returning null.
   */
  @NonNull
  public final DJEditText etSearch;

  @NonNull
  public final ImageView ivComAutoLogo;

  @NonNull
  public final ImageView ivSearchRightIcon;

  @NonNull
  public final RecyclerView rlRemarkedExpress;

  /**
   * Typed as plain View, so any view type under view_vertical_sep binds without a cast failure.
   */
  @NonNull
  public final View viewVerticalSep;

  private LayoutHomeSearchViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnQueryExp, @NonNull ConstraintLayout clInput,
      @NonNull DJEditText etSearch, @NonNull ImageView ivComAutoLogo,
      @NonNull ImageView ivSearchRightIcon, @NonNull RecyclerView rlRemarkedExpress,
      @NonNull View viewVerticalSep) {
    this.rootView = rootView;
    this.btnQueryExp = btnQueryExp;
    this.clInput = clInput;
    this.etSearch = etSearch;
    this.ivComAutoLogo = ivComAutoLogo;
    this.ivSearchRightIcon = ivSearchRightIcon;
    this.rlRemarkedExpress = rlRemarkedExpress;
    this.viewVerticalSep = viewVerticalSep;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is created unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.layout_home_search_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in id order, from btn_query_exp to view_vertical_sep. If both cl_input and
    // et_search were missing, only cl_input would be reported, since the first null stops the
    // block.
    missingId: {
      id = R.id.btn_query_exp;
      TextView btnQueryExp = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryExp == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_search;
      DJEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_com_auto_logo;
      ImageView ivComAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivComAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_search_right_icon;
      ImageView ivSearchRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRightIcon == null) {
        break missingId;
      }

      id = R.id.rl_remarked_express;
      RecyclerView rlRemarkedExpress = ViewBindings.findChildViewById(rootView, id);
      if (rlRemarkedExpress == null) {
        break missingId;
      }

      id = R.id.view_vertical_sep;
      View viewVerticalSep = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalSep == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayoutCompat throws
      // ClassCastException here, after all seven children passed.
      return new LayoutHomeSearchViewBinding((LinearLayoutCompat) rootView, btnQueryExp, clInput,
          etSearch, ivComAutoLogo, ivSearchRightIcon, rlRemarkedExpress, viewVerticalSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
