/*
 * Gives typed access to the purchase button and hint text of the
 * dialog_sending_welfare_purchase_hint layout. inflate creates the view tree and hands its root to
 * bind. bind looks up both children by id and returns a holder only when both exist. Otherwise it
 * throws with the resource name of the first missing view.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;

public final class DialogSendingWelfarePurchaseHintBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton purchaseButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    private final LinearLayoutCompat root;

    private DialogSendingWelfarePurchaseHintBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatButton purchaseButton, @NonNull TextView hintText) {
        this.root = root;
        this.purchaseButton = purchaseButton;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static DialogSendingWelfarePurchaseHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container-derived layout params, as fits a dialog's
        // content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendingWelfarePurchaseHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so the value passed to bind
        // is the layout root and not the parent.
        View root = inflater.inflate(R.layout.dialog_sending_welfare_purchase_hint, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendingWelfarePurchaseHintBinding bind(@NonNull View rootView) {
        int id;
        // acb_purchase is checked before hint. If both are missing, the exception names
        // acb_purchase.
        missingId:
        {
            id = R.id.acb_purchase;
            AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, matching what getRoot returns. A different
            // root type throws ClassCastException here.
            return new DialogSendingWelfarePurchaseHintBinding((LinearLayoutCompat) rootView, purchaseButton,
                hintText);
        }
        // The id left over from the failed check is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
