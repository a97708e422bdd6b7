/*
 * Binds the fragment_select_company layout. inflate builds the view tree from that layout and
 * hands its root to bind. bind finds twenty required child views by ID and stores them in public
 * final fields, while the ConstraintLayout root is kept private behind getRoot. An instance can
 * only come from bind, so every field holds a found view. If any lookup fails, no object is made
 * and an exception names the missing ID.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentSelectCompanyBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, cast to ConstraintLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeightPredict;

  /**
   * bottomLineView is bound from the ID view_bottom_line, not from an ID matching its name. The
   * same is true of defaultText (tv_default), defaultView (view_default) and kgText (tv_kg).
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final View defaultView;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final TextView kgText;

  @NonNull
  public final LinearLayoutCompat llDefault;

  @NonNull
  public final LinearLayoutCompat llPriceFirst;

  @NonNull
  public final LinearLayout llSelectCoupon;

  @NonNull
  public final LinearLayoutCompat llTimeFirst;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddWeight;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPriceFirst;

  @NonNull
  public final TextView tvReduceWeight;

  @NonNull
  public final TextView tvTimeFirst;

  @NonNull
  public final View viewPriceFirst;

  @NonNull
  public final View viewTimeFirst;

  /**
   * Private, so bind is its only caller. It receives views already checked for null, in an
   * argument order that differs from the order bind looks them up.
   */
  private FragmentSelectCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeightPredict, @NonNull View bottomLineView,
      @NonNull TextView defaultText, @NonNull View defaultView, @NonNull EditText etWeight,
      @NonNull TextView kgText, @NonNull LinearLayoutCompat llDefault,
      @NonNull LinearLayoutCompat llPriceFirst, @NonNull LinearLayout llSelectCoupon,
      @NonNull LinearLayoutCompat llTimeFirst, @NonNull LoadingLayout loading,
      @NonNull RecyclerView rvList, @NonNull TextView tvAddWeight,
      @NonNull TextView tvCouponNumber, @NonNull TextView tvDone, @NonNull TextView tvPriceFirst,
      @NonNull TextView tvReduceWeight, @NonNull TextView tvTimeFirst,
      @NonNull View viewPriceFirst, @NonNull View viewTimeFirst) {
    this.rootView = rootView;
    this.clWeightPredict = clWeightPredict;
    this.bottomLineView = bottomLineView;
    this.defaultText = defaultText;
    this.defaultView = defaultView;
    this.etWeight = etWeight;
    this.kgText = kgText;
    this.llDefault = llDefault;
    this.llPriceFirst = llPriceFirst;
    this.llSelectCoupon = llSelectCoupon;
    this.llTimeFirst = llTimeFirst;
    this.loading = loading;
    this.rvList = rvList;
    this.tvAddWeight = tvAddWeight;
    this.tvCouponNumber = tvCouponNumber;
    this.tvDone = tvDone;
    this.tvPriceFirst = tvPriceFirst;
    this.tvReduceWeight = tvReduceWeight;
    this.tvTimeFirst = tvTimeFirst;
    this.viewPriceFirst = viewPriceFirst;
    this.viewTimeFirst = viewTimeFirst;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can use layout-specific
   * members without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing; the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params there. The
   * root is added by addView only when attachToParent is true, which then needs a non-null parent.
   * bind runs after that, so a missing view throws with the root already added.
   */
  @NonNull
  public static FragmentSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a view inflated elsewhere. rootView must be a ConstraintLayout, or the cast
   * in the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentSelectCompanyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed check breaks out of this block with id still set to the ID just tried. The only
    // normal exit is the return at the block's end, so the code after the block runs only on
    // failure.
    missingId: {
      // IDs are checked in alphabetical order of resource name, not in field order. When several
      // are missing, the first in that order is reported: with et_weight and tv_done both absent,
      // the message names et_weight.
      id = R.id.cl_weight_predict;
      ConstraintLayout clWeightPredict = ViewBindings.findChildViewById(rootView, id);
      if (clWeightPredict == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayoutCompat llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_price_first;
      LinearLayoutCompat llPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (llPriceFirst == null) {
        break missingId;
      }

      id = R.id.ll_select_coupon;
      LinearLayout llSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCoupon == null) {
        break missingId;
      }

      id = R.id.ll_time_first;
      LinearLayoutCompat llTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (llTimeFirst == null) {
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

      id = R.id.tv_add_weight;
      TextView tvAddWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWeight == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView kgText = ViewBindings.findChildViewById(rootView, id);
      if (kgText == null) {
        break missingId;
      }

      id = R.id.tv_price_first;
      TextView tvPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFirst == null) {
        break missingId;
      }

      id = R.id.tv_reduce_weight;
      TextView tvReduceWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceWeight == null) {
        break missingId;
      }

      id = R.id.tv_time_first;
      TextView tvTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFirst == null) {
        break missingId;
      }

      // The view_ IDs sort last, so bottomLineView is looked up near the end even though it is the
      // second constructor argument.
      id = R.id.view_bottom_line;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.view_default;
      View defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.view_price_first;
      View viewPriceFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceFirst == null) {
        break missingId;
      }

      id = R.id.view_time_first;
      View viewTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeFirst == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new FragmentSelectCompanyBinding((ConstraintLayout) rootView, clWeightPredict,
          bottomLineView, defaultText, defaultView, etWeight, kgText, llDefault, llPriceFirst,
          llSelectCoupon, llTimeFirst, loading, rvList, tvAddWeight, tvCouponNumber, tvDone,
          tvPriceFirst, tvReduceWeight, tvTimeFirst, viewPriceFirst, viewTimeFirst);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a view breaks at bind time, instead of leaving null
    // in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
