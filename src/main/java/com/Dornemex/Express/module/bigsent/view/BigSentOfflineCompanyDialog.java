/*
 * Shows a list of express brands passed in the "list" argument and returns the selected one when
 * confirm is pressed. initArguments keeps the empty default list unless the argument is an
 * ArrayList. initContent binds the list to a BigSendOfflineCompanyAdapter and passes each row tap
 * to the adapter's update with the tapped position. On confirm, the first bean whose isSelected is
 * true goes to the inherited callback and the dialog dismisses; if no bean is selected, nothing
 * happens.
 */
package com.Dornemex.Express.module.bigsent.view;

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
import com.Dornemex.Express.module.bigsent.adapter.BigSendOfflineCompanyAdapter;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BigSentOfflineCompanyDialog extends BaseNewDialog {
     RecyclerView recyclerView;
     BigSendOfflineCompanyAdapter adapter;
     List<ExpressBrandBean> brandList = new ArrayList<>();

     @Override
     protected ConstraintLayout.LayoutParams getContainerParams() {
          ConstraintLayout.LayoutParams params = super.getContainerParams();
          params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
          return params;
     }

     @Override
     protected View createContent(ViewGroup container) {
          return LayoutInflater.from(mContext).inflate(R.layout.dialog_offline_company, container, true);
     }

     @Override
     protected void initArguments(@NonNull Bundle args) {
          // Only the container type is checked; the elements are cast as ExpressBrandBean without
          // being checked.
          if (args.getSerializable("list") != null && args.getSerializable("list") instanceof ArrayList) {
               brandList = (ArrayList<ExpressBrandBean>) args.getSerializable("list");
          }
     }

     @Override
     protected void initContent(View view) {
          getContainerLayout().setBackground(ContextCompat.getDrawable(view.getContext(),R.drawable.offline_company_dialog_bg));
          recyclerView = view.findViewById(R.id.rl_company);
          adapter = new BigSendOfflineCompanyAdapter(brandList);
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          recyclerView.setAdapter(adapter);
          adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the dialog's adapter field rather than the listener parameter; both
                    // refer to the adapter bound above.
                    BigSentOfflineCompanyDialog.this.adapter.update(position);
               }
          });
          view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Stops at the first selected bean, so only one result is ever delivered per
                    // tap.
                    for (ExpressBrandBean bean : adapter.getData()) {
                         if (bean.isSelected()) {
                              callback.onResult(bean);
                              dismiss();
                              break;
                         }
                    }
               }
          });
     }

     @Override
     protected int getGravity() {
          return Gravity.CENTER;
     }

     @Override
     protected float getDimAmount() {
          return 0.9f;
     }

     @Override
     protected boolean isCloseVisible() {
          return false;
     }
}
