/*
 * Turns the layout_region tree, rooted at a RelativeLayout, into one object with typed fields for
 * an ExpandableListView, a search row, an index list, a group item with a flag image and a text, a
 * tips text and a plain view. Both inflate methods build the tree and hand it to bind; bind can
 * also take an existing tree. bind searches all eight children by id in the order the fields are
 * declared and throws on the first one missing. No field of a returned binding is null.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutRegionBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGroupItemFlag;

  @NonNull
  public final LinearLayout includeGroupItem;

  @NonNull
  public final LinearLayout layoutIndexList;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ExpandableListView lvContactCourier;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tvGroupItemContent;

  /**
   * Typed only as View, so whatever view class carries view_nothing in the layout will bind here.
   */
  @NonNull
  public final View viewNothing;

  private LayoutRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgGroupItemFlag, @NonNull LinearLayout includeGroupItem,
      @NonNull LinearLayout layoutIndexList, @NonNull LinearLayout layoutSearch,
      @NonNull ExpandableListView lvContactCourier, @NonNull TextView tipsText,
      @NonNull TextView tvGroupItemContent, @NonNull View viewNothing) {
    this.rootView = rootView;
    this.imgGroupItemFlag = imgGroupItemFlag;
    this.includeGroupItem = includeGroupItem;
    this.layoutIndexList = layoutIndexList;
    this.layoutSearch = layoutSearch;
    this.lvContactCourier = lvContactCourier;
    this.tipsText = tipsText;
    this.tvGroupItemContent = tvGroupItemContent;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no LayoutParams from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root, not the parent, while a non-null parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_region, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // A missing child ends the search at once; e.g. if img_group_item_flag and
      // include_group_item are present but layout_index_list is absent, id holds layout_index_list
      // at the break and the last five lookups never run.
      id = R.id.img_group_item_flag;
      ImageView imgGroupItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupItemFlag == null) {
        break missingId;
      }

      id = R.id.include_group_item;
      // Must resolve to a LinearLayout; a view of another class with this id causes a
      // ClassCastException rather than the missing-view error.
      LinearLayout includeGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (includeGroupItem == null) {
        break missingId;
      }

      id = R.id.layout_index_list;
      LinearLayout layoutIndexList = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndexList == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.lv_contact_courier;
      ExpandableListView lvContactCourier = ViewBindings.findChildViewById(rootView, id);
      if (lvContactCourier == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      // Any View subclass passes this lookup, so only a missing view_nothing id can fail here.
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all eight lookups, so a wrong root type throws
      // ClassCastException only when every child is present.
      return new LayoutRegionBinding((RelativeLayout) rootView, imgGroupItemFlag,
          includeGroupItem, layoutIndexList, layoutSearch, lvContactCourier, tipsText,
          tvGroupItemContent, viewNothing);
    }
    // The name has the form package:type/entry, e.g. ending in id/tipsText for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
