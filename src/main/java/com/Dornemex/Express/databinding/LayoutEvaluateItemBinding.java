/*
 * Wraps a layout's child views in typed fields so callers can use them without their own lookups.
 * Unlike a standalone layout, inflate adds the layout's views straight into the given parent and
 * then binds that parent. The binding's root is therefore the parent, not a new view. bind checks
 * the four required children in a fixed order and stops at the first one that is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutEvaluateItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llBad;

  @NonNull
  public final LinearLayoutCompat llGood;

  @NonNull
  public final LinearLayoutCompat llNormal;

  @NonNull
  public final TextView textView75;

  private LayoutEvaluateItemBinding(@NonNull View rootView, @NonNull LinearLayoutCompat llBad,
      @NonNull LinearLayoutCompat llGood, @NonNull LinearLayoutCompat llNormal,
      @NonNull TextView textView75) {
    this.rootView = rootView;
    this.llBad = llBad;
    this.llGood = llGood;
    this.llNormal = llNormal;
    this.textView75 = textView75;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the @NonNull annotation, so a null parent fails here with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is
    // dropped. The lookups in bind search parent, so the children must land under it for binding
    // to succeed.
    inflater.inflate(R.layout.layout_evaluate_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEvaluateItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a null result breaks out of the block with id
    // naming that view. For example, if ll_bad is found but ll_good is absent, the break happens
    // at the second step and the message names ll_good; later ids are never checked.
    missingId: {
      id = R.id.ll_bad;
      LinearLayoutCompat llBad = ViewBindings.findChildViewById(rootView, id);
      if (llBad == null) {
        break missingId;
      }

      id = R.id.ll_good;
      LinearLayoutCompat llGood = ViewBindings.findChildViewById(rootView, id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayoutCompat llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      return new LayoutEvaluateItemBinding(rootView, llBad, llGood, llNormal, textView75);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
