/*
 * Binds the common_skip_button layout, which places a CircleProgressBar, a skip icon and a
 * countdown text inside a RelativeLayout root. inflate creates the view tree and passes its root
 * to bind. bind finds the three children in order and reuses the root as contentLayout. If any
 * child is missing, binding stops with a NullPointerException naming the first absent ID, so
 * callers never get a partly filled binding.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.widget.CircleProgressBar;

public final class CommonSkipButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found under the ID custom_progress5. The field type must match the view class in the layout,
     * or the lookup's cast fails with ClassCastException.
     */
    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final ImageView skipIcon;

    /**
     * Not a separate child: it is the root, the same view getRoot() returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView countDownText;

    private CommonSkipButtonBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleProgressBar progressBar, @NonNull ImageView skipIcon,
            @NonNull RelativeLayout contentLayout, @NonNull TextView countDownText) {
        this.rootLayout = rootView;
        this.progressBar = progressBar;
        this.skipIcon = skipIcon;
        this.contentLayout = contentLayout;
        this.countDownText = countDownText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommonSkipButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSkipButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached and, if requested, added with addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.common_skip_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSkipButtonBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            id = R.id.custom_progress5;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.iv_skip;
            ImageView skipIcon = ViewBindings.findChildViewById(rootView, id);
            if (skipIcon == null) {
                break missingId;
            }
            // This cast sits between lookups. A root that is not a RelativeLayout throws
            // ClassCastException here, not the missing-ID exception.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.tv_count_down;
            TextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            return new CommonSkipButtonBinding((RelativeLayout) rootView, progressBar, skipIcon,
                    contentLayout, countDownText);
        }
        // Only reached through a break, so id holds the last ID tried, which is the one whose view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
