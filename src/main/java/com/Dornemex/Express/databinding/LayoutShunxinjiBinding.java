/*
 * Binds a single-image layout, a RelativeLayout root whose only tracked child is the card
 * background ImageView. The inflate overloads create the tree and delegate to bind, which looks up
 * that one child. bind then either returns the holder or throws with the child's resource name.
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

public final class LayoutShunxinjiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardBg;

  private LayoutShunxinjiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardBg) {
    this.rootView = rootView;
    this.cardBg = cardBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShunxinjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShunxinjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is added with addView only when
    // requested, after inflation, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.layout_shunxinji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShunxinjiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // Reaching this line means iv_card_bg exists below the root. The root itself must be a
      // RelativeLayout, or the cast throws.
      return new LayoutShunxinjiBinding((RelativeLayout) rootView, cardBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
