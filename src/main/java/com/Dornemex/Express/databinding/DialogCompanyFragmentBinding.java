/*
 * Gives typed references to the dialog_company_fragment layout: a ConstraintLayout root and
 * fifteen views below it, including a RecyclerView, a LoadingLayout and four ViewStub
 * placeholders. The inflate methods inflate that layout and pass it to bind, which can also wrap a
 * root inflated elsewhere. bind looks up every id in order and returns a binding only if all
 * fifteen are found; otherwise it throws naming the first missing id. The ViewStub fields point at
 * the stubs themselves, so callers inflate them later and must keep the views those calls return.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class DialogCompanyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub draws nothing and takes no space until inflated; inflating it removes the stub from
   * the hierarchy and puts the inflated view in its place, so after that this field refers to a
   * detached stub.
   */
  @NonNull
  public final ViewStub clWeightView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as LoadingLayout from ezy.ui.layout; the layout must use that class, or a subclass,
   * under the loading id or bind throws ClassCastException.
   */
  @NonNull
  public final LoadingLayout loading;

  /**
   * Only the RecyclerView is bound; nothing here sets a layout manager or adapter, so the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvBatchNoDiscountHint;

  @NonNull
  public final TextView tvCompanyMore;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightPredict;

  @NonNull
  public final ViewStub vbFisrtUseTips;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewHeadLine;

  @NonNull
  public final ViewStub webightBottomBg;

  @NonNull
  public final ViewStub weightTopBg;

  private DialogCompanyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub clWeightView, @NonNull ImageView ivMore, @NonNull LoadingLayout loading,
      @NonNull RecyclerView rvList, @NonNull TextView textView24,
      @NonNull TextView tvBatchNoDiscountHint, @NonNull TextView tvCompanyMore,
      @NonNull TextView tvDone, @NonNull TextView tvWeight, @NonNull TextView tvWeightPredict,
      @NonNull ViewStub vbFisrtUseTips, @NonNull View viewBottomLine, @NonNull View viewHeadLine,
      @NonNull ViewStub webightBottomBg, @NonNull ViewStub weightTopBg) {
    this.rootView = rootView;
    this.clWeightView = clWeightView;
    this.ivMore = ivMore;
    this.loading = loading;
    this.rvList = rvList;
    this.textView24 = textView24;
    this.tvBatchNoDiscountHint = tvBatchNoDiscountHint;
    this.tvCompanyMore = tvCompanyMore;
    this.tvDone = tvDone;
    this.tvWeight = tvWeight;
    this.tvWeightPredict = tvWeightPredict;
    this.vbFisrtUseTips = vbFisrtUseTips;
    this.viewBottomLine = viewBottomLine;
    this.viewHeadLine = viewHeadLine;
    this.webightBottomBg = webightBottomBg;
    this.weightTopBg = weightTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added to it before bind, so
   * a failed bind still leaves the view attached.
   */
  @NonNull
  public static DialogCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root; attachment is
    // left to the next line.
    View root = inflater.inflate(R.layout.dialog_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanyFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // Checks run in field order from cl_weight_view to weight_top_bg; if rv_list and tv_done are
    // both missing, only rv_list is named.
    missingId: {
      // Stubs are found by their own id, which works while they are still in the tree; once a stub
      // is inflated it is gone, so binding the same root again fails at that id unless the
      // inflated view carries the same id.
      id = R.id.cl_weight_view;
      ViewStub clWeightView = ViewBindings.findChildViewById(rootView, id);
      if (clWeightView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tv_batch_no_discount_hint;
      TextView tvBatchNoDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchNoDiscountHint == null) {
        break missingId;
      }

      id = R.id.tv_company_more;
      TextView tvCompanyMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyMore == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_predict;
      TextView tvWeightPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightPredict == null) {
        break missingId;
      }

      id = R.id.vb_fisrt_use_tips;
      ViewStub vbFisrtUseTips = ViewBindings.findChildViewById(rootView, id);
      if (vbFisrtUseTips == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      id = R.id.webight_bottom_bg;
      ViewStub webightBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (webightBottomBg == null) {
        break missingId;
      }

      id = R.id.weight_top_bg;
      ViewStub weightTopBg = ViewBindings.findChildViewById(rootView, id);
      if (weightTopBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all fifteen lookups, so a wrong root type throws
      // ClassCastException only once every child is found.
      return new DialogCompanyFragmentBinding((ConstraintLayout) rootView, clWeightView, ivMore,
          loading, rvList, textView24, tvBatchNoDiscountHint, tvCompanyMore, tvDone, tvWeight,
          tvWeightPredict, vbFisrtUseTips, viewBottomLine, viewHeadLine, webightBottomBg,
          weightTopBg);
    }
    // The message carries the full resource name, for example
    // "com.Dornemex.Express:id/weight_top_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
