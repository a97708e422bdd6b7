/*
 * A bottom sheet that lists an express brand's service options and returns the one the user taps.
 * newInstance stores a JSON request body and the current service type. initViewAndData parses the
 * JSON, sets up the list and sends it to ServiceTypeHttp.expressBrandServiceList. Each returned
 * option whose type matches the current one, ignoring case, is marked checked before display. A
 * tap passes the option to the callback set through setCallback, and the dialog then always
 * dismisses.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.model.ServiceTypeHttp;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class DispatchServiceTypeDialog extends BaseBottomDialogFragment {

  /**
   * Stays null when the "json" argument fails to parse, and is then passed to the request as null.
   */
  private JSONObject json;
  private String serviceType;

  private TextView tvClose;
  private RecyclerView rvServiceTypes;
  private List<DispatchServiceOption> serviceTypes;
  private ResultCallback2<DispatchServiceOption> callback;

  public static DispatchServiceTypeDialog newInstance(String json, String serviceType) {
    Bundle args = new Bundle();
    args.putString("json", json);
    args.putString("serviceType", serviceType);
    DispatchServiceTypeDialog dialog = new DispatchServiceTypeDialog();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_fragment_dispatch_servicetype;
  }

  @Override
  public void initViewAndData(View view, Bundle savedInstanceState) {
    if (getArguments() != null) {
      String jsonText = getArguments().getString("json");
      try {
        json = new JSONObject(jsonText);
      } catch (JSONException e) {
        e.printStackTrace();
        // A parse failure asks for dismissal, but the rest of the setup below still runs.
        dismissAllowingStateLoss();
      }
      serviceType = getArguments().getString("serviceType");
    }
    tvClose = view.findViewById(R.id.tv_close_dialog);
    rvServiceTypes = view.findViewById(R.id.rv_service_type_list);
    tvClose.setOnClickListener(new SingleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        dismissAllowingStateLoss();
      }
    });
    // The adapter's backing list, refilled in place when the request returns.
    serviceTypes = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rvServiceTypes.setLayoutManager(layoutManager);
    rvServiceTypes.setAdapter(new BaseQuickAdapter<DispatchServiceOption, BaseViewHolder>(R.layout.item_service_type, serviceTypes) {
      @Override
      protected void convert(BaseViewHolder helper, DispatchServiceOption item) {
        helper.setText(R.id.tv_service_type_name, item.getServiceTypeName());
        // The price gets a "元" suffix drawn in black_333. It is only set when non-empty, and
        // hidden otherwise by setGone below.
        if (StringUtils.isNotEmpty(item.getPriceText())) {
          helper.setText(R.id.tv_service_price_text,
              SpanUtils.createColoredText(item.getPriceText() + "元", "元", AppContext.getColor(R.color.black_333)));
        }
        helper.setText(R.id.tv_service_time_text, item.getTimeText());
        // In this adapter, setGone shows the view when the flag is true and hides it otherwise.
        // The time, price and check icon therefore appear only when they have content or the
        // option is checked.
        helper.setGone(R.id.tv_service_time_text, StringUtils.isNotEmpty(item.getTimeText()));
        helper.setGone(R.id.tv_service_price_text, StringUtils.isNotEmpty(item.getPriceText()));
        helper.setGone(R.id.iv_choose_label, item.isChecked());
        // A checked option also gets a light blue background; all others are white.
        helper.itemView.setBackgroundColor(AppContext.getColor(item.isChecked() ? R.color.list_set2top_blue_ecf4ff :
            R.color.white));
      }
    });
    rvServiceTypes.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        DispatchServiceOption type = (DispatchServiceOption) adapter.getItem(position);
        // A missing item closes the dialog without calling the callback.
        if (type == null) {
          dismissAllowingStateLoss();
          return;
        }
        // The finally block dismisses the dialog even if the callback throws.
        try {
          if (callback != null) {
            callback.callBack(type);
          }
        } finally {
          dismissAllowingStateLoss();
        }
      }
    });
    ServiceTypeHttp.expressBrandServiceList(json, requestTag, new RequestCallBack<List<DispatchServiceOption>>() {
      @Override
      public void callBack(List<DispatchServiceOption> list) {
        // Every option whose type equals serviceType, ignoring case, is checked, so more than one
        // can be. If serviceType is null, none is.
        for (DispatchServiceOption item : list) {
          if (serviceType != null &&
              serviceType.equalsIgnoreCase(item.getServiceType())) {
            item.setChecked(true);
          }
        }
        serviceTypes.clear();
        serviceTypes.addAll(list);
        // The list is changed in place, so the adapter must be told to redraw it.
        rvServiceTypes.getAdapter().notifyDataSetChanged();
      }
    });

  }

  @Override
  protected int getPeekHeight() {
    // The sheet first opens to a height of 220dp.
    return DensityUtils.dp2px(220F);
  }

  /**
   * Must be set before the user taps an option; otherwise the tap only dismisses the dialog.
   */
  public void setCallback(ResultCallback2<DispatchServiceOption> callback) {
    this.callback = callback;
  }

}
