/*
 * Binds each market order to one of two row layouts, a city-send card or a normal order card,
 * chosen by the item's type. convert passes every row to bindItem. The normal path styles the card
 * by courier kind, fills the shared fields and picks one action binder from the order type, while
 * the city path fills addresses and one operation button. The binders choose buttons, labels,
 * price text and the red dot from the tab id and payment flags, and they set or reset each one on
 * every bind because holders are reused across orders. Taps are only registered here, via
 * addOnClickListener, for the adapter's child-click listener.
 */
package com.Dornemex.Express.module.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

public class MarketOrderAdapter extends BaseMultiItemQuickAdapter<MarketOrderList.MarkerOrder, BaseViewHolder> {

    /**
     * Personal-mode flag fixed at construction. In this adapter only bindTabActions reads it, and
     * when it is true that binder keeps the share button hidden and never offers the pay button.
     */
    protected boolean isPersonalMode;

    /**
     * Maps each item type to its layout, so the base adapter inflates item_order_list_city_send
     * for CITY_SEND items and market_order_item for NORMAL items, going by each item's
     * getItemType.
     */
    public MarketOrderAdapter(List<MarketOrderList.MarkerOrder> data, boolean isPersonalMode) {
        super(data);
        addItemType(MarketOrderList.MarkerOrder.CITY_SEND, R.layout.item_order_list_city_send);
        addItemType(MarketOrderList.MarkerOrder.NORMAL, R.layout.market_order_item);
        this.isPersonalMode = isPersonalMode;
    }

    /**
     * The base adapter calls this for each row it binds; routing through the overridable bindItem
     * lets a subclass add changes after the shared binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, MarketOrderList.MarkerOrder item) {
        bindItem(helper, item);
    }

    /**
     * NORMAL and any unrecognised type fall to the market-order binding, so only CITY_SEND rows
     * use the city binding; a new item type with its own layout needs its own case here.
     */
    protected void bindItem(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case MarketOrderList.MarkerOrder.NORMAL:
            default:
                bindMarketOrder(holder, item);
                break;
            case MarketOrderList.MarkerOrder.CITY_SEND:
                bindCityOrder(holder, item);
                break;

        }


    }

    private void bindCityOrder(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {

        // Loads the logo into a 30dp square, showing the courier logo drawable while loading and
        // when the URL fails.
        ImageLoader.load(DefaultOptions.emptyOptions().context(mContext)
                .width(DensityUtils.dp2px(30f))
                .height(DensityUtils.dp2px(30f))
                .placeholder(R.drawable.ico_market_courier_logo)
                .errorDrawable(R.drawable.ico_market_courier_logo)
                .imageView((ImageView) holder.getView(R.id.civ_courier_logo))
                .url(item.getLogo())
                .build());
        holder.setText(R.id.tv_order_courier_name, item.getMktName());
        try {
            // The creation time is parsed as yyyy-MM-dd HH:mm:ss. One in the current year shows as
            // MM/dd HH:mm, an older one as yyyy/MM/dd HH:mm. If parsing or formatting throws, the
            // trace is printed and the time view keeps its earlier text.
            Date createTime = DateTimeUtils.parseDate(item.getCreated(), "yyyy-MM-dd HH:mm:ss");

            holder.setText(R.id.tv_order_create_time, DateTimeUtils.formatDate(createTime, DateTimeUtils.isSameYear(new Date(), createTime) ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_order_send_address, item.getSendaddr());
        // Name and mobile are joined by two spaces, so name A and mobile 123 give "A  123"; a null
        // part appears as the text null.
        holder.setText(R.id.tv_order_send_info, item.getSendName() + "  " + item.getSendmobile());
        holder.setText(R.id.tv_order_rec_address, item.getRecaddr());
        holder.setText(R.id.tv_order_rec_info, item.getRecName() + "  " + item.getRecmobile());
        bindOperationButton(holder, item);
        holder.setText(R.id.tv_order_tab_id_name, item.getTabIdName());
        // The text colour follows the tab id, not the displayed tab name.
        holder.setTextColor(R.id.tv_order_tab_id_name, getTabTextColor(item.getTabId()));
    }

    /**
     * Tab ids 4, 6 and 7 give grey text and every other id gives orange. A null id throws
     * NullPointerException, since a switch on a String calls hashCode.
     */
    private int getTabTextColor(String tabId) {
        switch (tabId) {
            case "4":
            case "6":
            case "7":
                return AppContext.getColor(R.color.grey_878787);
            default:
                return AppContext.getColor(R.color.orange_ff7f02);
        }
    }

    /**
     * Decides the single operation button of a city-send row. The button and red dot are hidden
     * first because the holder may have shown them for another order, so only the cases below make
     * them visible.
     */
    private void bindOperationButton(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        TextView operationButton = holder.getView(R.id.tv_operation_button);
        operationButton.setVisibility(View.GONE);
        // With this holder, setGone(id, false) hides a view and setGone(id, true) shows it.
        holder.setGone(R.id.iv_red_point, false);

        // Registered on every bind, whatever the text, so taps reach the child-click listener; a
        // GONE button receives no taps.
        holder.addOnClickListener(R.id.tv_operation_button);
        switch (item.getTabId()) {
            case "0":
                //订单支付
                if (item.isWaitPay()) {
                    operationButton.setText(MessageFormat.format("支付￥{0}", item.getPrice()));
                    operationButton.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.iv_red_point, true);
                }
                break;
            case "1":
                //取消订单
                operationButton.setVisibility(View.VISIBLE);
                operationButton.setText("取消订单");
                break;
        }

    }

    /**
     * Fills a normal order card with its courier styling and logo, name with optional wish-sent
     * label, creation time, cities, names, state, tracking number and signed stamp. It then hands
     * the action row to one type-specific binder.
     */
    private void bindMarketOrder(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        // Special-courier cards drop the divider and the row background, put the operation and
        // address blocks on white rounded cards, show the special label and use the
        // designated-courier logo as placeholder.
        if (OrderType.isSpecialCourier(item.getType())) {
            holder.setGone(R.id.view_order_divider, false);
            holder.setBackgroundColor(R.id.rl_order_item, AppContext.getColor(R.color.transparent));
            holder.setBackgroundRes(R.id.rl_special_operation, R.drawable.bg_white_round_3dp);
            holder.setBackgroundRes(R.id.rl_order_address, R.drawable.bg_white_round_3dp);
            holder.setBackgroundRes(R.id.ll_market, R.drawable.special_courier_order_3dp_bg);
            holder.setGone(R.id.iv_label_special_courier, true);

            ImageLoader.load(DefaultOptions.emptyOptions().context(mContext)
                    .width(DensityUtils.dp2px(30f))
                    .height(DensityUtils.dp2px(30f))
                    .placeholder(R.drawable.designated_courier_logo)
                    .errorDrawable(R.drawable.designated_courier_logo)
                    .imageView((ImageView) holder.getView(R.id.civ_market_courier_logo))
                    .url(item.getLogo())
                    .build());
        } else {
            // Reverses each change of the special branch, because a reused holder may still carry
            // special-courier styling; resource 0 removes a background.
            holder.setGone(R.id.view_order_divider, true);
            holder.setBackgroundRes(R.id.rl_order_item, 0);
            holder.setBackgroundRes(R.id.rl_special_operation, 0);
            holder.setBackgroundRes(R.id.rl_order_address, 0);
            holder.setGone(R.id.iv_label_special_courier, false);
            holder.setBackgroundRes(R.id.ll_market, R.drawable.bg_white_top_3dp);

            ImageLoader.load(DefaultOptions.emptyOptions().context(mContext)
                    .width(DensityUtils.dp2px(30f))
                    .height(DensityUtils.dp2px(30f))
                    .placeholder(R.drawable.ico_market_courier_logo)
                    .errorDrawable(R.drawable.ico_market_courier_logo)
                    .imageView((ImageView) holder.getView(R.id.civ_market_courier_logo))
                    .url(item.getLogo())
                    .build());
        }

        TextView tvMarketCourierName = holder.getView(R.id.tv_market_courier_name);
        tvMarketCourierName.setText(item.getMktName());
        // The wish-sent label sits at the right end of the name; passing 0 clears a label left by
        // an earlier order.
        tvMarketCourierName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                OrderType.isWishSent(item.getType()) ? R.drawable.label_wish_sent_courier : 0, 0);

        try {
            // Same time formatting as the city row: current-year times omit the year, and a
            // failure leaves the time view unchanged.
            Date createTime = DateTimeUtils.parseDate(item.getCreated(), "yyyy-MM-dd HH:mm:ss");
            holder.setText(R.id.tv_market_create_time, DateTimeUtils.formatDate(createTime, DateTimeUtils.isSameYear(new Date(), createTime) ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_market_sent_city, item.getSendCity());
        holder.setText(R.id.tv_market_addresser, item.getSendName());
        holder.setText(R.id.tv_market_rec_city, item.getRecCity());
        holder.setText(R.id.tv_market_receiver, item.getRecName());
        holder.setText(R.id.tv_market_order_state, item.getTabIdName());
        // Canceled orders show no tracking number; null clears the text.
        if (item.isCanceledOrder()) {
            holder.setText(R.id.tv_market_tracking_number, null);
        } else {
            holder.setText(R.id.tv_market_tracking_number, item.getKuaidiNum());
        }
        // The signed stamp is visible only for signed orders.
        holder.setGone(R.id.iv_order_signed, item.isOrderSigned());

        // The first matching test wins, so a type that satisfies several predicates goes to the
        // earliest one: online pay, then wish-sent, prepaid, post-pay or special courier, and
        // otherwise the generic binder.
        if (OrderType.isOnlinePay(item.getType())) {
            bindOnlinePayOrder(holder, item);
        } else if (OrderType.isWishSent(item.getType())) {
            bindPaidOrder(holder, item);
        } else if (OrderType.isPrepaid(item.getType())) {
            bindPrepaidOrder(holder, item);
        } else if (OrderType.isPostPay(item.getType()) || OrderType.isSpecialCourier(item.getType())) {
            bindTabActions(holder, item);
        } else if (OrderType.isSpecialCourier(item.getType()) || OrderType.isPersonalType(item.getType())) {
            // Personal types not caught by an earlier test also get the tab-action binding.
            bindTabActions(holder, item);
        } else {
            bindGenericOrder(holder, item);
        }
    }

    /**
     * Action row for prepaid orders. Both buttons and the red dot start hidden so nothing carries
     * over from a reused holder, and the tab id then decides which appear.
     */
    private void bindPrepaidOrder(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        TextView tvPlaceOrderAgain = holder.getView(R.id.tv_place_order_again);
        TextView tvShareOrder = holder.getView(R.id.tv_share_order);

        tvPlaceOrderAgain.setVisibility(View.GONE);
        tvShareOrder.setVisibility(View.GONE);
        holder.setGone(R.id.iv_red_point, false);
        // When the order is paid or current_type is 2 or 3, a non-empty price is shown (30 as
        // ￥30). Otherwise the field is cleared.
        if (item.isPayed() || "2".equals(item.getCurrent_type()) || "3".equals(item.getCurrent_type())) {
            holder.setText(R.id.tv_order_sentunit, !StringUtils.isNullOrEmpty(item.getPrice()) ? "￥" + item.getPrice() : null);
        } else {
            holder.setText(R.id.tv_order_sentunit, null);
        }
        holder.addOnClickListener(R.id.tv_place_order_again);
        holder.addOnClickListener(R.id.tv_share_order);
        switch (item.getTabId()) {
            // These tabs offer contacting an advisor. While payment is pending they also show a
            // pay button labelled by buildPayLabel and the red dot.
            case "2":
            case "3":
            case "8":
            case "10":
            case "11":
                tvShareOrder.setVisibility(View.VISIBLE);
                tvShareOrder.setText("联系顾问");
                if (item.isWaitPay()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.iv_red_point, true);
                    String pageLabel = buildPayLabel(item.getCurrent_type(), item.getPrice());
                    tvPlaceOrderAgain.setText(pageLabel);
                }
                break;
            case "1":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("取消订单");
                break;
            // Tabs 4 and 7 offer placing the order again.
            case "4":
            case "7":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("重新下单");
                break;
            // Tabs 5 and 6 put place-another-order on the share button and add the pay button
            // while payment is pending.
            case "5":
            case "6":
                tvShareOrder.setVisibility(View.VISIBLE);
                tvShareOrder.setText("再下一单");
                if (item.isWaitPay()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.iv_red_point, true);
                    String pageLabel = buildPayLabel(item.getCurrent_type(), item.getPrice());
                    tvPlaceOrderAgain.setText(pageLabel);
                }
                break;
            // Tab 9 offers contacting an advisor; its other button is a pay button while payment
            // is pending and place-another-order otherwise.
            case "9":
                tvShareOrder.setVisibility(View.VISIBLE);
                tvShareOrder.setText("联系顾问");
                if (item.isWaitPay()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.iv_red_point, true);
                    String pageLabel = buildPayLabel(item.getCurrent_type(), item.getPrice());
                    tvPlaceOrderAgain.setText(pageLabel);
                    // Leaving here skips the place-another-order text below, which would otherwise
                    // overwrite the pay label.
                    break;
                }
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("再下一单");
                break;
            default:
                break;
        }
    }

    /**
     * Includes the amount only when current_type is null, empty or 0. Price 25 with current_type 0
     * gives 支付￥25, while current_type 2 gives plain 支付 whatever the price.
     */
    private String buildPayLabel(String current_type, String price) {
        String pageLabel;
        if (isZeroOrEmpty(current_type)) {
            pageLabel = MessageFormat.format("支付￥{0}", price);
        } else {
            pageLabel = "支付";
        }
        return pageLabel;
    }

    /**
     * True for null, empty or exactly 0; a value such as 00 counts as non-zero.
     */
    private boolean isZeroOrEmpty(String current_type) {
        return StringUtils.isNullOrEmpty(current_type)
                || "0".equalsIgnoreCase(current_type);
    }


    /**
     * Action row for wish-sent orders. Buttons and red dot are reset first, then the tab id picks
     * what to show.
     */
    private void bindPaidOrder(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        TextView tvPlaceOrderAgain = holder.getView(R.id.tv_place_order_again);
        TextView tvShareOrder = holder.getView(R.id.tv_share_order);

        tvPlaceOrderAgain.setVisibility(View.GONE);
        tvShareOrder.setVisibility(View.GONE);
        holder.setGone(R.id.iv_red_point, false);
        holder.addOnClickListener(R.id.tv_place_order_again);
        holder.addOnClickListener(R.id.tv_share_order);
        // Only a paid order with a non-empty price shows ￥ plus the price; otherwise the field is
        // cleared.
        if (item.isPayed()) {
            holder.setText(R.id.tv_order_sentunit, !StringUtils.isNullOrEmpty(item.getPrice()) ? "￥" + item.getPrice() : null);
        } else {
            holder.setText(R.id.tv_order_sentunit, null);
        }

        switch (item.getTabId()) {
            // Tab 0 pairs a pay button carrying the price with a cancel button and the red dot.
            case "0":
                //支付
                holder.setGone(R.id.iv_red_point, true);

                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText(MessageFormat.format("支付￥{0}", item.getPrice()));
                tvShareOrder.setVisibility(View.VISIBLE);
                tvShareOrder.setText("取消订单");

                break;
            case "1":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("取消订单");
                break;
            case "2":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("取消订单");
                break;
            case "3":
                //催单
                if (item.istimeout()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain.setText("催单");
                }
                break;

            //重新下单
            case "4":
            case "7":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("重新下单");
                break;

            case "5":
            case "6":
            case "10":
                // While payment is pending these tabs show only the pay button and red dot.
                // Otherwise they show place-another-order, plus a share button when a usable
                // tracking number exists.
                if (item.isWaitPay()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain.setText(MessageFormat.format("支付￥{0}", item.getPrice()));
                    holder.setGone(R.id.iv_red_point, true);
                    holder.setGone(R.id.iv_red_point, true);
                    break;
                } else {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain.setText("再下一单");
                }
                // A tracking number that is empty or contains UNKNOW keeps the share button
                // hidden; that path falls into default, which just ends the switch.
                if (StringUtils.isNotEmpty(item.getKuaidiNum()) && !item.getKuaidiNum().contains("UNKNOW")) {
                    tvShareOrder.setVisibility(View.VISIBLE);
                    tvShareOrder.setText("分享单号");
                    break;
                }
            default:
                break;
        }


    }

    /**
     * Action row for online-pay orders. Unlike the prepaid and wish-sent binders, it shows the
     * share button for every tab except 4 and 7 before the tab switch sets the other button.
     */
    private void bindOnlinePayOrder(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {

        TextView tvPlaceOrderAgain = holder.getView(R.id.tv_place_order_again);
        TextView tvShareOrder = holder.getView(R.id.tv_share_order);

        tvPlaceOrderAgain.setVisibility(View.GONE);
        tvShareOrder.setVisibility(View.GONE);
        holder.setGone(R.id.iv_red_point, false);
        holder.addOnClickListener(R.id.tv_place_order_again);
        holder.addOnClickListener(R.id.tv_share_order);

        // Paid orders show the price, and unpaid post-pay orders outside tabs 4 and 7 show a fixed
        // payment-method label instead of an amount. All others clear the field.
        if (item.isPayed()) {

            holder.setText(R.id.tv_order_sentunit, !StringUtils.isNullOrEmpty(item.getPrice()) ? "￥" + item.getPrice() : null);
        } else if (!"7"
                .equalsIgnoreCase(item.getTabId())
                && !"4"
                .equalsIgnoreCase(item.getTabId())
                && OrderType.isPostPay(item.getPayway())) {

            holder.setText(R.id.tv_order_sentunit, "微信支付分");
        } else {

            holder.setText(R.id.tv_order_sentunit, null);
        }

        // Tabs 4 and 7 keep the share button hidden. Every other tab shows share-tracking-number
        // when a number exists and notify-recipient when it is empty.
        boolean isTabHandled = "7"
                .equalsIgnoreCase(item.getTabId())
                || "4"
                .equalsIgnoreCase(item.getTabId());
        if (!isTabHandled) {
            tvShareOrder.setVisibility(View.VISIBLE);
            tvShareOrder
                    .setText(StringUtils.isNotEmpty(item.getKuaidiNum()) ? "分享单号"
                            : "通知收件人");
        }

        switch (item.getTabId()) {
            case "0":
                //支付
                holder.setGone(R.id.iv_red_point, true);

                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText(MessageFormat.format("支付￥{0}", item.getPrice()));
                // Tab 0 turns the already visible share button into a cancel button next to pay.
                tvShareOrder.setVisibility(View.VISIBLE);
                tvShareOrder.setText("取消订单");

                break;
            case "1":
            case "2":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("取消订单");
                break;
            case "3":
                //催单
                if (item.istimeout()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain.setText("催单");
                }
                break;

            //重新下单
            case "4":
            case "7":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("重新下单");
                break;

            case "5":
            case "6":
            case "10":
                // A post-pay order whose payment failed asks for the amount with the 需 prefix, for
                // example 需支付￥18, ahead of the waiting-for-payment case.
                if (OrderType.isPostPay(item.getPayway()) && item.isWechatPayFail()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain
                            .setText(MessageFormat.format("需支付￥{0}", item.getPrice()));
                    holder.setGone(R.id.iv_red_point, true);
                    break;
                } else if (item.isWaitPay()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    // The prefix is 需 for post-pay and empty otherwise, so price 18 gives 需支付￥18
                    // or 支付￥18.
                    tvPlaceOrderAgain
                            .setText(MessageFormat
                                    .format("{0}支付￥{1}",
                                            OrderType.isPostPay(item.getPayway()) ? "需" : "",
                                            item.getPrice()));
                    holder.setGone(R.id.iv_red_point, true);
                    break;
                } else {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain.setText("再下一单");
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Action row for types matched by none of the other binders. It follows bindOnlinePayOrder but
     * has no timeout or failed-payment cases and labels unpaid post-pay orders as having no
     * prepaid freight.
     */
    private void bindGenericOrder(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        TextView tvPlaceOrderAgain = holder.getView(R.id.tv_place_order_again);
        TextView tvShareOrder = holder.getView(R.id.tv_share_order);

        tvPlaceOrderAgain.setVisibility(View.GONE);
        tvShareOrder.setVisibility(View.GONE);
        holder.setGone(R.id.iv_red_point, false);
        holder.addOnClickListener(R.id.tv_place_order_again);
        holder.addOnClickListener(R.id.tv_share_order);

        if (item.isPayed()) {
            holder.setText(R.id.tv_order_sentunit, !StringUtils.isNullOrEmpty(item.getPrice()) ? "￥" + item.getPrice() : null);
        } else if (!"7"
                .equalsIgnoreCase(item.getTabId())
                && !"4"
                .equalsIgnoreCase(item.getTabId())
                && OrderType.isPostPay(item.getPayway())) {

            // Unpaid post-pay orders outside tabs 4 and 7 show the no-prepaid-freight label
            // instead of an amount.
            holder.setText(R.id.tv_order_sentunit, "免预付运费");
        } else {

            holder.setText(R.id.tv_order_sentunit, null);
        }

        boolean isTabHandled = "7"
                .equalsIgnoreCase(item.getTabId())
                || "4"
                .equalsIgnoreCase(item.getTabId());
        if (!isTabHandled) {
            tvShareOrder.setVisibility(View.VISIBLE);
            tvShareOrder
                    .setText(StringUtils.isNotEmpty(item.getKuaidiNum()) ? "分享单号"
                            : "通知收件人");
        }

        switch (item.getTabId()) {
            // Tabs 0 and 1 offer cancel, with no pay button in this binder.
            case "0":
            case "1":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("取消订单");
                break;
            case "4":
            case "7":
                tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                tvPlaceOrderAgain.setText("重新下单");
                break;

            case "5":
            case "6":
            case "10":
                // Same pay label as the online binder: price 18 gives 需支付￥18 for post-pay and
                // 支付￥18 otherwise. Without pending payment the button offers another order.
                if (item.isWaitPay()) {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain
                            .setText(MessageFormat
                                    .format("{0}支付￥{1}",
                                            OrderType.isPostPay(item.getPayway()) ? "需" : "",
                                            item.getPrice()));
                    holder.setGone(R.id.iv_red_point, true);
                    break;
                } else {
                    tvPlaceOrderAgain.setVisibility(View.VISIBLE);
                    tvPlaceOrderAgain.setText("再下一单");
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Action row for post-pay, special-courier and personal types. Instead of hiding everything
     * first, it sets the share button's visibility and the other button's state directly on each
     * bind.
     */
    private void bindTabActions(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        TextView tvPlaceOrderAgain = holder.getView(R.id.tv_place_order_again);

        TextView tvShareOrder = holder.getView(R.id.tv_share_order);
        tvShareOrder
                .setText(StringUtils.isNotEmpty(item.getKuaidiNum()) ? "分享单号" : "通知收件人");

        // The share button shows only when the type is not post-pay, personal mode is off and the
        // order is not canceled; false hides it.
        holder.setGone(R.id.tv_share_order, OrderType.isPostPay(item.getType())
                || isPersonalMode || item.isCanceledOrder() ? false : true);

        // The pay offer needs all three: personal mode off, order not canceled, and personal
        // payment pending. The same flag drives the red dot below.
        boolean show = !isPersonalMode && !item.isCanceledOrder()
                && item.isPersionalWaitPay();
        // Only the first true case applies: pay, then cancel when any of the three can-cancel
        // checks holds, then send again, then cancel when checkWait is false, and otherwise the
        // button is hidden. String.format prints a null price as null.
        if (show) {
            tvPlaceOrderAgain.setVisibility(View.VISIBLE);
            tvPlaceOrderAgain.setText(String.format("支付￥%s", item.getPrice()));
        } else if (item.isJdCanCancel() || item.isSFSYCanCancel()
                || item.isSFKYCanCancel()) {
            tvPlaceOrderAgain.setVisibility(View.VISIBLE);
            tvPlaceOrderAgain.setText("取消订单");
        } else if (item.showPlaceOrderAgain()) {
            tvPlaceOrderAgain.setVisibility(View.VISIBLE);
            tvPlaceOrderAgain.setText("再次寄件");
        } else if (!item.checkWait()) {
            tvPlaceOrderAgain.setVisibility(View.VISIBLE);
            tvPlaceOrderAgain.setText("取消订单");
        } else {
            tvPlaceOrderAgain.setVisibility(View.GONE);
        }

        // The price appears only when the personal payment is done and the price is non-empty.
        if (item.isPersionalPayed()) {
            holder.setText(R.id.tv_order_sentunit, !StringUtils.isNullOrEmpty(item.getPrice()) ? "￥" + item.getPrice() : null);
        } else {
            holder.setText(R.id.tv_order_sentunit, null);
        }

        if (show) {
            holder.setGone(R.id.iv_red_point, true);
        } else {
            holder.setGone(R.id.iv_red_point, false);
        }

        // Both buttons are registered whether visible or not, so their taps reach the child-click
        // listener whenever they are shown.
        holder.addOnClickListener(R.id.tv_share_order);
        holder.addOnClickListener(R.id.tv_place_order_again);
    }
}
