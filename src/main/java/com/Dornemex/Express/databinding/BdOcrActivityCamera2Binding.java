/*
 * Binds the bd_ocr_activity_camera2 layout: a close button, plus a crop area whose views are bound
 * through a nested BdOcrCrop2Binding instead of being looked up here. inflate loads the layout and
 * delegates to bind, which finds the two children by id and builds the nested binding from the
 * crop container view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class BdOcrActivityCamera2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final BdOcrCrop2Binding cropContainer;

  private BdOcrActivityCamera2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull BdOcrCrop2Binding cropContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cropContainer = cropContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdOcrActivityCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdOcrActivityCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bd_ocr_activity_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdOcrActivityCamera2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crop_container;
      // Typed as a plain View because it is only passed on to BdOcrCrop2Binding.bind, whose root
      // cast requires it to be an OCRCameraLayout.
      View cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }
      // If a view is missing inside the crop container, the nested bind throws with that view's
      // name. This method does not catch it, so callers see the inner id rather than
      // crop_container.
      BdOcrCrop2Binding binding_cropContainer = BdOcrCrop2Binding.bind(cropContainer);

      return new BdOcrActivityCamera2Binding((RelativeLayout) rootView, closeButton,
          binding_cropContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
