/*
 * Declares the contract between the phone-number package query screen and its presenter. The
 * presenter loads the bound-phone list and the config tip and pushes both to the view. It asks the
 * view for its host activity and fragment when opening a phone's detail page.
 */
package com.Dornemex.Express.module.query.phonequery.contract;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;

import java.util.List;

/**
 * 手机号查快递
 */
public interface PhoneQueryContract {

    public interface View2 extends BaseView<Presenter> {

        void showConfigTip(SpannableStringBuilder config);

        void removeAddPhoneHeader();

        void showBindPhones(List<BindPhoneBean> data);

        /**
         * The presenter passes this tag along with the query-config request.
         */
        String getRequestTag();

        void showNoBindPhone();

        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void hideEmptyView();

        void showContent();

    }


    public interface Presenter extends BasePresenter {

        void start();

        void loadBindPhones();

        void loadQueryConfig();

        void openDetail(BindPhoneBean data);

    }

}
