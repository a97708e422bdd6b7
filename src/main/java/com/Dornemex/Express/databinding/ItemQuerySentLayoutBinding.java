/*
 * Binds two views that item_query_sent_layout adds into a caller-supplied parent. The parent
 * itself becomes the binding's root. The only inflate overload needs a parent: it inflates
 * straight into that parent, then calls bind on the parent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class ItemQuerySentLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever parent or view was handed to bind, with no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivQuerySent;

  @NonNull
  public final TextView tvSentName;

  private ItemQuerySentLayoutBinding(@NonNull View rootView, @NonNull ImageView ivQuerySent,
      @NonNull TextView tvSentName) {
    this.rootView = rootView;
    this.ivQuerySent = ivQuerySent;
    this.tvSentName = tvSentName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuerySentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this test turns a null parent into a
    // NullPointerException with message parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent and returns parent.
    inflater.inflate(R.layout.item_query_sent_layout, parent);
    // Binding on parent means the lookups search all of parent's children, including any views it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static ItemQuerySentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_query_sent;
      ImageView ivQuerySent = ViewBindings.findChildViewById(rootView, id);
      if (ivQuerySent == null) {
        break missingId;
      }

      id = R.id.tv_sent_name;
      TextView tvSentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSentName == null) {
        break missingId;
      }

      return new ItemQuerySentLayoutBinding(rootView, ivQuerySent, tvSentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
