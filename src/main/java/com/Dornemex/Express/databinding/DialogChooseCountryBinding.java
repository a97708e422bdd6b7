/*
 * Binds the dialog_choose_country layout under a LinearLayout root, exposing a DJEditText search
 * field, a SupportMaxLineFlowLayout, a RecyclerView and a label TextView. Inflating a new view and
 * wrapping an existing one both end in bind, which checks that all four IDs resolve before it
 * builds the binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;

/**
 * 选择国家 ui
 */
public final class DialogChooseCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DJEditText djeSearch;

  @NonNull
  public final SupportMaxLineFlowLayout flHotCountry;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvWholeCountryLabel;

  private DialogChooseCountryBinding(@NonNull LinearLayout rootView,
      @NonNull DJEditText djeSearch, @NonNull SupportMaxLineFlowLayout flHotCountry,
      @NonNull RecyclerView rvList, @NonNull TextView tvWholeCountryLabel) {
    this.rootView = rootView;
    this.djeSearch = djeSearch;
    this.flHotCountry = flHotCountry;
    this.rvList = rvList;
    this.tvWholeCountryLabel = tvWholeCountryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns the layout's own root rather than the
    // parent. The optional attach below then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCountryBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so leaving the block early keeps id at the
    // first absent view, whose resource name goes into the exception message.
    missingId: {
      id = R.id.dje_search;
      DJEditText djeSearch = ViewBindings.findChildViewById(rootView, id);
      if (djeSearch == null) {
        break missingId;
      }

      id = R.id.fl_hot_country;
      // The variable's declared type fixes what the lookup must find; a view with ID
      // fl_hot_country of another class makes the unchecked cast fail here with
      // ClassCastException.
      SupportMaxLineFlowLayout flHotCountry = ViewBindings.findChildViewById(rootView, id);
      if (flHotCountry == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_whole_country_label;
      TextView tvWholeCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeCountryLabel == null) {
        break missingId;
      }

      return new DialogChooseCountryBinding((LinearLayout) rootView, djeSearch, flHotCountry,
          rvList, tvWholeCountryLabel);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/rv_list when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
