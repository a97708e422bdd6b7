/*
 * Binds the fragment_company_list layout, rooted in a FrameLayout, into typed fields for an
 * IndexBar, a RecyclerView and two TextViews. inflate creates the views and always hands the root
 * to bind. bind finds each child by id in a fixed order and constructs the binding once all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.indexBar.widget.IndexBar;

/**
 * @describe 快递公司列表
 */
public final class FragmentCompanyListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is typed as FrameLayout so callers can use the root
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSideBarHint;

  private FragmentCompanyListBinding(@NonNull FrameLayout rootView, @NonNull IndexBar indexBar,
      @NonNull RecyclerView rv, @NonNull TextView tvHelp, @NonNull TextView tvSideBarHint) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.rv = rv;
    this.tvHelp = tvHelp;
    this.tvSideBarHint = tvSideBarHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before its result is checked, so after a break id identifies exactly the
    // view that was absent.
    missingId: {
      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView tvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws a ClassCastException
      // rather than the missing-view error.
      return new FragmentCompanyListBinding((FrameLayout) rootView, indexBar, rv, tvHelp,
          tvSideBarHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
