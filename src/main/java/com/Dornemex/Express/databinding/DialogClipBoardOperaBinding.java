/*
 * Wraps the dialog_clip_board_opera layout: a QMUIRoundLinearLayout root holding a confirm button,
 * a close image, a circular logo image, four linear layouts and five text views. The two inflate
 * methods build the tree and pass it to bind, which resolves the twelve children by id, one after
 * another. Only when every lookup returns a view does bind build the object; the first missing id
 * instead raises an exception carrying that id's resource name. The fields are final and set only
 * by the private constructor.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 识别粘贴板内容
 */
public final class DialogClipBoardOperaBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as QMUIRoundLinearLayout, so callers can reach that class's
   * own API without a cast.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * A QMUIRoundButton from the QMUI library; a plain Button at bt_confirm would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton btConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the custom KdCircleImageView, so the view at iv_express_logo must be that class or a
   * subclass of it.
   */
  @NonNull
  public final KdCircleImageView ivExpressLogo;

  /**
   * The four linear layouts are held separately from the text views at tv_address, tv_name,
   * tv_phone and tv_express_number.
   */
  @NonNull
  public final LinearLayout llAddressContent;

  @NonNull
  public final LinearLayout llNameContent;

  @NonNull
  public final LinearLayout llPhoneContent;

  @NonNull
  public final LinearLayout llQueryContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, with twelve child arguments in field order; bind passes them in that same order, so
   * adding a view means changing both the parameter list and the bind call.
   */
  private DialogClipBoardOperaBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btConfirm, @NonNull ImageView ivClose,
      @NonNull KdCircleImageView ivExpressLogo, @NonNull LinearLayout llAddressContent,
      @NonNull LinearLayout llNameContent, @NonNull LinearLayout llPhoneContent,
      @NonNull LinearLayout llQueryContent, @NonNull TextView tvAddress,
      @NonNull TextView tvExpressNumber, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.ivExpressLogo = ivExpressLogo;
    this.llAddressContent = llAddressContent;
    this.llNameContent = llNameContent;
    this.llPhoneContent = llPhoneContent;
    this.llQueryContent = llQueryContent;
    this.tvAddress = tvAddress;
    this.tvExpressNumber = tvExpressNumber;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller adds getRoot() to a container or
   * window.
   */
  @NonNull
  public static DialogClipBoardOperaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipBoardOperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the QMUIRoundLinearLayout root rather
    // than the parent, which is what bind casts; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_clip_board_opera, parent, false);
    // When attaching is requested, the root is added to the parent after inflation, so it ends up
    // as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve children in field order; with, say, ll_phone_content absent, the first five
   * lookups succeed, the sixth breaks out and the remaining six are never run.
   */
  @NonNull
  public static DialogClipBoardOperaBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it names the view that was missing.
    int id;
    // Every break lands on the throw after this block; the return inside it is the only successful
    // exit.
    missingId: {
      id = R.id.bt_confirm;
      QMUIRoundButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_express_logo;
      KdCircleImageView ivExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressLogo == null) {
        break missingId;
      }

      id = R.id.ll_address_content;
      LinearLayout llAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (llAddressContent == null) {
        break missingId;
      }

      id = R.id.ll_name_content;
      LinearLayout llNameContent = ViewBindings.findChildViewById(rootView, id);
      if (llNameContent == null) {
        break missingId;
      }

      id = R.id.ll_phone_content;
      LinearLayout llPhoneContent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneContent == null) {
        break missingId;
      }

      id = R.id.ll_query_content;
      LinearLayout llQueryContent = ViewBindings.findChildViewById(rootView, id);
      if (llQueryContent == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is the QMUIRoundLinearLayout at the top
      // of this layout.
      return new DialogClipBoardOperaBinding((QMUIRoundLinearLayout) rootView, btConfirm, ivClose,
          ivExpressLogo, llAddressContent, llNameContent, llPhoneContent, llQueryContent,
          tvAddress, tvExpressNumber, tvName, tvPhone, tvTitle);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // id/ll_phone_content, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
