/*
 * Binds popup_search_result_copy: a RelativeLayout root, exposed both as rootView and container,
 * with four TextViews and one LinearLayout found by id. bind resolves btn_copy, btn_copy_company,
 * btn_modify_remark, layout_popup_more and tv_cancel in that order. It leaves the labeled block at
 * the first null lookup, so only the earliest missing view is reported. The inflate overloads only
 * create the tree and forward it to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class PopupSearchResultCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView copyCompany;

  @NonNull
  public final TextView modifyRemark;

  @NonNull
  public final LinearLayout popupMore;

  /**
   * Same object as rootView; bind fills both from casts of the one root view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView cancel;

  private PopupSearchResultCopyBinding(@NonNull RelativeLayout rootView, @NonNull TextView copy,
      @NonNull TextView copyCompany, @NonNull TextView modifyRemark,
      @NonNull LinearLayout popupMore, @NonNull RelativeLayout container,
      @NonNull TextView cancel) {
    this.rootView = rootView;
    this.copy = copy;
    this.copyCompany = copyCompany;
    this.modifyRemark = modifyRemark;
    this.popupMore = popupMore;
    this.container = container;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchResultCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchResultCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_search_result_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchResultCopyBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.btn_copy_company;
      TextView copyCompany = ViewBindings.findChildViewById(rootView, id);
      if (copyCompany == null) {
        break missingId;
      }

      id = R.id.btn_modify_remark;
      TextView modifyRemark = ViewBindings.findChildViewById(rootView, id);
      if (modifyRemark == null) {
        break missingId;
      }

      id = R.id.layout_popup_more;
      LinearLayout popupMore = ViewBindings.findChildViewById(rootView, id);
      if (popupMore == null) {
        break missingId;
      }

      // This step needs no id, so id keeps its previous value. A root of the wrong type throws
      // ClassCastException here, after the first four views were already found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new PopupSearchResultCopyBinding((RelativeLayout) rootView, copy, copyCompany,
          modifyRemark, popupMore, container, cancel);
    }
    // Example: if every view but tv_cancel resolves, the break leaves id at R.id.tv_cancel, and
    // the message carries that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
