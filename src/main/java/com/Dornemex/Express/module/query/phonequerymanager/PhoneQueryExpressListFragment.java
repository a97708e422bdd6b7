/*
 * Lists the current user's packages for one phone and one source, reusing the home list fragment
 * and swapping only the adapter, the empty view and the query. newInstance stores source and phone
 * as arguments, and onCreate reads them back into the fields that queryExpresses uses.
 */
package com.Dornemex.Express.module.query.phonequerymanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.home.HomeExpressListFragment;
import com.Dornemex.Express.module.home.adapter.HomeAdapter;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;

import java.util.List;

public class PhoneQueryExpressListFragment extends HomeExpressListFragment {

    private String phone;
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and queryExpresses then takes the
        // listByNumberRange branch with a null phone.
        if(getArguments() != null){
            phone = getArguments().getString("phone");
            source = getArguments().getString("source");
        }
    }

    public static PhoneQueryExpressListFragment newInstance(String source,String phone){
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("phone", phone);
        PhoneQueryExpressListFragment fragment = new PhoneQueryExpressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeAdapter newHomeAdapter() {
        return new PhoneQueryExpressAdapter(dataList);
    }

    @Override
    protected View createEmptyView(ViewGroup recyclerView) {
        // Inflated against the list without attaching, so its layout params come from the
        // RecyclerView.
        return LayoutInflater
                .from(activity)
                .inflate(R.layout.phone_query_express_empty_view,recyclerView,false);
    }

    @Override
    protected List<MyExpress> queryExpresses(boolean isFromDb, int fromIndex, int perPageCount) {
        // rec_phone reads through listRecentByNumber, and every other source, including send_phone
        // and null, reads through listByNumberRange. Both are paged by fromIndex and perPageCount,
        // and isFromDb is not consulted.
        if("rec_phone".equalsIgnoreCase(source)){
           return ExpressDao.getInstance().listRecentByNumber(Account.getUserId(), phone, source, fromIndex,perPageCount,0);
        }else{
            return ExpressDao.getInstance().listByNumberRange(Account.getUserId(), phone, source, fromIndex,perPageCount,0);
        }
    }
}
