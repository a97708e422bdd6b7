/*
 * Lists orders that can be paid together, lets the user tick any subset of them, and hands the
 * comma-joined order ids and their summed price to BatchPayDetailFragment. setupViews reads the
 * page size from the arguments, wires the row, select-all and pay clicks, and starts loadPayList,
 * whose result replaces dataList and clears the selection. Every selection change flows through
 * refreshSummary, which redraws the total, the selected count, the pay button's enabled state and
 * the select-all indicator from selectedOrders. A PayResultEvent from the event bus triggers a
 * fresh load, which starts the selection over.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchbatch.BatchPayDetailFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 * 批量支付
 */
public class BatchPayOrderListFragment extends BaseListFragment<MarketOrderList.MarkerOrder> {
    /**
     * Sent as the limit in the only list request; read from the arguments set by newInstance, so
     * it stays 0 when the fragment has no arguments.
     */
    private long batchPayCount;
    private TextView selectCountView;
    private TextView selectAllView;
    private TextView moneyTotalView;
    private TextView payTogetherView;
    /**
     * Orders currently ticked, a subset of dataList kept in step with each item's checked flag;
     * the total, the id string, the count label and the button states are all derived from it.
     */
    private List<MarketOrderList.MarkerOrder> selectedOrders;

    // 刷新选择信息，并更新UI
    private void refreshSummary() {
        // The total is shown as the plain double text, or "0" when nothing is selected; a total of
        // 12.5 gives "合计：￥12.5" with "12.5" passed as the part to color orange.
        double total = calcSelectedTotal();
        SpannableStringBuilder moneyTotal = SpanUtils.createColoredText(MessageFormat.format("合计：￥{0}", total > 0 ? String.valueOf(total) : "0"),
                total > 0 ? String.valueOf(total) : "0", AppContext.getColor(R.color.orange_ff7f02));

        // The same string is rebuilt only to locate ￥, which sits at index 3 after "合计：", so the
        // 13dp span covers [3, 4) and sizes the currency sign alone.
        String text = MessageFormat.format("合计：￥{0}", total > 0 ? String.valueOf(total) : "0");
        if (moneyTotal != null) {
            moneyTotal.setSpan(new AbsoluteSizeSpan(13, true),
                    text.indexOf("￥"),
                    text.indexOf("￥") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        moneyTotalView.setText(moneyTotal);

        // 更新已选条目
        updateSelectCount();

        // 更新支付按钮
        if (selectedOrders.isEmpty()) {
            // The pay button is enabled only while at least one order is selected.
            payTogetherView.setEnabled(false);
            payTogetherView.setBackgroundResource(R.drawable.bg_dialog_btn_grey);
        } else {
            payTogetherView.setEnabled(true);
            payTogetherView.setBackgroundResource(R.drawable.dialog_button_2_right);
        }

        // 更新全选状态
        if (selectedOrders.size() == dataList.size()) {
            // Select-all is re-derived from counts here, so ticking single rows until every row is
            // ticked also marks it selected.
            selectAllView.setSelected(true);
        } else {
            selectAllView.setSelected(false);
        }
    }

    private void loadPayList() {
        // Requests one page from offset 0 with batchPayCount as its size; there is no load-more
        // here, so the list holds at most that many orders. A JSONException is only logged and the
        // request is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("limit", batchPayCount);
            json.put("offset", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .postParams(MessageParams.buildSignedParams("queryBatchPayList", json))
                .compose(Transformer.<MarketOrderList>switchObservableSchedulers())
                .subscribe(new CommonObserver<MarketOrderList>() {
                    @Override
                    protected void onSuccess(MarketOrderList marketOrderList) {
                        // The selection is cleared before dataList is replaced, so orders from the
                        // old list are neither counted in the total nor sent as ids.
                        selectedOrders.clear();
                        dataList.clear();
                        if (marketOrderList.getData() != null) {
                            dataList.addAll(marketOrderList.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // 统计总费用
                        refreshSummary();
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        // Tags the request with className, the same key the loading dialogs pass
                        // to RxHttpManager when they cancel work.
                        return className;
                    }
                });
    }

    // 用逗号分割expId
    private String buildExpIds() {
        // Joins the selected ids in selection order, so ids 11 and 12 become "11,12" once the
        // trailing comma is removed; an empty selection yields an empty string, which the pay
        // click treats as nothing selected.
        StringBuilder builder = new StringBuilder();
        for (MarketOrderList.MarkerOrder order : selectedOrders) {
            builder.append(order.getExpid());
            builder.append(",");
        }
        if (builder.length() > 0) {//用了StringBuilder去掉最后一个“，”
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    // 计算选中订单的总费用
    private double calcSelectedTotal() {
        // Summing in BigDecimal keeps each addition exact: prices "1.1" and "2.2" total 3.3, where
        // adding the doubles directly gives 3.3000000000000003.
        BigDecimal ret = BigDecimal.ZERO;
        for (MarketOrderList.MarkerOrder order : selectedOrders) {
            ret = ret.add(BigDecimal.valueOf(NumberUtils.parseDouble(order.getPrice())));
        }
        return ret.doubleValue();
    }

    /**
     * The count travels in the arguments under the batchPayCount key, which setupViews reads back
     * before the first load.
     */
    public static BatchPayOrderListFragment newInstance(long batchPayCount) {
        Bundle args = new Bundle();
        args.putLong("batchPayCount", batchPayCount);
        BatchPayOrderListFragment fragment = new BatchPayOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks every loaded row checked inside an Rx chain while a cancelable loading dialog is
     * shown; toList emits once, after all rows are done, and only then is selectedOrders refilled
     * with all of dataList and the summary redrawn. The disposable is registered under className,
     * so cancelling the dialog also cancels this chain, and errors are ignored.
     */
    private void selectAll() {
        Disposable disposable = Observable.fromIterable(dataList).map(new Function<MarketOrderList.MarkerOrder,
                MarketOrderList.MarkerOrder>() {
            @Override
            public MarketOrderList.MarkerOrder apply(MarketOrderList.MarkerOrder markerOrder) throws Exception {
                markerOrder.setChecked(true);
                return markerOrder;
            }
        }).toList().toObservable().compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RxHttpManager.getInstance().cancel(className);
            }
        }))).subscribe(new Consumer<List<MarketOrderList.MarkerOrder>>() {
            @Override
            public void accept(List<MarketOrderList.MarkerOrder> markerOrders) throws Exception {
                selectedOrders.clear();
                selectedOrders.addAll(dataList);
                adapter.notifyDataSetChanged();
                refreshSummary();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        RxHttpManager.getInstance().add(className,disposable);
    }

    /**
     * Works like selectAll but clears every checked flag, then empties selectedOrders once the
     * whole list has been processed.
     */
    private void deselectAll() {
        Disposable disposable = Observable.fromIterable(dataList).map(new Function<MarketOrderList.MarkerOrder,
                MarketOrderList.MarkerOrder>() {
            @Override
            public MarketOrderList.MarkerOrder apply(MarketOrderList.MarkerOrder markerOrder) throws Exception {
                markerOrder.setChecked(false);
                return markerOrder;
            }
        }).toList().toObservable().compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RxHttpManager.getInstance().cancel(className);
            }
        }))).subscribe(new Consumer<List<MarketOrderList.MarkerOrder>>() {
            @Override
            public void accept(List<MarketOrderList.MarkerOrder> markerOrders) throws Exception {
                selectedOrders.clear();
                adapter.notifyDataSetChanged();
                refreshSummary();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        RxHttpManager.getInstance().add(className,disposable);
    }

    // 更新选择数量的文字
    private void updateSelectCount() {
        // The label is hidden when there is nothing to count; otherwise it reads, for example,
        // "已选中2/5" with the "2/5" part colored.
        if (dataList == null || dataList.isEmpty() || selectedOrders == null) {
            selectCountView.setVisibility(View.GONE);
        } else {
            selectCountView.setText(SpanUtils.createColoredText(MessageFormat.format("以下订单可以一起支付，已选中{0}/{1}", selectedOrders.size(), dataList.size()),
                    selectedOrders.size() + "/" + dataList.size(), AppContext.getColor(R.color.orange_ff7f02)));

            selectCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any PayResultEvent reloads the list, which also drops the current selection; the event's
     * contents are not read.
     */
    @Subscribe
    public void EventPaySuccess(PayResultEvent event) {
        loadPayList();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        // Arguments are read first so that loadPayList at the end of this method sends the right
        // limit.
        if (getArguments() != null) {
            batchPayCount = getArguments().getLong("batchPayCount");
        }
        selectCountView = view.findViewById(R.id.tv_select_count);
        selectAllView = view.findViewById(R.id.tv_select_all);
        moneyTotalView = view.findViewById(R.id.tv_money_total);
        payTogetherView = view.findViewById(R.id.tv_pay_together);

        // A row click flips that order's checked flag and adds the order to, or removes it from,
        // selectedOrders to match.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketOrderList.MarkerOrder order = (MarketOrderList.MarkerOrder) adapter.getItem(position);
                if (order == null) {
                    return;
                }

                // 标记选中状态
                order.setChecked(!order.isChecked());
                // 选中
                if (order.isChecked()) {
                    selectedOrders.add(order);
                } else {
                    // 取消选中
                    selectedOrders.remove(order);
                }

                // position here indexes the data list, as getItem uses it, but notifyItemChanged
                // needs the adapter position, which is shifted by the header count; with one
                // header, data index 2 refreshes adapter item 3.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                // 更新UI数据（合计金额）
                refreshSummary();
            }
        });

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全选
                v.setSelected(!v.isSelected());
                // The view's own selected state is flipped first and decides which bulk action
                // runs; refreshSummary later sets it again from the counts.
                if (v.isSelected()) {
                    selectAll();
                } else {
                    // 去掉全选
                    deselectAll();
                }
            }
        });

        payTogetherView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The id string doubles as the emptiness check, since it is blank only when no
                // order is selected.
                String expIds = buildExpIds();
                if (StringUtils.isEmpty(expIds)) {
                    ToastUtil.show("请选择要支付的订单");
                } else {
                    // The detail screen receives the ids and the same BigDecimal-summed total that
                    // the footer shows.
                    BatchPayDetailFragment fragment = BatchPayDetailFragment.newInstance(expIds, calcSelectedTotal());
                    FragmentUtils.addFragment(activity.getSupportFragmentManager(),
                            R.id.content_frame, fragment, true);
                }
            }
        });
        // selectedOrders must exist before loadPayList, whose success callback clears it and calls
        // refreshSummary.
        selectedOrders = new ArrayList<>();
        loadPayList();
    }

    @Override
    public void convertItem(BaseViewHolder helper, MarketOrderList.MarkerOrder item) {
        // Shows the checkbox and mirrors the item's checked flag, which row clicks and the bulk
        // actions change.
        helper.setGone(R.id.cb_select, true);
        helper.setChecked(R.id.cb_select, item.isChecked());

        ImageLoader2.load(ImageLoadConfig.builder()
                .context(activity)
                .width(DensityUtils.dp2px(30.0f))
                .height(DensityUtils.dp2px(30.0f))
                .placeholder(R.drawable.ico_market_courier_logo)
                .errorImage(R.drawable.ico_market_courier_logo)
                .imageView(helper.getView(R.id.civ_market_courier_logo))
                .url(item.getLogo())
                .build());

        TextView marketCourierName = helper.getView(R.id.tv_market_courier_name);
        marketCourierName.setText(item.getMktName());

        // 右侧标签： 愿寄件小哥
        int drawableRight = 0;
        // The label resource is reset to 0, meaning no drawable, for orders that don't match,
        // because a recycled row would otherwise keep the previous order's label.
        if (OrderType.isWishSent(item.getType())) {
            drawableRight = R.drawable.label_wish_sent_courier;
        }
        marketCourierName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);

        try {
            // Orders created today are shown without the year; a parse or format failure is only
            // logged, and this row's time text is not set.
            Date orderCreateTime = DateUtils.parseDate(item.getCreated(), "yyyy-MM-dd HH:mm:ss");
            String dateFormat = "yyyy/MM/dd HH:mm";
            if (DateUtils.isSameDay(new Date(), orderCreateTime)) {
                dateFormat = "MM/dd HH:mm";
            }
            helper.setText(R.id.tv_market_create_time, DateUtils.formatDate(orderCreateTime, dateFormat));
        } catch (Exception e) {
            e.printStackTrace();
        }


        helper.setText(R.id.tv_market_sent_city, item.getSendCity());
        helper.setText(R.id.tv_market_addresser, item.getSendName());

        helper.setText(R.id.tv_market_rec_city, item.getRecCity());
        helper.setText(R.id.tv_market_receiver, item.getRecName());

        // Canceled orders show no tracking number.
        if (item.isCanceledOrder()) {
            helper.setText(R.id.tv_market_tracking_number, null);
        } else {
            helper.setText(R.id.tv_market_tracking_number, item.getKuaidiNum());
        }

        helper.setGone(R.id.iv_order_signed, item.isOrderSigned());

        // The price text is inserted exactly as returned, followed by the pending-payment wording.
        helper.setText(R.id.tv_order_price_2_pay, MessageFormat.format("{0}元待支付", item.getPrice()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_batch_pay;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts into event-bus handling so that EventPaySuccess can receive PayResultEvent.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_batch_pay_order;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "批量支付";
    }
}
