/*
 * Binds the item_share_style_1 layout to typed references to its three images, seven text views, a
 * plain divider view and its ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which can also wrap an existing tree. bind casts the root first and then looks up the ten child
 * ids in a fixed order, constructing the binding only when all are found. A wrong root type and a
 * missing child fail with different exceptions because of that order.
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

public final class ItemShareStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ivCenterArrow;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvReceiveInfo;

  @NonNull
  public final TextView tvReceivePeopleNameAndPhone;

  @NonNull
  public final TextView tvSendInfo;

  @NonNull
  public final TextView tvSendPeopleNameAndPhone;

  @NonNull
  public final TextView tvTabidName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCenterLine;

  /**
   * Called only by bind, after every lookup returned a view.
   */
  private ItemShareStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView ivCenterArrow,
      @NonNull ImageView ivDestination, @NonNull ImageView ivStart, @NonNull TextView tvCreateTime,
      @NonNull TextView tvReceiveInfo, @NonNull TextView tvReceivePeopleNameAndPhone,
      @NonNull TextView tvSendInfo, @NonNull TextView tvSendPeopleNameAndPhone,
      @NonNull TextView tvTabidName, @NonNull TextView tvTitle, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivCenterArrow = ivCenterArrow;
    this.ivDestination = ivDestination;
    this.ivStart = ivStart;
    this.tvCreateTime = tvCreateTime;
    this.tvReceiveInfo = tvReceiveInfo;
    this.tvReceivePeopleNameAndPhone = tvReceivePeopleNameAndPhone;
    this.tvSendInfo = tvSendInfo;
    this.tvSendPeopleNameAndPhone = tvSendPeopleNameAndPhone;
    this.tvTabidName = tvTabidName;
    this.tvTitle = tvTitle;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no layout params on the
   * returned view.
   */
  @NonNull
  public static ItemShareStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ItemShareStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the root cast comes first, a wrong root type throws ClassCastException before any
   * lookup, while a missing child throws NullPointerException naming its id.
   */
  @NonNull
  public static ItemShareStyle1Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Cast rather than looked up, because the child search never matches rootView itself.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.iv_center_arrow;
      // findChildViewById searches each child of rootView and its subtree in child order and
      // returns the first match. A non-ViewGroup root would already have failed the cast above.
      ImageView ivCenterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterArrow == null) {
        break missingId;
      }

      id = R.id.iv_destination;
      ImageView ivDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivDestination == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_receive_info;
      TextView tvReceiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveInfo == null) {
        break missingId;
      }

      id = R.id.tv_receive_people_name_and_phone;
      TextView tvReceivePeopleNameAndPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePeopleNameAndPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_info;
      TextView tvSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_people_name_and_phone;
      TextView tvSendPeopleNameAndPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPeopleNameAndPhone == null) {
        break missingId;
      }

      id = R.id.tv_tabid_name;
      TextView tvTabidName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabidName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // rootView is cast again, so rootView and rootContainer receive the same object.
      return new ItemShareStyle1Binding((ConstraintLayout) rootView, rootContainer, ivCenterArrow,
          ivDestination, ivStart, tvCreateTime, tvReceiveInfo, tvReceivePeopleNameAndPhone,
          tvSendInfo, tvSendPeopleNameAndPhone, tvTabidName, tvTitle, viewCenterLine);
    }
    // Reached only by a break, with id holding the lookup that failed. For example, a tree missing
    // only tv_title reports that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
