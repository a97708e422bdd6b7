/*
 * Gives typed access to the twelve required children of an item_time_detail_info tree: a
 * KdCircleImageView, a LinearLayout, eight TextViews and two plain Views. inflate inflates the
 * layout, optionally adds it to a parent and delegates to bind. bind looks up each id in a fixed
 * order and throws with the resource name of the first one it cannot find. Only when all twelve
 * are present does bind cast the root to ConstraintLayout and hand everything to the private
 * constructor.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;

public final class ItemTimeDetailInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Because this is typed as KdCircleImageView, the view at iv_com_logo must be that class or a
     * subclass. findChildViewById's generic result is cast at the assignment in bind and throws
     * ClassCastException otherwise.
     */
    @NonNull
    public final KdCircleImageView comLogo;

    @NonNull
    public final LinearLayout companyInfo;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView costMoneyLabel;

    @NonNull
    public final TextView costMoneyPredict;

    @NonNull
    public final TextView predict;

    @NonNull
    public final TextView priceInfoTitle;

    @NonNull
    public final TextView timeAndPrice;

    @NonNull
    public final TextView timeInfoTitle;

    @NonNull
    public final TextView timePredict;

    /**
     * Because this is declared as plain View, any view class at view_sep_price satisfies the
     * lookup; only its presence is checked.
     */
    @NonNull
    public final View sepPrice;

    /**
     * As with sepPrice, only the presence of a view at view_time_sep matters, not its class.
     */
    @NonNull
    public final View timeSep;

    private ItemTimeDetailInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull KdCircleImageView comLogo, @NonNull LinearLayout companyInfo,
            @NonNull TextView companyName, @NonNull TextView costMoneyLabel,
            @NonNull TextView costMoneyPredict, @NonNull TextView predict,
            @NonNull TextView priceInfoTitle, @NonNull TextView timeAndPrice,
            @NonNull TextView timeInfoTitle, @NonNull TextView timePredict,
            @NonNull View sepPrice, @NonNull View timeSep) {
        this.rootLayout = rootLayout;
        this.comLogo = comLogo;
        this.companyInfo = companyInfo;
        this.companyName = companyName;
        this.costMoneyLabel = costMoneyLabel;
        this.costMoneyPredict = costMoneyPredict;
        this.predict = predict;
        this.priceInfoTitle = priceInfoTitle;
        this.timeAndPrice = timeAndPrice;
        this.timeInfoTitle = timeInfoTitle;
        this.timePredict = timePredict;
        this.sepPrice = sepPrice;
        this.timeSep = timeSep;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTimeDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemTimeDetailInfoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater apply the parent's layout
        // params to the root without adding it.
        View root = inflater.inflate(R.layout.item_time_detail_info, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemTimeDetailInfoBinding.bind(root);
    }

    @NonNull
    public static ItemTimeDetailInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The order of lookups decides which id is reported. For example, if both tv_predict and
        // view_time_sep are absent, the message names tv_predict, which is checked sixth, while
        // view_time_sep is checked twelfth.
        missingId: {
            id = R.id.iv_com_logo;
            KdCircleImageView comLogo = ViewBindings.findChildViewById(rootView, id);
            if (comLogo == null) {
                break missingId;
            }

            id = R.id.ll_company_info;
            LinearLayout companyInfo = ViewBindings.findChildViewById(rootView, id);
            if (companyInfo == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.tv_cost_money_label;
            TextView costMoneyLabel = ViewBindings.findChildViewById(rootView, id);
            if (costMoneyLabel == null) {
                break missingId;
            }

            id = R.id.tv_cost_money_predict;
            TextView costMoneyPredict = ViewBindings.findChildViewById(rootView, id);
            if (costMoneyPredict == null) {
                break missingId;
            }

            id = R.id.tv_predict;
            TextView predict = ViewBindings.findChildViewById(rootView, id);
            if (predict == null) {
                break missingId;
            }

            id = R.id.tv_price_info_title;
            TextView priceInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (priceInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_time_and_price;
            TextView timeAndPrice = ViewBindings.findChildViewById(rootView, id);
            if (timeAndPrice == null) {
                break missingId;
            }

            id = R.id.tv_time_info_title;
            TextView timeInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_time_predict;
            TextView timePredict = ViewBindings.findChildViewById(rootView, id);
            if (timePredict == null) {
                break missingId;
            }

            id = R.id.view_sep_price;
            View sepPrice = ViewBindings.findChildViewById(rootView, id);
            if (sepPrice == null) {
                break missingId;
            }

            id = R.id.view_time_sep;
            View timeSep = ViewBindings.findChildViewById(rootView, id);
            if (timeSep == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all twelve lookups, so a root of another type
            // throws ClassCastException only once every child has been found.
            return new ItemTimeDetailInfoBinding((ConstraintLayout) rootView, comLogo, companyInfo,
                    companyName, costMoneyLabel, costMoneyPredict, predict, priceInfoTitle,
                    timeAndPrice, timeInfoTitle, timePredict, sepPrice, timeSep);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so code that wants to catch it must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
