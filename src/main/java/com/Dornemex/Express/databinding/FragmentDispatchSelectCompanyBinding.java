/*
 * Binds the views of the fragment_dispatch_select_company layout to typed final fields. These are
 * a weight input with add and reduce texts, four LinearLayoutCompat containers with TextViews and
 * Views sharing their prefixes, a coupon row, a LoadingLayout and a RecyclerView. inflate builds
 * the tree and passes its root to bind. bind resolves every child by id in a fixed order, then
 * either constructs the binding with all of them or throws, naming the first id it could not find.
 * After construction the fields cannot be reassigned, and getRoot hands back the root
 * ConstraintLayout.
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

public final class FragmentDispatchSelectCompanyBinding implements ViewBinding {
  /**
   * Root of the tree, taken from bind's argument rather than looked up. weightPredictLayout is a
   * separate ConstraintLayout found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout weightPredictLayout;

  /**
   * Typed as EditText, so the view with id et_weight must be an EditText or a subclass; otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EditText weightInput;

  @NonNull
  public final LinearLayoutCompat defaultLayout;

  @NonNull
  public final LinearLayoutCompat pickupFirstLayout;

  @NonNull
  public final LinearLayoutCompat priceFirstLayout;

  /**
   * Unlike the four LinearLayoutCompat fields, this one is a framework LinearLayout. The view
   * behind ll_select_coupon must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout selectCouponLayout;

  @NonNull
  public final LinearLayoutCompat timeFirstLayout;

  /**
   * Class from the ezy.ui.layout library; the view with id loading must be of this type or a
   * subclass.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView addWeightText;

  @NonNull
  public final TextView couponNumberText;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView kgText;

  @NonNull
  public final TextView pickupFirstText;

  @NonNull
  public final TextView priceFirstText;

  @NonNull
  public final TextView reduceWeightText;

  @NonNull
  public final TextView timeFirstText;

  /**
   * This and the four View fields below are declared as plain View, so any widget class under
   * their ids is accepted.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View defaultView;

  @NonNull
  public final View pickupFirstView;

  @NonNull
  public final View priceFirstView;

  @NonNull
  public final View timeFirstView;

  /**
   * Private and called only by bind after every lookup has succeeded, so none of the twenty-three
   * fields is null in a constructed binding.
   */
  private FragmentDispatchSelectCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout weightPredictLayout, @NonNull EditText weightInput,
      @NonNull LinearLayoutCompat defaultLayout, @NonNull LinearLayoutCompat pickupFirstLayout,
      @NonNull LinearLayoutCompat priceFirstLayout, @NonNull LinearLayout selectCouponLayout,
      @NonNull LinearLayoutCompat timeFirstLayout, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView addWeightText,
      @NonNull TextView couponNumberText, @NonNull TextView defaultText, @NonNull TextView doneText,
      @NonNull TextView kgText, @NonNull TextView pickupFirstText,
      @NonNull TextView priceFirstText, @NonNull TextView reduceWeightText,
      @NonNull TextView timeFirstText, @NonNull View bottomLineView, @NonNull View defaultView,
      @NonNull View pickupFirstView, @NonNull View priceFirstView, @NonNull View timeFirstView) {
    this.rootView = rootView;
    this.weightPredictLayout = weightPredictLayout;
    this.weightInput = weightInput;
    this.defaultLayout = defaultLayout;
    this.pickupFirstLayout = pickupFirstLayout;
    this.priceFirstLayout = priceFirstLayout;
    this.selectCouponLayout = selectCouponLayout;
    this.timeFirstLayout = timeFirstLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerList = recyclerList;
    this.addWeightText = addWeightText;
    this.couponNumberText = couponNumberText;
    this.defaultText = defaultText;
    this.doneText = doneText;
    this.kgText = kgText;
    this.pickupFirstText = pickupFirstText;
    this.priceFirstText = priceFirstText;
    this.reduceWeightText = reduceWeightText;
    this.timeFirstText = timeFirstText;
    this.bottomLineView = bottomLineView;
    this.defaultView = defaultView;
    this.pickupFirstView = pickupFirstView;
    this.priceFirstView = priceFirstView;
    this.timeFirstView = timeFirstView;
  }

  /**
   * Returns the view passed to bind, which after inflate is the root of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: nothing is attached, and the inflater gets no container to take
   * layout parameters from.
   */
  @NonNull
  public static FragmentDispatchSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent is used only for layout parameters. The root is
    // then added by hand when attachToParent is true, which needs a non-null parent; a null one
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dispatch_select_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchSelectCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_weight_predict;
      ConstraintLayout weightPredictLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightPredictLayout == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayoutCompat defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.ll_pickup_first;
      LinearLayoutCompat pickupFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupFirstLayout == null) {
        break missingId;
      }

      id = R.id.ll_price_first;
      LinearLayoutCompat priceFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceFirstLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_coupon;
      LinearLayout selectCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCouponLayout == null) {
        break missingId;
      }

      id = R.id.ll_time_first;
      LinearLayoutCompat timeFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeFirstLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Only the presence of the RecyclerView is checked here; no adapter or layout manager is set
      // in this class.
      id = R.id.rv_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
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

      id = R.id.tv_default;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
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

      id = R.id.tv_pickup_first;
      TextView pickupFirstText = ViewBindings.findChildViewById(rootView, id);
      if (pickupFirstText == null) {
        break missingId;
      }

      id = R.id.tv_price_first;
      TextView priceFirstText = ViewBindings.findChildViewById(rootView, id);
      if (priceFirstText == null) {
        break missingId;
      }

      id = R.id.tv_reduce_weight;
      TextView reduceWeightText = ViewBindings.findChildViewById(rootView, id);
      if (reduceWeightText == null) {
        break missingId;
      }

      id = R.id.tv_time_first;
      TextView timeFirstText = ViewBindings.findChildViewById(rootView, id);
      if (timeFirstText == null) {
        break missingId;
      }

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

      id = R.id.view_pickup_first;
      View pickupFirstView = ViewBindings.findChildViewById(rootView, id);
      if (pickupFirstView == null) {
        break missingId;
      }

      id = R.id.view_price_first;
      View priceFirstView = ViewBindings.findChildViewById(rootView, id);
      if (priceFirstView == null) {
        break missingId;
      }

      id = R.id.view_time_first;
      View timeFirstView = ViewBindings.findChildViewById(rootView, id);
      if (timeFirstView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentDispatchSelectCompanyBinding((ConstraintLayout) rootView,
          weightPredictLayout, weightInput, defaultLayout, pickupFirstLayout, priceFirstLayout,
          selectCouponLayout, timeFirstLayout, loadingLayout, recyclerList, addWeightText,
          couponNumberText, defaultText, doneText, kgText, pickupFirstText, priceFirstText,
          reduceWeightText, timeFirstText, bottomLineView, defaultView, pickupFirstView,
          priceFirstView, timeFirstView);
    }
    // Reached only through break. getResourceName turns id into its full package:type/entry name;
    // for example, if view_time_first is the only absent view, the name ends in
    // id/view_time_first.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null fields, so a caller never receives a
    // binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
