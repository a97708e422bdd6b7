/*
 * Shows the result screen after an invoice has been made, holding the invoice record passed in
 * through the "bean" argument. Its two buttons add either the electronic invoice detail for that
 * record or the invoice history list into content_frame on top of this fragment. Going back
 * delegates to popBackStackChecked with this class's simple name.
 */
package com.Dornemex.Express.module.invoice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;

public class FragmentMakeInvoiceSuccess extends TitleBaseFragment {

    InvoiceHistoryBean invoiceBean;

    /**
     * Stores the record as a Serializable under "bean", which setupViews reads back; creating the
     * fragment any other way leaves invoiceBean null.
     */
    public static FragmentMakeInvoiceSuccess newInstance(InvoiceHistoryBean bean) {
        FragmentMakeInvoiceSuccess instance = new FragmentMakeInvoiceSuccess();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_make_invoice_success;
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments() != null) {
            invoiceBean = (InvoiceHistoryBean) getArguments().getSerializable("bean");
        }
        view.findViewById(R.id.module_invoice_show_detail).setOnClickListener(new SingleClickListener() {
            @Override protected void onSingleClick(View v) {
                // invoiceBean is read at click time, so the detail page gets whatever setupViews
                // restored, which may be null.
                addFragment(R.id.content_frame,
                            FragmentMakeInvoiceSuccess.this,
                            FragmentElectricInvoiceDetail.newInstance(invoiceBean));
            }
        });

        view.findViewById(R.id.module_invoice_show_invoice_history).setOnClickListener(new SingleClickListener() {
            @Override protected void onSingleClick(View v) {
                //返回开票记录页
                addFragment(R.id.content_frame, FragmentMakeInvoiceSuccess.this, new FragmentInvoiceHistory());
            }
        });
    }

    @Override
    public void goBack() {
        super.popBackStackChecked(FragmentMakeInvoiceSuccess.class.getSimpleName());
    }

    @NonNull @Override public String getTitleText() {
        return "开票状态";
    }
}
