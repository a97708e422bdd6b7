/*
 * Shows the paged message list for one tag. The tag name and id arrive through the Bundle built in
 * newInstance. refreshPage loads page 1 of 10 items and replaces the list, and loadMore increments
 * pageIndex and appends the next page. Each row's busType picks its layout and what a tap does,
 * using fields from the row's extmsg JSON to open a web page, an order query, an app link or one
 * of several order detail screens. A long press asks for confirmation, then deletes the message on
 * the server and removes the row only after the server reports success.
 */
package com.Dornemex.Express.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.jalviBex.view.DispatchOrderFragment;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.view.MarketOrderDetailFragment;
import com.Dornemex.Express.module.mine.MessageNotifyFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.req.msg.MessageTagListParams;
import com.Dornemex.Express.pojo.req.msg.RemoveMessage;
import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.ListObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTagListFragment extends SmartRefreshListFragment<MessageTagItem> {
    /**
     * Read from the arguments in initViews; only the value 4 turns on the right-hand settings
     * button.
     */
    private long tagId;
    private String messageTag;
    /**
     * Page of the latest request. refreshPage resets it to 1 and loadMore increments it before
     * requesting; requestTagMessages reads it to decide how to report a missing network.
     */
    private int pageIndex;
    private static final int PAGE_SIZE = 10;

    public static MessageTagListFragment newInstance(String messageTag, long tagId) {
        Bundle bundle = new Bundle();
        bundle.putString("messageTag", messageTag);
        bundle.putLong("tagId", tagId);
        MessageTagListFragment fragment = new MessageTagListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void loadData() {
        showLoadingPage();
        RxHttpManager.getInstance().add(requestTag, Observable.timer(400, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(this::loadAfterDelay));
    }

    private void loadAfterDelay(Long aLong) throws Exception {
        refreshPage();
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public String getTitleText() {
        // An empty or missing tag name is replaced by the default title and written back into
        // messageTag, so later statistics reports and web page titles use the default too.
        if (StringUtils.isEmpty(messageTag)) {
            messageTag = "系统消息";
        }
        return messageTag;
    }

    @Override
    public String getRightText() {
        //tagId为4时显示设置按钮
        return tagId == 4 ? "设置" : "";
    }

    @Override
    public void onRightTextClick() {
        // Uses the same tagId check as getRightText, so the click does nothing on other tags.
        if (tagId == 4) {
            addFragment(R.id.content_frame, new MessageNotifyFragment());
        }
    }

    @Override
    protected BaseQuickAdapter<MessageTagItem, BaseViewHolder> refresh() {
        MessageTagListMultiAdapter adapter = new MessageTagListMultiAdapter(dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With isFirstOnly false, the fade-in runs every time a row appears, not only the first
        // time.
        adapter.isFirstOnly(false);
        return adapter;
    }

    @Override
    protected void initViews(View view) {
        handler = new Handler();
        super.initViews(view);
        // Arguments are read after super.initViews; without them, tagId stays 0 and messageTag
        // stays null until getTitleText supplies the default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            messageTag = arguments.getString("messageTag");
            tagId = arguments.getLong("tagId");
        }

        //点击
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageTagItem item = (MessageTagItem) adapter.getItem(position);
                if (item == null) return;
                // A null extmsg becomes an empty string, which JSONObject rejects, so the catch
                // supplies an empty object and every later opt call returns its default (empty
                // string, 0 or false).
                String extMsStr = StringUtils.nullToEmpty(item.getTagBean().getExtmsg());
                JSONObject extMsg;
                try {
                    extMsg = new JSONObject(extMsStr);
                    // Statistics are reported only when extmsg explicitly carries isStatistics
                    // true, and this happens before any navigation.
                    boolean isStatistics = extMsg.optBoolean("isStatistics");
                    if (isStatistics) {
                        ExpressApi.reportMessageStatistics(tagId, messageTag, item.getTagBean());
                    }
                } catch (JSONException e) {
                    extMsg = new JSONObject();
                }

                // TYPE_CONTENT and TYPE_DEFAULT have no case, so tapping those rows only runs the
                // statistics step.
                switch (item.getItemType()) {
                    case MessageTagItem.TYPE_URL:
                        WebPageActivity.startWithNumber(activity, extMsg.optString("url"), messageTag, null, false);
                        break;
                    case MessageTagItem.TYPE_ORDER_STATE:
                        String number = extMsg.optString("number");
                        String companyCode = extMsg.optString("companyCode");
                        // companyCode may be empty, but a missing number stops navigation with a
                        // toast.
                        if (StringUtils.isEmpty(number)) {
                            ToastUtil.show("缺少单号数据");
                            return;
                        }
                        // A MyExpress built on the spot, stamped with the current user and the
                        // current time, carries the number to the query result screen.
                        MyExpress express = new MyExpress();
                        express.setCompanyNumber(companyCode);
                        express.setNumber(number);
                        express.setUserId(Account.getUserId());
                        express.setAddTime(System.currentTimeMillis());
                        addFragment(R.id.content_frame, QueryResultFragment2.newInstance(express));
                        break;
                    case MessageTagItem.TYPE_APP_LINK:
                        String thirdUrl = extMsg.optString("androidLink");
                        AppLinkHelper.openLink(activity, thirdUrl);
                        break;
                    case MessageTagItem.TYPE_SUBMIT_ORDER://根据不同的单类型来联调转到不同的详情页
                        String sign = extMsg.optString("sign");
                        long expid = extMsg.optLong("expid");
                        long dispatchId = extMsg.optLong("dispatchId");
                        int orderType = extMsg.optInt("orderType");
                        // Needs a non-zero expid plus either a sign or a positive dispatchId:
                        // expid 5 with an empty sign and dispatchId 7 passes, while expid 5 with
                        // an empty sign and dispatchId 0 is rejected.
                        if (expid == 0 || (StringUtils.isEmpty(sign) && dispatchId <= 0)) {
                            ToastUtil.show("参数错误");
                            return;
                        }
                        // Checks run in order and the first match wins: dispatch orders, then
                        // city-send (also matched by the sign value alone), ZalvaLix, wish-sent
                        // and JalviBex; anything else opens the market order detail fragment.
                        if (OrderType.isDispatchOrder(orderType)) {
                            DispatchOrderMainActivity.start(activity, dispatchId, expid);
                            return;
                        }
                        if (OrderType.isCitySendOrder(orderType) || "SFCitySentMarket".equals(sign)) {
                            CitySendOrderMainActivity.start(activity, sign, expid);
                            return;
                        }
                        if (OrderType.isZalvaLixOrder(orderType)) {
                            GlobalSentsOrderMainActivity.start(activity, sign, expid);
                            return;
                        }
                        if (OrderType.isWishSentOrder(orderType)) {
                            WishSentOrderMainActivity.start(activity, sign, expid);
                            return;
                        }
                        if (OrderType.isJalviBexOrder(orderType)) {
                            Bundle arguments = FragmentContainerActivity.newArguments(DispatchOrderFragment.class.getName());
                            arguments.putString("sign", sign);
                            // This screen receives expid as a string inside
                            // FragmentContainerActivity's arguments, while the other screens
                            // receive the long.
                            arguments.putString("expid", String.valueOf(expid));
                            Intent intent = new Intent(activity, FragmentContainerActivity.class);
                            intent.putExtras(arguments);
                            startActivity(intent);
                            return;
                        }
                        addFragment(R.id.content_frame, MarketOrderDetailFragment.newInstance(sign, expid));
                        break;
                }
            }
        });
        //长按删除
        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up again when the user confirms, and the same captured
                // position is the index removed after the server succeeds.
                DialogUtils.showConfirmDialog(activity, "删除该消息", new DialogUtils.ConfirmListener() {
                    @Override
                    public void confirm() {
                        MessageTagItem item = (MessageTagItem) adapter.getItem(position);
                        if (item == null) return;
                        removeMessage(item.getTagBean().getId(), position);
                    }
                });
            }
        });
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // A refresh always starts again from page 1 before requesting.
        pageIndex = 1;
        requestTagMessages(tagId, pageIndex, PAGE_SIZE, new ListObserver<List<MessageTagListBean>>() {
            @Override
            protected void onSuccess(List<MessageTagListBean> data) {
                handleList(data);
            }

            @Override
            protected void onError(String errorMsg) {
                setPayVisible(false);
                onCancelAll();
            }

            protected void handleList(List<MessageTagListBean> data) {
                setPayVisible(true);
                onCancelAll();
                // An empty first page shows a toast and keeps whatever rows are already in
                // dataList.
                if (data == null || data.isEmpty()) {
                    ToastUtil.show("数据为空");
                    return;
                }
                // A non-empty result replaces the list, with each bean wrapped in a
                // MessageTagItem.
                dataList.clear();
                for (MessageTagListBean item :
                        data) {
                    MessageTagItem tagItem = new MessageTagItem(item);
                    dataList.add(tagItem);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // pageIndex moves forward before the request; with PAGE_SIZE 10, the first loadMore after
        // a refresh asks for page 2, that is items 11 to 20.
        pageIndex++;
        requestTagMessages(tagId, pageIndex, PAGE_SIZE, new ListObserver<List<MessageTagListBean>>() {
            @Override
            protected void onSuccess(List<MessageTagListBean> data) {
                handleList(data);
            }

            @Override
            protected void onError(String errorMsg) {
                finishLoadMore(false);
            }

            protected void handleList(List<MessageTagListBean> data) {
                // Load-more is finished as successful before the empty check, so an empty page
                // ends with a toast saying all data has loaded.
                finishLoadMore(true);
                if (data == null || data.isEmpty()) {
                    ToastUtil.show("数据加载完了");
                    return;
                }
                for (MessageTagListBean item
                        : data) {
                    MessageTagItem tagItem = new MessageTagItem(item);
                    dataList.add(tagItem);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * pageIndex	分页页码
     * pageSize	每页信息的条数
     */
    private void requestTagMessages(long tagId, int pageIndex, int pageSize, ListObserver<List<MessageTagListBean>> observer) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            onNoNetwork();
            // Reads the field pageIndex rather than the parameter to tell a refresh (page 1) from
            // a load-more; both callers pass the field, so the values match.
            if (this.pageIndex == 1) {
                setPayVisible(false);
            } else {
                finishLoadMore(false);
            }
            return;
        }
        MessageTagListParams params = MessageParams.applyCommonParams(new MessageTagListParams());
        params.setMethod("tagMessageList");
        params.setTagId(tagId);
        params.setPageIndex(pageIndex);
        params.setPageSize(pageSize);
        RxMartinHttp.createApi(MainApiService.class)
                .getMessageTagList(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(observer);
    }

    /**
     * On success the row at position is removed from the adapter; a failed result adds the server
     * message to the toast; onError does nothing.
     */
    private void removeMessage(long messageId, int position) {
        RemoveMessage params = MessageParams.applyCommonParams(new RemoveMessage());
        params.setMethod("removeMessage");
        params.setMessageId(messageId);
        RxMartinHttp.createApi(MainApiService.class)
                .removeMessage(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(BaseData data) {
                        handleResult(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    protected void handleResult(BaseData data) {
                        if (data.isSuccess()) {
                            ToastUtil.show("删除成功");
                            adapter.remove(position);
                        } else {
                            ToastUtil.show("删除失败，" + data.getMessage());
                        }
                    }
                });
    }

}
