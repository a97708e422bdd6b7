/*
 * Binds the single edit text of the dialog_say_someting layout, under a LinearLayout root, to a
 * public final field, through either inflate overload or through bind.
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

public final class DialogSaySometingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 说点什么的评论
   */
  @NonNull
  public final EditText etSaySomethingContent;

  private DialogSaySometingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSaySomethingContent) {
    this.rootView = rootView;
    this.etSaySomethingContent = etSaySomethingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaySometingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaySometingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns the layout root for bind; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_say_someting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaySometingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the labeled block can break only here, so the exception can
      // only name et_say_something_content.
      id = R.id.et_say_something_content;
      EditText etSaySomethingContent = ViewBindings.findChildViewById(rootView, id);
      if (etSaySomethingContent == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new DialogSaySometingBinding((LinearLayout) rootView, etSaySomethingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
