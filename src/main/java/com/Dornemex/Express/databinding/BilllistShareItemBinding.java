/*
 * Ties the billlist_share_item layout, a RelativeLayout root with a KdCircleImageView and two
 * TextViews, to typed fields. inflate builds the tree and hands it to bind. bind looks up the
 * three children by id in a fixed order and returns a binding, or throws with the name of the
 * first id not found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class BilllistShareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KdCircleImageView civShareCompanyLogo;

  @NonNull
  public final TextView tvShareExpressNumber;

  @NonNull
  public final TextView tvShareRemarkName;

  /**
   * Private, so instances come only from bind after all three children have been found.
   */
  private BilllistShareItemBinding(@NonNull RelativeLayout rootView,
      @NonNull KdCircleImageView civShareCompanyLogo,
      @NonNull TextView tvShareExpressNumber, @NonNull TextView tvShareRemarkName) {
    this.rootView = rootView;
    this.civShareCompanyLogo = civShareCompanyLogo;
    this.tvShareExpressNumber = tvShareExpressNumber;
    this.tvShareRemarkName = tvShareRemarkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BilllistShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BilllistShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.billlist_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BilllistShareItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The block is left by break only on a failed lookup; a full match returns from inside it, so
    // the lines after the block always report a missing view.
    missingId: {
      // id is updated before each lookup. If civ_share_company_logo and tv_share_express_number
      // are found but tv_share_remark_name is not, id still holds R.id.tv_share_remark_name at the
      // break, and that name is reported.
      id = R.id.civ_share_company_logo;
      // The found view is cast to KdCircleImageView on assignment, so a view of another class with
      // this id throws ClassCastException instead of reaching the null check.
      KdCircleImageView civShareCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (civShareCompanyLogo == null) {
        break missingId;
      }

      id = R.id.tv_share_express_number;
      TextView tvShareExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShareExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_share_remark_name;
      TextView tvShareRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRemarkName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws; the two TextViews are passed in the
      // order the constructor declares them.
      return new BilllistShareItemBinding((RelativeLayout) rootView, civShareCompanyLogo,
          tvShareExpressNumber, tvShareRemarkName);
    }
    // The id left from the failed lookup is turned into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
