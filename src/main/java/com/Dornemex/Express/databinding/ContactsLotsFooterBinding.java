/*
 * Wraps the contacts_lots_footer layout. inflate builds the view tree and passes its root to bind.
 * bind looks up the two text views by id and stores them with the root in an immutable holder.
 * Callers read the views through the public final fields and add getRoot to whatever container
 * shows the layout.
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

public final class ContactsLotsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdvise1;

  @NonNull
  public final TextView tvNum;

  private ContactsLotsFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdvise1,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvAdvise1 = tvAdvise1;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsLotsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsLotsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the view, so
    // the only attach is the explicit addView below.
    View root = inflater.inflate(R.layout.contacts_lots_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsLotsFooterBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_advise_1;
      TextView tvAdvise1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvise1 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ContactsLotsFooterBinding((LinearLayout) rootView, tvAdvise1, tvNum);
    }
    // Only the first missing view in lookup order is named: if both views are absent, the message
    // names tv_advise_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
