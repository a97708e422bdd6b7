/*
 * Binds the message history layout, whose LinearLayout root holds a single ZrcListView found by
 * ID. inflate builds the tree and hands it to bind, which either returns the binding or throws,
 * naming the missing ID. Callers reach the list through messagesList and the root through getRoot.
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
import com.eltara.widgets.zrclistview.ZrcListView;

/**
 * FragmentMessageHistoryBinding —— 对应 fragment_message_history.xml 布局
 */
public final class FragmentMessageHistoryBinding implements ViewBinding {

  /**
   * rootLayout —— 布局资源中的根节点 LinearLayout。
   */
  @NonNull private final LinearLayout rootLayout;

  /**
   * messagesList —— 对应布局资源中的 lv_messages_history 控件。
   */
  @NonNull public final ZrcListView messagesList;

  /**
   * Only bind calls this, once the list view has been found.
   */
  private FragmentMessageHistoryBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull ZrcListView messagesList) {
    this.rootLayout = rootLayout;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * 公开 bind(View) 方法，用已有的根视图获取 Binding。
   */
  @NonNull
  public static FragmentMessageHistoryBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single early exit: a null result breaks straight to
    // the throw below.
    missingId:
    {
      // 1. 绑定 lv_messages_history（ZrcListView）
      id = R.id.lv_messages_history;
      ZrcListView lvMessagesHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvMessagesHistory == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the list is searched for beneath it rather than at
      // the root.
      return new FragmentMessageHistoryBinding((LinearLayout) rootView, lvMessagesHistory);
    }
    // Reports the full resource name of the ID that failed, which is easier to read than its
    // integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /** 使用 Inflater 直接 inflate 布局。 */
  @NonNull
  public static FragmentMessageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate + attachToParent 版本，与系统 inflate 重载保持一致。 */
  @NonNull
  public static FragmentMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // 1. 将布局资源 inflate 为 View
    View view = inflater.inflate(R.layout.fragment_message_history, parent, false);
    // The view is added here rather than by the inflater, so it is attached at most once and only
    // on request.
    if (attachToParent) {
      parent.addView(view);
    }
    // 2. 调用公开 bind 完成绑定
    return bind(view);
  }
}
