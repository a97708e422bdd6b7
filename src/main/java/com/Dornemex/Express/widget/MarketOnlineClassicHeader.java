/*
 * Header view shown above a pull-down refresh list that displays a market's name, address, score,
 * logo and up to three tags. The constructors inflate a layout and look up the child views once;
 * bindMarketInfo then fills them or, for null, shows a choose-market prompt. As the list is
 * pulled, b(float, int, int, int) switches between a refresh text and the market info layout,
 * fading the info layout with percent. Most other overridden methods of i only log or do nothing,
 * getView returns this view, and getSpinnerStyle returns c_2.Translate.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.util.CompanyLogoUtils;
import com.eltara.text.StringUtils;
import com.eltara.kd100app.pojo.market.MarketInfo;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 网点快递员下拉头部样式
 */
public class MarketOnlineClassicHeader extends RelativeLayout implements i {

    /**
     * Offsets in px from dp: b shows the refresh text below minHeight and hides it strictly
     * between midHeight and maxHeight. From minHeight to midHeight, and at maxHeight or beyond, it
     * leaves the text as it was.
     */
    private int maxHeight = DensityUtils.dp2px(160);
    private int minHeight = DensityUtils.dp2px(60);
    private int midHeight = DensityUtils.dp2px(80);

    RelativeLayout marketInfoLayout, marketInfoAltLayout;
    TextView marketNameView, addressView, tipsView, tips2View, tips3View, gradeView, refreshHeaderView;
    TextView chooseMarketView;
    CircleImageView logoView;
    ImageView callView;
    public static final String LOG_TAG = "MarketOnline";

    public MarketOnlineClassicHeader(Context context) {
        super(context);
        initView(context);
    }

    public MarketOnlineClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarketOnlineClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_market_online_header, this);
        marketNameView = (TextView) findViewById(R.id.tv_market_name);
        addressView = (TextView) findViewById(R.id.tv_market_address);
        gradeView = (TextView) findViewById(R.id.tv_market_grade);
        tipsView = (TextView) findViewById(R.id.tv_market_tips);
        tips2View = (TextView) findViewById(R.id.tv_market_tips2);
        tips3View = (TextView) findViewById(R.id.tv_market_tips3);
        callView = (ImageView) findViewById(R.id.iv_market_call);
        refreshHeaderView = (TextView) findViewById(R.id.tv_refresh_header);
        marketInfoLayout = (RelativeLayout) findViewById(R.id.rl_market_info);
        chooseMarketView = (TextView) findViewById(R.id.tv_choose_new_market);

        marketInfoAltLayout = (RelativeLayout) findViewById(R.id.relayout_market_info);
        // Starts fully transparent, so the info layout appears only after a bind that sets alpha 1
        // or a pull that hides the refresh text.
        marketInfoLayout.setAlpha(0);

        logoView = (CircleImageView) findViewById(R.id.civ_market_courier_logo);

        logoView.setOnClickListener(new CourierLogoClickListener(this));

        marketInfoLayout.setOnClickListener(new MarketInfoClickListener(this));

        callView.setOnClickListener(new MarketCallClickListener(this));

    }

    public void bindMarketInfo(MarketInfo marketInfo, boolean isShowMarketInfoAlt){
        // The tag is set before the null check, so a null market also replaces any market stored
        // earlier on the view.
        setTag(marketInfo);
        // Without a market, the choose-market prompt replaces the alternate info layout and
        // refresh text. Returning here leaves the name, address, score, logo and tag views showing
        // whatever they held before.
        if (marketInfo == null) {
            chooseMarketView.setVisibility(View.VISIBLE);
            marketInfoAltLayout.setVisibility(View.INVISIBLE);
            refreshHeaderView.setVisibility(View.GONE);
            marketInfoLayout.setAlpha(1);
            return;
        }
        // When the flag is false, the visibility of the prompt, refresh text and alternate layout
        // is left as is, and only the texts and images below are refreshed.
        if (isShowMarketInfoAlt) {
            marketInfoLayout.setAlpha(1);
            chooseMarketView.setVisibility(View.GONE);
            refreshHeaderView.setVisibility(View.GONE);
            marketInfoAltLayout.setVisibility(View.VISIBLE);
        }

        //如果有remark，则显示remark
        if (StringUtils.isNotEmpty(marketInfo.getRemark())) {
            marketNameView.setText(marketInfo.getRemark());
        } else {
            marketNameView.setText(marketInfo.getMktName());
        }
        // Stores the market type as the name view's tag, separate from the displayed text.
        marketNameView.setTag(marketInfo.getType());
        addressView.setText(marketInfo.getAddress());
        addressView.setTextColor(AppContext.getColor(R.color.text_color_grey_878787));
        // An empty score hides the grade view.
        if (StringUtils.isNotEmpty(marketInfo.getScore())) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(marketInfo.getScore());
        } else {
            gradeView.setVisibility(View.GONE);
        }
        // Loads the market logo into the round image, passing a listener built with the default
        // courier logo resource.
        CompanyLogoUtils.loadImage(logoView, marketInfo.getLogo(), new FailImageLoadingListener(R.drawable.courier_default_logo));
        // Up to three tags are shown in order, and any tags beyond the third are ignored. A
        // shorter list hides the remaining tag views. An empty list hides them all and also skips
        // the address size and drawable changes below.
        if (marketInfo.getTaglist() != null && marketInfo.getTaglist().size() > 0) {
            if (marketInfo.getTaglist().size() >= 1) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(marketInfo.getTaglist().get(0));
                // Only the first tag view gets the orange border and text colour; the second and
                // third keep their layout styling.
                tipsView.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                tipsView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            }
            if (marketInfo.getTaglist().size() >= 2) {
                tips2View.setVisibility(View.VISIBLE);
                tips2View.setText(marketInfo.getTaglist().get(1));
            } else {
                tips2View.setVisibility(View.GONE);
            }
            if (marketInfo.getTaglist().size() >= 3) {
                tips3View.setVisibility(View.VISIBLE);
                tips3View.setText(marketInfo.getTaglist().get(2));
            } else {
                tips3View.setVisibility(View.GONE);
            }
            // setTextSize with one argument uses sp, so this is 14 sp, and the four zeros remove
            // every compound drawable.
            addressView.setTextSize(14);
            addressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tipsView.setVisibility(View.GONE);
            tips2View.setVisibility(View.GONE);
            tips3View.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(@NonNull k kernel, int height, int extendHeight) {

    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {
        Log.d(LOG_TAG, "onPulling: percent\uff1a" + percent + "   offset:" + offset + "  height" + height + "   extendHeight" + extendHeight);
        // With the 60, 80 and 160 dp thresholds, an offset equal to 70 dp changes nothing, so the
        // text keeps its state from the previous call.
        if (offset < minHeight) {
            refreshHeaderView.setVisibility(View.VISIBLE);
        } else if ((offset < maxHeight && offset > midHeight)) {
            refreshHeaderView.setVisibility(View.GONE);
        }
        // Visibility is read back after the update. Once the text is hidden, the info layout's
        // alpha follows percent, so 0.5 gives alpha 0.5; while the text shows, the alpha stays 0.
        if (refreshHeaderView.getVisibility() == View.GONE) {
            marketInfoLayout.setAlpha(percent);
        } else {
            marketInfoLayout.setAlpha(0);
        }
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {
        Log.d(LOG_TAG, "onReleasing: " + offset + "  height" + height + "   extendHeight" + extendHeight);
    }

    @Override
    public void b(l refreshLayout, int height, int maxDragHeight) {
        Log.d(LOG_TAG, "onReleased:  height" + height + "   extendHeight" + maxDragHeight);
    }

    @Override
    public void a(@NonNull l refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int a(@NonNull l layout, boolean success) {
        // Returns 0 whatever the success flag.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void a(l refreshLayout, b_2 oldState, b_2 newState) {
        // The switch has only an empty default, so state changes have no effect here.
        switch (newState) {
            default:
        }
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.Translate;
    }

    /**
     * Declares three callbacks for market selection, tag selection and refresh requests.
     * setCallback keeps a single listener, replacing any earlier one, and accepts null.
     */
    public interface HeaderCallback {
        void onMarketSelected(MarketInfo marketInfo);

        void onTagSelected(String tag);

        void onRefreshRequested();
    }

    HeaderCallback callback;

    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }
}
