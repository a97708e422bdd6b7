/*
 * Binds the footer_card_package layout, a ConstraintLayout with four texts: a title and body for
 * tutorials and a title and body for validation. inflate builds the tree and bind resolves the
 * texts in the order tv_use_tutorials, tv_use_tutorials_title, tv_validate_content,
 * tv_validate_title. bind stops at the first one missing. A returned binding therefore always has
 * all four fields set.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FooterCardPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tutorialsText;

  @NonNull
  public final TextView tutorialsTitle;

  @NonNull
  public final TextView validateContent;

  @NonNull
  public final TextView validateTitle;

  private FooterCardPackageBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tutorialsText, @NonNull TextView tutorialsTitle,
      @NonNull TextView validateContent, @NonNull TextView validateTitle) {
    this.root = root;
    this.tutorialsText = tutorialsText;
    this.tutorialsTitle = tutorialsTitle;
    this.validateContent = validateContent;
    this.validateTitle = validateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.footer_card_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCardPackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Each step overwrites id before its lookup, so the exception names the first absent view in
    // this order. For example, if only tv_validate_title is absent, the first three lookups pass
    // and the message names tv_validate_title.
    missingId: {
      id = R.id.tv_use_tutorials;
      TextView tutorialsText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsText == null) {
        break missingId;
      }

      id = R.id.tv_use_tutorials_title;
      TextView tutorialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsTitle == null) {
        break missingId;
      }

      id = R.id.tv_validate_content;
      TextView validateContent = ViewBindings.findChildViewById(rootView, id);
      if (validateContent == null) {
        break missingId;
      }

      id = R.id.tv_validate_title;
      TextView validateTitle = ViewBindings.findChildViewById(rootView, id);
      if (validateTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, text before title, so swapping two of them
      // would silently bind the wrong views.
      return new FooterCardPackageBinding((ConstraintLayout) rootView, tutorialsText,
          tutorialsTitle, validateContent, validateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
