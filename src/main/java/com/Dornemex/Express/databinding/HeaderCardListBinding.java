/*
 * Binds header_card_list, a ConstraintLayout root holding a circular logo image and two text views
 * for a title and a description. inflate builds the tree unattached and hands it to bind, which
 * looks up the three children by ID once and keeps them in final fields. bind can also take a root
 * inflated elsewhere, provided its root type and IDs match.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cardLogo;

  @NonNull
  public final TextView tvCardItemDescription;

  @NonNull
  public final TextView tvCardItemTitle;

  private HeaderCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cardLogo, @NonNull TextView tvCardItemDescription,
      @NonNull TextView tvCardItemTitle) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.tvCardItemDescription = tvCardItemDescription;
    this.tvCardItemTitle = tvCardItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters, and addView attaches
    // afterwards only on request, so a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.header_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCardListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as card_logo, tv_card_item_description, tv_card_item_title. Each break leaves id
    // on the failing ID, and the statements after the block report it.
    missingId: {
      id = R.id.card_logo;
      CircleImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.tv_card_item_description;
      TextView tvCardItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardItemDescription == null) {
        break missingId;
      }

      id = R.id.tv_card_item_title;
      TextView tvCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardItemTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new HeaderCardListBinding((ConstraintLayout) rootView, cardLogo, tvCardItemDescription,
          tvCardItemTitle);
    }
    // getResourceName turns the integer into the package:id/entry form, for example ending in
    // id/card_logo when the logo is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
