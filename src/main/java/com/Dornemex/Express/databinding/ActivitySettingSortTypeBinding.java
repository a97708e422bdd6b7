/*
 * Gives typed access to the views of the activity_setting_sort_type layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds a ListView and an included header by
 * id, binds the header through its own binding class, and stores all three in final fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivitySettingSortTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ListView lvSortType;

  /**
   * A nested binding over the included header view, so the header's children are reached through
   * this object rather than looked up again.
   */
  @NonNull
  public final LayoutHeaderTitleNormalBinding lyHeaderTitleNormal;

  private ActivitySettingSortTypeBinding(@NonNull RelativeLayout root, @NonNull ListView lvSortType,
      @NonNull LayoutHeaderTitleNormalBinding lyHeaderTitleNormal) {
    this.root = root;
    this.lvSortType = lvSortType;
    this.lyHeaderTitleNormal = lyHeaderTitleNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingSortTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setting_sort_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSortTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the first,
      // here lv_sort_type.
      id = R.id.lv_sort_type;
      ListView lvSortType = ViewBindings.findChildViewById(rootView, id);
      if (lvSortType == null) {
        break missingId;
      }

      id = R.id.ly_header_title_normal;
      View lyHeaderTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderTitleNormal == null) {
        break missingId;
      }
      LayoutHeaderTitleNormalBinding binding_lyHeaderTitleNormal = LayoutHeaderTitleNormalBinding.bind(lyHeaderTitleNormal);

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingSortTypeBinding((RelativeLayout) rootView, lvSortType,
          binding_lyHeaderTitleNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
