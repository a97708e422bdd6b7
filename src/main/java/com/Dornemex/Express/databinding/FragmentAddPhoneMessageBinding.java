/*
 * Binds the fragment_add_phone_message layout, whose root is a ScrollView, to fourteen typed
 * children: a header with back, help, tips and confirm controls, a message input, a share area
 * with a checkbox and several text views. inflate creates the tree and delegates to bind. bind
 * resolves each id in a fixed order and either builds the holder through the private constructor
 * or throws for the first absent view. The fields are final, so one instance always refers to the
 * same views.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentAddPhoneMessageBinding implements ViewBinding {
  /**
   * Returned through getRoot; it is the rootView given to bind, cast once all lookups succeed.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView tipsButton;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout sharedLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView shareOtherText;

  @NonNull
  public final TextView shareToOtherText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional with six TextViews and three LinearLayouts, so reordering this list
   * or the call in bind silently swaps views between fields.
   */
  private FragmentAddPhoneMessageBinding(@NonNull ScrollView rootScrollView,
      @NonNull ImageView backButton, @NonNull TextView confirmButton, @NonNull ImageView helpButton,
      @NonNull TextView tipsButton, @NonNull EditText messageEdit,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout messageLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout sharedLayout,
      @NonNull CheckBox checkBox, @NonNull TextView numText, @NonNull TextView shareOtherText,
      @NonNull TextView shareToOtherText, @NonNull TextView titleText) {
    this.rootScrollView = rootScrollView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.helpButton = helpButton;
    this.tipsButton = tipsButton;
    this.messageEdit = messageEdit;
    this.headerLayout = headerLayout;
    this.messageLayout = messageLayout;
    this.shareLayout = shareLayout;
    this.sharedLayout = sharedLayout;
    this.checkBox = checkBox;
    this.numText = numText;
    this.shareOtherText = shareOtherText;
    this.shareToOtherText = shareToOtherText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentAddPhoneMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the result; when attachToParent is true the
    // view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_phone_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id left at the missing view's id; only a full run of
    // all fourteen lookups reaches the return.
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // The generic lookup casts on assignment, so a view with this id that is not a TextView
      // throws ClassCastException rather than producing the missing-view error.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      TextView tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.layout_shared;
      LinearLayout sharedLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedLayout == null) {
        break missingId;
      }

      id = R.id.rb_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_share_other;
      TextView shareOtherText = ViewBindings.findChildViewById(rootView, id);
      if (shareOtherText == null) {
        break missingId;
      }

      id = R.id.tv_share_to_other;
      TextView shareToOtherText = ViewBindings.findChildViewById(rootView, id);
      if (shareToOtherText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails only at this cast, after every child has been found.
      return new FragmentAddPhoneMessageBinding((ScrollView) rootView, backButton, confirmButton,
          helpButton, tipsButton, messageEdit, headerLayout, messageLayout, shareLayout,
          sharedLayout, checkBox, numText, shareOtherText, shareToOtherText, titleText);
    }
    // For example, if layout_shared is absent the lookups stop there, and the message ends in a
    // name of the form package:id/layout_shared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
