/*
 * Gives typed access to the views of the dialog_share_red layout, whose root is a
 * QMUIRoundFrameLayout. There are 36 public fields: two cards, a text input, guidelines, images,
 * buttons, text labels and two plain dividers. inflate creates the view tree and passes its root
 * to bind. bind resolves each child by id in one fixed order and builds the holder only when every
 * lookup succeeds. Field names often differ from the layout ids, so the lookups in bind are the
 * reference for which id fills which field.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class DialogShareRedBinding implements ViewBinding {

    /**
     * Filled from btn_share.
     */
    @NonNull
    public final QMUIRoundButton shareButton;

    /**
     * firstCard and secondCard are filled from cd_first and cd_second.
     */
    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    /**
     * Filled from et_share_red.
     */
    @NonNull
    public final EditText shareRedEditText;

    /**
     * The three Guideline fields come from guideline21, guideline22 and guideline23, in that
     * order.
     */
    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final Guideline thirdGuideline;

    /**
     * image54 to image62 are each filled from the imageView id carrying the same number.
     */
    @NonNull
    public final ImageView image54;

    @NonNull
    public final ImageView image57;

    @NonNull
    public final ImageView image58;

    @NonNull
    public final ImageView image60;

    @NonNull
    public final ImageView image61;

    @NonNull
    public final ImageView image62;

    /**
     * demoImage, demoImage2 and secondDemoImage come from iv_demo, iv_demo2 and iv_second_demo.
     */
    @NonNull
    public final ImageView demoImage;

    @NonNull
    public final ImageView demoImage2;

    @NonNull
    public final ImageView secondDemoImage;

    /**
     * secondTitleImage comes from iv_share_second_title and titleImage from iv_share_title.
     */
    @NonNull
    public final ImageView secondTitleImage;

    @NonNull
    public final ImageView titleImage;

    /**
     * Filled from ll_second.
     */
    @NonNull
    public final LinearLayoutCompat secondLayout;

    /**
     * uploadButton comes from qb_upload, while previousButton and submitButton come from qrb_pre
     * and qrb_submit.
     */
    @NonNull
    public final QMUIRoundButton uploadButton;

    @NonNull
    public final QMUIRoundButton previousButton;

    @NonNull
    public final QMUIRoundButton submitButton;

    /**
     * text93 to text96 come from textView93 to textView96.
     */
    @NonNull
    public final TextView text93;

    @NonNull
    public final TextView text94;

    @NonNull
    public final TextView text95;

    @NonNull
    public final TextView text96;

    /**
     * contentText through unitText come from the tv_ ids with matching words, for example
     * priceText from tv_price and unitText from tv_unit.
     */
    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unitText;

    /**
     * firstDivider and secondDivider come from view6 and view8. They are typed only as View, so
     * subclass members need a cast.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    /**
     * Private and exposed through getRoot, which narrows the return type to QMUIRoundFrameLayout.
     */
    @NonNull
    private final QMUIRoundFrameLayout root;

    /**
     * Private, so instances come only from bind. Many parameters share a type: eleven ImageViews,
     * twelve TextViews and four QMUIRoundButtons. Swapping two of the same type still compiles and
     * silently mislabels views, so the argument order in bind's return must stay aligned with this
     * list.
     */
    private DialogShareRedBinding(@NonNull QMUIRoundFrameLayout root, @NonNull QMUIRoundButton shareButton, @NonNull CardView firstCard, @NonNull CardView secondCard, @NonNull EditText shareRedEditText, @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline, @NonNull Guideline thirdGuideline, @NonNull ImageView image54, @NonNull ImageView image57, @NonNull ImageView image58, @NonNull ImageView image60, @NonNull ImageView image61, @NonNull ImageView image62, @NonNull ImageView demoImage, @NonNull ImageView demoImage2, @NonNull ImageView secondDemoImage, @NonNull ImageView secondTitleImage, @NonNull ImageView titleImage, @NonNull LinearLayoutCompat secondLayout, @NonNull QMUIRoundButton uploadButton, @NonNull QMUIRoundButton previousButton, @NonNull QMUIRoundButton submitButton, @NonNull TextView text93, @NonNull TextView text94, @NonNull TextView text95, @NonNull TextView text96, @NonNull TextView contentText, @NonNull TextView copyText, @NonNull TextView downloadText, @NonNull TextView hintText, @NonNull TextView priceText, @NonNull TextView shareText, @NonNull TextView titleText, @NonNull TextView unitText, @NonNull View firstDivider, @NonNull View secondDivider) {
        this.root = root;
        this.shareButton = shareButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.shareRedEditText = shareRedEditText;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.image54 = image54;
        this.image57 = image57;
        this.image58 = image58;
        this.image60 = image60;
        this.image61 = image61;
        this.image62 = image62;
        this.demoImage = demoImage;
        this.demoImage2 = demoImage2;
        this.secondDemoImage = secondDemoImage;
        this.secondTitleImage = secondTitleImage;
        this.titleImage = titleImage;
        this.secondLayout = secondLayout;
        this.uploadButton = uploadButton;
        this.previousButton = previousButton;
        this.submitButton = submitButton;
        this.text93 = text93;
        this.text94 = text94;
        this.text95 = text95;
        this.text96 = text96;
        this.contentText = contentText;
        this.copyText = copyText;
        this.downloadText = downloadText;
        this.hintText = hintText;
        this.priceText = priceText;
        this.shareText = shareText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @Override
    @NonNull
    public QMUIRoundFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogShareRedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root rather than
        // parent. The parent still supplies layout params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.dialog_share_red, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareRedBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block, leaving id at the view that was
        // missing, and later lookups never run. For example, if guideline22 is missing, btn_share
        // through guideline21 are found, the check for guideline22 breaks, and the message names
        // guideline22.
        missingId:
        {
            id = R.id.btn_share;
            // The result of findChildViewById is generic, so assigning it to a typed local inserts
            // a cast. A view of another class under this id would throw ClassCastException rather
            // than return null.
            QMUIRoundButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.cd_first;
            CardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.cd_second;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.et_share_red;
            EditText shareRedEditText = ViewBindings.findChildViewById(rootView, id);
            if (shareRedEditText == null) {
                break missingId;
            }

            // Guidelines are resolved like any other view, so a layout without one fails binding.
            id = R.id.guideline21;
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = R.id.guideline22;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            id = R.id.guideline23;
            Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
            if (thirdGuideline == null) {
                break missingId;
            }

            id = R.id.imageView54;
            ImageView image54 = ViewBindings.findChildViewById(rootView, id);
            if (image54 == null) {
                break missingId;
            }

            id = R.id.imageView57;
            ImageView image57 = ViewBindings.findChildViewById(rootView, id);
            if (image57 == null) {
                break missingId;
            }

            id = R.id.imageView58;
            ImageView image58 = ViewBindings.findChildViewById(rootView, id);
            if (image58 == null) {
                break missingId;
            }

            id = R.id.imageView60;
            ImageView image60 = ViewBindings.findChildViewById(rootView, id);
            if (image60 == null) {
                break missingId;
            }

            id = R.id.imageView61;
            ImageView image61 = ViewBindings.findChildViewById(rootView, id);
            if (image61 == null) {
                break missingId;
            }

            id = R.id.imageView62;
            ImageView image62 = ViewBindings.findChildViewById(rootView, id);
            if (image62 == null) {
                break missingId;
            }

            id = R.id.iv_demo;
            ImageView demoImage = ViewBindings.findChildViewById(rootView, id);
            if (demoImage == null) {
                break missingId;
            }

            id = R.id.iv_demo2;
            ImageView demoImage2 = ViewBindings.findChildViewById(rootView, id);
            if (demoImage2 == null) {
                break missingId;
            }

            id = R.id.iv_second_demo;
            ImageView secondDemoImage = ViewBindings.findChildViewById(rootView, id);
            if (secondDemoImage == null) {
                break missingId;
            }

            id = R.id.iv_share_second_title;
            ImageView secondTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (secondTitleImage == null) {
                break missingId;
            }

            id = R.id.iv_share_title;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.ll_second;
            LinearLayoutCompat secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.qb_upload;
            QMUIRoundButton uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            id = R.id.qrb_pre;
            QMUIRoundButton previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.qrb_submit;
            QMUIRoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.textView93;
            TextView text93 = ViewBindings.findChildViewById(rootView, id);
            if (text93 == null) {
                break missingId;
            }

            id = R.id.textView94;
            TextView text94 = ViewBindings.findChildViewById(rootView, id);
            if (text94 == null) {
                break missingId;
            }

            id = R.id.textView95;
            TextView text95 = ViewBindings.findChildViewById(rootView, id);
            if (text95 == null) {
                break missingId;
            }

            id = R.id.textView96;
            TextView text96 = ViewBindings.findChildViewById(rootView, id);
            if (text96 == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView copyText = ViewBindings.findChildViewById(rootView, id);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView downloadText = ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.view6;
            // Typed as plain View, so any kind of view carrying this id satisfies the lookup.
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.view8;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            // Reached only after all 36 lookups succeed. The cast requires the layout root to be a
            // QMUIRoundFrameLayout.
            return new DialogShareRedBinding((QMUIRoundFrameLayout) rootView, shareButton, firstCard,
                secondCard, shareRedEditText, firstGuideline, secondGuideline, thirdGuideline, image54, image57,
                image58, image60, image61, image62, demoImage, demoImage2, secondDemoImage, secondTitleImage,
                titleImage, secondLayout, uploadButton, previousButton, submitButton, text93, text94, text95,
                text96, contentText, copyText, downloadText, hintText, priceText, shareText, titleText, unitText,
                firstDivider, secondDivider);
        }
        // The id from the failed lookup is converted to its resource name so the exception shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
