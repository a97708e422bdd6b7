/*
 * Binds a common message-model item: a LinearLayout root with an add ImageView, a check-result
 * container and two TextViews. It has no drag handle or delete control and no separate alias for
 * the root. Construction goes through bind, which validates the four children in order before
 * creating the binding.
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

public final class LayoutMessageModelItemCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout layoutCheckResult;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvModelContent;

  private LayoutMessageModelItemCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAdd, @NonNull LinearLayout layoutCheckResult,
      @NonNull TextView tvCheck, @NonNull TextView tvModelContent) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutCheckResult = layoutCheckResult;
    this.tvCheck = tvCheck;
    this.tvModelContent = tvModelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageModelItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageModelItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for that parent type
    // while leaving the addition to the explicit branch below.
    View root = inflater.inflate(R.layout.layout_message_model_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageModelItemCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_add, layout_check_result, tv_check, tv_model_content; the
      // first null breaks out with id still set to that view's id.
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_check_result;
      LinearLayout layoutCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckResult == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_model_content;
      TextView tvModelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModelContent == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new LayoutMessageModelItemCommonBinding((LinearLayout) rootView, btnAdd,
          layoutCheckResult, tvCheck, tvModelContent);
    }
    // The break lands here, and getResourceName expands the failing id to package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
