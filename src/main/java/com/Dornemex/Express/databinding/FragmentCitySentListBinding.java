/*
 * Binds the fragment_city_sent_list layout, whose root is itself a LoadingLayout, into typed
 * fields. inflate builds the tree and hands it to bind, which looks up the IndexBar, the
 * RecyclerView and two TextViews by id and creates the instance through the private constructor.
 * The first id that is not found ends the lookup with a NullPointerException naming that id.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.indexBar.widget.IndexBar;

import ezy.ui.layout.LoadingLayout;

public final class FragmentCitySentListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than through
   * a lookup.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSideBarHint;

  private FragmentCitySentListBinding(@NonNull LoadingLayout rootView, @NonNull IndexBar indexBar,
      @NonNull LoadingLayout loading, @NonNull RecyclerView rv, @NonNull TextView tvHelp,
      @NonNull TextView tvSideBarHint) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.loading = loading;
    this.rv = rv;
    this.tvHelp = tvHelp;
    this.tvSideBarHint = tvSideBarHint;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitySentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitySentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; the root is attached below when
    // asked, and a null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_city_sent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly, so a layout whose root
      // is not a LoadingLayout fails with a ClassCastException instead of the missing-view
      // message.
      LoadingLayout loading = (LoadingLayout) rootView;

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

      return new FragmentCitySentListBinding((LoadingLayout) rootView, indexBar, loading, rv, tvHelp,
          tvSideBarHint);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null;
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
