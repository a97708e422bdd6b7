/*
 * Gives typed, final references to the views of the dialog_clipboard_address layout: a
 * ConstraintLayout root and fifteen views found below it by id. Both inflate methods inflate that
 * layout and hand the result to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up every id in a fixed order and builds an instance only when all fifteen
 * are present, so a returned binding never holds a null field. Any absent id ends the call with an
 * exception naming that id, instead of a partial binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogClipboardAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as GifImageView from the pl.droidsonroids.gif package, so the layout must use that
   * class, or a subclass, under image_loading; a plain ImageView there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final GifImageView imageLoading;

  @NonNull
  public final ImageButton ivCloseDialog;

  @NonNull
  public final ImageView ivDiscountBg;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView tvAddressContent;

  @NonNull
  public final TextView tvAddressParseDetail;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDiscountData;

  @NonNull
  public final TextView tvFirstOrangeBtn;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvModifyAddress;

  @NonNull
  public final TextView tvSave2AddressBook;

  @NonNull
  public final TextView tvSecondBtn;

  /**
   * Typed as plain View, so any view class under view_sep satisfies the lookup.
   */
  @NonNull
  public final View viewSep;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private DialogClipboardAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull GifImageView imageLoading,
      @NonNull ImageButton ivCloseDialog, @NonNull ImageView ivDiscountBg,
      @NonNull LinearLayout loadingLayout, @NonNull TextView tvAddressContent,
      @NonNull TextView tvAddressParseDetail, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvDiscountData, @NonNull TextView tvFirstOrangeBtn,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvModifyAddress,
      @NonNull TextView tvSave2AddressBook, @NonNull TextView tvSecondBtn, @NonNull View viewSep) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imageLoading = imageLoading;
    this.ivCloseDialog = ivCloseDialog;
    this.ivDiscountBg = ivDiscountBg;
    this.loadingLayout = loadingLayout;
    this.tvAddressContent = tvAddressContent;
    this.tvAddressParseDetail = tvAddressParseDetail;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDiscountData = tvDiscountData;
    this.tvFirstOrangeBtn = tvFirstOrangeBtn;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvModifyAddress = tvModifyAddress;
    this.tvSave2AddressBook = tvSave2AddressBook;
    this.tvSecondBtn = tvSecondBtn;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not turn the root's layout_ attributes into
   * LayoutParams; whoever later adds the root decides its size.
   */
  @NonNull
  public static DialogClipboardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static DialogClipboardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater only uses parent to build
    // LayoutParams of the right type, and the add happens in the next step.
    View root = inflater.inflate(R.layout.dialog_clipboard_address, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any View, but the lookups only search when rootView is a ViewGroup; for any other
   * view the first lookup, cl_content, returns null and the call throws. Each found view is
   * assigned to its declared field type, so a view of another class under a known id throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogClipboardAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; id then names the missing view.
    int id;
    // Ids are checked in field order and the first absent one wins: if both cl_content and
    // view_sep are missing, the message names only cl_content.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the root's children and their descendants, so an id carried
      // only by the root itself is not found.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_loading;
      GifImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageButton ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_discount_bg;
      ImageView ivDiscountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountBg == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_address_content;
      TextView tvAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_address_parse_detail;
      TextView tvAddressParseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressParseDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_data;
      TextView tvDiscountData = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountData == null) {
        break missingId;
      }

      id = R.id.tv_first_orange_btn;
      TextView tvFirstOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOrangeBtn == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_modify_address;
      TextView tvModifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyAddress == null) {
        break missingId;
      }

      id = R.id.tv_save_2_address_book;
      TextView tvSave2AddressBook = ViewBindings.findChildViewById(rootView, id);
      if (tvSave2AddressBook == null) {
        break missingId;
      }

      id = R.id.tv_second_btn;
      TextView tvSecondBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBtn == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogClipboardAddressBinding((ConstraintLayout) rootView, clContent, imageLoading,
          ivCloseDialog, ivDiscountBg, loadingLayout, tvAddressContent, tvAddressParseDetail,
          tvAddressTitle, tvDiscountData, tvFirstOrangeBtn, tvLoadingMessage, tvModifyAddress,
          tvSave2AddressBook, tvSecondBtn, viewSep);
    }
    // getResourceName gives the full name, such as "com.Dornemex.Express:id/view_sep", so the error
    // names the view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
