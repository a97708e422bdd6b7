/*
 * Binds one item layout, fragment_notice_message_statis_adapter_item, which holds fourteen
 * children. They are six TextViews, three ImageViews, one KdCircleImageView, three LinearLayout
 * groups and a plain View. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each child by id and hands them to the private constructor. bind can also be called on
 * a view inflated elsewhere.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class FragmentNoticeMessageStatisAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as a plain View, so only View methods are available without a cast; bound to
   * R.id.bottom_divider, the only id here without the fragment_message_send_state_ prefix.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout expContent;

  /**
   * Bound to the tv_exp_content_detail id; distinct from expContentDetail, the LinearLayout bound
   * to the layout_exp_content_detail id.
   */
  @NonNull
  public final TextView expContentDetailText;

  @NonNull
  public final LinearLayout expContentDetail;

  @NonNull
  public final TextView expNumber;

  @NonNull
  public final LinearLayout expState;

  @NonNull
  public final TextView consumeDetail;

  @NonNull
  public final ImageView labelIcon;

  /**
   * Bound to the layout_logo id, though the view found there must be a KdCircleImageView.
   */
  @NonNull
  public final KdCircleImageView logo;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView sendPhone;

  @NonNull
  public final TextView sendState;

  @NonNull
  public final ImageView stateIcon;

  /**
   * Bound to R.id.fragment_message_send_state_iv_sepreate, which the layout must define under
   * exactly that name.
   */
  @NonNull
  public final ImageView separatorIcon;

  /**
   * The parameter order differs from the order in which bind looks views up. Six parameters are
   * TextView and three are ImageView, so reordering either side compiles but wires the wrong
   * views.
   */
  private FragmentNoticeMessageStatisAdapterItemBinding(@NonNull LinearLayout root,
      @NonNull View bottomDivider, @NonNull LinearLayout expContent,
      @NonNull TextView expContentDetailText, @NonNull LinearLayout expContentDetail,
      @NonNull TextView expNumber, @NonNull LinearLayout expState,
      @NonNull TextView consumeDetail, @NonNull ImageView labelIcon,
      @NonNull KdCircleImageView logo, @NonNull TextView remark, @NonNull TextView sendPhone,
      @NonNull TextView sendState, @NonNull ImageView stateIcon,
      @NonNull ImageView separatorIcon) {
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.expContent = expContent;
    this.expContentDetailText = expContentDetailText;
    this.expContentDetail = expContentDetail;
    this.expNumber = expNumber;
    this.expState = expState;
    this.consumeDetail = consumeDetail;
    this.labelIcon = labelIcon;
    this.logo = logo;
    this.remark = remark;
    this.sendPhone = sendPhone;
    this.sendState = sendState;
    this.stateIcon = stateIcon;
    this.separatorIcon = separatorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNoticeMessageStatisAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeMessageStatisAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned and added below only on request; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notice_message_statis_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if rootView is
   * not a LinearLayout. Each lookup's type comes from its assignment, so a view with a matching id
   * but a different class fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  public static FragmentNoticeMessageStatisAdapterItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    // Lookups follow the alphabetical order of id names rather than field order: bottom_divider
    // first, then the iv_, layout_ and tv_ groups. Example: if both the logo and the remark view
    // are absent, the break happens at layout_logo. The message then names only
    // fragment_message_send_state_layout_logo.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_iv_message_label;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_iv_message_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_iv_sepreate;
      ImageView separatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (separatorIcon == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_layout_exp_content;
      LinearLayout expContent = ViewBindings.findChildViewById(rootView, id);
      if (expContent == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_layout_exp_content_detail;
      LinearLayout expContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (expContentDetail == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_layout_exp_state;
      LinearLayout expState = ViewBindings.findChildViewById(rootView, id);
      if (expState == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_layout_logo;
      KdCircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_tv_exp_content_detail;
      TextView expContentDetailText = ViewBindings.findChildViewById(rootView, id);
      if (expContentDetailText == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_tv_exp_number;
      TextView expNumber = ViewBindings.findChildViewById(rootView, id);
      if (expNumber == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_tv_message_consume_detail;
      TextView consumeDetail = ViewBindings.findChildViewById(rootView, id);
      if (consumeDetail == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_tv_remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_tv_send_phone;
      TextView sendPhone = ViewBindings.findChildViewById(rootView, id);
      if (sendPhone == null) {
        break missingId;
      }

      id = R.id.fragment_message_send_state_tv_send_state;
      TextView sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      // The arguments are rearranged from lookup order into the constructor's parameter order.
      return new FragmentNoticeMessageStatisAdapterItemBinding((LinearLayout) rootView,
          bottomDivider, expContent, expContentDetailText, expContentDetail, expNumber, expState,
          consumeDetail, labelIcon, logo, remark, sendPhone, sendState, stateIcon, separatorIcon);
    }
    // id still holds the failed lookup's id, so the name is resolved from it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
