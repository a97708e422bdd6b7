/*
 * Binds a LinearLayout-rooted download notification layout. It holds two inner containers, a
 * progress bar with its text, cancel and continue buttons, and a title. inflate creates the tree,
 * then bind resolves seven children by id in a fixed order and throws an exception naming the
 * first one missing. Nothing is stored besides these view references.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class UmengCommonDownloadNotificationBinding implements ViewBinding {
    /**
     * Returned by getRoot; the LinearLayout bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout notificationLayout;

    @NonNull
    public final LinearLayout controllerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView titleText;

    /**
     * All eight parameters are positional and several share a type, so swapping two LinearLayouts,
     * Buttons or TextViews would compile yet bind the wrong views.
     */
    private UmengCommonDownloadNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout notificationLayout, @NonNull LinearLayout controllerLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView progressText,
            @NonNull Button cancelButton, @NonNull Button continueButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.notificationLayout = notificationLayout;
        this.controllerLayout = controllerLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UmengCommonDownloadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UmengCommonDownloadNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.umeng_common_download_notification, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UmengCommonDownloadNotificationBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // A failed lookup breaks out of this block with id holding the missing view, skipping the
        // remaining lookups.
        missingId: {
            // Checked first, so if this container is absent none of the later children are looked
            // up.
            id = R.id.umeng_common_notification;
            LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLayout == null) {
                break missingId;
            }

            id = R.id.umeng_common_notification_controller;
            LinearLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
            if (controllerLayout == null) {
                break missingId;
            }

            id = R.id.umeng_common_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.umeng_common_progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.umeng_common_rich_notification_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.umeng_common_rich_notification_continue;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.umeng_common_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Argument order must match the constructor: root, the two containers, progress bar,
            // progress text, cancel, continue, then title.
            return new UmengCommonDownloadNotificationBinding((LinearLayout) rootView,
                    notificationLayout, controllerLayout, progressBar, progressText, cancelButton,
                    continueButton, titleText);
        }
        // Turns the failing id into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
