/*
 * Binds the fragment_cash_out_result layout: a ConstraintLayout root with one ImageView and four
 * TextViews. Both inflate overloads delegate to bind, which can also wrap a view the caller
 * inflated separately. bind resolves the five child IDs in declaration order and throws a
 * NullPointerException naming the first absent one. Since the private constructor is reached only
 * after all five lookups succeed, every public field is non-null on any instance.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentCashOutResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCashOutResult;

  @NonNull
  public final TextView tvCashOutResult;

  @NonNull
  public final TextView tvCashOutTips;

  @NonNull
  public final TextView tvGo2Home;

  @NonNull
  public final TextView tvReorderAgain;

  private FragmentCashOutResultBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCashOutResult, @NonNull TextView tvCashOutResult,
      @NonNull TextView tvCashOutTips, @NonNull TextView tvGo2Home,
      @NonNull TextView tvReorderAgain) {
    this.root = root;
    this.ivCashOutResult = ivCashOutResult;
    this.tvCashOutResult = tvCashOutResult;
    this.tvCashOutTips = tvCashOutTips;
    this.tvGo2Home = tvGo2Home;
    this.tvReorderAgain = tvReorderAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCashOutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashOutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the new root for bind to wrap. When
    // attachToParent is true, attachment happens through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cash_out_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashOutResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.iv_cash_out_result;
      // Searches descendants of rootView only; a null result means the ID does not appear anywhere
      // beneath the root.
      ImageView ivCashOutResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCashOutResult == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_result;
      TextView tvCashOutResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutResult == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_tips;
      TextView tvCashOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutTips == null) {
        break missingId;
      }

      id = R.id.tv_go_2_home;
      TextView tvGo2Home = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if tv_go_2_home is missing, the first three lookups pass and this break
      // leaves id at R.id.tv_go_2_home, so tv_reorder_again is never checked.
      if (tvGo2Home == null) {
        break missingId;
      }

      id = R.id.tv_reorder_again;
      TextView tvReorderAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvReorderAgain == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentCashOutResultBinding((ConstraintLayout) rootView, ivCashOutResult,
          tvCashOutResult, tvCashOutTips, tvGo2Home, tvReorderAgain);
    }
    // id always holds the ID of the lookup that broke out, because it is reassigned before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
