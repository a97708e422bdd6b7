/*
 * Binds the fragment_card_recoginze_result layout: a RelativeLayout root, three BasicSettingItem
 * rows and two TextViews. Both inflate overloads end in bind, and bind can also be called directly
 * on a view inflated elsewhere. bind fetches the five children in declaration order and stops at
 * the first absent one, reporting its resource name in a NullPointerException. Because the
 * constructor is private and only reached after every lookup succeeds, each public field is
 * non-null on any instance.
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
import com.eltara.widgets.custom.BasicSettingItem;

public final class FragmentCardRecoginzeResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * BasicSettingItem fields must match the widget class the layout declares at these IDs. A
   * mismatch surfaces as ClassCastException in bind, not as a missing-view error.
   */
  @NonNull
  public final BasicSettingItem bsiIdcardName;

  @NonNull
  public final BasicSettingItem bsiIdcardNo;

  @NonNull
  public final BasicSettingItem bsiIdcardType;

  @NonNull
  public final TextView tvRecognitionAgain;

  @NonNull
  public final TextView tvSubmitData;

  private FragmentCardRecoginzeResultBinding(@NonNull RelativeLayout root,
      @NonNull BasicSettingItem bsiIdcardName, @NonNull BasicSettingItem bsiIdcardNo,
      @NonNull BasicSettingItem bsiIdcardType, @NonNull TextView tvRecognitionAgain,
      @NonNull TextView tvSubmitData) {
    this.root = root;
    this.bsiIdcardName = bsiIdcardName;
    this.bsiIdcardNo = bsiIdcardNo;
    this.bsiIdcardType = bsiIdcardType;
    this.tvRecognitionAgain = tvRecognitionAgain;
    this.tvSubmitData = tvSubmitData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCardRecoginzeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardRecoginzeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root itself, which bind requires.
    // Attachment then happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_recoginze_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardRecoginzeResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.bsi_idcard_name;
      // Searches descendants of rootView, not rootView itself; null here means the ID is absent
      // from the inflated tree.
      BasicSettingItem bsiIdcardName = ViewBindings.findChildViewById(rootView, id);
      if (bsiIdcardName == null) {
        break missingId;
      }

      id = R.id.bsi_idcard_no;
      BasicSettingItem bsiIdcardNo = ViewBindings.findChildViewById(rootView, id);
      if (bsiIdcardNo == null) {
        break missingId;
      }

      id = R.id.bsi_idcard_type;
      BasicSettingItem bsiIdcardType = ViewBindings.findChildViewById(rootView, id);
      if (bsiIdcardType == null) {
        break missingId;
      }

      id = R.id.tv_recognition_again;
      TextView tvRecognitionAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionAgain == null) {
        break missingId;
      }

      id = R.id.tv_submit_data;
      TextView tvSubmitData = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if tv_submit_data is the only missing ID, the first four lookups succeed and
      // the break here leaves id set to R.id.tv_submit_data for the message.
      if (tvSubmitData == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new FragmentCardRecoginzeResultBinding((RelativeLayout) rootView, bsiIdcardName,
          bsiIdcardNo, bsiIdcardType, tvRecognitionAgain, tvSubmitData);
    }
    // id holds whichever lookup broke out of the block, because it is reassigned before every
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
