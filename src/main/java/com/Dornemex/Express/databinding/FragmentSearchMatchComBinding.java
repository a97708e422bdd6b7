/*
 * Gives typed access to the nine views of the fragment_search_match_com layout under a
 * ConstraintLayout root: an image, a switch, six text views and a plain View. Both inflate
 * overloads build the tree and funnel it into bind. bind resolves each ID in a fixed sequence,
 * then hands the found views to the private constructor, so every public field refers to a view
 * that exists. If any ID is absent, bind throws a NullPointerException naming that ID rather than
 * returning a half-filled binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentSearchMatchComBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot(); it is typed as ConstraintLayout
   * because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KdCircleImageView ivMatchState;

  @NonNull
  public final SwitchButton svSubscribeToggle;

  @NonNull
  public final TextView tvChooseCompany;

  @NonNull
  public final TextView tvMatchResult;

  @NonNull
  public final TextView tvQueryExpNumber;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSubscribeLogistic;

  @NonNull
  public final TextView tvSubscribeLogisticTips;

  /**
   * Typed as plain View because the binding needs only a reference to it, with no subclass
   * methods.
   */
  @NonNull
  public final View viewSepLine;

  /**
   * Private, so only bind creates instances, after checking that each of the nine views is
   * non-null.
   */
  private FragmentSearchMatchComBinding(@NonNull ConstraintLayout rootView,
      @NonNull KdCircleImageView ivMatchState, @NonNull SwitchButton svSubscribeToggle,
      @NonNull TextView tvChooseCompany, @NonNull TextView tvMatchResult,
      @NonNull TextView tvQueryExpNumber, @NonNull TextView tvSearch,
      @NonNull TextView tvSubscribeLogistic, @NonNull TextView tvSubscribeLogisticTips,
      @NonNull View viewSepLine) {
    this.rootView = rootView;
    this.ivMatchState = ivMatchState;
    this.svSubscribeToggle = svSubscribeToggle;
    this.tvChooseCompany = tvChooseCompany;
    this.tvMatchResult = tvMatchResult;
    this.tvQueryExpNumber = tvQueryExpNumber;
    this.tvSearch = tvSearch;
    this.tvSubscribeLogistic = tvSubscribeLogistic;
    this.tvSubscribeLogisticTips = tvSubscribeLogisticTips;
    this.viewSepLine = viewSepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMatchComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMatchComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but against the parent, so it gets that parent's layout
    // params; when attachToParent is true it is added by hand, and a null parent then makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_match_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMatchComBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before calling findChildViewById, so a break leaves id on the first
    // missing view. If tv_search is absent, the five lookups before it succeed, id holds
    // R.id.tv_search, and the exception message names that resource. Reordering the steps changes
    // which missing ID is reported when several are absent.
    missingId: {
      id = R.id.iv_match_state;
      KdCircleImageView ivMatchState = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchState == null) {
        break missingId;
      }

      id = R.id.sv_subscribe_toggle;
      SwitchButton svSubscribeToggle = ViewBindings.findChildViewById(rootView, id);
      if (svSubscribeToggle == null) {
        break missingId;
      }

      id = R.id.tv_choose_company;
      TextView tvChooseCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_match_result;
      TextView tvMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchResult == null) {
        break missingId;
      }

      id = R.id.tv_query_exp_number;
      TextView tvQueryExpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryExpNumber == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_logistic;
      TextView tvSubscribeLogistic = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeLogistic == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_logistic_tips;
      TextView tvSubscribeLogisticTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeLogisticTips == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even when
      // every lookup succeeded.
      return new FragmentSearchMatchComBinding((ConstraintLayout) rootView, ivMatchState,
          svSubscribeToggle, tvChooseCompany, tvMatchResult, tvQueryExpNumber, tvSearch,
          tvSubscribeLogistic, tvSubscribeLogisticTips, viewSepLine);
    }
    // Runs only after a break, because a successful pass returns from inside the block; the ID's
    // resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
