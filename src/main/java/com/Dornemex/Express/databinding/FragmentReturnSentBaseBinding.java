/*
 * Binds the fragment_return_sent_base layout to typed fields. bind looks up a checkbox, a bottom
 * ConstraintLayout, a RecyclerView, five TextViews and four ViewStubs, and wraps an included view
 * in its own LayoutReturnSentTopHintBinding. Both inflate overloads funnel into bind, which is the
 * only caller of the private constructor and throws on the first missing view. The ViewStub fields
 * hold the stubs themselves; nothing here inflates them, so that is left to the code using this
 * binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.NoAutoToggleCheckBox;

public final class FragmentReturnSentBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoAutoToggleCheckBox agreeProtocolCheckBox;

  @NonNull
  public final ConstraintLayout bottomOperationLayout;

  /**
   * The same object as rootView, because bind passes the cast root for both constructor
   * parameters. This field is a public handle on the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ViewStub placeholder. Once inflated, a stub removes itself from the hierarchy, so after that
   * this reference no longer points at a view inside the layout.
   */
  @NonNull
  public final ViewStub feedDetailStub;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ViewStub noticeStub;

  /**
   * A nested binding for the included layout, not the raw included view; the included layout's
   * views are reached through it.
   */
  @NonNull
  public final LayoutReturnSentTopHintBinding topHint;

  @NonNull
  public final TextView debangTipsText;

  @NonNull
  public final TextView feedDetailText;

  @NonNull
  public final TextView feedExpectText;

  @NonNull
  public final TextView privacyMessageText;

  @NonNull
  public final TextView submitOrderText;

  @NonNull
  public final ViewStub volumeWeightStub;

  @NonNull
  public final ViewStub warningStub;

  /**
   * The parameter order differs from bind's lookup order: noticeStub comes before topHint here but
   * is found after it. Match the arguments by name when editing.
   */
  private FragmentReturnSentBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoAutoToggleCheckBox agreeProtocolCheckBox,
      @NonNull ConstraintLayout bottomOperationLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ViewStub feedDetailStub,
      @NonNull RecyclerView listView, @NonNull ViewStub noticeStub,
      @NonNull LayoutReturnSentTopHintBinding topHint, @NonNull TextView debangTipsText,
      @NonNull TextView feedDetailText, @NonNull TextView feedExpectText,
      @NonNull TextView privacyMessageText, @NonNull TextView submitOrderText,
      @NonNull ViewStub volumeWeightStub, @NonNull ViewStub warningStub) {
    this.rootView = rootView;
    this.agreeProtocolCheckBox = agreeProtocolCheckBox;
    this.bottomOperationLayout = bottomOperationLayout;
    this.rootLayout = rootLayout;
    this.feedDetailStub = feedDetailStub;
    this.listView = listView;
    this.noticeStub = noticeStub;
    this.topHint = topHint;
    this.debangTipsText = debangTipsText;
    this.feedDetailText = feedDetailText;
    this.feedExpectText = feedExpectText;
    this.privacyMessageText = privacyMessageText;
    this.submitOrderText = submitOrderText;
    this.volumeWeightStub = volumeWeightStub;
    this.warningStub = warningStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnSentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnSentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Attaching is done by hand so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_return_sent_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnSentBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_market_agree_protocol;
      NoAutoToggleCheckBox agreeProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_bottom_operaction;
      ConstraintLayout bottomOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationLayout == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself serves as the layout field. This
      // unchecked cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout, even though the first two lookups have already passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.feed_detail_view;
      ViewStub feedDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailStub == null) {
        break missingId;
      }

      id = R.id.il_top;
      // The include is first found as a plain View, so a missing include is reported by the il_top
      // id like any other view.
      View topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }
      // The included view is bound by its own binding class before rv_list and the later views are
      // searched, so any checks it makes come first.
      LayoutReturnSentTopHintBinding binding_topHint = LayoutReturnSentTopHintBinding.bind(topHint);

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tl_debang_tips;
      TextView debangTipsText = ViewBindings.findChildViewById(rootView, id);
      if (debangTipsText == null) {
        break missingId;
      }

      id = R.id.tv_feed_detail;
      TextView feedDetailText = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailText == null) {
        break missingId;
      }

      id = R.id.tv_feed_expect;
      TextView feedExpectText = ViewBindings.findChildViewById(rootView, id);
      if (feedExpectText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_message;
      TextView privacyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (privacyMessageText == null) {
        break missingId;
      }

      id = R.id.tv_submit_order;
      TextView submitOrderText = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderText == null) {
        break missingId;
      }

      id = R.id.view_stub_notice;
      ViewStub noticeStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeStub == null) {
        break missingId;
      }

      id = R.id.vs_volume_weight;
      ViewStub volumeWeightStub = ViewBindings.findChildViewById(rootView, id);
      if (volumeWeightStub == null) {
        break missingId;
      }

      id = R.id.warning_view;
      ViewStub warningStub = ViewBindings.findChildViewById(rootView, id);
      if (warningStub == null) {
        break missingId;
      }

      return new FragmentReturnSentBaseBinding(rootLayout, agreeProtocolCheckBox,
          bottomOperationLayout, rootLayout, feedDetailStub, listView, noticeStub, binding_topHint,
          debangTipsText, feedDetailText, feedExpectText, privacyMessageText, submitOrderText,
          volumeWeightStub, warningStub);
    }
    // Failure path only: the id left behind by the block becomes a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
