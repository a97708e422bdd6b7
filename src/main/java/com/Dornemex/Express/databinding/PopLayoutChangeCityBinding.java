/*
 * Binds the pop_layout_change_city layout to three text views and a close icon under a root
 * LinearLayout. inflate creates the view tree and hands it to bind. bind checks btn_change,
 * btn_close, btn_stay and tv_location_tips in that order. It either returns a binding holding all
 * four or throws a NullPointerException naming the first one missing.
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

public final class PopLayoutChangeCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although the id is btn_change, the layout must declare this view as a TextView or a subclass,
   * because bind stores it in this field.
   */
  @NonNull
  public final TextView changeText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView stayText;

  @NonNull
  public final TextView locationTipsText;

  private PopLayoutChangeCityBinding(@NonNull LinearLayout rootView, @NonNull TextView changeText,
      @NonNull ImageView closeIcon, @NonNull TextView stayText,
      @NonNull TextView locationTipsText) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.closeIcon = closeIcon;
    this.stayText = stayText;
    this.locationTipsText = locationTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutChangeCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutChangeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the new root itself, which bind needs;
    // the manual addView then attaches it if requested.
    View root = inflater.inflate(R.layout.pop_layout_change_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutChangeCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.btn_stay;
      TextView stayText = ViewBindings.findChildViewById(rootView, id);
      if (stayText == null) {
        break missingId;
      }

      id = R.id.tv_location_tips;
      TextView locationTipsText = ViewBindings.findChildViewById(rootView, id);
      if (locationTipsText == null) {
        break missingId;
      }

      // The constructor takes its arguments as root, change, close, stay, tips; swapping the two
      // text arguments would compile and silently mislabel them.
      return new PopLayoutChangeCityBinding((LinearLayout) rootView, changeText, closeIcon,
          stayText, locationTipsText);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
