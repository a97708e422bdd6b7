/*
 * Gives typed view access for the fragment_batch_query layout: the editable djtNumber field, the
 * tvNextStep text view and the viewEditBg view. bind resolves all three under the ConstraintLayout
 * root and throws, naming the first ID it cannot find. The inflate overloads only create the
 * layout and delegate to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentBatchQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * An EditText, so callers read and change the entered text through this field.
   */
  @NonNull
  public final EditText djtNumber;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final View viewEditBg;

  private FragmentBatchQueryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText djtNumber, @NonNull TextView tvNextStep, @NonNull View viewEditBg) {
    this.rootLayout = rootLayout;
    this.djtNumber = djtNumber;
    this.tvNextStep = tvNextStep;
    this.viewEditBg = viewEditBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBatchQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_batch_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchQueryBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the failure message can name it.
    int id;
    missingId: {
      id = R.id.djt_number;
      EditText djtNumber = ViewBindings.findChildViewById(rootView, id);
      if (djtNumber == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.view_edit_bg;
      View viewEditBg = ViewBindings.findChildViewById(rootView, id);
      if (viewEditBg == null) {
        break missingId;
      }

      // The cast assumes bind was given the layout's own root, which is a ConstraintLayout.
      return new FragmentBatchQueryBinding((ConstraintLayout) rootView, djtNumber, tvNextStep,
          viewEditBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
