/*
 * Binds the views of the query_result_item layout to typed fields: a LinearLayout root with a
 * status image, top and bottom line views, a time container and three text views. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up every child by id and
 * builds the binding through the private constructor. bind can also be called on a view that was
 * inflated elsewhere.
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

public final class QueryResultItemBinding implements ViewBinding {
  /**
   * The layout's root, typed as LinearLayout because bind casts to it; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private QueryResultItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout lvTime,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static QueryResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, so layout parameters that would come from a parent
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching is done separately by addView. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.query_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryResultItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // child was found.
      return new QueryResultItemBinding((LinearLayout) rootView, imgStatus, lineBottom, lineTop,
          lvTime, tvContent, tvDate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
