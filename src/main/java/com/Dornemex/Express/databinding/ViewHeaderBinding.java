/*
 * Binds a LinearLayout-rooted header that holds a LinearLayout for indicator circles and a
 * ViewPager. inflate creates the tree and passes it to bind. bind finds the circles container and
 * then the pager by id, and throws an exception naming the first one missing. Instances hold only
 * these three references.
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
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;

public final class ViewHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; the LinearLayout given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout circlesLayout;

    @NonNull
    public final ViewPager viewPager;

    private ViewHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout circlesLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.circlesLayout = circlesLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the header root that it casts.
        View root = inflater.inflate(R.layout.view_header, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // A failed lookup breaks out with id naming the view that was not found.
        missingId: {
            // Looked up first, so a missing circles container is reported even if the pager is
            // also absent.
            id = R.id.layout_circles;
            LinearLayout circlesLayout = ViewBindings.findChildViewById(rootView, id);
            if (circlesLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new ViewHeaderBinding((LinearLayout) rootView, circlesLayout, viewPager);
        }
        // Converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
