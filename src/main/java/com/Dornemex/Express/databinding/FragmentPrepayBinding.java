/*
 * Wraps the prepay fragment layout, whose root is a single ComposeView, in a view binding. inflate
 * builds R.layout.fragment_prepay and passes the root to bind. bind does no id lookups: it rejects
 * a null root, casts it, and stores it as both rootView and composeView.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.Dornemex.Express.R;

public final class FragmentPrepayBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    private FragmentPrepayBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrepayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrepayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so only the addView below adds the view to
        // parent.
        View root = inflater.inflate(R.layout.fragment_prepay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrepayBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path. A null root is reported here under
        // the name rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException. composeView and
        // rootView are the same object.
        ComposeView composeView = (ComposeView) rootView;

        return new FragmentPrepayBinding((ComposeView) rootView, composeView);
    }
}
