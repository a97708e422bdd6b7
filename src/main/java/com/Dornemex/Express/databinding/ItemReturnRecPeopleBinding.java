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

import java.lang.NullPointerException;
import java.lang.String;

/** Typed references to the views of R.layout.item_return_rec_people. */
public final class ItemReturnRecPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecName;

  @NonNull
  public final TextView tvRecAddress;

  @NonNull
  public final LinearLayout barcodeLayout;

  @NonNull
  public final LinearLayout barcodeEmptyLayout;

  @NonNull
  public final ImageView ivBarcode;

  private ItemReturnRecPeopleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRecName, @NonNull TextView tvRecAddress, @NonNull LinearLayout barcodeLayout, @NonNull LinearLayout barcodeEmptyLayout, @NonNull ImageView ivBarcode) {
    this.rootView = rootView;
    this.tvRecName = tvRecName;
    this.tvRecAddress = tvRecAddress;
    this.barcodeLayout = barcodeLayout;
    this.barcodeEmptyLayout = barcodeEmptyLayout;
    this.ivBarcode = ivBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_return_rec_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnRecPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rec_name;
      TextView tvRecName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecName == null) {
        break missingId;
      }

      id = R.id.tv_rec_address;
      TextView tvRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddress == null) {
        break missingId;
      }

      id = R.id.barcode_layout;
      LinearLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcode_empty_layout;
      LinearLayout barcodeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeEmptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      return new ItemReturnRecPeopleBinding((LinearLayout) rootView, tvRecName, tvRecAddress, barcodeLayout, barcodeEmptyLayout, ivBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
