/*
 * Binds the views of the fragment_search_result2 layout, whose root is a RelativeLayout, to typed
 * final fields so callers reach each child without doing their own lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It resolves every required child by id in a fixed order and passes them
 * all to the private constructor. A missing child stops binding with a NullPointerException naming
 * the first absent id, so a returned binding never holds a null field. Unlike
 * FragmentSearchResultBinding, the list here is a RecyclerView inside a SmartRefreshLayout.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchResult2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as rootContainer,
   * because bind casts the one root view into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the root view itself rather than from a lookup by id, so bind needs no null check
   * for it.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadImgRight;

  @NonNull
  public final ImageView ivMenuLeft;

  @NonNull
  public final ImageView ivMenuModify;

  @NonNull
  public final ImageView ivMenuOrder;

  @NonNull
  public final ImageView ivMenuRight;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final ImageView ivNewsAtExpressinfo;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutMenuLeft;

  @NonNull
  public final LinearLayout layoutMenuModify;

  @NonNull
  public final LinearLayout layoutMenuOrder;

  @NonNull
  public final LinearLayout layoutMenuRight;

  @NonNull
  public final LinearLayout layoutMenuShare;

  @NonNull
  public final RelativeLayout lyHeaderTitleNormal;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewNothing;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged and, since all fields are final, never reassigned.
   */
  private FragmentSearchResult2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeadImgRight, @NonNull ImageView ivMenuLeft,
      @NonNull ImageView ivMenuModify, @NonNull ImageView ivMenuOrder,
      @NonNull ImageView ivMenuRight, @NonNull ImageView ivMenuShare,
      @NonNull ImageView ivNewsAtExpressinfo, @NonNull LinearLayout layoutBottomBar,
      @NonNull LinearLayout layoutMenuLeft, @NonNull LinearLayout layoutMenuModify,
      @NonNull LinearLayout layoutMenuOrder, @NonNull LinearLayout layoutMenuRight,
      @NonNull LinearLayout layoutMenuShare, @NonNull RelativeLayout lyHeaderTitleNormal,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvLeft, @NonNull TextView tvModify, @NonNull TextView tvOrder,
      @NonNull TextView tvRight, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull View viewNothing) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivBack = ivBack;
    this.ivHeadImgRight = ivHeadImgRight;
    this.ivMenuLeft = ivMenuLeft;
    this.ivMenuModify = ivMenuModify;
    this.ivMenuOrder = ivMenuOrder;
    this.ivMenuRight = ivMenuRight;
    this.ivMenuShare = ivMenuShare;
    this.ivNewsAtExpressinfo = ivNewsAtExpressinfo;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutMenuLeft = layoutMenuLeft;
    this.layoutMenuModify = layoutMenuModify;
    this.layoutMenuOrder = layoutMenuOrder;
    this.layoutMenuRight = layoutMenuRight;
    this.layoutMenuShare = layoutMenuShare;
    this.lyHeaderTitleNormal = lyHeaderTitleNormal;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLeft = tvLeft;
    this.tvModify = tvModify;
    this.tvOrder = tvOrder;
    this.tvRight = tvRight;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSearchResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while leaving attachment to the next step, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_search_result2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, because it is cast without a type check; any other
   * root type throws ClassCastException before any child is looked up.
   */
  @NonNull
  public static FragmentSearchResult2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a break leaves the
    // block, id still holds exactly the id that failed and the code below can name it.
    missingId: {
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view carries the id; the result is cast to the declared type at this assignment, so a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head_img_right;
      ImageView ivHeadImgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImgRight == null) {
        break missingId;
      }

      id = R.id.iv_menu_left;
      ImageView ivMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuLeft == null) {
        break missingId;
      }

      id = R.id.iv_menu_modify;
      ImageView ivMenuModify = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuModify == null) {
        break missingId;
      }

      id = R.id.iv_menu_order;
      ImageView ivMenuOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuOrder == null) {
        break missingId;
      }

      id = R.id.iv_menu_right;
      ImageView ivMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRight == null) {
        break missingId;
      }

      id = R.id.iv_menu_share;
      ImageView ivMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuShare == null) {
        break missingId;
      }

      id = R.id.iv_news_at_expressinfo;
      ImageView ivNewsAtExpressinfo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsAtExpressinfo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_menu_left;
      LinearLayout layoutMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuLeft == null) {
        break missingId;
      }

      id = R.id.layout_menu_modify;
      LinearLayout layoutMenuModify = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuModify == null) {
        break missingId;
      }

      id = R.id.layout_menu_order;
      LinearLayout layoutMenuOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuOrder == null) {
        break missingId;
      }

      id = R.id.layout_menu_right;
      LinearLayout layoutMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuRight == null) {
        break missingId;
      }

      id = R.id.layout_menu_share;
      LinearLayout layoutMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShare == null) {
        break missingId;
      }

      id = R.id.ly_header_title_normal;
      RelativeLayout lyHeaderTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderTitleNormal == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id is accepted; only its absence fails.
      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // Reached only when all 24 lookups above returned non-null; the cast root passed first is
      // the same object as rootContainer.
      return new FragmentSearchResult2Binding((RelativeLayout) rootView, rootContainer, ivBack,
          ivHeadImgRight, ivMenuLeft, ivMenuModify, ivMenuOrder, ivMenuRight, ivMenuShare,
          ivNewsAtExpressinfo, layoutBottomBar, layoutMenuLeft, layoutMenuModify, layoutMenuOrder,
          layoutMenuRight, layoutMenuShare, lyHeaderTitleNormal, rvList, smartRefreshLayout, tvLeft,
          tvModify, tvOrder, tvRight, tvShare, tvTitle, viewNothing);
    }
    // getResourceName turns the numeric id into its package:type/entry name. Example: if the
    // layout lacks rv_list, the fifteen checks before it pass, id is left at R.id.rv_list, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if several are absent, the later ones are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
