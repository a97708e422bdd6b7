/*
 * Builds a shareable card for one courier and hands it to the share helper. The courier arrives as
 * a serializable argument under the key "data", set by newInstance and read in setupViews.
 * setupViews fills the card with the logo, a background chosen by company code, order stats, up to
 * four company logos plus a "more" icon, up to three tags, and status labels. Preset message chips
 * copy their text into the message field, and the field `selectedTag` tracks the highlighted chip
 * across clicks. On confirm, the card layout is drawn into a bitmap, and it is shared together
 * with the typed message only when that message is non-empty.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

import com.eltara.text.StringUtils;

public class ShareCourierCardFragment extends TitleBaseFragment {

    /**
     * Preset messages, one chip each, added in array order by addRecommendTags at the end of
     * setupViews.
     */
    public final static String[] recommendTexts = new String[] {"这位快递员我经常联系的","这位快递员服务态度不错","寄快递可以找Ta的"};
    private FlowLayout recommendLayout;
    private TextView recommendTitle;
    /**
     * Chip most recently highlighted; it is reset to the grey style when a different chip is
     * clicked.
     */
    private TextView selectedTag;
    private TextView confirmButton;
    /**
     * Layout whose drawing cache becomes the shared image, so only what it contains appears in the
     * shared picture.
     */
    private LinearLayout bitmapLayout;
    SpecialCourierBean courier;
    private DJEditText recommendInput;
    private CircleImageView logoView;


    @Override
    protected void setupViews(View view) {

        // Without arguments `courier` stays null, the whole card-filling block is skipped, and the
        // share click still passes null to the share helper.
        if (getArguments() != null){
            courier = (SpecialCourierBean)getArguments().getSerializable("data");
        }
        recommendLayout = view.findViewById(R.id.fv_recommend);
        recommendTitle = view.findViewById(R.id.tv_recommend_title);
        confirmButton = view.findViewById(R.id.tv_common_confirm);
        recommendInput = view.findViewById(R.id.et_recommend);
        recommendInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: at 24 or more characters a toast appears on each further edit, but
                // the text is never cut.
                if (s != null && s.length() >= 24){
                    ToastUtil.showMessage("建议不超过24个字");
                }
            }
        });
        bitmapLayout = view.findViewById(R.id.ll_get_bitmap);

        confirmButton.setText("立即分享");

        logoView = view.findViewById(R.id.civ_courier_logo);
        if (courier != null){
            if (StringUtils.isNotEmpty(courier.getLogo())){
                ImageLoader2.loadImage(logoView,courier.getLogo());
            }else {
                logoView.setImageResource(R.drawable.courier_default_logo);
            }
            ImageView cardBgView = view.findViewById(R.id.iv_card_bg);
            // Background URL comes from the courier's company code, and the bundled courier
            // background is used both while loading and when loading fails.
            String codeUrl = CourierCardUrls.getCardBgUrl(courier.getKuaidicom());
            ImageLoader2.load(ImageLoadConfig.builder().context(activity)
                    .placeholder(R.drawable.bg_around_courier)
                    .errorImage(R.drawable.bg_around_courier)
                    .imageView(cardBgView)
                    .url(codeUrl)
                    .build());

            StringBuilder stringBuilder = buildStatsText(courier);

            TextView marketGradeTv = view.findViewById(R.id.tv_market_grade);
            marketGradeTv.setText(stringBuilder.toString());
            // Visibility depends on the score, although the text shown is the order count and
            // acceptance rate from buildStatsText.
            marketGradeTv.setVisibility(StringUtils.isNotBlank(courier.getScore()) ? View.VISIBLE : View.GONE);
            TextView mktNameTv = view.findViewById(R.id.tv_courier_name);
            mktNameTv.setText(courier.getMktName());
            if (courier.isCollectCourier()){
                mktNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_trimph, 0);
            } else {
                mktNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            List<SpecialCourierBean.ComListBean> comList = courier.getComlist();
            LinearLayout comLogoLl = view.findViewById(R.id.ll_com_list);
            // A null list clears stale logos; a non-null list is drawn only if the container is
            // visible (see fillComLogos).
            if (comList != null) {
                fillComLogos(comLogoLl, comList);
            }else {
                comLogoLl.removeAllViews();
            }

            TextView tipsTagTv = view.findViewById(R.id.tv_market_tips);
            TextView tipsTag2Tv = view.findViewById(R.id.tv_market_tips2);
            TextView tipsTag3Tv = view.findViewById(R.id.tv_market_tips3);
            // INVISIBLE rather than GONE keeps the three tag slots laid out even when the list has
            // fewer than three entries; extra entries past the third are ignored.
            tipsTagTv.setVisibility(View.INVISIBLE);
            tipsTag2Tv.setVisibility(View.INVISIBLE);
            tipsTag3Tv.setVisibility(View.INVISIBLE);
            if (courier.getTaglist()!=null){
                if (courier.getTaglist().size() >= 1) {
                    tipsTagTv.setVisibility(View.VISIBLE);

                    tipsTagTv.setText(courier.getTaglist().get(0));
                }

                if (courier.getTaglist().size() >= 2) {
                    tipsTag2Tv.setVisibility(View.VISIBLE);

                    tipsTag2Tv.setText(courier.getTaglist().get(1));
                }

                if (courier.getTaglist().size() >= 3) {
                    tipsTag3Tv.setVisibility(View.VISIBLE);

                    tipsTag3Tv.setText(courier.getTaglist().get(2));
                }
            }
            TextView lastMarket = view.findViewById(R.id.tv_last_ordered);
            TextView outRangeTv = view.findViewById(R.id.tv_out_of_range);
            // The label shows only when `lastmkt` equals 1.
            lastMarket.setVisibility(courier.getLastmkt() == 1 ? View.VISIBLE : View.GONE); // 我最后一次下单的快递员
            // Paused status wins over the range check; a null status also counts as not "open", so
            // it shows the paused label.
            if (!"open".equalsIgnoreCase(courier.getStatus())){ // 暂停揽件
                outRangeTv.setVisibility(View.VISIBLE);
                outRangeTv.setText("暂停收件");
            }else {
                // Only the exact string "N" marks the out-of-area case; any other value, including
                // null, hides the label.
                if ("N".equals(courier.getIsinner())){
                    outRangeTv.setVisibility(View.VISIBLE);
                    outRangeTv.setText("超出收件区");
                }else {
                    outRangeTv.setVisibility(View.GONE);
                }
            }
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("给他的留言(建议不超过24个字)");
        // The title is 16 characters, and the span 5 to 16 greys everything from the opening
        // bracket to the end, leaving only the leading five characters in the default colour.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext,R.color.grey_878787)),5,16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendTitle.setText(stringBuilder);
        addRecommendTags(recommendTexts);

        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The snapshot is taken before the message is checked, so a bitmap is built on
                // every click even when the empty-message hint is shown instead.
                bitmapLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(bitmapLayout.getDrawingCache());
                bitmapLayout.setDrawingCacheEnabled(false);

                String recommend = recommendInput.getText().toString();
                if (StringUtils.isEmpty(recommend)) {
                    ToastUtil.showHint("多少说点什么吧");
                } else {
                    ShareUtils.shareCourierBoard(getActivity(), recommend, courier, bitmap);
                }
            }
        });

    }

    @NonNull
    private StringBuilder buildStatsText(SpecialCourierBean item) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("订单数：");
        stringBuilder.append(StringUtils.isEmpty(item.getOrdertotalStr()) ? 0 : item.getOrdertotalStr());
        stringBuilder.append("\n");
        stringBuilder.append("收件率：");
        stringBuilder.append(item.getAcceptrate());
        stringBuilder.append("%");
        return stringBuilder;
    }

    /**
     * 填充收发件
     *
     * @param comList 收发件公司
     */
    private void fillComLogos(LinearLayout comLogoLl, List<SpecialCourierBean.ComListBean> comList) {
        // When the container is not visible it returns before removeAllViews, so any earlier
        // children stay in place.
        if (comLogoLl.getVisibility() != View.VISIBLE) {
            return;
        }

        comLogoLl.removeAllViews();
        // With more than four companies, only the first four logos are added, followed by a "more"
        // icon: six companies give five views. With exactly four, all four are shown and no icon
        // is added.
        if (comList.size() > 4) {
            for (int i = 0; i < 4; i++) {
                addComLogo(comLogoLl, comList.get(i));
            }
            CircleImageView moreIv = createLogoView();
            moreIv.setImageResource(R.drawable.ico_support_more);
            // Clears the company background that createLogoView sets, so the "more" icon has no
            // background.
            moreIv.setBackgroundResource(0);
            comLogoLl.addView(moreIv);
        } else {
            for (SpecialCourierBean.ComListBean comBean : comList) {
                addComLogo(comLogoLl, comBean);
            }
        }

    }

    /**
     * 插入logo
     *
     * @param comBean 收发件logo
     */
    private void addComLogo(LinearLayout comLogoLl, SpecialCourierBean.ComListBean comBean) {
        CircleImageView logoIv = createLogoView();

        // The request size matches the 21dp layout size from createLogoView, and the failure
        // drawable is also used while loading.
        ImageLoader2.load(ImageLoadConfig.builder().width(DensityUtils.dp2px(21))
                .height(DensityUtils.dp2px(21))
                .errorImage(R.drawable.kd100_loading_fail)
                .placeholder(R.drawable.kd100_loading_fail)
                .context(activity)
                .url(comBean.getLogo())
                .imageView(logoIv)
                .build());

        comLogoLl.addView(logoIv);

    }

    @NonNull
    private CircleImageView createLogoView() {
        // Each logo is 21dp square with 2dp margins on each side, so one slot takes 25dp of the
        // row's width.
        CircleImageView logoIv = new CircleImageView(activity);
        logoIv.setBorderColor(ContextCompat.getColor(activity, R.color.white_8FFF));
        logoIv.setCircleBackgroundColorResource(R.color.white);

        logoIv.setBorderWidth(DensityUtils.dp2px(1));

        logoIv.setBackgroundResource(R.drawable.bg_exp_company);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(21), DensityUtils.dp2px(21));
        layoutParams.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        logoIv.setLayoutParams(layoutParams);
        return logoIv;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "分享";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_courier_card;
    }

    /**
     * Stores the courier under "data", the same key setupViews reads it from.
     */
    public static ShareCourierCardFragment newInstance(SpecialCourierBean courier) {
        Bundle args = new Bundle();
        args.putSerializable("data", courier);
        ShareCourierCardFragment fragment = new ShareCourierCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void addRecommendTags(final String[] tags){
        for (int i = 0; i < tags.length; i++) {
            TextView tag = new TextView(activity);
            tag.setText(tags[i]);
            tag.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(6),DensityUtils.dp2px(10),DensityUtils.dp2px(6));
            tag.setTextColor(ContextCompat.getColor(activity,R.color.black_7000));
            tag.setTextSize(12);
            // Each chip's selected flag lives in the view tag `tag_second`, starting at false, and
            // is flipped on every click.
            tag.setTag(R.id.tag_second,false);
            tag.setBackgroundResource(R.drawable.bg_rectangle_gray);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one chip is highlighted at a time: clicking a different chip first
                    // restores the previous one's grey style and clears its flag.
                    if (selectedTag != null && selectedTag != v) {
                        selectedTag.setTag(R.id.tag_second, false);
                        selectedTag.setBackgroundResource(R.drawable.bg_rectangle_gray);
                        selectedTag.setTextColor(ContextCompat.getColor(activity, R.color.black_7000));
                    }

                    TextView textView = (TextView) v;
                    boolean selected = (boolean) textView.getTag(R.id.tag_second);
                    // Selecting copies the chip text into the input and puts the cursor at its
                    // end. Clicking the same chip again only greys it out, leaving the input text
                    // and `selectedTag` unchanged.
                    if (!selected) {
                        textView.setBackgroundResource(R.drawable.bg_rectangle_orange);
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                        selectedTag = textView;
                        recommendInput.setText(textView.getText());
                        if (textView.getText() != null) {
                            recommendInput.setSelection(textView.getText().length());
                        }
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_rectangle_gray);
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.black_7000));
                    }
                    textView.setTag(R.id.tag_second, !selected);

                }
            });
            recommendLayout.addView(tag);
        }
    }


}
