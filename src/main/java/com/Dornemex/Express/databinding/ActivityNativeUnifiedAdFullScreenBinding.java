/*
 * Gives callers typed references to the views of the activity_native_unified_ad_full_screen
 * layout, whose root must be a NativeAdContainer. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order, throws at the
 * first one that is absent, and otherwise hands every view to the private constructor. All fields
 * are final and set once, so a binding always points at the tree it was built from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class ActivityNativeUnifiedAdFullScreenBinding implements ViewBinding {
  /**
   * The same root object that bind received, returned by getRoot; rootContainer holds this same
   * instance.
   */
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final RelativeLayout adInfoContainer;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final RelativeLayout customContainer;

  @NonNull
  public final MediaView gdtMediaView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final LinearLayout native3img;

  @NonNull
  public final LinearLayout native3imgAdContainer;

  @NonNull
  public final TextView native3imgDesc;

  @NonNull
  public final TextView native3imgTitle;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final NativeAdContainer rootContainer;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this, and only after all sixteen lookups have returned views, so no argument
   * reaching here is null.
   */
  private ActivityNativeUnifiedAdFullScreenBinding(@NonNull NativeAdContainer rootView,
      @NonNull RelativeLayout adInfoContainer, @NonNull Button btnDownload,
      @NonNull RelativeLayout customContainer, @NonNull MediaView gdtMediaView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView imgLogo, @NonNull ImageView imgPoster, @NonNull LinearLayout native3img,
      @NonNull LinearLayout native3imgAdContainer, @NonNull TextView native3imgDesc,
      @NonNull TextView native3imgTitle, @NonNull NativeAdContainer rootContainer,
      @NonNull TextView textDesc, @NonNull TextView textTitle, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.adInfoContainer = adInfoContainer;
    this.btnDownload = btnDownload;
    this.customContainer = customContainer;
    this.gdtMediaView = gdtMediaView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgLogo = imgLogo;
    this.imgPoster = imgPoster;
    this.native3img = native3img;
    this.native3imgAdContainer = native3imgAdContainer;
    this.native3imgDesc = native3imgDesc;
    this.native3imgTitle = native3imgTitle;
    this.rootContainer = rootContainer;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.timeText = timeText;
  }

  /**
   * Typed as NativeAdContainer because bind cast the root to that class; this is the view to show
   * or add to a parent.
   */
  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build layout params
   * from; use the three-argument form when a parent exists.
   */
  @NonNull
  public static ActivityNativeUnifiedAdFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the view is then
   * added with parent.addView.
   */
  @NonNull
  public static ActivityNativeUnifiedAdFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself rather than the parent, while parent,
    // if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_native_unified_ad_full_screen, parent, false);
    // Attaching by hand after inflating means bind always receives the layout root, whichever way
    // the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked from ad_info_container to time_text, so the message names the first
   * absent id in that order; for example, with both btn_download and time_text absent it names
   * btn_download. A root that is not a NativeAdContainer throws ClassCastException, but only once
   * the first thirteen lookups have succeeded.
   */
  @NonNull
  public static ActivityNativeUnifiedAdFullScreenBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = R.id.ad_info_container;
      RelativeLayout adInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInfoContainer == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.custom_container;
      RelativeLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.gdt_media_view;
      MediaView gdtMediaView = ViewBindings.findChildViewById(rootView, id);
      if (gdtMediaView == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_poster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.native_3img;
      LinearLayout native3img = ViewBindings.findChildViewById(rootView, id);
      if (native3img == null) {
        break missingId;
      }

      id = R.id.native_3img_ad_container;
      LinearLayout native3imgAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (native3imgAdContainer == null) {
        break missingId;
      }

      id = R.id.native_3img_desc;
      TextView native3imgDesc = ViewBindings.findChildViewById(rootView, id);
      if (native3imgDesc == null) {
        break missingId;
      }

      id = R.id.native_3img_title;
      TextView native3imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (native3imgTitle == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds native_3img_title's value until text_desc is
      // looked up next.
      NativeAdContainer rootContainer = (NativeAdContainer) rootView;

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again to fill the private
      // rootView field.
      return new ActivityNativeUnifiedAdFullScreenBinding((NativeAdContainer) rootView,
          adInfoContainer, btnDownload, customContainer, gdtMediaView, img1, img2, img3, imgLogo,
          imgPoster, native3img, native3imgAdContainer, native3imgDesc, native3imgTitle,
          rootContainer, textDesc, textTitle, timeText);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals that the layout lacks a view the binding requires, not that a null
    // argument was passed; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
