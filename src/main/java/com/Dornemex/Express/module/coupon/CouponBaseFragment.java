/*
 * Lists the user's coupons in a pull-to-refresh list, one row per CouponBean, and fetches them
 * with a signed queryCouponList request filtered by a status number. loadData shows the loading
 * page, waits 400 ms, then calls refreshPage, which comes from the base list fragment.
 * loadCouponList replaces the shared dataList on success and enables the empty view only when the
 * server returns no coupons. Subclasses can react to a fresh list through onCouponsLoaded, which
 * runs before dataList is replaced. Each row keeps its own expand or collapse state in a view tag
 * on the arrow icon.
 */
package com.Dornemex.Express.module.coupon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.CardService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.NetworkUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponBaseFragment extends SmartRefreshListFragment<CouponBean> {
    /**
     * Status codes sent as the "status" field of the coupon list request.
     */
    public static final int STATUS_UNUSED = 0;
    public static final int STATUS_USED = 1;
    public static final int STATUS_EXPIRED = 2;

    /**
     * Tag values on the arrow icon that record whether the row shows the short or the full
     * description.
     */
    private static final String HIDE = "Hide";
    private static final String SHOW = "Show";

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The empty view is attached here but kept disabled, so it does not show while the first
        // request is still loading; loadCouponList turns it on only for an empty result.
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        // The clickable span opens the send-parcel screen, and updateDrawState drops the default
        // underline so the link keeps the plain text style.
        setHighlightText("好可怜，一张优惠券都木有\n也许［寄个快递］就有了喔", "", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppLinkHelper.openSendExpress(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });
        setEmptyImage(R.drawable.bg_no_coupon);
    }

    @Override
    public void convertItem(BaseViewHolder helper, CouponBean couponBean) {
        TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
        if (couponBean.getTitle() != null) {
            String cardTypeName = StringUtils.nullToEmpty(couponBean.getCardTypeName());
            // The title and card type name share one text, split by a newline, so each part can
            // get its own text size. With no card type name the text ends in a bare newline.
            String finalTitle = couponBean.getTitle() + "\n" + cardTypeName;
            int start = finalTitle.indexOf("");
            if (start == -1) {
                start = finalTitle.indexOf("");
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalTitle);
            // The size is in dp because the second argument is true, and the span covers exactly
            // one character starting at the index found above.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true),
                    start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (StringUtils.isNotEmpty(cardTypeName)) {
                // indexOf finds the first match, so if the title itself contains the card type
                // name, the 11 dp span lands inside the title and not on the second line.
                int cardTypeNameStartIndex = finalTitle.indexOf(cardTypeName);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(11, true),
                        cardTypeNameStartIndex, cardTypeNameStartIndex + cardTypeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCouponTitle.setText(spannableStringBuilder);
        }
        helper.setText(R.id.tv_coupon_sub_title, couponBean.getSub_title());
        // The tag is reset to HIDE on every bind, so a recycled row always starts collapsed, even
        // if the view was expanded for another coupon.
        helper.setTag(R.id.iv_coupon_info_more, HIDE);
        final ImageView ivCouponInfoMore = helper.getView(R.id.iv_coupon_info_more);
        helper.setText(R.id.tv_coupon_time, couponBean.getUseabletime());
        helper.setText(R.id.tv_coupon_desc, couponBean.getFirstDesc());
        // setGone with true makes the arrow visible, so it appears only for coupons whose
        // description has more to show.
        helper.setGone(R.id.iv_coupon_info_more, couponBean.isNeedShowDescMore());
        ivCouponInfoMore.setOnClickListener((view) -> {
            // The tag is read from the clicked view, which is the same arrow icon, so it tells
            // which state the row is in right now.
            if (HIDE.equals(view.getTag().toString())) {
                helper.setTag(R.id.iv_coupon_info_more, SHOW);
                helper.setText(R.id.tv_coupon_desc, couponBean.getAllDesc());
                // Rotates the arrow from 0 to 180 degrees around its centre. fillAfter keeps it
                // flipped after the 400 ms animation ends.
                RotateAnimation animation = new RotateAnimation(
                        0, 180,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatCount(0);
                animation.setDuration(400);
                animation.setFillAfter(true);
                ivCouponInfoMore.startAnimation(animation);
            } else {
                helper.setTag(R.id.iv_coupon_info_more, HIDE);
                helper.setText(R.id.tv_coupon_desc, couponBean.getFirstDesc());
                // Turns from 180 to 360 degrees, which puts the arrow back in its resting position
                // visually while continuing in the same direction.
                RotateAnimation animation = new RotateAnimation(
                        180, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatCount(0);
                animation.setDuration(400);
                animation.setFillAfter(true);
                ivCouponInfoMore.startAnimation(animation);
            }
        });
        helper.setText(R.id.tv_coupon_tags1, couponBean.getUse_channel_name());
        // The channel label and its container are both shown only when the channel name is not
        // empty, so no empty tag row takes up space.
        helper.setGone(R.id.tv_coupon_tags1, StringUtils.isNotEmpty(couponBean.getUse_channel_name()));
        helper.setGone(R.id.ll_coupon_tags, StringUtils.isNotEmpty(couponBean.getUse_channel_name()));
    }

    @Override
    public void loadData() {
        // The 400 ms timer runs on the scheduler chosen by Transformer, and it is registered under
        // requestTag so it can be cancelled with the fragment's other requests.
        showLoadingPage();
        RxHttpManager.getInstance().add(requestTag,
                Observable.timer(400, TimeUnit.MILLISECONDS)
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe((Long t) -> {
                            onDelayedLoad(t);
                        })
        );
    }

    private void onDelayedLoad(Long t) throws Exception {
        refreshPage();
    }

    /**
     * With no network, finishRefresh(false) ends the pull-to-refresh spinner as failed, and no
     * request is sent.
     */
    public void loadCouponList(int status) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            onNoNetwork();
            refreshLayout.finishRefresh(false);
            return;
        }
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(CardService.class)
                .queryCouponList(MessageParams.buildSignedParams("queryCouponList", paramsObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CouponBean>>>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<CouponBean>> result) {
                        // The success callback first clears pending requests, then checks token
                        // validity before the result flag. An expired login therefore shows the
                        // login dialog and does not go back.
                        setPayVisible(true);
                        onCancelAll();
                        if (result.isTokenInvalide()) {
                            showLoginDialog();
                            return;
                        }
                        if (!result.isSuccess()) {
                            onBack();
                            return;
                        }
                        // A null or empty list clears the old rows and enables the empty view
                        // added in initViews.
                        if (result.getData() == null || result.getData().size() <= 0) {
                            dataList.clear();
                            adapter.isUseEmpty(true);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        List<CouponBean> couponBeans = result.getData();
                        // The hook gets the new list while dataList still holds the old one.
                        onCouponsLoaded(couponBeans);
                        dataList.clear();
                        dataList.addAll(couponBeans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        onCancelAll();
                        onBack();
                        setPayVisible(false);
                    }
                });
    }

    /**
     * No-op hook for subclasses. It is called only when the server returns at least one coupon.
     */
    protected void onCouponsLoaded(List<CouponBean> couponBeans) {

    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_unuse_cupon_new;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging is off; the whole list arrives in one response.
        return false;
    }

    @IntDef({STATUS_UNUSED, STATUS_USED, STATUS_EXPIRED})
    private @interface StatusType {
    }

}
