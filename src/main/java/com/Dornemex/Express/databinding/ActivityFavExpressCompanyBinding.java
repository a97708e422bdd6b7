/*
 * Gives typed access to the favourite express company screen: a RecyclerView and a header that is
 * itself wrapped in a nested LayoutHeaderRightTextviewBinding. inflate builds the tree from
 * R.layout.activity_fav_express_company and calls bind. bind finds the list, then finds the header
 * root by id and passes it to the nested binding's bind. If either id is missing it throws with
 * that id's name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityFavExpressCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listFavExpressCompany;

  /**
   * Holds a child binding rather than a view; reach the header's own views through this object.
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding relativeLayoutTitle;

  private ActivityFavExpressCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listFavExpressCompany,
      @NonNull LayoutHeaderRightTextviewBinding relativeLayoutTitle) {
    this.rootView = rootView;
    this.listFavExpressCompany = listFavExpressCompany;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavExpressCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavExpressCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.activity_fav_express_company, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavExpressCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.list_fav_express_company;
      RecyclerView listFavExpressCompany = ViewBindings.findChildViewById(rootView, id);
      if (listFavExpressCompany == null) {
        break missingId;
      }

      id = R.id.relative_layout_title;
      // Looked up as a plain View because it is only passed on to the nested binding's bind below.
      View relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }
      // The nested bind runs only after the header root is confirmed non-null; exceptions it
      // throws are not caught here and propagate to the caller.
      LayoutHeaderRightTextviewBinding binding_relativeLayoutTitle = LayoutHeaderRightTextviewBinding.bind(relativeLayoutTitle);

      // The cast assumes the layout's root is a RelativeLayout.
      return new ActivityFavExpressCompanyBinding((RelativeLayout) rootView,
          listFavExpressCompany, binding_relativeLayoutTitle);
    }
    // id still holds the first missing view's id when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
