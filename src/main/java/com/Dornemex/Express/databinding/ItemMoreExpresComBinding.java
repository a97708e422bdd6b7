/*
 * Binds item_more_expres_com, a RelativeLayout root holding an ImageView, a KdCircleImageView and
 * a TextView. bind looks up the three children in order and throws with the resource name of the
 * first absent one. Otherwise it returns a holder whose public fields expose them. inflate builds
 * the tree and goes through the same bind step.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemMoreExpresComBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named isSelected but holds the view with id img_is_selected, so a search for the
   * field name in the layout will not find its id.
   */
  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final KdCircleImageView ivCompanyLogo;

  @NonNull
  public final TextView tvChildItemName;

  private ItemMoreExpresComBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isSelected,
      @NonNull KdCircleImageView ivCompanyLogo, @NonNull TextView tvChildItemName) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.ivCompanyLogo = ivCompanyLogo;
    this.tvChildItemName = tvChildItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreExpresComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreExpresComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. The view is added afterwards, only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_expres_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreExpresComBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_is_selected;
      ImageView isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      // The generic lookup returns the view typed as KdCircleImageView; a view with this id of
      // another class fails with ClassCastException at this assignment.
      KdCircleImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.tv_child_item_name;
      TextView tvChildItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildItemName == null) {
        break missingId;
      }

      return new ItemMoreExpresComBinding((RelativeLayout) rootView, isSelected, ivCompanyLogo,
          tvChildItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
