/*
 * Shows a 450 dp dialog that lists available courier companies for one address without letting the
 * user pick one. setupViews reads the address from the arguments, hides the address-editing and
 * weight widgets, and builds the list with a spacer header. It then calls loadCompanies, which
 * adds coordinates through putLocation, sends requestCompanies and puts the reply into the
 * companies list that the adapter shows. After each load, updateMoreText shows how many rows lie
 * below the first three, until the list has come to rest after a scroll. Tapping a row only shows
 * a toast; the protected hooks let a subclass change the request, the coordinates and the click.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapterForShow;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.AppContext;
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

public class AllCompanyDialog2 extends BaseDialogFragment {
    private final static String TAG = "AllCompanyDialogForShow";

    /**
     * Stores the address under the key that readArguments reads, so it travels with the fragment's
     * arguments.
     */
    public static AllCompanyDialog2 newInstance(GotAddresBean gotAddress) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data1", gotAddress);
        AllCompanyDialog2 dialog = new AllCompanyDialog2();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getDialogHeight() {
        // Fixed height of 450 dp, converted to pixels for the current screen density.
        return DensityUtils.dp2px(450.0F);
    }

    private GotAddresBean gotAddress;
    /**
     * Backing list shared with the adapter; loads replace its contents in place, so the adapter's
     * reference stays valid and notifyDataSetChanged is enough.
     */
    protected List<AllCompanyBean> companies;
    private AllCompanyAdapterForShow adapter;

    private ViewStub weightTopBgStub;
    private ViewStub weightBottomBgStub;
    private ViewStub weightStub;
    private ViewStub firstUseTipsStub;

    private TextView hintView;
    private TextView moreView;
    private LoadingLayout loadingLayout;
    private RecyclerView listView;
    private View tipsView;
    private TextView locationTipsView;
    private TextView currentLocateView;
    private TextView addressLabelView;
    private TextView changeAddressView;
    protected TextView weightView;
    protected TextView weightPredictView;
    protected ImageView moreIcon;
    private TextView doneView;
    private TextView placeholderView;
    private View firstBottomView;
    private View secondBottomView;
    private View thirdBottomView;


    private SeekBar seekBar;

    /**
     * Set when the list first comes to rest after a scroll and never reset, so from then on
     * updateMoreText keeps the more hint hidden.
     */
    private boolean userScrolled = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_company_fragment;
    }


    protected void readArguments(Bundle bundle) {
        gotAddress = bundle.getParcelable("data1");
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // Arguments are read first because gotAddress is used just below and later by putLocation.
        if (getArguments() != null) {
            readArguments(getArguments());
        }

        weightTopBgStub = view.findViewById(R.id.weight_top_bg);
        weightBottomBgStub = view.findViewById(R.id.webight_bottom_bg);
        weightStub = view.findViewById(R.id.cl_weight_view);
        firstUseTipsStub = view.findViewById(R.id.vb_fisrt_use_tips);

        locationTipsView = view.findViewById(R.id.tv_location_tips);
        locationTipsView.setVisibility(View.GONE);
        moreView = view.findViewById(R.id.tv_company_more);
        currentLocateView = view.findViewById(R.id.tv_current_locate);
        currentLocateView.setText(gotAddress.getPhone());
        addressLabelView = view.findViewById(R.id.tv_address_label);
        addressLabelView.setVisibility(View.GONE);
        TextView tipsTextView = view.findViewById(R.id.tv_tips);
        tipsTextView.setText("填写完整的收寄件地址查看实际的快递公司和价格");
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tipsTextView.getLayoutParams();
        params.leftMargin = 0;

        changeAddressView = view.findViewById(R.id.tv_change_got_address);
        changeAddressView.setVisibility(View.GONE);

        weightView = view.findViewById(R.id.tv_weight);
        weightPredictView = view.findViewById(R.id.tv_weight_predict);
        moreIcon = view.findViewById(R.id.iv_more);
        doneView = view.findViewById(R.id.tv_done);
        loadingLayout = view.findViewById(R.id.loading);
        listView = view.findViewById(R.id.rv_list);

        weightView.setVisibility(View.GONE);
        weightPredictView.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        // The weight text starts at one kilogram even though the weight view is hidden just above.
        setWeightText("1");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // The list and adapter must exist before loadCompanies, since its success callback clears
        // and refills companies and then notifies adapter.
        companies = new ArrayList<>();
        adapter = new AllCompanyAdapterForShow(companies);
        // A 10 dp band in the separator color, as wide as the screen, sits above the first company
        // row as the adapter's header.
        View headerView = new View(mContext);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), DensityUtils.dp2px(10.0F)));
        headerView.setBackgroundColor(AppContext.getColor(R.color.view_sep_line_color));
        adapter.addHeaderView(headerView);
        listView.setAdapter(adapter);

        loadCompanies();

        doneView.setText("关闭");
        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Row taps go to onCompanyClick with the adapter and clicked position, so a subclass can
        // replace the toast-only behavior.
        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCompanyDialog2.this.onCompanyClick(adapter,position);
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll that comes to rest sets userScrolled and hides the more hint for the
                // rest of the dialog's life.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolled = true;
                    setMoreVisible(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * The default row tap ignores the position and only asks the user to fill in complete sender
     * and recipient addresses.
     */
    protected void onCompanyClick(BaseQuickAdapter adapter, int position){
        ToastUtil.show("请填写完整的收寄地址");
    }

    /**
     * Showing always sets VISIBLE; hiding only touches the view when it is currently visible.
     */
    private void setMoreVisible(boolean visible) {
        if (visible) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            if (moreView.getVisibility() == View.VISIBLE) {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the request body, adds coordinates when the address label allows it, and subscribes
     * through the library's scheduler transformer; the observer is tagged with TAG.
     */
    private void loadCompanies() {
        JSONObject jsonObject = new JSONObject();
        putLocation(jsonObject);
        Observable<BaseDataResult<List<AllCompanyBean>>> request = requestCompanies(jsonObject);
        request.compose(Transformer.switchObservableSchedulers()).subscribe(new DataObserver<List<AllCompanyBean>>() {
            @Override
            protected void onSuccess(List<AllCompanyBean> companyBeans) {
                updateCompanies(companyBeans);
            }

            // A null reply is treated as an empty list, which shows the empty state; otherwise the
            // best company is flagged, the shared list is replaced and the more hint is
            // recalculated.
            protected void updateCompanies(List<AllCompanyBean> companyBeans) {
                List<AllCompanyBean> corps = companyBeans;
                if (corps == null) {
                    corps = new ArrayList<AllCompanyBean>();
                }
                updateLoadingState(corps);
                //找到公司列表中的最合适的公司
                int kdBestIndex = findKdBestIndex(corps);
                // The bounds check also covers -1, which is returned when no company is marked
                // best, so then nothing is flagged.
                if (kdBestIndex >= 0 && kdBestIndex < corps.size()) {
                    corps.get(kdBestIndex).setLastKdBeast(true);
                }
                AllCompanyDialog2.this.companies.clear();
                AllCompanyDialog2.this.companies.addAll(corps);
                adapter.notifyDataSetChanged();
                updateMoreText();
            }

            @Override
            protected void onError(String errorMsg) {
                // A failure shows the empty state and the error text, while companies keeps
                // whatever it held before.
                updateLoadingState(null);
                ToastUtil.show(errorMsg);
            }

            @Override
            protected String setTag() {
                return TAG;
            }
        });
    }

    /**
     * Scans the whole list and returns the index of the last entry whose isKdbest is true, or -1
     * for an empty list or no match; for example, marks at indices 1 and 3 give 3.
     */
    private int findKdBestIndex(List<AllCompanyBean> list) {
        int kdBestIndex = -1;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isKdbest()) {
                kdBestIndex = i;
            }
        }
        return kdBestIndex;
    }

    /**
     * Posts the coordinates as signed parameters for the availableCom4Brand method; a subclass can
     * override this to call another endpoint with the same reply type.
     */
    protected Observable<BaseDataResult<List<AllCompanyBean>>> requestCompanies(JSONObject jsonObject) {
        return RxMartinHttp.createApi(MainApiService.class).availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand", jsonObject));
    }

    /**
     * A GOT label sends the GPS coordinates and a SEND label sends the stored latitude and
     * longitude, both compared ignoring case. A null address or any other label leaves the body
     * without coordinates. A JSONException is printed and the request still goes out.
     */
    protected void putLocation(JSONObject jsonObject) {
        try {
            if (gotAddress != null && "GOT".equalsIgnoreCase(gotAddress.getLabel())) {
                jsonObject.put("latitude", gotAddress.getGpsLatitude());
                jsonObject.put("longitude", gotAddress.getGpsLongitude());
            } else if (gotAddress != null && "SEND".equalsIgnoreCase(gotAddress.getLabel())) {
                jsonObject.put("latitude", gotAddress.getLatitude());
                jsonObject.put("longitude", gotAddress.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null and empty lists both show the empty view, so the error path can pass null.
     */
    private void updateLoadingState(List<AllCompanyBean> beans) {
        if (beans != null && !beans.isEmpty()) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showEmpty();
        }
    }

    /**
     * Shows the number of companies beyond the first three, but only before any settled scroll;
     * for example, 5 companies give a count of 2, while 3 or fewer hide the hint.
     */
    private void updateMoreText() {
        if (companies == null) return;
        boolean more = companies.size() - 3 > 0 && !userScrolled;
        setMoreVisible(more);
        if (more) {
            moreView.setText(MessageFormat.format("下方还有{0}个快递公司可选", companies.size() - 3));
        }
    }

    /**
     * Puts the value into the kilogram template and highlights it in orange, then makes its first
     * text.length() characters 20 dp and bold, which relies on the value starting the template.
     * The spans are skipped when the helper returns null.
     */
    private void setWeightText(String text) {
        String template = "{0}公斤";
        SpannableStringBuilder ssb = HighlightUtils.highlightText(MessageFormat.format(template, text), text, AppContext.getColor(R.color.orange_ff7f02));
        if (ssb != null) {
            ssb.setSpan(new AbsoluteSizeSpan(20, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        weightView.setText(ssb);
    }

}
