/*
 * Shows one exchanged points-mall order and lets the user copy its redeem code or go and use it.
 * initViews reads the order id, builds the presenter, which registers itself through setPresenter,
 * and binds the views. Every onResume asks the presenter for the order, and the presenter fills
 * the views through the show* callbacks. It also stores the target for the use button through
 * setUrlandAppid. Taps on both buttons go to onClick, which either copies the code or opens a web
 * page or WeChat mini program from the stored values.
 */
package com.Dornemex.Express.module.mall.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.mall.detail.contract.IntegralGoodOrderInfoContract;
import com.Dornemex.Express.module.mall.detail.presenter.IntegralGoodOrderInfoPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GoodOrderInfoFragment extends BaseTitleFragment implements View.OnClickListener, IntegralGoodOrderInfoContract.View {
    /**
     * Order id from the "goodsOrderid" argument, sent with each order-info request.
     */
    private String orderId;

    private ImageView goodImageView;
    private TextView goodNameView;
    private TextView creditsView;
    private TextView createTimeView;
    private TextView redeemCodeView;
    private TextView useIntroduceView;
    private TextView copyButton;
    private RelativeLayout redeemLayout;
    private TextView useButton;
    private TextView descriptionView;
    private TextView descriptionTitleView;
    /**
     * Assigned by the presenter's constructor through setPresenter.
     */
    IntegralGoodOrderInfoContract.Presenter presenter;
    /**
     * Set only by setUrlandAppid and read only when the use button is tapped.
     */
    private String wxUserName;
    private String wxPath;

    /**
     * Stores the id under "goodsOrderid", the same key initViews reads back.
     */
    public static GoodOrderInfoFragment newInstance(String order_id) {
        Bundle args = new Bundle();
        args.putString("goodsOrderid", order_id);
        GoodOrderInfoFragment fragment = new GoodOrderInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_good_order_info;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the order each time the page resumes.
        presenter.getOrderInfo(orderId);
    }

    @Override
    protected void initViews(View rootView) {

        if (getArguments() != null) {
            orderId = getArguments().getString("goodsOrderid");
        }

        // The constructor registers the presenter with this view, so the object is not kept here.
        // It must exist before onResume runs.
        new IntegralGoodOrderInfoPresenter(this, requestTag);

        if (getTitleBar() != null) {
            getTitleBar().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_mall_detail));
        }

        goodImageView = rootView.findViewById(R.id.iv_good);
        createTimeView = rootView.findViewById(R.id.tv_create_time);
        creditsView = rootView.findViewById(R.id.tv_good_credits);
        goodNameView = rootView.findViewById(R.id.tv_good_name);
        redeemCodeView = rootView.findViewById(R.id.tv_redeem_code);
        useIntroduceView = rootView.findViewById(R.id.tv_use_introduce);
        copyButton = rootView.findViewById(R.id.tv_redeem_copy);
        redeemLayout = rootView.findViewById(R.id.rl_redeem);
        useButton = rootView.findViewById(R.id.tv_use_good);
        descriptionView = rootView.findViewById(R.id.tv_description);
        descriptionTitleView = rootView.findViewById(R.id.tv_description_title);
        // Both buttons share onClick, which tells them apart by view id.
        useButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void showButton(String amount) {
        // A non-empty amount is shown as the text of a grey button that ignores taps. An empty one
        // gives an orange, clickable button.
        if (StringUtils.isNotEmpty(amount)) {
            useButton.setText(amount);
            useButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_grey_6));
            useButton.setClickable(false);
        } else {
            useButton.setText("");
            useButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_orange_6));
            useButton.setClickable(true);
        }
    }

    @Override
    public void showDescription(String rule) {
        // Visibility is set in both branches, so a later reload with a rule shows the section
        // again.
        if (StringUtils.isNotEmpty(rule)) {
            descriptionView.setText(rule);
            descriptionView.setVisibility(View.VISIBLE);
            descriptionTitleView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
            descriptionTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideButton(boolean canSubmit) {
        // A true canSubmit removes the use button from the layout; false shows it.
        useButton.setVisibility(canSubmit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGoodImage(String img) {
        // Loads the thumbnail as a 50 dp square with 4 dp rounded corners.
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setWidth(DensityUtils.dp2px(50))
                .setHeight(DensityUtils.dp2px(50))
                .setContext(getContext())
                .setTransformation(new RoundedCorners(DensityUtils.dp2px(4f)))
                .setErrorId(R.drawable.kd100_loading_fail)
                .setPlaceholderId(R.drawable.kd100_loading_fail)
                .setImageView(goodImageView)
                .setUrl(img)
                .build());
    }

    @Override
    public void showGoodName(String goodsCode) {
        goodNameView.setText(goodsCode);
    }

    @Override
    public void showGoodCredit(String goodsName) {
        creditsView.setText(goodsName);
    }

    @Override
    public void showCreateTime(String mobile) {
        createTimeView.setText(mobile);
    }

    @Override
    public void showRedeemCode(String address) {
        // A null or empty code hides the whole redeem row.
        if (StringUtils.isNullOrEmpty(address)) {
            redeemLayout.setVisibility(View.GONE);
        } else {
            redeemLayout.setVisibility(View.VISIBLE);
            redeemCodeView.setText(address);
        }
    }

    @Override
    public void showUseIntroduce(String remark) {
        useIntroduceView.setText(remark);
    }

    @Override
    public void setUrlandAppid(String wxUserName, String wxPath) {
        this.wxUserName = wxUserName;
        this.wxPath = wxPath;
    }

    @Override
    public void showEmptyView() {
        onBack();
    }

    @Override
    public void setErrView(int err_info_img, String err_info_title, String err_info_desc) {
        super.showPlaceholder(err_info_img, err_info_title, err_info_desc);
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public void setPresenter(IntegralGoodOrderInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_redeem_copy:
                // Copies whatever the redeem code view shows at that moment, then confirms with a
                // short toast.
                ClipboardUtil.copyToClipboard(AppContext.getContext(), redeemCodeView.getText().toString());
                ToastUtil.showShort("已复制兑换码到剪贴板");
                break;
            case R.id.tv_use_good:
                EventTracker.onEvent("c_order_detail_use");
                // A web URL in wxUserName opens in the in-app web page. Otherwise a non-empty
                // wxPath launches the release build of a WeChat mini program. With neither, the
                // tap only records the event.
                if (StringUtils.isWebUrl(this.wxUserName)) {
                    WebPageActivity.start(activity, this.wxUserName);
                } else if (StringUtils.isNotEmpty(this.wxPath)) {
                    // wxPath becomes the mini program's userName. wxUserName, URL-decoded as
                    // UTF-8, becomes its path, and the undecoded value is kept if decoding throws.
                    String userName = this.wxPath;
                    String path = this.wxUserName;
                    try {
                        path = URLDecoder.decode(path, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }
                break;
        }
    }
}
