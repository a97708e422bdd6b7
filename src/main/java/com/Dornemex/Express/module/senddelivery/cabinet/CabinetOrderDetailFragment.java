/*
 * Shows the detail page of a smart-cabinet send order, on top of MarketOrderDetailFragment.
 * onOrderLoaded turns the server's detail JSON into address, company and payment views, then picks
 * the status text and buttons from tabId. Finding a nearby cabinet starts from a click, goes
 * through queryCouponAddress and the asynchronous AMap geocoder, and ends in onGeocodeSearched,
 * which opens CabinetNearParentFragment at the first match. EventBus handlers reload the order
 * after a login, a payment or a matching change event, and a payment result also opens the rating
 * bottom sheet. That sheet keeps its tag views in a field that collectCommentContent reads when
 * submitComment sends the evaluation.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.interfaces.Callback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.market.MarketOrder;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.MarketOrderDetailFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatEvent;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.ratingbar.RatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能快递柜的订单详情页面
 */
public class CabinetOrderDetailFragment extends MarketOrderDetailFragment implements GeocodeSearch.OnGeocodeSearchListener{

    /**
     * Each tag array holds four choices, and getCommentOptions picks one by star level. The dialog
     * writes them into the first four tag views by index.
     */
    private  static final String[] fiveStarTags = new String[]{"专业有礼貌","按承诺服务","提供有效快递凭证","安静有礼貌"};
    private  static final String[] fourStarTags = new String[]{"按时上门","在线支付","提供有效快递凭证","免手写面单"};
    private  static final String[] threeStarTags = new String[]{"免手写面单","在线支付","提供有效快递凭证","主动联系"};
    private  static final String[] twoStarTags = new String[]{"不按时上门","服务一般","没有及时联系","态度不好"};
    private  static final String[] oneStarTags = new String[]{"严重超时","服务差","没有及时联系","态度差"};
    /**
     * Indexed by star level minus one: a 3-star rating reads entry 2, and a 5-star rating reads
     * entry 4.
     */
    private  static final String[] levelDescriptions =
            new String[]{"问题很多，我要吐槽","不太满意，我要吐槽","基本满意，急需改进","比较满意，尚可改进","非常满意，无可挑剔"};
    /**
     * Same level-minus-one indexing as levelDescriptions. This array becomes the hint of the
     * free-text box in the rating dialog.
     */
    private  static final String[] levelHints =
            new String[]{"说说哪里不满意，帮助快递员改进",
            "说说哪里不满意，帮助快递员改进",
            "说说哪里基本满意，帮助大家选择",
            "说说哪里比较满意，帮助大家选择",
            "说说哪里非常满意，帮助大家选择"};

    /**
     * Created in initViews with this fragment as its listener, so forward geocode results come
     * back to onGeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Stays false unless the arguments carry the flag; it is read once in initViews.
     */
    private boolean isFromSubmitOrder;

    public static CabinetOrderDetailFragment newInstance(String sign, long expId) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putLong("exp_id", expId);
        CabinetOrderDetailFragment fragment = new CabinetOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus the isFromSubmitOrder flag, which initViews reads to
     * decide whether to launch the delayed Tuia page.
     */
    public static CabinetOrderDetailFragment newInstanceFromSubmitOrder(String sign, long expId, boolean isFromSubmitOrder) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putLong("exp_id", expId);
        args.putBoolean("isFromSubmitOrder", isFromSubmitOrder);
        CabinetOrderDetailFragment fragment = new CabinetOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the title bar's right-hand text. It logs the help-click stat event before opening
     * the customer-service help web page.
     */
    @Override
    public void onRightTextClick() {
        //帮助
        EventTracker.onEvent(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_HELP);
        UDeskWebActivity.start(activity, "https://m.express.example/help/?pagetype=1");
    }

    @Override
    protected void initViews(View view) {
        // The parent's initViews runs first, so the inherited views used below, such as
        // marketInfoRoot and marketInfoLayout, exist before they are set up.
        super.initViews(view);

        // Only newInstanceFromSubmitOrder stores this flag. getBoolean defaults to false, so
        // orders opened through newInstance never show the Tuia page.
        if (getArguments() != null) {
            isFromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
        }
        refreshOrder();
        // Must exist before any geocode query. Queries start only from clicks wired in
        // initCouponView or in onOrderLoaded, and both run after this line.
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);
        initCouponView();

        // Shows the delayed Tuia page only when the page is opened straight after submitting the order.
        if (isFromSubmitOrder) {
            TuiaLauncher.launchDelayed(className, activity);
        }
    }

    /**
     * Gives the market info block the coupon background. A debounced tap on it starts the
     * nearby-cabinet lookup.
     */
    private void initCouponView() {
        marketInfoRoot.setBackgroundResource(R.drawable.bg_coupon_content);
        marketInfoLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                queryCouponAddress();
            }
        });
    }


    /**
     * Reads the sender's district address and city name from view tags on sendPeopleInfo. A
     * missing address tag becomes "" and produces a toast instead of a query. Otherwise the pair
     * goes to geocodeAddress, whose result arrives asynchronously in onGeocodeSearched.
     */
    private void queryCouponAddress() {
        Object xzqAddressTag = sendPeopleInfo.getTag(R.id.tag_xzqAddress);
        String xzqAddress = xzqAddressTag == null ? "" : String.valueOf(xzqAddressTag);
        if (StringUtils.isEmpty(xzqAddress)) {
            ToastUtil.show("地址为空，无法查询");
        } else {
            String cityName = String.valueOf(sendPeopleInfo.getTag(R.id.tag_xzqName));
            geocodeAddress(xzqAddress, cityName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the orderCostTime view before the view hierarchy is gone. Cancelling requests
        // tagged "getOrderInfo" keeps a late order response from landing after the view is
        // destroyed.
        orderCostTime.stop();
        //取消查询
        ExpressApplication.getInstance().cancelPendingRequests("getOrderInfo");
    }

    /**
     * Runs on the main thread. Events with an empty message or a zero timestamp are ignored. A
     * "CHANGEMKT" event treats message as a sign and timestamp as an order id. Any other type
     * refreshes only when both match this page's expId and sign.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(MarketChangeBean event) {
        if (StringUtils.isEmpty(event.message) || event.timestamp == 0L) return;

        if ("CHANGEMKT".equals(event.type)) {
            // The loaded MarketInfo is copied into a MarketOrder as shown (sign to orderSource,
            // joinSign to receiverName, logo to expressNo, mktName to expressName, event timestamp
            // to userId) and posted on EventBus for other subscribers.
            loadMarketInfo(event.message, new Callback<MarketInfo>() {
                @Override
                public void callBack(MarketInfo info) {
                    MarketOrder order = new MarketOrder();
                    order.setOrderSource(info.getSign());
                    order.setReceiverName(info.getJoinSign());
                    order.setExpressNo(info.getLogo());
                    order.setExpressName(info.getMktName());
                    order.setUserId(event.timestamp);
                    EventBus.getDefault().post(order);
                }
            });

            // Starts loading the order named by the event. It runs alongside the market-info
            // request and does not wait for it.
            loadOrderInfo(event.message, event.timestamp);


        } else if (event.timestamp == expId && null != sign && sign.equals(event.message)) {
            refreshOrder();
        }
    }

    /**
     * Uses the default EventBus thread mode, so it runs on whichever thread posted the
     * PayResultEvent. It reloads this page's own order and then opens the rating sheet.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        loadOrderInfo(sign, expId);
        //支付成功弹框显示评价dialog
        showCommentDialog();
    }

    /**
     * A TextBean event on the bus is taken as a login signal and reloads the order.
     */
    @Subscribe
    public void onEventLogin(TextBean event) {
        refreshOrder();
    }

    /**
     * Maps a star level to its tag set. Any value outside 1 to 5, including 0, falls back to the
     * one-star tags.
     */
    private String[] getCommentOptions(int startLevel) {
        switch (startLevel) {
            case 1:
                return oneStarTags;
            case 2:
                return twoStarTags;
            case 3:
                return threeStarTags;
            case 4:
                return fourStarTags;
            case 5:
                return fiveStarTags;
            default:
                return oneStarTags;
        }
    }


    //评价内容选项
    private TextView[] commentTagViews = null;
    //遍历评价标签时的下标
    int currentTagIndex = 0;

    /**
     * Opens the rating sheet on a debounced click. A fresh dialog is built on each click.
     */
    DebouncedClickListener commentClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            showCommentDialog();
        }
    };

    private String[] statusCodes = new String[]{
            "0","0","0","101","101","101","102",
            "102","102","103","104",
            "105","106","901","902",};

    /**
     * Builds a new rating bottom sheet on each call. It starts at five stars with the five-star
     * tags, hint and texts. The view count of 5 is fixed, while each tag set fills four of the
     * views.
     */
    private void showCommentDialog() {
        View dialogContentView = LayoutInflater.from(activity).inflate(R.layout.comment_market_courier, null);
        TextView tvCommentTips = dialogContentView.findViewById(R.id.tv_comment_tips);
        TextView tvCommentContentTitle = dialogContentView.findViewById(R.id.tv_comment_content_title);
        TextView submitTxt = dialogContentView.findViewById(R.id.tv_common_confirm);
        EditText commentContent = dialogContentView.findViewById(R.id.et_comment_content_extras);
        ImageView ivClose = dialogContentView.findViewById(R.id.iv_close_comment_dialog);
        submitTxt.setText("匿名提交");
        commentContent.setHint(levelHints[4]);
        commentTagViews = new TextView[5];
        commentTagViews[0] = dialogContentView.findViewById(R.id.tv_comment_item1);
        commentTagViews[1] = dialogContentView.findViewById(R.id.tv_comment_item2);
        commentTagViews[2] = dialogContentView.findViewById(R.id.tv_comment_item3);
        commentTagViews[3] = dialogContentView.findViewById(R.id.tv_comment_item4);
        commentTagViews[4] = dialogContentView.findViewById(R.id.tv_comment_item5);

        tvCommentTips.setText("非常满意,无可挑剔");
        tvCommentContentTitle.setText("五星服务标准");


        // Each tag view starts unselected (tag false, grey text and border). Its click listener
        // flips the Boolean tag and switches between orange and grey styling.
        for (currentTagIndex = 0; currentTagIndex < fiveStarTags.length; currentTagIndex++) {
            commentTagViews[currentTagIndex].setText(fiveStarTags[currentTagIndex]);
            commentTagViews[currentTagIndex].setTag(false);
            commentTagViews[currentTagIndex].setTextColor(ContextCompat.getColor(activity, R.color.text_color_grey_878787));
            commentTagViews[currentTagIndex].setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
            commentTagViews[currentTagIndex].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView selected = (TextView) view;
                    Boolean isSelected = (Boolean) selected.getTag();
                    // A null tag also counts as unselected, so the first tap on a view whose tag
                    // was never set selects it.
                    if (isSelected == null || !isSelected) {
                        selected.setTag(true);
                        selected.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
                        selected.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                    } else {
                        selected.setTag(false);
                        selected.setTextColor(ContextCompat.getColor(activity, R.color.text_color_grey_878787));
                        selected.setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
                    }
                }
            });

        }

        RatingBar bar = dialogContentView.findViewById(R.id.rbar_comment_level);
        // On each rating change, the hint, the description and the tag texts are reset for the new
        // level, and every previous tag selection is cleared. For example, moving to 2 stars shows
        // the two-star tags and the "指出不足" title; levels 3 and 4 clear the title.
        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float currentLevel) {
                commentContent.setHint(levelHints[(int) currentLevel - 1]);
                tvCommentTips.setText(levelDescriptions[(int) currentLevel - 1]);
                String[] currentTags = getCommentOptions((int) currentLevel);
                for (currentTagIndex = 0; currentTagIndex < currentTags.length; currentTagIndex++) {
                    commentTagViews[currentTagIndex].setText(currentTags[currentTagIndex]);
                    commentTagViews[currentTagIndex].setTag(false);
                    commentTagViews[currentTagIndex].setTextColor(ContextCompat.getColor(activity, R.color.text_color_grey_878787));
                    commentTagViews[currentTagIndex].setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
                }
                if (currentLevel == 5.0f) {
                    tvCommentContentTitle.setText("五星服务标准");
                } else if (currentLevel <= 2.0f) {
                    tvCommentContentTitle.setText("指出不足");
                } else {
                    tvCommentContentTitle.setText(null);
                }

            }
        });
        // Sets the starting rating to five stars, matching the five-star texts and tags set up
        // above.
        bar.setStar(5.0F);

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(dialogContentView);
        View parent = (View) dialogContentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Passing 0, which is MeasureSpec.UNSPECIFIED, lets the content report its full natural
        // height. Using that as the peek height opens the sheet showing all of its content.
        dialogContentView.measure(0, 0);
        behavior.setPeekHeight(dialogContentView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Moves the sheet's container to the top, centred horizontally, within its
        // CoordinatorLayout.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        dialog.show();
        // Submission reads the bar's current level as an int and joins the selected tags with the
        // extra text. It passes the dialog so that only a successful response closes it.
        submitTxt.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                int currentLevel = (int) bar.getCurrentLevel();
                String extraContent = commentContent.getText().toString();
                StringBuilder comment = collectCommentContent(extraContent);
                submitComment(expId, currentLevel, comment.toString(), dialog);
            }
        });
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the evaluation JSON (order id, star level, comment text, current user id) and sends
     * it with the "evaluateCourier" action. A JSONException is only printed, and the request is
     * still sent with whatever fields were added.
     */
    private void submitComment(long expId, int level, String content, BottomSheetDialog finalDialog) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("expid", expId);
            jo.put("level", level);
            jo.put("content", content);
            jo.put("openid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRequest("https://p.express.example/apicenter/order.dox", "evaluateCourier", jo, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                // On success the dialog closes and the right button switches to "send again". The
                // order is then reloaded to show the new state.
                if (KuaidiApi.isSuccess(result)) {
                    //关闭dialog
                    finalDialog.dismiss();
                    showWarning("评价成功");
                    orderRightBtn.setText("再次寄件");
                    // Clearing the listener first and then setting sendAgainClickListener leaves
                    // the send-again handler as the button's only listener.
                    orderRightBtn.setOnClickListener(null);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                    refreshOrder();
                } else if (KuaidiApi.isForbidden(result)) {
                    showLoginDialog();
                } else {
                    showWarning("评价失败，请稍候重试");
                }
            }

            @Override
            public void onError(VolleyError error) {
                showWarning("系统异常，请稍候重试");
            }
        });
    }

    /**
     * 获取格式：contentTag1,contentTag2,contentTag3,comment
     */
    private StringBuilder collectCommentContent(String comment) {
        // Tag views whose Boolean tag is true are appended, each followed by a comma. Views whose
        // tag is null or false are skipped.
        StringBuilder builder = new StringBuilder();
        for (TextView commentTagView : commentTagViews) {
            Boolean isSelected = (Boolean) commentTagView.getTag();
            if (isSelected != null && isSelected) {
                builder.append(commentTagView.getText().toString());
                builder.append(",");
            }
        }
        // With selected tags A and B and extra text "ok", the result is "A,B,ok". With empty extra
        // text the trailing comma is dropped, giving "A,B". With nothing selected and no text the
        // result is an empty string.
        if (StringUtils.isNotEmpty(comment)) {
            builder.append(comment);
        } else {
            if (builder.length() > 0)
                builder.deleteCharAt(builder.length() - 1);
        }
        return builder;
    }

    /**
     * 获取订单信息
     *
     * @param response 服务器返回的数据
     */
    @Override
    protected void onOrderLoaded(JSONObject response) {
        // All fields below are read from the "detail" object. Each optString call yields an empty
        // string for a missing key.
        JSONObject detail = response.optJSONObject("detail");

        orderId.setText(String.valueOf(expId));

        // 运单详细
        kuaidiNum = detail.optString("kuaidiNum");// 运单号
        kuaidiCom = detail.optString("kuaidiCom");// 快递公司代号
        String kuaidiComLogo = detail.optString("kuaidiComLogo");// 快递公司LOGO
        String kuaidiComName = detail.optString("kuaidiComName");// 快递公司名称
        String tabId = detail.optString("tabId");// 快递状态
        String tabIdName = detail.optString("tabIdName");// 快递状态名称
        String cargo = detail.optString("cargo");// 物品内容
        String payment = detail.optString("payment");// 支付方式
        String sentUnit = detail.optString("sentunit");// 寄件物品数
        String serviceType = detail.optString("servicetype");
        String weight = detail.optString("weight");// 包裹重量
        String price = detail.optString("price");// 支付金额
        String created = detail.optString("created");// 创建时间
        // Reformats the creation time for display, for example "2020-01-02 03:04:05" becomes
        // "2020/01/02 03:04:05". A second format with only the date goes into the payment entity
        // further down.
        orderCreateTime.setText(DateTimeUtils.convertDateFormat(created, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"));
        detail.optString("paystatus");
        String payWay = detail.optString("payway");

        String priceTimeInfo = detail.optString("priceTimeInfo");
        String createTime = DateTimeUtils.convertDateFormat(created, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        detail.optString("role");
        String sentOrderType = detail.optString("sentOrderType");
        int orderType = detail.optInt("orderType");
        String sendCode = detail.optString("sendCode");// 寄件码
        int valins = detail.optInt("valins");// 是否保价
        orderSource.setText(detail.optString("source"));//订单来源

        // 寄件人信息
        MarketOrderAddress addressEntity = new MarketOrderAddress();
        addressEntity.parse(detail);//设置发货人信息
        addressEntity.setCargo(cargo);//设置货物名称
        showAddress(addressEntity);
        // Keeps the last four digits of the sender phone, for example "0571123456" gives "3456".
        // Phones shorter than four characters leave phoneTail unchanged.
        if (addressEntity.getPhone() != null && addressEntity.getPhone().length() >= 4) {
            phoneTail = addressEntity.getPhone().substring(addressEntity.getPhone().length() - 4, addressEntity.getPhone().length());
        }


        // 快递公司信息
        MarketCompanyEntity companyEntity = new MarketCompanyEntity();
        companyEntity.setLogo(kuaidiComLogo);
        companyEntity.setCom(kuaidiCom);
        companyEntity.setName(kuaidiComName);
        companyEntity.setNum(kuaidiNum);
        companyEntity.setPayway(payWay);
        companyEntity.setServicetype(serviceType);

        // The company line shows the company name, with priceTimeInfo appended in parentheses only
        // when it is non-empty.
        StringBuilder topayButtonText = new StringBuilder();
        topayButtonText.append(companyEntity.getName());
        if (StringUtils.isNotEmpty(priceTimeInfo)) {
            topayButtonText.append("(").append(priceTimeInfo).append(")");
        }
        orderCompanyInfo.setText(topayButtonText);

        // 物品信息
        MarketOrderPayInfo payEntity = new MarketOrderPayInfo();
        payEntity.setSentunit(sentUnit);
        payEntity.setPayment(payment);
        payEntity.setValins(valins);
        payEntity.setWeight(weight);
        payEntity.setPrice(price);
        payEntity.setCreatedTime(createTime);
        payEntity.setPayaccount(detail.optString("payaccount"));
        payEntity.setSendDepartment(detail.optString("department"));
        payEntity.setSendCompany(detail.optString("sendcompany"));
        showPayInfo(payEntity);

        fillMarkerOrder(detail.optString("created"), tabIdName, addressEntity, null);
        goodsName.setText(StringUtils.nullToEmpty(cargo));

        // Attaches the parsed address, company and payment entities and sentOrderType to the right
        // button as view tags. They are replaced on every load, so they match the latest response.
        orderRightBtn.setTag(R.id.tag_first, addressEntity);
        orderRightBtn.setTag(R.id.tag_second, companyEntity);
        orderRightBtn.setTag(R.id.tag_third, payEntity);
        orderRightBtn.setTag(R.id.tag_role, sentOrderType);

        // A tracking number counts as usable only when it is non-empty and does not contain
        // "UNKNOWN". Only then is it shown in blue with an arrow and made clickable. Otherwise the
        // field shows "暂无单号" and its click listener is removed.
        final boolean kuaidiNumIsNormal = StringUtils.isNotEmpty(kuaidiNum) && !kuaidiNum.contains("UNKNOWN");
        if (kuaidiNumIsNormal) {
            expNumber.setText(kuaidiComName + "单号：" + kuaidiNum);
            expNumber.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
            expNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_market_right_arrow, 0);
            expNumber.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            expNumber.setOnClickListener(expNumberClickListener);
        } else {
            expNumber.setText("暂无单号");
            expNumber.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            expNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            expNumber.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            expNumber.setOnClickListener(null);
        }

        // Called before the state branches below, so each branch sets up only the buttons it
        // shows.
        resetOrderButtons();
        // Captures this load's orderType, sign and expId, and opens the cancel page for this order
        // inside content_frame.
        DebouncedClickListener cancelClickListener = new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(null, OrderType.fromCode(orderType), sign, optor, expId), true);
            }
        };
        // tabId "0" is the freshly placed order. The send code is shown large with a help link,
        // cancelling is offered, and the right button runs the same nearby-cabinet geocode lookup
        // as tapping the market info block.
        if ("0".equals(tabId)) {
            orderCurrentState.setText("下单成功");
            orderCostTime.setText("寄件码：" + sendCode);
            orderCostTime.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.blue_3b84e8));
            orderCostTime.setTextSize(24);
            orderCostTime.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.blue_3b84e8));
            orderCostTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_cabinet_tips, 0);
            orderCostTime.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
            orderCostTime.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    WebPageActivity.start(activity, "http://p.express.example/contentshow.jsp?id=79509410459501");
                }
            });
            orderTips.setText("请自行前往附近的快递柜投递您的快递\n若有疑问请联系客服");

            orderFirstBtn.setText("取消订单");
            orderFirstBtn.setVisibility(View.VISIBLE);
            orderFirstBtn.setOnClickListener(cancelClickListener);

            orderRightBtn.setText("附近快递柜");
            orderRightBtn.setVisibility(View.VISIBLE);
            orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
            orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
            orderRightBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    queryCouponAddress();
                }
            });


        } else if ("101".equals(tabId)) {

            orderCurrentState.setText("投递入柜成功");
            orderCostTime.setText("调度快递员前往取件中...");


            orderMiddleBtn.setText("联系客服");
            orderMiddleBtn.setVisibility(View.VISIBLE);
            orderMiddleBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    contactCourier();

                }
            });

            orderRightBtn.setText("再次寄件");
            orderRightBtn.setVisibility(View.VISIBLE);
            orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
            orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
            orderRightBtn.setOnClickListener(sendAgainClickListener);

        } else if ("105".equals(tabId) || "106".equals(tabId)) {

            String cancelMsg = detail.optString("cancelmsg", "未填写原因");
            if (StringUtils.isEmpty(cancelMsg)) {
                cancelMsg = "未填写原因";
            }
            orderTips.setText("取消原因：" + cancelMsg);

            String cancelTypeName = detail.optString("canceltypename", "订单取消成功");
            orderCurrentState.setText(cancelTypeName);

            String cancelCode = detail.optString("cancelCode");
            // A pickup code is shown only for "105" with a non-empty cancelCode, together with
            // customer-service contact. "106", or "105" without a code, shows the formatted
            // cancellation time instead.
            if (StringUtils.isNotEmpty(cancelCode) && !"106".equals(tabId)) {
                orderCostTime.setText("取件码：" + cancelCode);
                orderCostTime.setTextSize(24);
                orderCostTime.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.blue_3b84e8));
                orderCostTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_cabinet_tips, 0);
                orderCostTime.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
                orderCostTime.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        WebPageActivity.start(activity, "https://p.express.example/contentshow.jsp?id=79509410679134");
                    }
                });

                orderMiddleBtn.setText("联系客服");
                orderMiddleBtn.setVisibility(View.VISIBLE);
                orderMiddleBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        contactCourier();

                    }
                });
            } else {
                // 取消时间
                String cancelTime = detail.optString("lastupDate");
                cancelTime = DateTimeUtils.convertDateFormat(cancelTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
                orderCostTime.setText("取消时间:" + cancelTime);
                orderCostTime.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
                orderCostTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_order_time_higliht, 0, 0, 0);
                orderCostTime.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
            }

            orderRightBtn.setText("再次寄件");
            orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
            orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
            orderRightBtn.setVisibility(View.VISIBLE);
            orderRightBtn.setOnClickListener(sendAgainClickListener);

        } else {
            orderCurrentState.setText("订单已完成");
            orderCostTime.setText("快递员已成功取件，期待再次为您服务");
            orderRightBtn.setText("再次寄件");
            orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
            orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
            orderRightBtn.setVisibility(View.VISIBLE);
            orderRightBtn.setOnClickListener(sendAgainClickListener);

        }
    }

    @Override
    protected void dialCourier() {
        // Overridden to call the courier and log the call as "after". It does nothing until
        // marketInfo is set.
        if (marketInfo != null) {
            CallUtils.call(activity, marketInfo.getPhone());
            ExpressApi.addCourierCallLog(expId,sign,marketInfo.getPhone(), "after");
        }
    }

    /**
     * 根据详细地址获取到经纬度
     *
     * @param addressName 详细地址
     * @param cityName    所在的城市名称
     */
    public void geocodeAddress(String addressName, String cityName) {
        // The city narrows the search. The result is delivered asynchronously to onGeocodeSearched
        // through the listener registered in initViews.
        GeocodeQuery query = new GeocodeQuery(addressName, cityName);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 地址转换为经纬度的解析回调接口
     *
     * @param geocodeResult 解析的结果
     * @param resultCode    结果的状态码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

        // Continues only on a success code with a non-empty address list. Only the first match is
        // used, and a match without coordinates does nothing. A failed lookup shows no message.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult != null
                && geocodeResult.getGeocodeAddressList() != null &&
                geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            LatLonPoint latLonPoint = address.getLatLonPoint();
            if (latLonPoint != null) {
                //查询附近的快递柜
                addFragment(R.id.content_frame,
                        CabinetNearParentFragment.newInstance(latLonPoint.getLatitude(), latLonPoint.getLongitude(), null));
            }
        }
    }

    /**
     * 经纬度转换为地址的解析回调接口
     *
     * @param regeocodeResult 解析的结果
     * @param resultCode      结果的状态码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {

    }
}
