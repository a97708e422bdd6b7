/*
 * Lists the current user's express records stored on the device, narrowed to one phone number and
 * one query source. The factory stores both values as arguments, and onCreate reads them back into
 * fields. queryExpressList then uses them whenever the base fragment asks for records, passing
 * along the offset and filter it is given.
 */
package com.Dornemex.Express.module.query.phonequerymanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.MyExpressFragment;
import com.Dornemex.Express.module.home.adapter.HomeAdapter;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyExpressDbImpl;
import com.eltara.common.database.table.MyExpress;

import java.util.List;

public class BaseMyExpressFragment extends MyExpressFragment{
    private String querySource;

    private String queryPhone;

    /**
     * The keys "source" and "phone" must match the keys read in onCreate. Either value may be
     * null, and it then reaches the database queries as null.
     */
    public static BaseMyExpressFragment newInstance(final String source,final String queryPhone) {
        final BaseMyExpressFragment fragment = new BaseMyExpressFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("phone", queryPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<MyExpress> queryExpressList(int offset, int filterState) {
        // The match ignores case, so "REC_PHONE" also takes the ordered query. A null source falls
        // through to queryWithFilter.
        if("rec_phone".equalsIgnoreCase(this.querySource)){
            return MyExpressDbImpl.getInstance().queryOrdered(
                    Account.getUserId(),
                    queryPhone, this.querySource, offset, filterState, 0);
        }
        return MyExpressDbImpl.getInstance().queryWithFilter(
                Account.getUserId(),
                queryPhone, this.querySource, offset, filterState, 0);
    }

    @Override
    protected View createEmptyView2(ViewGroup parent) {
        // Empty state specific to phone lookup, inflated against the parent without attaching so
        // the base class decides where it goes.
        return LayoutInflater.from(activity).inflate(R.layout.phone_query_express_empty_view,parent,false);
    }

    @Override
    protected HomeAdapter newHomeAdapter() {
        return new PhoneQueryExpressAdapter(dataList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if(getArguments() != null){
            queryPhone = getArguments().getString("phone");
            querySource = getArguments().getString("source");
        }
    }
}
