/*
 * Binds the mall points layout, whose root is a `LoadingLayout`. `inflate` builds
 * `R.layout.fragment_mall_point`, and `bind` resolves eighteen descendant views, then reuses the
 * root once more as `loadingLayout`. The descendants are a sign-in `ConstraintLayout`, a
 * background image, a `LinearLayout`, seven `mall_sign` views (six `MySignView` and one
 * `RelativeLayout`), a header `RelativeLayout`, a `RecyclerView`, and six text views. The lookups
 * run in a fixed sequence and stop at the first absent id, whose resource name goes into a
 * `NullPointerException`. The root must be a `LoadingLayout`, since `bind` casts it twice.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.detail.widget.MySignView;

import ezy.ui.layout.LoadingLayout;

public final class FragmentMallPointBinding implements ViewBinding {
  /**
   * Refers to the same object as `loadingLayout`, since both are taken from `rootView` in `bind`.
   */
  @NonNull
  private final LoadingLayout rootLayout;

  @NonNull
  public final ConstraintLayout clSignIn;

  @NonNull
  public final ImageView ivMallBg;

  @NonNull
  public final LinearLayout llMissions;

  /**
   * Not searched for like the other fields; it is the root itself, exposed a second time under
   * this name.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final MySignView mallSign1;

  @NonNull
  public final MySignView mallSign2;

  @NonNull
  public final MySignView mallSign3;

  @NonNull
  public final MySignView mallSign4;

  @NonNull
  public final MySignView mallSign5;

  @NonNull
  public final MySignView mallSign6;

  /**
   * Unlike `mallSign1` to `mallSign6` this is a plain `RelativeLayout`, and the binding exposes
   * `tvSign7` and `tvSign7Score` as separate fields next to it.
   */
  @NonNull
  public final RelativeLayout mallSign7;

  @NonNull
  public final RelativeLayout rlPointHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPointRule;

  @NonNull
  public final TextView tvPointUseable;

  @NonNull
  public final TextView tvSign7;

  @NonNull
  public final TextView tvSign7Score;

  @NonNull
  public final TextView tvSignRule;

  @NonNull
  public final TextView tvSignTitle;

  private FragmentMallPointBinding(@NonNull LoadingLayout rootLayout,
      @NonNull ConstraintLayout clSignIn, @NonNull ImageView ivMallBg,
      @NonNull LinearLayout llMissions, @NonNull LoadingLayout loadingLayout,
      @NonNull MySignView mallSign1, @NonNull MySignView mallSign2, @NonNull MySignView mallSign3,
      @NonNull MySignView mallSign4, @NonNull MySignView mallSign5, @NonNull MySignView mallSign6,
      @NonNull RelativeLayout mallSign7, @NonNull RelativeLayout rlPointHead,
      @NonNull RecyclerView rvList, @NonNull TextView tvPointRule, @NonNull TextView tvPointUseable,
      @NonNull TextView tvSign7, @NonNull TextView tvSign7Score, @NonNull TextView tvSignRule,
      @NonNull TextView tvSignTitle) {
    this.rootLayout = rootLayout;
    this.clSignIn = clSignIn;
    this.ivMallBg = ivMallBg;
    this.llMissions = llMissions;
    this.loadingLayout = loadingLayout;
    this.mallSign1 = mallSign1;
    this.mallSign2 = mallSign2;
    this.mallSign3 = mallSign3;
    this.mallSign4 = mallSign4;
    this.mallSign5 = mallSign5;
    this.mallSign6 = mallSign6;
    this.mallSign7 = mallSign7;
    this.rlPointHead = rlPointHead;
    this.rvList = rvList;
    this.tvPointRule = tvPointRule;
    this.tvPointUseable = tvPointUseable;
    this.tvSign7 = tvSign7;
    this.tvSign7Score = tvSign7Score;
    this.tvSignRule = tvSignRule;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMallPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is done below by
    // hand, so `attachToParent` true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_mall_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallPointBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // The three views before the root cast are checked first, so a missing one of them is
      // reported even if the root has the wrong type.
      id = R.id.cl_sign_in;
      ConstraintLayout clSignIn = ViewBindings.findChildViewById(rootView, id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.iv_mall_bg;
      ImageView ivMallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMallBg == null) {
        break missingId;
      }

      id = R.id.ll_missions;
      LinearLayout llMissions = ViewBindings.findChildViewById(rootView, id);
      if (llMissions == null) {
        break missingId;
      }

      // `findChildViewById` looks only below `rootView`, never at `rootView` itself, so the
      // loading layout is taken from the root directly. A root that is not a `LoadingLayout`
      // throws `ClassCastException` here, before the remaining lookups run.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.mall_sign_1;
      // Each lookup also fixes the view type: a view under this id that is not a `MySignView`
      // throws `ClassCastException` at the assignment instead of being reported as missing.
      MySignView mallSign1 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign1 == null) {
        break missingId;
      }

      id = R.id.mall_sign_2;
      MySignView mallSign2 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign2 == null) {
        break missingId;
      }

      id = R.id.mall_sign_3;
      MySignView mallSign3 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign3 == null) {
        break missingId;
      }

      id = R.id.mall_sign_4;
      MySignView mallSign4 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign4 == null) {
        break missingId;
      }

      id = R.id.mall_sign_5;
      MySignView mallSign5 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign5 == null) {
        break missingId;
      }

      id = R.id.mall_sign_6;
      MySignView mallSign6 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign6 == null) {
        break missingId;
      }

      id = R.id.mall_sign_7;
      // The seventh sign view is expected as a `RelativeLayout`, so the same id on a `MySignView`
      // would fail the assignment.
      RelativeLayout mallSign7 = ViewBindings.findChildViewById(rootView, id);
      if (mallSign7 == null) {
        break missingId;
      }

      id = R.id.rl_point_head;
      RelativeLayout rlPointHead = ViewBindings.findChildViewById(rootView, id);
      if (rlPointHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The list is only bound here; no adapter or layout manager is set by this class.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_point_rule;
      TextView tvPointRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPointRule == null) {
        break missingId;
      }

      id = R.id.tv_point_useable;
      TextView tvPointUseable = ViewBindings.findChildViewById(rootView, id);
      if (tvPointUseable == null) {
        break missingId;
      }

      id = R.id.tv_sign_7;
      TextView tvSign7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSign7 == null) {
        break missingId;
      }

      id = R.id.tv_sign_7_score;
      TextView tvSign7Score = ViewBindings.findChildViewById(rootView, id);
      if (tvSign7Score == null) {
        break missingId;
      }

      id = R.id.tv_sign_rule;
      TextView tvSignRule = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRule == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // `rootView` is cast again for `rootLayout`. This cannot fail once the earlier cast
      // succeeded, so `rootLayout` and `loadingLayout` always end up the same object.
      return new FragmentMallPointBinding((LoadingLayout) rootView, clSignIn, ivMallBg, llMissions,
          loadingLayout, mallSign1, mallSign2, mallSign3, mallSign4, mallSign5, mallSign6,
          mallSign7, rlPointHead, rvList, tvPointRule, tvPointUseable, tvSign7, tvSign7Score,
          tvSignRule, tvSignTitle);
    }
    // For example, if only `tv_sign_title` is absent, the seventeen lookups before it succeed,
    // `id` still holds `R.id.tv_sign_title`, and the message ends with id/tv_sign_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
