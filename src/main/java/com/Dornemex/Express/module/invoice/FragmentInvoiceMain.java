/*
 * Shows the invoice module's entry menu, with no title bar. Each of its three rows pushes one
 * screen onto content_frame with a back stack: the order list for invoicing, invoice history, or
 * help. Back from this menu finishes the host activity.
 */
package com.Dornemex.Express.module.invoice;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public class FragmentInvoiceMain extends TitleBaseFragment {

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected void setupViews(View contentView) {

        // Each row creates a fresh fragment on every tap, so a screen's state is not kept between
        // visits.
        contentView.findViewById(R.id.fsi_send_express_invoice).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                addFragmentWithBackStack(R.id.content_frame,FragmentInvoiceMain.this,
                        new FragmentOrderList4Invoice(), true);
            }
        });

        contentView.findViewById(R.id.fsi_invoice_history).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                addFragmentWithBackStack(R.id.content_frame,FragmentInvoiceMain.this,
                        new FragmentInvoiceHistory(), true);
            }
        });

        contentView.findViewById(R.id.fsi_invoice_help).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                addFragmentWithBackStack(R.id.content_frame,FragmentInvoiceMain.this,
                        new FragmentInvoiceHelp(), true);
            }
        });
    }

    /**
     * Finishing the activity closes the invoice module as a whole, along with every fragment it
     * holds.
     */
    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_main;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }
}
