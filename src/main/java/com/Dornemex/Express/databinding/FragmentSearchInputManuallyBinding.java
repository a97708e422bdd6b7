/*
 * Gives typed access to the views of the fragment_search_input_manually layout: back and camera
 * images, a done button, a text field and a label, all under a LinearLayout root. The inflate
 * methods build the tree and pass it to bind. bind checks each ID in turn and either returns a
 * complete binding or throws NullPointerException naming the first view it could not find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentSearchInputManuallyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etExpressNumber;

  @NonNull
  public final TextView tvFieldNumber;

  /**
   * Private; bind is the only way to get an instance, which ensures every field is non-null.
   */
  private FragmentSearchInputManuallyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCamera, @NonNull Button btnDone,
      @NonNull EditText etExpressNumber, @NonNull TextView tvFieldNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnDone = btnDone;
    this.etExpressNumber = etExpressNumber;
    this.tvFieldNumber = tvFieldNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchInputManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchInputManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params. If attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_input_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchInputManuallyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a break leaves the block it still holds the ID that
    // failed. With et_express_number absent, the three earlier lookups succeed, id ends at
    // R.id.et_express_number, and the message names that entry.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_express_number;
      EditText etExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_field_number;
      TextView tvFieldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldNumber == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentSearchInputManuallyBinding((LinearLayout) rootView, btnBack, btnCamera,
          btnDone, etExpressNumber, tvFieldNumber);
    }
    // Reachable only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
