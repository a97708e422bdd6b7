/*
 * Turns the layout_real_name view tree into one object whose public fields give typed access to a
 * title row, a title and a cancel label, a DJEditText and an OK label. Callers either inflate the
 * layout through an inflate method, which passes the new tree to bind, or hand an existing tree
 * straight to bind. bind searches for each required child by id and throws on the first id it
 * cannot find, so a returned binding has every field set.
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

public final class LayoutRealNameBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final DJEditText tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutRealNameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvCancel, @NonNull DJEditText tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutTitle = layoutTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no LayoutParams from the root's layout attributes, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root rather than
    // the parent, while a non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_real_name, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRealNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      DJEditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view error.
      return new LayoutRealNameBinding((LinearLayout) rootView, btnOk, layoutTitle, tvCancel,
          tvContent, tvTitle);
    }
    // getResourceName returns package:type/entry, so a layout without btn_ok reports a name ending
    // in id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
