/*
 * Gives typed access to the app_upgrade_notification layout: a LinearLayout root holding a
 * ProgressBar, a nested LinearLayout and a TextView. The inflate overloads inflate the layout,
 * attach it on request, and pass the root to bind. bind finds the three children by id in order
 * and throws a NullPointerException naming the first id that is not found. Fields are final and
 * set once by the private constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class AppUpgradeNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar appUpgradeProgressbar;

  /**
   * A child LinearLayout found by its own id, separate from the root.
   */
  @NonNull
  public final LinearLayout appUpgradeProgressblock;

  @NonNull
  public final TextView appUpgradeProgresstext;

  private AppUpgradeNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar appUpgradeProgressbar, @NonNull LinearLayout appUpgradeProgressblock,
      @NonNull TextView appUpgradeProgresstext) {
    this.rootView = rootView;
    this.appUpgradeProgressbar = appUpgradeProgressbar;
    this.appUpgradeProgressblock = appUpgradeProgressblock;
    this.appUpgradeProgresstext = appUpgradeProgresstext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpgradeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpgradeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; any attaching is done below with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_upgrade_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpgradeNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Progress bar, progress block, progress text is the check order; if the bar and the text
      // are both missing, the bar is reported.
      id = R.id.app_upgrade_progressbar;
      ProgressBar appUpgradeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeProgressbar == null) {
        break missingId;
      }

      id = R.id.app_upgrade_progressblock;
      LinearLayout appUpgradeProgressblock = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeProgressblock == null) {
        break missingId;
      }

      id = R.id.app_upgrade_progresstext;
      TextView appUpgradeProgresstext = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeProgresstext == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new AppUpgradeNotificationBinding((LinearLayout) rootView, appUpgradeProgressbar,
          appUpgradeProgressblock, appUpgradeProgresstext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
