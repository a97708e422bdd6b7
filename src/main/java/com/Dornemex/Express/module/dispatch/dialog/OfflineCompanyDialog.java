/*
 * Shows a centered list of companies passed in as a serialized ArrayList, lets the user mark one
 * through OfflineCompanyAdapter, and on confirm hands the first selected entry to callback. The
 * list read in initArguments is the same one the adapter is built on in initContent, so the
 * adapter's selection flags are what the confirm button scans.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.module.dispatch.adapter.OfflineCompanyAdapter;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfflineCompanyDialog extends BaseNewDialog {
    RecyclerView companyList;
    OfflineCompanyAdapter adapter;

    /**
     * Starts empty so the adapter still gets a list when the "list" argument is missing or is not
     * an ArrayList.
     */
    List<AllCompanyBean> companies=new ArrayList<>();

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // WRAP_CONTENT, so the dialog height follows the list.
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        return LayoutInflater.from(activity).inflate(R.layout.dialog_offline_company, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        if(bundle.getSerializable("list")!=null && bundle.getSerializable("list") instanceof ArrayList)
            companies= (ArrayList<AllCompanyBean>) bundle.getSerializable("list");
    }

    @Override
    protected void initContent(View view) {
        // Replaces the container's default background with this dialog's own drawable.
        getContainerLayout().setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.offline_company_dialog_bg));
        companyList=view.findViewById(R.id.rl_company);
        adapter=new OfflineCompanyAdapter(companies);
        companyList.setLayoutManager(new LinearLayoutManager(getContext()));
        companyList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state lives in the adapter: update receives the tapped position, and
                // the confirm button later reads isSelected from the adapter's data.
                OfflineCompanyDialog.this.adapter.update(position);
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans in list order and stops at the first selected entry; if none is selected
                // the tap does nothing and the dialog stays open.
                for (AllCompanyBean allCompanyBean : adapter.getData()) {
                    if (allCompanyBean.isSelected()) {
                        callback.onResult(allCompanyBean);
                        dismiss();
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * On the 0 to 1 dim scale, 0.9 darkens the screen behind the dialog almost fully.
     */
    @Override
    protected float getDimAmount() {
        return 0.9F;
    }

    @Override
    protected boolean isCloseVisible() {
        return false;
    }
}
