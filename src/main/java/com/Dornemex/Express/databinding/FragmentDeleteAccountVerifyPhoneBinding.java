/*
 * Binds the fragment_delete_account_verify_phone layout to final fields; its root is a ScrollView
 * holding a confirm text view, a circular logo image and two more text views. The ids match those
 * in FragmentDeleteAccountSuccessBinding apart from btn_confirm, which is looked up first. The
 * flow is the same: inflate the layout, check every required child in order, then construct the
 * binding or throw.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDeleteAccountVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as TextView, so the view under btn_confirm must be a TextView or a subclass of it, or
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CircleImageView civExpressLogo;

  @NonNull
  public final TextView tvDeleteTips2;

  @NonNull
  public final TextView tvSearch2Express100;

  private FragmentDeleteAccountVerifyPhoneBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnConfirm, @NonNull CircleImageView civExpressLogo,
      @NonNull TextView tvDeleteTips2, @NonNull TextView tvSearch2Express100) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.civExpressLogo = civExpressLogo;
    this.tvDeleteTips2 = tvDeleteTips2;
    this.tvSearch2Express100 = tvSearch2Express100;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToParent false defers the add to the check
    // below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_delete_account_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountVerifyPhoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Example: a layout lacking only tv_delete_tips2 gets through btn_confirm and
      // civ_express_logo and leaves id at R.id.tv_delete_tips2. The thrown message then names that
      // id and no later one.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.civ_express_logo;
      CircleImageView civExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (civExpressLogo == null) {
        break missingId;
      }

      id = R.id.tv_delete_tips2;
      TextView tvDeleteTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTips2 == null) {
        break missingId;
      }

      id = R.id.tv_search_2_express100;
      TextView tvSearch2Express100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch2Express100 == null) {
        break missingId;
      }

      // The root must be a ScrollView, and this cast runs only after all four children have been
      // found.
      return new FragmentDeleteAccountVerifyPhoneBinding((ScrollView) rootView, btnConfirm,
          civExpressLogo, tvDeleteTips2, tvSearch2Express100);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
