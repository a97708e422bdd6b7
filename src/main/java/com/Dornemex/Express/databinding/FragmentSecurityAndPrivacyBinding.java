/*
 * Binds the fragment_security_and_privacy layout, whose root is a LinearLayout, to four typed
 * final child fields. inflate builds the tree and calls bind, which looks each child up by id in a
 * fixed order. If a child cannot be found, bind throws a NullPointerException naming the first id
 * it missed, so a returned binding holds no null field.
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
import com.eltara.widgets.custom.FragmentSettingItem;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentSecurityAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentSettingItem fsettingSaveLoginPassword;

  @NonNull
  public final SwitchButton sbPersonal;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  private FragmentSecurityAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSettingItem fsettingSaveLoginPassword, @NonNull SwitchButton sbPersonal,
      @NonNull TextView textView21, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.fsettingSaveLoginPassword = fsettingSaveLoginPassword;
    this.sbPersonal = sbPersonal;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when attachToParent is true, added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_security_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only at the end, after all four lookups succeed, so a wrong
   * root class surfaces as ClassCastException only when every child was found.
   */
  @NonNull
  public static FragmentSecurityAndPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup so that, after a break, it names the child that was missing.
    missingId: {
      id = R.id.fsetting_save_login_password;
      FragmentSettingItem fsettingSaveLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (fsettingSaveLoginPassword == null) {
        break missingId;
      }

      id = R.id.sb_personal;
      SwitchButton sbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonal == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      return new FragmentSecurityAndPrivacyBinding((LinearLayout) rootView,
          fsettingSaveLoginPassword, sbPersonal, textView21, textView22);
    }
    // Example: without sb_personal, the first check passes, id stays at R.id.sb_personal, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
