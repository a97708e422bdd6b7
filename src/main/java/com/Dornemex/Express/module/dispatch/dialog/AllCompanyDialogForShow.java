/*
 * Shows a view-only bottom sheet listing courier companies. initView reads the optional
 * AddressBook from the arguments, builds a vertical list with a 10dp separator header over the
 * shared companies list, and then calls loadCompanies. loadCompanies sends the address coordinates
 * if there are any. On success it refills companies in place, flags the last entry marked kdbest,
 * refreshes the adapter and updates the hint that counts companies below the first three. Tapping
 * a row only shows a toast, the close text dismisses the sheet, and the first scroll that comes to
 * rest hides the hint.
 */
package com.Dornemex.Express.module.dispatch.dialog;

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
import com.Dornemex.Express.module.message.ReqParamsHelper;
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

import com.eltara.util.screen.DensityUtils;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示用的全部快递公司列表
 */
public class AllCompanyDialogForShow extends BaseBottomDialogFragment {


    protected TextView weightText;
    protected TextView predictText;
    protected ImageView moreIcon;
    /**
     * Created once in initView and handed to the adapter, so loadCompanies must clear and refill
     * this same instance rather than assign a new list; it is null before initView runs.
     */
    protected List<AllCompanyBean> companies;

    private ViewStub weightTopBgStub;
    private ViewStub weightBottomBgStub;
    private ViewStub weightViewStub;
    private ViewStub firstUseTipsStub;
    private TextView companyMoreText;
    private SeekBar weightSeekBar;
    private View firstUseTipsView;
    private TextView tipText;
    private TextView hintText;
    private LoadingLayout loadingLayout;
    private RecyclerView listView;
    private TextView doneText;
    private View dividerView;
    private View footerView;
    private View emptyHintView;

    private AllCompanyAdapterForShow adapter;

    private AddressBook addressBook;
    /**
     * Set to true the first time a scroll settles, and nothing here sets it back, so once the user
     * has scrolled the more hint stays hidden.
     */
    private boolean userScrolled = false;

    /**
     * Counts the companies beyond the first three: 8 companies give "5 more" below, while 3 or
     * fewer, or a finished scroll, hide the hint. It returns early if called before initView has
     * created the list.
     */
    private void updateMoreHint() {
        if (companies == null) {
            return;
        }

        boolean showMoreHintView = companies.size() - 3 > 0 && !userScrolled;
        setMoreVisible(showMoreHintView);

        if (showMoreHintView) {
            companyMoreText.setText(MessageFormat.format("下方还有{0}个快递公司可选", companies.size() - 3));
        }
    }

    /**
     * Scans the whole list without stopping, so when several entries are flagged the index of the
     * last one wins. It returns -1 for an empty list or when no entry is flagged.
     */
    private int findKdbestIndex(List<AllCompanyBean> all) {
        int size = all.size();
        int kdbestIndex = -1;

        for (int i = 0; i < size; i++) {
            if (all.get(i).isKdbest()) kdbestIndex = i;
        }

        return kdbestIndex;
    }

    /**
     * 加载全部快递公司
     */
    private void loadCompanies() {
        final JSONObject json = new JSONObject();
        putLocation(json);
        createRequest(json)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<AllCompanyBean>>() {
                    @Override
                    protected void onSuccess(List<AllCompanyBean> datas) {
                        // A null payload is treated as an empty list, so the empty view shows and
                        // the list is cleared.
                        if (datas == null) datas = new ArrayList<>();

                        showLoadState(datas);

                        int kdbestIndex = findKdbestIndex(datas);
                        // The lower bound excludes -1, so nothing is marked when findKdbestIndex
                        // finds no flagged entry.
                        if (kdbestIndex >= 0 && kdbestIndex < datas.size()) {
                            datas.get(kdbestIndex).setLastKdBeast(true);
                        }


                        // Clear and refill instead of reassigning, because the adapter was built
                        // on this exact list instance.
                        companies.clear();
                        companies.addAll(datas);
                        adapter.notifyDataSetChanged();

                        updateMoreHint();
                    }

                    // Errors leave the current list untouched and show the empty state.
                    @Override
                    protected void onError(String msg) {
                        showLoadState(null);
                        ToastUtil.show(msg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }


    /**
     * Stores the address under the key that readArguments looks up. A null area is accepted; the
     * request is then sent without coordinates.
     */
    public static AllCompanyDialogForShow newInstance(AddressBook area) {
        final Bundle args = new Bundle();
        args.putSerializable("data1", area);
        final AllCompanyDialogForShow fragment = new AllCompanyDialogForShow();
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoadState(List<AllCompanyBean> data) {

        if (data == null || data.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }

    }

    /**
     * Builds text such as "1kg" with the number coloured by SpanUtils. It then makes the first
     * weight.length() characters 20dp and bold, so only the number is emphasised and the unit is
     * not. If SpanUtils returns null, no spans are added and the text view receives null.
     */
    private void showWeight(String weight) {

        SpannableStringBuilder builder =
                SpanUtils.createColoredText(MessageFormat.format("{0}kg", weight), weight, AppContext.getColor(R.color.orange_ff7f02));


        if (builder != null) {
            builder.setSpan(
                    new AbsoluteSizeSpan(20, true), 0, weight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(
                    new StyleSpan(Typeface.BOLD), 0, weight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        weightText.setText(builder);
    }

    /**
     * Hides the hint only when it is currently VISIBLE, so a hint that is INVISIBLE keeps that
     * state instead of becoming GONE.
     */
    private void setMoreVisible(boolean visible) {
        if (visible) {
            companyMoreText.setVisibility(View.VISIBLE);
        } else if (companyMoreText.getVisibility() == View.VISIBLE) {
            companyMoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_company_fragment;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {


        // Arguments must be read first: loadCompanies, called further down, builds its request
        // from addressBook through putLocation.
        if (getArguments() != null) {
            readArguments(getArguments());
        }

        weightTopBgStub = root.findViewById(R.id.weight_top_bg);
        weightBottomBgStub = root.findViewById(R.id.webight_bottom_bg);
        weightViewStub = root.findViewById(R.id.cl_weight_view);
        firstUseTipsStub = root.findViewById(R.id.vb_fisrt_use_tips);
        companyMoreText = root.findViewById(R.id.tv_company_more);
        weightText = root.findViewById(R.id.tv_weight);
        predictText = root.findViewById(R.id.tv_weight_predict);
        moreIcon = root.findViewById(R.id.iv_more);
        doneText = root.findViewById(R.id.tv_done);
        loadingLayout = root.findViewById(R.id.loading);
        listView = root.findViewById(R.id.rv_list);


        // The weight row starts hidden, so the showWeight call below only prepares text that is
        // not yet shown.
        weightText.setVisibility(View.GONE);
        predictText.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        showWeight("1");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The list and the adapter must exist before loadCompanies runs, because its success
        // handler clears and fills them.
        companies = new ArrayList<>();
        adapter = new AllCompanyAdapterForShow(companies);

        //列表顶部添加一个分隔头部
        View headerView = new View(activity);
        // The spacer is the full screen width and 10dp tall, so it separates the first company
        // from the top of the sheet.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(activity), DensityUtils.dp2px(10.0F)));
        headerView.setBackgroundColor(AppContext.getColor(R.color.view_sep_line_color));
        adapter.addHeaderView(headerView);
        listView.setAdapter(adapter);

        loadCompanies();

        doneText.setText("关闭");
        doneText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // 列表项点击事件转发给 onItemClick
        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCompanyDialogForShow.this.onItemClick(adapter, position);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll that comes back to idle, however short, counts as the user having
                // scrolled and hides the hint.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolled = true;
                    setMoreVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(450.0F);
    }

    /**
     * Wraps the location JSON with ReqParamsHelper under the name "availableCom4Brand". It is
     * protected so that a subclass can use another endpoint with the same response handling.
     */
    protected Observable<BaseDataResult<List<AllCompanyBean>>> createRequest(JSONObject json) {
        return RxMartinHttp.createApi(ExpressApiService.class).getAvailableCompanies(ReqParamsHelper.getRequestParams("availableCom4Brand", json));

    }

    /**
     * 读取页面传参
     */
    protected void readArguments(@NonNull Bundle args) {
        // A missing value, or one of another type, is ignored and leaves addressBook null.
        if (args.getSerializable("data1") != null && args.getSerializable("data1") instanceof AddressBook) {
            addressBook = (AddressBook) args.getSerializable("data1");
        }
    }


    /**
     * 填充地址参数
     */
    protected void putLocation(JSONObject json) {
        // Without an address the JSON stays empty. A JSONException is printed, and any field
        // already put remains in the request.
        try {
            if (addressBook != null) {
                json.put("latitude", addressBook.getLat());
                json.put("longitude", addressBook.getLon());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is for display only, so a tap never selects a company; every tap only shows a toast
     * asking for a complete sending and receiving address.
     */
    protected void onItemClick(BaseQuickAdapter adapter, int position) {
        ToastUtil.show("请填写完整的收寄地址");
    }


}
