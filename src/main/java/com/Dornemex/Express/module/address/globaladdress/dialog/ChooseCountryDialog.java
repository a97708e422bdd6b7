/*
 * Lets the user pick a country either from a row of popular-country buttons or from a searchable
 * full list, and passes the chosen CountryBean to the listener before closing. Both parts come
 * from one country-list request. initContent creates allCountries, builds the views and adapter,
 * attaches the listeners, and then starts the request. Its callback fills the buttons, the count
 * label, displayList and allCountries. Each search rebuilds displayList from allCountries, and the
 * current choice is found by comparing each entry's en field with the string given to newInstance.
 */
package com.Dornemex.Express.module.address.globaladdress.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.adapter.ChooseCountryAdapter;
import com.Dornemex.Express.module.address.globaladdress.model.CountryData;
import com.Dornemex.Express.module.address.globaladdress.model.CountryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.jalravex.httplib.utils.RxHttpManager;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryDialog extends BaseNewDialog {

    private static final String TAG = "ChooseCountryDialog";
    private DJEditText searchEditText;
    private TextView wholeCountryLabel;
    private RecyclerView recyclerView;
    private ChooseCountryAdapter adapter;
    private List<CountryBean> displayList;
    /**
     * Full set from the last response, filled in place; it starts empty, so a search before
     * loading shows nothing.
     */
    private List<CountryBean> allCountries;
    /**
     * Compared with each entry's en field, both for list rows and for popular-country buttons; a
     * null value matches nothing.
     */
    private String selectedCode;
    private ResultCallback2<CountryBean> selectListener;
    private SupportMaxLineFlowLayout hotCountryLayout;

    private void bindListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilled in place because the adapter was built around this same list object.
                displayList.clear();
                displayList.addAll(filterCountries(editable.toString()));
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter holds displayList, so the position points into the
                // filtered rows.
                CountryBean bean = (CountryBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                if (selectListener != null) {
                    selectListener.callBack(bean);
                }
                dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Adds one button per popular country and stores its CountryBean in the view tag, so the click
     * handler can read it back. Buttons are appended to whatever the layout already holds.
     */
    private void addHotCountryViews(List<CountryBean> hotCities) {
        for (CountryBean hotCity : hotCities) {
            TextView textView = createCountryTextView();
            textView.setText(hotCity.getCn());
            textView.setTag(hotCity);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CountryBean bean = (CountryBean) view.getTag();
                    if (selectListener != null) {
                        selectListener.callBack(bean);
                    }
                    dismissAllowingStateLoss();
                }
            });
            // Each button gets fixed 80dp by 33dp margin params before the flow layout arranges
            // it.
            ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(80.f),
                    DensityUtils.dp2px(33.f));
            textView.setLayoutParams(lp);
            hotCountryLayout.addView(textView);
            // Sets the selected state on the button whose en equals selectedCode, which its colour
            // state list can show.
            if (StringUtils.emptyIfNull(hotCity.getEn()).equals(selectedCode)) {
                textView.setSelected(true);
            }
            // Runs once per button added, so the layout is realigned after every insertion.
            hotCountryLayout.relayoutToAlign();
        }
    }

    /**
     * Case-sensitive substring match on cn, en or idChar, with null fields treated as empty; empty
     * text returns every country.
     */
    private List<CountryBean> filterCountries(String s) {
        List<CountryBean> result = new ArrayList<>();
        for (CountryBean country : allCountries) {
            if (StringUtils.emptyIfNull(country.getCn()).contains(s) ||
                    StringUtils.emptyIfNull(country.getEn()).contains(s) ||
                    StringUtils.emptyIfNull(country.getIdChar()).contains(s)) {
                result.add(country);
            }
        }
        return result;
    }

    private void loadCountries() {
        Kuaidi100Api.countrylist(TAG, new RequestCallBack<CountryData>() {
            @Override
            public void callBack(CountryData response) {
                if (response == null) {
                    return;
                }
                List<CountryBean> hotCountries = response.getHot();
                List<CountryBean> countryAreaItems = response.getData();

                // Buttons are added only when the response has a hot list. A null data list is
                // treated as empty, so the label then shows a count of zero.
                if (hotCountries != null) {
                    addHotCountryViews(hotCountries);
                }
                if (countryAreaItems == null) {
                    countryAreaItems = new ArrayList<>();
                }

                // List rows are matched by en alone, and every matching row is checked, not just
                // the first.
                for (CountryBean item : countryAreaItems) {
                    if (StringUtils.emptyIfNull(item.getEn()).equals(selectedCode)) {
                        item.setChecked(true);
                    }
                }

                // Label built from the row count, with the part from the count to the end coloured
                // grey; for example, 3 rows colours "3个国家/地区）".
                CharSequence sb = SpanUtils.createColoredText("全部国家/地区（支持" +
                                countryAreaItems.size() + "个国家/地区）",
                        "" + countryAreaItems.size() + "个国家/地区）",
                        AppContext.getColor(R.color.grey_888888));
                wholeCountryLabel.setText(sb);
                displayList.clear();
                displayList.addAll(countryAreaItems);
                // Cleared and refilled rather than replaced. It holds the same item objects as
                // displayList, so the checked flags are shared.
                allCountries.clear();
                allCountries.addAll(countryAreaItems);

                // From here on, the call-service empty view can appear for an empty response or a
                // search with no match, but not while loading.
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private View createEmptyView() {
        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.choose_county_empty, (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.tv_call_service).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CallUtils.callService(context, "");
            }
        });
        return emptyView;
    }

    /**
     * Popular-country button: 12sp text, at most two centred lines cut with an ellipsis, and a
     * colour state list so setSelected changes its colour.
     */
    private TextView createCountryTextView() {
        TextView textView = new TextView(context);
        textView.setTextSize(12f);
        textView.setMaxLines(2);
        textView.setLineSpacing(0, 1.1f);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        textView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(),
                R.color.item_remark_courier_color));
        return textView;
    }

    private void initViews2(View view) {
        hotCountryLayout = view.findViewById(R.id.fl_hot_country);
        searchEditText = view.findViewById(R.id.dje_search);
        wholeCountryLabel = view.findViewById(R.id.tv_whole_country_label);
        searchEditText.clearFocus();
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        displayList = new ArrayList<>();
        adapter = new ChooseCountryAdapter(displayList);
        // Attached now but kept hidden until loadCountries enables it.
        adapter.setEmptyView(createEmptyView());
        adapter.isUseEmpty(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示国家选择dialog
     */
    public static ChooseCountryDialog newInstance(String countryCode) {

        Bundle args = new Bundle();
        // Read back in initArguments as selectedCode.
        args.putString("data", countryCode);

        ChooseCountryDialog fragment = new ChooseCountryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectListener(ResultCallback2<CountryBean> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        layoutParams.height = DensityUtils.dp2px(482.f);
        return layoutParams;
    }

    @Override
    protected View createContent(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_choose_country, parent, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        selectedCode = arguments.getString("data");
    }

    @Override
    protected void initContent(View view) {
        // Created first because the search watcher added in bindListeners filters this list.
        allCountries = new ArrayList<>();
        initViews2(view);
        bindListeners();
        // Started last because its callback writes into the views, lists and adapter created
        // above.
        loadCountries();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels requests under TAG, the same tag loadCountries uses, before the base dismissal
        // runs.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }
}
