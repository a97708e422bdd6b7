/*
 * Holds typed references to the views of layout_ai_assistant, so callers reach its buttons,
 * images, rows and texts as fields instead of looking each one up. Either inflate overload builds
 * the view tree and hands it to bind. Callers can also call bind directly on a tree that is
 * already inflated. bind looks up all thirty-nine required ids in a fixed order and calls the
 * private constructor only once every view has been found. The first absent id ends the binding
 * with an exception that names it. Every field is final and set once, so the binding reflects the
 * tree as it was when bind ran.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Implements ViewBinding so code written against that interface can take this binding and reach
 * its tree through getRoot.
 */
public final class LayoutAiAssistantBinding implements ViewBinding {
  /**
   * Root of the tree. It is private and reached only through getRoot, whose ConstraintLayout
   * return type narrows the View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton appealButton;

  @NonNull
  public final QMUIRoundButton appealProcessButton;

  @NonNull
  public final QMUIRoundButton changeButton;

  @NonNull
  public final QMUIRoundButton contactButton;

  @NonNull
  public final QMUIRoundButton doorTimeButton;

  @NonNull
  public final QMUIRoundButton gotButton;

  @NonNull
  public final QMUIRoundButton helpAppealButton;

  @NonNull
  public final QMUIRoundButton noGotButton;

  @NonNull
  public final QMUIRoundButton weightDetailButton;

  @NonNull
  public final ImageView aiArrowImage;

  @NonNull
  public final ImageView aiLogoImage;

  @NonNull
  public final ImageView aiTimeChangeImage;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final QMUIRoundLinearLayout aiOnwayLayout;

  @NonNull
  public final LinearLayoutCompat aiOnwayArriveTimeLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final LinearLayoutCompat openLayout;

  @NonNull
  public final LinearLayoutCompat timeAccurateLayout;

  @NonNull
  public final LinearLayoutCompat volumeWeightLayout;

  @NonNull
  public final LinearLayoutCompat weightLayout;

  /**
   * Looked up by id qmb_ai_time. That puts it after ll_weight in bind's lookup order, although it
   * is declared after the layouts here.
   */
  @NonNull
  public final QMUIRoundButton aiTimeButton;

  /**
   * Found through id sc_open and typed as ImageView, so the view carrying that id must be an
   * ImageView or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView openSwitchImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView feeHintText;

  /**
   * Declared as a plain View even though its id starts with tv_, so bind accepts any view class
   * under that id and callers get only View methods.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView moreFeeText;

  @NonNull
  public final TextView onwayArriveTimeText;

  @NonNull
  public final TextView onwayRouteText;

  @NonNull
  public final TextView onwayTimeChangeText;

  @NonNull
  public final TextView predictWeightText;

  @NonNull
  public final TextView processText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView volumeActionTitleText;

  @NonNull
  public final TextView volumeActionWeightText;

  @NonNull
  public final TextView volumePredictWeightText;

  @NonNull
  public final TextView volumeTipsText;

  @NonNull
  public final TextView volumeWeightText;

  @NonNull
  public final TextView weightText;

  /**
   * Like lineView, typed as a plain View, so any view class carrying view_fee_hint binds here.
   */
  @NonNull
  public final View feeHintView;

  /**
   * Private, so instances come only from bind, which has already proved every argument non-null;
   * the constructor just stores them without checking again.
   */
  private LayoutAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton appealButton, @NonNull QMUIRoundButton appealProcessButton,
      @NonNull QMUIRoundButton changeButton, @NonNull QMUIRoundButton contactButton,
      @NonNull QMUIRoundButton doorTimeButton, @NonNull QMUIRoundButton gotButton,
      @NonNull QMUIRoundButton helpAppealButton, @NonNull QMUIRoundButton noGotButton,
      @NonNull QMUIRoundButton weightDetailButton, @NonNull ImageView aiArrowImage,
      @NonNull ImageView aiLogoImage, @NonNull ImageView aiTimeChangeImage,
      @NonNull LinearLayoutCompat actionLayout, @NonNull QMUIRoundLinearLayout aiOnwayLayout,
      @NonNull LinearLayoutCompat aiOnwayArriveTimeLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull LinearLayoutCompat openLayout, @NonNull LinearLayoutCompat timeAccurateLayout,
      @NonNull LinearLayoutCompat volumeWeightLayout, @NonNull LinearLayoutCompat weightLayout,
      @NonNull QMUIRoundButton aiTimeButton, @NonNull ImageView openSwitchImage,
      @NonNull TextView contentText, @NonNull TextView feeHintText, @NonNull View lineView,
      @NonNull TextView moreFeeText,
      @NonNull TextView onwayArriveTimeText, @NonNull TextView onwayRouteText,
      @NonNull TextView onwayTimeChangeText,
      @NonNull TextView predictWeightText, @NonNull TextView processText,
      @NonNull TextView tipsText, @NonNull TextView volumeActionTitleText,
      @NonNull TextView volumeActionWeightText, @NonNull TextView volumePredictWeightText,
      @NonNull TextView volumeTipsText, @NonNull TextView volumeWeightText,
      @NonNull TextView weightText, @NonNull View feeHintView) {
    this.rootView = rootView;
    this.appealButton = appealButton;
    this.appealProcessButton = appealProcessButton;
    this.changeButton = changeButton;
    this.contactButton = contactButton;
    this.doorTimeButton = doorTimeButton;
    this.gotButton = gotButton;
    this.helpAppealButton = helpAppealButton;
    this.noGotButton = noGotButton;
    this.weightDetailButton = weightDetailButton;
    this.aiArrowImage = aiArrowImage;
    this.aiLogoImage = aiLogoImage;
    this.aiTimeChangeImage = aiTimeChangeImage;
    this.actionLayout = actionLayout;
    this.aiOnwayLayout = aiOnwayLayout;
    this.aiOnwayArriveTimeLayout = aiOnwayArriveTimeLayout;
    this.contentLayout = contentLayout;
    this.openLayout = openLayout;
    this.timeAccurateLayout = timeAccurateLayout;
    this.volumeWeightLayout = volumeWeightLayout;
    this.weightLayout = weightLayout;
    this.aiTimeButton = aiTimeButton;
    this.openSwitchImage = openSwitchImage;
    this.contentText = contentText;
    this.feeHintText = feeHintText;
    this.lineView = lineView;
    this.moreFeeText = moreFeeText;
    this.onwayArriveTimeText = onwayArriveTimeText;
    this.onwayRouteText = onwayRouteText;
    this.onwayTimeChangeText = onwayTimeChangeText;
    this.predictWeightText = predictWeightText;
    this.processText = processText;
    this.tipsText = tipsText;
    this.volumeActionTitleText = volumeActionTitleText;
    this.volumeActionWeightText = volumeActionWeightText;
    this.volumePredictWeightText = volumePredictWeightText;
    this.volumeTipsText = volumeTipsText;
    this.volumeWeightText = volumeWeightText;
    this.weightText = weightText;
    this.feeHintView = feeHintView;
  }

  /**
   * Returns the same object bind received, already cast to ConstraintLayout, so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against and
   * no LayoutParams are made for it; the caller must add the returned root to a container.
   */
  @NonNull
  public static LayoutAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static LayoutAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of that parent's type; attaching is
    // refused here and done below, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_ai_assistant, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, means bind always receives
      // the inflated root itself, never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every id below is found under rootView and rootView is a ConstraintLayout.
   * ViewBindings.findChildViewById searches the children of rootView, so the root's own id is
   * never matched.
   */
  @NonNull
  public static LayoutAiAssistantBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the error lines after it. The block ends in a
    // return, so code after it runs only when a view was missing.
    missingId: {
      // Lookups run in alphabetical order of id, and the first absent one is reported. If both
      // btn_got and tv_tips were missing, the message would name btn_got, because btn_got is
      // checked first.
      id = R.id.btn_appeal;
      // findChildViewById is generic, so the cast to the variable's type happens at this
      // assignment. A view with this id but a different class throws ClassCastException here
      // instead of taking the missing-view path.
      QMUIRoundButton appealButton = ViewBindings.findChildViewById(rootView, id);
      if (appealButton == null) {
        break missingId;
      }

      id = R.id.btn_appeal_process;
      QMUIRoundButton appealProcessButton = ViewBindings.findChildViewById(rootView, id);
      if (appealProcessButton == null) {
        break missingId;
      }

      id = R.id.btn_change;
      QMUIRoundButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      QMUIRoundButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.btn_door_time;
      QMUIRoundButton doorTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (doorTimeButton == null) {
        break missingId;
      }

      id = R.id.btn_got;
      QMUIRoundButton gotButton = ViewBindings.findChildViewById(rootView, id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.btn_help_appeal;
      QMUIRoundButton helpAppealButton = ViewBindings.findChildViewById(rootView, id);
      if (helpAppealButton == null) {
        break missingId;
      }

      id = R.id.btn_no_got;
      QMUIRoundButton noGotButton = ViewBindings.findChildViewById(rootView, id);
      if (noGotButton == null) {
        break missingId;
      }

      id = R.id.btn_weight_detail;
      QMUIRoundButton weightDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (weightDetailButton == null) {
        break missingId;
      }

      id = R.id.iv_ai_arrow;
      ImageView aiArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (aiArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_ai_logo;
      ImageView aiLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (aiLogoImage == null) {
        break missingId;
      }

      id = R.id.iv_ai_time_change;
      ImageView aiTimeChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeChangeImage == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // ll_ai_onway must be a QMUIRoundLinearLayout, while the other ll_ ids bind as
      // LinearLayoutCompat.
      id = R.id.ll_ai_onway;
      QMUIRoundLinearLayout aiOnwayLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiOnwayLayout == null) {
        break missingId;
      }

      id = R.id.ll_ai_onway_arrive_time;
      LinearLayoutCompat aiOnwayArriveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiOnwayArriveTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayoutCompat openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.ll_time_accurate;
      LinearLayoutCompat timeAccurateLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeAccurateLayout == null) {
        break missingId;
      }

      id = R.id.ll_volume_weight;
      LinearLayoutCompat volumeWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeWeightLayout == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayoutCompat weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.qmb_ai_time;
      QMUIRoundButton aiTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeButton == null) {
        break missingId;
      }

      id = R.id.sc_open;
      ImageView openSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_fee_hint;
      TextView feeHintText = ViewBindings.findChildViewById(rootView, id);
      if (feeHintText == null) {
        break missingId;
      }

      // Because the variable is typed View, the class of the view under tv_line is never checked
      // here.
      id = R.id.tv_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_more_fee;
      TextView moreFeeText = ViewBindings.findChildViewById(rootView, id);
      if (moreFeeText == null) {
        break missingId;
      }

      id = R.id.tv_onway_arrive_time;
      TextView onwayArriveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (onwayArriveTimeText == null) {
        break missingId;
      }

      id = R.id.tv_onway_route;
      TextView onwayRouteText = ViewBindings.findChildViewById(rootView, id);
      if (onwayRouteText == null) {
        break missingId;
      }

      id = R.id.tv_onway_time_change;
      TextView onwayTimeChangeText = ViewBindings.findChildViewById(rootView, id);
      if (onwayTimeChangeText == null) {
        break missingId;
      }

      id = R.id.tv_predict_weight;
      TextView predictWeightText = ViewBindings.findChildViewById(rootView, id);
      if (predictWeightText == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView processText = ViewBindings.findChildViewById(rootView, id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_volume_action_title;
      TextView volumeActionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (volumeActionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_volume_action_weight;
      TextView volumeActionWeightText = ViewBindings.findChildViewById(rootView, id);
      if (volumeActionWeightText == null) {
        break missingId;
      }

      id = R.id.tv_volume_predict_weight;
      TextView volumePredictWeightText = ViewBindings.findChildViewById(rootView, id);
      if (volumePredictWeightText == null) {
        break missingId;
      }

      id = R.id.tv_volume_tips;
      TextView volumeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (volumeTipsText == null) {
        break missingId;
      }

      id = R.id.tv_volume_weight;
      TextView volumeWeightText = ViewBindings.findChildViewById(rootView, id);
      if (volumeWeightText == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds are all thirty-nine views known to be non-null.
      id = R.id.view_fee_hint;
      View feeHintView = ViewBindings.findChildViewById(rootView, id);
      if (feeHintView == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup. So a tree with a missing child fails with
      // the NullPointerException, and a wrong root class shows up as a ClassCastException only
      // when all children are present.
      return new LayoutAiAssistantBinding((ConstraintLayout) rootView, appealButton,
          appealProcessButton, changeButton, contactButton, doorTimeButton, gotButton,
          helpAppealButton, noGotButton, weightDetailButton, aiArrowImage, aiLogoImage,
          aiTimeChangeImage, actionLayout, aiOnwayLayout, aiOnwayArriveTimeLayout,
          contentLayout, openLayout, timeAccurateLayout, volumeWeightLayout, weightLayout,
          aiTimeButton, openSwitchImage, contentText, feeHintText, lineView,
          moreFeeText, onwayArriveTimeText, onwayRouteText, onwayTimeChangeText,
          predictWeightText, processText, tipsText, volumeActionTitleText, volumeActionWeightText,
          volumePredictWeightText, volumeTipsText, volumeWeightText, weightText, feeHintView);
    }
    // Turns the numeric id kept in id into its package:type/entry resource name, so the message
    // points to the id that was not found instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception. It propagates to whoever called bind, or inflate, which
    // calls bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
