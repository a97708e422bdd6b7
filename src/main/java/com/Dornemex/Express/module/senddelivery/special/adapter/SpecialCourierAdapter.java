/*
 * Binds the rows of a courier list for two item types, reserved and special-collect, which share
 * one card layout. The base adapter calls convert for each row, which hands off to convertCourier;
 * that method fills the shared card content through bindCourierInfo, swaps in the remark as the
 * name when there is one, registers child click targets and sets the type-specific rows.
 * bindCourierInfo loads the avatar, fills the accept rate and order total, picks a company list by
 * item type, fills up to three tip texts, rebuilds the label chips and sets the status visuals.
 * Rows are recycled, so the company and label containers are emptied before new children are
 * added, and each status branch sets its badge and images itself.
 */
package com.Dornemex.Express.module.senddelivery.special.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.pojo.DispatchBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.SdkChecker;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

/**
 * Every row's type must be one registered in the constructor; convertCourier binds nothing for any
 * other type.
 */
public class SpecialCourierAdapter extends BaseMultiItemQuickAdapter<CourierItemEntity, BaseViewHolder> {

    /**
     * Called by the base adapter for each visible row and passes straight through, so all binding
     * logic lives in convertCourier.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourierItemEntity item) {
       convertCourier(helper, item);
    }

    /**
     * Both types inflate the same layout, so the two kinds of row differ only through what
     * convertCourier sets.
     */
    public SpecialCourierAdapter(List<CourierItemEntity> data) {
        super(data);
        addItemType(CourierItemEntity.TYPE_SPECIAL_COLLECT, R.layout.item_my_special_courier_layout);
        addItemType(CourierItemEntity.TYPE_RESERVED, R.layout.item_my_special_courier_layout);
    }
    /**
     * The two cases differ only in the last two setGone calls: reserved rows hide the remark and
     * delete entries, while special-collect rows show them.
     */
    protected void convertCourier(BaseViewHolder helper, CourierItemEntity item) {
        switch (helper.getItemViewType()) {
            case CourierItemEntity.TYPE_RESERVED:
                bindCourierInfo(helper, item);

                // Runs after bindCourierInfo has set the market name, so a non-empty remark
                // replaces it. An empty remark leaves the market name in place.
                if (StringUtils.isNotEmpty(item.getSpecialCourier().getRemark())){
                    helper.setText(R.id.tv_courier_name,item.getSpecialCourier().getRemark());
                }
                // Registered ids are reported to the adapter's item-child click listener, which
                // tells the child clicks apart by view id.
                helper.addOnClickListener(R.id.tv_remark_courier);
                helper.addOnClickListener(R.id.tv_delete_courier);
                helper.addOnClickListener(R.id.civ_courier_logo);
                helper.addOnClickListener(R.id.tv_share_card);
                // setGone shows the view when the flag is true, so the operation panel appears
                // only on checked items.
                helper.setGone(R.id.rl_courier_operaction,item.isChecked());
                helper.addOnClickListener(R.id.iv_courier_call);
                helper.addOnClickListener(R.id.rl_courier_operaction);
                helper.addOnClickListener(R.id.iv_collect_courier_menu);
                // setGone with false makes the view GONE, so these entries take up no space on
                // reserved rows.
                helper.setGone(R.id.ll_remark_courier,false);
                helper.setGone(R.id.ll_delete_courier,false);
                break;
            case CourierItemEntity.TYPE_SPECIAL_COLLECT:
                bindCourierInfo(helper, item);

                if (StringUtils.isNotEmpty(item.getSpecialCourier().getRemark())){
                    helper.setText(R.id.tv_courier_name,item.getSpecialCourier().getRemark());
                }
                helper.addOnClickListener(R.id.tv_remark_courier);
                helper.addOnClickListener(R.id.tv_delete_courier);
                helper.addOnClickListener(R.id.civ_courier_logo);
                helper.addOnClickListener(R.id.tv_share_card);
                helper.setGone(R.id.rl_courier_operaction,item.isChecked());
                helper.addOnClickListener(R.id.iv_courier_call);
                helper.addOnClickListener(R.id.rl_courier_operaction);
                helper.addOnClickListener(R.id.iv_collect_courier_menu);
                // Special-collect rows show the remark and delete entries.
                helper.setGone(R.id.ll_remark_courier,true);
                helper.setGone(R.id.ll_delete_courier,true);
                break;
        }
    }

    /**
     * Fills the card content shared by both item types. Later steps rely on the name written here,
     * which the caller may overwrite.
     */
    private void bindCourierInfo(BaseViewHolder helper, CourierItemEntity item) {
        SpecialCourierBean specialCourierBean = item.getSpecialCourier();

        CircleImageView courierLogoIv = (CircleImageView) helper.getView(R.id.civ_courier_logo);
        ImageLoader.load(DefaultOptions.emptyOptions()
                .width(DensityUtils.dpToPx(44))
                .height(DensityUtils.dpToPx(44))
                .placeholder(R.drawable.designated_courier_logo)
                .error(R.drawable.designated_courier_logo)
                .into(courierLogoIv)
                .url(specialCourierBean.getLogo())
                .context(AppContext.getContext())
                .build());

        // The wish-sent icon shows when getWishesSentStatus is true and is gone otherwise.
        helper.setGone(R.id.iv_wish_sent_logo,specialCourierBean.getWishesSentStatus());

        // score stays empty when the accept rate is exactly 0.0 or when formatting throws.
        // Otherwise it is the rate formatted to one decimal place with a percent sign appended.
        String score = "";
        if (specialCourierBean.getAcceptrate() != 0.0) {
            try {
                score = NumberUtils.formatWithScale(specialCourierBean.getAcceptrate(), 1) + "%";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String highScore = MessageFormat.format("", score);
        // highlightText colours the score text inside the displayed string with the yellow colour
        // resource.
        helper.setText(R.id.tv_market_grade, HighlightUtils.highlightText(highScore, score, AppContext.getColor(R.color.yellow_FF9632)));

        // The order total is shown unformatted through String.valueOf, with the same highlight
        // colour as the score.
        String orderVolume = String.valueOf(specialCourierBean.getOrdertotal());
        String highOrderVolume = MessageFormat.format("", orderVolume);
        helper.setText(R.id.tv_market_order_total, HighlightUtils.highlightText(highOrderVolume, orderVolume, AppContext.getColor(R.color.yellow_FF9632)));

        TextView courierNameTv = (TextView) helper.getView(R.id.tv_courier_name);
        // Zero width with weight 1 makes the name take up whatever width is left in its row
        // instead of pushing its siblings off screen.
        LinearLayout.LayoutParams courierNameLayParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        courierNameTv.setLayoutParams(courierNameLayParams);
        courierNameTv.setText(specialCourierBean.getMktName());

        List<SpecialCourierBean.ComListBean> comListBeans;
        // Reserved rows list companies from getComlist, and every other type uses getComlist2.
        if (item.getItemType() == CourierItemEntity.TYPE_RESERVED) {
            comListBeans = specialCourierBean.getComlist();
        } else {
            comListBeans = specialCourierBean.getComlist2();
        }

        LinearLayout comListLl = (LinearLayout) helper.getView(R.id.ll_com_list); // 图标列表
        // A null list clears the container so that a recycled row does not keep the previous
        // courier's logos.
        if (comListBeans != null) {
            showComList(comListLl, comListBeans);
        } else {
            comListLl.removeAllViews();
        }

        TextView marketTipsTv1 = (TextView) helper.getView(R.id.tv_market_tips);
        TextView marketTipsTv2 = (TextView) helper.getView(R.id.tv_market_tips2);
        TextView marketTipsTv3 = (TextView) helper.getView(R.id.tv_market_tips3);

        // All three tips are reset to INVISIBLE first, which keeps their space. Then one tip is
        // revealed per tag, up to three. For example, two tags show the first two tips and leave
        // the third blank, and any tags past the third are ignored.
        marketTipsTv1.setVisibility(View.INVISIBLE);
        marketTipsTv2.setVisibility(View.INVISIBLE);
        marketTipsTv3.setVisibility(View.INVISIBLE);
        if (specialCourierBean.getTaglist() != null) {
            if (specialCourierBean.getTaglist().size() >= 1) {
                marketTipsTv1.setVisibility(View.VISIBLE);
                marketTipsTv1.setText(specialCourierBean.getTaglist().get(0));
            }
            if (specialCourierBean.getTaglist().size() >= 2) {
                marketTipsTv2.setVisibility(View.VISIBLE);
                marketTipsTv2.setText(specialCourierBean.getTaglist().get(1));
            }
            if (specialCourierBean.getTaglist().size() >= 3) {
                marketTipsTv3.setVisibility(View.VISIBLE);
                marketTipsTv3.setText(specialCourierBean.getTaglist().get(2));
            }
        }

        LinearLayout labelLayout = (LinearLayout) helper.getView(R.id.ll_courier_label); // 标签列表
        showLabels(specialCourierBean.getLabelList(), labelLayout);

        // The mask shows whenever the status is not "open" in any letter case. A null status also
        // counts as not open, because equalsIgnoreCase on the literal returns false for null.
        helper.setGone(R.id.iv_card_bg_mask, !"open".equalsIgnoreCase(specialCourierBean.getStatus()));

        // There are three visual states. A courier that is not open gets the unopened badge, a
        // plain white card and the closed call icon. An open courier with unact equal to 1 gets
        // the unact badge and the normal card. Any other open courier has its badge hidden.
        if (!"open".equalsIgnoreCase(specialCourierBean.getStatus())){
            helper.setGone(R.id.iv_unact,true);
            helper.setBackgroundRes(R.id.iv_unact, R.drawable.bg_courier_unopen);
            helper.setText(R.id.iv_unact, "");
            helper.setImageResource(R.id.iv_card_bg, R.drawable.bg_white_8dp);
            helper.setImageResource(R.id.iv_courier_call, R.drawable.designated_courier_close_call);
        }else {
            if (specialCourierBean.getUnact() == 1) {
                helper.setGone(R.id.iv_unact,true);
                helper.setBackgroundRes(R.id.iv_unact, R.drawable.bg_courier_unact);
                helper.setText(R.id.iv_unact, "");
                helper.setImageResource(R.id.iv_card_bg, R.drawable.bg_my_special_courier);
                helper.setImageResource(R.id.iv_courier_call, R.drawable.designated_courier_call);
            } else {
                // Only the visibility is set here. The badge's background and text stay as an
                // earlier binding left them, but the view is gone.
                helper.setGone(R.id.iv_unact,false);
                helper.setImageResource(R.id.iv_card_bg, R.drawable.bg_my_special_courier);
                helper.setImageResource(R.id.iv_courier_call, R.drawable.designated_courier_call);
            }
        }
    }


    /**
     * The rebuild happens only while the container is visible; otherwise its existing children are
     * left as they are. With more than five companies, the first five logos are followed by a
     * count bubble. For example, eight companies give five logos and "+3". With five or fewer,
     * every logo is shown.
     */
    private void showComList(LinearLayout comListLl, List<SpecialCourierBean.ComListBean> comListBeans) {
        if (comListLl.getVisibility() == View.VISIBLE) {
            comListLl.removeAllViews();
            int showMaxNum = 5;
            if (comListBeans.size() > showMaxNum) { // 最多显示5个
                for (int i = 0; i < showMaxNum; i++) {
                    addComLogo(comListLl, comListBeans.get(i));
                }
                TextView textView = createMoreView();

                textView.setText(MessageFormat.format("+{0}", comListBeans.size() - showMaxNum));
                comListLl.addView(textView);
            } else {
                for (SpecialCourierBean.ComListBean comListBean : comListBeans) {
                    addComLogo(comListLl, comListBean);
                }
            }
        }
    }

    /**
     * Builds a new 28dp circular view for each company. The load-failure drawable serves as both
     * placeholder and error image, and the view is appended at the end of the row.
     */
    private void addComLogo(LinearLayout comListLl, SpecialCourierBean.ComListBean comListBean) {
        CircleImageView imageView = createLogoView();
        ImageLoader.load(DefaultOptions.emptyOptions()
                .width(DensityUtils.dpToPx(28))
                .height(DensityUtils.dpToPx(28))
                .error(R.drawable.kd100_loading_fail)
                .placeholder(R.drawable.kd100_loading_fail)
                .context(mContext)
                .url(comListBean.getLogo())
                .into(imageView)
                .build());
        comListLl.addView(imageView);
    }

    /**
     * Uses the same 28dp size and margins as the logos, so the "+N" bubble lines up with them.
     */
    private TextView createMoreView() {
        TextView textView = new TextView(mContext);
        textView.setBackgroundResource(R.drawable.bg_circle_white);
        LinearLayout.LayoutParams layoutParams = createLogoLayoutParams();
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(AppContext.getColor(R.color.grey_405466));
        return textView;
    }


    /**
     * Creates a white-filled circle with a 1dp border and the company background, sized by
     * createLogoLayoutParams.
     */
    private CircleImageView createLogoView() {
        CircleImageView circleImageView = new CircleImageView(mContext);
        circleImageView.setBorderColor(ContextCompat.getColor(mContext, R.color.white_3FFF));
        circleImageView.setCircleBackgroundColorResource(R.color.white);
        circleImageView.setBorderWidth(DensityUtils.dpToPx(1));
        circleImageView.setBackgroundResource(R.drawable.bg_exp_company);

        LinearLayout.LayoutParams layoutParams = createLogoLayoutParams();
        circleImageView.setLayoutParams(layoutParams);
        return circleImageView;
    }


    /**
     * Returns a new params object on every call, so no two views share one instance. The size is
     * 28dp square with 3dp margins on the left and right.
     */
    private LinearLayout.LayoutParams createLogoLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(28), DensityUtils.dpToPx(28));
        layoutParams.setMargins(DensityUtils.dpToPx(3), 0, DensityUtils.dpToPx(3), 0);
        return layoutParams;
    }

    /**
     * Rebuilds the label chips from scratch on each bind. A null list leaves the container empty.
     */
    private void showLabels(List<DispatchBean.LabelBean> labels, LinearLayout labelLayout) {
        if (labelLayout.getChildCount()>0){
            labelLayout.removeAllViews();
        }
        if (labels!=null) {
            for (DispatchBean.LabelBean labelBean : labels) {
                // Each label carries its own colour string, which is parsed once per label for
                // that label's background.
                int labelColor = parseColor(labelBean.getColor());
                TextView labelView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelView.setLayoutParams(layoutParams);
                // The margin is set after the params have been attached. This still takes effect
                // because the view holds the same params object, which is read at layout time.
                layoutParams.setMarginStart(DensityUtils.dpToPx(4));
                labelView.setText(labelBean.getName());

                labelView.setPadding(
                        DensityUtils.dpToPx(4),
                        DensityUtils.dpToPx(2),
                        DensityUtils.dpToPx(4),
                        DensityUtils.dpToPx(2)
                );

                labelView.setTextSize(12);
                labelView.setTextColor(AppContext.getColor(R.color.white));
                // Each chip is white 12sp text on a rounded fill in the label's own colour.
                applyBackground(labelView, createRoundBackground(labelColor));

                labelLayout.addView(labelView);
            }
        }
    }

    /**
     * Parses the color string and returns the corresponding color-int.
     */
    private int parseColor(String colorString) {
        //The Color.parseColor method throw an IllegalArgumentException exception if the string
        //cannot be parsed.
        int targetColor;
        try {
            targetColor = Color.parseColor(colorString);
        } catch (Exception ex) {
            ex.printStackTrace();
            targetColor = Color.parseColor("");
        }
        return targetColor;
    }

    /**
     * Uses setBackground on API 16 and above, and falls back to the older setBackgroundDrawable
     * below that.
     */
    private void applyBackground(TextView bottomFooter, GradientDrawable gradientDrawable) {
        if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            bottomFooter.setBackground(gradientDrawable);
        } else {
            bottomFooter.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * The corner radius is 2dp, converted to pixels for the current screen density.
     */
    private GradientDrawable createRoundBackground(int color) {
        int radius = DensityUtils.dpToPx(2);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }


}
