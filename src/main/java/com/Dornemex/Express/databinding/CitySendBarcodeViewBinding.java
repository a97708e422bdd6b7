/*
 * Wraps the city_send_barcode_view layout: inflate builds the view tree and hands it to bind,
 * which finds the help icon, the letter-spaced barcode text and its label by ID and keeps them in
 * final fields beside the root. Callers reach the widgets through these fields and put getRoot()
 * on screen. If any of the three IDs is absent, bind throws instead of returning a partial object,
 * so a constructed binding never holds a null view.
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

public final class CitySendBarcodeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeHelpIcon;

  @NonNull
  public final LetterSpaceTextView barcodeText;

  @NonNull
  public final TextView barcodeLabel;

  private CitySendBarcodeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeHelpIcon, @NonNull LetterSpaceTextView barcodeText,
      @NonNull TextView barcodeLabel) {
    this.rootView = rootView;
    this.barcodeHelpIcon = barcodeHelpIcon;
    this.barcodeText = barcodeText;
    this.barcodeLabel = barcodeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySendBarcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySendBarcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attachment is
    // always false here and is done by hand below, so root is the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.city_send_barcode_view, parent, false);
    // Passing true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySendBarcodeViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Each lookup sets id before it searches, and lookups run in field order. A break therefore
    // leaves id at the first view not found, and later views are never searched.
    missingId: {
      id = R.id.iv_barcode_help;
      ImageView barcodeHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeHelpIcon == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      LetterSpaceTextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.tv_barcode_label;
      TextView barcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast expects the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new CitySendBarcodeViewBinding((RelativeLayout) rootView, barcodeHelpIcon,
          barcodeText, barcodeLabel);
    }
    // Turns the numeric ID into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
