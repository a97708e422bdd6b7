/*
 * Gives typed access to the address_list_new_search_header layout: a RelativeLayout root with a
 * CommonTabLayout and a DJEditText. The inflate overloads inflate the layout, attach it to a
 * parent only when asked, and pass the root to bind. bind looks up the tab layout and the edit
 * text by id and fails with a NullPointerException naming the first one missing. searchContainer
 * is not looked up: it is the root view itself.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.flyco.tablayout.CommonTabLayout;
import com.eltara.widgets.DJEditText;

public final class AddressListNewSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTabLayout commonTab;

  @NonNull
  public final DJEditText djeSearch;

  /**
   * Refers to the same object as rootView, so changes made through either one affect the other.
   */
  @NonNull
  public final RelativeLayout searchContainer;

  private AddressListNewSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTabLayout commonTab, @NonNull DJEditText djeSearch,
      @NonNull RelativeLayout searchContainer) {
    this.rootView = rootView;
    this.commonTab = commonTab;
    this.djeSearch = djeSearch;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListNewSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListNewSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachToParent true also needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.address_list_new_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListNewSearchHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The tab layout is checked before the search field, so a missing tab is reported first.
      id = R.id.common_tab;
      CommonTabLayout commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.dje_search;
      DJEditText djeSearch = ViewBindings.findChildViewById(rootView, id);
      if (djeSearch == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the last id checked and this step can never break out
      // of the block.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      return new AddressListNewSearchHeaderBinding((RelativeLayout) rootView, commonTab, djeSearch,
          searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
