/*
 * Holds direct references to the views of the express_result_item layout, so callers can read and
 * set them without repeated lookups. The inflate methods build the view tree from that layout and
 * pass it to bind. bind looks up each of the seven required child views by id, in a fixed order,
 * and stops at the first one that is absent. Only a complete set reaches the private constructor,
 * so every public field of a returned binding is non-null. bind can also be called directly on a
 * view inflated elsewhere, as long as its root is a LinearLayout.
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

public final class ExpressResultItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout lvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ExpressResultItemBinding(@NonNull LinearLayout root, @NonNull ImageView imgStatus,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout lvTime,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.root = root;
    this.imgStatus = imgStatus;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.lvTime = lvTime;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpressResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // happens separately below. A true attachToParent with a null parent therefore fails in
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.express_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressResultItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found. For example, if tv_date is absent, the four earlier views were found and
    // id equals R.id.tv_date when the block exits.
    missingId: {
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.lv_time;
      LinearLayout lvTime = ViewBindings.findChildViewById(rootView, id);
      if (lvTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast needs the root of the tree to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ExpressResultItemBinding((LinearLayout) rootView, imgStatus, lineBottom, lineTop,
          lvTime, tvContent, tvDate, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // at the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
