/*
 * Binds the item_freshsend_footer layout: a LinearLayout root with two check boxes, two
 * FragmentSettingItem rows, an icon, two RelativeLayout containers and four text views. inflate
 * builds the tree and hands it to bind. bind fetches all eleven views by id in declaration order
 * and throws, naming the id, at the first one it cannot find. Every field is final and set once by
 * the private constructor, so one binding maps to exactly one inflated tree.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class ItemFreshsendFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox wechatPrepayCheckBox;

  /**
   * Typed as NoAutoToggleCheckBox, a class in the widgets library. bind only ensures that a view
   * with this id exists and is assignable to that type.
   */
  @NonNull
  public final NoAutoToggleCheckBox agreeProtocolCheckBox;

  /**
   * Typed as FragmentSettingItem. This field and goodsInfo are both filled by the same generic
   * lookup, which casts to this type.
   */
  @NonNull
  public final FragmentSettingItem expectGotTime;

  @NonNull
  public final FragmentSettingItem goodsInfo;

  @NonNull
  public final ImageView wechatPrepayIcon;

  @NonNull
  public final RelativeLayout addServiceLayout;

  @NonNull
  public final RelativeLayout wechatPaymentLayout;

  @NonNull
  public final TextView addServiceValue;

  @NonNull
  public final TextView privacyMessage;

  @NonNull
  public final TextView settingItemLeftText;

  @NonNull
  public final TextView tips;

  private ItemFreshsendFooterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox wechatPrepayCheckBox, @NonNull NoAutoToggleCheckBox agreeProtocolCheckBox,
      @NonNull FragmentSettingItem expectGotTime, @NonNull FragmentSettingItem goodsInfo,
      @NonNull ImageView wechatPrepayIcon, @NonNull RelativeLayout addServiceLayout,
      @NonNull RelativeLayout wechatPaymentLayout, @NonNull TextView addServiceValue,
      @NonNull TextView privacyMessage, @NonNull TextView settingItemLeftText,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.wechatPrepayCheckBox = wechatPrepayCheckBox;
    this.agreeProtocolCheckBox = agreeProtocolCheckBox;
    this.expectGotTime = expectGotTime;
    this.goodsInfo = goodsInfo;
    this.wechatPrepayIcon = wechatPrepayIcon;
    this.addServiceLayout = addServiceLayout;
    this.wechatPaymentLayout = wechatPaymentLayout;
    this.addServiceValue = addServiceValue;
    this.privacyMessage = privacyMessage;
    this.settingItemLeftText = settingItemLeftText;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreshsendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. The root then carries no parent-generated
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreshsendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned. A given parent only supplies layout params,
    // and attachToParent adds the root afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_freshsend_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreshsendFooterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks to the throw below, with id still holding the id just
    // tried. For example, if tv_privacy_message is absent, the eight views before it are found and
    // the message names tv_privacy_message.
    missingId: {
      id = R.id.cb_choose_wechat_prepay;
      CheckBox wechatPrepayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wechatPrepayCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_market_agree_protocol;
      // findChildViewById is generic, so the declared variable type drives the cast. A view of
      // another class under this id throws ClassCastException instead of breaking to the error
      // path.
      NoAutoToggleCheckBox agreeProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.item_expect_got_time;
      // The lookup searches every subtree under the root, so these setting rows may sit at any
      // depth below the top LinearLayout.
      FragmentSettingItem expectGotTime = ViewBindings.findChildViewById(rootView, id);
      if (expectGotTime == null) {
        break missingId;
      }

      id = R.id.item_goods_info;
      FragmentSettingItem goodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfo == null) {
        break missingId;
      }

      id = R.id.iv_wechat_prepay;
      ImageView wechatPrepayIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatPrepayIcon == null) {
        break missingId;
      }

      id = R.id.rl_add_service;
      RelativeLayout addServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addServiceLayout == null) {
        break missingId;
      }

      id = R.id.rl_wechat_payment;
      RelativeLayout wechatPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatPaymentLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_service_value;
      TextView addServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (addServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_privacy_message;
      TextView privacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyMessage == null) {
        break missingId;
      }

      // The lookup returns the first match among the root's children in child order, so if this id
      // appears more than once below the root, the first child subtree holding it wins.
      id = R.id.tv_setting_item_left_text;
      TextView settingItemLeftText = ViewBindings.findChildViewById(rootView, id);
      if (settingItemLeftText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null. The root cast assumes a
      // LinearLayout, and any other root type throws ClassCastException.
      return new ItemFreshsendFooterBinding((LinearLayout) rootView, wechatPrepayCheckBox,
          agreeProtocolCheckBox, expectGotTime, goodsInfo, wechatPrepayIcon, addServiceLayout,
          wechatPaymentLayout, addServiceValue, privacyMessage, settingItemLeftText, tips);
    }
    // getResourceName converts id into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
