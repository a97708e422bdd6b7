/*
 * Builds a share screen for one courier: a card filled from a SpecialCourierBean (avatar, card
 * background, order stats, company logos, up to three tags, status badges), a row of selectable
 * quick comments and a comment box. Create it through newInstance so initViews can read the bean
 * from the "data" argument; without it the card stays unfilled but the comment controls still
 * work. Picking a quick comment copies its text into the box. The confirm button snapshots the
 * card layout into a bitmap and, when the comment is not empty, passes the comment, bean and
 * bitmap to ShareUtils.shareCourierBoard.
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

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Function: 分享页面
 */
public class CourierShareCardFragment extends BaseTitleFragment {

    /**
     * Preset comments that addQuickComments turns into tappable tags, in this order.
     */
    public static final String[] quickComments = {
            "这位快递员我经常联系的",
            "这位快递员服务态度不错",
            "寄快递可以找Ta的"
    };

    /**
     * Stores the bean as a Serializable under "data", the same key initViews reads back.
     */
    public static CourierShareCardFragment newInstance(SpecialCourierBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        CourierShareCardFragment fragment = new CourierShareCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null when the fragment has no arguments; every card-filling step in initViews is then
     * skipped.
     */
    SpecialCourierBean courierBean;

    private FlowLayout tagLayout;
    /**
     * Last quick-comment tag that was selected, kept so its look can be reset when another tag is
     * tapped.
     */
    private TextView selectedTag;
    private DJEditText commentEdit;
    private TextView recommendTitle;
    private TextView confirmButton;
    private LinearLayout cardLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_share_courier_card;
    }

    @Override
    public String getTitleText() {
        return "分享";
    }

    private CircleImageView logoView;

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            courierBean = (SpecialCourierBean) getArguments().getSerializable("data");
        }

        tagLayout = (FlowLayout) rootView.findViewById(R.id.fv_recommend);
        recommendTitle = (TextView) rootView.findViewById(R.id.tv_recommend_title);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_common_confirm);
        commentEdit = (DJEditText) rootView.findViewById(R.id.et_recommend);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: from the 24th character on, every edit shows the hint again and
                // nothing is cut off.
                if (s != null && s.length() >= 24) {
                    ToastUtil.showHint("建议不超过24个字");
                }
            }
        });

        cardLayout = (LinearLayout) rootView.findViewById(R.id.ll_get_bitmap);
        confirmButton.setText("立即分享");
        logoView = (CircleImageView) rootView.findViewById(R.id.civ_courier_logo);
        if (courierBean != null) {

            // A logo that fails StringUtils.isUrl gets the bundled default courier logo and no
            // load is attempted.
            if (StringUtils.isUrl(courierBean.getLogo())) {
                ImageLoader.load(logoView, courierBean.getLogo());
            } else {
                logoView.setImageResource(R.drawable.courier_default_logo);
            }
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_card_bg);
            // The card background URL is picked from the courier's kuaidicom value;
            // bg_around_courier shows while loading and on failure.
            String url = CardImageUrls.getCourierCardUrl(courierBean.getKuaidicom());
            ImageLoader.load(DefaultOptions.emptyOptions().context(activity).error(R.drawable.bg_around_courier)
                    .placeHolder(R.drawable.bg_around_courier).imageView(imageView).url(url).build());

            StringBuilder marketMsg = buildOrderStats(courierBean);

            TextView tvMarketGrade = (TextView) rootView.findViewById(R.id.tv_market_grade);
            tvMarketGrade.setText(marketMsg.toString());
            // The stats text is always set, but the view is shown only when the score string is
            // non-empty.
            tvMarketGrade.setVisibility(StringUtils.isNotEmpty(courierBean.getScore()) ? View.VISIBLE : View.GONE);

            TextView tvCourierName = (TextView) rootView.findViewById(R.id.tv_courier_name);
            tvCourierName.setText(courierBean.getMktName());
            // Collect couriers get a trophy icon to the right of the name; the else branch clears
            // it explicitly.
            if (courierBean.isCollectCourier()) {
                tvCourierName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_trimph, 0);
            } else {
                tvCourierName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            List<SpecialCourierBean.ComListBean> comLists = courierBean.getComlist();
            LinearLayout ll_com_list = (LinearLayout) rootView.findViewById(R.id.ll_com_list);
            // With no company list the container is emptied; otherwise addCompanyLogos fills it.
            if (comLists != null) {
                addCompanyLogos(ll_com_list, comLists);
            } else {
                ll_com_list.removeAllViews();
            }

            TextView tv_market_tips = (TextView) rootView.findViewById(R.id.tv_market_tips);
            TextView tv_market_tips2 = (TextView) rootView.findViewById(R.id.tv_market_tips2);
            TextView tv_market_tips3 = (TextView) rootView.findViewById(R.id.tv_market_tips3);

            // All three tip views start INVISIBLE, keeping their space, and only the first N show
            // for N tags; tags past the third are ignored, so two tags fill tv_market_tips and
            // tv_market_tips2 while tv_market_tips3 stays invisible.
            tv_market_tips.setVisibility(View.INVISIBLE);
            tv_market_tips2.setVisibility(View.INVISIBLE);
            tv_market_tips3.setVisibility(View.INVISIBLE);

            if (courierBean.getTaglist() != null) {
                if (courierBean.getTaglist().size() >= 1) {
                    tv_market_tips.setVisibility(View.VISIBLE);
                    tv_market_tips.setText(courierBean.getTaglist().get(0));
                }
                if (courierBean.getTaglist().size() >= 2) {
                    tv_market_tips2.setVisibility(View.VISIBLE);
                    tv_market_tips2.setText(courierBean.getTaglist().get(1));
                }
                if (courierBean.getTaglist().size() >= 3) {
                    tv_market_tips3.setVisibility(View.VISIBLE);
                    tv_market_tips3.setText(courierBean.getTaglist().get(2));
                }
            }

            TextView tvLastOrdered = (TextView) rootView.findViewById(R.id.tv_last_ordered);
            // Status is checked before area: any status other than "open" in any letter case, null
            // included, shows the paused badge even when isinner is "N"; only an open courier with
            // isinner "N" gets the out-of-area badge, and otherwise the badge is hidden.
            TextView tvOutOfRange = (TextView) rootView.findViewById(R.id.tv_out_of_range);
            // 如果是最近下单的快递员
            tvLastOrdered.setVisibility(courierBean.getLastmkt() == 1 ? View.VISIBLE : View.GONE);
            // 判断快递员是否接单，或者超出范围
            if (!"open".equalsIgnoreCase(courierBean.getStatus())) {
                tvOutOfRange.setVisibility(View.VISIBLE);
                tvOutOfRange.setText("暂停收件");
            } else if ("N".equals(courierBean.getIsinner())) {
                tvOutOfRange.setVisibility(View.VISIBLE);
                tvOutOfRange.setText("超出收件区");
            } else {
                tvOutOfRange.setVisibility(View.GONE);
            }
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("给他的留言(建议不超过24个字)");
        // Span 5 to 16 greys the bracketed hint: the title has 16 characters, indices 0 to 4 are
        // the label and 5 to 15 the part in brackets, so the end equals the full length; changing
        // the title text means changing these indices.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_878787)), 5, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        recommendTitle.setText(stringBuilder);
        // addQuickComments appends to tagLayout without clearing it first.
        addQuickComments(quickComments);
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The drawing cache is enabled only around the read, and the bitmap is taken from
                // it before it is disabled again.
                cardLayout.setDrawingCacheEnabled(true);
                Bitmap cardBitmap = Bitmap.createBitmap(cardLayout.getDrawingCache());
                cardLayout.setDrawingCacheEnabled(false);

                String comment = commentEdit.getText().toString();
                // The snapshot is taken before this check, so with an empty comment it is dropped
                // and a toast is shown instead of sharing.
                if (StringUtils.isEmpty(comment)) {
                    ToastUtil.show("多少说点什么吧");
                    return;
                }
                ShareUtils.shareCourierBoard(activity, comment, courierBean, cardBitmap);
            }
        });
    }

    /**
     * 收件率 订单数
     */
    private StringBuilder buildOrderStats(SpecialCourierBean courierBean) {
        // Example: ordertotalStr "120" and acceptrate 98 give "订单数：120", a line break, then
        // "收件率：98%"; an empty ordertotalStr shows 0 instead.
        StringBuilder appendString = new StringBuilder("订单数：");
        Object mkttotal = 0;
        if (!StringUtils.isEmpty(courierBean.getOrdertotalStr())) mkttotal = courierBean.getOrdertotalStr();
        return appendString.append(mkttotal)
                .append("\n")
                .append("收件率：")
                .append(courierBean.getAcceptrate())
                .append("%");
    }

    /**
     * 服务快递列表
     */
    private void addCompanyLogos(LinearLayout ll_com_list,
                                 List<SpecialCourierBean.ComListBean> comlistBeans) {
        // Does nothing unless the container is visible, so a hidden list keeps whatever views it
        // already holds.
        if (ll_com_list.getVisibility() != View.VISIBLE) {
            return;
        }
        ll_com_list.removeAllViews();

        // At most five views are added: more than four companies show the first four logos plus a
        // "more" icon, so six companies give five views; four or fewer show one logo each.
        if (comlistBeans.size() > 4) {
            for (int i = 0; i < 4; i++) {
                addCompanyLogo(ll_com_list, comlistBeans.get(i));
            }

            final CircleImageView comLogView = createCompanyLogoView();
            comLogView.setImageResource(R.drawable.ico_support_more);
            // Clearing the background drops the bg_exp_company backdrop that createCompanyLogoView
            // gives to company logos.
            comLogView.setBackgroundResource(0);
            ll_com_list.addView(comLogView);

        } else {
            for (SpecialCourierBean.ComListBean comBean : comlistBeans) {
                addCompanyLogo(ll_com_list, comBean);
            }
        }
    }

    /**
     * Used for both company logos and the more icon: a 21dp circle with a 1dp border and 2dp
     * margins left and right, with LinearLayout params for the horizontal list.
     */
    private CircleImageView createCompanyLogoView() {
        CircleImageView comLogView = new CircleImageView(activity);
        comLogView.setBorderColor(ContextCompat.getColor(activity, R.color.white_8FFF));
        comLogView.setCircleBackgroundColorResource(R.color.white);
        comLogView.setBorderWidth(DensityUtils.dp2px(1));
        comLogView.setBackgroundResource(R.drawable.bg_exp_company);

        int width = DensityUtils.dp2px(21);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0);
        comLogView.setLayoutParams(params);
        return comLogView;
    }

    private void addCompanyLogo(LinearLayout linearLayout, SpecialCourierBean.ComListBean comBean) {
        CircleImageView comLogView = createCompanyLogoView();
        int width = DensityUtils.dp2px(21);
        // The requested size matches the 21dp view, and kd100_loading_fail covers both loading and
        // failure.
        ImageLoader.load(DefaultOptions.emptyOptions()
                .width(width)
                .height(width)
                .placeHolder(R.drawable.kd100_loading_fail)
                .error(R.drawable.kd100_loading_fail)
                .context(activity)
                .url(comBean.getLogo())
                .imageView(comLogView)
                .build());

        linearLayout.addView(comLogView);
    }

    /**
     * Each comment becomes a padded grey tag whose selected state is a Boolean stored under
     * R.id.tag_second, starting false; tapping it turns it orange and copies its text into the
     * comment box with the cursor at the end.
     */
    public void addQuickComments(String[] quickComments) {
        for (int j = 0; j < quickComments.length; j++) {
            TextView tvView = new TextView(activity);
            tvView.setText(quickComments[j]);
            tvView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(6), DensityUtils.dp2px(10), DensityUtils.dp2px(6));
            tvView.setTextColor(ContextCompat.getColor(activity, R.color.black_7000));
            tvView.setTextSize(12);
            tvView.setTag(R.id.tag_second, false);
            tvView.setBackgroundResource(R.drawable.bg_rectangle_gray);
            tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps a single selection: tapping a different tag first resets the previous
                    // one to grey and false.
                    if (selectedTag != null && selectedTag != v) {
                        selectedTag.setTag(R.id.tag_second, false);
                        selectedTag.setBackgroundResource(R.drawable.bg_rectangle_gray);
                        selectedTag.setTextColor(ContextCompat.getColor(activity, R.color.black_7000));
                    }
                    TextView tagView = (TextView) v;
                    // Tapping the tag that is already selected turns it grey again but leaves the
                    // comment text as it is.
                    boolean selected = (boolean) tagView.getTag(R.id.tag_second);
                    if (!selected) {
                        tagView.setBackgroundResource(R.drawable.bg_rectangle_orange);
                        tagView.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                        selectedTag = tagView;
                        commentEdit.setText(tagView.getText());
                        if (tagView.getText() != null) {
                            commentEdit.setSelection(tagView.getText().length());
                        }
                    } else {
                        tagView.setBackgroundResource(R.drawable.bg_rectangle_gray);
                        tagView.setTextColor(ContextCompat.getColor(activity, R.color.black_7000));
                    }
                    // The flag is flipped after styling, so it matches the look just applied.
                    tagView.setTag(R.id.tag_second, !selected);
                }
            });
            tagLayout.addView(tvView);
        }
    }
}
