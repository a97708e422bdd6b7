/*
 * Binds the courier_around_footer layout. inflate creates the tree and passes its root to bind,
 * which looks up the refresh text, logo, tip and title views. It returns them with the
 * LinearLayout root in one immutable holder. rootLayout and rootView are the same object,
 * reachable both as the ViewBinding root and as a public field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CourierAroundFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private CourierAroundFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRefresh, @NonNull ImageView imgLogo,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.imgLogo = imgLogo;
    this.rootLayout = rootLayout;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierAroundFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierAroundFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.courier_around_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierAroundFooterBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so the first missing id decides the error: if btn_refresh and
      // tv_title are both absent, only btn_refresh is reported.
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // No lookup happens here because this view is the root itself, so id keeps its previous
      // value. If the cast fails, it throws ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this point means all four lookups returned non-null views, which keeps every
      // @NonNull field true.
      return new CourierAroundFooterBinding((LinearLayout) rootView, btnRefresh, imgLogo,
          rootLayout, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
