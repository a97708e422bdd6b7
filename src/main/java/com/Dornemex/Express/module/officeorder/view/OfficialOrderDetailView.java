/*
 * Fills in and toggles the widgets of an order detail screen built from one root view. The
 * constructor looks up every child view once and wires the expand/collapse button, and callers
 * then push data through setters, most of which return this so calls can be chained. Several
 * boolean flags link the setters to the toggle handler: setters record what exists (declared
 * value, electronic section, apply button, price tip), and the toggle and later setters read those
 * flags to decide visibility and divider anchoring. Order matters: setPriceTipVisible should run
 * before setPriceInfo, and setValin before setElecSectionVisible, because each later call reads a
 * flag the earlier one sets.
 */
package com.Dornemex.Express.module.officeorder.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanUtils;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Official order detail view.
 */
public class OfficialOrderDetailView {
    private View rootView;
    private View orderInfoDetailView;
    private TextView prePriceTitle;
    private TextView prePrice;
    private TextView priceDetail;
    private TextView appealOrder;
    private TextView priceTip;
    private ImageView couponPriceIcon;
    private TextView couponPrice;
    private TextView sendCity;
    private TextView sendName;
    private TextView arriveDate;
    private TextView recCity;
    private TextView recName;
    private TextView infoSend;
    private TextView infoSendAddress;
    private TextView infoRec;
    private TextView interceptPkg;
    private TextView infoRecAddress;
    private TextView timeTitle;
    private TextView time;
    private TextView goodTitle;
    private TextView good;
    private TextView typeTitle;
    private TextView type;
    private TextView valinTitle;
    private TextView valin;
    private TextView valinApply;
    private TextView elecTitle;
    private TextView elec;
    private TextView showDetail;
    private TextView payWay;
    private View showDetailLine;
    private TextView officialOrderNumber;
    private TextView officialOrderResource;
    private TextView officialOrderCreateTime;
    private ConstraintLayout questionContent;
    private TextView questionTitle;
    private RecyclerView questionTagList;
    private OfficialOrderQuestionAdapter questionAdapter;
    private TextView contact;
    private View intervalLine;

    /**
     * Set by setPriceTipVisible and read by setPriceInfo, where a shown tip suppresses the savings
     * row.
     */
    private boolean priceTipShown = false;
    /**
     * Starts false, so the first click on the toggle expands; every setter that shows detail rows
     * also checks it, so those rows stay hidden while collapsed.
     */
    private boolean detailExpanded = false;
    /**
     * Remembered so the toggle can restore the electronic rows when the section expands again
     * later.
     */
    private boolean elecSectionEnabled = false;
    /**
     * True only after setValin gets a non-empty value; it also decides whether the divider anchors
     * under the declared-value title or the type title.
     */
    private boolean hasValinValue = false;
    /**
     * Kept so the apply button comes back on each expand without the caller setting it again.
     */
    private boolean valinApplyEnabled = false;
    /**
     * Shared by both contact rows, so it reflects whichever row was bound or clicked last;
     * isMasked reports exactly that.
     */
    private boolean masked = true;

    public OfficialOrderDetailView(View view) {
        this.rootView = view;
        this.orderInfoDetailView = rootView.findViewById(R.id.view_order_info_detail);
        this.prePriceTitle = rootView.findViewById(R.id.tv_order_pre_price_title);
        this.prePrice = rootView.findViewById(R.id.tv_order_pre_price);
        this.priceDetail = rootView.findViewById(R.id.tv_order_price_detail);
        this.appealOrder = rootView.findViewById(R.id.tv_appeal_order);
        this.priceTip = rootView.findViewById(R.id.tv_order_price_tip);
        this.couponPriceIcon = rootView.findViewById(R.id.iv_order_coupon_price);
        this.couponPrice = rootView.findViewById(R.id.tv_order_coupon_price);
        this.sendCity = rootView.findViewById(R.id.tv_send_city);
        this.sendName = rootView.findViewById(R.id.tv_send_name);
        this.arriveDate = rootView.findViewById(R.id.tv_order_arrive_date);
        this.recCity = rootView.findViewById(R.id.tv_rec_city);
        this.recName = rootView.findViewById(R.id.tv_rec_name);
        this.infoSend = rootView.findViewById(R.id.tv_order_info_send);
        this.infoSendAddress = rootView.findViewById(R.id.tv_order_info_send_address);
        this.infoRec = rootView.findViewById(R.id.tv_order_info_rec);
        this.interceptPkg = rootView.findViewById(R.id.tv_order_intercept_pkg);
        this.infoRecAddress = rootView.findViewById(R.id.tv_order_info_rec_address);
        this.timeTitle = rootView.findViewById(R.id.tv_order_info_time_title);
        this.time = rootView.findViewById(R.id.tv_order_info_time);
        this.goodTitle = rootView.findViewById(R.id.tv_order_info_good_title);
        this.good = rootView.findViewById(R.id.tv_order_info_good);
        this.typeTitle = rootView.findViewById(R.id.tv_order_info_type_title);
        this.type = rootView.findViewById(R.id.tv_order_info_type);
        this.valinTitle = rootView.findViewById(R.id.tv_order_info_valin_title);
        this.valin = rootView.findViewById(R.id.tv_order_info_valin);
        this.valinApply = rootView.findViewById(R.id.tv_order_valin_apply);
        this.elecTitle = rootView.findViewById(R.id.tv_order_info_elec_title);
        this.elec = rootView.findViewById(R.id.tv_order_info_elec);
        this.showDetail = rootView.findViewById(R.id.tv_show_order_detail);
        this.payWay = rootView.findViewById(R.id.tv_order_pay_way);
        this.showDetailLine = rootView.findViewById(R.id.view_order_show_detail_line);
        this.officialOrderNumber = rootView.findViewById(R.id.tv_official_order_number);
        this.officialOrderResource = rootView.findViewById(R.id.tv_official_order_resource);
        this.officialOrderCreateTime = rootView.findViewById(R.id.tv_official_order_create_time);
        this.questionContent = rootView.findViewById(R.id.cl_question_content);
        this.questionTitle = rootView.findViewById(R.id.tv_question_title);
        // Applies bold through the paint instead of a typeface, so the font set in the layout
        // stays unchanged.
        this.questionTitle.getPaint().setFakeBoldText(true);
        this.questionTagList = rootView.findViewById(R.id.rv_question_tag);
        // Starts empty; setQuestions replaces the data later.
        this.questionAdapter = new OfficialOrderQuestionAdapter(new ArrayList<>());
        // Vertical scrolling is turned off so the tag list does not scroll inside the screen's
        // outer scrolling container and instead lays out all its rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(questionTagList.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.questionTagList.setLayoutManager(linearLayoutManager);
        this.questionTagList.setAdapter(questionAdapter);
        this.questionTagList.setHasFixedSize(true);
        this.questionTagList.setNestedScrollingEnabled(false);
        this.contact = rootView.findViewById(R.id.tv_contact);
        this.intervalLine = rootView.findViewById(R.id.view_interval);
        // Must come last, since the click handler uses views looked up above.
        bindDetailToggle();
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept; for example a 28x28 bitmap
     * scaled to 42x42 uses a factor of 1.5 on both axes, and the final true turns on bitmap
     * filtering.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, ((float) newHeight) / height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Input that already contains '*' is shown as plain text with no toggle. Otherwise the row
     * starts on the result of PhoneRegex.mask and the eye icon swaps between that and the raw
     * input.
     */
    private void setMaskableText(final TextView textView, final String labelText, final String maskedText) {
        // A '*' already present means the value arrives masked, so there is no raw text to reveal
        // and no icon is added.
        if (maskedText.contains("*")) {
            textView.setText(concatWithSpace(labelText, maskedText));
        } else {
            // The row starts on the mask result, and the raw input is kept as maskedText so a
            // click can switch to it.
            final String unmaskedText = PhoneRegex.mask(maskedText);
            String displayText = unmaskedText;
            bindMaskedSpan(textView, labelText, maskedText, unmaskedText, displayText);
            // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan,
            // and the eye icon would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void bindMaskedSpan(final TextView textView, final String labelText, final String maskedText, final String unmaskedText,
            String displayText) {
        // The icon state comes from the text now shown: any '*' counts as masked and picks the
        // closed-eye image.
        this.masked = displayText.contains("*");
        StringBuilder builder = new StringBuilder();
        // Text is laid out as label, one space, the value, then four spaces before the icon
        // position.
        builder.append(labelText)
                .append(" ")
                .append(displayText)
                .append("    ");
        // eyeStart marks where the three-character placeholder begins; both spans below cover
        // exactly those three characters.
        int eyeStart = builder.length();
        // the placeholder characters are covered by the eye icon span
        StringBuilder placeholder = builder.append("占位符");
        StringBuilder coloredPart = new StringBuilder();
        SpannableStringBuilder spannable = SpanUtils.createColoredText(placeholder.append(coloredPart).toString(),
                coloredPart.toString(), AppContext.getColor(R.color.grey_878787));
        // The icon is decoded from resources and scaled to 14dp square on every bind, and that
        // includes every click. Resources and context come from infoSend even when the row being
        // bound is infoRec.
        Bitmap eyeBitmap = scaleBitmap(
                BitmapFactory.decodeResource(infoSend.getResources(), masked ? R.drawable.eye_close : R.drawable.eye_open),
                DensityUtils.dp2px(14.0F), DensityUtils.dp2px(14.0F));
        spannable.setSpan(new CenteredImageSpan(infoSend.getContext(), eyeBitmap), eyeStart, eyeStart + 3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each click rebuilds the whole spannable with the other text: if the shown text has '*'
        // it swaps to the raw input, otherwise to the mask result. If the mask result has no '*',
        // every click shows that same text again.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // displayText is captured when the span is built, so the swap is based on what
                // that rendering showed.
                bindMaskedSpan(textView, labelText, maskedText, unmaskedText, displayText.contains("*") ? maskedText : unmaskedText);
            }
        }, eyeStart, eyeStart + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Joins two strings with one space, used for rows that carry no eye icon.
     */
    private StringBuilder concatWithSpace(String left, String right) {
        return new StringBuilder().append(left).append(" ").append(right);
    }

    /**
     * Returns the mask state of whichever contact row was bound or clicked most recently.
     */
    public boolean isMasked() {
        return masked;
    }

    public OfficialOrderDetailView setAppealClickListener(SingleClickListener listener) {
        appealOrder.setOnClickListener(listener);
        return this;
    }

    /**
     * Null or empty clears the text; otherwise the date is inserted into a fixed template.
     * Visibility is left to setArriveDateVisible.
     */
    public OfficialOrderDetailView setArriveDate(String date) {
        if (StringUtils.isEmpty(date)) {
            this.arriveDate.setText("");
        } else {
            this.arriveDate.setText(String.format("预计%s到达", date));
        }
        return this;
    }

    public OfficialOrderDetailView setContactClickListener(SingleClickListener listener) {
        this.contact.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderDetailView setTime(String time) {
        this.time.setText(time);
        return this;
    }

    public OfficialOrderDetailView setElecClickListener(SingleClickListener listener) {
        this.elec.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderDetailView setGoods(String goods) {
        this.good.setText(goods);
        return this;
    }

    public OfficialOrderDetailView setCreateTime(String text) {
        this.officialOrderCreateTime.setText(text);
        return this;
    }

    /**
     * The movement method lets any ClickableSpan in the passed text receive clicks.
     */
    public OfficialOrderDetailView setOrderNumber(SpannableString official) {
        this.officialOrderNumber.setText(official);
        officialOrderNumber.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public OfficialOrderDetailView setPayWay(String text) {
        payWay.setText(text);
        return this;
    }

    public OfficialOrderDetailView setResource(String resources) {
        this.officialOrderResource.setText(resources);
        return this;
    }

    public OfficialOrderDetailView setType(String type) {
        this.type.setText(type);
        return this;
    }

    /**
     * The value is stored whether or not it is shown; the rows appear only when the text is
     * non-empty and the detail area is expanded.
     */
    public OfficialOrderDetailView setValin(String valinTip) {
        this.hasValinValue = !TextUtils.isEmpty(valinTip);
        this.valin.setText(valinTip);
        if (hasValinValue && detailExpanded) {
            valin.setVisibility(View.VISIBLE);
            valinTitle.setVisibility(View.VISIBLE);
        } else {
            valin.setVisibility(View.GONE);
            valinTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A price that is empty or parses below zero hides the whole price block through
     * hideOrderInfo. Zero still counts as a price, so "0" shows as "¥0".
     */
    public OfficialOrderDetailView setPriceInfo(String prePriceTip, String prePriceStr, double otherPlatformSaving, boolean isPriceDetailVisible) {
        // Any other value is shown with a currency sign in front, so "12.5" shows as "¥12.5".
        if (StringUtils.isEmpty(prePriceStr) || NumberUtils.parseDouble(prePriceStr) < 0) {
            hideOrderInfo();
        } else {
            this.prePriceTitle.setText(prePriceTip);
            orderInfoDetailView.setVisibility(View.VISIBLE);
            prePriceTitle.setVisibility(View.VISIBLE);
            prePrice.setText(String.format("¥%s", prePriceStr));
            prePrice.setVisibility(View.VISIBLE);
            // The savings row needs a positive saving and no price tip on screen. For example, a
            // saving of 3.0 with no tip fills the row with the formatted amount, while the same
            // saving with the tip visible hides it.
            if (otherPlatformSaving <= 0) {
                couponPriceIcon.setVisibility(View.GONE);
                couponPrice.setVisibility(View.GONE);
            } else if (priceTipShown) {
                couponPriceIcon.setVisibility(View.GONE);
                couponPrice.setVisibility(View.GONE);
            } else {
                couponPriceIcon.setVisibility(View.VISIBLE);
                couponPrice.setVisibility(View.VISIBLE);
                String priceSaved = NumberUtils.formatDouble(otherPlatformSaving);
                couponPrice.setText(String.format("较其他平台为您省¥%s", priceSaved));
            }
            // Only the price-detail link follows this flag; the appeal view hidden by
            // hideOrderInfo is never shown here and needs setAppealVisible.
            if (isPriceDetailVisible) {
                priceDetail.setVisibility(View.VISIBLE);
            } else {
                priceDetail.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public OfficialOrderDetailView setPriceDetailClickListener(SingleClickListener listener) {
        priceDetail.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderDetailView setRecCity(String city) {
        this.recCity.setText(city);
        return this;
    }

    public OfficialOrderDetailView setRecName(String name) {
        this.recName.setText(name);
        return this;
    }

    public OfficialOrderDetailView setSendCity(String city) {
        this.sendCity.setText(city);
        return this;
    }

    public OfficialOrderDetailView setSendName(String name) {
        this.sendName.setText(name);
        return this;
    }

    /**
     * Takes a StringBuilder, which is a CharSequence, so it is passed to setText directly.
     */
    public OfficialOrderDetailView setRecAddress(StringBuilder address) {
        this.infoRecAddress.setText(address);
        return this;
    }

    /**
     * Goes through the masking path, so a value without '*' gets the eye toggle.
     */
    public OfficialOrderDetailView setRecInfo(String sender, String info) {
        setMaskableText(infoRec, sender, info);
        return this;
    }

    public OfficialOrderDetailView setSendAddress(StringBuilder address) {
        this.infoSendAddress.setText(address);
        return this;
    }

    public OfficialOrderDetailView setSendInfo(String sender, String info) {
        setMaskableText(infoSend, sender, info);
        return this;
    }

    /**
     * Stored first so the toggle can show the button on a later expand; it appears now only if the
     * detail area is already expanded.
     */
    public OfficialOrderDetailView setValinApplyButton(boolean needShow, View.OnClickListener listener) {
        this.valinApplyEnabled = needShow;
        this.valinApply.setVisibility(needShow && detailExpanded ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden.
        valinApply.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderDetailView setArriveDateVisible(boolean visibility) {
        arriveDate.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setAppealVisible(boolean visibility) {
        appealOrder.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener is set no matter what visibility is chosen.
     */
    public OfficialOrderDetailView setInterceptVisible(boolean visibility, View.OnClickListener listener) {
        interceptPkg.setVisibility(visibility ? View.VISIBLE : View.GONE);
        interceptPkg.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderDetailView setIntervalVisible(boolean visibility) {
        intervalLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setAppealText(String text) {
        // Guards against a missing view, in which case the call does nothing.
        if (appealOrder != null) appealOrder.setText(text);
    }

    /**
     * Besides visibility, this re-points the divider's top constraint: under the electronic title
     * when shown, else under the declared-value title if a value exists, else under the type
     * title.
     */
    public OfficialOrderDetailView setElecSectionVisible(boolean visible) {
        this.elecSectionEnabled = visible;
        // The params object is edited in place; no setLayoutParams or layout request is issued
        // here.
        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) showDetailLine.getLayoutParams();
        if (visible && detailExpanded) {
            elecTitle.setVisibility(View.VISIBLE);
            elec.setVisibility(View.VISIBLE);
            lineParams.topToBottom = R.id.tv_order_info_elec_title;
        } else {
            elecTitle.setVisibility(View.GONE);
            elec.setVisibility(View.GONE);
            // Reads hasValinValue as it is at this moment, so setValin must run first for the
            // anchor to match the rows shown.
            lineParams.topToBottom = hasValinValue ? R.id.tv_order_info_valin_title : R.id.tv_order_info_type_title;
        }
        return this;
    }

    /**
     * Only records the flag and sets the tip's own visibility; the savings row is not updated
     * until setPriceInfo runs again.
     */
    public void setPriceTipVisible(boolean visible) {
        this.priceTipShown = visible;
        priceTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty list hides the whole question area and leaves the old adapter data in place.
     */
    public OfficialOrderDetailView setQuestions(List<String> questions, OfficialOrderQuestionAdapter.OnQuestionTagClickListener listener) {
        if (questions == null || questions.isEmpty()) {
            questionContent.setVisibility(View.GONE);
            return this;
        }
        // Replaces the data, then refreshes every row, since no finer change is reported.
        questionAdapter.replaceData(questions);
        questionAdapter.notifyDataSetChanged();
        questionAdapter.setOnQuestionTagClickListener(listener);
        questionContent.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also hides the appeal view, which setPriceInfo does not show again on a later valid price.
     */
    public void hideOrderInfo() {
        orderInfoDetailView.setVisibility(View.GONE);
        prePriceTitle.setVisibility(View.GONE);
        prePrice.setVisibility(View.GONE);
        priceDetail.setVisibility(View.GONE);
        couponPriceIcon.setVisibility(View.GONE);
        couponPrice.setVisibility(View.GONE);
        appealOrder.setVisibility(View.GONE);
    }

    /**
     * Public, so it can be called again; each call replaces the previous click listener on
     * showDetail.
     */
    public void bindDetailToggle() {
        showDetail.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The flag flips before anything else, so every check below sees the new state.
                detailExpanded = !detailExpanded;
                ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) showDetail.getLayoutParams();
                if (detailExpanded) {
                    // The time rows show only when time already has text, so setTime must be
                    // called before expanding for them to appear.
                    if (TextUtils.isEmpty(time.getText())) {
                        timeTitle.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                    } else {
                        timeTitle.setVisibility(View.VISIBLE);
                        time.setVisibility(View.VISIBLE);
                    }
                    goodTitle.setVisibility(View.VISIBLE);
                    good.setVisibility(View.VISIBLE);
                    typeTitle.setVisibility(View.VISIBLE);
                    type.setVisibility(View.VISIBLE);
                    // The declared-value and apply rows follow flags stored by their setters, so
                    // rows set while collapsed show up here.
                    if (hasValinValue) {
                        valinTitle.setVisibility(View.VISIBLE);
                        valin.setVisibility(View.VISIBLE);
                    } else {
                        valinTitle.setVisibility(View.GONE);
                        valin.setVisibility(View.GONE);
                    }
                    showDetailLine.setVisibility(View.VISIBLE);
                    valinApply.setVisibility(valinApplyEnabled ? View.VISIBLE : View.GONE);
                    showDetail.setText("收起");
                    // The toggle button moves below the divider while expanded; the collapsed
                    // branch moves it back below the receiver address.
                    lineParams.topToBottom = R.id.view_order_show_detail_line;
                    // Same anchor choice as setElecSectionVisible, repeated so the divider sits
                    // under the last visible detail row.
                    ConstraintLayout.LayoutParams elecLineParams = (ConstraintLayout.LayoutParams) showDetailLine.getLayoutParams();
                    if (elecSectionEnabled) {
                        elecTitle.setVisibility(View.VISIBLE);
                        elec.setVisibility(View.VISIBLE);
                        elecLineParams.topToBottom = R.id.tv_order_info_elec_title;
                    } else {
                        elecTitle.setVisibility(View.GONE);
                        elec.setVisibility(View.GONE);
                        elecLineParams.topToBottom = hasValinValue ? R.id.tv_order_info_valin_title : R.id.tv_order_info_type_title;
                    }
                } else {
                    // Collapsing hides every detail row no matter what the flags say; the flags
                    // stay set for the next expand.
                    timeTitle.setVisibility(View.GONE);
                    time.setVisibility(View.GONE);
                    goodTitle.setVisibility(View.GONE);
                    good.setVisibility(View.GONE);
                    typeTitle.setVisibility(View.GONE);
                    type.setVisibility(View.GONE);
                    valinTitle.setVisibility(View.GONE);
                    valin.setVisibility(View.GONE);
                    showDetailLine.setVisibility(View.GONE);
                    valinApply.setVisibility(View.GONE);
                    showDetail.setText("展开详情");
                    elecTitle.setVisibility(View.GONE);
                    elec.setVisibility(View.GONE);
                    lineParams.topToBottom = R.id.tv_order_info_rec_address;
                }
            }
        });
    }
}
