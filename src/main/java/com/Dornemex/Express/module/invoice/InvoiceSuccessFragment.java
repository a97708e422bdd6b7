/*
 * Shows the invoice-created screen for one InvoiceHistoryBean, which newInstance stores in the
 * arguments under the key bean. initViews reads it back and wires two debounced buttons: one opens
 * that invoice's electronic detail and the other opens the invoice history list, each replacing
 * this fragment in content_frame. closePage passes this class's simple name as the back-stack
 * target.
 */
package com.Dornemex.Express.module.invoice;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;

/**
 * 功能：开票成功
 */
public class InvoiceSuccessFragment extends BaseTitleFragment{
    /**
     * Stays null if the fragment was built without newInstance, and the detail screen then
     * receives null.
     */
    InvoiceHistoryBean invoiceBean;
    public static InvoiceSuccessFragment newInstance(InvoiceHistoryBean bean) {
        InvoiceSuccessFragment f = new InvoiceSuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean",bean);
        f.setArguments(args);
        return f;
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_make_invoice_success;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            // The key must match the one newInstance used.
            invoiceBean = (InvoiceHistoryBean) getArguments().getSerializable("bean");
        }
        rootView.findViewById(R.id.module_invoice_show_detail).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Passes the same bean on, so the detail shows the invoice just created.
                switchFragment(R.id.content_frame,InvoiceSuccessFragment.this,FragmentElectricInvoiceDetail.newInstance(invoiceBean));
            }
        });
        rootView.findViewById(R.id.module_invoice_show_invoice_history).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The history list is built fresh, with no arguments from this screen.
                switchFragment(R.id.content_frame,InvoiceSuccessFragment.this,new FragmentInvoiceHistory());
            }
        });
    }

    @Override
    public void closePage() {
        super.popBackStackTo(InvoiceSuccessFragment.class.getSimpleName());
    }
}
