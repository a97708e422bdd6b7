/*
 * Wraps viewpager_experss_remark: a LinearLayout root containing one EditText with id et_remark.
 * inflate hands the inflated root to bind, which searches under it for et_remark. bind builds the
 * binding when the EditText is found, and otherwise throws a NullPointerException naming that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ViewpagerExperssRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarkEditText;

  private ViewpagerExperssRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText remarkEditText) {
    this.rootView = rootView;
    this.remarkEditText = remarkEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerExperssRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerExperssRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching returns the LinearLayout itself with params fitted
    // to parent. attachToParent true then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.viewpager_experss_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerExperssRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With one required child, the labeled block has a single exit: a missing et_remark leaves id
    // at R.id.et_remark for the message below.
    missingId: {
      id = R.id.et_remark;
      EditText remarkEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (remarkEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ViewpagerExperssRemarkBinding((LinearLayout) rootView, remarkEditText);
    }
    // getResourceName gives the full resource name of et_remark for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
