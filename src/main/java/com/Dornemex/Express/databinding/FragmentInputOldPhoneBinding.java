/*
 * Binds the layout for entering an old phone number: a LinearLayout root holding a confirm text
 * view, a divider, a DJEditText input, its LinearLayout container and a page label. inflate passes
 * the new root to bind, which resolves all five children by ID before constructing the binding, so
 * no field of a built instance is null.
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

public final class FragmentInputOldPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Looked up under R.id.divider1, so the field name and the ID differ.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DJEditText etPhone;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView tvPageLabel;

  private FragmentInputOldPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull View divider, @NonNull DJEditText etPhone,
      @NonNull LinearLayout layoutPhone, @NonNull TextView tvPageLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.etPhone = etPhone;
    this.layoutPhone = layoutPhone;
    this.tvPageLabel = tvPageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputOldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputOldPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root even when a parent is given; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_input_old_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputOldPhoneBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The ID must belong to a DJEditText; a view of another class fails with ClassCastException
      // here.
      DJEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for this cast.
      return new FragmentInputOldPhoneBinding((LinearLayout) rootView, btnConfirm, divider,
          etPhone, layoutPhone, tvPageLabel);
    }
    // The ID of the first lookup that returned null is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
