/*
 * Shows a two-column grid of complaint reasons fetched from the server, with an optional order
 * header and a footer holding a free-text box, a character counter, a submit button and an
 * optional courier-contact tip. setupViews builds the adapter around the shared complaintItems
 * list and then calls loadComplaintList, which refills that list in place. Tapping a grid row
 * stores it in selectedItem and refreshes only the affected rows. Submitting checks the selection
 * and the text, then posts a signed request and replaces this screen with the complaint-progress
 * fragment on success.
 */
package com.Dornemex.Express.module.complaint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.ExpressRegex;
import com.eltara.widgets.DJEditText;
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

import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description :
 *<pre>
 *  提交投诉
 * </pre>
 */

public class SubmitComplainFragment extends BaseComplaintFragment {

    /**
     * Backing list that the adapter holds by reference; loadComplaintList clears and refills this
     * same instance, so it must not be reassigned after the adapter is built.
     */
    private List<String>                 complaintItems;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    private TextView                     tvCount;
    private DJEditText                   etComplaint;
    /**
     * Text of the chosen reason, or null before the first tap; it is compared by value both when
     * rows are bound and when submit is validated.
     */
    private String                       selectedItem;
    private TextView                     tvSubmit;
    private TextView                     tvSpecialTips;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submit_complaint;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "投诉";
    }



    /**
     * 加载投诉列表
     */
    private void loadComplaintList() {
        // The request body stays empty unless an order with a positive dispatch id is present, in
        // which case the list is requested for the dispatch business type.
        JSONObject param = new JSONObject();
        try {
            if (order != null) {
                if (order.getDispatchId() > 0) {
                    param.put("bussType", "DISPATCH");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("complaintList", param);
        RxMartinHttp.createApi(ExpressApiService.class)
                .getComplaintList(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // A null payload counts as "no data" and shows the error view, while an
                        // empty list still shows the content with an empty grid.
                        if (data == null) {
                            showErrorView(R.drawable.bg_no_data, "未拉取到投诉数据", "请稍后点击重试");
                            return;
                        }
                        // The list is replaced in place rather than appended to, so a retry never
                        // duplicates reasons.
                        showContent();
                        complaintItems.clear();
                        complaintItems.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showErrorView(R.drawable.bg_no_server_error,
                                AppContext.getString(R.string.tv_server_error), "请稍后点击重试");
                    }

                    @Override
                    protected String setTag() {
                        // This tag matches the one passed to RxHttpManager.cancel when the submit
                        // loading dialog is cancelled.
                        return className;
                    }
                });
    }

    /**
     * 创建尾巴view  提交
     */
    private View createFooterView() {
        // Inflated against the RecyclerView's parent so the layout params resolve, without
        // attaching it there; the adapter adds it as a footer instead.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.complaint_footer_view,
                (ViewGroup) recyclerView.getParent(), false);
        etComplaint = footerView.findViewById(R.id.et_complaint);
        etComplaint.clearFocus();
        tvSubmit = footerView.findViewById(R.id.tv_submit_complaint);
        tvCount = footerView.findViewById(R.id.tv_count);
        tvSpecialTips = footerView.findViewById(R.id.tv_special_tips);
        etComplaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50, for example "12/50" after twelve
                // characters; nothing here stops input beyond 50.
                tvCount.setText(String.format("%s/50", s.toString().length()));
            }
        });
        etComplaint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        tvSubmit.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A reason is always required, but the free text is only required when the reason
                // is "其他"; for any other reason the text may be empty and is still sent.
                String complaintTemplate = selectedItem;
                if (StringUtils.isEmpty(complaintTemplate)) {
                    ToastUtil.show("请选择投诉内容");
                    return;
                }
                String complaintContent = etComplaint.getText().toString();
                if ("其他".equals(complaintTemplate)) {
                    if (StringUtils.isEmpty(complaintContent)) {
                        ToastUtil.show("请输入相关描述");
                        return;
                    }
                }
                submitComplaint(complaintTemplate, complaintContent);
            }
        });

        // The contact tip is shown only when the order carries a tracking number.
        if (order != null && StringUtils.isNotEmpty(order.getKuaidiNum())) {
            tvSpecialTips.setVisibility(View.VISIBLE);
            tvSpecialTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens only if the company code passes ExpressRegex and is found
                    // in CompanyDao; otherwise the tap silently does nothing.
                    if (ExpressRegex.isExpComNumberOk(order.getKuaidiCom())) {
                        Company company = CompanyDao.getInstance().findByCode(order.getKuaidiCom());
                        if (company == null) {
                            return;
                        }
                        // The title joins the company name and tracking number with two spaces,
                        // and the message embeds the company's contact number from the database
                        // row.
                        ContactCourierDialog contactCourierDialog = ContactCourierDialog.newInstance(
                                company.getName() + "  " + order.getKuaidiNum(),
                                "若发生货品损坏/丢失或寄出后时效延迟，请联系" + company.getName()
                                        + "（" + company.getContact() + "）官方客服或快递员进行处理");
                        contactCourierDialog.setListener(new ContactCourierDialog.ContactCourierDialogListener() {
                            @Override
                            public void onOfficialContact() {
                                // Offers a call to the company's official contact number.
                                CallUtils.call(activity, company.getContact());
                            }

                            @Override
                            public void onCourierContact() {
                                // Offers a call to the courier's own phone number from the order.
                                CallUtils.call(activity, order.getCouriertel());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        contactCourierDialog.show(activity.getSupportFragmentManager(),
                                ContactCourierDialog.class.getSimpleName());
                    }
                }
            });
        } else {
            tvSpecialTips.setVisibility(View.GONE);
        }

        return footerView;
    }

    public static Fragment newInstance(long expId, MarketOrderList.MarkerOrder order) {
        Bundle args = new Bundle();
        args.putSerializable("data", order);
        args.putLong("expid", expId);
        Fragment fragment = new SubmitComplainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 提交投诉
     */
    private void submitComplaint(String complaintTemplate, String complaintContent) {
        // Dispatch fields are sent only when an order exists; complaintKind is fixed at 0 in that
        // case, and expid, the reason text and the free text are always included.
        JSONObject param = new JSONObject();
        try {
            param.put("expid", expId);
            if (order != null) {
                param.put("dispatchid", order.getDispatchId());
                param.put("complaintKind", 0);
            }
            param.put("content", complaintTemplate);
            param.put("complaintContent", complaintContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("complaint", param);
        // The loading dialog is cancelable, and cancelling it aborts every request tagged with
        // className, which includes a list load still in flight.
        RxMartinHttp.createApi(MainApiService.class)
                .submitComplaint(params)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        // The server result flag decides the outcome, so an HTTP success can still
                        // show the failure toast with the server's message.
                        if (baseDataResult.isSuccess()) {//投诉成功
                            //进入投诉进度页面
                            replaceFragmentSlideRight(R.id.content_frame, ComplaintProgressFragment.newInstanceByOrder(expId, order));
                        } else {
                            ToastUtil.show("投诉失败，" + baseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("投诉失败，服务器错误");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The list must exist before the adapter is created, because the adapter keeps this
        // reference and every later refresh mutates it.
        complaintItems = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);



        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_data, complaintItems) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tvComplaintItem = holder.getView(R.id.tv_complaint_item);
                tvComplaintItem.setText(item);
                // Marks the row selected when its text equals selectedItem, so the selection
                // survives rebinding and refreshes by text rather than by position.
                tvComplaintItem.setSelected(item.equals(selectedItem));
            }
        };

        //添加头部
        if (order != null) {
            // The header and bindOrder are added only when there is an order; without one the grid
            // starts directly with the reasons.
            adapter.addHeaderView(createHeaderView());
            bindOrder(order);
        }


        // The footer is always added, and createFooterView wires the etComplaint and submit views
        // that the click handler below relies on.
        adapter.addFooterView(createFooterView());

        recyclerView.setAdapter(adapter);

        /**
         * 投诉列表项点击
         */
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into complaintItems; the header count is added
                // back whenever a row is refreshed, because adapter rows are shifted by the
                // header. For example, with one header, moving the selection from index 1 to index
                // 3 refreshes adapter rows 2 and 4.
                String complaintItem = (String) adapter.getItem(position);
                try {
                    // On the first selection there is no old row to clear, so only the tapped row
                    // is refreshed.
                    if (selectedItem == null) {
                        selectedItem = complaintItem;
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        return;
                    }
                    int lastSelectItemIndex = complaintItems.indexOf(selectedItem);
                    //新数据，不在列表中
                    if (lastSelectItemIndex == -1) {
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        selectedItem = complaintItem;
                        return;
                    }
                    //选中同一项，不处理
                    if (lastSelectItemIndex == position) {
                        return;
                    }
                    selectedItem = complaintItem;
                    adapter.notifyItemChanged(lastSelectItemIndex + adapter.getHeaderLayoutCount());
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } finally {
                    // The finally block runs after every early return as well, so the hint always
                    // follows the current selection: one hint for "其他" and another for every other
                    // reason.
                    if ("其他".equals(selectedItem)) {
                        etComplaint.setHint(R.string.please_input_relative);
                    } else {
                        etComplaint.setHint(R.string.please_input_relative_remark);
                    }

                }
            }
        });

        // Loaded last, because onSuccess refreshes the adapter created above.
        loadComplaintList();

    }

    @Override
    protected void onRetry() {
        // The loading state is shown before the retry so that the error view does not stay on
        // screen while the request runs.
        showLoading();
        loadComplaintList();
    }
}
