/*
 * Shows the progress of a complaint about one shipment order. initViews first gets the order,
 * either from the arguments or through one of two order-info requests (one keyed by sign, one by
 * dispatch id), and then starts the complaint-progress query without waiting for the order.
 * handleProgress turns the returned bean into timeline rows held in progressItems, which backs the
 * adapter below one header view. Buttons in the rows post either a cancel (optStatus 3) or a
 * satisfaction review (optStatus 2) for the saved complaintId. A successful review rewrites the
 * clicked row in place, and a successful cancel closes the page.
 */
package com.Dornemex.Express.module.complaint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatEvent;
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

/**
 * 投诉进度查询
 * 根据dispatchId或者单号从市场取到订单数据
 * 再显示投诉信息
 */
public class ComplaintProgressFragment extends SubmitComplaintFragment {
    //使用物流单号查询时使用
    private String orderSign;
    //使用物流id进行查询时使用
    private long dispatchId;
    //已经存在的投诉id
    private long complaintId;
    /**
     * Adapter over progressItems with one header view. submitReview adds getHeaderLayoutCount() to
     * the stored list index before notifying, so a row's adapter position is its list index plus
     * the header count.
     */
    BaseQuickAdapter<ComplaintProgressItem, BaseViewHolder> adapter;
    /**
     * The same list instance is handed to the adapter. handleProgress appends rows to it, and
     * submitReview edits an entry in place before notifying.
     */
    private List<ComplaintProgressItem> progressItems;
    /**
     * List index of the row whose button was pressed, read by the review success handler. It is
     * set to -1 when the cancel dialog is dismissed without confirming.
     */
    private int selectedPosition;

    /**
     * Builds the fragment for an order already in hand, with the order under "data" and expId
     * under "expid". initViews in this class reads only "sign" and "dispatchid", so neither of
     * these keys sets orderSign or dispatchId.
     */
    public static Fragment newInstanceByOrder(long expId, MarketOrderList.MarkerOrder order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", order);
        bundle.putLong("expid", expId);
        ComplaintProgressFragment complaintFragment = new ComplaintProgressFragment();
        complaintFragment.setArguments(bundle);
        return complaintFragment;
    }

    //单号进行查询
    public static Fragment newInstanceBySign(long expId, String sign) {
        // There is no "dispatchid" key, so getLong returns 0 in initViews, and that sends this
        // instance down the sign-lookup path.
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("expid", expId);
        ComplaintProgressFragment complaintFragment = new ComplaintProgressFragment();
        complaintFragment.setArguments(bundle);
        return complaintFragment;
    }

    /**
     * A positive dispatchid makes initViews fetch the order with loadOrderByDispatchId. Zero or a
     * negative value falls back to the sign lookup, with a null sign.
     */
    public static Fragment newInstanceByDispatchId(long expId, long dispatchid) {
        Bundle bundle = new Bundle();
        bundle.putLong("dispatchid", dispatchid);
        bundle.putLong("expid", expId);
        ComplaintProgressFragment complaintFragment = new ComplaintProgressFragment();
        complaintFragment.setArguments(bundle);
        return complaintFragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Bundle.getString gives null and getLong gives 0 for missing keys. So an instance from
        // newInstanceByOrder leaves orderSign null and dispatchId 0 at this point.
        if (getArguments() != null) {
            orderSign = getArguments().getString("sign");
            dispatchId = getArguments().getLong("dispatchid");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        progressItems = new ArrayList<>();
        adapter = new CompliantProgressAdapter(progressItems);
        // The header is added before any rows exist and stays ahead of every timeline row.
        adapter.addHeaderView(createHeaderView());
        // Sources are tried in this order: an order already in marketOrder, then a positive
        // dispatchId, then orderSign. When an order is present, dispatchId is replaced by the
        // order's own id, and that value is what the progress, cancel and review requests send.
        if (marketOrder != null) {
            dispatchId = marketOrder.getDispatchId();
            bindOrder(marketOrder);
            contentTitleView.setVisibility(View.GONE);
        } else { //尝试拿dispatchId或单号去查询
            if (dispatchId > 0) {
                loadOrderByDispatchId(expId, dispatchId);
            } else {
                // Also reached when orderSign is null, for example when neither "sign" nor
                // "dispatchid" was supplied.
                loadOrderBySign(expId, orderSign);
            }
        }
        recyclerView.setAdapter(adapter);
        // Only the cancel button asks for confirmation. The two review buttons post straight away.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_cancel_complaint:
                        DialogUtils.showConfirmDialog(activity, "提示", "是否取消投诉？", "取消投诉", "不取消", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The position is recorded only on confirm. The cancel request
                                // itself is keyed by complaintId, not by the position.
                                selectedPosition = position;
                                //取消投诉
                                EventTracker.trackEvent(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_HELPCENTER_COMLAINT_CANCEL);
                                submitCancelComplaint(complaintId);
                            }

                            @Override
                            public void onCancel() {
                                selectedPosition = -1;
                            }
                        });
                        break;
                    case R.id.tv_not_ok_complaint://对服务不满意
                        selectedPosition = position;
                        submitReview(0);
                        break;
                    case R.id.tv_ok_complaint://对服务满意
                        selectedPosition = position;
                        submitReview(1);
                        break;
                }
            }
        });
        // Runs right after the order lookup is started, not after it finishes. It sends whatever
        // dispatchId holds at that moment: the order's id, the argument, or 0 on the sign path.
        queryComplaintProgress();
    }

    /**
     * 撤销投诉
     *
     * @param id
     */
    private void submitCancelComplaint(long id) {
        // Body carries the complaint id saved by handleProgress, plus expId and dispatchId. A
        // JSONException is only logged, so the request still goes out with whatever keys were
        // added before the failure.
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("expid", expId);
            object.put("dispatchid", dispatchId);
            object.put("optStatus", 3); //2-确认评价 3-撤销投诉
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Signed with the "complaint" action name. submitReview uses the same action and the same
        // submitComplaint call, and optStatus tells them apart.
        Map params = MessageParams.buildSignedParams("complaint", object);
        // A cancelable loading dialog wraps the request. Dismissing it cancels the requests
        // registered under requestTag, which is the tag this observer returns from setTag.
        RxMartinHttp.createApi(MainApiService.class)
                .submitComplaint(params)
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        handleCancelResult(result);
                    }

                    // On success the page is closed with closePage rather than refreshed.
                    // Otherwise the server message is appended to the failure toast.
                    protected void handleCancelResult(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已取消投诉");
                            closePage();
                        } else {
                            ToastUtil.show("撤销投诉失败，" + result.getMessage());
                        }
                    }

                    // Network failures of the cancel request are shown to the user here.
                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("撤销投诉失败，" + msg);
                    }
                });
    }

    /**
     * 提交评价
     *
     * @param review
     */
    private void submitReview(int review) {
        // Same body as the cancel request plus optReview. The review argument is also captured by
        // the success handler to choose the new row title.
        JSONObject object = new JSONObject();
        try {
            object.put("optReview", review); //1-满意 0-不满意
            object.put("expid", expId);
            object.put("dispatchid", dispatchId);
            object.put("id", complaintId);
            object.put("optStatus", 2); //2-确认评价 3-撤销投诉
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map params = MessageParams.buildSignedParams("complaint", object);
        RxMartinHttp.createApi(MainApiService.class)
                .submitComplaint(params)
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        handleReviewResult(result);
                    }

                    protected void handleReviewResult(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("评价成功");
                            // Turns the clicked prompt row into a plain result row without
                            // querying again. It uses type 0 and the result title, as
                            // handleProgress does for an optReview other than 2. For example,
                            // pressing the satisfied button on list row 2 sets the title 满意此次处理
                            // and notifies adapter position 3, because there is one header.
                            ComplaintProgressItem item = progressItems.get(selectedPosition);
                            item.setType(0);
                            item.setTitle(review == 1 ? "满意此次处理" : "不满意此次处理");
                            adapter.notifyItemChanged(selectedPosition + adapter.getHeaderLayoutCount());
                        } else {
                            ToastUtil.show("评价失败，" + result.getMessage());
                        }
                    }

                    // Network failures of the review request are shown to the user here.
                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("评价失败，" + msg);
                    }
                });
    }

    /**
     * 加载订单信息
     */
    private void loadOrderBySign(long expId, String code) {
        // orderSign can be null here. JSONObject.put with a null value removes the key, so the
        // request then carries only expid.
        JSONObject object = new JSONObject();
        try {
            object.put("sign", code);
            object.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Transport failures go to onError. A response that does arrive is checked in order:
        // forbidden, then server error or non-success, then the order is built.
        SignedStringRequest request = ApiRequests.postJson("https://p.express.example/apicenter/order.dox", "getOrderInfo", object,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject resp) {
                        // Checked first, so a forbidden response asks the user to log in instead
                        // of showing the generic warning.
                        if (KuaidiApi.isForbidden(resp)) {
                            showLoginDialog();
                            return;
                        }
                        if (KuaidiApi.isServerError(resp) || !KuaidiApi.isSuccess(resp)) {
                            showWarning("系统异常," + resp.optString("message"));
                            return;
                        }
                        if (KuaidiApi.isSuccess(resp)) {
                            showWarning("获取订单详情成功");
                            // Rebuilds marketOrder from the response. kuaidiNum, tabIdName and
                            // created come from detail, logo and mktName come from mktInfo, and
                            // names and regions come through MarketOrderAddress.fromJson(detail).
                            JSONObject mktInfo = resp.optJSONObject("mktInfo");
                            JSONObject detail = resp.optJSONObject("detail");
                            String signCode = detail.optString("kuaidiNum");
                            String courierName = detail.optString("tabIdName");
                            String createTime = detail.optString("created");
                            MarketOrderAddress address = new MarketOrderAddress();
                            address.fromJson(detail);
                            marketOrder = new MarketOrderList.MarkerOrder();
                            marketOrder.setCreated(createTime);
                            marketOrder.setLogo(mktInfo.optString("logo"));
                            marketOrder.setMktName(mktInfo.optString("mktName"));
                            String recCity = address.getRecRegion();
                            // Regions are '#'-separated and the city is the second segment, e.g.
                            // "P#C#D" gives "C". With fewer than two segments the city is left
                            // unset.
                            String[] rec = recCity.split("#");
                            if (rec.length >= 2) {
                                marketOrder.setRecCity(rec[1]);
                            }
                            marketOrder.setRecName(address.getRecName());
                            String sendCity = address.getSendRegion();
                            // The sender region uses the same split. "P#C" also yields "C", while
                            // a region with no '#' leaves the send city unset.
                            String[] sendAddress = sendCity.split("#");
                            if (sendAddress.length >= 2) {
                                marketOrder.setSendCity(sendAddress[1]);
                            }
                            marketOrder.setSendName(address.getSendName());
                            marketOrder.setKuaidiNum(signCode);
                            marketOrder.setTabIdName(courierName);
                            // Binding the rebuilt order and hiding contentTitleView gives the same
                            // end state as the order-argument path in initViews.
                            bindOrder(marketOrder);
                            contentTitleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        showWarning("系统异常，请稍候重试");
                    }
                });
        // Queued under the tag "getOrderInfo", which loadOrderByDispatchId also uses.
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    /**
     * 加载订单信息
     */
    private void loadOrderByDispatchId(long expId, long dispatchId) {
        // Same request as loadOrderBySign but keyed by dispatchid. The parameter shadows the
        // field, and the field is not changed here.
        JSONObject object = new JSONObject();
        try {
            object.put("dispatchid", dispatchId);
            object.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson("https://p.express.example/apicenter/order.dox", "getOrderInfo", object,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject resp) {
                        if (KuaidiApi.isForbidden(resp)) {
                            showLoginDialog();
                            return;
                        }
                        if (KuaidiApi.isServerError(resp) || !KuaidiApi.isSuccess(resp)) {
                            showWarning("系统异常," + resp.optString("message"));
                            return;
                        }
                        if (KuaidiApi.isSuccess(resp)) {
                            showWarning("获取订单详情成功");
                            JSONObject mktInfo = resp.optJSONObject("mktInfo");
                            JSONObject detail = resp.optJSONObject("detail");
                            String signCode = detail.optString("kuaidiNum");
                            String courierName = detail.optString("tabIdName");
                            String createTime = detail.optString("created");
                            MarketOrderAddress address = new MarketOrderAddress();
                            address.fromJson(detail);
                            marketOrder = new MarketOrderList.MarkerOrder();
                            marketOrder.setCreated(createTime);
                            marketOrder.setLogo(mktInfo.optString("logo"));
                            marketOrder.setMktName(mktInfo.optString("mktName"));
                            String recCity = address.getRecRegion();
                            // Receiver and sender cities both take index 1 of the '#'-split
                            // region. A region with fewer than two segments leaves that city
                            // unset.
                            String[] rec = recCity.split("#");
                            if (rec.length >= 2) {
                                marketOrder.setRecCity(rec[1]);
                            }
                            marketOrder.setRecName(address.getRecName());
                            String sendCity = address.getSendRegion();
                            String[] sendAddress = sendCity.split("#");
                            if (sendAddress.length >= 2) {
                                marketOrder.setSendCity(sendAddress[1]);
                            }
                            marketOrder.setSendName(address.getSendName());
                            marketOrder.setKuaidiNum(signCode);
                            marketOrder.setTabIdName(courierName);
                            bindOrder(marketOrder);
                            contentTitleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        showWarning("系统异常，请稍候重试");
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    /**
     * 查询投诉进度
     */
    private void queryComplaintProgress() {
        // type is fixed at 1. expId and dispatchId are read from the fields at call time, so on
        // the sign path dispatchId is 0.
        JSONObject object = new JSONObject();
        try {
            object.put("expid", expId);
            object.put("dispatchid", dispatchId);
            object.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map params = MessageParams.buildSignedParams("querycomplaint", object);
        // Unlike the submit calls, no loading dialog is attached. onRetry shows the loading page
        // before calling this method.
        RxMartinHttp.createApi(MainApiService.class)
                .queryComplaint(params)
                .compose(Transformer.<ComplaintProgressBean>switchObservableSchedulers())
                .subscribe(new DataObserver<ComplaintProgressBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(ComplaintProgressBean bean) {
                        handleProgress(bean);
                    }

                    // Any failure of this query leaves the page through onBack. Only a null bean
                    // leads to the retry placeholder.
                    @Override
                    protected void onError(String msg) {
                        onBack();
                    }
                });
    }

    /**
     * 处理投诉进度数据
     *
     * @param bean
     */
    private void handleProgress(ComplaintProgressBean bean) {
        // A null bean shows the server-error placeholder and leaves the list untouched. onRetry
        // reloads by querying again.
        if (bean == null) {
            showPlaceholder(R.drawable.bg_no_server_error, AppContext
                    .getString(R.string.tv_server_error), "请稍后点击重试");
            return;
        }
        onCancelAll();
        //保存complaintId
        complaintId = bean.getId();
        //投诉成功
        ComplaintProgressItem item0 = new ComplaintProgressItem();
        item0.setTitle("投诉成功");
        item0.setType(0);
        // Example: complaint type "A" with content "B" gives "投诉内容：A，B". With an empty content the
        // row reads "投诉内容：A".
        String complainType = "投诉内容：" + bean.getComplaintType();
        if (StringUtils.isNotEmpty(bean.getComplaintContent())) {
            complainType += "，" + bean.getComplaintContent();
        }
        item0.setContent(complainType);
        item0.setTime(bean.getComplaintTime());
        progressItems.add(item0);

        ComplaintProgressItem item1 = new ComplaintProgressItem();
        // optStatus picks the second row: 0 is a type 1 row with a call notice, 1 is in progress,
        // 2 is handled plus a review row, and 3 is withdrawn. Any other value adds nothing,
        // leaving only the first row. For example, optStatus 2 with optReview 2 yields three rows.
        switch (bean.getOptStatus()) {
            case 0://等待客服处理
                item1.setContent("投诉成功24小时内注意接听客服来电");
                item1.setTitle("等待客服处理");
                item1.setType(1);
                progressItems.add(item1);
                break;
            case 1://客服处理中
                item1.setTitle("客服处理中");
                item1.setType(0);
                item1.setTime(bean.getUpdateTime());
                progressItems.add(item1);
                break;
            case 2://客服已处理
                item1.setTitle("客服已处理");
                item1.setType(0);
                item1.setContent("处理备注：" + bean.getOptResultDesc());
                item1.setTime(bean.getUpdateTime());
                progressItems.add(item1);
                // optReview 2 gives the type -1 prompt row, whose buttons call submitReview. A
                // value of 1 gives the satisfied title, and every other value, 0 included, gives
                // the unsatisfied one.
                if (bean.getOptReview() == 2) {//待评价，显示评价按钮
                    ComplaintProgressItem item2 = new ComplaintProgressItem();
                    item2.setType(-1);
                    item2.setTitle("您是否满意此次处理");
                    progressItems.add(item2);
                } else {
                    ComplaintProgressItem item2 = new ComplaintProgressItem();
                    item2.setType(0);
                    item2.setTitle(bean.getOptReview() == 1 ? "满意此次处理" : "不满意此次处理");
                    progressItems.add(item2);
                }
                break;
            case 3://已撤诉
                item1.setTitle("已撤诉");
                item1.setType(0);
                // The withdrawn row shows questionType as its content, not a handling remark.
                item1.setContent(bean.getQuestionType());
                item1.setTime(bean.getUpdateTime());
                progressItems.add(item1);
                break;
        }
        // A single full refresh after all rows are appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRetry() {
        // Shows the loading page and queries the progress again. The order lookup is not repeated.
        super.onRetry();
        showLoadingPage();
        queryComplaintProgress();
    }

    @Override
    public String getTitleText() {
        return "投诉进度";
    }
}
