/*
 * Binds the bd_ocr_crop2 layout used for cropping: two text buttons, a rotate button, a CropView,
 * an OCRFrameLayout container and a FrameOverlayView, all under an OCRCameraLayout root. bind is
 * reached from this class's own inflate path and also from BdOcrActivityCamera2Binding, which
 * passes in its crop_container view. That makes this class the definition of what that container
 * must hold. bind checks six ids in order and either returns a complete binding or throws naming
 * the first absent view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;
import com.baidu.ocr.ui.camera.OCRCameraLayout;
import com.eltara.widgets.crop.OCRFrameLayout;

public final class BdOcrCrop2Binding implements ViewBinding {
  @NonNull
  private final OCRCameraLayout rootView;

  /**
   * cancelButton and confirmButton are TextViews here, while BdOcrConfirmResultBinding binds the
   * same ids as ImageViews. Each binding reads its own layout, so these types must match this
   * layout.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final OCRFrameLayout cropViewContainer;

  @NonNull
  public final FrameOverlayView overlayView;

  @NonNull
  public final ImageView rotateButton;

  private BdOcrCrop2Binding(@NonNull OCRCameraLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull CropView cropView,
      @NonNull OCRFrameLayout cropViewContainer, @NonNull FrameOverlayView overlayView,
      @NonNull ImageView rotateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.cropView = cropView;
    this.cropViewContainer = cropViewContainer;
    this.overlayView = overlayView;
    this.rotateButton = rotateButton;
  }

  @Override
  @NonNull
  public OCRCameraLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdOcrCrop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdOcrCrop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bd_ocr_crop2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdOcrCrop2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // The order of the six lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.crop_view_container;
      OCRFrameLayout cropViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropViewContainer == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      FrameOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      // The root cast applies to both entry points: a layout inflated here, or the crop_container
      // view handed over by BdOcrActivityCamera2Binding, must be an OCRCameraLayout.
      return new BdOcrCrop2Binding((OCRCameraLayout) rootView, cancelButton, confirmButton, cropView,
          cropViewContainer, overlayView, rotateButton);
    }
    // The name is resolved through the given view's resources, so it works even when bind was
    // called with a nested container view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
