/*
 * Binds the common_layout_guess_you_like layout: a RelativeLayout root exposed as layout plus one
 * TextView child. Both inflate overloads build the views and pass them to bind, which can also
 * wrap a tree inflated elsewhere; bind throws instead of returning when the child is absent, so a
 * binding is only returned after the child has been found.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class CommonLayoutGuessYouLikeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView guessYouLikeText;

    private CommonLayoutGuessYouLikeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layout, @NonNull TextView guessYouLikeText) {
        this.rootView = rootView;
        this.layout = layout;
        this.guessYouLikeText = guessYouLikeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLayoutGuessYouLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutGuessYouLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here the inflater does not attach; the parent only shapes the layout
        // parameters, and attachToParent decides below whether addView runs.
        View root = inflater.inflate(R.layout.common_layout_guess_you_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLayoutGuessYouLikeBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        missingId: {
            // A root of another type fails this cast with a ClassCastException before the child is
            // searched for.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.tv_normal_guess_you_like;
            TextView guessYouLikeText = ViewBindings.findChildViewById(rootView, id);
            if (guessYouLikeText == null) {
                break missingId;
            }

            return new CommonLayoutGuessYouLikeBinding((RelativeLayout) rootView, layout,
                    guessYouLikeText);
        }
        // Reached only through the break above, with id still holding tv_normal_guess_you_like,
        // whose full resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
