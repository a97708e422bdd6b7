/*
 * Wraps a layout whose only required child is a single TextView, inflating it straight into a
 * caller's parent and binding that parent as the root; bind throws a NullPointerException naming
 * the view if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutCommonGetVerifycodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGetVoiceSms;

  private LayoutCommonGetVerifycodeBinding(@NonNull View rootView,
      @NonNull TextView tvGetVoiceSms) {
    this.rootView = rootView;
    this.tvGetVoiceSms = tvGetVoiceSms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonGetVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_common_get_verifycode, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonGetVerifycodeBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the multi-view binders, id is assigned only on the failure branch, which is enough
    // because that is the only path that reaches the throw.
    missingId: {
      TextView tvGetVoiceSms = ViewBindings.findChildViewById(rootView, R.id.tv_get_voice_sms);
      if (tvGetVoiceSms == null) {
        id = R.id.tv_get_voice_sms;
        break missingId;
      }
      return new LayoutCommonGetVerifycodeBinding(rootView, tvGetVoiceSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
