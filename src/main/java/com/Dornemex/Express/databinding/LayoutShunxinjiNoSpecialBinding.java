/*
 * Binds a ConstraintLayout layout that combines a background image, two nested sections for
 * receiving and sending people details, a separator and four TextViews. The nested sections are
 * not stored as plain views. bind finds each section's root by ID and passes it to the matching
 * item binding's bind, so callers reach those inner views through recPeopleDetail and
 * sendPeopleDetail. The inflate overloads produce the root and go through the same bind, which
 * checks the children in declaration order and throws on the first missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutShunxinjiNoSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tipsBg;

  /**
   * Wraps the view found under rlayout_receive_people_detail_info, rather than holding that view
   * itself.
   */
  @NonNull
  public final ItemMarketRecPeopleBinding recPeopleDetail;

  @NonNull
  public final ItemMarketSendPeopleBinding sendPeopleDetail;

  /**
   * Typed as a plain View, so any widget class can sit behind the sep ID.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView fast;

  /**
   * Filled from R.id.tv_offical; the field and the ID are spelled differently.
   */
  @NonNull
  public final TextView official;

  @NonNull
  public final TextView onlineTime;

  @NonNull
  public final TextView tips;

  private LayoutShunxinjiNoSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tipsBg, @NonNull ItemMarketRecPeopleBinding recPeopleDetail,
      @NonNull ItemMarketSendPeopleBinding sendPeopleDetail, @NonNull View separator,
      @NonNull TextView fast, @NonNull TextView official, @NonNull TextView onlineTime,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.tipsBg = tipsBg;
    this.recPeopleDetail = recPeopleDetail;
    this.sendPeopleDetail = sendPeopleDetail;
    this.separator = separator;
    this.fast = fast;
    this.official = official;
    this.onlineTime = onlineTime;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShunxinjiNoSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShunxinjiNoSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shunxinji_no_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShunxinjiNoSpecialBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_tips_bg;
      ImageView tipsBg = ViewBindings.findChildViewById(rootView, id);
      if (tipsBg == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      View recPeopleDetail = ViewBindings.findChildViewById(rootView, id);
      if (recPeopleDetail == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found and before any later ID is checked.
      // Anything it throws therefore comes ahead of a report about a missing separator or
      // TextView.
      ItemMarketRecPeopleBinding binding_recPeopleDetail = ItemMarketRecPeopleBinding.bind(recPeopleDetail);

      id = R.id.rlayout_send_people_detail_info;
      View sendPeopleDetail = ViewBindings.findChildViewById(rootView, id);
      if (sendPeopleDetail == null) {
        break missingId;
      }
      ItemMarketSendPeopleBinding binding_sendPeopleDetail = ItemMarketSendPeopleBinding.bind(sendPeopleDetail);

      id = R.id.sep;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      TextView fast = ViewBindings.findChildViewById(rootView, id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.tv_offical;
      TextView official = ViewBindings.findChildViewById(rootView, id);
      if (official == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView onlineTime = ViewBindings.findChildViewById(rootView, id);
      if (onlineTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, in which the two nested
      // bindings sit between tipsBg and the separator.
      return new LayoutShunxinjiNoSpecialBinding((ConstraintLayout) rootView, tipsBg,
          binding_recPeopleDetail, binding_sendPeopleDetail, separator, fast, official, onlineTime,
          tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
