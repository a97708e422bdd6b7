/*
 * Binds the fragment_invite_way layout, whose root is a FlexibleScrollView, to typed fields for
 * six RadioButtons and four TextViews. Callers either go through one of the inflate overloads,
 * which both end in bind, or hand an already inflated root straight to bind. bind looks up every
 * required child in a fixed order and builds the object only once all ten are found, so each
 * public field is non-null for the life of the binding. A missing child stops the lookups and
 * raises a NullPointerException naming that child's resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.scrollview.FlexibleScrollView;

public final class FragmentInviteWayBinding implements ViewBinding {
  @NonNull
  private final FlexibleScrollView rootView;

  @NonNull
  public final RadioButton rbShareEmail;

  @NonNull
  public final RadioButton rbShareQQ;

  @NonNull
  public final RadioButton rbShareSina;

  @NonNull
  public final RadioButton rbShareSms;

  @NonNull
  public final RadioButton rbShareWeCircle;

  @NonNull
  public final RadioButton rbShareWechat;

  @NonNull
  public final TextView tvCopyInviteContent;

  @NonNull
  public final TextView tvExchangeCouponsAndVip;

  @NonNull
  public final TextView tvInvitedFriends;

  @NonNull
  public final TextView tvSmsRules;

  /**
   * Private so that bind is the only way in; it stores the views without checks because bind has
   * already rejected nulls.
   */
  private FragmentInviteWayBinding(@NonNull FlexibleScrollView rootView,
      @NonNull RadioButton rbShareEmail, @NonNull RadioButton rbShareQQ,
      @NonNull RadioButton rbShareSina, @NonNull RadioButton rbShareSms,
      @NonNull RadioButton rbShareWeCircle, @NonNull RadioButton rbShareWechat,
      @NonNull TextView tvCopyInviteContent, @NonNull TextView tvExchangeCouponsAndVip,
      @NonNull TextView tvInvitedFriends, @NonNull TextView tvSmsRules) {
    this.rootView = rootView;
    this.rbShareEmail = rbShareEmail;
    this.rbShareQQ = rbShareQQ;
    this.rbShareSina = rbShareSina;
    this.rbShareSms = rbShareSms;
    this.rbShareWeCircle = rbShareWeCircle;
    this.rbShareWechat = rbShareWechat;
    this.tvCopyInviteContent = tvCopyInviteContent;
    this.tvExchangeCouponsAndVip = tvExchangeCouponsAndVip;
    this.tvInvitedFriends = tvInvitedFriends;
    this.tvSmsRules = tvSmsRules;
  }

  /**
   * Narrows the View return type of ViewBinding to FlexibleScrollView so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public FlexibleScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false, so the parent only supplies layout params.
    // Attaching is left to the check below, which dereferences parent, so attachToParent true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.fragment_invite_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteWayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_share_email;
      // findChildViewById searches the root's descendants, not the root itself. A view with this
      // id but another type fails the RadioButton assignment with ClassCastException rather than
      // reaching the missing-id path.
      RadioButton rbShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbShareEmail == null) {
        break missingId;
      }

      id = R.id.rb_share_QQ;
      RadioButton rbShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (rbShareQQ == null) {
        break missingId;
      }

      id = R.id.rb_share_sina;
      RadioButton rbShareSina = ViewBindings.findChildViewById(rootView, id);
      if (rbShareSina == null) {
        break missingId;
      }

      id = R.id.rb_share_sms;
      RadioButton rbShareSms = ViewBindings.findChildViewById(rootView, id);
      if (rbShareSms == null) {
        break missingId;
      }

      id = R.id.rb_share_we_circle;
      RadioButton rbShareWeCircle = ViewBindings.findChildViewById(rootView, id);
      if (rbShareWeCircle == null) {
        break missingId;
      }

      id = R.id.rb_share_wechat;
      RadioButton rbShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_copy_invite_content;
      TextView tvCopyInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_exchange_coupons_and_vip;
      TextView tvExchangeCouponsAndVip = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCouponsAndVip == null) {
        break missingId;
      }

      id = R.id.tv_invited_friends;
      TextView tvInvitedFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedFriends == null) {
        break missingId;
      }

      id = R.id.tv_sms_rules;
      TextView tvSmsRules = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRules == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // view is not a FlexibleScrollView.
      return new FragmentInviteWayBinding((FlexibleScrollView) rootView, rbShareEmail, rbShareQQ,
          rbShareSina, rbShareSms, rbShareWeCircle, rbShareWechat, tvCopyInviteContent,
          tvExchangeCouponsAndVip, tvInvitedFriends, tvSmsRules);
    }
    // Here id still holds the lookup that failed. For example, if rb_share_email is found but
    // rb_share_QQ is not, id is R.id.rb_share_QQ, getResourceName yields its full
    // package:type/entry name, and the remaining eight views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
