/*
 * Binds the fragment_ecommerce layout, whose root is a RelativeLayout, to one typed field per
 * required child view. inflate builds the tree and goes through bind, which checks nine ids in a
 * fixed order, stops at the first that is absent and throws naming it. The private constructor
 * runs only when all nine are found. The header is not kept as a raw view: it is wrapped in its
 * own LayoutHeaderRightTextviewBinding, so this holder nests a second binding.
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

public final class FragmentEcommerceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView groupItemFlag;

  @NonNull
  public final ExpandableListView ecommerceList;

  @NonNull
  public final LinearLayout ecommerceGroupItem;

  @NonNull
  public final LinearLayout ecommerceIndexList;

  /**
   * Built by bind from the view found at ly_header_title_normal, so the header's own binding is
   * created while this class's bind is still running.
   */
  @NonNull
  public final LayoutHeaderRightTextviewBinding headerTitleNormal;

  @NonNull
  public final TextView ecommerceSearch;

  @NonNull
  public final TextView ecommerceTipsText;

  @NonNull
  public final TextView groupItemContent;

  @NonNull
  public final TextView help;

  private FragmentEcommerceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView groupItemFlag, @NonNull ExpandableListView ecommerceList,
      @NonNull LinearLayout ecommerceGroupItem, @NonNull LinearLayout ecommerceIndexList,
      @NonNull LayoutHeaderRightTextviewBinding headerTitleNormal,
      @NonNull TextView ecommerceSearch, @NonNull TextView ecommerceTipsText,
      @NonNull TextView groupItemContent, @NonNull TextView help) {
    this.rootView = rootView;
    this.groupItemFlag = groupItemFlag;
    this.ecommerceList = ecommerceList;
    this.ecommerceGroupItem = ecommerceGroupItem;
    this.ecommerceIndexList = ecommerceIndexList;
    this.headerTitleNormal = headerTitleNormal;
    this.ecommerceSearch = ecommerceSearch;
    this.ecommerceTipsText = ecommerceTipsText;
    this.groupItemContent = groupItemContent;
    this.help = help;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ecommerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcommerceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_group_item_flag;
      // findChildViewById searches the root's children, not the root itself, and returns null
      // rather than throwing when nothing matches. The check below turns that null into a break.
      ImageView groupItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (groupItemFlag == null) {
        break missingId;
      }

      id = R.id.lv_ecommerce_list;
      ExpandableListView ecommerceList = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceList == null) {
        break missingId;
      }

      id = R.id.ly_ecommerce_group_item;
      LinearLayout ecommerceGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceGroupItem == null) {
        break missingId;
      }

      id = R.id.ly_ecommerce_index_list;
      LinearLayout ecommerceIndexList = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceIndexList == null) {
        break missingId;
      }

      id = R.id.ly_header_title_normal;
      // Looked up as a plain View because only its presence is checked here. The typed wrapping
      // happens after the null check, so the nested bind is never handed null.
      View headerTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleNormal == null) {
        break missingId;
      }
      // Any exception thrown by the header's own bind propagates directly from this call and
      // bypasses this method's missingId handling.
      LayoutHeaderRightTextviewBinding binding_headerTitleNormal = LayoutHeaderRightTextviewBinding.bind(headerTitleNormal);

      id = R.id.tv_ecommerce_search;
      TextView ecommerceSearch = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceSearch == null) {
        break missingId;
      }

      id = R.id.tv_ecommerce_tips_text;
      TextView ecommerceTipsText = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceTipsText == null) {
        break missingId;
      }

      id = R.id.tv_group_item_content;
      TextView groupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (groupItemContent == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a missing child is
      // reported before a root of the wrong type would raise ClassCastException.
      return new FragmentEcommerceBinding((RelativeLayout) rootView, groupItemFlag, ecommerceList,
          ecommerceGroupItem, ecommerceIndexList, binding_headerTitleNormal, ecommerceSearch,
          ecommerceTipsText, groupItemContent, help);
    }
    // For example, if every view but tv_help is found, id still holds R.id.tv_help and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
