/*
 * Wraps the layout_big_sent_more_company view tree in typed fields so callers skip manual
 * findViewById calls. Both inflate overloads build the tree and pass it to bind, which looks up
 * ll_logo below the root and throws if it is absent. The root itself also becomes the container
 * field, so container and getRoot return the same ConstraintLayout object.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class LayoutBigSentMoreCompanyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayoutCompat llLogo;

    private LayoutBigSentMoreCompanyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull LinearLayoutCompat llLogo) {
        this.rootView = rootView;
        this.container = container;
        this.llLogo = llLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBigSentMoreCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBigSentMoreCompanyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when a parent is given; the parent only supplies
        // the root's layout parameters, and attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.layout_big_sent_more_company, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBigSentMoreCompanyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before the ll_logo lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException instead of the missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ll_logo;
            LinearLayoutCompat llLogo = ViewBindings.findChildViewById(rootView, id);
            if (llLogo == null) {
                break missingId;
            }

            return new LayoutBigSentMoreCompanyBinding((ConstraintLayout) rootView, container,
                    llLogo);
        }
        // Reached only through the break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
