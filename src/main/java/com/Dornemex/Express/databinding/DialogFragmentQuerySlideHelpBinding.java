/*
 * Binds dialog_fragment_query_slide_help to typed references. inflate builds the tree, and bind
 * resolves one ImageView and two TextViews by ID, returning a binding or throwing with the first
 * absent ID. The public layout field is the root view itself, held alongside the private root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogFragmentQuerySlideHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the ID imageView3. The field names differ from the layout's IDs (textView5 becomes
   * firstText, textView6 becomes secondText), so searching the layout for these field names finds
   * nothing.
   */
  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DialogFragmentQuerySlideHelpBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView helpImage, @NonNull ConstraintLayout layout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = root;
    this.helpImage = helpImage;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentQuerySlideHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added by parent.addView
   * after being inflated with attachToRoot false.
   */
  @NonNull
  public static DialogFragmentQuerySlideHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_query_slide_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentQuerySlideHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      // The cast sits between the lookups: if imageView3 is present but the root is not a
      // ConstraintLayout, this throws ClassCastException before textView5 and textView6 are
      // checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textView5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new DialogFragmentQuerySlideHelpBinding((ConstraintLayout) rootView, helpImage, layout,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
