/*
 * Shows the progress of a fee complaint filed against one dispatch, with the order summary above a
 * timeline of complaint steps. setupViews builds the list and adapter, binds the order or loads it
 * with a Volley request, then calls loadComplaintProgress. That call turns the server's complaint
 * record into one or two timeline rows. Row button taps call cancelComplaint or submitReview,
 * which post signed complaint updates. All four methods share expId, dispatchId and complaintId,
 * so progress must load before either update sends a real complaint id.
 */
package com.Dornemex.Express.module.complaint;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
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
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedComplaintProgressFragment extends BaseComplaintFragment {
    /**
     * Taken from the "dispatchId" argument, or from the bound order when one exists; it keys every
     * request in this fragment.
     */
    private long dispatchId;
    /**
     * Backing list of the adapter, created in setupViews; request callbacks add rows to it or edit
     * them in place.
     */
    private List<ComplaintProgressItem> complaintList;
    BaseQuickAdapter<ComplaintProgressItem, BaseViewHolder> adapter;

    /**
     * Filled from the progress response; stays 0 until loadComplaintProgress succeeds, so updates
     * sent earlier carry id 0.
     */
    private long complaintId;

    /**
     * Index into complaintList (header excluded) of the row whose button was tapped last;
     * submitReview reads it when its response arrives.
     */
    private int clickedPosition;

    /**
     * Withdraws the complaint and leaves the screen on success; the list itself is left as it is.
     */
    private void cancelComplaint(long id) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("id", id);
            jsonParams.put("expid", expId);
            jsonParams.put("dispatchid", dispatchId);
            // Status 3 is the same value the progress switch shows as a withdrawn complaint;
            // complaintKind 2 matches the 2 used by every other request in this fragment.
            jsonParams.put("optStatus", 3);
            jsonParams.put("complaintKind", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog's cancel listener cancels requests by className, and the observer's
        // tag is also className, so dismissing the dialog can drop this call.
        RxMartinHttp.createApi(ExpressApiService.class)
                .postComplaint(MessageParams.buildSignedParams("complaint", jsonParams))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, dialogInterface -> RxHttpManager.getInstance().cancel(className))))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show("撤销申诉失败，" + errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {

                        // A reply can arrive with no transport error but still be refused; the
                        // server's message is then shown instead of leaving the screen.
                        if (data.isSuccess()) {
                            ToastUtil.show("已取消申诉");
                            goBack();
                        } else {
                            ToastUtil.show("撤销申诉失败，" + data.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Sends the user's verdict on a handled complaint (1 for satisfied, 0 for not) with status 2,
     * then updates the tapped row in place without reloading.
     */
    private void submitReview(int review) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("optReview", review);
            jsonParams.put("expid", expId);
            jsonParams.put("id", complaintId);
            jsonParams.put("dispatchid", dispatchId);
            jsonParams.put("optStatus", 2);
            jsonParams.put("complaintKind", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .postComplaint(MessageParams.buildSignedParams("complaint", jsonParams))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, dialogInterface -> RxHttpManager.getInstance().cancel(className))))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show("评价失败，" + errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {

                        if (data.isSuccess()) {
                            ToastUtil.show("评价成功");
                            // Edits the stored row object directly, so the adapter sees the new
                            // title on rebind.
                            ComplaintProgressItem newItem = complaintList.get(clickedPosition);
                            // Type 0 is the same type the finished timeline rows use, so the row
                            // no longer takes the form of the waiting row (type 1).
                            newItem.setType(0);
                            newItem.setTitle(review == 1 ? "满意此次处理" : "不满意此次处理");
                            // Adapter positions count header views, so the header count is added
                            // back; e.g. row 1 with one header redraws adapter position 2.
                            adapter.notifyItemChanged(clickedPosition + adapter.getHeaderLayoutCount());
                        } else {
                            ToastUtil.show("评价失败，" + data.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Builds the fragment from ids alone; with no order in the arguments, setupViews loads the
     * order details over the network.
     */
    public static Fragment newInstance(long expId, long dispatchId) {

        Bundle args = new Bundle();
        args.putLong("dispatchId", dispatchId);
        args.putLong("expid", expId);
        args.putInt("complaintType", 2);
        Fragment fragment = new FeedComplaintProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the whole order as "data" and puts no "dispatchId", so setupViews reads the dispatch
     * id from the order instead.
     */
    public static Fragment newInstanceWithOrder(long expId, MarketOrderList.MarkerOrder order) {
        Bundle args = new Bundle();
        args.putSerializable("data", order);
        args.putInt("complaintType", 2);
        args.putLong("expid", expId);
        Fragment fragment = new FeedComplaintProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches order details for the header when no order was supplied, builds a MarkerOrder from
     * the reply and binds it.
     */
    private void loadOrderInfo(long expid, long dispatchid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", dispatchid);
            jsonObject.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = VolleyApi.request("https://express.example/apicenter/order.dox", "getOrderInfo", jsonObject, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                showToast("系统异常，请稍候重试");
            }

            @Override
            public void onSuccess(JSONObject object) {
                // An expired login is checked first so the login dialog is shown instead of a
                // generic error toast.
                if (ResponseChecker.isLoginExpired(object)) {
                    showLoginExpiredDialog();
                    return;
                }
                // Any error flag or non-success reply stops here, so the code below runs only on a
                // successful reply.
                if (ResponseChecker.hasError(object) || !ResponseChecker.isSuccess(object)) {
                    showToast("系统异常," + object.optString("message"));
                    return;
                }
                if (ResponseChecker.isSuccess(object)) {
                    showToast("获取订单详情成功");

                    // The reply is read as two nested objects: "mktInfo" gives logo and name,
                    // "detail" gives tracking number, tab name, creation time and both addresses.
                    JSONObject mktInfo = object.optJSONObject("mktInfo");
                    JSONObject detail = object.optJSONObject("detail");

                    String kuaidiNum = detail.optString("kuaidiNum");
                    String tabIdName = detail.optString("tabIdName");
                    String created = detail.optString("created");

                    MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                    marketOrderAddress.fillAddressInfo(detail);

                    order = new MarketOrderList.MarkerOrder();
                    order.setCreated(created);
                    order.setLogo(mktInfo.optString("logo"));
                    order.setMktName(mktInfo.optString("mktName"));
                    // Addresses are '#'-separated and the second part is used as the city; e.g.
                    // "A#B#C" gives "B", while a value with no '#' splits into one part and leaves
                    // the city unset.
                    String[] recAdds = marketOrderAddress.getRecAddress().split("#");
                    if (recAdds.length >= 2) {
                        order.setRecCity(recAdds[1]);
                    }
                    order.setRecName(marketOrderAddress.getRecName());
                    String[] sendAdds = marketOrderAddress.getSendAddress().split("#");
                    if (sendAdds.length >= 2) {
                        order.setSendCity(sendAdds[1]);
                    }
                    order.setSendName(marketOrderAddress.getSendName());
                    order.setKuaidiNum(kuaidiNum);
                    order.setTabIdName(tabIdName);
                    // Same binding and title hiding as the branch in setupViews where the order is
                    // already known.
                    bindOrder(order);
                    contentTitleView.setVisibility(View.GONE);

                }
            }
        });
        // Queued under the tag "getOrderInfo", the same name as the API method.
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    /**
     * Loads the complaint record and appends a "submitted" row plus, for status 0 to 3, one row
     * for the handling state; adapter refresh happens once after both are added.
     */
    private void loadComplaintProgress() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("expid", expId);
            jsonParams.put("dispatchid", dispatchId);
            jsonParams.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryComplaint(MessageParams.buildSignedParams("querycomplaint", jsonParams))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<ComplaintProgressBean>() {
                    @Override
                    protected void onError(String errorMessage) {
                        showServerErrorView();
                    }

                    @Override
                    protected void onSuccess(ComplaintProgressBean response) {
                        // A null body counts as a server error, shown with a retry prompt that
                        // onRetry answers.
                        if (response == null) {
                            showErrorView(R.drawable.bg_no_server_error, AppContext.getString(R.string.tv_server_error), "请稍后点击重试");
                        } else {
                            showContent();
                            // Saved for the later cancel and review posts, which send it as "id".
                            complaintId = response.getId();
                            ComplaintProgressItem complaintCommitItem = new ComplaintProgressItem();
                            complaintCommitItem.setTitle("申诉成功");
                            complaintCommitItem.setType(0);
                            // The complaint text starts with the complaint type and adds the
                            // free-text content only when it is non-empty; e.g. type "X" with
                            // empty content yields just the prefix and "X".
                            String questionDesc = "申诉内容：" + response.getComplaintType();
                            if (StringUtils.isNotEmpty(response.getComplaintContent())) {
                                questionDesc += "，" + response.getComplaintContent();
                            }
                            complaintCommitItem.setContent(questionDesc);
                            complaintCommitItem.setTime(response.getComplaintTime());

                            complaintList.add(complaintCommitItem);

                            // One row object is shared by all cases; a status outside 0 to 3
                            // matches no case, so only the submitted row is shown.
                            ComplaintProgressItem handleItem = new ComplaintProgressItem();
                            // optStatus: 0 waiting, 1 in progress, 2 handled, 3 withdrawn
                            switch (response.getOptStatus()) {
                                case 0:
                                    handleItem.setContent("投诉成功24小时内注意接听客服来电");
                                    handleItem.setTitle("等待客服处理");
                                    handleItem.setType(1);
                                    complaintList.add(handleItem);
                                    break;
                                case 1:
                                    handleItem.setTitle("客服处理中");
                                    handleItem.setType(0);
                                    handleItem.setTime(response.getUpdateTime());
                                    complaintList.add(handleItem);
                                    break;
                                case 2:
                                    handleItem.setTitle("客服已处理");
                                    handleItem.setType(0);
                                    handleItem.setContent("处理备注：" + response.getOptResultDesc());
                                    handleItem.setTime(response.getUpdateTime());
                                    complaintList.add(handleItem);
                                    break;
                                case 3:
                                    handleItem.setTitle("已撤诉");
                                    handleItem.setType(0);
                                    handleItem.setContent(response.getQuestionType());
                                    handleItem.setTime(response.getUpdateTime());
                                    complaintList.add(handleItem);
                                    break;
                            }
                            // A full refresh is used because one or two rows were appended in a
                            // single pass.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Reads the dispatch id, sets up a vertical list with a header, binds or loads the order,
     * wires row button taps, and starts the progress load.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Bundle.getLong returns 0 when the key is absent, as with newInstanceWithOrder, and the
        // order branch below then replaces the value.
        if (getArguments() != null) {
            dispatchId = getArguments().getLong("dispatchId");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list must exist before the adapter is built on it, since the callbacks below write
        // into this same list.
        complaintList = new ArrayList<>();
        adapter = new FeedComplaintAdapter(complaintList);
        adapter.addHeaderView(createHeaderView());

        // With an order already held, its dispatch id replaces the argument value, so the progress
        // load below uses the order's dispatch.
        if (order != null) {
            dispatchId = order.getDispatchId();
            bindOrder(order);
            contentTitleView.setVisibility(View.GONE);
        } else {
            loadOrderInfo(expId, dispatchId);
        }
        recyclerView.setAdapter(adapter);
        // Child views inside rows are told apart by id; the position given is the data index that
        // submitReview later offsets by the header count.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_cancel_complaint:
                        DialogUtils.showConfirmDialog(activity, "提示", "是否取消申诉？", "取消申诉", "不取消", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onNegativeClick() {
                                // Declining resets the stored index to -1.
                                clickedPosition = -1;
                            }

                            @Override
                            public void onPositiveClick() {
                                // The index is stored before the request so it is ready when the
                                // response arrives.
                                clickedPosition = position;
                                cancelComplaint(complaintId);
                            }
                        });
                        break;
                    case R.id.tv_ok_complaint:
                        // Both review buttons store the row index first, because submitReview's
                        // success callback edits complaintList at that index.
                        clickedPosition = position;
                        submitReview(1);
                        break;
                    case R.id.tv_not_ok_complaint:
                        clickedPosition = position;
                        submitReview(0);
                        break;
                }
            }
        });
        // Runs after the adapter is attached, so rows added by the response are drawn straight
        // away.
        loadComplaintProgress();
    }

    /**
     * Shows the loading state and repeats only the progress load; the order header is not fetched
     * again.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        showLoading();
        loadComplaintProgress();
    }

    /**
     * Fixed title for the fee complaint progress screen.
     */
    @NonNull
    @Override
    public String getTitleText() {
        return "费用申诉进度";
    }
}
