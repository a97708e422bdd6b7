/*
 * Exposes the views of the item_query_return_sent_com layout, whose root is a RelativeLayout
 * rather than a ConstraintLayout. bind locates six child views by id, one after another, and
 * constructs the binding only when all are present. inflate inflates the layout and hands its root
 * to bind, adding it to a parent first if asked.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemQueryReturnSentComBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout, so getRoot returns that type. There is no separate public
   * field for the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBg;

  @NonNull
  public final TextView tvComArriveTime;

  @NonNull
  public final TextView tvComCostPrice;

  @NonNull
  public final TextView tvComName;

  @NonNull
  public final TextView tvComPrice;

  /**
   * Because this field is declared as plain View, any view class under view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ItemQueryReturnSentComBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llBg, @NonNull TextView tvComArriveTime,
      @NonNull TextView tvComCostPrice, @NonNull TextView tvComName, @NonNull TextView tvComPrice,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvComArriveTime = tvComArriveTime;
    this.tvComCostPrice = tvComCostPrice;
    this.tvComName = tvComName;
    this.tvComPrice = tvComPrice;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemQueryReturnSentComBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // No cast runs before the lookups, so the first failure possible is a missing child rather
    // than a wrong root type.
    missingId: {
      id = R.id.ll_bg;
      LinearLayoutCompat llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_com_arrive_time;
      TextView tvComArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvComArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_com_cost_price;
      TextView tvComCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvComCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_com_name;
      TextView tvComName = ViewBindings.findChildViewById(rootView, id);
      if (tvComName == null) {
        break missingId;
      }

      id = R.id.tv_com_price;
      TextView tvComPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvComPrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only now. A root that is not a RelativeLayout throws ClassCastException
      // after all six lookups have succeeded.
      return new ItemQueryReturnSentComBinding((RelativeLayout) rootView, llBg, tvComArriveTime,
          tvComCostPrice, tvComName, tvComPrice, viewLine);
    }
    // This is reached by break only. The message names the single id that failed, such as
    // view_line when the other five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemQueryReturnSentComBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form has no parent and no attach, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryReturnSentComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_query_return_sent_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
