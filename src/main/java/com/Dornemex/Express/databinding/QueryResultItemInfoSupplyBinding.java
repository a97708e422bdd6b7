/*
 * Binds the query_result_item_info_supply layout, a LinearLayout root with two text views, to
 * typed fields. inflate builds the layout and passes its root to bind, which finds both text views
 * by id and constructs the binding. bind also works on an already inflated view that contains
 * these ids.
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

public final class QueryResultItemInfoSupplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClick2ShowDetail;

  @NonNull
  public final TextView tvExpressInfoSupply;

  private QueryResultItemInfoSupplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClick2ShowDetail, @NonNull TextView tvExpressInfoSupply) {
    this.rootView = rootView;
    this.tvClick2ShowDetail = tvClick2ShowDetail;
    this.tvExpressInfoSupply = tvExpressInfoSupply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryResultItemInfoSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultItemInfoSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated with attachToRoot false and added by hand, parent only lends
    // layout parameters unless attachToParent is true. A true flag with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.query_result_item_info_supply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultItemInfoSupplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing only tv_click_2_show_detail is
      // reported.
      id = R.id.tv_click_2_show_detail;
      TextView tvClick2ShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvClick2ShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_express_info_supply;
      TextView tvExpressInfoSupply = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfoSupply == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new QueryResultItemInfoSupplyBinding((LinearLayout) rootView, tvClick2ShowDetail,
          tvExpressInfoSupply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
