/*
 * Wraps an inflated item_batch_rec_people layout with a ConstraintLayout root, holding a
 * FragmentSettingItem and a nested binding for an included sub-layout. bind first finds the
 * FragmentSettingItem. It then finds the included view, passes it to
 * ItemMarketBatchRecPeopleBinding.bind, and builds this object only after both steps return. A
 * missing id in this class ends in a NullPointerException naming it.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class ItemBatchRecPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentSettingItem goodsInfo;

  /**
   * Holds another binding object rather than a view, built in bind from the view found under
   * rlayout_receive_people_detail_info.
   */
  @NonNull
  public final ItemMarketBatchRecPeopleBinding receivePeopleDetail;

  private ItemBatchRecPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentSettingItem goodsInfo,
      @NonNull ItemMarketBatchRecPeopleBinding receivePeopleDetail) {
    this.rootView = rootView;
    this.goodsInfo = goodsInfo;
    this.receivePeopleDetail = receivePeopleDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchRecPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchRecPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_batch_rec_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchRecPeopleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_goods_info;
      // The generic lookup is cast to FragmentSettingItem on assignment, so a view of another type
      // under item_goods_info fails with a ClassCastException.
      FragmentSettingItem goodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfo == null) {
        break missingId;
      }

      id = R.id.rlayout_receive_people_detail_info;
      // Found as a plain View because it is only handed to the nested bind, which takes a View.
      View receivePeopleDetail = ViewBindings.findChildViewById(rootView, id);
      if (receivePeopleDetail == null) {
        break missingId;
      }
      // Runs only after the null check; anything this call throws propagates out of this bind
      // unchanged, because nothing here catches it.
      ItemMarketBatchRecPeopleBinding binding_receivePeopleDetail = ItemMarketBatchRecPeopleBinding.bind(receivePeopleDetail);

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemBatchRecPeopleBinding((ConstraintLayout) rootView, goodsInfo,
          binding_receivePeopleDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
