/*
 * Binds the batch_recoginze_result layout to typed view references: inflate loads the layout and
 * hands its root to bind, which looks up eight required child views by id and returns a binding
 * holding them along with the ConstraintLayout root. Both inflate overloads and callers that
 * already hold an inflated view go through bind, so they all get the same checked set of
 * references. bind constructs a binding only after every view is found and throws otherwise, so an
 * instance never holds a null view field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class BatchRecoginzeResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchButton switchViewSave;

  @NonNull
  public final TextView tvBackUp;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvRecogizeResultTips;

  @NonNull
  public final TextView tvSaveAddressLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSep;

  private BatchRecoginzeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SwitchButton switchViewSave,
      @NonNull TextView tvBackUp, @NonNull TextView tvDone, @NonNull TextView tvRecogizeResultTips,
      @NonNull TextView tvSaveAddressLabel, @NonNull TextView tvTitle, @NonNull View viewSep) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.switchViewSave = switchViewSave;
    this.tvBackUp = tvBackUp;
    this.tvDone = tvDone;
    this.tvRecogizeResultTips = tvRecogizeResultTips;
    this.tvSaveAddressLabel = tvSaveAddressLabel;
    this.tvTitle = tvTitle;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchRecoginzeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchRecoginzeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done by hand
    // below, so attachToParent true requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.batch_recoginze_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchRecoginzeResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor. The views are checked
    // in a fixed order, so when several are absent only the first one in that order is named.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.switch_view_save;
      SwitchButton switchViewSave = ViewBindings.findChildViewById(rootView, id);
      if (switchViewSave == null) {
        break missingId;
      }

      id = R.id.tv_back_up;
      TextView tvBackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUp == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_recogize_result_tips;
      TextView tvRecogizeResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecogizeResultTips == null) {
        break missingId;
      }

      id = R.id.tv_save_address_label;
      TextView tvSaveAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // children were found.
      return new BatchRecoginzeResultBinding((ConstraintLayout) rootView, rvList, switchViewSave,
          tvBackUp, tvDone, tvRecogizeResultTips, tvSaveAddressLabel, tvTitle, viewSep);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
