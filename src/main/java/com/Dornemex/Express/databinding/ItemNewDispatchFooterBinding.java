/*
 * Connects the item_new_dispatch_footer layout to typed, final fields so that callers can reach
 * each child view without doing their own lookups. There is one path in: either inflate overload
 * inflates the layout and passes its root to bind. Bind then looks up every required child by
 * resource id, in a fixed order, before the private constructor stores them all. If any lookup
 * comes back null, bind stops at that id and throws a NullPointerException naming it, so a binding
 * with a missing view is never built. The root must be a ConstraintLayout, because bind casts it
 * to one twice.
 */
package com.Dornemex.Express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Dornemex.Express.R;
import com.Dornemex.Express.widgets.BoldTextView;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Holds one final reference for each bound child plus the root, all set once in the constructor
 * and never reassigned. Beyond these view references the binding keeps no state, so it can be read
 * from wherever the view tree itself may be used.
 */
public final class ItemNewDispatchFooterBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is private, so callers reach it only through
     * the ViewBinding contract, while the public container field points to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is marked NonNull because bind calls the constructor only after each
     * lookup has returned a non-null view. The annotation rests on that check in bind, since the
     * constructor itself checks nothing.
     */
    @NonNull
    public final NoAutoToggleCheckBox cbValinsAgreeProtocol;

    @NonNull
    public final ConstraintLayout clCabinetCompany;

    @NonNull
    public final ConstraintLayout clCabinetSelect;

    @NonNull
    public final ConstraintLayout clChooseCompany;

    @NonNull
    public final ConstraintLayout clCompanyContent;

    @NonNull
    public final ConstraintLayout clPay;

    @NonNull
    public final ConstraintLayout clValinsTop;

    /**
     * Holds the same object as rootView, not a looked-up child. Bind assigns it the cast root, so
     * changing container's children or layout params changes the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Looked up like any other child, so it is required. Removing this id from the layout makes
     * bind throw even if no caller ever reads this field.
     */
    @NonNull
    public final Guideline guideline19;

    @NonNull
    public final HorizontalScrollView hsvCompanyType;

    /**
     * Five fields share this type and each is matched only by its own id. Swapping two of these
     * ids in the layout would compile and bind without error, yet each field would then point at
     * the other view.
     */
    @NonNull
    public final FragmentSettingItem itemAuth2Order;

    @NonNull
    public final LinearLayout itemChooseCompany;

    @NonNull
    public final FragmentSettingItem itemCoupon;

    @NonNull
    public final FragmentSettingItem itemExpectGotTime;

    @NonNull
    public final LinearLayoutCompat itemExpectValins;

    @NonNull
    public final FragmentSettingItem itemGoodsInfo;

    @NonNull
    public final FragmentSettingItem itemPayWay;

    @NonNull
    public final LinearLayoutCompat itemPriLabel;

    @NonNull
    public final ImageView ivBg;

    /**
     * The lookup for this field is typed. If the view carrying this id is some other class, the
     * assignment in bind fails with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final KdCircleImageView ivCabinetLogo;

    @NonNull
    public final ImageView ivDispatchValinsLetters;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivNoValins;

    @NonNull
    public final ImageView ivValinsHint;

    @NonNull
    public final ImageView ivValinsOne;

    @NonNull
    public final ImageView ivValinsThree;

    @NonNull
    public final ImageView ivValinsTwo;

    @NonNull
    public final LinearLayout llDispatchTitle;

    @NonNull
    public final LinearLayout llSupportCompany;

    @NonNull
    public final LinearLayout llValins;

    /**
     * Bound by id like the others. The binding only hands out the reference and never calls into
     * this view, so any state it shows is set by callers.
     */
    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final QMUIRoundLinearLayout qllCustomValins;

    @NonNull
    public final QMUIRoundLinearLayout qllPayHint;

    @NonNull
    public final QMUIRoundButton qrbPayHint;

    @NonNull
    public final QMUIRoundLinearLayout qrlNoValins;

    @NonNull
    public final QMUIRoundLinearLayout qrlValinsOne;

    @NonNull
    public final QMUIRoundLinearLayout qrlValinsTwo;

    /**
     * rbCabinet, rbPostStation and rgStation are bound as three independent references. Nothing
     * here links the buttons to the group, so any check-state handling is left to the caller.
     */
    @NonNull
    public final RadioButton rbCabinet;

    @NonNull
    public final RadioButton rbPostStation;

    @NonNull
    public final RadioGroup rgStation;

    @NonNull
    public final LinearLayoutCompat rlForVolumeWeight;

    /**
     * Only the reference is bound. An adapter and layout manager must still be attached by the
     * caller before this list shows anything.
     */
    @NonNull
    public final RecyclerView rvCompanyList;

    @NonNull
    public final TextView tvCabinetAgvtime;

    @NonNull
    public final TextView tvCabinetBoxLargePrice;

    @NonNull
    public final TextView tvCabinetBoxMiddlePrice;

    @NonNull
    public final TextView tvCabinetBoxSmallPrice;

    @NonNull
    public final TextView tvCabinetCompanyName;

    @NonNull
    public final TextView tvCompanyLabel;

    @NonNull
    public final QMUIRoundButton tvDefault;

    @NonNull
    public final BoldTextView tvDispatch;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvPayHint;

    @NonNull
    public final QMUIRoundButton tvPickupFirst;

    @NonNull
    public final BoldTextView tvPostStation;

    @NonNull
    public final QMUIRoundButton tvPriceFirst;

    @NonNull
    public final QMUIRoundButton tvTimeFirst;

    @NonNull
    public final QMUIRoundButton tvTwoHour;

    @NonNull
    public final TextView tvValinsOne;

    @NonNull
    public final TextView tvValinsOnePrice;

    @NonNull
    public final TextView tvValinsPrice;

    @NonNull
    public final TextView tvValinsProtocol;

    @NonNull
    public final TextView tvValinsTwo;

    @NonNull
    public final TextView tvValinsTwoPrice;

    @NonNull
    public final TextView tvVolumeWeight;

    /**
     * Typed as plain View, so any view class placed at view_sep is accepted without a cast
     * failure.
     */
    @NonNull
    public final View viewSep;

    /**
     * Private, so the only way to obtain an instance is through bind, directly or via inflate.
     * Many parameters share a type, so the argument order in bind must match this list exactly.
     * Swapping two same-typed arguments would still compile but bind the wrong views.
     */
    private ItemNewDispatchFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoAutoToggleCheckBox cbValinsAgreeProtocol,
            @NonNull ConstraintLayout clCabinetCompany, @NonNull ConstraintLayout clCabinetSelect,
            @NonNull ConstraintLayout clChooseCompany,
            @NonNull ConstraintLayout clCompanyContent, @NonNull ConstraintLayout clPay,
            @NonNull ConstraintLayout clValinsTop, @NonNull ConstraintLayout container,
            @NonNull Guideline guideline19, @NonNull HorizontalScrollView hsvCompanyType,
            @NonNull FragmentSettingItem itemAuth2Order, @NonNull LinearLayout itemChooseCompany,
            @NonNull FragmentSettingItem itemCoupon, @NonNull FragmentSettingItem itemExpectGotTime,
            @NonNull LinearLayoutCompat itemExpectValins, @NonNull FragmentSettingItem itemGoodsInfo,
            @NonNull FragmentSettingItem itemPayWay, @NonNull LinearLayoutCompat itemPriLabel,
            @NonNull ImageView ivBg, @NonNull KdCircleImageView ivCabinetLogo,
            @NonNull ImageView ivDispatchValinsLetters, @NonNull ImageView ivNext,
            @NonNull ImageView ivNoValins, @NonNull ImageView ivValinsHint,
            @NonNull ImageView ivValinsOne, @NonNull ImageView ivValinsThree,
            @NonNull ImageView ivValinsTwo, @NonNull LinearLayout llDispatchTitle,
            @NonNull LinearLayout llSupportCompany, @NonNull LinearLayout llValins,
            @NonNull LoadingLayout loading, @NonNull QMUIRoundLinearLayout qllCustomValins,
            @NonNull QMUIRoundLinearLayout qllPayHint, @NonNull QMUIRoundButton qrbPayHint,
            @NonNull QMUIRoundLinearLayout qrlNoValins,
            @NonNull QMUIRoundLinearLayout qrlValinsOne,
            @NonNull QMUIRoundLinearLayout qrlValinsTwo, @NonNull RadioButton rbCabinet,
            @NonNull RadioButton rbPostStation, @NonNull RadioGroup rgStation,
            @NonNull LinearLayoutCompat rlForVolumeWeight, @NonNull RecyclerView rvCompanyList,
            @NonNull TextView tvCabinetAgvtime, @NonNull TextView tvCabinetBoxLargePrice,
            @NonNull TextView tvCabinetBoxMiddlePrice, @NonNull TextView tvCabinetBoxSmallPrice,
            @NonNull TextView tvCabinetCompanyName, @NonNull TextView tvCompanyLabel,
            @NonNull QMUIRoundButton tvDefault, @NonNull BoldTextView tvDispatch,
            @NonNull TextView tvLabel, @NonNull TextView tvPayHint,
            @NonNull QMUIRoundButton tvPickupFirst, @NonNull BoldTextView tvPostStation,
            @NonNull QMUIRoundButton tvPriceFirst, @NonNull QMUIRoundButton tvTimeFirst,
            @NonNull QMUIRoundButton tvTwoHour, @NonNull TextView tvValinsOne,
            @NonNull TextView tvValinsOnePrice, @NonNull TextView tvValinsPrice,
            @NonNull TextView tvValinsProtocol, @NonNull TextView tvValinsTwo,
            @NonNull TextView tvValinsTwoPrice, @NonNull TextView tvVolumeWeight,
            @NonNull View viewSep) {
        // Plain assignments with no checks. The non-null guarantee and the correct pairing of view
        // to field both come from bind.
        this.rootView = rootView;
        this.cbValinsAgreeProtocol = cbValinsAgreeProtocol;
        this.clCabinetCompany = clCabinetCompany;
        this.clCabinetSelect = clCabinetSelect;
        this.clChooseCompany = clChooseCompany;
        this.clCompanyContent = clCompanyContent;
        this.clPay = clPay;
        this.clValinsTop = clValinsTop;
        this.container = container;
        this.guideline19 = guideline19;
        this.hsvCompanyType = hsvCompanyType;
        this.itemAuth2Order = itemAuth2Order;
        this.itemChooseCompany = itemChooseCompany;
        this.itemCoupon = itemCoupon;
        this.itemExpectGotTime = itemExpectGotTime;
        this.itemExpectValins = itemExpectValins;
        this.itemGoodsInfo = itemGoodsInfo;
        this.itemPayWay = itemPayWay;
        this.itemPriLabel = itemPriLabel;
        this.ivBg = ivBg;
        this.ivCabinetLogo = ivCabinetLogo;
        this.ivDispatchValinsLetters = ivDispatchValinsLetters;
        this.ivNext = ivNext;
        this.ivNoValins = ivNoValins;
        this.ivValinsHint = ivValinsHint;
        this.ivValinsOne = ivValinsOne;
        this.ivValinsThree = ivValinsThree;
        this.ivValinsTwo = ivValinsTwo;
        this.llDispatchTitle = llDispatchTitle;
        this.llSupportCompany = llSupportCompany;
        this.llValins = llValins;
        this.loading = loading;
        this.qllCustomValins = qllCustomValins;
        this.qllPayHint = qllPayHint;
        this.qrbPayHint = qrbPayHint;
        this.qrlNoValins = qrlNoValins;
        this.qrlValinsOne = qrlValinsOne;
        this.qrlValinsTwo = qrlValinsTwo;
        this.rbCabinet = rbCabinet;
        this.rbPostStation = rbPostStation;
        this.rgStation = rgStation;
        this.rlForVolumeWeight = rlForVolumeWeight;
        this.rvCompanyList = rvCompanyList;
        this.tvCabinetAgvtime = tvCabinetAgvtime;
        this.tvCabinetBoxLargePrice = tvCabinetBoxLargePrice;
        this.tvCabinetBoxMiddlePrice = tvCabinetBoxMiddlePrice;
        this.tvCabinetBoxSmallPrice = tvCabinetBoxSmallPrice;
        this.tvCabinetCompanyName = tvCabinetCompanyName;
        this.tvCompanyLabel = tvCompanyLabel;
        this.tvDefault = tvDefault;
        this.tvDispatch = tvDispatch;
        this.tvLabel = tvLabel;
        this.tvPayHint = tvPayHint;
        this.tvPickupFirst = tvPickupFirst;
        this.tvPostStation = tvPostStation;
        this.tvPriceFirst = tvPriceFirst;
        this.tvTimeFirst = tvTimeFirst;
        this.tvTwoHour = tvTwoHour;
        this.tvValinsOne = tvValinsOne;
        this.tvValinsOnePrice = tvValinsOnePrice;
        this.tvValinsPrice = tvValinsPrice;
        this.tvValinsProtocol = tvValinsProtocol;
        this.tvValinsTwo = tvValinsTwo;
        this.tvValinsTwoPrice = tvValinsTwoPrice;
        this.tvVolumeWeight = tvVolumeWeight;
        this.viewSep = viewSep;
    }

    /**
     * Returns ConstraintLayout rather than the View declared by ViewBinding, so callers get the
     * root's concrete type without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes then have no
     * parent to be resolved against, and the caller must add the view to a container itself.
     */
    @NonNull
    public static ItemNewDispatchFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly. When it is false, parent may be null and is only consulted during inflation.
     */
    @NonNull
    public static ItemNewDispatchFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true. Inflating with
        // attach set to true would return the parent rather than the new root, and bind needs the
        // inflated root to cast to ConstraintLayout. Passing parent still lets the inflater build
        // layout params of the parent's type from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.item_new_dispatch_footer, parent, false);
        if (attachToParent) {
            // Adds the root using the layout params created during inflation, giving the same
            // result as attaching during inflation while keeping the inflated root in hand.
            parent.addView(root);
        }
        // Binding runs after the view is attached. If a required child is missing, the exception
        // is thrown with the inflated root already added to parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a root inflated elsewhere. The preconditions are that
     * rootView is a ConstraintLayout and that every id below exists among its descendants with a
     * compatible view class.
     */
    @NonNull
    public static ItemNewDispatchFooterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block whose breaks all jump straight to the throw after it. Falling off the end
        // is impossible because the block ends in a return, so the throw runs only when some
        // lookup has failed.
        missingId:
        {
            // The lookup order decides which id is reported when several are missing: the first
            // missing id in this sequence wins, and any later ones are never checked.
            id = R.id.cb_valins_agree_protocol;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id. Its generic result is cast to the declared type at this assignment.
            NoAutoToggleCheckBox cbValinsAgreeProtocol = ViewBindings.findChildViewById(
                    rootView, id);
            // Breaking here leaves id set to the protocol checkbox's id, which is the value the
            // code after the block turns into a name.
            if (cbValinsAgreeProtocol == null) {
                break missingId;
            }

            // Each step follows the same pattern: set id, look up, break on null. Keeping the
            // assignment before the lookup is what makes id name the failing view.
            id = R.id.cl_cabinet_company;
            ConstraintLayout clCabinetCompany = ViewBindings.findChildViewById(rootView, id);
            if (clCabinetCompany == null) {
                break missingId;
            }

            id = R.id.cl_cabinet_select;
            ConstraintLayout clCabinetSelect = ViewBindings.findChildViewById(rootView, id);
            if (clCabinetSelect == null) {
                break missingId;
            }

            id = R.id.cl_choose_company;
            ConstraintLayout clChooseCompany = ViewBindings.findChildViewById(rootView, id);
            if (clChooseCompany == null) {
                break missingId;
            }

            id = R.id.cl_company_content;
            ConstraintLayout clCompanyContent = ViewBindings.findChildViewById(rootView, id);
            if (clCompanyContent == null) {
                break missingId;
            }

            id = R.id.cl_pay;
            ConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
            if (clPay == null) {
                break missingId;
            }

            id = R.id.cl_valins_top;
            ConstraintLayout clValinsTop = ViewBindings.findChildViewById(rootView, id);
            if (clValinsTop == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast. If the root is not a ConstraintLayout, this
            // throws a ClassCastException before the remaining lookups run, instead of the
            // missing-id exception. Id still holds cl_valins_top here, but no break follows, so
            // that does not matter.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Worked case: if guideline19 is absent, id equals R.id.guideline19 when the break
            // runs, and the message built after the block ends with id/guideline19.
            id = R.id.guideline19;
            Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
            if (guideline19 == null) {
                break missingId;
            }

            id = R.id.hsv_company_type;
            HorizontalScrollView hsvCompanyType = ViewBindings.findChildViewById(rootView, id);
            if (hsvCompanyType == null) {
                break missingId;
            }

            id = R.id.item_auth_2_order;
            FragmentSettingItem itemAuth2Order = ViewBindings.findChildViewById(rootView, id);
            if (itemAuth2Order == null) {
                break missingId;
            }

            id = R.id.item_choose_company;
            LinearLayout itemChooseCompany = ViewBindings.findChildViewById(rootView, id);
            if (itemChooseCompany == null) {
                break missingId;
            }

            id = R.id.item_coupon;
            FragmentSettingItem itemCoupon = ViewBindings.findChildViewById(rootView, id);
            if (itemCoupon == null) {
                break missingId;
            }

            id = R.id.item_expect_got_time;
            FragmentSettingItem itemExpectGotTime = ViewBindings.findChildViewById(rootView, id);
            if (itemExpectGotTime == null) {
                break missingId;
            }

            id = R.id.item_expect_valins;
            LinearLayoutCompat itemExpectValins = ViewBindings.findChildViewById(rootView, id);
            if (itemExpectValins == null) {
                break missingId;
            }

            id = R.id.item_goods_info;
            FragmentSettingItem itemGoodsInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemGoodsInfo == null) {
                break missingId;
            }

            id = R.id.item_pay_way;
            FragmentSettingItem itemPayWay = ViewBindings.findChildViewById(rootView, id);
            if (itemPayWay == null) {
                break missingId;
            }

            // The id keeps its mixed-case entry name item_priLabel. A missing view here would be
            // reported under exactly that spelling.
            id = R.id.item_priLabel;
            LinearLayoutCompat itemPriLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemPriLabel == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // The view found at this id must be this class or a subclass. A plain ImageView with
            // the same id would cause a ClassCastException at this line.
            id = R.id.iv_cabinet_logo;
            KdCircleImageView ivCabinetLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCabinetLogo == null) {
                break missingId;
            }

            id = R.id.iv_dispatch_valins_letters;
            ImageView ivDispatchValinsLetters = ViewBindings.findChildViewById(rootView, id);
            if (ivDispatchValinsLetters == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_no_valins;
            ImageView ivNoValins = ViewBindings.findChildViewById(rootView, id);
            if (ivNoValins == null) {
                break missingId;
            }

            id = R.id.iv_valins_hint;
            ImageView ivValinsHint = ViewBindings.findChildViewById(rootView, id);
            if (ivValinsHint == null) {
                break missingId;
            }

            id = R.id.iv_valins_one;
            ImageView ivValinsOne = ViewBindings.findChildViewById(rootView, id);
            if (ivValinsOne == null) {
                break missingId;
            }

            id = R.id.iv_valins_three;
            ImageView ivValinsThree = ViewBindings.findChildViewById(rootView, id);
            if (ivValinsThree == null) {
                break missingId;
            }

            id = R.id.iv_valins_two;
            ImageView ivValinsTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivValinsTwo == null) {
                break missingId;
            }

            id = R.id.ll_dispatch_title;
            LinearLayout llDispatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (llDispatchTitle == null) {
                break missingId;
            }

            id = R.id.ll_support_company;
            LinearLayout llSupportCompany = ViewBindings.findChildViewById(rootView, id);
            if (llSupportCompany == null) {
                break missingId;
            }

            id = R.id.ll_valins;
            LinearLayout llValins = ViewBindings.findChildViewById(rootView, id);
            if (llValins == null) {
                break missingId;
            }

            // Like every other field, this view is required. A layout variant that leaves it out
            // cannot be bound by this class at all.
            id = R.id.loading;
            LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.qll_custom_valins;
            QMUIRoundLinearLayout qllCustomValins = ViewBindings.findChildViewById(rootView, id);
            if (qllCustomValins == null) {
                break missingId;
            }

            id = R.id.qll_pay_hint;
            QMUIRoundLinearLayout qllPayHint = ViewBindings.findChildViewById(rootView, id);
            if (qllPayHint == null) {
                break missingId;
            }

            id = R.id.qrb_pay_hint;
            QMUIRoundButton qrbPayHint = ViewBindings.findChildViewById(rootView, id);
            if (qrbPayHint == null) {
                break missingId;
            }

            id = R.id.qrl_no_valins;
            QMUIRoundLinearLayout qrlNoValins = ViewBindings.findChildViewById(rootView, id);
            if (qrlNoValins == null) {
                break missingId;
            }

            id = R.id.qrl_valins_one;
            QMUIRoundLinearLayout qrlValinsOne = ViewBindings.findChildViewById(rootView, id);
            if (qrlValinsOne == null) {
                break missingId;
            }

            id = R.id.qrl_valins_two;
            QMUIRoundLinearLayout qrlValinsTwo = ViewBindings.findChildViewById(rootView, id);
            if (qrlValinsTwo == null) {
                break missingId;
            }

            // Both radio buttons are looked up across the whole subtree, not only within
            // rgStation, so they are matched wherever they sit in the layout.
            id = R.id.rb_cabinet;
            RadioButton rbCabinet = ViewBindings.findChildViewById(rootView, id);
            if (rbCabinet == null) {
                break missingId;
            }

            id = R.id.rb_post_station;
            RadioButton rbPostStation = ViewBindings.findChildViewById(rootView, id);
            if (rbPostStation == null) {
                break missingId;
            }

            id = R.id.rg_station;
            RadioGroup rgStation = ViewBindings.findChildViewById(rootView, id);
            if (rgStation == null) {
                break missingId;
            }

            // Despite its prefix, this field is typed LinearLayoutCompat, and the view at this id
            // must be one, or a subclass, for the assignment to succeed.
            id = R.id.rl_for_volume_weight;
            LinearLayoutCompat rlForVolumeWeight = ViewBindings.findChildViewById(rootView, id);
            if (rlForVolumeWeight == null) {
                break missingId;
            }

            id = R.id.rv_company_list;
            RecyclerView rvCompanyList = ViewBindings.findChildViewById(rootView, id);
            if (rvCompanyList == null) {
                break missingId;
            }

            // From here on, a run of TextView lookups follows. Any TextView subclass at these ids
            // satisfies the cast.
            id = R.id.tv_cabinet_agvtime;
            TextView tvCabinetAgvtime = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinetAgvtime == null) {
                break missingId;
            }

            id = R.id.tv_cabinet_box_large_price;
            TextView tvCabinetBoxLargePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinetBoxLargePrice == null) {
                break missingId;
            }

            id = R.id.tv_cabinet_box_middle_price;
            TextView tvCabinetBoxMiddlePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinetBoxMiddlePrice == null) {
                break missingId;
            }

            id = R.id.tv_cabinet_box_small_price;
            TextView tvCabinetBoxSmallPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinetBoxSmallPrice == null) {
                break missingId;
            }

            id = R.id.tv_cabinet_company_name;
            TextView tvCabinetCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinetCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_company_label;
            TextView tvCompanyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyLabel == null) {
                break missingId;
            }

            // Typed QMUIRoundButton, so the view at tv_default must be that class or a subclass.
            // The tv prefix in the name does not decide the type; the declared type does.
            id = R.id.tv_default;
            QMUIRoundButton tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            // Typed BoldTextView, as is tvPostStation below. A plain TextView at either id fails
            // the cast.
            id = R.id.tv_dispatch;
            BoldTextView tvDispatch = ViewBindings.findChildViewById(rootView, id);
            if (tvDispatch == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_pay_hint;
            TextView tvPayHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPayHint == null) {
                break missingId;
            }

            id = R.id.tv_pickup_first;
            QMUIRoundButton tvPickupFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupFirst == null) {
                break missingId;
            }

            id = R.id.tv_post_station;
            BoldTextView tvPostStation = ViewBindings.findChildViewById(rootView, id);
            if (tvPostStation == null) {
                break missingId;
            }

            id = R.id.tv_price_first;
            QMUIRoundButton tvPriceFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFirst == null) {
                break missingId;
            }

            id = R.id.tv_time_first;
            QMUIRoundButton tvTimeFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeFirst == null) {
                break missingId;
            }

            id = R.id.tv_two_hour;
            QMUIRoundButton tvTwoHour = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoHour == null) {
                break missingId;
            }

            // The one and two lookups below mirror each other in pairs. Each view is still matched
            // only by its own id.
            id = R.id.tv_valins_one;
            TextView tvValinsOne = ViewBindings.findChildViewById(rootView, id);
            if (tvValinsOne == null) {
                break missingId;
            }

            id = R.id.tv_valins_one_price;
            TextView tvValinsOnePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvValinsOnePrice == null) {
                break missingId;
            }

            id = R.id.tv_valins_price;
            TextView tvValinsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvValinsPrice == null) {
                break missingId;
            }

            id = R.id.tv_valins_protocol;
            TextView tvValinsProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvValinsProtocol == null) {
                break missingId;
            }

            id = R.id.tv_valins_two;
            TextView tvValinsTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvValinsTwo == null) {
                break missingId;
            }

            id = R.id.tv_valins_two_price;
            TextView tvValinsTwoPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvValinsTwoPrice == null) {
                break missingId;
            }

            id = R.id.tv_volume_weight;
            TextView tvVolumeWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeWeight == null) {
                break missingId;
            }

            // Last required lookup. Only after it returns non-null is the constructor reached.
            id = R.id.view_sep;
            View viewSep = ViewBindings.findChildViewById(rootView, id);
            if (viewSep == null) {
                break missingId;
            }

            // Casts the root a second time; it is the same object already held in container. The
            // argument order mirrors the constructor's parameter list one for one.
            return new ItemNewDispatchFooterBinding((ConstraintLayout) rootView,
                    cbValinsAgreeProtocol, clCabinetCompany, clCabinetSelect, clChooseCompany,
                    clCompanyContent, clPay, clValinsTop, container, guideline19, hsvCompanyType,
                    itemAuth2Order, itemChooseCompany, itemCoupon, itemExpectGotTime,
                    itemExpectValins, itemGoodsInfo, itemPayWay, itemPriLabel, ivBg,
                    ivCabinetLogo, ivDispatchValinsLetters, ivNext, ivNoValins, ivValinsHint,
                    ivValinsOne, ivValinsThree, ivValinsTwo, llDispatchTitle, llSupportCompany,
                    llValins, loading, qllCustomValins, qllPayHint, qrbPayHint, qrlNoValins,
                    qrlValinsOne, qrlValinsTwo, rbCabinet, rbPostStation, rgStation,
                    rlForVolumeWeight, rvCompanyList, tvCabinetAgvtime, tvCabinetBoxLargePrice,
                    tvCabinetBoxMiddlePrice, tvCabinetBoxSmallPrice, tvCabinetCompanyName,
                    tvCompanyLabel, tvDefault, tvDispatch, tvLabel, tvPayHint, tvPickupFirst,
                    tvPostStation, tvPriceFirst, tvTimeFirst, tvTwoHour, tvValinsOne,
                    tvValinsOnePrice, tvValinsPrice, tvValinsProtocol, tvValinsTwo,
                    tvValinsTwoPrice, tvVolumeWeight, viewSep);
        }
        // Reached only through a break, with id holding the failing lookup, because each
        // assignment is checked before the next one overwrites it. getResourceName gives the
        // package:type/entry form, for example a name ending in id/cl_pay when cl_pay is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a missing view as a NullPointerException whose message ends with that
        // resource name, for example "Missing required view with ID: " followed by the name ending
        // in id/cl_pay.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
