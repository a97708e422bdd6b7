/*
 * Shows the cities held in GolbalCache.mCityList, flags the one passed to newInstance as located,
 * and reports the user's choice to the listener. No request is made: initContent copies the cache
 * into cityList, marks the selection and refreshes the adapter. The dialog ignores back and
 * outside taps. When it is closed through onCloseRequested with a non-empty list, it still reports
 * the first city.
 */
package com.Dornemex.Express.module.address.globaladdress.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.adapter.ChooseCityAdapter;
import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalravex.httplib.utils.RxHttpManager;
import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityDialog extends BaseNewDialog {
    private static final String TAG = "ChooseCityDialog";

    private RecyclerView recyclerView;
    private List<CityBean> cityList;
    private ChooseCityAdapter adapter;
    private ResultCallback2<CityBean> selectListener;
    private CityBean selectedCity;

    /**
     * Compares city names with the selected one and sets or clears the located flag on every city;
     * a null selection leaves all flags untouched, and a city with a null name is always cleared.
     */
    private void markSelected(@NonNull List<CityBean> cityList, CityBean selected) {
        if (selected == null) {
            return;
        }
        for (CityBean city : cityList) {
            if (city.getCity() != null && city.getCity().equals(selected.getCity())) {
                city.setLocated(true);
            } else {
                city.setLocated(false);
            }
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        cityList = new ArrayList<>();
        adapter = new ChooseCityAdapter(cityList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示城市选择dialog
     */
    public static ChooseCityDialog newInstance(CityBean city) {

        Bundle args = new Bundle();
        args.putParcelable("data", city);

        ChooseCityDialog fragment = new ChooseCityDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setItemClickListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the dialog's adapter field, because this callback's adapter parameter
                // shadows it.
                CityBean bean = ChooseCityDialog.this.adapter.getItem(position);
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

    public void setOnSelectListener(ResultCallback2<CityBean> selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * When a listener is set and the list isn't empty, the first city is reported, so closing
     * still yields a city; true is then returned to the base dialog.
     */
    @Override
    protected boolean onCloseRequested() {
        //关闭时默认选择第一个城市
        if (selectListener != null && cityList.size() > 0) {
            selectListener.callBack(cityList.get(0));
        }
        return true;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Starts from the base class params and changes only the height, to 400dp.
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        layoutParams.height = DensityUtils.dp2px(400.f);
        return layoutParams;
    }

    @Override
    protected View createContent(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_choose_city, parent, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        selectedCity = arguments.getParcelable("data");
    }

    @Override
    protected void initContent(View view) {
        // Back presses and outside taps do not dismiss this dialog.
        setCancelable(false);
        initRecyclerView(view);
        setItemClickListener();

        // Static shared cache; if it is null the list stays empty. The same CityBean objects are
        // copied over, so markSelected changes the flags on objects the cache also holds.
        List<CityBean> allCity = GolbalCache.mCityList;
        if (allCity != null) {
            cityList.addAll(allCity);
        }

        markSelected(cityList, selectedCity);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels requests registered under TAG before the base dismissal runs.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }
}
