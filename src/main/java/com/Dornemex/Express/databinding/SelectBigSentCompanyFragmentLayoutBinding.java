/*
 * Gives typed access to the views of the select_big_sent_company_fragment_layout resource: the
 * weight entry and its add and reduce controls, the coupon row, a loading wrapper, a list and two
 * divider views. Callers either call inflate, which creates the layout and passes its root to
 * bind, or call bind on a view they already have. Both paths end in the private constructor, which
 * stores each view once in a final field. The fields therefore describe the view tree as it was
 * when bound, so a new inflation needs a new binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class SelectBigSentCompanyFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final LinearLayout predictWeightLayout;

  @NonNull
  public final LinearLayout selectCouponLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RelativeLayout weightPredictLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView addWeightText;

  @NonNull
  public final TextView couponNumberText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView kgText;

  @NonNull
  public final TextView reduceWeightText;

  @NonNull
  public final TextView weightTitleText;

  /**
   * Held as plain View because bind asks only for View, so anything beyond View methods needs a
   * cast by the caller.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private SelectBigSentCompanyFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etWeight,
      @NonNull LinearLayout predictWeightLayout, @NonNull LinearLayout selectCouponLayout,
      @NonNull LoadingLayout loadingLayout, @NonNull RelativeLayout weightPredictLayout,
      @NonNull RecyclerView rvList, @NonNull TextView addWeightText,
      @NonNull TextView couponNumberText, @NonNull TextView doneText, @NonNull TextView kgText,
      @NonNull TextView reduceWeightText, @NonNull TextView weightTitleText,
      @NonNull View bottomLine, @NonNull View topLine) {
    this.rootView = rootView;
    this.etWeight = etWeight;
    this.predictWeightLayout = predictWeightLayout;
    this.selectCouponLayout = selectCouponLayout;
    this.loadingLayout = loadingLayout;
    this.weightPredictLayout = weightPredictLayout;
    this.rvList = rvList;
    this.addWeightText = addWeightText;
    this.couponNumberText = couponNumberText;
    this.doneText = doneText;
    this.kgText = kgText;
    this.reduceWeightText = reduceWeightText;
    this.weightTitleText = weightTitleText;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static SelectBigSentCompanyFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBigSentCompanyFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params;
    // attaching is then done here by addView. For example, inflate(inflater, container, true)
    // builds the view with the container's params, adds it to the container, then binds it.
    View root = inflater.inflate(R.layout.select_big_sent_company_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen required views in a fixed order, and the first null breaks out of the
   * labelled block. The exception therefore names only the first missing view. If tv_kg and
   * view_top_line were both absent, id would still hold R.id.tv_kg at the break, and the message
   * would name tv_kg alone.
   */
  @NonNull
  public static SelectBigSentCompanyFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.ll_predict_weight;
      LinearLayout predictWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (predictWeightLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_coupon;
      LinearLayout selectCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCouponLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rl_weight_predict;
      RelativeLayout weightPredictLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightPredictLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_add_weight;
      TextView addWeightText = ViewBindings.findChildViewById(rootView, id);
      if (addWeightText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView couponNumberText = ViewBindings.findChildViewById(rootView, id);
      if (couponNumberText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView kgText = ViewBindings.findChildViewById(rootView, id);
      if (kgText == null) {
        break missingId;
      }

      id = R.id.tv_reduce_weight;
      TextView reduceWeightText = ViewBindings.findChildViewById(rootView, id);
      if (reduceWeightText == null) {
        break missingId;
      }

      id = R.id.tv_weight_title;
      TextView weightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (weightTitleText == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new SelectBigSentCompanyFragmentLayoutBinding((ConstraintLayout) rootView,
          etWeight, predictWeightLayout, selectCouponLayout, loadingLayout, weightPredictLayout,
          rvList, addWeightText, couponNumberText, doneText, kgText, reduceWeightText,
          weightTitleText, bottomLine, topLine);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the missing
    // view plain in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
