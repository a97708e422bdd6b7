/*
 * Binds the fragment_electronic_stub layout, rooted in a ScrollView, to eleven required child
 * views: a KdCircleImageView, two ImageViews, two LinearLayouts and six TextViews. inflate creates
 * the tree and passes it to bind, which checks each id in turn and throws at the first missing
 * one, so a returned instance has every field non-null. The root and the two LinearLayout fields
 * are distinct objects: the ScrollView is kept privately for getRoot, while root_view and
 * root_view1 are children found by lookup.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class FragmentElectronicStubBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final KdCircleImageView expLogo;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ImageView qrcodeImage;

  /**
   * Despite its name, this is not the binding's root. It comes from the root_view id inside the
   * ScrollView, and getRoot returns the ScrollView instead.
   */
  @NonNull
  public final LinearLayout firstRootLayout;

  /**
   * Bound to the root_view1 id, which is checked right after root_view, so when both are missing
   * the error names root_view.
   */
  @NonNull
  public final LinearLayout secondRootLayout;

  @NonNull
  public final TextView expNum;

  @NonNull
  public final TextView extrasInfo;

  /**
   * Taken from the tv_kuaid_name id. The field name and the id differ, so search by the id when
   * tracing this view in the layout.
   */
  @NonNull
  public final TextView kuaidiName;

  @NonNull
  public final TextView recInfo;

  @NonNull
  public final TextView sendInfo;

  @NonNull
  public final TextView serviceType;

  private FragmentElectronicStubBinding(@NonNull ScrollView rootView,
      @NonNull KdCircleImageView expLogo, @NonNull ImageView barcodeImage,
      @NonNull ImageView qrcodeImage, @NonNull LinearLayout firstRootLayout,
      @NonNull LinearLayout secondRootLayout, @NonNull TextView expNum,
      @NonNull TextView extrasInfo, @NonNull TextView kuaidiName, @NonNull TextView recInfo,
      @NonNull TextView sendInfo, @NonNull TextView serviceType) {
    this.rootView = rootView;
    this.expLogo = expLogo;
    this.barcodeImage = barcodeImage;
    this.qrcodeImage = qrcodeImage;
    this.firstRootLayout = firstRootLayout;
    this.secondRootLayout = secondRootLayout;
    this.expNum = expNum;
    this.extrasInfo = extrasInfo;
    this.kuaidiName = kuaidiName;
    this.recInfo = recInfo;
    this.sendInfo = sendInfo;
    this.serviceType = serviceType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, typed narrower than View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentElectronicStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectronicStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply layout params from the parent without
    // attaching the root. The addView below does the attaching, so bind always receives the bare
    // root.
    View root = inflater.inflate(R.layout.fragment_electronic_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectronicStubBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.civ_exp_logo;
      // Each lookup assigns id before searching, so at a break id is exactly the value whose
      // lookup returned null.
      KdCircleImageView expLogo = ViewBindings.findChildViewById(rootView, id);
      if (expLogo == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.root_view;
      LinearLayout firstRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRootLayout == null) {
        break missingId;
      }

      id = R.id.root_view1;
      LinearLayout secondRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_exp_num;
      TextView expNum = ViewBindings.findChildViewById(rootView, id);
      if (expNum == null) {
        break missingId;
      }

      id = R.id.tv_extras_info;
      TextView extrasInfo = ViewBindings.findChildViewById(rootView, id);
      if (extrasInfo == null) {
        break missingId;
      }

      id = R.id.tv_kuaid_name;
      TextView kuaidiName = ViewBindings.findChildViewById(rootView, id);
      if (kuaidiName == null) {
        break missingId;
      }

      id = R.id.tv_rec_info;
      TextView recInfo = ViewBindings.findChildViewById(rootView, id);
      if (recInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_info;
      TextView sendInfo = ViewBindings.findChildViewById(rootView, id);
      if (sendInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a different root type fails only after all eleven
      // children have been found.
      return new FragmentElectronicStubBinding((ScrollView) rootView, expLogo, barcodeImage,
          qrcodeImage, firstRootLayout, secondRootLayout, expNum, extrasInfo, kuaidiName, recInfo,
          sendInfo, serviceType);
    }
    // For example, with tv_rec_info absent, id was last set to R.id.tv_rec_info, so the message
    // ends with that resource's name. In that case tv_send_info and tv_service_type are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
