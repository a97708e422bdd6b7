/*
 * Binds the fragment_feed_detail layout, whose root is a LoadingLayout wrapping a ConstraintLayout
 * that holds a title text view and a RecyclerView list. bind looks up three children by ID and
 * reuses the root itself as the loadingLayout field, so getRoot and loadingLayout return the same
 * object. The inflate overloads only create the tree and delegate to bind.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentFeedDetailBinding implements ViewBinding {
    /**
     * Typed as LoadingLayout, so getRoot gives callers the loading container directly, with no
     * cast.
     */
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final ConstraintLayout clRootLayout;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView rvFeedList;

    @NonNull
    public final TextView tvFeedTitle;

    private FragmentFeedDetailBinding(@NonNull LoadingLayout rootView,
            @NonNull ConstraintLayout clRootLayout, @NonNull LoadingLayout loadingLayout,
            @NonNull RecyclerView rvFeedList, @NonNull TextView tvFeedTitle) {
        this.rootView = rootView;
        this.clRootLayout = clRootLayout;
        this.loadingLayout = loadingLayout;
        this.rvFeedList = rvFeedList;
        this.tvFeedTitle = tvFeedTitle;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the LoadingLayout root; attaching happens below only
        // when asked.
        View root = inflater.inflate(R.layout.fragment_feed_detail, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cl_root_layout;
            ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRootLayout == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the root cannot be found by ID.
            // It is cast instead, which throws ClassCastException if the layout root is not a
            // LoadingLayout, and it needs no null check.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = R.id.rv_feed_list;
            RecyclerView rvFeedList = ViewBindings.findChildViewById(rootView, id);
            if (rvFeedList == null) {
                break missingId;
            }

            id = R.id.tv_feed_title;
            TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedTitle == null) {
                break missingId;
            }

            // rootView and loadingLayout are passed as the same object, filling both the private
            // root and the public field.
            return new FragmentFeedDetailBinding((LoadingLayout) rootView, clRootLayout,
                    loadingLayout, rvFeedList, tvFeedTitle);
        }
        // If cl_root_layout is missing, rv_feed_list and tv_feed_title are never looked up, and
        // the message names cl_root_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
