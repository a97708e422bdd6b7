/*
 * Bottom-sheet dialog that lists the express companies available for a return shipment, for
 * viewing only. newInstance passes in an address book entry. initView reads that entry, sets up
 * the list and starts one request, whose parameters carry the return module tag and, when the
 * entry exists, its coordinates. The response replaces the shared companies list that the adapter
 * renders, flags one kdbest company, and decides whether the "more companies below" tip shows.
 * Once the list has scrolled, the tip stays hidden, and tapping a company only shows a toast
 * asking for a complete address.
 */
package com.Dornemex.Express.module.returnsent.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapterForShow;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;

public class AllReturnSentCompanyDialogForShow extends BaseBottomDialogFragment {

    /**
     * Address entry taken from the arguments; it stays null when none was passed, and then no
     * coordinates are sent.
     */
    private AddressBook addressBook;

    private TextView moreCompanyTip;
    private ViewStub weightTopBgStub;
    private ViewStub weightBottomBgStub;
    private ViewStub weightViewStub;
    private ViewStub firstUseTipsStub;
    private View placeholderView;
    protected TextView weightText;
    protected TextView predictWeightText;
    private View placeholderView2;
    protected ImageView moreIcon;
    private View placeholderView3;
    private TextView tipText;
    private TextView hintText;
    private View placeholderView4;
    private SeekBar weightSeekBar;
    private TextView doneText;
    private LoadingLayout loadingLayout;
    private RecyclerView companyList;

    /**
     * Backing list shared with companyAdapter; each successful load clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    protected List<AllCompanyBean> companies;
    private AllCompanyAdapterForShow companyAdapter;
    /**
     * 快递公司列表第一次滚动之前显示“下方还有xx个快递公司”提示
     */
    private boolean hasScrolled = false;

    /**
     * Stores the entry under the key "data1", which readArguments reads back; putSerializable
     * requires the entry to be Serializable.
     */
    public static AllReturnSentCompanyDialogForShow newInstance(AddressBook addressBook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data1", addressBook);
        AllReturnSentCompanyDialogForShow dialog = new AllReturnSentCompanyDialogForShow();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Arguments are read first so that addressBook is already set when loadCompanies builds
        // the request parameters further down.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        weightTopBgStub = view.findViewById(R.id.weight_top_bg);
        weightBottomBgStub = view.findViewById(R.id.webight_bottom_bg);
        weightViewStub = view.findViewById(R.id.cl_weight_view);
        firstUseTipsStub = view.findViewById(R.id.vb_fisrt_use_tips);
        moreCompanyTip = view.findViewById(R.id.tv_company_more);
        weightText = view.findViewById(R.id.tv_weight);
        predictWeightText = view.findViewById(R.id.tv_weight_predict);
        moreIcon = view.findViewById(R.id.iv_more);
        doneText = view.findViewById(R.id.tv_done);
        loadingLayout = view.findViewById(R.id.loading);
        companyList = view.findViewById(R.id.rv_list);

        // The weight row is hidden in this view-only dialog, though its text is still set to 1kg.
        weightText.setVisibility(View.GONE);
        predictWeightText.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        setWeightText("1");

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        companyList.setLayoutManager(manager);

        companies = new ArrayList<>();
        companyAdapter = new AllCompanyAdapterForShow(companies);
        // A full-width 10dp strip in the separator colour sits above the first company as the
        // adapter's header.
        View headerView = new View(activity);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                DensityUtils.getScreenWidth(activity), DensityUtils.dp2px(10)));
        headerView.setBackgroundColor(AppContext.getColor(R.color.view_sep_line_color));
        companyAdapter.addHeaderView(headerView);
        companyList.setAdapter(companyAdapter);
        // The request starts only after the adapter is attached, because the success callback
        // notifies companyAdapter.
        loadCompanies();

        doneText.setText("关闭");
        doneText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        companyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllReturnSentCompanyDialogForShow.this.onCompanyItemClick(adapter, position);
            }
        });
        companyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //手指松开，列表静止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hasScrolled = true;
                    //滚动的时候关闭”更多公司”提示
                    setMoreTipVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 读取参数
     */
    protected void readArguments(@NonNull Bundle arguments) {
        // The instanceof check means a value of another type under data1 cannot cause a
        // ClassCastException; addressBook is then left null.
        if (arguments.getSerializable("data1") != null &&
                arguments.getSerializable("data1") instanceof AddressBook) {
            addressBook = (AddressBook) arguments.getSerializable("data1");
        }
    }

    /**
     * Fills the request body: module is always goodsback, and latitude and longitude are added
     * only when addressBook is present. A JSONException is printed and swallowed, so the request
     * still goes out with whatever keys were put before it. Subclasses can override this to change
     * the body.
     */
    protected void putRequestParams(JSONObject params) {
        try {
            params.put("module", "goodsback");
            if (addressBook != null) {
                params.put("latitude", addressBook.getLat());
                params.put("longitude", addressBook.getLon());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the call that loadCompanies subscribes to, passing the body through
     * MessageParams.buildSignedParams with the method name availableCom4Brand.
     */
    protected Observable<BaseDataResult<List<AllCompanyBean>>> requestCompanies(JSONObject jsonObject) {
        return RxMartinHttp.createApi(ExpressApiService.class)
                .getAvailableCompanies(MessageParams.buildSignedParams("availableCom4Brand", jsonObject));
    }

    private void loadCompanies() {
        JSONObject jsonObject = new JSONObject();
        putRequestParams(jsonObject);
        requestCompanies(jsonObject)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<AllCompanyBean>>() {
                    @Override
                    protected void onSuccess(List<AllCompanyBean> data) {
                        // A null result is treated as an empty list, so the loading layout shows
                        // its empty view and the shared list is cleared.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        showContentOrEmpty(data);
                        // At most one company is flagged; with no kdbest company the index is -1
                        // and the range check skips the flag.
                        int kdBeastIndex = findKdbestIndex(data);
                        if (kdBeastIndex >= 0 && kdBeastIndex < data.size()) {
                            data.get(kdBeastIndex).setLastKdBeast(true);
                        }

                        companies.clear();
                        companies.addAll(data);
                        companyAdapter.notifyDataSetChanged();
                        // This runs after companies is refilled, because the tip count is taken
                        // from the new size.
                        refreshMoreTip();
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    // On error the loading layout shows its error view and the message is shown
                    // as a toast.
                    @Override
                    protected void onError(String msg) {
                        loadingLayout.showError();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * 寻找快递中的kdBeast
     */
    private int findKdbestIndex(List<AllCompanyBean> data) {
        // Scans the whole list without stopping, so the last match wins: with kdbest at positions
        // 1 and 4 it returns 4, and with none it returns -1.
        int size = data.size();
        int kdBeastIndex = -1;
        for (int i = 0; i < size; i++) {
            if (data.get(i).isKdbest()) {
                kdBeastIndex = i;
            }
        }
        return kdBeastIndex;
    }

    private void refreshMoreTip() {
        if (companies == null) {
            return;
        }
        // The first three companies count as already visible. For example, 5 companies before any
        // scroll show the tip with the number 2, while 3 or fewer companies, or any earlier
        // scroll, keep it hidden.
        boolean b = companies.size() - 3 > 0 && !hasScrolled;
        setMoreTipVisible(b);
        if (b) {
            moreCompanyTip.setText(MessageFormat.format("下方还有{0}个快递公司可选",
                    companies.size() - 3));
        }
    }

    /**
     * Picks the loading layout's state from the list passed in, which happens before companies is
     * updated.
     */
    private void showContentOrEmpty(List<AllCompanyBean> companyBeans) {
        if (companyBeans == null || companyBeans.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * 点击了Company的item
     */
    protected void onCompanyItemClick(BaseQuickAdapter adapter, int position) {
        // No company can be selected here: any tap only prompts for a complete sender and receiver
        // address. Subclasses can override this to act on the tapped position.
        ToastUtil.show("请填写完整的收寄地址");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_company_fragment;
    }

    @Override
    protected int getDialogHeight() {
        // Fixed height of 450dp, however many companies load.
        return DensityUtils.dp2px(450);
    }

    /**
     * Builds "<weight>kg" and hands SpanUtils the full text, the weight and an orange colour. It
     * then makes the leading weight range 20dp and bold, so for "1" the spans cover index 0 to 1
     * and "kg" keeps the default style.
     */
    private void setWeightText(String weightStr) {
        SpannableStringBuilder spannableStringBuilder = SpanUtils.createColoredText(
                MessageFormat.format("{0}kg", weightStr), weightStr,
                AppContext.getColor(R.color.orange_ff7f02));
        if (spannableStringBuilder != null) {
            spannableStringBuilder.setSpan(
                    new AbsoluteSizeSpan(20, true), 0, weightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    0, weightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        weightText.setText(spannableStringBuilder);
    }

    /**
     * Showing always sets VISIBLE; hiding changes the view only when it is currently visible.
     */
    private void setMoreTipVisible(boolean need) {
        if (need) {
            moreCompanyTip.setVisibility(View.VISIBLE);
        } else {
            if (moreCompanyTip.getVisibility() == View.VISIBLE) {
                moreCompanyTip.setVisibility(View.GONE);
            }
        }
    }
}
