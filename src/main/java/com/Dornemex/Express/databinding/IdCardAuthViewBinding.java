/*
 * Binds the identity authentication view layout, whose only required child is the tv_auth_now text
 * view, to a typed holder. Both inflate methods end in bind, which finds that child under the
 * ConstraintLayout root and throws a NullPointerException naming the id when it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * 实名认证自定义View
 */
public final class IdCardAuthViewBinding implements ViewBinding {
  @NonNull
    private final ConstraintLayout root;

  @NonNull
    public final TextView authNowText;

  private IdCardAuthViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authNowText) {
    this.root = rootView;
    this.authNowText = authNowText;
  }

  @NonNull
    @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IdCardAuthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardAuthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the returned view is the layout root, not the parent;
    // attaching happens separately, so bind always receives the root.
    View root = inflater.inflate(R.layout.id_card_auth_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardAuthViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_auth_now;
      TextView authNowText = ViewBindings.findChildViewById(rootView, id);
      if (authNowText == null) {
        break missingId;
      }

      return new IdCardAuthViewBinding((ConstraintLayout) rootView, authNowText);
    }
    // Reached only when tv_auth_now was not found; id still holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
