/*
 * Binds the barcode display layout. inflate creates R.layout.fragment_show_barcode, and bind pulls
 * the image view and the letter-spaced text view out from under the FrameLayout root. If either id
 * is missing, bind fails with that id's name.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.tv.LetterSpaceTextView;

// 条形码展示布局的视图绑定
// barcodeImage：条形码图片
// barcodeText：条形码内容，显示为LetterSpaceTextView
public final class FragmentShowBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView barcodeImage;
  
  @NonNull
  public final LetterSpaceTextView barcodeText;

  /**
   * ivBarcodeImg is stored in barcodeImage and tvBarcode in barcodeText, so field names differ
   * from the layout ids.
   */
  private FragmentShowBarcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBarcodeImg,
      @NonNull LetterSpaceTextView tvBarcode) {
    this.root = rootView;
    this.barcodeImage = ivBarcodeImg;
    this.barcodeText = tvBarcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShowBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true makes addView attach the view, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_show_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if iv_barcode_img is missing, the break fires with that id
    // and tv_barcode is never looked up.
    missingId: {
      id = R.id.iv_barcode_img;
      ImageView ivBarcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcodeImg == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      LetterSpaceTextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentShowBarcodeBinding((FrameLayout) rootView, ivBarcodeImg, tvBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
