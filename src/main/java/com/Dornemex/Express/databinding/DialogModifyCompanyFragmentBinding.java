/*
 * Gives typed access to the dialog_modify_company_fragment layout: a ConstraintLayout root with
 * three ViewStubs, a LoadingLayout, a RecyclerView, a done text view and two line views. inflate
 * loads the layout unattached and calls bind. bind resolves all eight ids in order and either
 * builds the binding or throws, naming the first missing one. The stubs are bound as ViewStub
 * objects, so their content is not inflated until a caller inflates them.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class DialogModifyCompanyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewStub.inflate replaces the stub in the hierarchy with its content, so this field keeps
   * pointing at the stub. Use the view returned by inflate to reach the content.
   */
  @NonNull
  public final ViewStub weightViewStub;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * bind only finds the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View headLineView;

  @NonNull
  public final ViewStub bottomBgStub;

  @NonNull
  public final ViewStub topBgStub;

  private DialogModifyCompanyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub weightViewStub, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView doneText,
      @NonNull View bottomLineView, @NonNull View headLineView, @NonNull ViewStub bottomBgStub,
      @NonNull ViewStub topBgStub) {
    this.rootView = rootView;
    this.weightViewStub = weightViewStub;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.doneText = doneText;
    this.bottomLineView = bottomLineView;
    this.headLineView = headLineView;
    this.bottomBgStub = bottomBgStub;
    this.topBgStub = topBgStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root equal to the layout's root for bind. When attachToParent is
    // true, parent must be non-null, because the view is added to it here.
    View root = inflater.inflate(R.layout.dialog_modify_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyCompanyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ViewStub weightViewStub = ViewBindings.findChildViewById(rootView, R.id.cl_weight_view);
      if (weightViewStub == null) {
        id = R.id.cl_weight_view;
        break missingId;
      }

      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loadingLayout == null) {
        id = R.id.loading;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (recyclerView == null) {
        id = R.id.rv_list;
        break missingId;
      }

      TextView doneText = ViewBindings.findChildViewById(rootView, R.id.tv_done);
      if (doneText == null) {
        id = R.id.tv_done;
        break missingId;
      }

      View bottomLineView = ViewBindings.findChildViewById(rootView, R.id.view_bottom_line);
      if (bottomLineView == null) {
        id = R.id.view_bottom_line;
        break missingId;
      }

      View headLineView = ViewBindings.findChildViewById(rootView, R.id.view_head_line);
      if (headLineView == null) {
        id = R.id.view_head_line;
        break missingId;
      }

      // The id webight_bottom_bg is looked up exactly as named. Renaming it in the layout without
      // changing it here makes bind throw for this stub.
      ViewStub bottomBgStub = ViewBindings.findChildViewById(rootView, R.id.webight_bottom_bg);
      if (bottomBgStub == null) {
        id = R.id.webight_bottom_bg;
        break missingId;
      }

      ViewStub topBgStub = ViewBindings.findChildViewById(rootView, R.id.weight_top_bg);
      if (topBgStub == null) {
        id = R.id.weight_top_bg;
        break missingId;
      }

      // This is reached only once all eight lookups succeed, so every field of the returned
      // binding is non-null.
      return new DialogModifyCompanyFragmentBinding((ConstraintLayout) rootView, weightViewStub,
          loadingLayout, recyclerView, doneText, bottomLineView, headLineView, bottomBgStub,
          topBgStub);
    }
    // If, say, rv_list and tv_done are both absent, the loading check has already passed, rv_list
    // fails first, and the message names <package>:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
