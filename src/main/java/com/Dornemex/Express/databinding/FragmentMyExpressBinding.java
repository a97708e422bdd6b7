/*
 * Binds the my-express layout, whose root is a LoadingLayout holding a RecyclerView with the ID
 * rv_list. Unlike the other bindings, bind needs no labeled block: with one required child, it
 * checks that child directly and throws naming the ID when it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

/**
 * FragmentMyExpressBinding —— 对应 fragment_my_express.xml 布局。
 * 根节点为 LoadingLayout，rv_list 为列表本体。
 */
public final class FragmentMyExpressBinding implements ViewBinding {

  /**  rootLayout —— 根布局。 */
  @NonNull private final LoadingLayout rootLayout;

  /**  loadingLayout —— 与根节点为同一个视图。 */
  @NonNull public final LoadingLayout loadingLayout;

  /**  recyclerView —— 主体列表。 */
  @NonNull public final RecyclerView recyclerView;

  /**
   * rootLayout and loadingLayout receive the same object from bind, so getRoot and loadingLayout
   * refer to one view.
   */
  private FragmentMyExpressBinding(
      @NonNull LoadingLayout rootLayout,
      @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootLayout;
  }

  /** 通过根视图绑定。 */
  @NonNull
  public static FragmentMyExpressBinding bind(@NonNull View rootView) {
      // The root is cast before the list lookup, so a root of another type fails here, before the
      // ID is checked.
      LoadingLayout root = (LoadingLayout) rootView;

    final int id = R.id.rv_list;
    final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // Builds the message from the full resource name of rv_list.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice: once as the binding's root and once as the public loadingLayout
    // field.
    return new FragmentMyExpressBinding(root, root, recyclerView);
  }

  /** 通过 Inflater 创建 Binding 的快捷方法。 */
  @NonNull
  public static FragmentMyExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 标准 inflate 重载，attachToParent 为 true 时会直接 AddView。 */
  @NonNull
  public static FragmentMyExpressBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
