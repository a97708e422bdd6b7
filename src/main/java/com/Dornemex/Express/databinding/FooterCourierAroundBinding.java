/*
 * Binds the footer_courier_around layout, a LinearLayout holding one text, tv_footer_courier,
 * exposed as courierText. inflate creates the tree and passes it to bind, which finds the text by
 * id and then wraps both views. If the text is absent, bind throws with the text's resource name
 * instead of returning a binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FooterCourierAroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView courierText;

  private FooterCourierAroundBinding(@NonNull LinearLayout root, @NonNull TextView courierText) {
    this.root = root;
    this.courierText = courierText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterCourierAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCourierAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.footer_courier_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCourierAroundBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // The single lookup leaves id set to R.id.tv_footer_courier, so a failure always names that
      // view.
      id = R.id.tv_footer_courier;
      TextView courierText = ViewBindings.findChildViewById(rootView, id);
      if (courierText == null) {
        break missingId;
      }

      // Succeeds only if the root is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new FooterCourierAroundBinding((LinearLayout) rootView, courierText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
