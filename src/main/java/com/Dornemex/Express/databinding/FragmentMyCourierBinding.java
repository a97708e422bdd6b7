/*
 * Binds the courier-list fragment layout, whose root is a LoadingLayout, into typed view fields.
 * inflate builds R.layout.fragment_my_courier and calls bind with the root. bind reuses that root
 * as loadingLayout, then resolves four descendants by id in a fixed order. The first one not found
 * ends bind with a NullPointerException naming its resource, so no binding is built with a null
 * field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public final class FragmentMyCourierBinding implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    /**
     * This is the same object as rootView, not a separate child.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final MyCustomHeader myCustomHeader;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvHistory;

    private FragmentMyCourierBinding(@NonNull LoadingLayout rootView,
            @NonNull LoadingLayout loadingLayout, @NonNull MyCustomHeader myCustomHeader,
            @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.myCustomHeader = myCustomHeader;
        this.rvList = rvList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCourierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyCourierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that only the addView below performs attachment, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_my_courier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyCourierBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // This cast is not a lookup and cannot trigger the missing-view path. A root that is
            // not a LoadingLayout throws ClassCastException here, before any lookup runs.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = R.id.my_custom_header;
            // The search covers every descendant of rootView, so the header is found whether it
            // sits directly under the root or deeper.
            MyCustomHeader myCustomHeader = ViewBindings.findChildViewById(rootView, id);
            if (myCustomHeader == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            // The result is cast to the declared type. A view that has this id but a different
            // class fails with ClassCastException, not the missing-view message.
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            // The binding is built only after all four lookups have returned non-null.
            return new FragmentMyCourierBinding((LoadingLayout) rootView, loadingLayout, myCustomHeader,
                    rvList, smartRefreshLayout, tvHistory);
        }
        // id still holds the id of the failed lookup. For example, a layout with no tv_history
        // gives a message ending in that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
