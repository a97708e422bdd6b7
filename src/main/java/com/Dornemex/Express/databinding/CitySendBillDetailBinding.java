/*
 * Wraps the city_send_bill_detail layout. Its root LinearLayout is exposed both through getRoot()
 * and as detailLayout, along with a billing detail title found by ID. inflate builds the tree and
 * passes it to bind, which throws if the title is absent, so a returned binding always holds every
 * view.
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

public final class CitySendBillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView billingDetailTitle;

  private CitySendBillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull TextView billingDetailTitle) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.billingDetailTitle = billingDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySendBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySendBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only shapes layout parameters, and
    // the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.city_send_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySendBillDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    LinearLayout detailLayout = (LinearLayout) rootView;

    int id;
    // Only the title is searched for. If it is not under rootView, id still holds its ID when
    // control breaks out to the throw below.
    missingId: {
      id = R.id.tv_billing_detail_title;
      TextView billingDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailTitle == null) {
        break missingId;
      }

      // Both casts act on the same rootView, so detailLayout and getRoot() return one and the same
      // view.
      return new CitySendBillDetailBinding((LinearLayout) rootView, detailLayout,
          billingDetailTitle);
    }
    // The message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
