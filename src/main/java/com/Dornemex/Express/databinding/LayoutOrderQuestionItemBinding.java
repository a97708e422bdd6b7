/*
 * Holds a question item with a FrameLayout root and one TextView. Both inflate variants inflate
 * the layout resource and delegate to bind, which finds tv_question or throws with its resource
 * name. The container field is the root itself, not a separate child.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutOrderQuestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvQuestion;

  private LayoutOrderQuestionItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.container = container;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; either way, the parent supplies the root's
   * layout parameters.
   */
  @NonNull
  public static LayoutOrderQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderQuestionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookup, so a non-FrameLayout root throws ClassCastException before
      // tv_question is checked.
      FrameLayout rootElement = (FrameLayout) rootView;
      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // rootElement is passed as both root and container.
      return new LayoutOrderQuestionItemBinding(rootElement, rootElement, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
