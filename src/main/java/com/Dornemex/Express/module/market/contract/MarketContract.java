/*
 * Declares a smaller presenter and view pair: the presenter loads market info and has a release
 * call, and the view shows that info, a list of tag strings, loading, refreshing and submit
 * states, toasts, and can hide the keyboard.
 */
package com.Dornemex.Express.module.market.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.pojo.market.MarketInfo;

import java.util.List;

public interface MarketContract {
    interface Presenter extends DialogActions {
        void loadMarketInfo();

        void release();
    }

    interface View2 extends ResultCallback<Presenter> {
        void showMarketInfo(MarketInfo marketInfo);

        void showTags(List<String> tags);

        void showLoading(boolean loading);

        void setSubmitEnabled(boolean enabled);

        void showToast(String msg);

        void setRefreshing(boolean refreshing);

        void hideKeyboard();

        FragmentActivity getActivity();
    }
}
