/*
 * Shows the details of an exchanged-goods order and lets the user copy its redeem code or use the
 * item, acting as the view half of GoodOrderInfoContract. setupViews reads the order id, creates
 * the presenter, styles the title bar, binds views and makes this fragment the click listener for
 * the use and copy buttons. Every resume asks the presenter for the order. The contract callbacks
 * then fill in the image, texts, redeem code and button state, and setRedeemInfo stores the
 * target. The use button opens a web page when that target is a URL and otherwise launches a
 * WeChat mini program.
 */
package com.Dornemex.Express.module.mall.detail;

import contract.GoodOrderInfoContract;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.mall.detail.presenter.GoodOrderInfoPresenterImpl;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.eltara.util.screen.DensityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.eltara.text.StringUtils;

/**
 * Description:兑换商品订单详情
 */
public class FragmentGoodOrderInfo extends TitleBaseFragment implements GoodOrderInfoContract.OrderInfoView, View.OnClickListener {

    /**
     * Assigned only through setPresenter; onResume dereferences it.
     */
    GoodOrderInfoContract.Presenter presenter;
    private ImageView ivGood;
    private TextView tvCreateTime, tvCredits, tvGoodName, tvRedeemCode, tvUseIntroduce;
    private TextView tvRedeemCopy;
    private RelativeLayout rlRedeem;
    private TextView tvUseGood;
    private TextView tvDescription, tvDescriptionTitle;

    private String goodsOrderId;//订单id
    private String miniUserName, miniPath;

    public static FragmentGoodOrderInfo newInstance(String goodOrderId) {
        Bundle args = new Bundle();
        // The key "goodsOrderid" must match the one read in setupViews.
        args.putString("goodsOrderid", goodOrderId);
        FragmentGoodOrderInfo fragment = new FragmentGoodOrderInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadGoodImage(String image) {
        ImageLoader.loadImage(
                ImageLoadConfig.builder()
                    .width(DensityUtils.dp2px(50))
                    .height(DensityUtils.dp2px(50))
                    .context(getContext())
                    .transformation(new RoundedCorners(DensityUtils.dp2px(4)))
                    .errorImage(R.drawable.kd100_loading_fail)
                    .placeholderImage(R.drawable.kd100_loading_fail)
                    .imageView(ivGood).url(image).build());
    }

    @Override
    public void setPresenter(GoodOrderInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showServerError() {
        showServerErrorView();
    }

    @Override
    public void setRedeemCode(String code) {
        // An empty code hides the whole redeem row.
        if (StringUtils.isEmpty(code)) {//兑换码为空
            rlRedeem.setVisibility(View.GONE);
        } else {
            rlRedeem.setVisibility(View.VISIBLE);
            tvRedeemCode.setText(code);
        }
    }

    @Override
    public void setCreateTime(String date) {
        tvCreateTime.setText(date);
    }

    @Override
    public void setCredits(String credits) {
        tvCredits.setText(credits);
    }

    @Override
    public void showErrorView(int errCode, String errMsg, String showMsg) {
        super.showErrorView(errCode, errMsg, showMsg);
    }

    @Override
    public void setUseButton(String btnMessage) {
        // A non-empty message means the item can't be used: the message replaces the label and the
        // button is disabled. An empty message restores the default label, the enabled style and
        // clickability; setClickable is used because the listener set in setupViews stays
        // attached.
        if (StringUtils.isNotEmpty(btnMessage)) {
            tvUseGood.setText(btnMessage);
            tvUseGood.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_not_exchange_good));
            tvUseGood.setClickable(false);
        } else {
            tvUseGood.setText("立即使用");
            tvUseGood.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_exchange_good));
            tvUseGood.setClickable(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_good_order_info;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }


    @Override
    protected void setupViews(View content) {
        if (getArguments() != null) {
            goodsOrderId = getArguments().getString("goodsOrderid");
        }
        new GoodOrderInfoPresenterImpl(this, className);

        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            layoutParams.height += DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(com.eltara.util.AppContext.getColor(R.color.pink_F0CA9E));
            getTitleBar().setTitleColor(com.eltara.util.AppContext.getColor(R.color.black_3B3A37))
                .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                .setBackIcon(R.drawable.ico_back_black);
        }

        ivGood = (ImageView) content.findViewById(R.id.iv_good);
        tvCreateTime = (TextView) content.findViewById(R.id.tv_create_time);
        tvCredits = (TextView) content.findViewById(R.id.tv_good_credits);
        tvGoodName = (TextView) content.findViewById(R.id.tv_good_name);
        tvRedeemCode = (TextView) content.findViewById(R.id.tv_redeem_code);
        tvUseIntroduce = (TextView) content.findViewById(R.id.tv_use_introduce);
        tvRedeemCopy = (TextView) content.findViewById(R.id.tv_redeem_copy);
        rlRedeem = (RelativeLayout) content.findViewById(R.id.rl_redeem);
        tvUseGood = (TextView) content.findViewById(R.id.tv_use_good);
        tvDescription = (TextView) content.findViewById(R.id.tv_description);
        tvDescriptionTitle = (TextView) content.findViewById(R.id.tv_description_title);

        tvUseGood.setOnClickListener(this);
        tvRedeemCopy.setOnClickListener(this);
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public void setDescription(String description) {
        // Visibility is set in both branches, so a later non-empty value shows the section again.
        if (StringUtils.isNotEmpty(description)) {
            tvDescription.setText(description);
            tvDescription.setVisibility(View.VISIBLE);
            tvDescriptionTitle.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
            tvDescriptionTitle.setVisibility(View.GONE);
        }
    }


    @Override
    public void setGoodName(String name) {
        tvGoodName.setText(name);
    }

    @Override
    public void setRedeemInfo(String miniUserName, String miniPath) {
        // Kept only for the use button's click handler; until this is called both are null.
        this.miniUserName = miniUserName;
        this.miniPath = miniPath;
    }

    @Override
    public void setUseButtonVisible(boolean isUsed) {
        if (isUsed) {
            tvUseGood.setVisibility(View.GONE);
        } else {
            tvUseGood.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUseIntroduce(String introduce) {
        tvUseIntroduce.setText(introduce);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_redeem_copy:
                // Copies whatever text the code view shows, which setRedeemCode filled.
                ClipboardUtils.copyToClipboard(AppContext.getContext(), tvRedeemCode.getText().toString());
                ToastUtil.show("已复制兑换码到剪贴板");
                break;
            case R.id.tv_use_good://使用礼品
                EventTracker.onEvent("c_order_detail_use");
                // miniUserName is checked first: a URL opens in WebPageActivity. Otherwise a
                // non-empty miniPath launches the mini program, and with neither the tap only logs
                // the event.
                if (StringUtils.isUrl(miniUserName)) {//打开WebView
                    WebPageActivity.start(activity, miniUserName);
                } else if (StringUtils.isNotEmpty(miniPath)) {//打开小程序
                    String path = miniPath;
                    String userName = miniUserName;
                    try {
                        // Only the user-name value is URL-decoded as UTF-8; if decoding throws,
                        // the undecoded value is used.
                        userName = URLDecoder.decode(userName, "utf-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = path;
                    req.path = userName;
                    // Targets the released build of the mini program.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This reloads on every resume regardless of visibility; goodsOrderId is null when no
        // arguments were given.
        presenter.loadOrderInfo(goodsOrderId);//获取订单详情
    }
}
