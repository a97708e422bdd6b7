/*
 * Binds the fragment_dispatch_rechoose layout to typed fields. inflate creates the view tree and
 * passes it to bind, which looks up each required child by id and either builds the holder or
 * throws, naming the first id it could not find. The root is exposed twice: as the private root
 * behind getRoot and as the public rootContainer field.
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

public final class FragmentDispatchRechooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentSettingItem currentAddressItem;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView go2CourierAround;

  private FragmentDispatchRechooseBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSettingItem currentAddressItem, @NonNull LinearLayout rootContainer,
      @NonNull TextView go2CourierAround) {
    this.rootView = rootView;
    this.currentAddressItem = currentAddressItem;
    this.rootContainer = rootContainer;
    this.go2CourierAround = go2CourierAround;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchRechooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchRechooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is left
    // to the addView below, so false here keeps the root from being added twice.
    View root = inflater.inflate(R.layout.fragment_dispatch_rechoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchRechooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fst_current_address;
      FragmentSettingItem currentAddressItem = ViewBindings.findChildViewById(rootView, id);
      if (currentAddressItem == null) {
        break missingId;
      }

      // No lookup is made here, because rootContainer is the root itself. The cast runs before the
      // second lookup, so a root that is not a LinearLayout fails with ClassCastException before
      // tv_go2_courier_around is ever checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_go2_courier_around;
      TextView go2CourierAround = ViewBindings.findChildViewById(rootView, id);
      if (go2CourierAround == null) {
        break missingId;
      }

      return new FragmentDispatchRechooseBinding((LinearLayout) rootView, currentAddressItem,
          rootContainer, go2CourierAround);
    }
    // Reached only through a break, so id holds the id that failed. For example, if
    // fst_current_address is missing, id was never reassigned and the message names that resource
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
