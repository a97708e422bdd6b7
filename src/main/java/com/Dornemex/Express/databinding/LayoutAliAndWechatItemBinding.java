/*
 * Binds layout_ali_and_wechat_item: two payment rows, each a LinearLayoutCompat with an icon, plus
 * a text view. inflate creates the view tree and hands it to bind. bind resolves five children by
 * id and reuses the root LinearLayoutCompat as rootContainer. Any required child that is missing
 * aborts binding with a NullPointerException naming its resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutAliAndWechatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Found by the ll_alipay id. It is a child container, separate from rootContainer.
   */
  @NonNull
  public final LinearLayoutCompat llAlipay;

  /**
   * Holds the same object as root, because both come from rootView.
   */
  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final LinearLayoutCompat llWechat;

  @NonNull
  public final TextView tvPay;

  private LayoutAliAndWechatItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivWechat,
      @NonNull LinearLayoutCompat llAlipay, @NonNull LinearLayoutCompat rootContainer,
      @NonNull LinearLayoutCompat llWechat, @NonNull TextView tvPay) {
    this.root = root;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.rootContainer = rootContainer;
    this.llWechat = llWechat;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAliAndWechatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAliAndWechatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params fitting parent. The
    // later addView attaches it only when attachToParent is true, which assumes a non-null parent.
    View root = inflater.inflate(R.layout.layout_ali_and_wechat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAliAndWechatItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The order of lookups decides which id the error reports. If iv_alipay is missing, binding
    // breaks before the root cast is reached. If ll_wechat is missing, the cast has already
    // succeeded and id holds R.id.ll_wechat.
    missingId: {
      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayoutCompat llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException only after the first three children have been found.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

      id = R.id.ll_wechat;
      LinearLayoutCompat llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new LayoutAliAndWechatItemBinding((LinearLayoutCompat) rootView, ivAlipay, ivWechat,
          llAlipay, rootContainer, llWechat, tvPay);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
