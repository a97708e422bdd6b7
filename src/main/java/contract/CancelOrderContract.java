package contract;

import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.cancelorder.model.CancelReason;
import java.util.List;

/**
 * View and presenter contracts of the screens that name CancelOrderContract; the members are the ones those
 * screens implement and call.
 */
public interface CancelOrderContract {
    interface CancelOrderPresenter {
        void loadReasons();
        void onConfirm();
        void selectCancelReason(CancelReason arg);
    }

    interface CancelOrderView {
        void clearOtherReason();
        FragmentActivity getHostActivity();
        String getOtherReason();
        void refreshList();
        void setPresenter(CancelOrderContract.CancelOrderPresenter presenter);
        void showOneButton(String one);
        void showOtherReasonInput();
        void showReasons(List<CancelReason> list);
        void showTwoButtons(String first, String second, String secondTips);
    }
}
