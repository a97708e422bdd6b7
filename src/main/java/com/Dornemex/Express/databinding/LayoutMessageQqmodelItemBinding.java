/*
 * Binds an item layout with a LinearLayout root, delete and btnEt text views, a drag-handle image,
 * check-result, content and layoutQqmodelContent containers, a check TextView and a title
 * TextView. bind resolves each child by id in a fixed order, treats the root itself as rootLayout
 * without a lookup, and throws on the first id not found. Both inflate overloads delegate to bind,
 * so every returned binding holds all its view references non-null.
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

public final class LayoutMessageQqmodelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEt;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final LinearLayout layoutCheckResult;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Aliases the root view; getRoot() and this field return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layoutQqmodelContent;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvQqmodelTitle;

  private LayoutMessageQqmodelItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEt, @NonNull ImageView dragHandle,
      @NonNull LinearLayout layoutCheckResult, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout layoutQqmodelContent,
      @NonNull TextView tvCheck, @NonNull TextView tvQqmodelTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEt = btnEt;
    this.dragHandle = dragHandle;
    this.layoutCheckResult = layoutCheckResult;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.layoutQqmodelContent = layoutQqmodelContent;
    this.tvCheck = tvCheck;
    this.tvQqmodelTitle = tvQqmodelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageQqmodelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so attachment never happens and parent-based layout parameters are not
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageQqmodelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself rather than the parent,
    // which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.layout_message_qqmodel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageQqmodelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the shared failure path reports whichever view
      // was missing; checks stop at the first null.
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_et;
      TextView btnEt = ViewBindings.findChildViewById(rootView, id);
      if (btnEt == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.layout_check_result;
      LinearLayout layoutCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckResult == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Nothing can be missing at this step, so id keeps its previous value and the root is reused
      // as rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_qqmodel_content;
      LinearLayout layoutQqmodelContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutQqmodelContent == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_qqmodel_title;
      TextView tvQqmodelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQqmodelTitle == null) {
        break missingId;
      }

      // Argument order must match the private constructor, since several arguments share a type
      // and a swap would still compile.
      return new LayoutMessageQqmodelItemBinding((LinearLayout) rootView, btnDelete, btnEt,
          dragHandle, layoutCheckResult, layoutContent, rootLayout, layoutQqmodelContent, tvCheck,
          tvQqmodelTitle);
    }
    // If every view before tv_check was found but tv_check was not, the name ends in id/tv_check
    // and tv_qqmodel_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
