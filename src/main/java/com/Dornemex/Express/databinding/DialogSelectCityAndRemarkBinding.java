/*
 * Gives typed access to the views of the dialog_select_city_and_remark layout: a city row and its
 * text, a remark input, a photo area with a delete icon, and cancel and confirm buttons. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each of the nine
 * required children by id in a fixed order and builds an immutable holder. Callers that already
 * have an inflated view call bind directly. Binding fails with an exception if any of the nine ids
 * is absent or the root is not a LinearLayoutCompat.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.DJEditText;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 填写备注dialog
 */
public final class DialogSelectCityAndRemarkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout photoLayout;

    @NonNull
    public final DJEditText remarkEditText;

    @NonNull
    public final ImageView deletePhotoImage;

    @NonNull
    public final QMUIRadiusImageView remarkImage;

    @NonNull
    public final LinearLayoutCompat cityLayout;

    @NonNull
    public final LinearLayoutCompat remarkLayout;

    @NonNull
    public final QMUIRoundButton cancelButton;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final QMUIRoundButton sureButton;

    /**
     * Kept private and reached through getRoot, whose return type narrows the ViewBinding contract
     * to LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found.
     */
    private DialogSelectCityAndRemarkBinding(@NonNull LinearLayoutCompat root, @NonNull ConstraintLayout photoLayout, @NonNull DJEditText remarkEditText, @NonNull ImageView deletePhotoImage, @NonNull QMUIRadiusImageView remarkImage, @NonNull LinearLayoutCompat cityLayout, @NonNull LinearLayoutCompat remarkLayout, @NonNull QMUIRoundButton cancelButton, @NonNull TextView cityText, @NonNull QMUIRoundButton sureButton) {
        this.root = root;
        this.photoLayout = photoLayout;
        this.remarkEditText = remarkEditText;
        this.deletePhotoImage = deletePhotoImage;
        this.remarkImage = remarkImage;
        this.cityLayout = cityLayout;
        this.remarkLayout = remarkLayout;
        this.cancelButton = cancelButton;
        this.cityText = cityText;
        this.sureButton = sureButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static DialogSelectCityAndRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the inflater builds no layout params from a container for
        // the root; this suits a dialog that receives the view as its content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCityAndRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent.
        // It still returns the layout's own root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.dialog_select_city_and_remark, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCityAndRemarkBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the view that
        // was not found. Lookups run in the order written, so only the first missing view is
        // reported. For example, if cl_photo is found but et_remark is not, the second check
        // breaks with id = R.id.et_remark.
        missingId:
        {
            id = R.id.cl_photo;
            ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }

            id = R.id.et_remark;
            DJEditText remarkEditText = ViewBindings.findChildViewById(rootView, id);
            if (remarkEditText == null) {
                break missingId;
            }

            id = R.id.iv_del_photo;
            ImageView deletePhotoImage = ViewBindings.findChildViewById(rootView, id);
            if (deletePhotoImage == null) {
                break missingId;
            }

            id = R.id.iv_remark_img;
            QMUIRadiusImageView remarkImage = ViewBindings.findChildViewById(rootView, id);
            if (remarkImage == null) {
                break missingId;
            }

            id = R.id.ll_city;
            LinearLayoutCompat cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = R.id.ll_remark;
            LinearLayoutCompat remarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (remarkLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            QMUIRoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            QMUIRoundButton sureButton = ViewBindings.findChildViewById(rootView, id);
            if (sureButton == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the layout root is not a LinearLayoutCompat.
            return new DialogSelectCityAndRemarkBinding((LinearLayoutCompat) rootView, photoLayout, remarkEditText, deletePhotoImage, remarkImage, cityLayout, remarkLayout, cancelButton, cityText, sureButton);
        }
        // Converts the numeric id into its resource name so the exception message names the
        // missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
