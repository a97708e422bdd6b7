/*
 * Wraps the dialog_big_valins layout: a ConstraintLayout root holding one checkbox, one edit field
 * and six text views, each kept as a final field. Both inflate methods end in bind, and callers
 * that already have an inflated tree can call bind directly. bind looks up every child by id and
 * builds the object only when all eight are present; otherwise it throws, naming the first missing
 * id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class DialogBigValinsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom NoAutoToggleCheckBox, so bind throws ClassCastException if the view at
   * cb_valins_agree_protocol is an ordinary CheckBox.
   */
  @NonNull
  public final NoAutoToggleCheckBox cbValinsAgreeProtocol;

  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final TextView tvBaofei;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValinsProtocol;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so bind is the only way to build the object, and every argument has already passed
   * its null check.
   */
  private DialogBigValinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoAutoToggleCheckBox cbValinsAgreeProtocol, @NonNull AppCompatEditText etValue,
      @NonNull TextView tvBaofei, @NonNull TextView tvDone, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvValinsProtocol, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cbValinsAgreeProtocol = cbValinsAgreeProtocol;
    this.etValue = etValue;
    this.tvBaofei = tvBaofei;
    this.tvDone = tvDone;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvValinsProtocol = tvValinsProtocol;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static DialogBigValinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigValinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so LayoutInflater
    // returns the layout's own root instead of the parent, and the parent only supplies layout
    // params until the manual addView below.
    View root = inflater.inflate(R.layout.dialog_big_valins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout; lookups run in field order and the first one
   * that comes back null ends the search.
   */
  @NonNull
  public static DialogBigValinsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the shared
    // throw below.
    missingId: {
      id = R.id.cb_valins_agree_protocol;
      NoAutoToggleCheckBox cbValinsAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbValinsAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.et_value;
      AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_baofei;
      TextView tvBaofei = ViewBindings.findChildViewById(rootView, id);
      if (tvBaofei == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valins_protocol;
      TextView tvValinsProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvValinsProtocol == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // a child of the layout is passed instead of its root.
      return new DialogBigValinsBinding((ConstraintLayout) rootView, cbValinsAgreeProtocol,
          etValue, tvBaofei, tvDone, tvPrice, tvTitle, tvValinsProtocol, tvValue);
    }
    // Reached only by a break; for a missing edit field the id is R.id.et_value and the message
    // ends with its full resource name, of the form package:id/et_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
