/*
 * Shows a searchable list of countries with their dialling codes, loaded from the country-list
 * API, and passes the tapped entry to a listener before closing. initContent builds the views,
 * wires the search box and row clicks, and then starts the request. The response fills
 * allAreaCodes as the full set and displayList as the rows the adapter shows. Each keystroke
 * rebuilds displayList from allAreaCodes, and the arguments from newInstance decide which entry
 * starts out checked.
 */
package com.Dornemex.Express.module.address.globaladdress.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.globaladdress.model.CountryData;
import com.Dornemex.Express.module.address.globaladdress.model.CountryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaCodeDialog extends BaseNewDialog {

    private DJEditText searchEditText;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<CountryBean, BaseViewHolder> adapter;
    /**
     * Handed to the adapter by reference and only cleared and refilled in place, so the adapter
     * always sees the current rows.
     */
    private List<CountryBean> displayList;
    /**
     * Unfiltered set from the last response; it starts empty, so a search before the response
     * arrives yields no rows.
     */
    private List<CountryBean> allAreaCodes;
    private String countryEn;
    /**
     * Together with countryEn, this picks which entry is marked checked once the list loads.
     */
    private String areaCode;
    private ResultCallback2<CountryBean> selectListener;

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Reuses the container's existing params object and changes only its height, to 445dp, so
        // its other constraints are kept.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                getContainerLayout().getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(445.f);
        return layoutParams;
    }

    @Override
    protected View createContent(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_choose_areacode, parent, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        // These keys must match the ones written in newInstance; a missing key gives null, and a
        // null code matches no entry.
        areaCode = arguments.getString("areaCode");
        countryEn = arguments.getString("countryEn");
    }

    @Override
    protected void initContent(View view) {
        displayList = new ArrayList<>();
        allAreaCodes = new ArrayList<>();
        searchEditText = view.findViewById(R.id.et_search_area_code);
        recyclerView = view.findViewById(R.id.rv_list);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                displayList.clear();
                displayList.addAll(filterAreaCodes(s.toString()));
                adapter.notifyDataSetChanged();
            }
        });

        adapter = new BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.country_item,
                displayList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CountryBean item) {
                // Row text is the cn field, two spaces, a plus sign and the code; for example, cn
                // "X" with code "44" shows "X  +44".
                holder.setText(R.id.tv_item_name, item.getCn() + "  +" + item.getAreaCode());
                holder.setGone(R.id.iv_choose_label, item.isChecked());
                holder.setTextColor(R.id.tv_item_name, AppContext.getColor(R.color.black_333));
            }
        };
        // The empty view is attached now but disabled until the first response, so an empty list
        // during loading shows no call-service prompt.
        adapter.setEmptyView(createEmptyView());
        adapter.isUseEmpty(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MarketItemDecoration(DensityUtils.dp2px(0.5f)));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked adapter holds displayList, so the position refers to the filtered
                // rows, not to allAreaCodes.
                CountryBean item = (CountryBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (selectListener != null) {
                    selectListener.callBack(item);
                }
                dismissAllowingStateLoss();
            }
        });
        // Called last because its callback uses adapter and displayList, which exist only after
        // the lines above.
        loadAreaCodes();
    }

    private void loadAreaCodes() {
        Kuaidi100Api.countrylist(requestTag, new RequestCallBack<CountryData>() {
            @Override
            public void callBack(CountryData response) {
                if (response == null) {
                    return;
                }
                List<CountryBean> areaItems = response.getData();
                if (areaItems == null) {
                    areaItems = new ArrayList<>();
                }

                // The first pass checks every entry whose code equals areaCode; emptyIfNull keeps
                // entries that have a null code from throwing.
                List<CountryBean> selectedItems = new ArrayList<>();
                for (CountryBean item : areaItems) {
                    if (StringUtils.emptyIfNull(item.getAreaCode()).equals(areaCode)) {
                        item.setChecked(true);
                        selectedItems.add(item);
                    }
                }
                // Several entries can share one code. When they do, only the entry whose en also
                // equals countryEn stays checked. For example, if code "7" is on entries with en
                // "A" and "B" and countryEn is "B", only "B" stays checked; if none has "B", none
                // is checked.
                if (selectedItems.size() > 1) {
                    for (CountryBean item : areaItems) {
                        item.setChecked(StringUtils.emptyIfNull(item.getAreaCode()).equals(areaCode) &&
                                StringUtils.emptyIfNull(item.getEn()).equals(countryEn));
                    }
                }
                // A separate copy, so clearing displayList during a search leaves the full set
                // intact.
                allAreaCodes = new ArrayList<>(areaItems);
                displayList.clear();
                displayList.addAll(areaItems);
                // From here on, an empty list, including a search with no match, shows the empty
                // view.
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Case-sensitive substring match on cn, en or idChar, with null fields treated as empty; an
     * empty keyword matches every entry, so clearing the box restores the whole list.
     */
    private List<CountryBean> filterAreaCodes(String keyword) {
        List<CountryBean> result = new ArrayList<>();
        for (CountryBean item : allAreaCodes) {
            if (StringUtils.emptyIfNull(item.getCn()).contains(keyword) ||
                    StringUtils.emptyIfNull(item.getEn()).contains(keyword) ||
                    StringUtils.emptyIfNull(item.getIdChar()).contains(keyword)) {
                result.add(item);
            }
        }
        return result;
    }

    private View createEmptyView() {
        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.choose_county_empty,
                        (ViewGroup) recyclerView.getParent(), false);
        emptyView.findViewById(R.id.tv_call_service).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CallUtils.callService(context, "");
            }
        });
        return emptyView;
    }

    /**
     * 显示区号选择dialog
     */
    public static ChooseAreaCodeDialog newInstance(String areaCode, String countryEn) {

        Bundle args = new Bundle();
        args.putString("areaCode", areaCode);
        args.putString("countryEn", countryEn);

        ChooseAreaCodeDialog fragment = new ChooseAreaCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A plain field, not part of the arguments Bundle, so it is not restored along with them.
     */
    public void setOnSelectListener(ResultCallback2<CountryBean> selectListener) {
        this.selectListener = selectListener;
    }

}
