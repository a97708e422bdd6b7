package contract;

import com.Dornemex.Express.pojo.resp.citysend.PreCancelCityOrderBean;
import androidx.fragment.app.FragmentActivity;
import cancel.CancelReason;
import com.jalravex.httplib.bean.BaseDataResult;

/**
 * View and presenter contracts of the screens that name CitySendCancelContract; the members are the ones those
 * screens implement and call.
 */
public interface CitySendCancelContract {
    interface Presenter {
        void loadData();
        void onReasonSelected(CancelReason reason);
        void onStart();
        void onStop();
        void submitCancel();
    }

    interface View {
        void close();
        FragmentActivity getHostActivity();
        String getOtherReason();
        void onReasonChanged();
        void refreshReasons();
        void setPresenter(CitySendCancelContract.Presenter arg);
        void setSubmitText(String arg);
        void showModifyTips(String arg0, String arg1, Object arg2);
        void showOtherInput();
        void showReasons(BaseDataResult<PreCancelCityOrderBean> arg);
    }
}
