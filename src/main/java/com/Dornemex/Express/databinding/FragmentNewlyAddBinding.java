/*
 * Binds the fragment_newly_add layout: a LinearLayout root holding a RecyclerView of bills and a
 * TextView for an empty message. inflate builds the tree, and bind resolves both children by id.
 * The private constructor then stores them in final fields.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentNewlyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView billList;

  /**
   * Bound to R.id.newly_add_empty_message; this class never changes its visibility or text.
   */
  @NonNull
  public final TextView emptyMessage;

  private FragmentNewlyAddBinding(@NonNull LinearLayout root, @NonNull RecyclerView billList,
      @NonNull TextView emptyMessage) {
    this.root = root;
    this.billList = billList;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewlyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewlyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, added to parent below only on
    // request. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_newly_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewlyAddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    // The bill list is looked up before the empty message, so if both are absent the error names
    // newly_add_bill_list.
    missingId: {
      id = R.id.newly_add_bill_list;
      RecyclerView billList = ViewBindings.findChildViewById(rootView, id);
      if (billList == null) {
        break missingId;
      }

      id = R.id.newly_add_empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentNewlyAddBinding((LinearLayout) rootView, billList, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
