/*
 * Holds typed references to the seven named views of activity_help under a RelativeLayout root:
 * the TextView btnSkip, four ImageViews, the LinearLayout layoutCircles and the ViewPager
 * vpContent. inflate creates the tree detached, optionally adds it to a parent, and hands it to
 * bind. bind resolves each id in declaration order and either constructs the instance or throws,
 * naming the first id that is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot as the concrete RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final LinearLayout layoutCircles;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull LinearLayout layoutCircles, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.layoutCircles = layoutCircles;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is not
    // yet part of any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so passing attachToParent true with a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run btn_skip, img_1 to img_4, layout_circles, then vp_content. Example: if img_3 is
    // missing, img_1 and img_2 have already resolved, the exception names img_3, and
    // layout_circles and vp_content are never looked up.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.layout_circles;
      LinearLayout layoutCircles = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircles == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The ViewPager type is checked only by the assignment cast, so a view of another class with
      // this id throws ClassCastException rather than reaching the null check.
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ActivityHelpBinding((RelativeLayout) rootView, btnSkip, img1, img2, img3, img4,
          layoutCircles, vpContent);
    }
    // Uses the id left over from the failed lookup to build a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
