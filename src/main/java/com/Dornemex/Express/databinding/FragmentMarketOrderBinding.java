/*
 * Binds the market order layout, a `RelativeLayout` root holding an included header and a
 * phone-history image. `bind` finds the header as a plain view and hands it to
 * `LayoutHeaderRightTextviewBinding.bind`, so the result carries that nested binding in its header
 * field instead of a raw view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentMarketOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * A nested binding rather than a view, so the header's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding header;

  @NonNull
  public final ImageView ivPhoneHistory;

  private FragmentMarketOrderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LayoutHeaderRightTextviewBinding header, @NonNull ImageView ivPhoneHistory) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.ivPhoneHistory = ivPhoneHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true `attachToParent` is carried out by `addView` below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain `View` because only the nested binding checks what the header
      // contains.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before `iv_phone_history` is checked, so any failure inside it
      // propagates first, even when the image is also missing.
      LayoutHeaderRightTextviewBinding binding_header = LayoutHeaderRightTextviewBinding.bind(header);

      id = R.id.iv_phone_history;
      ImageView ivPhoneHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneHistory == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` when the root is not a `RelativeLayout`.
      return new FragmentMarketOrderBinding((RelativeLayout) rootView, binding_header,
          ivPhoneHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
