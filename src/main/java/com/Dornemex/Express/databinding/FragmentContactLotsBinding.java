/*
 * Binds the fragment_contact_lots layout into seventeen typed fields: ImageViews, TextViews, an
 * ExpandableListView, several LinearLayout and RelativeLayout sections, a plain View and a nested
 * binding for the block found under no_data_h. inflate creates the tree and passes it to bind.
 * bind resolves every child by id in declaration order and stops at the first one that is missing,
 * throwing a NullPointerException that carries that view's resource name. The private constructor
 * only stores references, so a binding exists only when every lookup succeeded.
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

public final class FragmentContactLotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAccout;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as a TextView, unlike the ImageView btn fields before it; bind assigns the looked-up
   * view to this type, so a view of another class under btn_search fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ExpandableListView evContactsLots;

  @NonNull
  public final ImageView imgGroupItemFlag;

  /**
   * Bound from its own id, include_group_item, independently of layoutGroupItem below; both ids
   * must resolve for bind to succeed.
   */
  @NonNull
  public final LinearLayout includeGroupItem;

  @NonNull
  public final RelativeLayout layoutActionbar;

  @NonNull
  public final LinearLayout layoutErrorContact;

  @NonNull
  public final LinearLayout layoutGroupItem;

  @NonNull
  public final LinearLayout layoutIndexList;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Holds a nested binding rather than a view; bind creates it from the view it finds under
   * no_data_h.
   */
  @NonNull
  public final ErrorNoDataBinding noDataH;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tvAdvise;

  @NonNull
  public final TextView tvGroupItemContent;

  /**
   * Declared as a plain View, so bind only needs some view carrying the view_nothing id, whatever
   * its class.
   */
  @NonNull
  public final View viewNothing;

  private FragmentContactLotsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAccout,
      @NonNull ImageView btnAdd, @NonNull ImageView btnBack, @NonNull TextView btnSearch,
      @NonNull ExpandableListView evContactsLots, @NonNull ImageView imgGroupItemFlag,
      @NonNull LinearLayout includeGroupItem, @NonNull RelativeLayout layoutActionbar,
      @NonNull LinearLayout layoutErrorContact, @NonNull LinearLayout layoutGroupItem,
      @NonNull LinearLayout layoutIndexList, @NonNull LinearLayout layoutSearch,
      @NonNull ErrorNoDataBinding noDataH, @NonNull TextView tipsText, @NonNull TextView tvAdvise,
      @NonNull TextView tvGroupItemContent, @NonNull View viewNothing) {
    this.rootView = rootView;
    this.btnAccout = btnAccout;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.evContactsLots = evContactsLots;
    this.imgGroupItemFlag = imgGroupItemFlag;
    this.includeGroupItem = includeGroupItem;
    this.layoutActionbar = layoutActionbar;
    this.layoutErrorContact = layoutErrorContact;
    this.layoutGroupItem = layoutGroupItem;
    this.layoutIndexList = layoutIndexList;
    this.layoutSearch = layoutSearch;
    this.noDataH = noDataH;
    this.tipsText = tipsText;
    this.tvAdvise = tvAdvise;
    this.tvGroupItemContent = tvGroupItemContent;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactLotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is done below by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactLotsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seventeen lookups run in declaration order and the first absent id wins: if btn_back and
    // tv_advise are both missing, only btn_back is reported, and tv_advise surfaces on the next
    // run once btn_back exists.
    missingId: {
      id = R.id.btn_accout;
      ImageView btnAccout = ViewBindings.findChildViewById(rootView, id);
      if (btnAccout == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ev_contacts_lots;
      ExpandableListView evContactsLots = ViewBindings.findChildViewById(rootView, id);
      if (evContactsLots == null) {
        break missingId;
      }

      id = R.id.img_group_item_flag;
      ImageView imgGroupItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupItemFlag == null) {
        break missingId;
      }

      id = R.id.include_group_item;
      LinearLayout includeGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (includeGroupItem == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layout_error_contact;
      LinearLayout layoutErrorContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContact == null) {
        break missingId;
      }

      id = R.id.layout_group_item;
      LinearLayout layoutGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupItem == null) {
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

      id = R.id.no_data_h;
      // Looked up as a plain View because it is not stored directly; it is wrapped in the nested
      // binding next.
      View noDataH = ViewBindings.findChildViewById(rootView, id);
      if (noDataH == null) {
        break missingId;
      }
      // Runs only after no_data_h was found; any exception thrown by ErrorNoDataBinding.bind
      // propagates unchanged, so a problem inside that block is not reported through this method's
      // missing-view message.
      ErrorNoDataBinding binding_noDataH = ErrorNoDataBinding.bind(noDataH);

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_advise;
      TextView tvAdvise = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvise == null) {
        break missingId;
      }

      id = R.id.tv_group_item_content;
      TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemContent == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // The nested binding, not the raw no_data_h view, goes to the constructor, and the
      // RelativeLayout cast assumes the layout's root has that type.
      return new FragmentContactLotsBinding((RelativeLayout) rootView, btnAccout, btnAdd, btnBack,
          btnSearch, evContactsLots, imgGroupItemFlag, includeGroupItem, layoutActionbar,
          layoutErrorContact, layoutGroupItem, layoutIndexList, layoutSearch, binding_noDataH,
          tipsText, tvAdvise, tvGroupItemContent, viewNothing);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/view_nothing when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
