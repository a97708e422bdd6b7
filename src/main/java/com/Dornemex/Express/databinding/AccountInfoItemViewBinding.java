/*
 * Holds direct references to the five child views of the account info item layout so callers avoid
 * repeated id lookups. bind looks up each child by id under a given view and throws on the first
 * one missing. inflate inflates the layout into a required parent and then binds against that
 * parent, which becomes the root.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class AccountInfoItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftDrawable;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final KdCircleImageView rightDrawable;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final ImageView nextArrow;

  private AccountInfoItemViewBinding(@NonNull View rootView, @NonNull ImageView leftDrawable,
      @NonNull TextView leftName, @NonNull KdCircleImageView rightDrawable,
      @NonNull TextView rightName, @NonNull ImageView nextArrow) {
    this.rootView = rootView;
    this.leftDrawable = leftDrawable;
    this.leftName = leftName;
    this.rightDrawable = rightDrawable;
    this.rightName = rightName;
    this.nextArrow = nextArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves the id
    // of the first view not found; reaching the end returns a fully built binding.
    missingId: {
      id = R.id.account_info_item_left_drawable;
      ImageView leftDrawable = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawable == null) {
        break missingId;
      }

      id = R.id.account_info_item_left_name;
      TextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.account_info_item_right_drawable;
      KdCircleImageView rightDrawable = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawable == null) {
        break missingId;
      }

      id = R.id.account_info_item_right_name;
      TextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.account_next;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      return new AccountInfoItemViewBinding(rootView, leftDrawable, leftName, rightDrawable,
          rightName, nextArrow);
    }
    // Resolves the numeric id to its full resource name so the error message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is annotated @NonNull, because the layout is inflated into
    // parent and binding then runs against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.account_info_item_view, parent);
    return bind(parent);
  }
}
