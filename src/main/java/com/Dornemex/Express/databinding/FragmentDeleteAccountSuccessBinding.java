/*
 * Gives typed access to the three required children of the fragment_delete_account_success layout,
 * whose root is a RelativeLayout. inflate builds the layout and passes its root to bind. bind
 * finds each child in turn and either returns a binding that holds all of them or throws a
 * NullPointerException naming the first one absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDeleteAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civExpressLogo;

  @NonNull
  public final TextView tvDeleteTips2;

  @NonNull
  public final TextView tvSearch2Express100;

  private FragmentDeleteAccountSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civExpressLogo, @NonNull TextView tvDeleteTips2,
      @NonNull TextView tvSearch2Express100) {
    this.rootView = rootView;
    this.civExpressLogo = civExpressLogo;
    this.tvDeleteTips2 = tvDeleteTips2;
    this.tvSearch2Express100 = tvSearch2Express100;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent shape the root's layout params without adding it. The
    // addView below does the attaching, so bind always receives the freshly inflated root.
    View root = inflater.inflate(R.layout.fragment_delete_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.civ_express_logo;
      CircleImageView civExpressLogo = ViewBindings.findChildViewById(rootView, id);
      if (civExpressLogo == null) {
        break missingId;
      }

      id = R.id.tv_delete_tips2;
      TextView tvDeleteTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTips2 == null) {
        break missingId;
      }

      id = R.id.tv_search_2_express100;
      TextView tvSearch2Express100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch2Express100 == null) {
        break missingId;
      }

      // The passed view must be a RelativeLayout. A view of any other type passes every lookup and
      // then fails this cast with ClassCastException.
      return new FragmentDeleteAccountSuccessBinding((RelativeLayout) rootView, civExpressLogo,
          tvDeleteTips2, tvSearch2Express100);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
