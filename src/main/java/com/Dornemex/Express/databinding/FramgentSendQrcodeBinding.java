/*
 * Gives typed access to eighteen views of the framgent_send_qrcode layout below its RelativeLayout
 * root. Either inflate overload inflates that layout and hands the tree to bind, which can also
 * wrap a tree inflated elsewhere. bind looks the children up in field order and throws, naming the
 * first absent one. It casts the root only after all of them are found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FramgentSendQrcodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot only, while the children are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id DJEditText, so the element there must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView addressBookImage;

  @NonNull
  public final ImageView separatorImage;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final ImageView qrcodeBackgroundImage;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final RelativeLayout qrcodeContainer;

  @NonNull
  public final RelativeLayout sendRemarkLayout;

  @NonNull
  public final RelativeLayout sendPeopleDetailLayout;

  /**
   * Bound from the generic id textView2, so renaming that id in the layout breaks this lookup.
   */
  @NonNull
  public final TextView sendHintText;

  @NonNull
  public final TextView contentTipsText;

  @NonNull
  public final TextView saveQrcodeText;

  @NonNull
  public final TextView sendNameText;

  @NonNull
  public final TextView sendPhoneText;

  @NonNull
  public final TextView sentAddressText;

  @NonNull
  public final TextView shareToFriendText;

  /**
   * An ImageView although its id starts with tv_; bind casts to ImageView, so the layout element
   * must be one.
   */
  @NonNull
  public final ImageView shareImageTitleImage;

  @NonNull
  public final TextView shareTipsText;

  /**
   * Private, so instances come only from bind, once every lookup has returned non-null.
   */
  private FramgentSendQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inputEditText, @NonNull ImageView addressBookImage,
      @NonNull ImageView separatorImage, @NonNull ImageView qrcodeImage,
      @NonNull ImageView qrcodeBackgroundImage, @NonNull ImageView startImage,
      @NonNull RelativeLayout qrcodeContainer, @NonNull RelativeLayout sendRemarkLayout,
      @NonNull RelativeLayout sendPeopleDetailLayout, @NonNull TextView sendHintText,
      @NonNull TextView contentTipsText, @NonNull TextView saveQrcodeText,
      @NonNull TextView sendNameText, @NonNull TextView sendPhoneText,
      @NonNull TextView sentAddressText, @NonNull TextView shareToFriendText,
      @NonNull ImageView shareImageTitleImage, @NonNull TextView shareTipsText) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.addressBookImage = addressBookImage;
    this.separatorImage = separatorImage;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeBackgroundImage = qrcodeBackgroundImage;
    this.startImage = startImage;
    this.qrcodeContainer = qrcodeContainer;
    this.sendRemarkLayout = sendRemarkLayout;
    this.sendPeopleDetailLayout = sendPeopleDetailLayout;
    this.sendHintText = sendHintText;
    this.contentTipsText = contentTipsText;
    this.saveQrcodeText = saveQrcodeText;
    this.sendNameText = sendNameText;
    this.sendPhoneText = sendPhoneText;
    this.sentAddressText = sentAddressText;
    this.shareToFriendText = shareToFriendText;
    this.shareImageTitleImage = shareImageTitleImage;
    this.shareTipsText = shareTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentSendQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached binding: with a null parent there are no parent-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentSendQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout root and not the parent; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.framgent_send_qrcode, parent, false);
    // Manual attach; parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgentSendQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves the block with id naming the failed lookup; success leaves only through
    // the return at the end of the block.
    missingId: {
      id = R.id.DJEditText;
      // findChildViewById searches only descendants of the root and returns null for a root that
      // is not a ViewGroup, so such a root fails here with an error naming DJEditText.
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_go2_send_addressbook;
      ImageView addressBookImage = ViewBindings.findChildViewById(rootView, id);
      if (addressBookImage == null) {
        break missingId;
      }

      id = R.id.iv_mkt_sep_send;
      ImageView separatorImage = ViewBindings.findChildViewById(rootView, id);
      if (separatorImage == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      // A view with this id but another class throws ClassCastException at this assignment rather
      // than raising the missing-view error.
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_bg;
      ImageView qrcodeBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_container;
      RelativeLayout qrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.rl_send_remark;
      RelativeLayout sendRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendRemarkLayout == null) {
        break missingId;
      }

      id = R.id.rlayout_send_people_detail_info;
      RelativeLayout sendPeopleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendPeopleDetailLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView sendHintText = ViewBindings.findChildViewById(rootView, id);
      if (sendHintText == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView contentTipsText = ViewBindings.findChildViewById(rootView, id);
      if (contentTipsText == null) {
        break missingId;
      }

      id = R.id.tv_save_qrcode;
      TextView saveQrcodeText = ViewBindings.findChildViewById(rootView, id);
      if (saveQrcodeText == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView sendNameText = ViewBindings.findChildViewById(rootView, id);
      if (sendNameText == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView sendPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_sent_address;
      TextView sentAddressText = ViewBindings.findChildViewById(rootView, id);
      if (sentAddressText == null) {
        break missingId;
      }

      id = R.id.tv_share_2_friend;
      TextView shareToFriendText = ViewBindings.findChildViewById(rootView, id);
      if (shareToFriendText == null) {
        break missingId;
      }

      id = R.id.tv_share_image_title;
      ImageView shareImageTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImageTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView shareTipsText = ViewBindings.findChildViewById(rootView, id);
      if (shareTipsText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; a ViewGroup root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      return new FramgentSendQrcodeBinding((RelativeLayout) rootView, inputEditText, addressBookImage,
          separatorImage, qrcodeImage, qrcodeBackgroundImage, startImage, qrcodeContainer,
          sendRemarkLayout, sendPeopleDetailLayout, sendHintText, contentTipsText, saveQrcodeText,
          sendNameText, sendPhoneText, sentAddressText, shareToFriendText, shareImageTitleImage,
          shareTipsText);
    }
    // Example: with tv_save_qrcode absent, id still holds R.id.tv_save_qrcode and the message ends
    // in id/tv_save_qrcode, after eleven earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller handling a mismatched layout must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
