/*
 * Binds the dispatch_order_bar_code layout, rooted at a RelativeLayout, to an ImageView, a
 * LetterSpaceTextView and a plain TextView. inflate feeds the root to bind. bind finds the three
 * children by id in order and throws, naming the first missing one.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.LetterSpaceTextView;

public final class DispatchOrderBarCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBarcodeHelp;

  /**
   * Typed as LetterSpaceTextView, so the generic result of findChildViewById is cast to it on
   * assignment; a plain TextView under tv_barcode would throw ClassCastException in bind.
   */
  @NonNull
  public final LetterSpaceTextView tvBarcode;

  @NonNull
  public final TextView tvBarcodeLabel;

  private DispatchOrderBarCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBarcodeHelp, @NonNull LetterSpaceTextView tvBarcode,
      @NonNull TextView tvBarcodeLabel) {
    this.rootView = rootView;
    this.ivBarcodeHelp = ivBarcodeHelp;
    this.tvBarcode = tvBarcode;
    this.tvBarcodeLabel = tvBarcodeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOrderBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since the true branch calls
   * parent.addView.
   */
  @NonNull
  public static DispatchOrderBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_order_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOrderBarCodeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_barcode_help;
      ImageView ivBarcodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcodeHelp == null) {
        break missingId;
      }

      // id moves to tv_barcode only after iv_barcode_help is found, so a break here reports
      // tv_barcode.
      id = R.id.tv_barcode;
      LetterSpaceTextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_barcode_label;
      TextView tvBarcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeLabel == null) {
        break missingId;
      }

      return new DispatchOrderBarCodeBinding((RelativeLayout) rootView, ivBarcodeHelp, tvBarcode,
          tvBarcodeLabel);
    }
    // Reached only through a break; builds the message from the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
