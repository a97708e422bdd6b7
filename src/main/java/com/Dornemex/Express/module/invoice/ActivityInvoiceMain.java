package com.Dornemex.Express.module.invoice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;

/**
 * Invoicing home (开票), opened from the right text of the order tab. It hosts FragmentInvoiceMain,
 * whose entries open the order list to invoice, the invoice history and the help page.
 */
public class ActivityInvoiceMain extends BaseContainerActivity {

    @Override
    public Fragment createContentFragment(Bundle arguments) {
        FragmentInvoiceMain fragment = new FragmentInvoiceMain();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getTitleText() {
        return "开票";
    }
}
