/*
 * Gives typed access to the views of the express main screen: a content FrameLayout, a bottom
 * ConstraintLayout, a home scroll group, and five parallel sets named home, send, search, order
 * and mine. Each set holds a ConstraintLayout, an ImageView, a TextView and a plain View. The
 * inflate overloads build the tree from R.layout.activity_express_main and hand its root to bind.
 * bind resolves 25 child ids one after another and builds the binding only if all are present. The
 * RelativeLayout root is exposed both by getRoot and as rootContainer.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ActivityExpressMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from R.id.cl_bottom; like every public field here it is set once in the constructor
   * and never reassigned.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Resolved from R.id.content_frame and typed as FrameLayout, so the layout must declare a
   * FrameLayout or subclass under that id.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView ivHome;

  /**
   * ivHomeScroll, llHomeScroll and tvHomeGo2Top form a group apart from the five tab sets;
   * llHomeScroll is the only LinearLayout among the containers.
   */
  @NonNull
  public final ImageView ivHomeScroll;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ConstraintLayout llHome;

  @NonNull
  public final LinearLayout llHomeScroll;

  @NonNull
  public final ConstraintLayout llMine;

  @NonNull
  public final ConstraintLayout llOrder;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final ConstraintLayout llSend;

  /**
   * Same object as rootView, obtained by casting the root in bind instead of by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeGo2Top;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSend;

  /**
   * The five *Red fields are typed as plain View, so any view class declared under these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View viewHomeRed;

  @NonNull
  public final View viewMineRed;

  @NonNull
  public final View viewOrderRed;

  @NonNull
  public final View viewSearchRed;

  @NonNull
  public final View viewSendRed;

  /**
   * Private, so bind is the only way to create an instance. The arguments are positional and many
   * share a type, so swapping two ImageView or TextView arguments would still compile but bind the
   * wrong views.
   */
  private ActivityExpressMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout contentFrame,
      @NonNull ImageView ivHome, @NonNull ImageView ivHomeScroll, @NonNull ImageView ivMine,
      @NonNull ImageView ivOrder, @NonNull ImageView ivSearch, @NonNull ImageView ivSend,
      @NonNull ConstraintLayout llHome, @NonNull LinearLayout llHomeScroll,
      @NonNull ConstraintLayout llMine, @NonNull ConstraintLayout llOrder,
      @NonNull ConstraintLayout llSearch, @NonNull ConstraintLayout llSend,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvHome,
      @NonNull TextView tvHomeGo2Top, @NonNull TextView tvMine, @NonNull TextView tvOrder,
      @NonNull TextView tvSearch, @NonNull TextView tvSend, @NonNull View viewHomeRed,
      @NonNull View viewMineRed, @NonNull View viewOrderRed, @NonNull View viewSearchRed,
      @NonNull View viewSendRed) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.contentFrame = contentFrame;
    this.ivHome = ivHome;
    this.ivHomeScroll = ivHomeScroll;
    this.ivMine = ivMine;
    this.ivOrder = ivOrder;
    this.ivSearch = ivSearch;
    this.ivSend = ivSend;
    this.llHome = llHome;
    this.llHomeScroll = llHomeScroll;
    this.llMine = llMine;
    this.llOrder = llOrder;
    this.llSearch = llSearch;
    this.llSend = llSend;
    this.rootContainer = rootContainer;
    this.tvHome = tvHome;
    this.tvHomeGo2Top = tvHomeGo2Top;
    this.tvMine = tvMine;
    this.tvOrder = tvOrder;
    this.tvSearch = tvSearch;
    this.tvSend = tvSend;
    this.viewHomeRed = viewHomeRed;
    this.viewMineRed = viewMineRed;
    this.viewOrderRed = viewOrderRed;
    this.viewSearchRed = viewSearchRed;
    this.viewSendRed = viewSendRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns this layout's root; parent, when given,
    // only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.activity_express_main, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks follow the field order, so the first absent id in that order, for example
    // cl_bottom before content_frame, is the one named in the exception.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById returns null when the id is absent; the result is cast to the declared
      // type at this assignment, so a view of the wrong class throws ClassCastException instead of
      // reaching the null check.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_home_scroll;
      ImageView ivHomeScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeScroll == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_home;
      ConstraintLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_home_scroll;
      LinearLayout llHomeScroll = ViewBindings.findChildViewById(rootView, id);
      if (llHomeScroll == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      ConstraintLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_order;
      ConstraintLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_send;
      ConstraintLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root was already given; the cast fails if the
      // layout's root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_home_go2_top;
      TextView tvHomeGo2Top = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGo2Top == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_home_red;
      View viewHomeRed = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeRed == null) {
        break missingId;
      }

      id = R.id.view_mine_red;
      View viewMineRed = ViewBindings.findChildViewById(rootView, id);
      if (viewMineRed == null) {
        break missingId;
      }

      id = R.id.view_order_red;
      View viewOrderRed = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderRed == null) {
        break missingId;
      }

      id = R.id.view_search_red;
      View viewSearchRed = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchRed == null) {
        break missingId;
      }

      id = R.id.view_send_red;
      View viewSendRed = ViewBindings.findChildViewById(rootView, id);
      if (viewSendRed == null) {
        break missingId;
      }

      // All 25 looked-up views plus the root are known non-null here, which upholds the @NonNull
      // promise on every field.
      return new ActivityExpressMainBinding((RelativeLayout) rootView, clBottom, contentFrame,
          ivHome, ivHomeScroll, ivMine, ivOrder, ivSearch, ivSend, llHome, llHomeScroll, llMine,
          llOrder, llSearch, llSend, rootContainer, tvHome, tvHomeGo2Top, tvMine, tvOrder,
          tvSearch, tvSend, viewHomeRed, viewMineRed, viewOrderRed, viewSearchRed, viewSendRed);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
