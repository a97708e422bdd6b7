/*
 * Shows the progress of a fee appeal (complaint kind 2) for one order and lets the user withdraw
 * it or rate how it was handled. initViews builds a vertical list with an order header. It binds
 * the order it was given, or fetches it by expid and dispatchId, and then queries the appeal's
 * progress. The progress reply fills items with an "appeal submitted" row plus one status row
 * chosen by optStatus. Row buttons save the tapped row in position and send a signed "complaint"
 * request using complaintId, which only the progress query sets. A successful withdrawal closes
 * the page, and a successful rating rewrites that row in place.
 */
package com.Dornemex.Express.module.complaint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.complaint.ComplaintProgressBean;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 费用申诉投诉结果页
 */
public class ComplaintProgressFragment2 extends SubmitComplaintFragment {

    /**
     * Packs the order under "data", the expid and a fixed complaintType of 2. When the inherited
     * marketOrder is set, initViews takes dispatchId from that order instead of from the
     * arguments.
     */
    public static Fragment newInstance(long expid, MarketOrderList.MarkerOrder dData) {
        Bundle args = new Bundle();
        args.putSerializable("data", dData);
        args.putInt("complaintType", 2);
        args.putLong("expid", expid);
        Fragment fragment = new ComplaintProgressFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For callers that only know the dispatch id. No order is packed, so initViews falls back to
     * loadOrderInfo to build the header from the server.
     */
    public static Fragment newInstance(long expid, long dispatchId) {
        Bundle args = new Bundle();
        args.putLong("dispatchId", dispatchId);
        args.putLong("expid", expid);
        args.putInt("complaintType", 2);
        Fragment fragment = new ComplaintProgressFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order id sent as "dispatchid" by every request here. It is read from the arguments first and
     * overwritten by the order's own id when marketOrder is present.
     */
    private long dispatchId;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 for a missing key, so the order-based factory leaves this
            // at 0 until the order's id replaces it.
            dispatchId = getArguments().getLong("dispatchId");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list is handed to the adapter here and filled later by handleProgress, which then
        // calls notifyDataSetChanged.
        items = new ArrayList<>();
        adapter = new FeedComplaintAdapter(items);
        adapter.addHeaderView(createHeaderView());
        // With an order already in hand the header is bound at once. Otherwise loadOrderInfo fills
        // it asynchronously, possibly after the progress rows appear.
        if (marketOrder != null) {
            dispatchId = marketOrder.getDispatchId();
            bindOrder(marketOrder);
            //隐藏快递信息，这里不用显示
            contentTitleView.setVisibility(View.GONE);
        } else {
            loadOrderInfo(expId, dispatchId);
        }
        recyclerView.setAdapter(adapter);
        // position is the data index, not counting the header. Each button stores it in the field
        // so the async review callback knows which row to rewrite.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_cancel_complaint:
                        //取消费用申诉
                        DialogUtils.showConfirmDialog(
                                activity,
                                "提示",
                                "是否取消申诉？",
                                "取消申诉",
                                "不取消",
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The row index is stored only when the user confirms.
                                        // onCancel resets it to -1 so a dismissed dialog leaves no
                                        // stale index behind.
                                        ComplaintProgressFragment2.this.position = position;
                                        cancelComplaint(complaintId);
                                    }

                                    @Override
                                    public void onCancel() {
                                        ComplaintProgressFragment2.this.position = -1;
                                    }
                                }
                        );
                        break;
                    case R.id.tv_not_ok_complaint:
                        // The rating buttons submit at once with no confirmation. 0 means not
                        // satisfied and 1 means satisfied, matching submitReview's parameter.
                        ComplaintProgressFragment2.this.position = position;
                        //不满意此次处理
                        submitReview(0);
                        break;
                    case R.id.tv_ok_complaint:
                        //满意处理
                        ComplaintProgressFragment2.this.position = position;
                        submitReview(1);
                        break;
                }
            }
        });
        // Runs after the adapter exists, because handleProgress notifies it.
        loadComplaintProgress();
    }

    /**
     * Withdraws the appeal by sending optStatus 3 (user revoked) with complaintKind 2 through the
     * same signed "complaint" call used to submit complaints.
     */
    private void cancelComplaint(long id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("expid", expId);
            jsonObject.put("dispatchid", dispatchId);
            //optStatus 3: 用户撤销
            jsonObject.put("optStatus", 3);
            // 2:费用申诉
            jsonObject.put("complaintKind", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("complaint", jsonObject);
        // The loading dialog is cancelable. Cancelling it asks RxHttpManager to cancel by
        // requestTag, the same tag this observer returns from setTag.
        RxMartinHttp.createApi(ExpressApiService.class)
                .submitComplaint(params)
                .compose(Transformer.<BaseDataResult<String>>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("撤销申诉失败，" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        handleResult(result);
                    }

                    protected void handleResult(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已取消申诉");
                            // A withdrawn appeal ends the page rather than reloading the progress
                            // list.
                            closePage();
                        } else {
                            ToastUtil.show("撤销申诉失败，" + result.getMessage());
                        }
                    }
                });
    }

    /**
     * 投诉评价
     *
     * @param optReview 0:不满意 1:满意
     */
    private void submitReview(int optReview) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("optReview", optReview);
            jsonObject.put("expid", expId);
            jsonObject.put("id", complaintId);
            jsonObject.put("dispatchid", dispatchId);
            // optStatus 2 is the "handled" value in the progress mapping (0 waiting, 1 in
            // progress, 2 handled, 3 revoked). Together with optReview it records the user's
            // rating.
            jsonObject.put("optStatus", 2);
            jsonObject.put("complaintKind", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("complaint", jsonObject);
        RxMartinHttp.createApi(ExpressApiService.class)
                .submitComplaint(params)
                .compose(Transformer.<BaseDataResult<String>>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("评价失败，" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        handleResult(result);
                    }

                    protected void handleResult(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("评价成功");
                            // Uses the row index saved by the click handler. The row gets type 0,
                            // the type used for plain status rows here, and a title naming the
                            // chosen rating.
                            ComplaintProgressItem item = items.get(position);
                            item.setType(0);
                            item.setTitle(optReview == 1 ? "满意此次处理" : "不满意此次处理");
                            // The adapter counts the header before the data rows. For example,
                            // with one header, data row 1 is adapter position 2.
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        } else {
                            ToastUtil.show("评价失败，" + result.getMessage());
                        }
                    }
                });
    }

    /**
     * Shared by initViews, submitReview and handleProgress.
     */
    BaseQuickAdapter<ComplaintProgressItem, BaseViewHolder> adapter;
    private List<ComplaintProgressItem> items;
    /**
     * 投诉ID
     */
    private long complaintId;

    /**
     * Data index of the row whose button was last tapped, or -1 after the cancel dialog is
     * dismissed.
     */
    private int position;

    /**
     * 获取订单详情
     *
     * @param expId      快递ID
     * @param dispatchId 订单ID
     */
    private void loadOrderInfo(long expId, long dispatchId) {
        // Fetches the order through Volley instead of the Rx client and converts the reply into a
        // MarkerOrder for the shared header.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", dispatchId);
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson(
                "https://api.express.example/apicenter/order.dox",
                "getOrderInfo",
                jsonObject, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A forbidden reply prompts a login and stops here.
                        if (KuaidiApi.isForbidden(jsonObject)) {
                            showLoginDialog();
                            return;
                        }
                        // Any server error or non-success reply returns here, so the isSuccess
                        // check below always holds when it is reached.
                        if (KuaidiApi.isServerError(jsonObject) || !KuaidiApi.isSuccess(jsonObject)) {
                            //数据错误
                            showWarning("系统异常," + jsonObject.optString("message"));
                            return;
                        }
                        if (KuaidiApi.isSuccess(jsonObject)) {
                            JSONObject mktInfo = jsonObject.optJSONObject("mktInfo");
                            JSONObject mktOrderObj = jsonObject.optJSONObject("detail");
                            //订单信息字段
                            String kuaidiNum = mktOrderObj.optString("kuaidiNum");
                            String tabIdName = mktOrderObj.optString("tabIdName");
                            String created = mktOrderObj.optString("created");
                            //将内容内容copy到全局marketOrder中
                            MarketOrderAddress orderAddress = new MarketOrderAddress();
                            orderAddress.parse(mktOrderObj);
                            marketOrder = new MarketOrderList.MarkerOrder();
                            marketOrder.setCreated(created);
                            marketOrder.setLogo(mktInfo.optString("logo"));
                            marketOrder.setMktName(mktInfo.optString("mktName"));
                            // Regions are "#"-separated, and only element 1 becomes the city. For
                            // example, "A#B#C" gives "B", and a value with fewer than two parts
                            // leaves the city unset.
                            String[] recCityNames = orderAddress.getRecRegion().split("#");
                            if (recCityNames.length >= 2) {
                                marketOrder.setRecCity(recCityNames[1]);
                            }
                            marketOrder.setRecName(orderAddress.getRecName());
                            String[] sendCityNames = orderAddress.getSendRegion().split("#");
                            if (sendCityNames.length >= 2) {
                                marketOrder.setSendCity(sendCityNames[1]);
                            }
                            marketOrder.setSendName(orderAddress.getSendName());
                            marketOrder.setKuaidiNum(kuaidiNum);
                            marketOrder.setTabIdName(tabIdName);
                            // Ends in the same state as the path where the order was passed in:
                            // header bound and express info hidden.
                            bindOrder(marketOrder);
                            //隐藏快递信息，这里不用显示
                            contentTitleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        showWarning("系统异常，请稍候重试");
                    }
                }
        );
        // Queued under the tag "getOrderInfo".
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    /**
     * 获取费用申诉进度
     */
    private void loadComplaintProgress() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
            jsonObject.put("dispatchid", dispatchId);
            //2：费用申诉
            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("querycomplaint", jsonObject);
        RxMartinHttp.createApi(MainApiService.class)
                .queryComplaint(params)
                .compose(Transformer.<BaseDataResult<ComplaintProgressBean>>switchObservableSchedulers())
                .subscribe(new DataObserver<ComplaintProgressBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Any failure leaves the page rather than showing a retry placeholder.
                        onBack();
                    }

                    @Override
                    protected void onSuccess(ComplaintProgressBean data) {
                        handleProgress(data);
                    }

                    protected void handleProgress(ComplaintProgressBean data) {
                        if (data == null) {
                            // A null body shows a retry placeholder; tapping retry goes through
                            // onRetry.
                            showPlaceholder(R.drawable.bg_no_server_error, AppContext.getString(R.string.tv_server_error), "请稍后点击重试");
                            return;
                        }
                        onCancelAll();
                        // complaintId is a long defaulting to 0. Cancel and review send the value
                        // set here, so they carry 0 until this reply arrives.
                        complaintId = data.getId();
                        ComplaintProgressItem item1 = new ComplaintProgressItem();
                        item1.setTitle("申诉成功");
                        item1.setType(0);
                        // Example: type "T" and content "C" give "申诉内容：T，C". An empty content
                        // leaves only the type.
                        String sb = "申诉内容：" + data.getComplaintType();
                        if (StringUtils.isNotEmpty(data.getComplaintContent())) {
                            sb = sb + "，" + data.getComplaintContent();
                        }
                        item1.setContent(sb);
                        item1.setTime(data.getComplaintTime());
                        items.add(item1);
                        ComplaintProgressItem item2 = new ComplaintProgressItem();
                        //0待接收 1处理中 2已处理 3已撤销
                        int optStatus = data.getOptStatus();
                        // Only statuses 0 to 3 add a second row; any other value leaves just the
                        // first. Status 0 uses type 1 with a 24-hour callback notice and no time,
                        // and the others use type 0 with updateTime.
                        switch (optStatus) {
                            case 1:
                                item2.setTitle("客服处理中");
                                item2.setType(0);
                                item2.setTime(data.getUpdateTime());
                                items.add(item2);
                                break;
                            case 0:
                                item2.setContent("投诉成功24小时内注意接听客服来电");
                                item2.setTitle("等待客服处理");
                                item2.setType(1);
                                items.add(item2);
                                break;
                            case 2:
                                //已处理
                                item2.setTitle("客服已处理");
                                item2.setType(0);
                                item2.setContent("处理备注：" + data.getOptResultDesc());
                                item2.setTime(data.getUpdateTime());
                                items.add(item2);
                                break;
                            case 3:
                                //已撤销
                                item2.setTitle("已撤诉");
                                item2.setType(0);
                                item2.setContent(data.getQuestionType());
                                item2.setTime(data.getUpdateTime());
                                items.add(item2);
                                break;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onRetry() {
        // Reloads only the progress, not the order header.
        super.onRetry();
        showLoadingPage();
        loadComplaintProgress();
    }

    /**
     * 页面标题
     */
    @Override
    public String getTitleText() {
        return "费用申诉进度";
    }
}
