/*
 * Shows a short bottom list of dispatch service types and reports the one the user taps. The
 * arguments carry a JSON object string under "json" and the currently chosen type under
 * "serviceType". setupViews parses the JSON and asks ExpressBrandServiceLoader for the options.
 * When they arrive, it marks the one matching the current type as checked and refreshes the list.
 * Tapping any row passes its DispatchServiceOption to the callback and then dismisses the dialog;
 * the close text dismisses it without a callback.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.module.dispatch.model.ExpressBrandServiceLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTypeDialog extends BaseDialogFragment {
    private RecyclerView serviceTypeList;
    private TextView closeView;
    private List<DispatchServiceOption> serviceTypes;
    private Callback<DispatchServiceOption> callback;
    private JSONObject json;
    private String serviceType;

    /**
     * The first parameter is stored under "json" and must be JSON object text, as setupViews
     * parses it with JSONObject.
     */
    public static ServiceTypeDialog newInstance(String address,String type) {
        Bundle bundle = new Bundle();
        bundle.putString("json", address);
        bundle.putString("serviceType",type);
        ServiceTypeDialog dialog = new ServiceTypeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(Callback<DispatchServiceOption> callback) {
        this.callback = callback;
    }

    @Override
    protected int getHeight() {
        return DensityUtils.dp2px(220);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            String rawJson = getArguments().getString("json");
            // On a parse failure a dismissal is requested, but setup still continues, so the
            // loader is called with json left null.
            try {
                json = new JSONObject(rawJson);
            } catch (JSONException e) {
                e.printStackTrace();
                dismissAllowingStateLoss();
            }
            serviceType = getArguments().getString("serviceType");
        }

        closeView = view.findViewById(R.id.tv_close_dialog);
        serviceTypeList = view.findViewById(R.id.rv_service_type_list);


        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // This list is the adapter's backing data; applyServiceTypes refills it in place and then
        // notifies the adapter.
        serviceTypes = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        serviceTypeList.setLayoutManager(manager);
        serviceTypeList.setAdapter(new BaseQuickAdapter(R.layout.item_service_type,serviceTypes) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (DispatchServiceOption) item);
            }

            protected void bindItem(BaseViewHolder helper, DispatchServiceOption data) {
                helper.setText(R.id.tv_service_type_name, data.getServiceTypeName());
                // The price line is only rebuilt when price text is present.
                if (StringUtils.isNotEmpty(data.getPriceText())){
                    SpannableStringBuilder builder = HighlightUtils.highlightText(data.getPriceText() + "", "",
                            AppContext.getColor(R.color.black_333));
                    helper.setText(R.id.tv_service_price_text,builder);
                }
                helper.setText(R.id.tv_service_time_text, data.getTimeText());
                // With these 2.x-style helpers, the time and price lines are shown only when their
                // text is non-empty, and the check icon only for the checked option.
                helper.setGone(R.id.tv_service_time_text,StringUtils.isNotEmpty(data.getTimeText()));
                helper.setGone(R.id.tv_service_price_text,StringUtils.isNotEmpty(data.getPriceText()));
                helper.setGone(R.id.iv_choose_label,data.isChecked());

                // The checked option gets a light blue background; all others are white.
                helper.itemView.setBackgroundColor(AppContext.getColor(data.isChecked() ? R.color.list_set2top_blue_ecf4ff
                        :R.color.white));
            }
        });

        // The finally block dismisses the dialog even if there is no item, no callback, or the
        // callback throws.
        serviceTypeList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DispatchServiceOption data = (DispatchServiceOption) adapter.getItem(position);
                try {
                    if (data != null && callback != null) {
                        callback.callBack(data);
                    }
                } finally {
                    dismissAllowingStateLoss();
                }
            }
        });

        // The load is tagged with the base class's requestTag.
        ExpressBrandServiceLoader.loadExpressBrandServices(json, requestTag, new Callback<List<DispatchServiceOption>>() {
            @Override
            public void callBack(List<DispatchServiceOption> data) {
                applyServiceTypes(data);
            }

            protected void applyServiceTypes(List<DispatchServiceOption> brandData) {
                for (DispatchServiceOption data : brandData) {
                    // The match ignores case. No option is checked when serviceType is null, and
                    // the loop never clears a checked flag already set on an option.
                    if (serviceType != null && serviceType.equalsIgnoreCase(data.getServiceType())) {
                        data.setChecked(true);
                    }
                }
                serviceTypes.clear();
                serviceTypes.addAll(brandData);
                serviceTypeList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_dispatch_servicetype;
    }
}
