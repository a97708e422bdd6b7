/*
 * Binds the dialog_citysend_gottime layout: a LinearLayout root with two DispatchDatePickView
 * pickers, a ProgressBar, an inner LinearLayout and two TextViews. inflate creates the tree and
 * hands it to bind, which finds all six children by ID. bind fails with a NullPointerException
 * that names the first child it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.datepick.DispatchDatePickView;

public final class DialogCitysendGottimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DispatchDatePickView dayPv;

  @NonNull
  public final DispatchDatePickView hourPv;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final TextView tvCommentDone;

  @NonNull
  public final TextView tvCommentTitle;

  private DialogCitysendGottimeBinding(@NonNull LinearLayout rootView,
      @NonNull DispatchDatePickView dayPv, @NonNull DispatchDatePickView hourPv,
      @NonNull ProgressBar pb, @NonNull LinearLayout timePicker1, @NonNull TextView tvCommentDone,
      @NonNull TextView tvCommentTitle) {
    this.rootView = rootView;
    this.dayPv = dayPv;
    this.hourPv = hourPv;
    this.pb = pb;
    this.timePicker1 = timePicker1;
    this.tvCommentDone = tvCommentDone;
    this.tvCommentTitle = tvCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitysendGottimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitysendGottimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, not the parent. Attaching
    // afterwards needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_citysend_gottime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitysendGottimeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. For example,
    // if day_pv exists and hour_pv does not, the message names hour_pv and pb is never looked up.
    missingId: {
      id = R.id.day_pv;
      DispatchDatePickView dayPv = ViewBindings.findChildViewById(rootView, id);
      if (dayPv == null) {
        break missingId;
      }

      id = R.id.hour_pv;
      // dayPv and hourPv share a type, so only their distinct IDs keep them apart; the constructor
      // call below must pass them in the same order.
      DispatchDatePickView hourPv = ViewBindings.findChildViewById(rootView, id);
      if (hourPv == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      LinearLayout timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.tv_comment_done;
      TextView tvCommentDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDone == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast, separate from the inner LinearLayout
      // found as timePicker1.
      return new DialogCitysendGottimeBinding((LinearLayout) rootView, dayPv, hourPv, pb,
          timePicker1, tvCommentDone, tvCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
