/*
 * Gives typed access to the views of the fragment_verify_query_express layout. inflate loads the
 * layout and hands its root to bind, which looks up each required child by id, in a fixed order,
 * and builds the holder. getRoot returns that root for the caller to show. The constructor is
 * private, so instances come only from inflate or bind, and every field is final and set once.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;

public final class FragmentVerifyQueryExpressBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, so a root of any other type fails with
   * ClassCastException once all four children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View divider1;

  @NonNull
  public final DJEditText etExpressNumber;

  @NonNull
  public final LinearLayout layoutPhone;

  private FragmentVerifyQueryExpressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull View divider1, @NonNull DJEditText etExpressNumber,
      @NonNull LinearLayout layoutPhone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider1 = divider1;
    this.etExpressNumber = etExpressNumber;
    this.layoutPhone = layoutPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyQueryExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyQueryExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next step, so one path serves callers that attach and callers that do not.
    View root = inflater.inflate(R.layout.fragment_verify_query_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyQueryExpressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup, so if btn_confirm is found but divider1 is not, the break
    // leaves id at R.id.divider1 and the message names that view; later views are then never
    // checked.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.et_express_number;
      DJEditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      return new FragmentVerifyQueryExpressBinding((LinearLayout) rootView, btnConfirm, divider1,
          etExpressNumber, layoutPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
