/*
 * Binds the list_view_dianshang_item layout: a KdCircleImageView, an image view, four text views
 * and a separator, with the ConstraintLayout root also exposed as container. inflate builds the
 * tree and passes its root to bind. bind casts the root, resolves seven ids in order, and either
 * returns a binding with every field set or throws for the first missing id.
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
import com.eltara.widgets.KdCircleImageView;

public final class ListViewDianshangItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and as the value getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from iv_dianshang_logo and must be a KdCircleImageView; another view class under that
   * id throws ClassCastException on assignment.
   */
  @NonNull
  public final KdCircleImageView dianshangLogo;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView rebindText;

  @NonNull
  public final TextView tipsText;

  /**
   * Filled from view_sep_line and typed as plain View, so any widget class under that id satisfies
   * it.
   */
  @NonNull
  public final View sepLine;

  private ListViewDianshangItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull KdCircleImageView dianshangLogo,
      @NonNull ImageView nextIcon, @NonNull TextView accountName, @NonNull TextView typeName,
      @NonNull TextView rebindText, @NonNull TextView tipsText, @NonNull View sepLine) {
    this.rootView = rootView;
    this.container = container;
    this.dianshangLogo = dianshangLogo;
    this.nextIcon = nextIcon;
    this.accountName = accountName;
    this.typeName = typeName;
    this.rebindText = rebindText;
    this.tipsText = tipsText;
    this.sepLine = sepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDianshangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDianshangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root, which bind requires; parent, when non-null,
    // only lends layout params.
    View root = inflater.inflate(R.layout.list_view_dianshang_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDianshangItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs first, so a root of another class fails with ClassCastException before any
      // child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_dianshang_logo;
      KdCircleImageView dianshangLogo = ViewBindings.findChildViewById(rootView, id);
      if (dianshangLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.tv_dianshang_account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tv_dianshang_type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Example: with tv_rebind and tv_tips both missing, the block exits here, and only
      // tv_rebind's name is in the message.
      id = R.id.tv_rebind;
      TextView rebindText = ViewBindings.findChildViewById(rootView, id);
      if (rebindText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View sepLine = ViewBindings.findChildViewById(rootView, id);
      if (sepLine == null) {
        break missingId;
      }

      return new ListViewDianshangItemBinding((ConstraintLayout) rootView, container,
          dianshangLogo, nextIcon, accountName, typeName, rebindText, tipsText, sepLine);
    }
    // Turns the integer id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
