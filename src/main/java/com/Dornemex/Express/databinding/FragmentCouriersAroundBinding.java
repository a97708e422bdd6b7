/*
 * Holds typed references to the views of the fragment_couriers_around layout, so callers can reach
 * them as fields instead of looking them up by id. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up every required child in a fixed order and calls the
 * private constructor only after all of them are found. The first absent view ends in a
 * NullPointerException that names its id, and the nested no_data view is wrapped in its own
 * ErrorNoDataBinding rather than kept as a raw View.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCouriersAroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id btn_accout. Several fields have names that differ from their ids, such as
   * swipeRefreshLayout from id_swipe_ly and layoutCategory from layout_catogery, so search by id
   * when tracing a field back to the layout.
   */
  @NonNull
  public final CircleImageView btnAccount;

  @NonNull
  public final ImageView btnPick;

  @NonNull
  public final ExpandableListView evOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final RelativeLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final RecyclerView listCourier;

  /**
   * Holds a binding built over the no_data view rather than the view itself, so that view's
   * children are reached through this object.
   */
  @NonNull
  public final ErrorNoDataBinding noData;

  @NonNull
  public final RadioButton rbAround;

  @NonNull
  public final RadioButton rbOrderList;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final RadioGroup rgCategory;

  @NonNull
  public final View viewNothing;

  /**
   * Private, so instances come only from bind after every view has been checked for null; it only
   * stores the references.
   */
  private FragmentCouriersAroundBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView btnAccount, @NonNull ImageView btnPick,
      @NonNull ExpandableListView evOrders, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView imgTips, @NonNull RelativeLayout layoutCategory,
      @NonNull LinearLayout layoutError, @NonNull RecyclerView listCourier,
      @NonNull ErrorNoDataBinding noData, @NonNull RadioButton rbAround,
      @NonNull RadioButton rbOrderList, @NonNull RelativeLayout relativeLayoutTitle,
      @NonNull RadioGroup rgCategory, @NonNull View viewNothing) {
    this.rootView = rootView;
    this.btnAccount = btnAccount;
    this.btnPick = btnPick;
    this.evOrders = evOrders;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.imgTips = imgTips;
    this.layoutCategory = layoutCategory;
    this.layoutError = layoutError;
    this.listCourier = listCourier;
    this.noData = noData;
    this.rbAround = rbAround;
    this.rbOrderList = rbOrderList;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.rgCategory = rgCategory;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouriersAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouriersAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so that the inflater can build layout params
    // for the root without adding it. The add happens below only when asked, and bind runs on the
    // root either way.
    View root = inflater.inflate(R.layout.fragment_couriers_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouriersAroundBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Example: if only rb_around is missing, the checks from btn_accout through rb_around's
    // predecessors pass and id is left holding R.id.rb_around. The break then skips the
    // constructor, and the message names rb_around.
    missingId: {
      id = R.id.btn_accout;
      CircleImageView btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      ImageView btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.ev_orders;
      ExpandableListView evOrders = ViewBindings.findChildViewById(rootView, id);
      if (evOrders == null) {
        break missingId;
      }

      id = R.id.id_swipe_ly;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.layout_catogery;
      RelativeLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.list_courier;
      RecyclerView listCourier = ViewBindings.findChildViewById(rootView, id);
      if (listCourier == null) {
        break missingId;
      }

      id = R.id.no_data;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later view is missing it
      // is simply discarded along with the thrown exception.
      ErrorNoDataBinding binding_noData = ErrorNoDataBinding.bind(noData);

      id = R.id.rb_around;
      RadioButton rbAround = ViewBindings.findChildViewById(rootView, id);
      if (rbAround == null) {
        break missingId;
      }

      id = R.id.rb_order_list;
      RadioButton rbOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderList == null) {
        break missingId;
      }

      id = R.id.relative_layout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.rg_catogery;
      RadioGroup rgCategory = ViewBindings.findChildViewById(rootView, id);
      if (rgCategory == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // The passed view must be a RelativeLayout. Any other root throws ClassCastException here,
      // and only after every child lookup has succeeded.
      return new FragmentCouriersAroundBinding((RelativeLayout) rootView, btnAccount, btnPick,
          evOrders, swipeRefreshLayout, imgTips, layoutCategory, layoutError, listCourier,
          binding_noData, rbAround, rbOrderList, relativeLayoutTitle, rgCategory, viewNothing);
    }
    // Reached only through a break, so id always names the lookup that failed. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
