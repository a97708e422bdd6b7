/*
 * Lets the user file a general complaint (complaintKind 0) against an order. It loads the list of
 * complaint reasons and shows them as a two-column, single-choice grid between an optional order
 * header and a footer. The footer holds a remark box, a character counter and a submit button.
 * selectedType carries the choice from the grid to the submit check, which requires a reason and
 * also a remark when "其他" is chosen. On success the page is replaced by the progress page for the
 * same order. Orders with a tracking number also get a tip that opens a dialog for calling the
 * courier company.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintSubmitFragment extends SubmitComplaintFragment {

    /**
     * Reason strings shown in the grid. The list object stays the same and is refilled by
     * handleTypes.
     */
    private List<String> complaintTypes;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Reason the user picked, null until the first tap. Every cell whose text equals it is drawn
     * selected.
     */
    private String selectedType;
    private DJEditText remarkInput;
    private TextView countText;
    private TextView specialTips;
    private TextView submitButton;

    /**
     * Unlike the progress page, this factory puts no complaintType in the arguments.
     */
    public static Fragment newInstance(long expid, MarketOrderList.MarkerOrder order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", order);
        bundle.putLong("expid", expid);
        Fragment fragment = new ComplaintSubmitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        complaintTypes = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Selection is drawn by comparing text with selectedType, so changing the choice only
        // needs the old and new cells rebound.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_data, complaintTypes) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final String item) {
                TextView textView = helper.getView(R.id.tv_complaint_item);
                textView.setText(item);
                textView.setSelected(item.equals(selectedType));
            }
        };
        // The header is added only when there is an order. Without one the header count is 0 and
        // the offsets below add nothing.
        if (marketOrder != null) {
            adapter.addHeaderView(createHeaderView());
            bindOrder(marketOrder);
        }
        adapter.addFooterView(createFooterView());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                try {
                    // position is a data index, and the adapter position adds the header count.
                    // Example with one header: if cell 0 was selected and cell 3 is tapped,
                    // adapter positions 1 and 4 are refreshed. Tapping the selected cell again
                    // changes nothing, so there is no deselect.
                    if (selectedType == null) {
                        selectedType = item;
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        return;
                    }
                    int index = complaintTypes.indexOf(selectedType);
                    // The old choice is no longer in the list, so only the tapped cell needs
                    // redrawing.
                    if (index == -1) {
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        selectedType = item;
                    } else if (index != position) {
                        selectedType = item;
                        adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                } finally {
                    // Runs on every path, including the early return, so the hint always follows
                    // the current choice.
                    if ("其他".equals(selectedType)) {
                        remarkInput.setHint(R.string.please_input_relative);
                    } else {
                        remarkInput.setHint(R.string.please_input_relative_remark);
                    }
                }
            }
        });

        loadComplaintTypes();
    }


    private void loadComplaintTypes() {
        JSONObject jsonObject = new JSONObject();
        try {
            // bussType is sent only for orders that OrderType classifies as dispatch orders;
            // otherwise the body is empty.
            if (marketOrder != null && OrderType.isDispatchOrder(marketOrder.getDispatchId())) {
                jsonObject.put("bussType", "DISPATCH");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .getComplaintList(MessageParams.buildSignedParams("complaintList", jsonObject))
                .compose(Transformer.<BaseDataResult<List<String>>>switchObservableSchedulers())
                .subscribe(new DataObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        handleTypes(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showPlaceholder(R.drawable.bg_no_server_error, AppContext.getString(R.string.tv_server_error), "请稍后点击重试");
                    }

                    protected void handleTypes(List<String> data) {
                        // A null list shows a "no data" placeholder, and its retry goes through
                        // onRetry.
                        if (data == null) {
                            showPlaceholder(R.drawable.bg_no_data, "未拉取到投诉数据", "请稍后点击重试");
                            return;
                        }
                        onCancelAll();
                        // Clearing before adding keeps a retry from duplicating reasons.
                        complaintTypes.clear();
                        complaintTypes.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onRetry() {
        showLoadingPage();
        loadComplaintTypes();
    }

    private View createFooterView() {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.complaint_footer_view, (ViewGroup) recyclerView.getParent(), false);
        remarkInput = view.findViewById(R.id.et_complaint);
        remarkInput.clearFocus();
        submitButton = view.findViewById(R.id.tv_submit_complaint);
        countText = view.findViewById(R.id.tv_count);
        specialTips = view.findViewById(R.id.tv_special_tips);
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the current length against 50. For example, 12 characters display as
                // "12/50".
                countText.setText(String.format("%s/50", s.toString().length()));
            }
        });
        remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Debounced so repeated taps send a single complaint. The reason is checked first, then a
        // remark is required only for "其他".
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String complaint = selectedType;
                if (StringUtils.isNullOrEmpty(complaint)) {
                    ToastUtil.show("请选择投诉内容");
                    return;
                }
                String remark = remarkInput.getText().toString();
                if ("其他".equals(complaint) && StringUtils.isNullOrEmpty(remark)) {
                    ToastUtil.show("请输入相关描述");
                    return;
                }
                submitComplaint2(complaint, remark);
            }
        });

        // The contact tip appears only when the order has a tracking number.
        if (marketOrder != null && StringUtils.isNotEmpty(marketOrder.getKuaidiNum())) {
            specialTips.setVisibility(View.VISIBLE);
            specialTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ExpressNumberUtils.isPhoneNumber(marketOrder.getKuaidiCom())) {
                        return;
                    }
                    // The company is looked up by its code, and an unknown code ends the click
                    // silently.
                    final Company company = CompanyRepository.getInstance().findByCode(marketOrder.getKuaidiCom());
                    if (company == null) return;
                    ContactDialogFragment dialogFragment = ContactDialogFragment
                            .newInstance(
                                    company.getName() + "  " + marketOrder.getKuaidiNum(),
                                    "若发生货品损坏/丢失或寄出后时效延迟，请联系" + company.getName() + "（" +
                                            company.getContact() +"）官方客服或快递员进行处理");
                    // Official calls the company's contact number, and courier calls the order's
                    // courier phone.
                    dialogFragment.setDismissListener(new ContactDialogFragment.ContactListener() {
                        @Override
                        public void onContactOfficial() {
                            //拨打快递公司官方客服电话
                            CallUtils.call(activity, company.getContact());
                        }

                        @Override
                        public void onContactCourier() {
                            //拨打快递员电话
                            CallUtils.call(activity, marketOrder.getCouriertel());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialogFragment.show(activity.getSupportFragmentManager(), ContactDialogFragment.class.getSimpleName());
                }
            });
        } else {
            specialTips.setVisibility(View.GONE);
        }
        return view;
    }

    private void submitComplaint2(String complaint, String remark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
            // dispatchid and complaintKind 0 are sent only when there is an order. The reason goes
            // in content and the free text in complaintContent.
            if (marketOrder != null) {
                jsonObject.put("dispatchid", marketOrder.getDispatchId());
                jsonObject.put("complaintKind", 0);
            }
            jsonObject.put("content", complaint);
            jsonObject.put("complaintContent", remark);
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
                        // Shows a fixed message and ignores errorMsg.
                        ToastUtil.show("投诉失败，服务器错误");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        handleResult(result);
                    }

                    protected void handleResult(BaseDataResult<String> result) {
                        if (result.isSuccess()) {

                            // Swaps this page in content_frame for the progress page of the same
                            // order.
                            replaceFragment(R.id.content_frame, ComplaintProgressFragment.newInstanceByOrder(expId, marketOrder));
                        } else {
                            ToastUtil.show("投诉失败，" + result.getMessage());
                        }
                    }
                });
    }


    /**
     * 页面布局
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_submit_complaint;
    }

    /**
     * 页面标题
     */
    @Override
    public String getTitleText() {
        return "投诉";
    }

}
