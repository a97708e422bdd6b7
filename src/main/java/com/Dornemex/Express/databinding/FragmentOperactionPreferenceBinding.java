/*
 * Binds the fragment_operaction_preference layout: a LinearLayout root with four
 * FragmentSettingItem rows. Their ids are fsetting_add_bill_actions, fsetting_clear_cache,
 * fsetting_set_sms_signature and fsetting_set_voice. inflate creates the view tree and passes its
 * root to bind. bind resolves the four rows and stores them, with the root, in final fields, so
 * callers reach each row directly.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class FragmentOperactionPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FragmentSettingItem addBillActions;

  @NonNull
  public final FragmentSettingItem clearCache;

  @NonNull
  public final FragmentSettingItem setSmsSignature;

  @NonNull
  public final FragmentSettingItem setVoice;

  /**
   * All four row parameters share one type, so the call in bind must keep this order; a swap still
   * compiles but points a field at the wrong row.
   */
  private FragmentOperactionPreferenceBinding(@NonNull LinearLayout root,
      @NonNull FragmentSettingItem addBillActions, @NonNull FragmentSettingItem clearCache,
      @NonNull FragmentSettingItem setSmsSignature, @NonNull FragmentSettingItem setVoice) {
    this.root = root;
    this.addBillActions = addBillActions;
    this.clearCache = clearCache;
    this.setSmsSignature = setSmsSignature;
    this.setVoice = setVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOperactionPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied; pass a parent to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperactionPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; a true
    // attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_operaction_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the id name if a row is absent, and ClassCastException if
   * rootView is not a LinearLayout.
   */
  @NonNull
  public static FragmentOperactionPreferenceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    // Example: if fsetting_clear_cache is absent, the first lookup succeeds and id is then set to
    // R.id.fsetting_clear_cache. The null check breaks out, and the message ends with
    // package:id/fsetting_clear_cache. The two later rows are never searched.
    missingId: {
      id = R.id.fsetting_add_bill_actions;
      FragmentSettingItem addBillActions = ViewBindings.findChildViewById(rootView, id);
      if (addBillActions == null) {
        break missingId;
      }

      id = R.id.fsetting_clear_cache;
      FragmentSettingItem clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.fsetting_set_sms_signature;
      FragmentSettingItem setSmsSignature = ViewBindings.findChildViewById(rootView, id);
      if (setSmsSignature == null) {
        break missingId;
      }

      id = R.id.fsetting_set_voice;
      FragmentSettingItem setVoice = ViewBindings.findChildViewById(rootView, id);
      if (setVoice == null) {
        break missingId;
      }

      // Reached only when all four rows were found.
      return new FragmentOperactionPreferenceBinding((LinearLayout) rootView, addBillActions,
          clearCache, setSmsSignature, setVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
