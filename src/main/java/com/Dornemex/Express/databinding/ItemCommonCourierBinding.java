/*
 * Binds the courier logo, name, label and grade views of item_common_courier, using the caller's
 * parent itself as the root. Unlike a layout with its own top view, inflate drops the layout's
 * contents straight into the given parent and then binds against that parent. bind checks the
 * eight required children in order and builds the binding only when all are found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommonCourierBinding implements ViewBinding {
  /**
   * Typed only as View because it is the parent passed to inflate, or whatever view is passed to
   * bind, rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView civCourierLogo;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvMarketGrade;

  @NonNull
  public final TextView tvMarketTips;

  @NonNull
  public final TextView tvMarketTips2;

  @NonNull
  public final TextView tvMarketTips3;

  private ItemCommonCourierBinding(@NonNull View rootView, @NonNull CircleImageView civCourierLogo,
      @NonNull TextView tvCourierName, @NonNull TextView tvLabel, @NonNull TextView tvLabel2,
      @NonNull TextView tvMarketGrade, @NonNull TextView tvMarketTips,
      @NonNull TextView tvMarketTips2, @NonNull TextView tvMarketTips3) {
    this.rootView = rootView;
    this.civCourierLogo = civCourierLogo;
    this.tvCourierName = tvCourierName;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvMarketGrade = tvMarketGrade;
    this.tvMarketTips = tvMarketTips;
    this.tvMarketTips2 = tvMarketTips2;
    this.tvMarketTips3 = tvMarketTips3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, because the layout's contents must have a parent to go into.
   */
  @NonNull
  public static ItemCommonCourierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with a message naming it before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so the search for
    // children must run over parent itself.
    inflater.inflate(R.layout.item_common_courier, parent);
    // Binds parent rather than a new root; any other children already in parent share the subtree
    // that the lookups search.
    return bind(parent);
  }

  @NonNull
  public static ItemCommonCourierBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out to the error path with id still set; finishing the block
    // means all eight views exist.
    missingId: {
      id = R.id.civ_courier_logo;
      CircleImageView civCourierLogo = ViewBindings.findChildViewById(rootView, id);
      if (civCourierLogo == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_market_grade;
      TextView tvMarketGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketGrade == null) {
        break missingId;
      }

      id = R.id.tv_market_tips;
      TextView tvMarketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips == null) {
        break missingId;
      }

      id = R.id.tv_market_tips2;
      TextView tvMarketTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips2 == null) {
        break missingId;
      }

      id = R.id.tv_market_tips3;
      TextView tvMarketTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTips3 == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root here.
      return new ItemCommonCourierBinding(rootView, civCourierLogo, tvCourierName, tvLabel,
          tvLabel2, tvMarketGrade, tvMarketTips, tvMarketTips2, tvMarketTips3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
