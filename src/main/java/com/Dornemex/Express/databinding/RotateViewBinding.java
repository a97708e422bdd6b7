/*
 * Binds a layout holding four RotateSquareView children to typed fields. Unlike the other
 * bindings, inflate adds the layout's views straight into the given parent and then binds against
 * that parent. The binding's root is therefore the caller's container, not a new view. bind can
 * also be used on any view that already contains the four IDs.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.RotateSquareView;

public final class RotateViewBinding implements ViewBinding {

    /**
     * Typed as a plain View because the root is whatever container the views were inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RotateSquareView squareView1;

    @NonNull
    public final RotateSquareView squareView2;

    @NonNull
    public final RotateSquareView squareView3;

    @NonNull
    public final RotateSquareView squareView4;

    private RotateViewBinding(@NonNull View rootView, @NonNull RotateSquareView squareView1,
            @NonNull RotateSquareView squareView2, @NonNull RotateSquareView squareView3,
            @NonNull RotateSquareView squareView4) {
        this.rootView = rootView;
        this.squareView1 = squareView1;
        this.squareView2 = squareView2;
        this.squareView3 = squareView3;
        this.squareView4 = squareView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RotateViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflation, since the views are attached to the parent
        // and it becomes the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, and bind then searches parent's
        // descendants for the four IDs.
        inflater.inflate(R.layout.rotate_view, parent);
        return bind(parent);
    }

    @NonNull
    public static RotateViewBinding bind(@NonNull View rootView) {
        int id;
        // The squares are looked up in order from one to four, each from its own ID. The first one
        // missing ends the block with id still set to its ID.
        missingId: {
            id = R.id.myView;
            RotateSquareView squareView1 = ViewBindings.findChildViewById(rootView, id);
            if (squareView1 == null) {
                break missingId;
            }

            id = R.id.myView2;
            RotateSquareView squareView2 = ViewBindings.findChildViewById(rootView, id);
            if (squareView2 == null) {
                break missingId;
            }

            id = R.id.myView3;
            RotateSquareView squareView3 = ViewBindings.findChildViewById(rootView, id);
            if (squareView3 == null) {
                break missingId;
            }

            id = R.id.myView4;
            RotateSquareView squareView4 = ViewBindings.findChildViewById(rootView, id);
            if (squareView4 == null) {
                break missingId;
            }

            return new RotateViewBinding(rootView, squareView1, squareView2, squareView3,
                    squareView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
