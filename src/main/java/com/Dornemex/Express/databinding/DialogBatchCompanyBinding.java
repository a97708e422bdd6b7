/*
 * Binds the dialog_batch_company layout: a LoadingLayout, a RecyclerView, header and hint texts, a
 * more text and a done text, two divider views and a ViewStub for a bottom background. Both
 * inflate overloads end in bind. bind looks up all nine views in declaration order and builds the
 * instance only when each one is found; otherwise it throws with the resource name of the first
 * missing id. The stub is held before it is inflated, so bind must run while it is still in the
 * hierarchy.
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

public final class DialogBatchCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView noDiscountHint;

  @NonNull
  public final TextView companyMore;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View headLine;

  /**
   * A ViewStub replaces itself in its parent when inflated, so this field keeps pointing at the
   * stub. Use the view returned by its inflate() to reach the background, and expect a later bind
   * on the same root to fail on webight_bottom_bg.
   */
  @NonNull
  public final ViewStub bottomBackgroundStub;

  private DialogBatchCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView listView,
      @NonNull TextView headerText, @NonNull TextView noDiscountHint,
      @NonNull TextView companyMore, @NonNull TextView doneButton, @NonNull View bottomLine,
      @NonNull View headLine, @NonNull ViewStub bottomBackgroundStub) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.listView = listView;
    this.headerText = headerText;
    this.noDiscountHint = noDiscountHint;
    this.companyMore = companyMore;
    this.doneButton = doneButton;
    this.bottomLine = bottomLine;
    this.headLine = headLine;
    this.bottomBackgroundStub = bottomBackgroundStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches by hand;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_batch_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both loading and tv_done produces a message that names
      // loading.
      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The header is found by the layout id textView24; renaming that id in the layout means
      // changing this lookup too.
      id = R.id.textView24;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tv_batch_no_discount_hint;
      TextView noDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (noDiscountHint == null) {
        break missingId;
      }

      id = R.id.tv_company_more;
      TextView companyMore = ViewBindings.findChildViewById(rootView, id);
      if (companyMore == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.webight_bottom_bg;
      ViewStub bottomBackgroundStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundStub == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogBatchCompanyBinding((ConstraintLayout) rootView, loadingLayout, listView,
          headerText, noDiscountHint, companyMore, doneButton, bottomLine, headLine,
          bottomBackgroundStub);
    }
    // id still holds the value that failed, so the message names exactly one view, the first
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
