package com.Dornemex.Express.module.refreshheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.util.CompanyLogoUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 网点快递员下拉头部样式: pull-to-refresh header of the market page that shows the market (name,
 * address, grade, up to three tags, courier logo and a call button). Pulling far enough hides the
 * refresh text and fades the market block in. Taps on the logo, the block and the call button go
 * to the OnHeaderClickListener.
 */
public class MarketOnlineClassicHeader extends SimpleComponent implements RefreshHeader {

    private final int maxHeight = DensityUtils.dp2px(160);
    private final int minHeight = DensityUtils.dp2px(60);
    private final int midHeight = DensityUtils.dp2px(80);

    private RelativeLayout marketInfoLayout, marketInfoAltLayout;
    private TextView marketNameView, addressView, tipsView, tips2View, tips3View, gradeView, refreshHeaderView;
    private TextView chooseMarketView;
    private CircleImageView logoView;
    private ImageView callView;
    private MarketInfo marketInfo;
    private OnHeaderClickListener callback;

    public interface OnHeaderClickListener {
        void onLookMoreClick();

        void onCallClick(String callNumber);

        void onCourierClick(MarketInfo item);
    }

    public MarketOnlineClassicHeader(Context context) {
        this(context, null);
    }

    public MarketOnlineClassicHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketOnlineClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_market_online_header, this);
        marketNameView = findViewById(R.id.tv_market_name);
        addressView = findViewById(R.id.tv_market_address);
        gradeView = findViewById(R.id.tv_market_grade);
        tipsView = findViewById(R.id.tv_market_tips);
        tips2View = findViewById(R.id.tv_market_tips2);
        tips3View = findViewById(R.id.tv_market_tips3);
        callView = findViewById(R.id.iv_market_call);
        refreshHeaderView = findViewById(R.id.tv_refresh_header);
        marketInfoLayout = findViewById(R.id.rl_market_info);
        chooseMarketView = findViewById(R.id.tv_choose_new_market);
        marketInfoAltLayout = findViewById(R.id.relayout_market_info);
        logoView = findViewById(R.id.civ_market_courier_logo);
        marketInfoLayout.setAlpha(0);

        logoView.setOnClickListener(v -> {
            if (callback != null && marketInfo != null) {
                callback.onCourierClick(marketInfo);
            }
        });
        marketInfoLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.onLookMoreClick();
            }
        });
        callView.setOnClickListener(v -> {
            if (callback != null && marketInfo != null) {
                callback.onCallClick(marketInfo.getPhone());
            }
        });
    }

    /**
     * Replaces any earlier listener. Null is accepted.
     */
    public void setCallback(OnHeaderClickListener callback) {
        this.callback = callback;
    }

    /**
     * Fills the header from marketInfo. Null switches the header to the "choose market" state.
     */
    public void bindMarketInfo(MarketInfo marketInfo, boolean isShowMarketInfoAlt) {
        this.marketInfo = marketInfo;
        setTag(marketInfo);
        if (marketInfo == null) {
            chooseMarketView.setVisibility(View.VISIBLE);
            marketInfoAltLayout.setVisibility(View.INVISIBLE);
            refreshHeaderView.setVisibility(View.GONE);
            marketInfoLayout.setAlpha(1);
            return;
        }
        if (isShowMarketInfoAlt) {
            marketInfoLayout.setAlpha(1);
            chooseMarketView.setVisibility(View.GONE);
            refreshHeaderView.setVisibility(View.GONE);
            marketInfoAltLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(marketInfo.getRemark())) {
            marketNameView.setText(marketInfo.getRemark());
        } else {
            marketNameView.setText(marketInfo.getMktName());
        }
        marketNameView.setTag(marketInfo.getType());
        addressView.setText(marketInfo.getAddress());
        addressView.setTextColor(AppContext.getColor(R.color.text_color_grey_878787));
        if (StringUtils.isNotEmpty(marketInfo.getScore())) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(marketInfo.getScore());
        } else {
            gradeView.setVisibility(View.GONE);
        }
        CompanyLogoUtils.loadImage(logoView, marketInfo.getLogo(), new FailImageLoadingListener(R.drawable.courier_default_logo));
        if (marketInfo.getTaglist() != null && marketInfo.getTaglist().size() > 0) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(marketInfo.getTaglist().get(0));
            tipsView.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
            tipsView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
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
            addressView.setTextSize(14);
            addressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tipsView.setVisibility(View.GONE);
            tips2View.setVisibility(View.GONE);
            tips3View.setVisibility(View.GONE);
        }
    }

    /**
     * Below minHeight the refresh text shows; between midHeight and maxHeight it hides and the
     * market block fades in with the pull.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (offset < minHeight) {
            refreshHeaderView.setVisibility(View.VISIBLE);
        } else if (offset < maxHeight && offset > midHeight) {
            refreshHeaderView.setVisibility(View.GONE);
        }
        if (refreshHeaderView.getVisibility() == View.GONE) {
            marketInfoLayout.setAlpha(percent);
        } else {
            marketInfoLayout.setAlpha(0);
        }
    }
}
