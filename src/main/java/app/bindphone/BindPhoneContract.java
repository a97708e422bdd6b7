/*
 * Pairs a presenter and a view for binding a phone number: the presenter starts, loads bound
 * phones, sends a verify code and binds a chosen BindPhoneBean, while the view supplies the typed
 * number and host activity or fragment and shows hints, the phone list, the empty state, loading
 * end and success.
 */
package app.bindphone;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;

import java.util.List;

public interface BindPhoneContract {

    interface BindPhonePresenter extends BasePresenter {

        void onStart();

        void loadPhones();

        void sendVerifyCode();

        /**
         * 绑定用户
         *
         * @param phone 需要绑定的电话号码
         */
        void bindPhone(BindPhoneBean phone);
    }

    interface BindPhoneView extends ValueCallback2<BindPhonePresenter> {

        String getCurrentPhone();

        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void showHint(SpannableStringBuilder stringBuilder);

        void clearInput();

        void showEmptyState();

        void dismissLoading();

        void showPhoneList(List<BindPhoneBean> beans);

        void showBindSuccess();

    }

}
