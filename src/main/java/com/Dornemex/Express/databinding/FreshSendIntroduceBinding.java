/*
 * Binds the fresh_send_introduce layout: inflate builds the view tree and passes its root to bind,
 * which finds a scroll view and two text views by resource ID and keeps them in final fields. bind
 * also works on a view inflated some other way, as long as its root is a ConstraintLayout that
 * contains all three IDs.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FreshSendIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  private FreshSendIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView2, @NonNull TextView textView11, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.scrollView2 = scrollView2;
    this.textView11 = textView11;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshSendIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshSendIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters for the
    // root. Attaching is done afterwards with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fresh_send_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshSendIntroduceBinding bind(@NonNull View rootView) {
    // id is set again before each lookup, so after any break it holds the first view not found,
    // checked in the order scrollView2, textView11, textView9.
    int id;
    missingId: {
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found; a root of another type throws
      // ClassCastException here.
      return new FreshSendIntroduceBinding((ConstraintLayout) rootView, scrollView2, textView11,
          textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
