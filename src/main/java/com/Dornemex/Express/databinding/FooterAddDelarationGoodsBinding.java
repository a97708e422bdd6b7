/*
 * Binds the footer_add_delaration_goods layout, a ConstraintLayout holding one text, tv_add_goods,
 * exposed as addGoodsText. inflate creates the tree and bind checks that this single child exists
 * before building the binding. A missing child produces a NullPointerException naming its resource
 * id.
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

public final class FooterAddDelarationGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView addGoodsText;

  private FooterAddDelarationGoodsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView addGoodsText) {
    this.root = root;
    this.addGoodsText = addGoodsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterAddDelarationGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddDelarationGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.footer_add_delaration_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddDelarationGoodsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // With only one lookup, any break here means tv_add_goods was not found, and id still holds
    // its value.
    missingId: {
      id = R.id.tv_add_goods;
      TextView addGoodsText = ViewBindings.findChildViewById(rootView, id);
      if (addGoodsText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FooterAddDelarationGoodsBinding((ConstraintLayout) rootView, addGoodsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
