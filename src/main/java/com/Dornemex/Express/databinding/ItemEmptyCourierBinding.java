/*
 * Binds the item_empty_courier layout: a LinearLayout root holding an ImageView and a TextView.
 * inflate creates the tree and passes the root to bind. bind looks up both children by id, in
 * field order, and throws a NullPointerException naming the first missing one instead of returning
 * a partial binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemEmptyCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSad;

  @NonNull
  public final TextView tvNoCourierTips;

  private ItemEmptyCourierBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSad,
      @NonNull TextView tvNoCourierTips) {
    this.rootView = rootView;
    this.ivSad = ivSad;
    this.tvNoCourierTips = tvNoCourierTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCourierBinding bind(@NonNull View rootView) {
    // Stop at the first missing child view and report its id.
    int id;
    // A missing iv_sad exits at once with id = R.id.iv_sad, so tv_no_courier_tips is not looked up
    // at all.
    missingId: {
      id = R.id.iv_sad;
      ImageView ivSad = ViewBindings.findChildViewById(rootView, id);
      if (ivSad == null) {
        break missingId;
      }

      id = R.id.tv_no_courier_tips;
      TextView tvNoCourierTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCourierTips == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; another type throws
      // ClassCastException.
      return new ItemEmptyCourierBinding((LinearLayout) rootView, ivSad, tvNoCourierTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
