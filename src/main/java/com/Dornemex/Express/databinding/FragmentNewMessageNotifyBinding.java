/*
 * Holds direct references to the views of the fragment_new_message_notify layout, so callers need
 * no lookups of their own. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves fourteen child views by resource id and passes them to the private
 * constructor. bind can also be called alone on a view inflated elsewhere. Every reference is
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.custom.FragmentSettingItem;

public final class FragmentNewMessageNotifyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FragmentSettingItem autoSubscribe;

  @NonNull
  public final FragmentSettingItem daiqian;

  @NonNull
  public final FragmentSettingItem kuajing;

  @NonNull
  public final FragmentSettingItem notifyAt722;

  @NonNull
  public final FragmentSettingItem notifyFahuo;

  @NonNull
  public final FragmentSettingItem notifyWithShock;

  @NonNull
  public final FragmentSettingItem notifyWithVoice;

  @NonNull
  public final FragmentSettingItem notifyYinan;

  @NonNull
  public final FragmentSettingItem paijian;

  @NonNull
  public final FragmentSettingItem paijianPredict;

  @NonNull
  public final FragmentSettingItem qianshou;

  @NonNull
  public final FragmentSettingItem qingguan;

  /**
   * Bound to R.id.fsetting_new_message_notify_acept, the one setting item whose id lacks the
   * fsetting_message_ prefix shared by the other twelve.
   */
  @NonNull
  public final FragmentSettingItem newMessageNotifyAccept;

  /**
   * The only child held as a plain LinearLayout rather than a FragmentSettingItem; bound to
   * R.id.layout_subscribe_whole_type.
   */
  @NonNull
  public final LinearLayout subscribeWholeTypeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The call in bind must follow this parameter order: thirteen arguments share one type, so a
   * swap compiles but points a field at the wrong item.
   */
  private FragmentNewMessageNotifyBinding(@NonNull LinearLayout root,
      @NonNull FragmentSettingItem autoSubscribe, @NonNull FragmentSettingItem daiqian,
      @NonNull FragmentSettingItem kuajing, @NonNull FragmentSettingItem notifyAt722,
      @NonNull FragmentSettingItem notifyFahuo, @NonNull FragmentSettingItem notifyWithShock,
      @NonNull FragmentSettingItem notifyWithVoice, @NonNull FragmentSettingItem notifyYinan,
      @NonNull FragmentSettingItem paijian, @NonNull FragmentSettingItem paijianPredict,
      @NonNull FragmentSettingItem qianshou, @NonNull FragmentSettingItem qingguan,
      @NonNull FragmentSettingItem newMessageNotifyAccept,
      @NonNull LinearLayout subscribeWholeTypeLayout) {
    this.root = root;
    this.autoSubscribe = autoSubscribe;
    this.daiqian = daiqian;
    this.kuajing = kuajing;
    this.notifyAt722 = notifyAt722;
    this.notifyFahuo = notifyFahuo;
    this.notifyWithShock = notifyWithShock;
    this.notifyWithVoice = notifyWithVoice;
    this.notifyYinan = notifyYinan;
    this.paijian = paijian;
    this.paijianPredict = paijianPredict;
    this.qianshou = qianshou;
    this.qingguan = qingguan;
    this.newMessageNotifyAccept = newMessageNotifyAccept;
    this.subscribeWholeTypeLayout = subscribeWholeTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML are not applied; use the
   * three-argument form when a container is known.
   */
  @NonNull
  public static FragmentNewMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so LayoutInflater returns the layout's own
    // root rather than the parent. Passing parent still gives the root layout params suited to
    // that container. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing id when a lookup fails, and ClassCastException
   * if rootView is not a LinearLayout. ViewBindings.findChildViewById searches rootView's
   * descendants, so the root itself is never matched by id.
   */
  @NonNull
  public static FragmentNewMessageNotifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent only the
    // first in this order is reported. Example: if the daiqian item is absent, id stays
    // R.id.fsetting_message_daiqian and the message ends with package:id/fsetting_message_daiqian.
    missingId: {
      id = R.id.fsetting_message_auto_subscribe;
      FragmentSettingItem autoSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (autoSubscribe == null) {
        break missingId;
      }

      id = R.id.fsetting_message_daiqian;
      FragmentSettingItem daiqian = ViewBindings.findChildViewById(rootView, id);
      if (daiqian == null) {
        break missingId;
      }

      id = R.id.fsetting_message_kuajing;
      FragmentSettingItem kuajing = ViewBindings.findChildViewById(rootView, id);
      if (kuajing == null) {
        break missingId;
      }

      id = R.id.fsetting_message_notify_at_7_22;
      FragmentSettingItem notifyAt722 = ViewBindings.findChildViewById(rootView, id);
      if (notifyAt722 == null) {
        break missingId;
      }

      id = R.id.fsetting_message_notify_fahuo;
      FragmentSettingItem notifyFahuo = ViewBindings.findChildViewById(rootView, id);
      if (notifyFahuo == null) {
        break missingId;
      }

      id = R.id.fsetting_message_notify_with_shock;
      FragmentSettingItem notifyWithShock = ViewBindings.findChildViewById(rootView, id);
      if (notifyWithShock == null) {
        break missingId;
      }

      id = R.id.fsetting_message_notify_with_voice;
      FragmentSettingItem notifyWithVoice = ViewBindings.findChildViewById(rootView, id);
      if (notifyWithVoice == null) {
        break missingId;
      }

      id = R.id.fsetting_message_notify_yinan;
      FragmentSettingItem notifyYinan = ViewBindings.findChildViewById(rootView, id);
      if (notifyYinan == null) {
        break missingId;
      }

      id = R.id.fsetting_message_paijian;
      FragmentSettingItem paijian = ViewBindings.findChildViewById(rootView, id);
      if (paijian == null) {
        break missingId;
      }

      id = R.id.fsetting_message_paijian_predict;
      FragmentSettingItem paijianPredict = ViewBindings.findChildViewById(rootView, id);
      if (paijianPredict == null) {
        break missingId;
      }

      id = R.id.fsetting_message_qianshou;
      FragmentSettingItem qianshou = ViewBindings.findChildViewById(rootView, id);
      if (qianshou == null) {
        break missingId;
      }

      id = R.id.fsetting_message_qingguan;
      FragmentSettingItem qingguan = ViewBindings.findChildViewById(rootView, id);
      if (qingguan == null) {
        break missingId;
      }

      id = R.id.fsetting_new_message_notify_acept;
      FragmentSettingItem newMessageNotifyAccept = ViewBindings.findChildViewById(rootView, id);
      if (newMessageNotifyAccept == null) {
        break missingId;
      }

      id = R.id.layout_subscribe_whole_type;
      LinearLayout subscribeWholeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeWholeTypeLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the arguments must match the
      // constructor's parameter order.
      return new FragmentNewMessageNotifyBinding((LinearLayout) rootView, autoSubscribe, daiqian,
          kuajing, notifyAt722, notifyFahuo, notifyWithShock, notifyWithVoice, notifyYinan, paijian,
          paijianPredict, qianshou, qingguan, newMessageNotifyAccept, subscribeWholeTypeLayout);
    }
    // getResourceName returns the package:type/entry form, so the message gives the id's name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
