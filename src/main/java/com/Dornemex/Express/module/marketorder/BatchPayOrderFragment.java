/*
 * Shows the orders that can be paid together, lets the user tick them one at a time or all at
 * once, and opens a payment detail screen for the ticked set. Orders come from queryBatchPayList,
 * limited to the count given to newInstance, and each successful load replaces dataList and
 * empties selectedOrders. Every selection change (item tap, select-all, cancel-all, reload) ends
 * in refreshUi, which rebuilds the total price, the selected-count label, the pay button state and
 * the select-all toggle from selectedOrders and dataList. A PayResultEvent on the event bus
 * triggers a reload. selectedOrders is created in initViews before the first load, and the
 * listeners and callbacks expect it to exist.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchbatch.BatchPayDetailFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.MarketOrderList.MarkerOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchPayOrderFragment extends RecyclerListFragment<MarkerOrder> {

    /**
     * Its selected state shows whether every listed order is ticked; refreshUi sets it after each
     * change, and taps on it flip it.
     */
    private TextView selectAllView;
    private TextView payButton;
    /**
     * Orders the user has ticked, kept in step with each MarkerOrder's checked flag. Insertion
     * order decides the order of ids sent to the detail screen.
     */
    private List<MarkerOrder> selectedOrders;
    private TextView totalPriceView;
    private TextView selectCountView;
    /**
     * Sent as the "limit" of the list request; read from the arguments in initViews and left at 0
     * when there are none.
     */
    private long batchPayCount;

    /**
     * Stores the count under "batchPayCount", the key initViews reads back before the first load.
     */
    public static BatchPayOrderFragment newInstance(long count) {
        Bundle bundle = new Bundle();
        bundle.putLong("batchPayCount", count);
        BatchPayOrderFragment fragment = new BatchPayOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Binds one row from its MarkerOrder: checkbox, courier logo, name, creation time, cities,
     * sender and receiver names, tracking number, signed icon and price.
     */
    @Override
    public void convertItem(BaseViewHolder helper, MarkerOrder item) {
        // With this adapter's setGone a true value makes the view visible, so the selection
        // checkbox is always shown here; its checked state mirrors the item flag that the tap and
        // select-all handlers change.
        helper.setGone(R.id.cb_select, true);
        helper.setChecked(R.id.cb_select, item.isChecked());

        //logo
        ImageLoader.load(DefaultOptions.emptyOptions()
                .context(activity)
                .width(DensityUtils.dp2px(30.0F))
                .height(DensityUtils.dp2px(30.0F))
                .placeholder(R.drawable.ico_market_courier_logo)
                .error(R.drawable.ico_market_courier_logo)
                .imageView((ImageView) helper.getView(R.id.civ_market_courier_logo))
                .url(item.getLogo())
                .build());

        // 快递名称
        TextView name = helper.getView(R.id.tv_market_courier_name);
        name.setText(item.getMktName());

        // A wish-sent order gets a label drawable on the right of the name; other types pass 0,
        // which clears a drawable left from a recycled row.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, OrderType.isWishSent(item.getType()) ? R.drawable.label_wish_sent_courier : 0, 0);

        //创建时间
        try {
            // The server time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern; if parsing or
            // formatting throws, the stack trace is printed and the time text is not set for this
            // bind.
            Date date = DateTimeUtils.parseDate(item.getCreated(), "yyyy-MM-dd HH:mm:ss");
            String format = "yyyy/MM/dd HH:mm";
            // Orders created in an earlier year keep the year-month-day-hour-minute pattern;
            // current-year orders switch to the other pattern.
            if (DateTimeUtils.isSameYear(new Date(), date)) {
                format = "";
            }
            helper.setText(R.id.tv_market_create_time, DateTimeUtils.formatDate(date, format));
        } catch (Exception e) {
            e.printStackTrace();

        }
        helper.setText(R.id.tv_market_sent_city, item.getSendCity());
        helper.setText(R.id.tv_market_addresser, item.getSendName());
        helper.setText(R.id.tv_market_rec_city, item.getRecCity());
        helper.setText(R.id.tv_market_receiver, item.getRecName());
        // Canceled orders show no tracking number, since null text clears the view.
        if (item.isCanceledOrder()) {
            helper.setText(R.id.tv_market_tracking_number, null);
        } else {
            helper.setText(R.id.tv_market_tracking_number, item.getKuaidiNum());
        }
        boolean isOrderSigned = item.isOrderSigned();

        // The signed icon is visible only for signed orders and hidden otherwise.
        helper.setGone(R.id.iv_order_signed, isOrderSigned);

        helper.setText(R.id.tv_order_price_2_pay, MessageFormat.format("", item.getPrice()));

    }

    /**
     * Reloads the list after a payment result, which also clears the selection in the load
     * callback.
     */
    @Subscribe
    public void EventPaySuccess(PayResultEvent paySuccess) {
        loadBatchPayList();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_list_batch_pay_order;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_batch_pay;
    }

    /**
     * Opts this fragment into event bus delivery, which EventPaySuccess depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The count must be read before loadBatchPayList below, because it becomes the request
        // limit.
        if (getArguments() != null) {
            batchPayCount = getArguments().getLong("batchPayCount");
        }
        selectCountView = view.findViewById(R.id.tv_select_count);
        selectAllView = view.findViewById(R.id.tv_select_all);
        totalPriceView = view.findViewById(R.id.tv_money_total);
        payButton = view.findViewById(R.id.tv_pay_together);

        // A tap flips the order's checked flag and adds it to or removes it from selectedOrders,
        // so the flag and the list agree.
        recyclerView.addOnItemTouchListener((new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarkerOrder markerOrder = (MarkerOrder) adapter.getItem(position);
                if (markerOrder == null) {
                    return;
                }
                boolean checked = !markerOrder.isChecked();
                markerOrder.setChecked(checked);
                if (checked) {
                    selectedOrders.add(markerOrder);
                } else {
                    selectedOrders.remove(markerOrder);
                }
                // The click position is the data index; adding the header count turns it into the
                // adapter position of the row to redraw.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                refreshUi();
            }
        }));

        // The toggle flips its own selected state first and then applies that state to every row.
        // Example: with 2 of 3 orders ticked, refreshUi has left it unselected, so a tap selects
        // all 3.
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //item可能是选中状态，也可能是取消状态，这里要逐一更新为true，或者false

                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    selectAll();
                } else {
                    cancelAllSelection();
                }
            }
        });

        // Debounced so repeated taps do not open the detail screen several times.
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                String selectedExpIds = getSelectedExpIds();

                // An empty id string means nothing is ticked, so a toast asks the user to pick
                // orders instead of opening the detail screen.
                if (StringUtils.isNullOrEmpty(selectedExpIds)) {
                    ToastUtil.show("请选择要支付的订单");
                    return;
                }
                // The ids and the total price both come from selectedOrders, so the detail screen
                // gets a matching set.
                BatchPayDetailFragment fragment = BatchPayDetailFragment.newInstance(selectedExpIds,
                        getTotalPrice());
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                        R.id.content_frame, fragment, true);
            }
        });

        // Created before the first load, whose success callback clears and refills it through
        // refreshUi.
        selectedOrders = new ArrayList<>();
        loadBatchPayList();
    }

    /**
     * Joins the expids of selected orders with commas. Example: expids 11 and 12 give "11,12". The
     * trailing comma is removed only when something was appended, so an empty selection gives an
     * empty string.
     */
    private String getSelectedExpIds() {
        StringBuilder sb = new StringBuilder();
        for (MarkerOrder order : selectedOrders) {
            sb.append(order.getExpid()).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Always asks for the first page (offset 0) with batchPayCount as the limit; a JSONException
     * while building the body is only printed.
     */
    private void loadBatchPayList() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("limit", batchPayCount);
            jsonObject.put("offset", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .queryBatchPayList(MessageParams.buildSignedParams("queryBatchPayList",
                        jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<MarketOrderList>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(MarketOrderList t) {
                        // The selection is cleared before the list is replaced, so selectedOrders
                        // never keeps orders that are no longer listed; null data leaves the list
                        // empty.
                        selectedOrders.clear();
                        dataList.clear();
                        if (t.getData() != null) {
                            dataList.addAll(t.getData());
                        }
                        adapter.notifyDataSetChanged();
                        refreshUi();
                    }

                    @Override
                    protected String setTag() {
                        // Tagging with requestTag lets RxHttpManager cancel this request together
                        // with the fragment's other work.
                        return requestTag;
                    }
                });
    }

    /**
     * Unchecks every order in dataList inside an Observable chain, runs it under a cancellable
     * loading dialog, then on completion empties selectedOrders and redraws. Cancelling the dialog
     * cancels everything registered under requestTag, and the resulting disposable is registered
     * under that tag too.
     */
    private void cancelAllSelection() {
        Disposable disposable =
                Observable.fromIterable(dataList).map(new Function<MarkerOrder, MarkerOrder>() {
                    @Override
                    public MarkerOrder apply(MarkerOrder markerOrder) throws Exception {
                        markerOrder.setChecked(false);
                        return markerOrder;
                    }
                }).toList().toObservable().compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,
                        true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance()
                                        .cancel(requestTag);
                            }
                        })))
                        .subscribe(new Consumer<List<MarkerOrder>>() {
                            @Override
                            public void accept(List<MarkerOrder> markerOrders) throws Exception {
                                selectedOrders.clear();
                                adapter.notifyDataSetChanged();
                                refreshUi();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        RxHttpManager.getInstance().add(requestTag, disposable);
    }

    /**
     * Checks every order in dataList the same way, then replaces selectedOrders with the full
     * list; clearing first keeps an order from being added twice.
     */
    private void selectAll() {
        Disposable disposable =

                Observable.fromIterable(dataList).map(new Function<MarkerOrder, MarkerOrder>() {
                    @Override
                    public MarkerOrder apply(MarkerOrder markerOrder) throws Exception {
                        markerOrder.setChecked(true);
                        return markerOrder;
                    }
                }).toList().toObservable().compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,
                        true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance()
                                        .cancel(requestTag);
                            }
                        })))
                        .subscribe(new Consumer<List<MarkerOrder>>() {
                            @Override
                            public void accept(List<MarkerOrder> markerOrders) throws Exception {
                                selectedOrders.clear();
                                selectedOrders.addAll(dataList);
                                adapter.notifyDataSetChanged();
                                refreshUi();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        RxHttpManager.getInstance().add(requestTag, disposable);
    }

    /**
     * Recomputes every selection-dependent view: the total price, the selected count, the pay
     * button and the select-all toggle.
     */
    private void refreshUi() {
        double totalPrice = getTotalPrice();
        String s = "";
        // A total of zero leaves the price string empty instead of printing 0.0.
        if (totalPrice > 0) {
            s = String.valueOf(totalPrice);
        }
        String text = MessageFormat.format("", s);
        SpannableStringBuilder spannableStringBuilder =
                HighlightUtils.highlightText(text,
                        s, AppContext.getColor(R.color.orange_ff7f02));

        // The highlight helper may return null, so the size span is applied only when there is a
        // builder.
        if (spannableStringBuilder != null) {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true),
                    text.indexOf(""), text.indexOf("") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalPriceView.setText(spannableStringBuilder);

        updateSelectCount();

        //设置支付按钮状态

        if (selectedOrders.isEmpty()) {
            payButton.setEnabled(false);
            payButton.setBackgroundResource(R.drawable.bg_dialog_btn_grey);
        } else {
            payButton.setEnabled(true);
            payButton.setBackgroundResource(R.drawable.dialog_button_2_right);
        }

        //设置全选的状态

        if (selectedOrders.size() == dataList.size()) {
            selectAllView.setSelected(true);
        } else {
            selectAllView.setSelected(false);
        }


    }

    /**
     * Sums prices through BigDecimal instead of adding doubles. Example: prices "0.1" and "0.2"
     * sum to exactly 0.3, while adding the doubles gives 0.30000000000000004. Each price string
     * goes through parseDoubleSafe first.
     */
    private double getTotalPrice() {
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (MarkerOrder order : selectedOrders) {
            totalPrice = totalPrice.add(BigDecimal.valueOf(NumberUtils.parseDoubleSafe(order.getPrice())));
        }
        return totalPrice.doubleValue();
    }

    private void updateSelectCount() {
        // Hides the label when there is no list to count.
        if (dataList == null || dataList.isEmpty() || selectedOrders == null) {
            selectCountView.setVisibility(View.GONE);
            return;
        }
        // Fills the placeholders with the selected and listed counts; for 2 of 5 orders the text
        // ends in "2/5".
        String format = MessageFormat.format("以下订单可以一起支付，已选中{0}/{1}",
                selectedOrders.size(), dataList.size());
        SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText(format,
                selectedOrders.size() + "" + dataList.size(), AppContext.getColor(R.color.orange_ff7f02));
        selectCountView.setText(spannableStringBuilder);
        selectCountView.setVisibility(View.VISIBLE);
    }
}
