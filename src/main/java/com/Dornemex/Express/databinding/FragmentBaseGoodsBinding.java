/*
 * Binds the goods layout, with an EditText, a SupportMaxLineFlowLayout and a TextView under a
 * LinearLayout root, to typed fields. inflate builds R.layout.fragment_base_goods without
 * attaching it, attaches it with addView only when asked, and passes the tree to bind. bind checks
 * the three views in order and returns a binding only when all are present, so callers never have
 * to null-check the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

public final class FragmentBaseGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExtraThings;

  @NonNull
  public final SupportMaxLineFlowLayout flowLayout;

  @NonNull
  public final TextView tvSomethingNotExpress;

  private FragmentBaseGoodsBinding(@NonNull LinearLayout rootView, @NonNull EditText etExtraThings,
      @NonNull SupportMaxLineFlowLayout flowLayout, @NonNull TextView tvSomethingNotExpress) {
    this.rootView = rootView;
    this.etExtraThings = etExtraThings;
    this.flowLayout = flowLayout;
    this.tvSomethingNotExpress = tvSomethingNotExpress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the root is added below, so
    // the inflated root, not the parent, is always what bind receives.
    View root = inflater.inflate(R.layout.fragment_base_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_extra_things;
      EditText etExtraThings = ViewBindings.findChildViewById(rootView, id);
      if (etExtraThings == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id that is not a
      // SupportMaxLineFlowLayout throws ClassCastException at this assignment, not the
      // missing-view exception.
      id = R.id.flowlayout;
      SupportMaxLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tv_something_not_express;
      TextView tvSomethingNotExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvSomethingNotExpress == null) {
        break missingId;
      }

      // The three found views and the cast root are handed to the private constructor, which only
      // stores them. No other path creates an instance.
      return new FragmentBaseGoodsBinding((LinearLayout) rootView, etExtraThings, flowLayout,
          tvSomethingNotExpress);
    }
    // Reached only through a break, so id names the first view not found, taken in the order
    // et_extra_things, flowlayout, tv_something_not_express.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
