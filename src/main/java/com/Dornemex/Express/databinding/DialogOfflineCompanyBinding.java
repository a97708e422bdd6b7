/*
 * Binds a dialog layout whose views are inflated straight into a container the caller supplies,
 * instead of under a root of their own. inflate attaches the layout to parent and then binds
 * against parent itself. As a result, getRoot returns that container and the four children are
 * looked up beneath it. bind stops at the first absent view and throws an error naming its
 * resource.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogOfflineCompanyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final RecyclerView rlCompany;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogOfflineCompanyBinding(@NonNull View rootView, @NonNull TextView btnSure,
      @NonNull RecyclerView rlCompany, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.rlCompany = rlCompany;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException naming the argument before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why bind is given parent rather than the returned view.
    inflater.inflate(R.layout.dialog_offline_company, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogOfflineCompanyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rl_company;
      RecyclerView rlCompany = ViewBindings.findChildViewById(rootView, id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // No cast is made because the root is kept as a plain View, so any container type is
      // accepted.
      return new DialogOfflineCompanyBinding(rootView, btnSure, rlCompany, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
