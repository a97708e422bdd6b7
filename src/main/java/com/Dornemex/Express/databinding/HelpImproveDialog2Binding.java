/*
 * Wraps the help-improve dialog layout. inflate builds the view tree from
 * R.layout.help_improve_dialog_2 and passes its root to bind. bind looks up seven child views by
 * id and stores them, with the root, in final fields. Callers read the public fields to reach the
 * two text buttons, the check box, the title row, the progress bar, the title text and the web
 * view, and use getRoot to show the whole tree. If the layout lacks any of those ids, bind throws,
 * so a missing view is caught before any field is used.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class HelpImproveDialog2Binding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot from the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webContent;

  private HelpImproveDialog2Binding(@NonNull LinearLayout rootLayout,
      @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull CheckBox cbBox,
      @NonNull LinearLayout layoutTitle, @NonNull ProgressBar processBar,
      @NonNull TextView tvTitle, @NonNull WebView webContent) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.cbBox = cbBox;
    this.layoutTitle = layoutTitle;
    this.processBar = processBar;
    this.tvTitle = tvTitle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HelpImproveDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpImproveDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not the
    // parent; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.help_improve_dialog_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpImproveDialog2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.process_bar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new HelpImproveDialog2Binding((LinearLayout) rootView, btnCancel, btnSure, cbBox,
          layoutTitle, processBar, tvTitle, webContent);
    }
    // id still holds the lookup that failed: if cb_box and tv_title are both absent, the break
    // after cb_box leaves id at R.id.cb_box, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
