/*
 * CashOutFragment subclass that adds only a factory. The factory attaches the given bundle as
 * arguments and skips setArguments when the bundle is null.
 */
package com.Dornemex.Express.module.wallet.result;

import android.os.Bundle;

import com.Dornemex.Express.module.wallet.cashout.CashOutFragment;

public class CashOutArgsFragment extends CashOutFragment{

    public static CashOutArgsFragment newInstance(Bundle args){

        CashOutArgsFragment fragment = new CashOutArgsFragment();

        if(args != null){
            fragment.setArguments(args);
        }

        return fragment;
    }

}
