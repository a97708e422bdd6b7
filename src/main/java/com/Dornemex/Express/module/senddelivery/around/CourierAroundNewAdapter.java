/*
 * Binds a mixed list of courier cards for a recyclerview: phone couriers, several kinds of
 * special-courier cards, an empty-state notice, an invite banner, a recommended courier and a
 * sender/receiver address panel. The constructor maps each item type to its layout, and the
 * library calls convert for each position, which routes into bindCourierItem and switches on the
 * holder's view type. Special-courier cards share bindSpecialCourier, then each type adjusts which
 * action views show and registers child clicks, which the adapter's item-child click listener
 * receives. The listener is reached only from the two tappable phrases of the empty-state text.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierShunXinJiNoCourier;
import com.Dornemex.Express.pojo.DispatchBean;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.SdkChecker;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

public class CourierAroundNewAdapter<T extends CourierItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Receives the taps on the empty-state text; the spans call it without a null check, so it
     * must be non-null whenever a TYPE_DEFAULT item is shown.
     */
    private CourierActionListener listener;

    /**
     * Every view type that can appear in the data must be registered here; several special-courier
     * types share item_special_courier and differ only in what bindCourierItem shows or hides
     * afterwards.
     */
    public CourierAroundNewAdapter(List<T> data, CourierActionListener listener) {
        super(data);
        addItemType(CourierItemEntity.TYPE_AROUND_COURIER, R.layout.item_phone_courier);
        addItemType(CourierItemEntity.TYPE_SPECIAL_NORMAL, R.layout.item_special_courier);
        addItemType(CourierItemEntity.TYPE_SPECIAL_COLLECT, R.layout.item_special_courier);
        addItemType(CourierItemEntity.TYPE_SPECIAL_HIGHLIGHT, R.layout.item_special_courier);
        addItemType(CourierItemEntity.TYPE_DEFAULT, R.layout.item_empty_courier);
        addItemType(CourierItemEntity.TYPE_INVITE, R.layout.item_invite_courier);
        addItemType(CourierItemEntity.TYPE_SPECIAL_RECOMMEND, R.layout.layout_shunxinji);
        addItemType(CourierItemEntity.TYPE_SHUNXIN, R.layout.layout_shunxinji_no_special);
        addItemType(CourierItemEntity.TYPE_SPECIAL_UNACT, R.layout.item_special_courier);
        this.listener = listener;

    }

    /**
     * 绑定快递员
     */
    protected void bindCourierItem(BaseViewHolder helper, T item) {
        // Rebinding happens on recycled holders, so each branch sets visibility explicitly for the
        // views it cares about rather than relying on the layout defaults.
        switch (helper.getItemViewType()) {

            case CourierItemEntity.TYPE_AROUND_COURIER:
                CourierAround courierAround = item.getCourierAround();
                View tvNormalCourierBgColor = helper.getView(R.id.view_normal_courier_bg_color);
                // The background is cast to GradientDrawable, so the view_normal_courier_bg_color
                // view in item_phone_courier must have a shape drawable as its background.
                GradientDrawable background = (GradientDrawable) tvNormalCourierBgColor.getBackground();
                if (StringUtils.isNotEmpty(courierAround.getTipColor())) {
                    // tipColor is expected without the leading "#", which is added here; an empty
                    // value leaves the drawable's current colour, and Color.parseColor throws on a
                    // string it cannot read.
                    background.setColor(Color.parseColor("#" + courierAround.getTipColor()));
                }
                // setBackground exists only from API 16 (JELLY_BEAN); older devices take the
                // deprecated setBackgroundDrawable path.
                if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    tvNormalCourierBgColor.setBackground(background);
                } else {
                    tvNormalCourierBgColor.setBackgroundDrawable(background);
                }
                ImageLoader.load((ImageView) helper.getView(R.id.civ_normal_courier_logo), courierAround.getLogo());
                helper.setText(R.id.tv_normal_courier_name, courierAround.getCourierName());
                helper.setText(R.id.tv_normal_courier_company, "(" + courierAround.getCompanyName() + ")");
                helper.setText(R.id.tv_normal_work_time, "受理时间：" + courierAround.getWorkTime());
                helper.setText(R.id.tv_normal_work_area, "收派范围：" + courierAround.getWorkArea());
                break;
            case CourierItemEntity.TYPE_SPECIAL_NORMAL:
                bindSpecialCourier(helper, item);
                // Registered child clicks are delivered to the adapter's item-child click listener
                // with the view id, which the list's host uses to tell share, menu, logo, remark
                // and delete apart.
                helper.addOnClickListener(R.id.tv_share_card);
                helper.addOnClickListener(R.id.iv_collect_courier_menu);
                helper.addOnClickListener(R.id.civ_courier_logo);
                helper.addOnClickListener(R.id.tv_remark_courier);
                helper.addOnClickListener(R.id.tv_delete_courier);
                boolean checked = item.isChecked();
                // setGone shows the view when the flag is true, so a checked card shows the
                // operation panel and its close icon and hides the menu icon; unchecked is the
                // reverse.
                helper.setGone(R.id.rl_courier_operaction, checked);
                helper.setGone(R.id.iv_close_operaction, checked);


                helper.setGone(R.id.iv_collect_courier_menu, !checked);

                helper.addOnClickListener(R.id.iv_close_operaction);
                helper.addOnClickListener(R.id.rl_courier_operaction);


                // A normal special card hides the inactive-delete button and both remark and
                // delete, so only the share, logo and panel actions stay reachable.
                helper.setGone(R.id.tv_delete_courier_inactive, false);

                helper.setGone(R.id.tv_remark_courier, false);
                helper.setGone(R.id.tv_delete_courier, false);

                break;
            case CourierItemEntity.TYPE_SPECIAL_HIGHLIGHT:
                bindSpecialCourier(helper, item);
                // Highlighted cards reuse the special layout but show neither the menu icon nor
                // the inactive-delete button, and register no child clicks.
                helper.setGone(R.id.iv_collect_courier_menu, false);
                helper.setGone(R.id.tv_delete_courier_inactive, false);
                break;
            case CourierItemEntity.TYPE_DEFAULT:
                // The three lines are one string, so the span offsets below count across the
                // embedded line breaks.
                SpannableString textSpanned = new SpannableString(
                        ". 确认位置是否准确？或定位是否关闭了？ \n" +
                                ". 您可以［手动定位］后，重新搜索； \n" +
                                ". 您是附近的快递员？我要接单>>");

                // Offsets are character indices into the string above: the first line with its
                // trailing space and newline takes 22 characters, so the second line starts at 22
                // and [28, 32) covers 手动定位 inside the brackets. Editing any text before this point
                // shifts the range.
                textSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_kuaidi100)), 28, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Tapping the first range calls onManualLocateClick and the second calls
                // onCourierJoinClick. Underlining is turned off, so the blue colour is the only
                // visual cue that the text can be tapped.
                textSpanned.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onManualLocateClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, 28, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Counting on, the third line starts at 42 and [53, 59) covers 我要接单>>, ending
                // exactly at the string's length of 59.
                textSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_kuaidi100)), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpanned.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onCourierJoinClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // ClickableSpan only receives taps when the TextView has a link movement method,
                // so setMovementMethod must stay after setText for the two phrases to respond.
                TextView textTips = helper.getView(R.id.tv_no_courier_tips);
                textTips.setText(textSpanned);
                textTips.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
                helper.setImageResource(R.id.iv_sad, R.drawable.bg_no_courier);
                break;
            case CourierItemEntity.TYPE_SPECIAL_COLLECT:
                bindSpecialCourier(helper, item);
                // A collected courier shows the user's remark in place of the market name when one
                // is set, overwriting what bindSpecialCourier wrote.
                if (StringUtils.isNotEmpty(item.getSpecialCourier().getRemark())) {
                    helper.setText(R.id.tv_courier_name, item.getSpecialCourier().getRemark());
                }
                helper.addOnClickListener(R.id.tv_remark_courier);
                helper.addOnClickListener(R.id.tv_delete_courier);
                helper.addOnClickListener(R.id.civ_courier_logo);
                helper.addOnClickListener(R.id.tv_share_card);

                // Same checked/unchecked toggle as the normal type, but here remark and delete are
                // shown, so a collected card offers both actions inside its panel.
                boolean check = item.isChecked();
                helper.setGone(R.id.rl_courier_operaction, check);
                helper.setGone(R.id.iv_close_operaction, check);
                helper.setGone(R.id.iv_collect_courier_menu, !check);

                helper.addOnClickListener(R.id.iv_close_operaction);
                helper.addOnClickListener(R.id.rl_courier_operaction);
                helper.addOnClickListener(R.id.iv_collect_courier_menu);

                helper.setGone(R.id.tv_delete_courier_inactive, false);

                helper.setGone(R.id.tv_remark_courier, true);
                helper.setGone(R.id.tv_delete_courier, true);
                break;
            case CourierItemEntity.TYPE_INVITE:
                CourierInviteBean inviteBean = item.getInviteCourier();
                // A missing invite bean leaves whatever text the recycled view last held.
                if (inviteBean != null) {
                    helper.setText(R.id.tv_courier_invite, inviteBean.inviteContent);
                }
                break;
            case CourierItemEntity.TYPE_SPECIAL_RECOMMEND:
                bindMarketCourier(helper, item);
                break;
            case CourierItemEntity.TYPE_SHUNXIN:
                // The panel shows both sender and receiver details; each bind helper also stores
                // its AddressBook as the tag of its detail row so a click handler can read it
                // back.
                CourierShunXinJiNoCourier courier = item.getShunXinCourier();
                AddressBook sendAddressBook = courier.getSendAddressBook();
                AddressBook recAddressBook = courier.getRecAddressBook();
                bindSendAddress(helper, sendAddressBook);
                bindReceiveAddress(helper, recAddressBook);
                helper.addOnClickListener(R.id.iv_go2_send_addressbook);
                helper.addOnClickListener(R.id.rlayout_send_people_detail_info);
                helper.addOnClickListener(R.id.iv_go2_rec_addressbook);
                helper.addOnClickListener(R.id.rlayout_receive_people_detail_info);
                break;
            // An inactive courier card shows only the inactive-delete button: the operation panel
            // and menu icon are hidden, and only the logo and that button register clicks.
            case CourierItemEntity.TYPE_SPECIAL_UNACT:
                bindSpecialCourier(helper, item);
                helper.addOnClickListener(R.id.civ_courier_logo);
                helper.setGone(R.id.rl_courier_operaction, false);
                helper.setGone(R.id.iv_collect_courier_menu, false);

                helper.setGone(R.id.tv_delete_courier_inactive, true);
                helper.addOnClickListener(R.id.tv_delete_courier_inactive);
                break;
            default:
                break;

        }
    }

    /**
     * Name and phone are hidden when empty, while the address text is always set, even if it comes
     * back empty.
     */
    private void bindReceiveAddress(BaseViewHolder helper, AddressBook recAddressBook) {
        String receiverName = AddressHelper.getSafeName(recAddressBook);
        helper.setText(R.id.tv_receive_name, receiverName);
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotEmpty(receiverName));

        String receiverPhone = AddressHelper.getAvailablePhone(recAddressBook);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotEmpty(receiverPhone));
        helper.setText(R.id.tv_receive_phone, receiverPhone);

        String receiverAddress = AddressHelper.getFullAddress(recAddressBook);
        helper.setText(R.id.tv_recive_address, receiverAddress);

        // The tag carries the whole AddressBook, so the receive-row click can open it without
        // looking it up by position.
        helper.setTag(R.id.rlayout_receive_people_detail_info, recAddressBook);
    }

    /**
     * Mirrors bindReceiveAddress for the sender views and tags the send detail row with the sender
     * AddressBook.
     */
    private void bindSendAddress(BaseViewHolder helper, AddressBook sendAddressBook) {
        String senderName = AddressHelper.getSafeName(sendAddressBook);
        helper.setGone(R.id.tv_send_name, StringUtils.isNotEmpty(senderName));
        helper.setText(R.id.tv_send_name, senderName);

        String senderPhone = AddressHelper.getAvailablePhone(sendAddressBook);
        helper.setGone(R.id.tv_send_phone, StringUtils.isNotEmpty(senderPhone));
        helper.setText(R.id.tv_send_phone, senderPhone);

        String senderAddress = AddressHelper.getFullAddress(sendAddressBook);
        helper.setText(R.id.tv_sent_address, senderAddress);
        helper.setTag(R.id.rlayout_send_people_detail_info, sendAddressBook);

    }

    /**
     * Fills the parts common to every item_special_courier card: logo, background card, grade,
     * name, company logos, up to three tags, up to two labels, the inactive mask, the benefits
     * strip and the status badge.
     */
    private void bindSpecialCourier(BaseViewHolder helper, T item) {
        SpecialCourierBean specialCourier = item.getSpecialCourier();


        CircleImageView civLogo = helper.getView(R.id.civ_courier_logo);
        // Only a value that passes StringUtils.isUrl is loaded; anything else shows the bundled
        // default logo, so a bad logo string never reaches the loader.
        if (StringUtils.isUrl(specialCourier.getLogo())) {
            ImageLoader.load(civLogo, specialCourier.getLogo());
        } else {
            civLogo.setImageResource(R.drawable.courier_default_logo);
        }

        ImageView ivBg = helper.getView(R.id.iv_card_bg);
        // The card background is the wish-sent card when wishes were sent, otherwise a card chosen
        // by the courier's company; both fall back to the default background while loading or on
        // error.
        ImageLoader.load(
                DefaultOptions.emptyOptions()
                        .placeholder(R.drawable.bg_courier_view_default)
                        .errorImage(R.drawable.bg_courier_view_default)
                        .context(mContext)
                        .url(specialCourier.getWishesSentStatus() ? CardImageUrls.getWishSentCardUrl() : CardImageUrls.getCourierCardUrl(specialCourier.getKuaidicom()))
                        .target(ivBg)
                        .build()
        );
        helper.setGone(R.id.iv_wish_sent_logo, specialCourier.getWishesSentStatus());
        helper.setText(R.id.tv_market_grade, specialCourier.getMktmsg());
        // The grade view's visibility depends on the score, not on the message text set just
        // before it.
        helper.setGone(R.id.tv_market_grade, StringUtils.isNotEmpty(specialCourier.getScore()));
        helper.setText(R.id.tv_courier_name, specialCourier.getMktName());


        // A null company list clears the container so a recycled card does not keep the previous
        // courier's logos.
        List<SpecialCourierBean.ComListBean> comList = specialCourier.getComlist();
        LinearLayout linearLayout = helper.getView(R.id.ll_com_list);
        if (comList != null) {
            bindComList(linearLayout, comList);
        } else {
            linearLayout.removeAllViews();
        }

        TextView tvMarketTips = helper.getView(R.id.tv_market_tips);
        TextView tvMarketTips2 = helper.getView(R.id.tv_market_tips2);
        TextView tvMarketTips3 = helper.getView(R.id.tv_market_tips3);
        // All three tag views are reset to INVISIBLE, keeping their space, before showing one per
        // tag; tags beyond the third are ignored. For a list of two, the first two show and the
        // third stays invisible.
        tvMarketTips.setVisibility(View.INVISIBLE);
        tvMarketTips2.setVisibility(View.INVISIBLE);
        tvMarketTips3.setVisibility(View.INVISIBLE);
        if (specialCourier.getTaglist() != null) {
            if (specialCourier.getTaglist().size() >= 1) {
                tvMarketTips.setVisibility(View.VISIBLE);
                tvMarketTips.setText(specialCourier.getTaglist().get(0));
            }
            if (specialCourier.getTaglist().size() >= 2) {
                tvMarketTips2.setVisibility(View.VISIBLE);
                tvMarketTips2.setText(specialCourier.getTaglist().get(1));
            }
            if (specialCourier.getTaglist().size() >= 3) {
                tvMarketTips3.setVisibility(View.VISIBLE);
                tvMarketTips3.setText(specialCourier.getTaglist().get(2));
            }
        }

        // The same two label views serve both special and recommended cards; bindLabels resets
        // them itself.
        bindLabels(specialCourier.getLabelList(), helper.getView(R.id.tv_label), helper.getView(R.id.tv_label2));

        // The mask shows when the status is anything other than "open" (case-insensitive, so a
        // null status counts as not open) or when unact is 1.
        boolean expired = !"open".equalsIgnoreCase(specialCourier.getStatus()) || specialCourier.getUnact() == 1;
        helper.setGone(R.id.iv_card_bg_mask, expired);

        TextView tvBenefits = helper.getView(R.id.tv_benefits);
        helper.setGone(R.id.tv_benefits, StringUtils.isNotEmpty(specialCourier.getDiscountInfo()));
        helper.setText(R.id.tv_benefits, specialCourier.getDiscountInfo());

        // A fresh drawable is built per bind; without a foot colour it keeps GradientDrawable's
        // default, and a non-empty foot colour must already include its "#", since none is added
        // here.
        GradientDrawable labelDrawable = new GradientDrawable();
        if (StringUtils.isNotEmpty(specialCourier.getFootcolor())) {
            labelDrawable.setColor(Color.parseColor(specialCourier.getFootcolor()));
        }
        float cornerRadius = DensityUtils.dpToPx(4);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // top corners stay square and the bottom two are rounded by 4dp.
        labelDrawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        tvBenefits.setBackground(labelDrawable);


        // Status is checked before unact, so a courier that is both not open and unactivated shows
        // the stop-taking-orders badge, not the inactive one.
        if (!"open".equalsIgnoreCase(specialCourier.getStatus())) {
            helper.setGone(R.id.iv_unact, true);
            helper.setImageResource(R.id.iv_unact, R.drawable.lable_tingzhijiedan);
        } else if (specialCourier.getUnact() == 1) {
            helper.setGone(R.id.iv_unact, true);
            helper.setImageResource(R.id.iv_unact, R.drawable.lable_weihuoyue);
        } else {
            helper.setGone(R.id.iv_unact, false);
        }


    }

    /**
     * Same API 16 split as the phone-courier branch, kept in one place for the label views.
     */
    private void setViewBackground(TextView textView, GradientDrawable gradientDrawable) {
        //noinspection deprecation
        if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            textView.setBackground(gradientDrawable);
        } else {
            textView.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * The recommended card reads getSpecialCourierDetail rather than getSpecialCourier, always
     * uses the dispatch card background, and sets no mask, company list, benefits or status badge.
     */
    private void bindMarketCourier(BaseViewHolder helper, T item) {
        SpecialCourierBean specialCourier = item.getSpecialCourierDetail();


        CircleImageView civLogo = helper.getView(R.id.civ_courier_logo);
        ImageLoader.load(
                DefaultOptions.emptyOptions()
                        .placeholder(R.drawable.pic_100)
                        .errorImage(R.drawable.pic_100)
                        .context(mContext)
                        .url(specialCourier.getLogo())
                        .target(civLogo)
                        .build()
        );

        ImageView ivBg = helper.getView(R.id.iv_card_bg);
        ImageLoader.load(
                DefaultOptions.emptyOptions()
                        .placeholder(R.drawable.bg_courier_view_default)
                        .errorImage(R.drawable.bg_courier_view_default)
                        .context(mContext)
                        .url(CardImageUrls.getDispatchCardUrl())
                        .target(ivBg)
                        .build()
        );

        // Here the name comes from getName, whereas special cards use getMktName.
        helper.setText(R.id.tv_market_grade, specialCourier.getMktmsg());
        helper.setText(R.id.tv_courier_name, specialCourier.getName());

        // Same tag handling as bindSpecialCourier: reset all three to INVISIBLE, then show one per
        // tag, up to three.
        TextView tvMarketTips = helper.getView(R.id.tv_market_tips);
        TextView tvMarketTips2 = helper.getView(R.id.tv_market_tips2);
        TextView tvMarketTips3 = helper.getView(R.id.tv_market_tips3);
        tvMarketTips.setVisibility(View.INVISIBLE);
        tvMarketTips2.setVisibility(View.INVISIBLE);
        tvMarketTips3.setVisibility(View.INVISIBLE);
        if (specialCourier.getTaglist()!=null) {
            if (specialCourier.getTaglist().size() >= 1) {
                tvMarketTips.setVisibility(View.VISIBLE);
                tvMarketTips.setText(specialCourier.getTaglist().get(0));
            }
            if (specialCourier.getTaglist().size() >= 2) {
                tvMarketTips2.setVisibility(View.VISIBLE);
                tvMarketTips2.setText(specialCourier.getTaglist().get(1));
            }
            if (specialCourier.getTaglist().size() >= 3) {
                tvMarketTips3.setVisibility(View.VISIBLE);
                tvMarketTips3.setText(specialCourier.getTaglist().get(2));
            }
        }

        bindLabels(specialCourier.getLabelList(), helper.getView(R.id.tv_label), helper.getView(R.id.tv_label2));

    }

    /**
     * Both label views start GONE so that labels from a recycled card disappear; a null or empty
     * list leaves both hidden.
     */
    private void bindLabels(List<DispatchBean.LabelBean> labelList, TextView tvLabel, TextView tvLabel2) {
        tvLabel.setVisibility(View.GONE);
        tvLabel2.setVisibility(View.GONE);
        if (labelList != null) {
            int i = 0;
            // The counter i walks the whole list, but only positions 0 and 1 are drawn; a third
            // label and beyond are skipped. Each label gets white text on its own colour, or on
            // the fallback colour when its value cannot be parsed.
            for (DispatchBean.LabelBean labelBean : labelList) {
                int label_bg_color = parseColorSafe(labelBean.getColor());
                if (i == 0) {
                    tvLabel.setText(labelBean.getName());
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setTextColor(AppContext.getColor(R.color.white));
                    setViewBackground(tvLabel, createLabelDrawable(label_bg_color));
                } else if (i == 1) {
                    tvLabel2.setText(labelBean.getName());
                    tvLabel2.setVisibility(View.VISIBLE);
                    tvLabel2.setTextColor(AppContext.getColor(R.color.white));
                    setViewBackground(tvLabel2, createLabelDrawable(label_bg_color));
                }
                i++;
            }
        }
    }

    /**
     * Rebuilds the container only while it is visible; a hidden container keeps its existing
     * children.
     */
    private void bindComList(LinearLayout linearLayout, List<SpecialCourierBean.ComListBean> comListBeanList) {
        if (linearLayout.getVisibility() == View.VISIBLE) {

            linearLayout.removeAllViews();

            // With five or more companies the first four logos are shown plus a counter holding
            // the full list size, not the remainder: a list of 6 gives four logos and "6+".
            if (comListBeanList.size() > 4) {
                // show the first four logos and a "N+" counter
                for (int i = 0; i < 4; i++) {
                    addComLogo(linearLayout, comListBeanList.get(i));
                }
                TextView tv = createMoreCountView();
                // MessageFormat formats the number with locale grouping, so a size of 1234 would
                // read "1,234+" in a grouping locale.
                tv.setText(MessageFormat.format("{0}+", comListBeanList.size()));

                linearLayout.addView(tv);
            } else {
                for (SpecialCourierBean.ComListBean comListBean : comListBeanList) {
                    addComLogo(linearLayout, comListBean);
                }
            }
        }
    }

    /**
     * Each company logo is a new circular view with a thin border and a white circle background,
     * sized by createIconLayoutParams.
     */
    private CircleImageView createComLogoView() {
        CircleImageView circleImageView = new CircleImageView(mContext);
        circleImageView.setBorderColor(ContextCompat.getColor(mContext, R.color.white_3FFF));
        circleImageView.setCircleBackgroundColorResource(R.color.white);
        circleImageView.setBorderWidth(DensityUtils.dpToPx(1));
        circleImageView.setBackgroundResource(R.drawable.bg_exp_company);
        circleImageView.setLayoutParams(createIconLayoutParams());
        return circleImageView;
    }

    /**
     * A new LayoutParams is made per view because each child of the LinearLayout needs its own
     * instance: 17dp square with 2dp on the left and right.
     */
    private LinearLayout.LayoutParams createIconLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(17),
                DensityUtils.dpToPx(17));
        layoutParams.setMargins(DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(2), 0);
        return layoutParams;
    }


    /**
     * The image is requested before the view is added; the loader fills it in when the logo
     * arrives.
     */
    private void addComLogo(LinearLayout linearLayout, SpecialCourierBean.ComListBean comListBean) {
        CircleImageView circleImageView = createComLogoView();
        ImageLoader.load(
                mContext,
                comListBean.getLogo(),
                circleImageView,
                null
        );
        linearLayout.addView(circleImageView);
    }

    /**
     * The counter matches the logo size so it lines up with them, with 8sp white text centred on a
     * grey circle.
     */
    private TextView createMoreCountView() {
        TextView tvMoreIcon = new TextView(mContext);
        tvMoreIcon.setBackgroundResource(R.drawable.shape_circle_grey_10dp);
        tvMoreIcon.setLayoutParams(createIconLayoutParams());
        tvMoreIcon.setTextSize(8);
        tvMoreIcon.setGravity(Gravity.CENTER);
        tvMoreIcon.setTextColor(AppContext.getColor(R.color.white));
        return tvMoreIcon;
    }


    /**
     * Stroke and fill use the same colour, so the 1dp border blends in and only the 1dp rounded
     * corners shape the label.
     */
    private GradientDrawable createLabelDrawable(int color) {
        int STROKE_WIDTH = DensityUtils.dpToPx(1);
        int RADIUS = DensityUtils.dpToPx(1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(RADIUS);
        gradientDrawable.setStroke(STROKE_WIDTH, color);
        return gradientDrawable;
    }

    /**
     * Falls back to a fixed green when the label colour is null or unreadable, since
     * Color.parseColor throws on both; the error is only printed, not rethrown.
     */
    private int parseColorSafe(String color) {
        int color_int = Color.parseColor("#4cbb0a");
        try {
            color_int = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color_int;
    }

    /**
     * Called by the adapter for each bound position; all binding work happens in bindCourierItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindCourierItem(helper, item);
    }


    /**
     * Callbacks for the two tappable phrases of the empty-state text: manual locating and joining
     * as a courier.
     */
    public interface CourierActionListener {
        void onManualLocateClick();
        void onCourierJoinClick();
    }
}
