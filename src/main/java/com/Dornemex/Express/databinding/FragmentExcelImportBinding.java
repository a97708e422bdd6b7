/*
 * Holds typed references to the views of the fragment_excel_import layout. inflate loads the
 * layout and hands its root to bind, which finds four child views by id and returns them, together
 * with the root, in a new instance. Binding is all or nothing: the root must be a RelativeLayout,
 * and the first absent view ends binding with a NullPointerException.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class FragmentExcelImportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final TextView tipsText;

  private FragmentExcelImportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView stateIcon, @NonNull TextView scanText,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.stateIcon = stateIcon;
    this.scanText = scanText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelImportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and parent only supplies layout params. Attaching is done by the addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_excel_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelImportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block by return only when all four lookups succeed; a break at the first
    // null leaves id holding the failed id.
    missingId: {
      id = R.id.iv_excel_import_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_excel_import_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_excel_import_scan;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.tv_excel_import_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new FragmentExcelImportBinding((RelativeLayout) rootView, backButton, stateIcon,
          scanText, tipsText);
    }
    // getResourceName gives the full name, so a missing tips view is reported as
    // package:id/tv_excel_import_tips rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
