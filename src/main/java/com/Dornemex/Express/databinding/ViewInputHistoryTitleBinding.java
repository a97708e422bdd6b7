/*
 * Adds the history-title layout's views straight into a caller-supplied parent and binds two
 * TextViews found there. This binding has no standalone inflate: the inflater adds the content to
 * parent, and bind then searches parent. getRoot therefore returns the caller's own ViewGroup, not
 * a new view. bind throws an exception naming the first id it cannot find.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

/**
 * 输入历史标题item
 */
public final class ViewInputHistoryTitleBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent, not a fresh
     * layout root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView clearAllText;

    @NonNull
    public final TextView historyTitleText;

    private ViewInputHistoryTitleBinding(@NonNull View rootView, @NonNull TextView clearAllText,
            @NonNull TextView historyTitleText) {
        this.rootView = rootView;
        this.clearAllText = clearAllText;
        this.historyTitleText = historyTitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInputHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the content is added directly into it; null fails here with a
        // named exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the content to parent; the
        // return value goes unused because bind works from parent.
        inflater.inflate(R.layout.view_input_history_title, parent);
        // Searches parent's children for the two ids, so it succeeds only after the inflated
        // content is in place.
        return bind(parent);
    }

    @NonNull
    public static ViewInputHistoryTitleBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // A failed lookup leaves id set to the missing view and jumps to the throw.
        missingId: {
            id = R.id.tv_clear_all_history;
            TextView clearAllText = ViewBindings.findChildViewById(rootView, id);
            if (clearAllText == null) {
                break missingId;
            }

            id = R.id.tv_history_title;
            TextView historyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (historyTitleText == null) {
                break missingId;
            }

            // No cast is applied, so any View type is accepted as the root.
            return new ViewInputHistoryTitleBinding(rootView, clearAllText, historyTitleText);
        }
        // Resolves the failing id to a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
