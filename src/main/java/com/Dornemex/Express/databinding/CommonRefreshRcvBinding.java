/*
 * Binds the common_refresh_rcv layout, a SwipeRefreshLayout root wrapping a RecyclerView, and
 * gives callers typed access to both. inflate builds the tree. bind finds the RecyclerView by ID
 * and throws with that ID's name if it is absent.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonRefreshRcvBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CommonRefreshRcvBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommonRefreshRcvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonRefreshRcvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.common_refresh_rcv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonRefreshRcvBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            // This is the only lookup, so id always names market_recycler_view when the exception
            // below is thrown.
            id = R.id.market_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // SwipeRefreshLayout.
            return new CommonRefreshRcvBinding((SwipeRefreshLayout) rootView, recyclerView,
                    (SwipeRefreshLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
